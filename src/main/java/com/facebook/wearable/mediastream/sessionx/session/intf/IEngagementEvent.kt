/*
 * Turns an EventModel into an IEngagementEvent whose type and metadata keys are plain Int codes.
 * Factory.create maps the model's type through mapEventModelTypeToEngagementEventType and its
 * metadata through transformEventModelMetadataMap, which renames each key via
 * mapEventModelMetadataTypeToEngagementMetadataType. When the result has a SUB_EVENTS entry,
 * mapSubEventsToIEngagementEvents replaces that list with an array built by calling create again,
 * so nested events are converted recursively. The two annotation classes hold the Int constants
 * and mark the Int types that carry them.
 */
package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.events.model.EngagementEvent
import com.facebook.wearable.mediastream.events.model.EventModel
import com.facebook.wearable.mediastream.events.model.ModelEngagementEvent

interface IEngagementEvent {
    /**
     * An EngagementEventType code, which is UNKNOWN (0) when the source type matched none of the
     * known types.
     */
    val type: @EngagementEventType Int

    /**
     * Keys are EngagementMetadataType codes. Values are passed through unchanged, except that a
     * SUB_EVENTS list becomes an Array of IEngagementEvent.
     */
    val metadata: Map<Int, Any>

    /**
     * A type-use annotation that the compiler does not enforce: any Int can carry it, so readers
     * must compare values against these constants themselves.
     */
    @Target(AnnotationTarget.TYPE)
    annotation class EngagementEventType {
        companion object {
            const val UNKNOWN = 0
            const val REACTION = 1
            const val COMMENT = 2
            const val LOCAL_COMMENT = 3
            const val TIPS = 4
            const val VIEWER_STAT = 5
            const val USER_ENGAGEMENT_RESPONSE = 6
            const val FIRST_PERSON_JOINS = 7
            const val LAST_PERSON_LEAVES = 8
            const val USER_ENGAGEMENT_STATUS_UPDATE = 9
            const val RESPONSE = 10
        }
    }

    @Target(AnnotationTarget.TYPE)
    annotation class EngagementMetadataType {
        companion object {
            const val UNKNOWN = 0
            const val INITIATOR = 1
            const val DETAILS = 2
            const val RANKING = 3
            const val FIRST = 4
            const val VIEWER_COUNT = 5
            const val MODEL_OUTPUT = 6
            const val SUB_EVENTS = 7
            const val PROFILE_PIC = 8
            const val REACTION_TYPE = 9
        }
    }

    object Factory {
        /**
         * Both properties are computed once, when the object is created, so later changes to the
         * EventModel's metadata map do not show through.
         */
        fun create(eventModel: EventModel): IEngagementEvent {
            return object : IEngagementEvent {
                override val type: Int = mapEventModelTypeToEngagementEventType(eventModel.type)
                override val metadata: Map<Int, Any> = transformEventModelMetadataMap(eventModel)
            }
        }

        /**
         * Maps each known key to the same-named code, and any other MetadataKey falls to UNKNOWN
         * (0).
         */
        fun mapEventModelMetadataTypeToEngagementMetadataType(metadataKey: EventModel.MetadataKey): @EngagementMetadataType Int {
            return when (metadataKey) {
                EventModel.MetadataKey.INITIATOR -> IEngagementEvent.EngagementMetadataType.INITIATOR
                EventModel.MetadataKey.DETAILS -> IEngagementEvent.EngagementMetadataType.DETAILS
                EventModel.MetadataKey.RANKING -> IEngagementEvent.EngagementMetadataType.RANKING
                EventModel.MetadataKey.FIRST -> IEngagementEvent.EngagementMetadataType.FIRST
                EventModel.MetadataKey.VIEWER_COUNT -> IEngagementEvent.EngagementMetadataType.VIEWER_COUNT
                EventModel.MetadataKey.MODEL_OUTPUT -> IEngagementEvent.EngagementMetadataType.MODEL_OUTPUT
                EventModel.MetadataKey.SUB_EVENTS -> IEngagementEvent.EngagementMetadataType.SUB_EVENTS
                EventModel.MetadataKey.PROFILE_PIC -> IEngagementEvent.EngagementMetadataType.PROFILE_PIC
                EventModel.MetadataKey.REACTION_TYPE -> IEngagementEvent.EngagementMetadataType.REACTION_TYPE
                else -> IEngagementEvent.EngagementMetadataType.UNKNOWN
            }
        }

        /**
         * Compares by equality against types from EngagementEvent and ModelEngagementEvent in
         * order; the first match wins, and any other type gives UNKNOWN.
         */
        fun mapEventModelTypeToEngagementEventType(eventModelType: EventModel.Type): @EngagementEventType Int {
            return when {
                eventModelType == EngagementEvent.Type.REACTION -> IEngagementEvent.EngagementEventType.REACTION
                eventModelType == EngagementEvent.Type.COMMENT -> IEngagementEvent.EngagementEventType.COMMENT
                eventModelType == EngagementEvent.Type.LOCAL_COMMENT -> IEngagementEvent.EngagementEventType.LOCAL_COMMENT
                eventModelType == EngagementEvent.Type.TIPS -> IEngagementEvent.EngagementEventType.TIPS
                eventModelType == EngagementEvent.Type.VIEWER_STAT -> IEngagementEvent.EngagementEventType.VIEWER_STAT
                eventModelType == EngagementEvent.Type.USER_ENGAGEMENT_RESPONSE -> IEngagementEvent.EngagementEventType.USER_ENGAGEMENT_RESPONSE
                eventModelType == EngagementEvent.Type.FIRST_PERSON_JOINS -> IEngagementEvent.EngagementEventType.FIRST_PERSON_JOINS
                eventModelType == EngagementEvent.Type.LAST_PERSON_LEAVES -> IEngagementEvent.EngagementEventType.LAST_PERSON_LEAVES
                eventModelType == EngagementEvent.Type.USER_ENGAGEMENT_STATUS_UPDATE -> IEngagementEvent.EngagementEventType.USER_ENGAGEMENT_STATUS_UPDATE
                // This is the only type taken from ModelEngagementEvent rather than
                // EngagementEvent.
                eventModelType == ModelEngagementEvent.Type.RESPONSE -> IEngagementEvent.EngagementEventType.RESPONSE
                else -> IEngagementEvent.EngagementEventType.UNKNOWN
            }
        }

        fun transformEventModelMetadataMap(eventModel: EventModel): Map<Int, Any> {
            // When two keys map to the same code, the later entry's value overwrites the earlier
            // one. For example, two unmatched keys both become 0, and only one value survives.
            val transformedMetadata = eventModel.metadata.mapKeys {
                mapEventModelMetadataTypeToEngagementMetadataType(it.key)
            }.toMutableMap()

            // Only a SUB_EVENTS entry needs converting, so every other value stays as it is.
            if (transformedMetadata.containsKey(IEngagementEvent.EngagementMetadataType.SUB_EVENTS)) {
                mapSubEventsToIEngagementEvents(transformedMetadata)
            }

            return transformedMetadata
        }

        /**
         * Mutates the map in place. A SUB_EVENTS value that is not a List is left untouched.
         * Otherwise, non-EventModel elements are dropped and each EventModel goes through create,
         * which converts its own sub-events too; for example, [EventModel, String, EventModel]
         * becomes an array of two events.
         */
        fun mapSubEventsToIEngagementEvents(transformedMetadata: MutableMap<Int, Any>) {
            (
                transformedMetadata[IEngagementEvent.EngagementMetadataType.SUB_EVENTS] as? List<*>
                )?.filterIsInstance<EventModel>()
                ?.map { create(it) }
                ?.toTypedArray()?.let {
                    // Stored as an Array, not a List, so readers of SUB_EVENTS get
                    // Array<IEngagementEvent> after conversion.
                    transformedMetadata[IEngagementEvent.EngagementMetadataType.SUB_EVENTS] = it
                }
        }
    }
}

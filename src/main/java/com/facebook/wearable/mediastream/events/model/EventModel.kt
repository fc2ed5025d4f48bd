package com.facebook.wearable.mediastream.events.model

/**
 * An event of a given type with metadata keyed by [MetadataKey].
 */
class EventModel(val type: Type, val metadata: Map<MetadataKey, Any>) {
    /** Implemented by each event family's type enum. */
    interface Type

    /**
     * Keys of an EventModel's metadata; the values are typed Any.
     */
    enum class MetadataKey {
        UNKNOWN,
        INITIATOR,
        DETAILS,
        RANKING,
        FIRST,
        VIEWER_COUNT,
        MODEL_OUTPUT,
        SUB_EVENTS,
        PROFILE_PIC,
        REACTION_TYPE,
    }
}

package com.facebook.wearable.mediastream.events.model

/**
 * Engagement events produced by a model.
 */
object ModelEngagementEvent {
    /**
     * An EventModel.Type for events that come from model output.
     */
    enum class Type : EventModel.Type {
        RESPONSE,
    }
}

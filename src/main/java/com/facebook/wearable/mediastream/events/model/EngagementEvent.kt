/*
 * Its Type enum implements EventModel.Type, so each constant here can serve as the type of an
 * EventModel.
 */
package com.facebook.wearable.mediastream.events.model

/**
 * Engagement events of a live stream.
 */
object EngagementEvent {
    enum class Type : EventModel.Type {
        REACTION,
        COMMENT,
        LOCAL_COMMENT,
        TIPS,
        VIEWER_STAT,
        USER_ENGAGEMENT_RESPONSE,
        FIRST_PERSON_JOINS,
        LAST_PERSON_LEAVES,
        USER_ENGAGEMENT_STATUS_UPDATE,
    }
}

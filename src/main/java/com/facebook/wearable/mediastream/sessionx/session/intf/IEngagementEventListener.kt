package com.facebook.wearable.mediastream.sessionx.session.intf

/**
 * Receives engagement events (reactions, comments, viewer stats) from the session.
 */
interface IEngagementEventListener {
    /**
     * Receives each engagement event as an IEngagementEvent.
     */
    fun onEngagementEvent(event: IEngagementEvent)
}

package com.facebook.wearable.mediastream.sessionx.data.events

/**
 * A data event of the session, one of the kinds of [DataEventType].
 */
class DataEvent(val type: DataEventType)

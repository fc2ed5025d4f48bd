/*
 * Listener for lifecycle changes, which arrive as Strings, and for DataEvent payloads.
 */
package com.facebook.wearable.mediastream.sessionx.session.intf

import com.facebook.wearable.mediastream.sessionx.data.events.DataEvent

interface ILifecycleEventListener {
    fun onLifecycleEvent(lifecycleEvent: String)
    fun onDataEvent(dataEvent: DataEvent)
}

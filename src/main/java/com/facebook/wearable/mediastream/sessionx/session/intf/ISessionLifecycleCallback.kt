package com.facebook.wearable.mediastream.sessionx.session.intf

/**
 * Result of a session lifecycle step (prepare, connect, start, pause, stop); 0 means success.
 */
interface ISessionLifecycleCallback {
    /**
     * 0 means the step succeeded; any other value means it failed.
     */
    fun onComplete(errorCode: Int)
}

package com.facebook.wearable.mediastream.events.model

/**
 * A lifecycle step sent to the session; the native side receives the type's ordinal.
 */
class LifeCycleEvent(val type: Type) {
    /**
     * The native side receives the ordinal, so the order must not change.
     */
    enum class Type {
        CONNECT,
        START,
        STOP,
        DISCONNECT,
    }
}

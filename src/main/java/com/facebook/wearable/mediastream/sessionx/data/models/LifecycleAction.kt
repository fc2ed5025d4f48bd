/*
 * Codes media session lifecycle actions as Ints 0 to 3 in the order CONNECT, START, STOP,
 * DISCONNECT; the annotation applies to types and exists only in source.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Lifecycle actions for media session control
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class LifecycleAction {
    companion object {
        const val CONNECT = 0
        const val START = 1
        const val STOP = 2
        const val DISCONNECT = 3
    }
}

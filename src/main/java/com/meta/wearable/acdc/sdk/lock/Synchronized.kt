/*
 * Runs block while holding both monitors, acquiring lock1 before lock2.
 */
package com.meta.wearable.acdc.sdk.lock

inline fun <R> synchronized(
    lock1: Any,
    lock2: Any,
    block: () -> R,
): R = synchronized(lock1) { synchronized(lock2) { block() } }

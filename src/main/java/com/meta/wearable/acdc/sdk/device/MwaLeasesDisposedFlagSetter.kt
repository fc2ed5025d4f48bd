/*
 * Success callback that records lease disposal by setting a shared mutable Boolean box.
 */
package com.meta.wearable.acdc.sdk.device

import kotlin.jvm.internal.Ref

internal class MwaLeasesDisposedFlagSetter(private val leasesDisposed: Ref.BooleanRef) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // This is idempotent, so repeated calls leave the flag true.
        leasesDisposed.element = true
    }
}

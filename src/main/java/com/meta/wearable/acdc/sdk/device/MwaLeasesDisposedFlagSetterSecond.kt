/*
 * Second success callback with the same effect: it marks the shared BooleanRef flag as true.
 */
package com.meta.wearable.acdc.sdk.device

import kotlin.jvm.internal.Ref

internal class MwaLeasesDisposedFlagSetterSecond(private val leasesDisposed: Ref.BooleanRef) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // It never resets the flag to false.
        leasesDisposed.element = true
    }
}

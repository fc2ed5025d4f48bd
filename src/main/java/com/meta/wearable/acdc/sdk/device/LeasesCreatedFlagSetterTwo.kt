/*
 * Each call sets the shared leasesCreated boolean holder to true; the argument is unused.
 */
package com.meta.wearable.acdc.sdk.device

import kotlin.jvm.internal.Ref

internal class LeasesCreatedFlagSetterTwo(private val leasesCreated: Ref.BooleanRef) :
  (Unit) -> Unit {
  override fun invoke(it: Unit) {
    leasesCreated.element = true
  }
}

/*
 * Reports how a link switch ended: the failure's cause or the transport type it switched to.
 */
package com.facebook.wearable.connectivity.linkmanager.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.wearable.connectivity.iolinks.api.TransportType

sealed class LinkSwitchEvent {
  /** The LinkSwitch fails */
  @DataClassGenerate data class LinkSwitchFailure(val error: Throwable) : LinkSwitchEvent()

  /**
   * Carries the transport type the switch ended on.
   */
  @DataClassGenerate data class LinkSwitchSuccess(val type: TransportType) : LinkSwitchEvent()
}

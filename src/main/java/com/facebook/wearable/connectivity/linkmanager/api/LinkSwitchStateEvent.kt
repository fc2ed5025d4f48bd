package com.facebook.wearable.connectivity.linkmanager.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.api.TransportType

/**
 * Stages of one switch in the order declared: Started, InputSwitched, OutputSwitched, Completed.
 */
sealed class LinkSwitchStateEvent {
  /** The LinkSwitch starts */
  @DataClassGenerate
  data class Started(val type: TransportType, val linkswitchVersion: LinkSwitchVersion) :
      LinkSwitchStateEvent()
  /**
   * The input mux is ready and data can start being received on the new link. This stage happens
   * before the input mux on the mux-demux is drained.
   */
  @DataClassGenerate data class InputSwitched(val link: IOLink) : LinkSwitchStateEvent()
  /**
   * The output mux is ready and data can start being sent on the new link. This stage happens after
   * the input mux on the mux-demux is drained.
   */
  @DataClassGenerate data class OutputSwitched(val link: IOLink) : LinkSwitchStateEvent()
  /** The LinkSwitch completes */
  @DataClassGenerate data class Completed(val link: IOLink) : LinkSwitchStateEvent()
}

/*
 * Gathers the settings for one media streaming session into one mutable holder. Every property has
 * a default, so a no-argument instance already carries a full set of values, and callers can then
 * change single fields in place.
 */
package com.facebook.wearable.mediastream.sessionx.data.models

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

/**
 * Defaults work out as follows: inactivtiyTimerSec is 1200 seconds, which is 20 minutes.
 * audioConfig is the only nullable property and starts as null. videoConfig and frameRateABRConfig
 * get a new instance each time an object is built.
 */
@DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
data class SessionConfigs(
  var appPlatformType: Int = AppPlatformType.UNKNOWN,
  var configAppType: Int = ConfigAppType.STREAMING_SDK,
  var controlChannelTransport: Int = ControlChannelTransport.BTC,
  var bypassSessionLifecycleManagement: Boolean = false,
  var doffCheckEnabled: Boolean = false,
  var inactivtiyTimerSec: Int = 1200,
  var allowFrameCapture: Boolean = true,
  var allowOcrStreaming: Boolean = false,
  var applicationNameType: String = "",
  var streamModeType: Int = StreamModeType.CAPTURE,
  var videoConfig: VideoConfig = VideoConfig(),
  var audioConfig: AudioConfig? = null,
  var frameRateABRConfig: FrameRateABRConfig = FrameRateABRConfig(),
  var minSNFirmware: String= "",
  var minHNFirmware: String= "",
  var minMakoFirmware: String = "")

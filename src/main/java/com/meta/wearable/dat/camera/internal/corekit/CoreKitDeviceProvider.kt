package com.meta.wearable.dat.camera.internal.corekit

import com.meta.wearable.acdc.sdk.api.LinkedDevice

/** Holds the device used by CoreKit connections. */
internal class CoreKitDeviceProvider {
  /** The device to use. */
  var device: LinkedDevice? = null
}

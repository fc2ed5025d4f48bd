package com.meta.wearable.dat.mockdevice.api

import com.meta.wearable.dat.mockdevice.api.camera.MockCameraKit

/** A collection of services available to a mock Displayless Glasses. */
@Suppress("ConcreteDeviceOnly")
interface MockDisplaylessGlassesServices {
  /** Accessor for [MockCameraKit]. */
  @JvmSynthetic fun getCamera(): MockCameraKit
}

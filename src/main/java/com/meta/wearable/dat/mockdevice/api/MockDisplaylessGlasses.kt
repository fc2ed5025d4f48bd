package com.meta.wearable.dat.mockdevice.api

/** Mock representation of a displayless Meta wearable device, such as Ray-Ban Meta. */
@Suppress("ConcreteDeviceOnly")
interface MockDisplaylessGlasses : MockDevice {
  /** A collection of services for the mock displayless glasses. */
  @JvmSynthetic fun getServices(): MockDisplaylessGlassesServices

  /** Unfold the device. */
  @JvmSynthetic fun unfold()

  /** Fold the device. */
  @JvmSynthetic fun fold()
}

package com.meta.wearable.dat.mockdevice.api.camera

/** Lens selection for a live camera feed. */
@Suppress("ConcreteDeviceOnly")
enum class CameraFacing {
  /**
   * Chooses which lens drives the mock live feed when no media file is set.
   */
  FRONT,
  BACK,
}

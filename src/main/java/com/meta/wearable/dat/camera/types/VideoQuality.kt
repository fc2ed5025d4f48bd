/*
 * Lists the three video quality levels a stream configuration can request.
 */
package com.meta.wearable.dat.camera.types

enum class VideoQuality {
  HIGH,
  MEDIUM,
  LOW,
}

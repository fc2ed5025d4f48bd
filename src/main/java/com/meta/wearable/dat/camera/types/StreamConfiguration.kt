package com.meta.wearable.dat.camera.types

/**
 * Configuration for a camera streaming session.
 *
 * @property videoQuality The video quality level
 * @property frameRate Target frames per second
 * @property compressVideo Whether the video stream is compressed
 */
data class StreamConfiguration(
  val videoQuality: VideoQuality = VideoQuality.MEDIUM,
  val frameRate: Int = 24,
  val compressVideo: Boolean = false,
)

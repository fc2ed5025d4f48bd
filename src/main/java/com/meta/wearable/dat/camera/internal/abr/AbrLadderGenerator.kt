package com.meta.wearable.dat.camera.internal.abr

import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat

object AbrLadderGenerator {
  // In order of best quality to worst quality
  private val VALID_RESOLUTIONS: List<Pair<Int, Int>> =
      listOf(
          Pair(720, 1280),
          Pair(504, 896),
          Pair(360, 640),
      )

  private val VALID_FRAME_RATES: List<Int> = listOf(30, 24, 15, 7, 2)

  /**
   * Snaps any request onto VALID_FRAME_RATES, rounding down; for example 20 gives 15, 100 gives 30
   * and 0 gives 2.
   */
  private fun coerceToValidFps(fps: Int): Int {
    val minFps = VALID_FRAME_RATES.last() // 2
    val maxFps = VALID_FRAME_RATES.first() // 30
    val boundedFps = fps.coerceIn(minFps, maxFps)
    // Find the highest valid FPS that is <= our user-requested FPS
    return VALID_FRAME_RATES.first { frameRate -> boundedFps >= frameRate }
  }

  private fun getNextLowerFps(currentFps: Int): Int {
    // Rates of 15 or below are already low, so the bottom rung keeps the same rate.
    if (currentFps <= 15) return currentFps
    // If the rate is not in SUPPPORTED_FRAME_RATES, indexOf gives -1, so this picks the first
    // entry; the last entry maps to itself.
    val idx = VideoFormat.SUPPPORTED_FRAME_RATES.indexOf(currentFps) + 1
    return VideoFormat.SUPPPORTED_FRAME_RATES[
        idx.coerceAtMost(VideoFormat.SUPPPORTED_FRAME_RATES.size - 1)]
  }

  /**
   * Steps one rung down, for example 720x1280 to 504x896; 360x640 stays put, and an unlisted size
   * also stays put.
   */
  private fun getNextLowerResolution(width: Int, height: Int): Pair<Int, Int> {
    val currentRes = width to height
    val nextIdx = VALID_RESOLUTIONS.indexOf(currentRes).takeIf { it >= 0 }?.plus(1) ?: return currentRes
    return VALID_RESOLUTIONS[nextIdx.coerceAtMost(VALID_RESOLUTIONS.size - 1)]
  }

  /**
   * Generates ABR bitrate ladders based on the user-provided top-quality resolution and fps. This
   * returns both a laddered stream, and a laddered warp stream.
   *
   * Laddered streams build on the provided fps and resolution, and create bitrate 3 tier ranges
   * related to it.
   *
   * Laddered warp streams build 3 tier ranges, where the highest tier is set to the provided fps
   * and resolution.
   */
  fun generateLadders(width: Int, height: Int, fps: Int): Pair<String, String> {
    // All rungs derive from the snapped rate, not the raw request.
    val snappedFps = coerceToValidFps(fps)
    val lowerFps = getNextLowerFps(snappedFps)
    val nextResolution = getNextLowerResolution(width, height)
    val lowerWidth = nextResolution.first
    val lowerHeight = nextResolution.second

    // Rungs run from the caller's resolution at the top down to one resolution step lower, with
    // reduced fps only on the lowest bitrate band.
    return Pair(
        // string guide: width, height, bitrate range, frame rate, fallback order
        "$width,$height,500000-750000,$snappedFps|" +
            "$lowerWidth,$lowerHeight,250000-500000,$snappedFps|" +
            "$lowerWidth,$lowerHeight,100000-250000,$lowerFps", // laddered stream
        "$width,$height,500000-750000,$snappedFps|" +
            "$lowerWidth,$lowerHeight,250000-500000,$snappedFps|" +
            "$lowerWidth,$lowerHeight,100000-250000,$lowerFps", // laddered warp stream
    )
  }

  /**
   * The second ladder uses slightly lower bitrate thresholds than the first one.
   */
  fun generateLaddersForWarp(width: Int, height: Int, fps: Int): Pair<String, String> {
    val snappedFps = coerceToValidFps(fps)
    val lowerFps = getNextLowerFps(snappedFps)
    val nextResolution = getNextLowerResolution(width, height)
    val lowerWidth = nextResolution.first
    val lowerHeight = nextResolution.second

    // Bands meet at 250000 and 500000 for the first ladder, and at 240000 and 400000 for the
    // second.
    return Pair(
        // string guide: start bitrate, width, height, frame rate, end bitrate, terminate on...
        "0,$lowerWidth,$lowerHeight,$lowerFps,250000,$lowerWidth,$lowerHeight,$snappedFps,500000,$width,$height,$snappedFps", // laddered lowest
        "0,$lowerWidth,$lowerHeight,$lowerFps,240000,$lowerWidth,$lowerHeight,$snappedFps,400000,$width,$height,$snappedFps", // laddered
    )
  }
}

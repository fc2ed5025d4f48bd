package com.meta.wearable.dat.camera.internal.abr

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.internal.codec.types.VideoFormat

/**
 * Steps the requested video format along a bitrate ladder as frames arrive: down a rung when frames
 * fall behind their timeline, back up when they keep up again. Ladders are written as
 * AbrLadderGenerator writes them: rungs "width,height,minBitrate-maxBitrate,fps" joined by '|', top
 * rung first. [ladder1] is the ladder stepped here; [ladder2] is the one the device adapts along
 * on its side (the WARP ladder), not here.
 */
internal class FrameRateAdaptiveVideoConfigHandler(
    private val initialFormat: VideoFormat,
    ladder1: String,
    ladder2: String,
    private val latencyTracker: LatencyTracker,
    private val onVideoConfigChanged: (VideoFormat) -> Unit,
) {
  private val rungs = parseLadder(ladder1)
  /**
   * Index 0 is the top rung; a higher index is a lower rung.
   */
  private var rungIndex = 0
  private var framesOnRung = 0
  @Volatile private var running = false

  fun start() {
    latencyTracker.reset()
    // Restarting keeps the current rung; only the window and the tracker start over.
    framesOnRung = 0
    running = true
  }

  fun stop() {
    running = false
  }

  fun onVideoFrame(presentationTimeUs: Long) {
    // An empty or fully malformed ladder leaves the handler doing nothing.
    if (!running || rungs.isEmpty()) return
    latencyTracker.onFrame(presentationTimeUs)
    // A rung is judged only after a full window of frames on it.
    if (++framesOnRung < WINDOW_FRAMES) return
    val latencyUs = latencyTracker.averageLatencyUs
    val next =
        when {
          // Above 0.5 s the format moves down a rung, and below 0.1 s it moves up one. At 300 ms
          // the rung stays.
          latencyUs > STEP_DOWN_LATENCY_US -> rungIndex + 1
          latencyUs < STEP_UP_LATENCY_US -> rungIndex - 1
          else -> rungIndex
        }.coerceIn(0, rungs.size - 1)
    // When the rung stays, including at either end of the ladder, the window is not reset. Every
    // following frame is judged again on the growing average.
    if (next != rungIndex) {
      BLog.d(TAG, "latency ${latencyUs}us: rung $rungIndex -> $next")
      rungIndex = next
      framesOnRung = 0
      // Latency measured on the old rung must not judge the new one.
      latencyTracker.reset()
      onVideoConfigChanged(rungs[next].toVideoFormat(videoCodec = initialFormat.codec))
    }
  }

  private companion object {
    private const val TAG = "DAT:STREAM:ABR"
    private const val WINDOW_FRAMES = 30
    private const val STEP_DOWN_LATENCY_US = 500_000L
    private const val STEP_UP_LATENCY_US = 100_000L

    fun parseLadder(ladder: String): List<BitrateLadderRung> =
        ladder.split('|').mapIndexedNotNull { index, rung ->
          val fields = rung.split(',')
          val bitrates = fields.getOrNull(2)?.split('-')
          // Malformed rungs are dropped, but the index still counts them. Quality therefore
          // follows the position in the string and clamps at the last value.
          if (fields.size < 4 || bitrates?.size != 2) return@mapIndexedNotNull null
          // A non-numeric field throws NumberFormatException from the constructor instead of being
          // skipped.
          BitrateLadderRung(
              Quality.values()[index.coerceAtMost(Quality.values().size - 1)],
              fields[0].trim().toInt(),
              fields[1].trim().toInt(),
              fields[3].trim().toInt(),
              bitrates[0].trim().toInt()..bitrates[1].trim().toInt(),
          )
        }
  }
}

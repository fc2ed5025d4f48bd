// Stand-in for the host's MediaExtractor (android.media, which Robolectric leaves without media
// parsing), as a Robolectric shadow: it reads an H.264 or H.265 Annex-B elementary stream from the
// data source and serves its access units as samples, with the parameter sets as the track's
// csd-0 / csd-1 / csd-2, a 30 fps sample clock and the sync flag on IDR access units.
package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(MediaExtractor::class)
class ShadowElementaryStreamExtractor {
  private var format: MediaFormat? = null
  private val samples = mutableListOf<ByteArray>()
  private val sync = mutableListOf<Boolean>()
  private var index = 0
  private var selected = false

  @Implementation
  protected fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
    val input =
        if (uri.scheme == null || uri.scheme == "file") FileInputStream(uri.path!!)
        else context.contentResolver.openInputStream(uri)!!
    parse(input.use { it.readBytes() })
  }

  @Implementation protected fun setDataSource(path: String) = parse(FileInputStream(path).use { it.readBytes() })

  @Implementation protected fun getTrackCount(): Int = if (format != null) 1 else 0

  @Implementation protected fun getTrackFormat(track: Int): MediaFormat = format!!

  @Implementation
  protected fun selectTrack(track: Int) {
    selected = true
  }

  @Implementation
  protected fun getSampleSize(): Long = if (selected && index < samples.size) samples[index].size.toLong() else -1

  @Implementation
  protected fun readSampleData(buffer: ByteBuffer, offset: Int): Int {
    if (!selected || index >= samples.size) return -1
    val sample = samples[index]
    buffer.position(offset)
    buffer.put(sample)
    return sample.size
  }

  @Implementation
  protected fun getSampleTime(): Long = if (selected && index < samples.size) index * 1_000_000L / FPS else -1

  @Implementation
  protected fun getSampleFlags(): Int =
      if (selected && index < samples.size && sync[index]) MediaExtractor.SAMPLE_FLAG_SYNC else 0

  @Implementation protected fun advance(): Boolean = ++index < samples.size

  @Implementation protected fun release() = Unit

  private fun parse(stream: ByteArray) {
    val nals = splitNals(stream)
    // A stream with no start code leaves no track and raises no error here, where MediaExtractor's
    // setDataSource throws an IOException.
    if (nals.isEmpty()) return
    // An H.265 stream opens with its VPS (type 32: 0x40 0x01); anything else is read as H.264.
    val hevc = (nals[0][0].toInt() shr 1) and 0x3F == 32
    val csd = arrayOfNulls<ByteArray>(3)
    var unit = ByteArrayOutputStream()
    var unitSync = false
    var unitHasSlice = false
    for (nal in nals) {
      val type = if (hevc) (nal[0].toInt() shr 1) and 0x3F else nal[0].toInt() and 0x1F
      val slice = if (hevc) type < 32 else type in 1..5
      // A slice that opens a picture (first_slice_segment_in_pic_flag, or first_mb_in_slice 0),
      // or a NAL unit that goes before one (parameter sets, delimiter, prefix SEI), ends the
      // access unit before it.
      val opensUnit =
          if (slice) (nal[if (hevc) 2 else 1].toInt() and 0x80) != 0 else !(hevc && type == 40)
      if (opensUnit && unitHasSlice) {
        samples.add(unit.toByteArray())
        sync.add(unitSync)
        unit = ByteArrayOutputStream()
        unitSync = false
        unitHasSlice = false
      }
      val parameterSet = if (hevc) type - 32 else type - 7
      if (parameterSet in 0..(if (hevc) 2 else 1)) {
        if (csd[parameterSet] == null) csd[parameterSet] = nal
        continue
      }
      unit.write(START_CODE)
      unit.write(nal)
      unitHasSlice = unitHasSlice || slice
      unitSync = unitSync || (if (hevc) type in 16..21 else type == 5)
    }
    if (unitHasSlice) {
      samples.add(unit.toByteArray())
      sync.add(unitSync)
    }
    val mime = if (hevc) MediaFormat.MIMETYPE_VIDEO_HEVC else MediaFormat.MIMETYPE_VIDEO_AVC
    // Only the MIME type and the csd buffers are set here, where MediaExtractor's video track
    // format also carries the width and height.
    format =
        MediaFormat().apply {
          setString(MediaFormat.KEY_MIME, mime)
          csd.forEachIndexed { i, set -> set?.let { setByteBuffer("csd-$i", ByteBuffer.wrap(it)) } }
        }
  }

  private fun splitNals(stream: ByteArray): List<ByteArray> {
    val starts = mutableListOf<Int>()
    var i = 0
    while (i + 2 < stream.size) {
      if (stream[i].toInt() == 0 && stream[i + 1].toInt() == 0 && stream[i + 2].toInt() == 1) {
        starts.add(i + 3)
        i += 3
      } else {
        i++
      }
    }
    return starts.mapIndexed { n, start ->
      var end = if (n + 1 < starts.size) starts[n + 1] - 3 else stream.size
      // A four-byte start code leaves a zero byte at the end of the previous unit.
      while (end > start && stream[end - 1].toInt() == 0) end--
      stream.copyOfRange(start, end)
    }.filter { it.isNotEmpty() }
  }

  companion object {
    private const val FPS = 30
    private val START_CODE = byteArrayOf(0, 0, 0, 1)
  }
}

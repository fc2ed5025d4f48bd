// Stand-in for the host's hardware HEVC decoder (android.media.MediaCodec's, which Robolectric
// leaves as a fake codec): a ShadowMediaCodec codec that hands each input to FFmpeg's HEVC decoder
// and writes each picture it yields as planar I420 at the configured width and height, scaled when
// the stream's own size differs; an input that yields no picture yet gets no output.
package hosts

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import java.nio.ByteBuffer
import org.bytedeco.ffmpeg.avcodec.AVCodecContext
import org.bytedeco.ffmpeg.avutil.AVDictionary
import org.bytedeco.ffmpeg.global.avcodec.AV_CODEC_ID_HEVC
import org.bytedeco.ffmpeg.global.avcodec.av_packet_alloc
import org.bytedeco.ffmpeg.global.avcodec.avcodec_alloc_context3
import org.bytedeco.ffmpeg.global.avcodec.avcodec_find_decoder
import org.bytedeco.ffmpeg.global.avcodec.avcodec_free_context
import org.bytedeco.ffmpeg.global.avcodec.avcodec_open2
import org.bytedeco.ffmpeg.global.avcodec.avcodec_receive_frame
import org.bytedeco.ffmpeg.global.avcodec.avcodec_send_packet
import org.bytedeco.ffmpeg.global.avutil.AV_PIX_FMT_YUV420P
import org.bytedeco.ffmpeg.global.avutil.av_frame_alloc
import org.bytedeco.ffmpeg.global.swscale.SWS_BILINEAR
import org.bytedeco.ffmpeg.global.swscale.sws_getCachedContext
import org.bytedeco.ffmpeg.global.swscale.sws_scale
import org.bytedeco.ffmpeg.swscale.SwsContext
import org.bytedeco.ffmpeg.swscale.SwsFilter
import org.bytedeco.javacpp.BytePointer
import org.bytedeco.javacpp.DoublePointer
import org.bytedeco.javacpp.IntPointer
import org.bytedeco.javacpp.PointerPointer
import org.bytedeco.javacpp.PointerScope
import org.robolectric.shadows.ShadowMediaCodec

class HevcDecoder : ShadowMediaCodec.CodecConfig.Codec {
  private var context: AVCodecContext? = null
  private var scaler: SwsContext? = null
  private val packet = av_packet_alloc()
  private val frame = av_frame_alloc()
  private var width = 0
  private var height = 0
  /** The I420 picture's planes and strides at the configured size, written for each picture. */
  private var planes = emptyArray<BytePointer>()
  private var strides = IntPointer()
  private var picture = PointerPointer<BytePointer>()

  @Synchronized
  override fun onConfigured(
      format: MediaFormat,
      surface: Surface?,
      crypto: MediaCrypto?,
      flags: Int,
  ) {
    // The surface and crypto are ignored, so pictures always land in the output buffer; MediaCodec
    // renders to a given surface instead.
    width = format.getInteger(MediaFormat.KEY_WIDTH)
    height = format.getInteger(MediaFormat.KEY_HEIGHT)
    val luma = width * height.toLong()
    planes = arrayOf(BytePointer(luma), BytePointer(luma / 4), BytePointer(luma / 4))
    strides = IntPointer(width, width / 2, width / 2)
    picture = PointerPointer(*planes)
    context?.let { avcodec_free_context(it) }
    val codec = avcodec_find_decoder(AV_CODEC_ID_HEVC)
    context = avcodec_alloc_context3(codec).also { avcodec_open2(it, codec, null as AVDictionary?) }
  }

  @Synchronized
  override fun process(input: ByteBuffer, output: ByteBuffer) {
    val context = context ?: return
    // The codec's output is read from the input's offset.
    val offset = input.position()
    PointerScope().use {
      val bytes = ByteArray(input.remaining()).also { input.get(it) }
      avcodec_send_packet(context, packet.data(BytePointer(*bytes)).size(bytes.size))
      while (avcodec_receive_frame(context, frame) == 0) {
        scaler =
            sws_getCachedContext(
                scaler, frame.width(), frame.height(), frame.format(), width, height,
                AV_PIX_FMT_YUV420P, SWS_BILINEAR, null as SwsFilter?, null, null as DoublePointer?)
        // MediaCodec does not scale: its pictures keep the stream's own size, announced through an
        // output format change.
        sws_scale(scaler, frame.data(), frame.linesize(), 0, frame.height(), picture, strides)
        output.position(offset)
        planes.forEach { output.put(it.asBuffer()) }
      }
    }
  }
}

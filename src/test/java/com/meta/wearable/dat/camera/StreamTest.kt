/*
 * Streams camera data from mock glasses through the SDK, using a Robolectric media decoder for the
 * HEVC feed. setUp enables the mock kit, pairs the glasses, powers them on, puts them on and gives
 * them a feed file. startStream waits for a session on the glasses, starts it, adds a stream and
 * records every stream state in states. The work runs on background coroutines and the main
 * looper, so every check polls through waitFor instead of asserting at once. tearDown cancels the
 * collectors and resets the kit and Wearables, so each test starts from nothing.
 */
package com.meta.wearable.dat.camera

import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import com.meta.wearable.dat.camera.types.CaptureError
import com.meta.wearable.dat.camera.types.PhotoData
import com.meta.wearable.dat.camera.types.StreamSessionState
import com.meta.wearable.dat.camera.types.VideoFrame
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.selectors.AutoDeviceSelector
import com.meta.wearable.dat.core.selectors.SpecificDeviceSelector
import com.meta.wearable.dat.core.session.DeviceSessionState
import com.meta.wearable.dat.core.session.Session
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.mockdevice.MockDeviceKit
import com.meta.wearable.dat.mockdevice.api.MockDeviceKitConfig
import com.meta.wearable.dat.mockdevice.api.MockRaybanMeta
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
class StreamTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * Collectors run here, on the Default dispatcher, until tearDown cancels the scope.
   */
  private val scope = CoroutineScope(Dispatchers.Default)
  private val kit = MockDeviceKit.getInstance(context)
  private lateinit var glasses: MockRaybanMeta
  /**
   * A copy-on-write list, because a collector adds to it on a Default thread while waitFor reads
   * it on the test thread.
   */
  private val states = CopyOnWriteArrayList<StreamSessionState>()

  @Before
  fun setUp() {
    // Keeps the stream's analytics from going to the real telemetry server.
    Analytics.initialize(context, DatConfiguration.fromContext(context).copy(analyticsEnabled = false))
    // The host's decoder: hands each access unit on as the decoded frame.
    ShadowMediaCodec.addDecoder(
        MediaFormat.MIMETYPE_VIDEO_HEVC,
        ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
    // Besides the codec registration above, each test's state comes from these steps: an enabled
    // kit and glasses that are on and worn.
    kit.enable(MockDeviceKitConfig())
    glasses = kit.pairRaybanMeta().apply { powerOn(); don() }
    // The feed is a test resource; the !! fails setUp at once if it is missing from the classpath.
    val feed = File(javaClass.getResource("/camera/feed.h265")!!.toURI())
    glasses.getServices().getCamera().setCameraFeed(Uri.fromFile(feed))
  }

  @After
  fun tearDown() {
    // The collectors are stopped before the kit they read from is disabled.
    scope.cancel()
    kit.disable()
    Wearables.reset()
  }

  private fun waitFor(condition: () -> Boolean) {
    // Up to 500 rounds, each advancing the looper clock 20 ms and sleeping 20 ms, so at least 10
    // seconds of sleep before one last check fails with "timed out".
    repeat(500) {
      if (condition()) return
      // Idling runs the work posted to the main looper; the sleep gives the Default threads real
      // time.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      Thread.sleep(20)
    }
    assertTrue("timed out", condition())
  }

  private fun startStream(): Stream {
    var session: Session? = null
    // The paired glasses become eligible once their link is up.
    waitFor { Wearables.createSession(AutoDeviceSelector()).getOrNull().also { session = it } != null }
    session!!.start()
    waitFor { session!!.state.value == DeviceSessionState.STARTED }
    val stream = session!!.addStream().getOrNull()!!
    // The collector is launched before start() is called, so the transitions that start causes can
    // be recorded.
    scope.launch { stream.state.collect { states.add(it) } }
    return stream.apply { start() }
  }

  @Test
  fun framesArriveFromTheFeedFile() {
    val stream = startStream()
    val frames = CopyOnWriteArrayList<VideoFrame>()
    scope.launch { stream.videoStream.collect { frames.add(it) } }
    waitFor { frames.size >= 5 }
    assertEquals(StreamSessionState.STREAMING, stream.state.value)
    // More than one distinct frame size shows the frames carry differing access units from the
    // feed.
    assertTrue(frames.map { it.buffer.remaining() }.distinct().size > 1)
  }

  @Test
  fun photoBytesArriveAndDecode() {
    val photo = File.createTempFile("photo", ".jpg")
    // A 40 by 30 JPEG, so the decoded bitmap must come back at exactly 40 by 30.
    ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo)
    glasses.getServices().getCamera().setCapturedImage(Uri.fromFile(photo))
    val stream = startStream()
    waitFor { stream.state.value == StreamSessionState.STREAMING }
    // capturePhoto suspends, so it runs in the scope and the test polls isCompleted.
    val result = scope.async { stream.capturePhoto() }
    waitFor { result.isCompleted }
    val bitmap = (result.getCompleted().getOrNull() as PhotoData.Bitmap).bitmap
    assertEquals(40 to 30, bitmap.width to bitmap.height)
  }

  @Test
  fun stopEndsTheStream() {
    val stream = startStream()
    waitFor { stream.state.value == StreamSessionState.STREAMING }
    stream.close()
    waitFor { stream.state.value == StreamSessionState.CLOSED }
  }

  @Test
  fun startIsRefusedWithoutCameraPermission() {
    // The camera is denied before the stream starts. The stream is expected to reach STARTED and
    // then fall to STOPPED, and both are checked.
    kit.getPermissions().set(Permission.CAMERA, PermissionStatus.Denied)
    val stream = startStream()
    waitFor { StreamSessionState.STARTED in states && stream.state.value == StreamSessionState.STOPPED }
  }

  @Test
  fun doffStopsTheStreamAndPhotoIsRefused() {
    val stream = startStream()
    waitFor { stream.state.value == StreamSessionState.STREAMING }
    glasses.doff()
    // Any state other than STREAMING is accepted here; the point is what a photo request does
    // next.
    waitFor { stream.state.value != StreamSessionState.STREAMING }
    val result = scope.async { stream.capturePhoto() }
    waitFor { result.isCompleted }
    // Once streaming has ended, the capture fails with NotStreaming.
    assertEquals(CaptureError.NotStreaming, result.getCompleted().errorOrNull())
  }

  @Test
  fun deprecatedStreamSessionStreamsFromASpecificDevice() {
    val selector = SpecificDeviceSelector(glasses.deviceIdentifier)
    // Waits until the selector reports an active device before the session is started on it.
    waitFor { selector.activeDevice() != null }
    @Suppress("DEPRECATION") val session = Wearables.startStreamSession(context, selector)
    val frames = CopyOnWriteArrayList<VideoFrame>()
    scope.launch { session.videoStream.collect { frames.add(it) } }
    waitFor { frames.size >= 3 }
    // The deprecated session still drives the device's session state to RUNNING.
    assertEquals(SessionState.RUNNING, Wearables.getDeviceSessionState(glasses.deviceIdentifier).value)
    session.close()
  }
}

/*
 * Runs MainActivity under Robolectric through registration, camera permission, streaming, photo
 * capture and stop, and judges each step only by the text its view tree shows. Three of the four
 * tests call start, which enables the mock device kit with a chosen registration state and builds
 * the activity; they then pair glasses, press buttons found by their label and poll with
 * waitForText. The session-restart test builds its own setup from ACDC, the companion host and
 * wired glasses, and undoes it in its finally block. tearDown runs after each test to disable the
 * kit and reset Wearables.
 */
package com.zaldanix.animusglasses

import android.Manifest
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.stella.CompanionApp
import com.facebook.stella.CompanionHost
import com.meta.wearable.acdc.sdk.ACDC
import com.meta.wearable.acdc.sdk.analytics.noop.NoOpACDCEventLogger
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.wired.port.WiredPortProvider
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.mockdevice.MockDeviceKit
import com.meta.wearable.dat.mockdevice.api.MockDeviceKitConfig
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import standin.glasses.WiredGlasses

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  private val kit = MockDeviceKit.getInstance(app)
  /**
   * The activity's decor view, which press, texts and waitForText all search; it must be set by
   * start or by the test itself first, or lateinit throws.
   */
  private lateinit var root: View

  @After
  fun tearDown() {
    kit.disable()
    Wearables.reset()
  }

  private fun start(registered: Boolean) {
    // Device permissions always begin ungranted here, and registered picks whether the app starts
    // registered or not; setup() takes the activity through create, start and resume, so its views
    // exist on return.
    kit.enable(MockDeviceKitConfig(initiallyRegistered = registered, initialPermissionsGranted = false))
    root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
  }

  /**
   * Walks the tree depth-first and collects the text of every TextView in order; Button is a
   * TextView, so button labels are in the list too, and views without text add nothing.
   */
  private fun texts(view: View = root): List<String> =
      if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
      else listOfNotNull((view as? TextView)?.text?.toString())

  /**
   * Takes the first Button in depth-first order whose text equals label exactly (not a substring);
   * if none matches, !! throws and the test fails at once instead of waiting.
   */
  private fun press(label: String) {
    fun find(view: View): Button? =
        if (view is Button && view.text == label) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(root)!!.performClick()
  }

  /**
   * Polls up to 300 times: each round advances the paused main looper by 20 ms so posted UI work
   * runs, then sleeps 20 ms of real time for other threads, about 6 s in all; the final assert
   * lists every text on screen when the prefix never shows up.
   */
  private fun waitForText(prefix: String) {
    repeat(300) {
      if (texts().any { it.contains(prefix) }) return
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      Thread.sleep(20)
    }
    assertTrue("no \"$prefix\" in ${texts()}", texts().any { it.contains(prefix) })
  }

  @Test
  fun registersAndShowsTheGlassesThenUnregisters() {
    start(registered = false)
    kit.pairRaybanMeta().powerOn()
    waitForText("SDK: initialized")
    waitForText("Registration: Unavailable")
    press("Register")
    waitForText("Registration: Registered")
    waitForText(" · CONNECTED · COMPATIBLE")
    press("Unregister")
    waitForText("Glasses: none")
  }

  @Test
  fun asksForTheCameraThenStreamsTakesAPhotoAndStops() {
    // Registered before the activity starts so an HEVC decoder exists under Robolectric; it copies
    // each input buffer to its output, with 1 shl 20 = 1,048,576-byte buffers each way.
    ShadowMediaCodec.addDecoder(
        MediaFormat.MIMETYPE_VIDEO_HEVC,
        ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
    start(registered = true)
    val camera = kit.pairRaybanMeta().apply { powerOn(); don() }.getServices().getCamera()
    camera.setCameraFeed(Uri.fromFile(File(javaClass.getResource("/camera/feed.h265")!!.toURI())))
    camera.setCapturedImage(Uri.fromFile(File(javaClass.getResource("/camera/photo.jpg")!!.toURI())))
    // The mock will answer a camera request with Granted, which the press of Camera permission
    // then shows on screen.
    kit.getPermissions().setRequestResult(Permission.CAMERA, PermissionStatus.Granted)
    waitForText(" · CONNECTED")
    press("Camera permission")
    waitForText("Camera permission: Granted")
    press("Start stream")
    waitForText("Stream: STREAMING")
    waitForText("Frames: ")
    press("Take photo")
    waitForText("Photo: 320x240")
    press("Stop stream")
    waitForText("Session: STOPPED")
  }

  @Test
  fun aSessionTheGlassesEndedStreamsAgainOnTheNextStart() {
    ShadowMediaCodec.addDecoder(
        MediaFormat.MIMETYPE_VIDEO_HEVC,
        ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
    // No mock kit here: registration runs through ACDC and the companion host, and the glasses are
    // reached over a wired port, so every global set up below is undone in finally.
    val acdc = ACDC.getInstance(app, NoOpACDCEventLogger()).apply { stop() }
    CompanionHost.install(app)
    CompanionHost.bindAppRegistrationService(app)
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    // The camera permission is recorded as granted on the companion side in advance, so streaming
    // needs no permission step in this test.
    CompanionApp.grantedPermissions.add(Permission.CAMERA.name)
    val glasses = WiredGlasses(CompanionApp.glassesKey, app)
    glasses.cameraFeed = Uri.fromFile(File(javaClass.getResource("/camera/feed.h265")!!.toURI()))
    try {
      val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      root = activity.window.decorView
      // Announces the wired glasses' port through the port-changed broadcast action once the
      // activity exists.
      app.sendBroadcast(Intent("com.meta.wearable.acdc.sdk.port_changed_action").putExtra("port", glasses.port))
      // Waits (limit 10_000) until the activity has started an activity for result, the companion
      // deep link, and only then has the host answer it, so the answer finds a started request.
      fun register(register: Boolean) {
        press(if (register) "Register" else "Unregister")
        CompanionHost.idleUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        CompanionHost.answerDeepLinks(activity)
      }
      register(true)
      waitForText(" · CONNECTED")
      press("Start stream")
      waitForText("Stream: STREAMING")
      // Unregistering ends the link, and with it the glasses end the session.
      register(false)
      waitForText("Session: STOPPED")
      register(true)
      waitForText(" · CONNECTED")
      press("Start stream")
      waitForText("Stream: STREAMING")
    } finally {
      glasses.close()
      // Sets the port flow for the glasses type back to null, so no wired port remains for later
      // tests; the store clears below wipe the manifest and app private key.
      WiredPortProvider.getAddressPortFlow(CompanionApp.GLASSES_TYPE).value = null
      CompanionApp.grantedPermissions.clear()
      acdc.stop()
      ACDCStore.getInstance(app).run {
        clearManifestFile()
        clearAppPrivateKey()
      }
    }
  }

  @Test
  fun startStreamWithNoGlassesShowsNoEligibleDevice() {
    // Registered but with no glasses paired, so starting a stream can find no device to use.
    start(registered = true)
    press("Start stream")
    waitForText("Session: NO_ELIGIBLE_DEVICE")
  }
}

package com.zaldanix.animusglasses

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.ParcelUuid
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.stella.CompanionApp
import com.facebook.stella.CompanionHost
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.attestation.AttestationManager
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.internal.registration.RegistrationManagerImpl
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.mockdevice.MockDeviceKit
import com.meta.wearable.dat.mockdevice.api.MockDeviceKitConfig
import com.meta.wearable.dat.mockdevice.api.MockRaybanMeta
import hosts.AndroidKeyStoreProvider
import hosts.HevcDecoder
import hosts.TelemetryServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaCodec
import standin.glasses.WiredGlasses

/**
 * The host's part of a run, and no more: brings up the telemetry server and the glasses (the
 * SDK's MockDeviceKit), or with `-Dcompanion=true` the companion app's stand-in and its glasses on
 * the wired port instead, starts
 * MainActivity, performs the steps given in `-Dsteps` (`;` between them) and after each one prints
 * every visible text and writes a PNG of the window under target/screens. Run by the README's start
 * command.
 *
 * A step is a button's text, or one of: power on, power off, don, doff, fold, unfold, pair, unpair,
 * enable, disable, camera granted, camera denied, request granted, request denied, wait.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w420dp-h900dp")
class AppLauncher {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Lazy so that a companion run creates MockDeviceKit only if a step such as enable or disable
   * asks for it.
   */
  private val kit by lazy { MockDeviceKit.getInstance(app) }
  private var glasses: MockRaybanMeta? = null
  private var wired: WiredGlasses? = null
  private val companion = System.getProperty("companion", "false").toBoolean()
  private lateinit var activity: Activity

  @Test
  fun run() {
    val server = TelemetryServer().start()
    // The host's video decoder decodes each access unit to an I420 picture.
    ShadowMediaCodec.addDecoder(
        MediaFormat.MIMETYPE_VIDEO_HEVC,
        ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20, HevcDecoder()),
    )
    val config =
        DatConfiguration.fromContext(app)
            .copy(
                thirdPartyWdcClientToken = "host-client-token",
                analyticsEnabled = true,
                analyticsEndpointUrl = server.telemetryUrl,
                attestationEndpointUrl = server.attestationUrl,
            )
    Analytics.initialize(app, config)
    if (companion) {
      // Registration goes the real way: the companion app, the SDK's registration service, and
      // attestation against the stand-in server.
      AndroidKeyStoreProvider.install()
      CompanionHost.install(app)
      CompanionHost.bindAppRegistrationService(app)
      // On Android 12 and later, reading bonded devices needs BLUETOOTH_CONNECT.
      shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
      // The glasses the companion app knows, bonded over Bluetooth with their service.
      val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
      shadowOf(adapter).setEnabled(true)
      val bonded = adapter.getRemoteDevice("02:00:00:00:00:01")
      shadowOf(bonded).setUuids(arrayOf(ParcelUuid.fromString("8B0D2687-42A4-44CB-9436-FBA3B9B96DE2")))
      shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED)
      shadowOf(adapter).setBondedDevices(setOf(bonded))
      Wearables.initialize(app, RegistrationManagerImpl(attestationManager = AttestationManager(app, config)))
      // The glasses the companion app names, on the wired port, which the host announces.
      val wired =
          WiredGlasses(CompanionApp.glassesKey, app).apply {
            cameraFeed = uri("feed")
            capturedImage = uri("photo")
          }
      this.wired = wired
      // The broadcast goes to the main looper; idling here delivers it before MainActivity starts.
      app.sendBroadcast(Intent("com.meta.wearable.acdc.sdk.port_changed_action").putExtra("port", wired.port))
      shadowOf(Looper.getMainLooper()).idle()
    } else {
      // Here -Dregistered defaults to false and -Dgranted to true; the enable step ignores both
      // and uses the defaults of MockDeviceKitConfig.
      kit.enable(
          MockDeviceKitConfig(
              initiallyRegistered = System.getProperty("registered", "false").toBoolean(),
              initialPermissionsGranted = System.getProperty("granted", "true").toBoolean(),
          )
      )
      pair()
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = activity.window.decorView
    this.activity = activity
    // Steps are split on `;`, trimmed, and empty ones are dropped: "Register; ;wait;" gives
    // [Register, wait].
    val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
    // Index 0 records the screen before any step, as 00-start.png.
    report(root, 0, "start")
    steps.forEachIndexed { index, step ->
      perform(root, step)
      report(root, index + 1, step)
    }
    // The SDK uploads stored telemetry every ten seconds.
    val deadline = System.currentTimeMillis() + 12_000
    while (server.eventNames.isEmpty() && System.currentTimeMillis() < deadline) settle(root)
    println("== telemetry received by the stand-in server")
    server.eventNames.groupingBy { it }.eachCount().forEach { (name, count) -> println("$name x$count") }
    println("attestation challenges handed out: ${server.attestationSessions.size}")
    server.stop()
    // This is null in a MockDeviceKit run.
    wired?.close()
  }

  /**
   * Null when the property is unset, so the camera setter is skipped. A relative path is resolved
   * against the working directory.
   */
  private fun uri(property: String) = System.getProperty(property)?.let { Uri.fromFile(File(it).absoluteFile) }

  private fun pair() {
    glasses =
        kit.pairRaybanMeta().apply {
          powerOn()
          don()
          val camera = getServices().getCamera()
          uri("feed")?.let { camera.setCameraFeed(it) }
          uri("photo")?.let { camera.setCapturedImage(it) }
        }
  }

  private fun perform(root: View, step: String) {
    // Buttons are tried before step names and matched case-insensitively, so a button labelled
    // like a step takes the click.
    val button = views(root).filterIsInstance<Button>().firstOrNull { it.text.toString().equals(step, true) }
    if (button != null) {
      button.performClick()
      // In a companion run, registration and permission requests go out as deep links, and they
      // wait until the companion's answers are played.
      if (companion) {
        settle(root)
        CompanionHost.answerDeepLinks(activity)
      }
      return
    }
    // In a companion run glasses stays null, so the device steps do nothing. Unpair always clears
    // glasses, even when none were paired.
    val device = glasses
    // The wait step runs 30 rounds of 100 ms looper time and a 30 ms sleep: 3 s of looper time and
    // about 0.9 s of real time.
    when (step.lowercase()) {
      "power on" -> device?.powerOn()
      "power off" -> device?.powerOff()
      "don" -> device?.don()
      "doff" -> device?.doff()
      "fold" -> device?.fold()
      "unfold" -> device?.unfold()
      "pair" -> pair()
      "unpair" -> device?.let { kit.unpairDevice(it) }.also { glasses = null }
      "enable" -> kit.enable(MockDeviceKitConfig())
      "disable" -> kit.disable()
      "camera granted" -> kit.getPermissions().set(Permission.CAMERA, PermissionStatus.Granted)
      "camera denied" -> kit.getPermissions().set(Permission.CAMERA, PermissionStatus.Denied)
      "request granted" ->
          if (companion) CompanionApp.permissionAnswer = "ALLOW_ONCE"
          else kit.getPermissions().setRequestResult(Permission.CAMERA, PermissionStatus.Granted)
      "request denied" ->
          if (companion) CompanionApp.permissionAnswer = "DENY"
          else kit.getPermissions().setRequestResult(Permission.CAMERA, PermissionStatus.Denied)
      "wait" -> repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { Thread.sleep(30) } }
      else -> throw IllegalArgumentException("Unknown step: $step")
    }
  }

  /** Runs the main looper and lets background work go on until the screen stops changing. */
  private fun settle(root: View) {
    var last = texts(root)
    var unchanged = 0
    var rounds = 0
    // At most 40 rounds, which is 4 s of looper time and at least 1.2 s of real time. The loop
    // stops after 8 unchanged rounds in a row.
    while (unchanged < 8 && rounds++ < 40) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      // Looper time does not move background threads; the real sleep lets them run and post their
      // results.
      Thread.sleep(30)
      val now = texts(root)
      if (now == last) unchanged++ else unchanged = 0
      last = now
    }
  }

  private fun report(root: View, index: Int, step: String) {
    settle(root)
    println("== ${"%02d".format(index)} $step")
    texts(root).forEach { println("  $it") }
    // Measured and laid out at the window's current size before drawing, so views changed by the
    // step are in place in the picture.
    root.measure(
        View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY),
    )
    root.layout(0, 0, root.width, root.height)
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // Each run of non-alphanumerics becomes "-": step 3, "camera granted", is written to
    // 03-camera-granted.png.
    val file = File("target/screens/%02d-%s.png".format(index, step.replace(Regex("[^A-Za-z0-9]+"), "-")))
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  private fun texts(root: View): List<String> =
      views(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

  /**
   * A hidden view drops its whole subtree. Groups come before their children, depth-first, so
   * texts and button lookups follow the view tree.
   */
  private fun views(view: View): List<View> =
      if (view.visibility != View.VISIBLE) emptyList()
      else if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
      else listOf(view)
}

/*
 * A single screen built in code: a vertical column of status texts, buttons and two image views.
 * onCreate initializes the SDK and, unless that fails, collects registration and device flows into
 * the texts. The Start stream button waits briefly for glasses, creates and starts a session, and
 * adds a stream once the session reports STARTED. The stream's frames are converted from I420 to
 * bitmaps for display. Take photo captures through the current stream, and Stop stream removes the
 * stream and stops the session. A session that reports STOPPED clears both fields, which lets a
 * new session start.
 */
package com.zaldanix.animusglasses

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.camera.Stream
import com.meta.wearable.dat.camera.addStream
import com.meta.wearable.dat.camera.internal.codec.ImageUtils
import com.meta.wearable.dat.camera.removeStream
import com.meta.wearable.dat.camera.types.PhotoData
import com.meta.wearable.dat.camera.types.StreamConfiguration
import com.meta.wearable.dat.camera.types.VideoFrame
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.selectors.AutoDeviceSelector
import com.meta.wearable.dat.core.session.DeviceSessionState
import com.meta.wearable.dat.core.session.Session
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.core.types.PermissionStatus
import com.meta.wearable.dat.core.types.WearablesError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's one screen: initializes the glasses SDK and offers its jobs as buttons, each with a
 * text that shows its state. Views are built in code.
 */
class MainActivity : ComponentActivity() {
  private lateinit var sdkText: TextView
  private lateinit var registrationText: TextView
  private lateinit var devicesText: TextView
  private lateinit var permissionText: TextView
  private lateinit var sessionText: TextView
  private lateinit var streamText: TextView
  private lateinit var framesText: TextView
  private lateinit var photoText: TextView
  private lateinit var errorText: TextView
  private lateinit var imageView: ImageView
  private lateinit var photoView: ImageView

  /**
   * While this field is non-null, Start stream does nothing. It is cleared only when this same
   * session reports STOPPED.
   */
  private var session: Session? = null
  private var stream: Stream? = null
  private var frameCount = 0

  /**
   * Result launchers have to be registered before the activity starts, so this one is created as a
   * property.
   */
  private val permissionRequest =
      registerForActivityResult(Wearables.RequestPermissionContract()) { result ->
        permissionText.text =
            "Camera permission: ${result.getOrNull()?.toString() ?: result.errorOrNull()}"
      }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    // Each view is added to the column as it is created, so the order of the calls below is the
    // order on screen.
    fun text() = TextView(this).also { column.addView(it) }
    fun button(label: String, onClick: () -> Unit) =
        column.addView(Button(this).apply { text = label; setOnClickListener { onClick() } })

    sdkText = text()
    registrationText = text()
    button("Register") { Wearables.startRegistration(this) }
    button("Unregister") { Wearables.startUnregistration(this) }
    devicesText = text()
    permissionText = text()
    button("Camera permission") { checkCameraPermission() }
    sessionText = text()
    streamText = text()
    framesText = text()
    errorText = text()
    button("Start stream") { startStream() }
    button("Take photo") { takePhoto() }
    button("Stop stream") { stopStream() }
    photoText = text()
    imageView = ImageView(this)
    column.addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, 200))
    photoView = ImageView(this)
    column.addView(photoView, LayoutParams(LayoutParams.MATCH_PARENT, 200))
    setContentView(ScrollView(this).apply { addView(column) })

    // The SDK may already be up (a host that set the glasses up first): that is no error here.
    val initialized = Wearables.initialize(applicationContext)
    // If initialization fails with any other error, the method returns early: the buttons remain,
    // but no flows are collected.
    val error = initialized.errorOrNull()
    if (error != null && error != WearablesError.ALREADY_INITIALIZED) {
      sdkText.text = "SDK: $error"
      return
    }
    sdkText.text = "SDK: initialized"
    showRegistrationAndDevices()
  }

  @OptIn(ExperimentalCoroutinesApi::class)
  private fun showRegistrationAndDevices() {
    // collect suspends for as long as its flow runs, so each flow gets its own coroutine.
    lifecycleScope.launch {
      Wearables.registrationState.collect { state ->
        registrationText.text =
            "Registration: ${state.javaClass.simpleName}" + (state.error?.let { " ($it)" } ?: "")
      }
    }
    lifecycleScope.launch {
      Wearables.devices
          .flatMapLatest { ids ->
            val flows = ids.mapNotNull { Wearables.devicesMetadata[it] }
            // With no flows, combine would never emit, so flowOf supplies an empty list and the
            // text shows none. flatMapLatest drops the previous combination whenever the set of
            // ids changes.
            if (flows.isEmpty()) flowOf(emptyList()) else combine(flows) { it.toList() }
          }
          .collect { devices ->
            devicesText.text =
                if (devices.isEmpty()) "Glasses: none"
                else
                    devices.filterNotNull().joinToString("\n") {
                      "Glasses: ${it.name} · ${it.linkState} · ${it.compatibility}"
                    }
          }
    }
  }

  private fun checkCameraPermission() {
    lifecycleScope.launch {
      val status = Wearables.checkPermissionStatus(Permission.CAMERA)
      permissionText.text =
          "Camera permission: ${status.getOrNull()?.toString() ?: status.errorOrNull()}"
      // A request is launched only on Denied, and its result is shown by the permissionRequest
      // callback.
      if (status.getOrNull() == PermissionStatus.Denied) {
        permissionRequest.launch(Permission.CAMERA)
      }
    }
  }

  private fun startStream() {
    if (session != null) return
    val selector = AutoDeviceSelector()
    lifecycleScope.launch {
      // The selector learns of the glasses asynchronously; with none it stays empty.
      withTimeoutOrNull(SELECT_TIMEOUT_MS) { selector.activeDeviceFlow().first { it != null } }
      val created = Wearables.createSession(selector)
      val newSession = created.getOrNull()
      if (newSession == null) {
        sessionText.text = "Session: ${created.errorOrNull()}"
        return@launch
      }
      session = newSession
      // Errors are collected in a child coroutine, so they run alongside the state collection
      // below and end with it.
      launch { newSession.errors.collect { errorText.text = "Session error: $it" } }
      newSession.start()
      // This collection keeps the coroutine alive for the whole life of the session.
      newSession.state.collect { state ->
        sessionText.text = "Session: $state"
        // Checking stream == null stops a repeated STARTED from adding a second stream.
        if (state == DeviceSessionState.STARTED && stream == null) addStream(newSession)
        // The identity check keeps a late STOPPED from an older session from clearing a newer
        // session.
        if (state == DeviceSessionState.STOPPED && session === newSession) {
          session = null
          stream = null
        }
      }
    }
  }

  private fun addStream(session: Session) {
    val added = session.addStream(StreamConfiguration())
    val newStream = added.getOrNull()
    if (newStream == null) {
      streamText.text = "Stream: ${added.errorOrNull()}"
      return
    }
    stream = newStream
    // The frame count starts again from zero for each new stream.
    frameCount = 0
    lifecycleScope.launch { newStream.state.collect { streamText.text = "Stream: $it" } }
    lifecycleScope.launch { newStream.errorStream.collect { errorText.text = "Stream error: $it" } }
    lifecycleScope.launch { newStream.videoStream.collect { showFrame(it) } }
    // An error from start is shown here, and later stream states overwrite it.
    newStream.start().errorOrNull()?.let { streamText.text = "Stream: $it" }
  }

  private fun showFrame(frame: VideoFrame) {
    frameCount++
    framesText.text = "Frames: $frameCount (${frame.width}x${frame.height})"
    // Only a frame that holds a whole decoded picture is drawn.
    if (!frame.isCompressed && frame.buffer.remaining() >= frame.width * frame.height * 3 / 2) {
      // The size check above is the I420 size: a 640x480 frame needs 307200 luma bytes plus two
      // chroma planes of 76800 bytes each, 460800 bytes in all.
      imageView.setImageBitmap(i420ToBitmap(frame))
    }
  }

  private fun takePhoto() {
    val current = stream
    if (current == null) {
      photoText.text = "Photo: no stream"
      return
    }
    lifecycleScope.launch {
      val photo = current.capturePhoto()
      when (val data = photo.getOrNull()) {
        is PhotoData.Bitmap -> show(data.bitmap)
        is PhotoData.HEIC -> {
          // The photo buffer is copied through a duplicate, so its own position does not move.
          val bytes = ByteArray(data.data.remaining()).also { data.data.duplicate().get(it) }
          // A null result from the decoder means the HEIC could not be turned into a bitmap.
          ImageUtils.decodeHeicWithOrientation(bytes)?.let { show(it) }
              ?: run { photoText.text = "Photo: not decodable" }
        }
        null -> photoText.text = "Photo: ${photo.errorOrNull()}"
      }
    }
  }

  private fun show(photo: Bitmap) {
    photoText.text = "Photo: ${photo.width}x${photo.height}"
    photoView.setImageBitmap(photo)
  }

  private fun stopStream() {
    val current = session ?: return
    if (stream != null) {
      // A failure to remove the stream is only logged. The stream is cleared and the session
      // stopped either way.
      current.removeStream().errorOrNull()?.let { BLog.w(TAG, "Stream removal failed: $it") }
      stream = null
    }
    // The session field is cleared later, when startStream's collector sees STOPPED.
    current.stop()
  }

  /** Decoded frames are planar YUV 4:2:0 (I420). */
  private fun i420ToBitmap(frame: VideoFrame): Bitmap {
    val w = frame.width
    val h = frame.height
    // Reads use absolute indexes from base on a duplicate buffer, so frame.buffer's position stays
    // where it was.
    val yuv = frame.buffer.duplicate()
    val base = yuv.position()
    val pixels = IntArray(w * h)
    for (row in 0 until h) {
      for (col in 0 until w) {
        val y = (yuv.get(base + row * w + col).toInt() and 0xff) - 16
        // One chroma sample covers each 2x2 block. For w=640, the pixel at row 3, column 5 uses
        // chroma index 1*320+2=322.
        val chroma = (row / 2) * (w / 2) + col / 2
        // The U plane starts after the w*h luma bytes, and the V plane starts w*h/4 bytes after
        // that.
        val u = (yuv.get(base + w * h + chroma).toInt() and 0xff) - 128
        val v = (yuv.get(base + w * h + w * h / 4 + chroma).toInt() and 0xff) - 128
        // These are the limited-range BT.601 coefficients, which is why luma is offset by 16 and
        // chroma by 128.
        val r = (1.164f * y + 1.596f * v).toInt().coerceIn(0, 255)
        val g = (1.164f * y - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
        val b = (1.164f * y + 2.017f * u).toInt().coerceIn(0, 255)
        // Each pixel is packed as opaque ARGB_8888.
        pixels[row * w + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
      }
    }
    return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
  }

  private companion object {
    const val TAG = "AnimusGlasses:MainActivity"
    const val SELECT_TIMEOUT_MS = 3000L
  }
}

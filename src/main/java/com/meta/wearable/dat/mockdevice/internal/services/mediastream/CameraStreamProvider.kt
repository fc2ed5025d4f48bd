package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.view.Surface
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.facebook.debug.log.BLog
import com.meta.wearable.dat.mockdevice.api.camera.CameraFacing
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Real camera frame provider that captures from device camera, encodes to HEVC using MediaCodec,
 * and emits encoded frames as a Flow.
 *
 * Thread-safe: startCapture and stopCapture may be called from different threads.
 */
internal class CameraStreamProvider {
  private var cameraDevice: CameraDevice? = null
  internal var captureSession: CameraCaptureSession? = null
  private var cameraHandler: Handler? = null
  private var cameraThread: android.os.HandlerThread? = null

  private var imageReader: ImageReader? = null
  private var encoder: MediaCodec? = null
  private var encoderInputSurface: Surface? = null
  private var encoderHandler: Handler? = null
  private var encoderThread: android.os.HandlerThread? = null
  private var frameRotator: CameraFrameRotator? = null
  /**
   * This stays 0 until startCapture reads it from the camera characteristics.
   */
  private var sensorOrientation: Int = 0
  private var cameraFacing: CameraFacing? = null
  private var photoImageReader: ImageReader? = null

  /**
   * Result container for a capture session that keeps codec config and frames paired
   * to a specific encoder instance.
   */
  class CameraStreamSession(
      val configData: ByteBuffer,
      val mimeType: String,
      val frames: Flow<ByteBuffer>,
  )

  /**
   * Captures a single color JPEG photo from the camera.
   * The camera session must already be active (call after startCapture).
   * Returns null if capture is not running or fails.
   */
  @Synchronized
  fun capturePhoto(): ByteBuffer? {
    val device = cameraDevice ?: return null
    val reader = photoImageReader ?: return null
    val session = captureSession ?: return null
    val handler = cameraHandler ?: return null

    val latch = CountDownLatch(1)
    var capturedJpeg: ByteArray? = null

    /**
     * The listener is replaced on every call. capturedJpeg is written on the camera thread and
     * read only after the latch, which makes the write visible here.
     */
    reader.setOnImageAvailableListener({ r ->
      val image = r.acquireLatestImage()
      try {
        if (image != null) {
          val buffer = image.planes[0].buffer
          capturedJpeg = ByteArray(buffer.remaining())
          buffer.get(capturedJpeg!!)
        }
      } finally {
        image?.close()
      }
      // The latch is released even when no image was acquired, so the caller wakes promptly and
      // returns null instead of waiting for the timeout.
      latch.countDown()
    }, handler)

    try {
      val captureRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
        addTarget(reader.surface)
        set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation)
      }.build()

      session.capture(captureRequest, null, handler)
    } catch (e: Exception) {
      BLog.e(TAG, e, "Failed to submit photo capture request")
      return null
    }

    /**
     * This blocks for up to CAMERA_OPEN_TIMEOUT_SECONDS while holding this object's monitor, so a
     * concurrent stopCapture or startCapture waits until the photo arrives or times out. The
     * listener runs on the camera handler thread, not this one.
     */
    val signaled = latch.await(CAMERA_OPEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    if (!signaled) {
      BLog.e(TAG, "Photo capture timed out")
      return null
    }

    var jpegBytes = capturedJpeg
    if (jpegBytes == null) {
      BLog.e(TAG, "No photo data captured")
      return null
    }

    // Mirror front camera photos horizontally
    if (cameraFacing == CameraFacing.FRONT) {
      jpegBytes = mirrorJpeg(jpegBytes)
    }

    /**
     * The bytes are copied into a direct buffer, and flip leaves position 0 and limit equal to the
     * JPEG size. The byte order does not change bytes written with put(ByteArray).
     */
    val buffer = ByteBuffer.allocateDirect(jpegBytes.size)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    buffer.put(jpegBytes)
    buffer.flip()
    return buffer
  }

  /**
   * Decodes a JPEG byte array, applies horizontal mirror, and re-encodes to JPEG.
   * Used for front camera photos.
   */
  private fun mirrorJpeg(jpegBytes: ByteArray): ByteArray {
    // If decoding fails, the original bytes are returned unmirrored.
    val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size) ?: return jpegBytes

    // Read EXIF orientation to rotate pixels before mirroring
    val orientation = ByteArrayInputStream(jpegBytes).use { input ->
      ExifInterface(input).getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL,
      )
    }
    val rotationDegrees = when (orientation) {
      ExifInterface.ORIENTATION_ROTATE_90 -> 90f
      ExifInterface.ORIENTATION_ROTATE_180 -> 180f
      ExifInterface.ORIENTATION_ROTATE_270 -> 270f
      else -> 0f
    }

    // Apply rotation so the image is upright, then mirror
    var upright = bitmap
    if (rotationDegrees != 0f) {
      val rotateMatrix = Matrix().apply { postRotate(rotationDegrees) }
      upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotateMatrix, true)
      bitmap.recycle()
    }

    val matrix = Matrix().apply { postScale(-1f, 1f, upright.width / 2f, upright.height / 2f) }
    val mirrored = Bitmap.createBitmap(upright, 0, 0, upright.width, upright.height, matrix, true)
    val output = ByteArrayOutputStream().use { stream ->
      mirrored.compress(Bitmap.CompressFormat.JPEG, 90, stream)
      stream.toByteArray()
    }
    // This check keeps the same bitmap from being recycled twice if createBitmap handed back its
    // source.
    if (mirrored != upright) {
      mirrored.recycle()
    }
    upright.recycle()
    return output
  }

  /**
   * Starts capturing frames from the specified camera facing direction.
   * Returns a session with codec config data and a Flow of encoded frames.
   */
  @Synchronized
  @Suppress("MissingPermission")
  fun startCapture(
      context: Context,
      facing: CameraFacing,
      width: Int = DEFAULT_WIDTH,
      height: Int = DEFAULT_HEIGHT,
      fps: Int = DEFAULT_FPS,
  ): CameraStreamSession? {
    BLog.d(TAG, "Starting camera capture: facing=$facing, ${width}x${height} @ ${fps}fps")

    // Check camera permission before opening the camera
    val hasCameraPermission =
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    // This returns before any thread or codec is created, so there is nothing to release.
    if (!hasCameraPermission) {
      BLog.e(TAG, "CAMERA permission not granted, cannot open camera")
      return null
    }

    // Every failure after the threads start goes through stopCapture to release partially built
    // state. Because the monitor is reentrant, calling it from inside this synchronized method
    // does not block.
    try {
      // Store camera facing for mirroring captured photos
      cameraFacing = facing

      // Create dedicated handler thread for camera operations
      val cameraThread = android.os.HandlerThread("MockCameraThread")
      cameraThread.start()
      cameraHandler = Handler(cameraThread.looper)
      this.cameraThread = cameraThread

      // Create dedicated handler thread for encoder operations
      val encoderThread = android.os.HandlerThread("MockEncoderThread")
      encoderThread.start()
      encoderHandler = Handler(encoderThread.looper)
      this.encoderThread = encoderThread

      // Find camera device with requested facing
      val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
      val cameraId = findCameraId(cameraManager, facing)
      if (cameraId == null) {
        BLog.e(TAG, "No camera found for facing: $facing")
        stopCapture()
        return null
      }

      // Get sensor orientation to calculate correct encoder dimensions
      val characteristics = cameraManager.getCameraCharacteristics(cameraId)
      sensorOrientation =
          characteristics.get(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
      BLog.d(TAG, "Camera sensor orientation: $sensorOrientation degrees")

      // Determine encoder dimensions based on orientation
      val isPortraitSensor = sensorOrientation == 90 || sensorOrientation == 270
      // With a sensor mounted at 90 or 270 degrees the encoder size is swapped so the stream comes
      // out in portrait. For example, the default 640x480 becomes a 480x640 encoder.
      val encoderWidth = if (isPortraitSensor) height else width
      val encoderHeight = if (isPortraitSensor) width else height

      // Create HEVC encoder with calculated dimensions
      val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, encoderWidth, encoderHeight)
      // At the default 25 fps with a 1 s I-frame interval, a keyframe is requested about every 25
      // frames.
      format.setInteger(MediaFormat.KEY_BIT_RATE, DEFAULT_BITRATE)
      format.setInteger(MediaFormat.KEY_FRAME_RATE, fps)
      format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
      format.setInteger(
          MediaFormat.KEY_COLOR_FORMAT, android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)

      // MediaCodec requires configure before createInputSurface, and createInputSurface before
      // start.
      val encoderInstance = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC)
      encoderInstance.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

      encoderInputSurface = encoderInstance.createInputSurface()
      encoder = encoderInstance

      // Create ImageReader for high-resolution photo capture (color JPEG)
      photoImageReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 2)

      // Open camera and wait for it to actually be ready
      val cameraOpenLatch = CountDownLatch(1)
      // These are written by the camera callbacks on the camera thread and read after the latch,
      // which gives visibility.
      var cameraOpenException: RuntimeException? = null

      // Open the camera (this returns void)
      cameraManager.openCamera(
          cameraId,
          object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
              cameraDevice = camera
              cameraOpenLatch.countDown()
            }

            override fun onDisconnected(camera: CameraDevice) {
              BLog.w(TAG, "Camera disconnected")
              camera.close()
              cameraDevice = null
              cameraOpenLatch.countDown()
            }

            override fun onError(camera: CameraDevice, error: Int) {
              val errorMsg = "Camera open error: $error"
              BLog.e(TAG, errorMsg)
              cameraOpenException = RuntimeException(errorMsg)
              camera.close()
              cameraDevice = null
              cameraOpenLatch.countDown()
            }
          },
          cameraHandler,
      )

      // Wait for camera to actually open (with timeout)
      val cameraOpened = cameraOpenLatch.await(CAMERA_OPEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
      if (!cameraOpened) {
        BLog.e(TAG, "Camera open timed out")
        stopCapture()
        return null
      }
      // onDisconnected releases the latch without setting an exception. The null device check
      // covers that case.
      if (cameraOpenException != null || cameraDevice == null) {
        BLog.e(TAG, cameraOpenException, "Failed to open camera")
        stopCapture()
        return null
      }

      // Create frame rotator with SurfaceTexture to fix orientation
      // Request fixed landscape buffer dimensions from SurfaceTexture
      val rotator =
          CameraFrameRotator(
              requireNotNull(encoderInputSurface) { "Encoder input surface is null" }, 0, width, height)
      frameRotator = rotator
      val cameraInputSurface = rotator.inputSurface

      // Set up frame available listener on SurfaceTexture
      rotator.surfaceTexture.setOnFrameAvailableListener(
          { _ ->
            // When camera frame is available, render to shader
            rotator.drawFrame(encoderWidth, encoderHeight)
          },
          requireNotNull(encoderHandler) { "Encoder handler is null" },
      )

      // Configure camera capture session and wait for it
      val sessionConfigLatch = CountDownLatch(1)
      var sessionConfigException: RuntimeException? = null

      val device = requireNotNull(cameraDevice) { "Camera device is null" }
      val reader = requireNotNull(photoImageReader) { "Photo image reader is null" }
      val currentCameraHandler = requireNotNull(cameraHandler) { "Camera handler is null" }

      // The session has two outputs: the rotator surface for the stream and the photo reader for
      // stills. Session callbacks are delivered by posting onto the camera handler.
      device.createCaptureSession(
          SessionConfiguration(
              SessionConfiguration.SESSION_REGULAR,
              listOf(
                  OutputConfiguration(cameraInputSurface),
                  OutputConfiguration(reader.surface),
              ),
              { command -> currentCameraHandler.post(command) },
              object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                  BLog.d(TAG, "Camera capture session configured successfully")
                  captureSession = session
                  sessionConfigLatch.countDown()
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                  val errorMsg =
                      "Camera session configuration FAILED - surfaces may have unsupported dimensions"
                  BLog.e(TAG, errorMsg)
                  sessionConfigException = RuntimeException("Camera session configuration failed")
                  sessionConfigLatch.countDown()
                }
              },
          )
      )

      // Wait for session to be configured
      val sessionConfigured =
          sessionConfigLatch.await(SESSION_CONFIGURE_TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
      if (!sessionConfigured) {
        BLog.e(TAG, "Camera session configuration timed out")
        stopCapture()
        return null
      }
      if (sessionConfigException != null || captureSession == null) {
        BLog.e(TAG, sessionConfigException, "Failed to configure camera session")
        stopCapture()
        return null
      }

      // Start repeating capture request (continuous frame capture)
      val captureRequest =
          device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            // Only the rotator surface is a repeating target, so the photo reader receives images
            // only from capturePhoto requests.
            addTarget(cameraInputSurface)
          }

      requireNotNull(captureSession) { "Capture session is null" }
          .setRepeatingRequest(captureRequest.build(), null, cameraHandler)

      // Start encoder
      val currentEncoder = requireNotNull(encoder) { "Encoder is null" }
      currentEncoder.start()

      // Extract codec config data immediately
      val configData = extractCodecConfig(currentEncoder)
      if (configData == null) {
        BLog.e(TAG, "Failed to extract codec config")
        stopCapture()
        return null
      }

      BLog.d(TAG, "Camera capture started, codec config size: ${configData.remaining()} bytes")

      // Return session with pre-extracted config and frame flow tied to this encoder instance
      val sessionFrames = createFrameFlow(currentEncoder)
      return CameraStreamSession(configData, MediaFormat.MIMETYPE_VIDEO_HEVC, sessionFrames)
    } catch (e: Exception) {
      BLog.e(TAG, e, "Failed to start camera capture")
      stopCapture()
      return null
    }
  }

  /**
   * Stops camera capture and releases resources.
   */
  @Synchronized
  fun stopCapture() {
    BLog.d(TAG, "Stopping camera capture")

    // Teardown stops the producers (session, device, rotator, encoder) before releasing the
    // surfaces and readers they write into. Each failure is logged and teardown continues.
    captureSession?.let {
      runCatching { it.close() }.onFailure { e -> BLog.w(TAG, e, "Error closing capture session") }
    }
    captureSession = null

    cameraDevice?.let {
      runCatching { it.close() }.onFailure { e -> BLog.w(TAG, e, "Error closing camera device") }
    }
    cameraDevice = null

    frameRotator?.let {
      runCatching { it.release() }.onFailure { e -> BLog.w(TAG, e, "Error releasing frame rotator") }
    }
    frameRotator = null

    encoder?.let {
      runCatching {
            it.stop()
            it.release()
          }
          .onFailure { e -> BLog.w(TAG, e, "Error releasing encoder") }
    }
    encoder = null

    encoderInputSurface?.let {
      runCatching { it.release() }.onFailure { e -> BLog.w(TAG, e, "Error releasing encoder input surface") }
    }
    encoderInputSurface = null

    imageReader?.let { runCatching { it.close() }.onFailure { e -> BLog.w(TAG, e, "Error closing image reader") } }
    imageReader = null

    photoImageReader?.let { runCatching { it.close() }.onFailure { e -> BLog.w(TAG, e, "Error closing photo image reader") } }
    photoImageReader = null

    // quitSafely lets messages that are already due run before the looper exits.
    cameraThread?.quitSafely()
    cameraThread = null
    cameraHandler = null

    encoderThread?.quitSafely()
    encoderThread = null
    encoderHandler = null

    cameraFacing = null

    BLog.d(TAG, "Camera capture stopped")
  }

  /**
   * Extracts codec configuration data (SPS/PPS for HEVC) from the encoder.
   * This is the first buffer output with BUFFER_FLAG_CODEC_CONFIG flag.
   */
  private fun extractCodecConfig(encoder: MediaCodec): ByteBuffer? {
    val bufferInfo = MediaCodec.BufferInfo()
    val timeoutUs = 100_000L // 100ms - shorter timeout for polling

    // Keep trying for up to 5 seconds to get codec config
    val startTime = System.nanoTime()
    // 5000 ms x 1,000,000 = 5,000,000,000 ns. The Long literal keeps this from overflowing Int.
    val maxWaitTimeNs = 5000L * 1_000_000 // 5 seconds in nanoseconds

    while (System.nanoTime() - startTime < maxWaitTimeNs) {
      val outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, timeoutUs)

      when {
        outputBufferIndex >= 0 -> {
          val outputBuffer = encoder.getOutputBuffer(outputBufferIndex)
          if (outputBuffer != null && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // Found codec config buffer - copy it
            val configData = ByteBuffer.allocate(bufferInfo.size)
            // The limit is set before the position, so the position never exceeds the limit.
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
            outputBuffer.position(bufferInfo.offset)
            configData.put(outputBuffer)
            configData.flip()

            encoder.releaseOutputBuffer(outputBufferIndex, false)
            return configData
          }
          // Output buffers that arrive before the config buffer are released and dropped.
          encoder.releaseOutputBuffer(outputBufferIndex, false)
        }
        outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          BLog.d(TAG, "Encoder output format changed: ${encoder.outputFormat}")
        }
      }
    }

    // Timed out after 5 seconds
    return null
  }

  /**
   * Returns a Flow that emits encoded HEVC frames from the given encoder.
   * The flow is tied to a specific encoder instance to avoid races with stop/start.
   */
  private fun createFrameFlow(encoder: MediaCodec): Flow<ByteBuffer> = callbackFlow {
    val bufferInfo = MediaCodec.BufferInfo()
    val timeoutUs = 100_000L // 100ms - shorter timeout for polling

    try {
      // Each dequeue waits up to 100 ms, so cancellation is noticed within roughly that time. The
      // loop runs only while the flow is being collected.
      while (!isClosedForSend) {
        val outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, timeoutUs)
        when {
          outputBufferIndex >= 0 -> {
            // Skip codec config frames
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
              encoder.releaseOutputBuffer(outputBufferIndex, false)
              continue
            }

            val outputBuffer = encoder.getOutputBuffer(outputBufferIndex)
            if (outputBuffer != null && bufferInfo.size > 0) {
              // Copy buffer data
              val frameData = ByteBuffer.allocate(bufferInfo.size)
              outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
              outputBuffer.position(bufferInfo.offset)
              frameData.put(outputBuffer)
              frameData.flip()

              // trySend never suspends. When the channel buffer is full, this frame is not
              // delivered.
              trySend(frameData)
            }
            encoder.releaseOutputBuffer(outputBufferIndex, false)
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
              break
            }
          }
          outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
            // Continue loop
            BLog.d(TAG, "Encoder output format changed during streaming")
          }
        }
      }
    } catch (e: IllegalStateException) {
      // Encoder was released/stopped - this is normal when stopping capture.
      // Once the encoder is released, dequeueOutputBuffer will throw IllegalStateException.
      // Finish the flow gracefully so the collector knows streaming has ended.
      BLog.d(TAG, e, "Encoder stopped during frame collection")
    }
    close()

    // This suspends until the collector cancels or the channel closes. Ending the loop alone does
    // not complete the flow.
    awaitClose { BLog.d(TAG, "Frame flow closed") }
  }

  private fun findCameraId(cameraManager: CameraManager, facing: CameraFacing): String? {
    val targetFacing =
        when (facing) {
          CameraFacing.FRONT -> CameraCharacteristics.LENS_FACING_FRONT
          CameraFacing.BACK -> CameraCharacteristics.LENS_FACING_BACK
        }

    // The first camera whose lens facing matches wins. This returns null when none matches.
    for (cameraId in cameraManager.cameraIdList) {
      val characteristics = cameraManager.getCameraCharacteristics(cameraId)
      val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
      if (lensFacing == targetFacing) {
        return cameraId
      }
    }
    return null
  }

  companion object {
    private const val TAG = "CameraStreamProvider"

    private const val DEFAULT_WIDTH = 640
    private const val DEFAULT_HEIGHT = 480
    private const val DEFAULT_FPS = 25
    private const val DEFAULT_BITRATE = 2_000_000 // 2 Mbps
    private const val I_FRAME_INTERVAL = 1
    private const val CAMERA_OPEN_TIMEOUT_SECONDS = 5L
    private const val SESSION_CONFIGURE_TIMEOUT_SECONDS = 5L
  }
}

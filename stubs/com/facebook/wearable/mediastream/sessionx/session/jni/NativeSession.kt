// Stand-in for the native media session of session_jni (the product's native library, which can't
// be had): the peer that SessionHybrid's external members reach through ShadowSessionHybrid. It
// speaks WARP over a DataX channel to the glasses' media-streaming service (51350): registration,
// session settings, stream configuration, start / stop, photo requests; it reassembles the link
// chunks, RTP frames and photo pieces the glasses send, and drives the Kotlin listeners on its own
// thread, as the native session does.
package com.facebook.wearable.mediastream.sessionx.session.jni

import android.util.Log
import com.facebook.wearable.common.comms.rtc.hera.proto.CoordinationMessage
import com.facebook.wearable.common.comms.rtc.hera.proto.LinkMessageType
import com.facebook.wearable.common.comms.rtc.hera.proto.VideoStreamControlMessage
import com.facebook.wearable.common.comms.rtc.hera.proto.VideoStreamStatusMessage
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.mediastream.sessionx.data.events.ErrorEvent
import com.facebook.wearable.mediastream.sessionx.data.events.ErrorReason
import com.facebook.wearable.mediastream.sessionx.data.events.SessionStartErrorReason
import com.facebook.wearable.mediastream.sessionx.data.events.StreamStoppedEvent
import com.facebook.wearable.mediastream.sessionx.data.events.StreamStoppedReason as Reason
import com.facebook.wearable.mediastream.sessionx.data.models.FrameData
import com.facebook.wearable.mediastream.sessionx.data.models.SessionConfigs
import com.facebook.wearable.mediastream.sessionx.data.models.VideoCodec
import com.facebook.wearable.mediastream.sessionx.data.models.VideoConfig
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.LocalChannelHelper
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ShadowConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback
import com.facebook.wearable.mediastream.sessionx.session.intf.MediaListener
import com.google.protobuf.ByteString
import com.meta.media.stream.proto.CodecConfigurationUpdateRequest
import com.meta.media.stream.proto.CodecType
import com.meta.media.stream.proto.ConfigureVideoStreamRequest
import com.meta.media.stream.proto.ConfigureVideoStreamResponse
import com.meta.media.stream.proto.ControlStreamAction
import com.meta.media.stream.proto.ControlStreamRequest
import com.meta.media.stream.proto.ControlStreamResponse
import com.meta.media.stream.proto.ControlStreamStopped
import com.meta.media.stream.proto.ErrorCode
import com.meta.media.stream.proto.MessageType
import com.meta.media.stream.proto.OverrideSettings
import com.meta.media.stream.proto.SessionSettings
import com.meta.media.stream.proto.SupportedVersions
import com.meta.media.stream.proto.TimerSettings
import com.meta.media.stream.proto.UserEventAction
import com.meta.media.stream.proto.UserEventNotification
import com.meta.media.stream.proto.UserEventType
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

internal class NativeSession(
    private val connectionService: ConnectionServiceHybrid,
    private val configs: SessionConfigs,
) : ShadowConnectionServiceHybrid.Peer {
  private val thread =
      Executors.newSingleThreadExecutor { Thread(it, "session_jni").apply { isDaemon = true } }
  private val sessionListeners = ConcurrentHashMap<Int, ISessionEventListener>()
  private val mediaListeners = ConcurrentHashMap<Int, MediaListener>()

  private var connection: Connection? = null
  private var channel: LocalChannel? = null
  @Volatile private var connected = false
  @Volatile private var streaming = false
  private var connectCallback: ISessionLifecycleCallback? = null
  private var startCallback: ISessionLifecycleCallback? = null
  private var pauseCallback: ISessionLifecycleCallback? = null
  private var stopCallbacks = mutableListOf<ISessionLifecycleCallback>()
  private var permissionDenied = false
  private var nonce = 0

  // Link messages split over several chunks, keyed by link type and sequence
  private val pendingChunks = HashMap<Int, ByteArrayOutputStream>()
  private val photo = ByteArrayOutputStream()

  init {
    ShadowConnectionServiceHybrid.of(connectionService)?.peer = this
  }

  fun isConnected() = connected

  fun isStreaming() = streaming

  fun addSessionEventListener(listener: ISessionEventListener, id: Int) {
    sessionListeners[id] = listener
  }

  fun removeSessionEventListener(id: Int) {
    sessionListeners.remove(id)
  }

  fun addMediaListener(listener: MediaListener, id: Int) {
    mediaListeners[id] = listener
  }

  fun removeMediaListener(id: Int) {
    mediaListeners.remove(id)
  }

  fun connect(callback: ISessionLifecycleCallback) = post {
    if (connected) {
      callback.onComplete(OK)
      return@post
    }
    connectCallback = callback
    connectionService.prepare()
  }

  fun start(sessionId: String, callback: ISessionLifecycleCallback) = post {
    if (!connected) {
      callback.onComplete(FAILED)
      return@post
    }
    startCallback = callback
    // The stream is configured again first, so the glasses judge it (and its permission) anew.
    configureStreams()
    val video = configs.videoConfig
    sendLink(
        LinkMessageType.VideoToSource.ordinal,
        VideoStreamControlMessage.newBuilder()
            .setStreamId(VIDEO_STREAM_ID)
            .setStartRequest(
                VideoStreamControlMessage.getDefaultInstance()
                    .startRequest
                    .toBuilder()
                    .setPreferredWidth(video.width)
                    .setPreferredHeight(video.height)
                    .setPreferredFps(video.frameRate))
            .build()
            .toByteArray())
    sendControl(ControlStreamAction.CONTROL_STREAM_ACTION_START)
    Log.d(TAG, "start requested for $sessionId")
  }

  fun pause(callback: ISessionLifecycleCallback) = post {
    if (!streaming) {
      callback.onComplete(OK)
      return@post
    }
    pauseCallback = callback
    sendControl(ControlStreamAction.CONTROL_STREAM_ACTION_STOP)
  }

  fun stop(callback: ISessionLifecycleCallback) = post {
    if (connection == null && !connected) {
      callback.onComplete(OK)
      return@post
    }
    stopCallbacks.add(callback)
    connectionService.stop()
  }

  fun capturePhoto(): Boolean {
    if (!connected) return false
    post {
      sendCoordination(
          MessageType.MESSAGE_TYPE_USER_EVENT_NOTIFICATION,
          UserEventNotification.newBuilder()
              .setUserEvent(UserEventType.UnknownUserEvent)
              .setUserEventAction(UserEventAction.USER_EVENT_ACTION_REQUEST_PHOTO_CAPTURE)
              .build()
              .toByteArray())
    }
    return true
  }

  // Connection events from ConnectionServiceHybrid's native part

  override fun onConnectionOpened(connection: Connection) = post {
    // The link may report itself ready more than once (e.g. MEDIUM then HIGH); one channel serves.
    if (this.connection === connection && channel?.closed == false) return@post
    this.connection = connection
    val opened = connection.openChannel(SERVICE_ID)
    channel = opened
    LocalChannelHelper.setOnReceived(opened) { type, buffer ->
      val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
      post { onReceived(type, bytes) }
    }
    LocalChannelHelper.setOnClosed(opened) { post { if (channel === opened) channelLost() } }
    LocalChannelHelper.setOnError(opened) { code -> Log.w(TAG, "channel error $code") }
    val nodeId = ByteBuffer.allocateDirect(4).putInt(LOCAL_NODE_ID).flip() as ByteBuffer
    send(TypedBuffer(REGISTRATION, nodeId))
  }

  override fun onConnectionClosed(connection: Connection, errorCode: Int) = post {
    if (this.connection === connection) channelLost()
  }

  override fun onLinkTransportSwitched(transportType: Int) = post {
    sessionListeners.values.forEach { it.onLinkTransportSwitched(transportType) }
  }

  override fun onPrepareComplete(errorCode: Int) = post {
    if (errorCode != OK) connectCallback?.let {
      connectCallback = null
      it.onComplete(errorCode)
    }
  }

  override fun onStopComplete(errorCode: Int) = post {
    channelLost()
    stopCallbacks.forEach { it.onComplete(errorCode) }
    stopCallbacks.clear()
  }

  private fun channelLost() {
    val wasConnected = connected || connection != null
    val streamActive = streaming
    channel?.close()
    channel = null
    connection = null
    connected = false
    streaming = false
    pendingChunks.clear()
    if (wasConnected) sessionListeners.values.forEach { it.onDisconnected(streamActive) }
  }

  // Glasses to phone

  private fun onReceived(type: Int, bytes: ByteArray) {
    when (type) {
      REGISTRATION -> sendSessionSettings()
      REGULAR -> onLinkChunk(ByteBuffer.wrap(bytes))
      else -> Log.w(TAG, "unknown buffer type $type")
    }
  }

  private fun onLinkChunk(buffer: ByteBuffer) {
    if (buffer.remaining() < 4) return
    val transport = buffer.get().toInt() and 0xFF
    val warpType = buffer.get().toInt() and 0xFF
    val seq = buffer.get().toInt() and 0xFF
    val chunksRemaining = buffer.get().toInt() and 0xFF
    val chunked = transport and 0x02 != 0
    val initial = transport and 0x01 != 0
    val key = warpType shl 8 or seq
    if (!chunked && chunksRemaining == 0) {
      onLinkMessage(warpType, buffer)
      return
    }
    val parts = if (initial) ByteArrayOutputStream().also { pendingChunks[key] = it } else pendingChunks[key]
    if (parts == null) return
    parts.write(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
    if (chunksRemaining == 0) {
      pendingChunks.remove(key)
      onLinkMessage(warpType, ByteBuffer.wrap(parts.toByteArray()))
    }
  }

  private fun onLinkMessage(warpType: Int, payload: ByteBuffer) {
    when (warpType) {
      LinkMessageType.Coordination.ordinal -> {
        val message = CoordinationMessage.parseFrom(payload)
        onCoordination(message.type, message.payload)
      }
      LinkMessageType.VideoToSink.ordinal -> onVideoToSink(payload)
      else -> Log.d(TAG, "link message $warpType ignored")
    }
  }

  /** The RTP clock rate the glasses announce for video; 90 kHz until they do. */
  private var videoClockRateHz = 90_000

  private fun onVideoToSink(buffer: ByteBuffer) {
    buffer.order(ByteOrder.BIG_ENDIAN)
    buffer.short // stream id
    val mediaType = buffer.get().toInt() and 0xFF
    buffer.get() // media sequence
    when (mediaType) {
      MEDIA_RTP -> {
        buffer.position(buffer.position() + 4)
        val timestamp = buffer.int.toLong() and 0xFFFFFFFFL
        buffer.int // ssrc
        val frame = ByteBuffer.allocateDirect(buffer.remaining()).put(buffer).flip() as ByteBuffer
        val data = FrameData(frame, timestamp * 1_000_000 / videoClockRateHz, containsIdr(frame))
        mediaListeners.values.forEach { it.onVideoFrame(data.copy(buffer = frame.duplicate())) }
      }
      MEDIA_VIDEO_STATUS -> {
        val info = VideoStreamStatusMessage.parseFrom(buffer).info
        if (info.rtpInfo.clockrateHz > 0) videoClockRateHz = info.rtpInfo.clockrateHz
        val video = configs.videoConfig.copy(width = info.width, height = info.height)
        mediaListeners.values.forEach { it.onVideoConfigUpdate(video) }
      }
    }
  }

  private fun onCoordination(type: Int, payload: ByteString) {
    when (type) {
      MessageType.MESSAGE_TYPE_SESSION_SETTINGS.ordinal -> configureStreams()
      MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE.ordinal -> {
        val error = ConfigureVideoStreamResponse.parseFrom(payload).error
        permissionDenied = error.reason.contains("permission", ignoreCase = true)
        if (!connected) {
          connected = true
          sessionListeners.values.forEach { it.onConnected() }
          connectCallback?.onComplete(OK)
          connectCallback = null
        }
      }
      MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal -> {
        val code = ControlStreamResponse.parseFrom(payload).error.code
        startCallback?.let { callback ->
          startCallback = null
          if (code == ErrorCode.ERROR_CODE_SUCCESS) {
            streaming = true
            sessionListeners.values.forEach { it.onStreamStarted() }
            callback.onComplete(OK)
          } else {
            val error = startError(code)
            sessionListeners.values.forEach { it.onErrorEvent(ErrorEvent(error)) }
            callback.onComplete(error)
          }
          return
        }
        pauseCallback?.let { callback ->
          pauseCallback = null
          streaming = false
          sessionListeners.values.forEach { it.onStreamPaused(false) }
          callback.onComplete(OK)
        }
      }
      MessageType.MESSAGE_TYPE_CONTROL_STREAM_STOPPED.ordinal -> {
        streaming = false
        val reason = stoppedReason(ControlStreamStopped.parseFrom(payload).reason.name)
        sessionListeners.values.forEach {
          it.onStreamStoppedEvent(StreamStoppedEvent(reason))
          it.onStreamPaused(true)
        }
      }
      MessageType.MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST.ordinal -> {
        val request = CodecConfigurationUpdateRequest.parseFrom(payload)
        if (request.type == CodecType.CODEC_TYPE_VIDEO) {
          val config = request.config.toByteArray()
          mediaListeners.values.forEach {
            it.onVideoCodec(ByteBuffer.allocateDirect(config.size).put(config).flip() as ByteBuffer)
          }
        }
      }
      MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER.ordinal -> payload.writeTo(photo)
      MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER_END.ordinal -> {
        payload.writeTo(photo)
        val bytes = photo.toByteArray()
        photo.reset()
        mediaListeners.values.forEach {
          it.onPhotoData(ByteBuffer.allocateDirect(bytes.size).put(bytes).flip() as ByteBuffer)
        }
      }
      else -> Log.d(TAG, "coordination message $type ignored")
    }
  }

  // Phone to glasses

  private fun sendSessionSettings() {
    sendCoordination(
        MessageType.MESSAGE_TYPE_SESSION_SETTINGS,
        SessionSettings.newBuilder()
            .setTimerSettings(
                TimerSettings.newBuilder().setInactivityTimerSec(configs.inactivtiyTimerSec))
            .setOverrideSettings(
                OverrideSettings.newBuilder()
                    .setAllowFrameCapture(configs.allowFrameCapture)
                    .setBypassDonCheck(!configs.doffCheckEnabled))
            .setApplicationName(configs.applicationNameType)
            .setSupportedVersions(SupportedVersions.newBuilder().setMinVersion(1).setMaxVersion(1))
            .build()
            .toByteArray())
  }

  private fun configureStreams() {
    val video = configs.videoConfig
    sendCoordination(
        MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST,
        ConfigureVideoStreamRequest.newBuilder()
            .setEnabled(true)
            .setConfig(
                com.meta.media.stream.proto.VideoConfig.newBuilder()
                    .setMime(if (video.codec == VideoCodec.HEVC) "video/hevc" else "video/avc")
                    .setWidth(video.width)
                    .setHeight(video.height)
                    .setBitrate(video.bitrateBps)
                    .setFrameRate(video.frameRate)
                    .setIFrameInterval(video.iFrameIntervalSec))
            .build()
            .toByteArray())
  }

  private fun sendControl(action: ControlStreamAction) {
    sendCoordination(
        MessageType.MESSAGE_TYPE_CONTROL_STREAM_REQUEST,
        ControlStreamRequest.newBuilder().setNonce(++nonce).setAction(action).build().toByteArray())
  }

  private fun sendCoordination(type: MessageType, payload: ByteArray) {
    sendLink(
        LinkMessageType.Coordination.ordinal,
        CoordinationMessage.newBuilder()
            .setType(type.ordinal)
            .setPayload(ByteString.copyFrom(payload))
            .build()
            .toByteArray())
  }

  /** One link message in as many chunks as the glasses' link MTU takes. */
  private fun sendLink(warpType: Int, payload: ByteArray) {
    val seq = linkSeq.getAndIncrement().toInt() and 0xFF
    val room = MTU - 4
    val chunks = maxOf(1, (payload.size + room - 1) / room)
    for (i in 0 until chunks) {
      val from = i * room
      val size = minOf(room, payload.size - from)
      val transport = (WARP_VERSION shl 4) or ((if (chunks > 1) 1 else 0) shl 1) or (if (i == 0) 1 else 0)
      val buffer = ByteBuffer.allocateDirect(4 + size)
      buffer.put(transport.toByte()).put(warpType.toByte()).put(seq.toByte())
      buffer.put((chunks - i - 1).toByte()).put(payload, from, size).flip()
      send(TypedBuffer(REGULAR, buffer))
    }
  }

  private fun send(buffer: TypedBuffer) {
    try {
      channel?.send(buffer)
    } catch (e: Exception) {
      Log.w(TAG, "send failed", e)
    }
  }

  private fun startError(code: ErrorCode): Int =
      when {
        permissionDenied -> PERMISSION_DENIED
        code == ErrorCode.ERROR_CODE_DOFF -> SessionStartErrorReason.DOFF
        else -> ErrorReason.INTERNAL_ERROR
      }

  private fun post(block: () -> Unit) {
    thread.execute {
      try {
        block()
      } catch (e: Exception) {
        Log.e(TAG, "session_jni task failed", e)
      }
    }
  }

  companion object {
    private const val TAG = "session_jni"
    private const val SERVICE_ID = 51350
    private const val REGULAR = 0
    private const val REGISTRATION = 0xCEFA
    private const val LOCAL_NODE_ID = 2
    private const val WARP_VERSION = 1
    private const val MTU = 900
    private const val MEDIA_RTP = 0
    private const val MEDIA_VIDEO_STATUS = 2
    private const val VIDEO_STREAM_ID = 0x75
    private const val OK = 0
    private const val FAILED = 1
    /** Start refused for the camera permission; EventListenerAdapter reads 9 as such. */
    private const val PERMISSION_DENIED = 9
    private val linkSeq = AtomicLong()

    private val handles = ConcurrentHashMap<Long, NativeSession>()
    private val nextHandle = AtomicLong(1)

    fun register(session: NativeSession): Long =
        nextHandle.getAndIncrement().also { handles[it] = session }

    fun of(handle: Long): NativeSession? = handles[handle]

    fun release(handle: Long) {
      handles.remove(handle)
    }

    /** Glasses stop reasons (media.stream.proto) to the session's StreamStoppedReason. */
    private fun stoppedReason(name: String): Int =
        when (name.removePrefix("STREAM_STOPPED_REASON_")) {
          "USER_INITIATED", "CLIENT_INITIATED" -> Reason.USER_INITIATED
          "INACTIVITY" -> Reason.INACTIVITY
          "DOFF" -> Reason.DOFF
          "CLOSE_ARMS" -> Reason.CLOSE_ARMS
          "TAMPER_DETECTED" -> Reason.TAMPER_DETECTED
          "HARDWARE_TOGGLE" -> Reason.HARDWARE_TOGGLE
          "PEAK_POWER_INTERRUPT" -> Reason.PEAK_POWER
          "SYSTEM_SHUTDOWN" -> Reason.SYSTEM_SHUTDOWN
          "BATTERY_LOW" -> Reason.BATTERY_LOW
          "THERMAL_THRESHOLD" -> Reason.THERMAL_THRESHOLD
          "CAMERA_FAILURE" -> Reason.CAMERA_FAILURE
          "AUDIO_FAILURE" -> Reason.AUDIO_FAILURE
          "SYSTEM_PREEMPT" -> Reason.SYSTEM_PREEMPT
          "MOBILE_STREAM_ERROR" -> Reason.MOBILE_STREAM_ERROR
          "USER_PAUSE" -> Reason.USER_PAUSE
          "SYSTEM_SHUTDOWN_BATTERY" -> Reason.SYSTEM_SHUTDOWN_BATTERY
          "VERSION_NOT_SUPPORTED" -> Reason.VERSION_NOT_SUPPORTED
          else -> Reason.UNKNOWN
        }

    /** Whether an Annex-B frame holds an IDR slice (H.264 type 5, HEVC types 16 to 21). */
    private fun containsIdr(frame: ByteBuffer): Boolean {
      for (i in frame.position() until frame.limit() - 3) {
        if (frame.get(i).toInt() == 0 && frame.get(i + 1).toInt() == 0 && frame.get(i + 2).toInt() == 1) {
          val header = frame.get(i + 3).toInt() and 0xFF
          if (header and 0x1F == 5 || (header shr 1) and 0x3F in 16..21) return true
        }
      }
      return false
    }
  }
}

/*
 * Manages one streaming session with a linked device, from link-state monitoring through the media
 * byte stream. A state monitor registered in onEnter opens channel 28 and sends init and start
 * messages once the link reaches MEDIUM or HIGH. The connect response then opens channel 51350,
 * where session settings and audio and video configuration are sent. Media arrives in chunks that
 * are gathered into per-type cast buffers. END messages pass them to handlers through
 * messageContext, which feeds the decoders held in the shared streamingStateData. onExit sends a
 * stop request, waits up to DISCONNECT_TIMEOUT for the reply, and then cleanUp releases every
 * channel, lease and buffer and emits Disconnected.
 */
package com.meta.wearable.dat.camera.internal

import android.os.SystemClock
import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.ProtocolException
import com.facebook.wearable.datax.TypedBuffer
import com.meta.media.stream.proto.ApplicationType
import com.meta.media.stream.proto.AudioCodecProfile
import com.meta.media.stream.proto.AudioConfig
import com.meta.media.stream.proto.ConfigureAudioStreamRequest
import com.meta.media.stream.proto.ConfigureVideoStreamRequest
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_AUDIO_CAST_BUFFER
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_AUDIO_CAST_BUFFER_END
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CONTROL_STREAM_RESPONSE
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_CONTROL_STREAM_STOPPED
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_PHOTO_CAST_BUFFER_END
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_SESSION_SETTINGS
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_STREAM_TELEMETRY_EVENT
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_SUPPORTED_CONFIGURATION_UPDATE_REQUEST
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_USER_EVENT_NOTIFICATION
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_VIDEO_CAST_BUFFER
import com.meta.media.stream.proto.MessageType.MESSAGE_TYPE_VIDEO_CAST_BUFFER_END
import com.meta.media.stream.proto.OverrideSettings
import com.meta.media.stream.proto.SessionSettings
import com.meta.media.stream.proto.SupportedVersions
import com.meta.media.stream.proto.TimerSettings
import com.meta.media.stream.proto.VideoConfig
import com.meta.media.stream.proto.StreamingLifecycleEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDevice
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.dat.camera.internal.events.ErrorEvent
import com.meta.wearable.dat.camera.internal.events.LifecycleEvent
import com.meta.wearable.dat.camera.internal.mediahandlers.AudioCastBufferEndHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.CodecConfigurationUpdateHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.ConfigureAudioStreamResponseHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.ConfigureVideoStreamResponseHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.ControlStreamResponseHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.MediaMessageContext
import com.meta.wearable.dat.camera.internal.mediahandlers.MediaMessageHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.PhotoCastBufferEndHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.SNAPPConnectResponseHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.SNAPPMessageContext
import com.meta.wearable.dat.camera.internal.mediahandlers.SNAPPStopResponseHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.SessionSettingsHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.StreamTelemetryEventHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.UserEventNotificationHandler
import com.meta.wearable.dat.camera.internal.mediahandlers.VideoStreamHandler
import com.lorletix.snappmanager.CompanionDeviceAppIDOuterClass.CompanionDeviceAppID
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStartApp
import com.lorletix.snappmanager.CompanionDeviceAppLifecycle.CompanionDeviceStopApp
import com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceInit
import com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceSubscriptions
import com.lorletix.snappmanager.CompanionDeviceMessageTypeOuterClass.CompanionDeviceMessageType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State responsible for connecting to the Media Streaming service on a device, exchanging messages
 * with it, and handling the media stream.
 */
internal class ConnectionState(
    private val stateStrategy: StreamingStateStrategy,
    private val device: LinkedDevice,
) : State {
  /**
   * Link-state subscription created in onEnter; it drives handleDeviceConnected and
   * handleDeviceDisconnected, and cleanUp disposes it.
   */
  private var stateMonitor: Subscription? = null

  /**
   * Channel 28, opened by handleDeviceConnected and reset to null by its own onClosed callback or
   * by cleanUp; a non-closed value makes later connect callbacks return early.
   */
  private var snAppChannel: LocalChannel? = null
  /**
   * The lease at level 1 is taken in onEnter and the one at level 2 after the media channel opens;
   * cleanUp disposes both.
   */
  private var mediumLinkLease: Subscription? = null
  private var highLinkLease: Subscription? = null

  /**
   * Accumulators for chunked media; each stays null unless initializeCastBuffers allocated it, and
   * a null accumulator makes appendToBuffer drop incoming chunks for that type.
   */
  private var audioCastBuffer: ByteBuffer? = null
  private var videoCastBuffer: ByteBuffer? = null
  private var photoCastBuffer: ByteBuffer? = null

  /**
   * Zero in both fields means no version information has arrived yet; receivedDeviceCanonicals
   * relies on that.
   */
  internal var deviceMinVersion: Int = 0
  internal var deviceMaxVersion: Int = 0
  private var streamingStateData: StreamingStateData? = null

  /**
   * Set by the first onExit caller and cleared again at the end of cleanUp; during exit it
   * suppresses reconnects and the expected ServiceLost error.
   */
  internal val connectionStateExitInitiated = AtomicBoolean(false)
  /**
   * Created before the stop request goes out, so a shutdown response always finds a future to
   * complete.
   */
  private var appManagerShutdownFuture: CompletableFuture<String>? = null
  /**
   * Replaced with a fresh instance on each media channel connect, so timestamps are rebased per
   * connection; it is null before that and after cleanUp, and the PTS adjusters then return null.
   */
  internal var presentationTimeAdjuster: PresentationTimeAdjuster? = null

  /**
   * Keyed by enum ordinal because the wire type in TypedBuffer is compared as an Int; types
   * missing here fall through to the when in handleMediaStreamChannelOnReceived.
   */
  private val mediaMessageHandlers: Map<Int, MediaMessageHandler> by
      lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_RESPONSE.ordinal to
                ConfigureAudioStreamResponseHandler(),
            MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_RESPONSE.ordinal to
                ConfigureVideoStreamResponseHandler(),
            MESSAGE_TYPE_CODEC_CONFIGURATION_UPDATE_REQUEST.ordinal to
                CodecConfigurationUpdateHandler(),
            MESSAGE_TYPE_CONTROL_STREAM_RESPONSE.ordinal to ControlStreamResponseHandler(),
            MESSAGE_TYPE_USER_EVENT_NOTIFICATION.ordinal to UserEventNotificationHandler(),
            MESSAGE_TYPE_SESSION_SETTINGS.ordinal to SessionSettingsHandler(),
            MESSAGE_TYPE_STREAM_TELEMETRY_EVENT.ordinal to
                StreamTelemetryEventHandler { receivedDeviceCanonicals() },
        )
      }

  /**
   * These handlers are called directly for END and stop messages instead of through the map,
   * because they need the assembled buffer rather than the raw message.
   */
  private val audioCastBufferEndHandler = AudioCastBufferEndHandler()
  private val videoStreamHandler = VideoStreamHandler()
  private val photoCastBufferEndHandler = PhotoCastBufferEndHandler()
  private val snappConnectResponseHandler = SNAPPConnectResponseHandler()
  private val snappStopResponseHandler = SNAPPStopResponseHandler()

  /**
   * Bridge passed to every media handler; each call goes through streamingStateData, so it does
   * nothing when that data or its decoder is absent.
   */
  private val messageContext by
      lazy(LazyThreadSafetyMode.NONE) {
        object : MediaMessageContext {
          override fun enqueueVideoFrame(buffer: ByteBuffer, presentationTimeUs: Long) {
            streamingStateData?.videoDecoder?.enqueue(buffer, presentationTimeUs)
          }

          override fun enqueueVideoCodec(buffer: ByteBuffer) {
            streamingStateData?.videoDecoder?.enqueue(buffer)
          }

          override fun enqueueAudioFrame(buffer: ByteBuffer, presentationTimeUs: Long) {
            streamingStateData?.audioDecoder?.enqueue(false, buffer, presentationTimeUs)
          }

          override fun enqueueAudioCodec(isConfig: Boolean, buffer: ByteBuffer) {
            streamingStateData?.audioDecoder?.enqueue(isConfig, buffer)
          }

          override val stateStrategy
            get() = this@ConnectionState.stateStrategy

          override val streamingStateData
            get() = this@ConnectionState.streamingStateData

          override val ignoreTrailingMediaData: Boolean
            get() = streamingStateData?.ignoreTrailingMediaData ?: false

          override fun onVideoFrame(presentationTimeUs: Long) {
            streamingStateData?.abrHandler?.onVideoFrame(presentationTimeUs)
          }

          /**
           * Marks the shared state as actively streaming and asks the TTS delegate to announce the
           * lifecycle event over the media stream channel.
           */
          override fun onStreamingStarted() {
            streamingStateData?.apply {
              streamingActive = true
              ttsDelegate?.announceTTS(
                  mediaStreamChannel,
                  StreamingLifecycleEvent.TOGGLE_TO_SG_WHILE_LIVE)
            }
          }

          /**
           * The device's version range is stored before sendConnectedEvent, because
           * validateVersionInfo reads these fields.
           */
          override fun onVersionInfoReceived(minVersion: Int, maxVersion: Int) {
            this@ConnectionState.deviceMinVersion = minVersion
            this@ConnectionState.deviceMaxVersion = maxVersion
            this@ConnectionState.sendConnectedEvent()
          }

          /**
           * Null when no adjuster exists, for example after cleanUp; otherwise it returns the
           * timestamp rebased onto the elapsed-realtime clock.
           */
          override fun adjustVideoPts(presentationTimeUs: Long): Long? =
              presentationTimeAdjuster?.adjustVideoPts(presentationTimeUs)

          override fun adjustAudioPts(presentationTimeUs: Long): Long? =
              presentationTimeAdjuster?.adjustAudioPts(presentationTimeUs)
        }
      }

  /**
   * Context for the channel 28 response handlers: a connect success opens the media channel, and a
   * shutdown response unblocks onExit.
   */
  private val snappMessageContext: SNAPPMessageContext by
      lazy(LazyThreadSafetyMode.NONE) {
        object : SNAPPMessageContext {
          override fun onConnectSuccess() {
            this@ConnectionState.connectMediaStreamChannel()
          }

          override fun onShutdownResponse(errorCodeName: String) {
            appManagerShutdownFuture?.complete(errorCodeName)
          }

          override val connectionStateExitInitiated: Boolean
            get() = this@ConnectionState.connectionStateExitInitiated.get()

          override val stateStrategy
            get() = this@ConnectionState.stateStrategy
        }
      }

  /**
   * With no shared state data the method returns before monitoring starts, so nothing connects in
   * that case.
   */
  override fun onEnter() {
    val streamingStateData = stateStrategy.sharedStateData
    if (streamingStateData == null) {
      BLog.d(TAG, "onEnter: StreamingSharedStateData is null")
      return
    }
    this.streamingStateData = streamingStateData
    // The callback may fire repeatedly; MEDIUM and HIGH count as connected, and every other state
    // counts as disconnected. The reason is logged here and passed on.
    stateMonitor =
        device.monitorState { linkState, reason ->
          BLog.d(
              TAG,
              "monitorState: stateChanged: $linkState for reason $reason. " +
                  "device uuid: ${device.metadata.deviceUUID}")

          when (linkState) {
            LinkState.MEDIUM,
            LinkState.HIGH -> {
              handleDeviceConnected()
            }
            LinkState.LOW,
            LinkState.CONNECTING,
            LinkState.CONNECTING_UNSURE,
            LinkState.DISCONNECTED,
            LinkState.REMOVED -> {
              handleDeviceDisconnected(reason)
            }
          }
        }
    // This lease is requested right after monitoring starts, without waiting for any link state.
    mediumLinkLease =
        device.createLinkLease(1, LEASE_ATTRIBUTION) { leaseState ->
          BLog.d(TAG, "created MEDIUM LinkLease: linkStateChanged: $leaseState")
        }
  }

  /**
   * Blocks the calling thread for up to DISCONNECT_TIMEOUT ms while it waits for the device to
   * confirm shutdown.
   */
  override fun onExit() {
    BLog.d(TAG, "onExit")
    // Only one thread should initiate the exit process and close the connection state.
    if (connectionStateExitInitiated.compareAndSet(false, true)) {
      // When no app ID or channel exists, no stop message is sent, and the get below waits out the
      // full timeout.
      appManagerShutdownFuture = CompletableFuture<String>()
      sendStopSignalToAppManager()
      // A timeout or interruption lands in onFailure; both paths run cleanUp, so resources are
      // released either way.
      runCatching { appManagerShutdownFuture?.get(DISCONNECT_TIMEOUT, TimeUnit.MILLISECONDS) }
          .onFailure {
            BLog.d(TAG, "Mediastreaming device service shut down timed out.")
            cleanUp()
          }
          .onSuccess { result ->
            BLog.d(TAG, "Received mediastreaming device service shut down response: $result")
            cleanUp()
          }
    }
  }

  /**
   * Tear-down order: buffers first, then both channels, then leases and the monitor. The exit flag
   * is reset so a later onExit can run, and Disconnected is emitted last.
   */
  private fun cleanUp() {
    BLog.d(TAG, "cleanUp")
    audioCastBuffer?.clear()
    audioCastBuffer = null
    videoCastBuffer?.clear()
    videoCastBuffer = null
    photoCastBuffer?.clear()
    photoCastBuffer = null
    // close() may throw on an already-failed channel; runCatching keeps the rest of the tear-down
    // going.
    runCatching { streamingStateData?.mediaStreamChannel?.close() }
    streamingStateData?.mediaStreamChannel = null
    runCatching { snAppChannel?.close() }
    snAppChannel = null
    presentationTimeAdjuster = null
    mediumLinkLease?.dispose()
    mediumLinkLease = null
    highLinkLease?.dispose()
    highLinkLease = null
    stateMonitor?.dispose()
    stateMonitor = null
    connectionStateExitInitiated.set(false)
    stateStrategy.sendEvent(LifecycleEvent.Disconnected)
  }

  /**
   * A null payload is ignored, and each type keeps its own accumulator, so interleaved audio,
   * video and photo chunks don't mix.
   */
  private fun appendMediaData(mediaType: MediaType, incomingBuffer: ByteBuffer?) {
    if (incomingBuffer == null) return
    when (mediaType) {
      MediaType.AUDIO -> audioCastBuffer = appendToBuffer(audioCastBuffer, incomingBuffer)
      MediaType.VIDEO -> videoCastBuffer = appendToBuffer(videoCastBuffer, incomingBuffer)
      MediaType.PHOTO -> photoCastBuffer = appendToBuffer(photoCastBuffer, incomingBuffer)
    }
  }

  /**
   * Only enabled media types get a buffer; the sizes are starting capacities, and larger messages
   * grow them through allocAndPut.
   */
  internal fun initializeCastBuffers() {
    streamingStateData?.apply {
      if (audioEnabled) {
        audioCastBuffer = ByteBuffer.allocateDirect(MAX_AUDIO_CHUNK_SIZE)
      }
      if (videoEnabled) {
        videoCastBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_CHUNK_SIZE)
      }
      if (photoCaptureEnabled) {
        photoCastBuffer = ByteBuffer.allocateDirect(MAX_PHOTO_CHUNK_SIZE)
      }
    }
  }

  /**
   * When the chunk fits, it is written in place; otherwise a larger buffer is returned, and the
   * caller must store that result in place of the old field.
   */
  private fun appendToBuffer(destBuffer: ByteBuffer?, data: ByteBuffer): ByteBuffer? {
    if (destBuffer == null) return null
    if (destBuffer.remaining() >= data.remaining()) {
      destBuffer.put(data)
      return destBuffer
    }
    return allocAndPut(destBuffer, data)
  }

  /**
   * Runs on the connect response. The channel must be stored in mediaStreamChannel before the
   * configure calls, because each of them sends through that field.
   */
  private fun connectMediaStreamChannel() {
    BLog.d(TAG, "Creating connection to mediaStreamChannel")
    streamingStateData?.apply {
      val channel = device.connection.openChannel(51350)
      channel.setOnReceived { handleMediaStreamChannelOnReceived(it) }
      channel.setOnError { handleMediaStreamChannelOnError(it) }
      channel.setOnClosed {
        BLog.d(TAG, "connectMediaStreamChannel: channel.onClosed")
        streamingStateData?.mediaStreamChannel = null
      }
      // The error and close callbacks are attached before the channel is published, so no event
      // arrives without a handler.
      mediaStreamChannel = channel
    }
    // A fresh adjuster and fresh buffers here discard timing and partial data from any earlier
    // connection.
    presentationTimeAdjuster = PresentationTimeAdjuster()
    initializeCastBuffers()
    // Session settings go first so the device knows the timers and the supported version range
    // before it gets the stream configurations.
    configureSessionSettings()
    configureAudioStream()
    configureVideoStream()

    // The level 2 lease is requested only after the media channel is open and configured.
    highLinkLease =
        device.createLinkLease(2, LEASE_ATTRIBUTION) { leaseState ->
          BLog.d(TAG, "created HIGH LinkLease: linkStateChanged: $leaseState")
        }
  }

  /**
   * Called on each MEDIUM or HIGH state change, so it must stay idempotent.
   */
  private fun handleDeviceConnected() {
    BLog.d(
        TAG,
        "handleDeviceConnected: Creating connection to snAppChannel for ${device.metadata.deviceName}")
    // A still-open channel from an earlier callback is kept as is; opening a second one would
    // duplicate the init and start messages.
    if (snAppChannel?.closed == false) {
      BLog.d(
          TAG,
          "handleDeviceConnected: snAppChannel is already connected for ${device.metadata.deviceName}")
      return
    }
    // A link coming up during exit must not restart the app being stopped.
    if (connectionStateExitInitiated.get()) {
      BLog.d(TAG, "handleDeviceConnected: connectionState has initiated exit.")
      return
    }
    val channel = device.connection.openChannel(28)
    // The receive callback captures this channel, so responses are tied to the channel they
    // arrived on.
    channel.setOnReceived { handleSnAppChannelOnReceived(channel, it) }
    channel.setOnError { error: ProtocolException ->
      BLog.d(
          TAG,
          "handleDeviceConnected: channel.onError, identifier=${device.metadata.deviceName}",
          error)
      stateStrategy.sendEvent(
          ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
    }
    channel.setOnClosed {
      BLog.d(
          TAG,
          "handleDeviceConnected: channel.onClosed, identifier=${device.metadata.deviceName}")
      snAppChannel = null
    }
    // Init is sent before start on the new channel, and the connect response to start later opens
    // the media channel.
    snAppChannel = channel
    snAppChannel?.let {
      sendCompanionDeviceInitMessage(it)
      sendStartSignalToAppManager(it)
    }
  }

  /**
   * An error is raised only when a media stream channel exists, so link drops before streaming
   * began are silent. The reason is not used here.
   */
  private fun handleDeviceDisconnected(reason: ACDCReason) {
    streamingStateData?.mediaStreamChannel?.apply {
      stateStrategy.sendEvent(
          ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
    }
  }

  private fun handleSnAppChannelOnReceived(channel: LocalChannel, message: TypedBuffer) {
    BLog.d(
        TAG,
        "handleSnAppChannelOnReceived identifier=${device.metadata.deviceName} type=${message.type} forNumber=" +
            "${CompanionDeviceMessageType.forNumber(message.type)}")
    // forNumber yields null for unknown numbers; such messages match neither handler and are
    // ignored.
    when (CompanionDeviceMessageType.forNumber(message.type)) {
      snappConnectResponseHandler.messageType -> {
        snappConnectResponseHandler.handle(message, snappMessageContext)
        return
      }
      snappStopResponseHandler.messageType -> {
        snappStopResponseHandler.handle(message, snappMessageContext)
        return
      }
      else -> Unit
    }
  }

  /**
   * Telemetry can arrive before any version info; in that case the device is treated as supporting
   * exactly version 1, which passes validation against the DAT range of 1..1. If version info
   * already arrived, this does nothing.
   */
  private fun receivedDeviceCanonicals() {
    if (deviceMinVersion == 0 && deviceMaxVersion == 0) {
      BLog.d(
          TAG,
          "Received device canonicals event first. Assuming version 1 for device.",
      )
      deviceMinVersion = 1
      deviceMaxVersion = 1
      sendConnectedEvent()
    }
  }

  /**
   * With DAT 1..1: device 2..3 gives 1 < 2, an app update error and false; device 1..2 gives
   * compatible; device 0..0 fails both checks and gives a firmware error.
   */
  private fun validateVersionInfo(): Boolean {
    BLog.d(
        TAG,
        "Device minVersion: $deviceMinVersion, Device maxVersion: $deviceMaxVersion",
    )
    BLog.d(TAG, "DAT minVersion: $DAT_MIN_VERSION, DAT maxVersion: $DAT_MAX_VERSION")
    return when {
      // The device's minimum is above everything DAT supports, so the app side is too old.
      DAT_MAX_VERSION < deviceMinVersion -> {
        BLog.d(
            TAG,
            "Version incompatibility detected. DAT needs to be updated.",
        )
        stateStrategy.sendEvent(
            ErrorEvent.ConnectionError(ErrorEvent.ErrorID.INVALID_APP_VERSION))
        false
      }
      // This is reached only when the device's minimum is at most DAT_MAX_VERSION; an overlap also
      // needs the device's maximum to reach DAT_MIN_VERSION.
      DAT_MIN_VERSION <= deviceMaxVersion -> {
        BLog.d(TAG, "Device and DAT versions are compatible!")
        true
      }
      else -> {
        BLog.d(
            TAG,
            "Version incompatibility detected. Device needs to be updated.",
        )
        // The remaining case: the device's maximum is below DAT_MIN_VERSION, so the device is too
        // old.
        stateStrategy.sendEvent(
            ErrorEvent.ConnectionError(ErrorEvent.ErrorID.INVALID_FIRMWARE_VERSION))
        false
      }
    }
  }

  /**
   * Subscribes to DEVICE_STATE on the given channel; send failures are only logged, and the start
   * message is still sent afterwards.
   */
  private fun sendCompanionDeviceInitMessage(channel: LocalChannel?) {
    BLog.d(TAG, "sendCompanionDeviceInit: sending message")
    val data =
      CompanionDeviceInit.newBuilder()
        .addSubscriptions(CompanionDeviceSubscriptions.DEVICE_STATE)
        .build()
    channel?.let {
      try {
        it.send(TypedBuffer(1000, *data.toByteArray()))
      } catch (e: Exception) {
        BLog.d(TAG, "sendCompanionDeviceInit: Error sending message", e)
      }
    }
  }

  /**
   * Nothing is sent when mediaStreamAppId is null; a send failure is reported as
   * BLUETOOTH_CONNECTION_ERROR.
   */
  private fun sendStartSignalToAppManager(channel: LocalChannel) {
    BLog.d(TAG, "sendStartSignalToAppManager")
    streamingStateData?.mediaStreamAppId?.let { appID ->
      val data =
          CompanionDeviceStartApp.newBuilder()
              .setAppID(CompanionDeviceAppID.forNumber(appID))
              .build()
      val message = TypedBuffer(2000, *data.toByteArray())
      val result = runCatching { channel.send(message) }
      if (result.isFailure) {
        stateStrategy.sendEvent(
            ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
      }
    }
  }

  /**
   * Needs both an app ID and an open channel 28; without either, onExit waits for the timeout.
   */
  private fun sendStopSignalToAppManager() {
    BLog.d(TAG, "sendStopSignalToAppManager")
    streamingStateData?.mediaStreamAppId?.let { appID ->
      snAppChannel?.let { channel ->
        val data =
            CompanionDeviceStopApp.newBuilder()
                .setAppID(CompanionDeviceAppID.forNumber(appID))
                .build()
        val message = TypedBuffer(2002, *data.toByteArray())
        // Send failures are swallowed, because the timeout path in onExit cleans up anyway.
        runCatching {
          channel.send(message)
        }
      }
    }
  }

  /**
   * The enabled flag follows streamingStateData, and the config comes from the audioConfig getter,
   * which is rebuilt on each call.
   */
  private fun configureAudioStream() {
    BLog.d(TAG, "configureAudio")
    streamingStateData?.mediaStreamChannel?.apply {
      val data =
          ConfigureAudioStreamRequest.newBuilder()
              .setEnabled(streamingStateData?.audioEnabled == true)
              .setConfig(audioConfig)
              .build()
      // The wire type is the enum ordinal, matching how incoming messages are keyed.
      send(TypedBuffer(MESSAGE_TYPE_CONFIGURE_AUDIO_STREAM_REQUEST.ordinal, *data.toByteArray()))
    }
  }

  private fun configureVideoStream() {
    BLog.d(TAG, "configureVideo")
    streamingStateData?.mediaStreamChannel?.apply {
      val data =
          ConfigureVideoStreamRequest.newBuilder()
              .setEnabled(streamingStateData?.videoEnabled == true)
              .setConfig(videoConfig)
              .build()
      send(TypedBuffer(MESSAGE_TYPE_CONFIGURE_VIDEO_STREAM_REQUEST.ordinal, *data.toByteArray()))
    }
  }

  /**
   * The builders live outside the apply, so a message is still built when streamingStateData is
   * null; it is only sent when a media channel exists.
   */
  private fun configureSessionSettings() {
    BLog.d(TAG, "configureSessionSettings")
    val timerSettings = TimerSettings.newBuilder()
    val overrideSettings = OverrideSettings.newBuilder()
    val supportedVersions = SupportedVersions.newBuilder()
    streamingStateData?.apply {
      // Null timers are left unset instead of being sent as zero.
      doffTimerSec?.let { timerSettings.setDoffTimerSec(it) }
      inactiveTimerSec?.let { timerSettings.setInactivityTimerSec(it) }
      overrideSettings.setAllowFrameCapture(photoCaptureEnabled)
      // The bypass flag is always sent as true, whatever the shared state holds.
      overrideSettings.setBypassDonCheck(true)
      supportedVersions.setMinVersion(DAT_MIN_VERSION)
      supportedVersions.setMaxVersion(DAT_MAX_VERSION)
    }
    val data =
        SessionSettings.newBuilder()
            .setTimerSettings(timerSettings.build())
            .setOverrideSettings(overrideSettings.build())
            .setApplicationType(ApplicationType.APPLICATION_TYPE_UNKNOWN)
            .setApplicationName(streamingStateData?.applicationName)
            .setSupportedVersions(supportedVersions.build())
            .build()
    streamingStateData?.mediaStreamChannel?.apply {
      send(TypedBuffer(MESSAGE_TYPE_SESSION_SETTINGS.ordinal, *data.toByteArray()))
    }
  }

  /**
   * LifecycleEvent.Connected is emitted only for a compatible device; validateVersionInfo itself
   * emits the error otherwise.
   */
  private fun sendConnectedEvent() {
    if (validateVersionInfo()) {
      stateStrategy.sendEvent(LifecycleEvent.Connected)
    }
  }

  /**
   * During exit, ServiceLost is the expected result of the stop request and is only logged; every
   * other error becomes BLUETOOTH_CONNECTION_ERROR.
   */
  internal fun handleMediaStreamChannelOnError(exception: ProtocolException) {
    BLog.d(TAG, "handleMediaStreamChannelOnError")
    if (connectionStateExitInitiated.get() &&
        exception.error == com.facebook.wearable.datax.Error.ServiceLost) {
      BLog.d(TAG, "Requested SNAM to stop MSS, ignoring SERVICE_LOST error from MSS channel")
    } else {
      BLog.d(
          TAG,
          "MediaStreamingControl.onError: ${exception.message} ${exception.error} ${exception.stackTrace}")
      stateStrategy.sendEvent(
          ErrorEvent.ConnectionError(ErrorEvent.ErrorID.BLUETOOTH_CONNECTION_ERROR))
    }
  }

  /**
   * Lookup order: handler map first, then the chunked media types; anything else is logged and
   * dropped.
   */
  internal fun handleMediaStreamChannelOnReceived(message: TypedBuffer) {
    mediaMessageHandlers[message.type]?.let { handler ->
      BLog.d(TAG, "handleMediaStreamChannelOnReceived type: ${message.type}")
      handler.handle(message, messageContext)
      return
    }

    // Chunk messages are only appended; END messages append their own payload, deliver the whole
    // buffer, then clear it for reuse.
    when (message.type) {
      MESSAGE_TYPE_AUDIO_CAST_BUFFER.ordinal -> {
        appendMediaData(MediaType.AUDIO, message.bytes)
      }
      MESSAGE_TYPE_AUDIO_CAST_BUFFER_END.ordinal -> {
        BLog.d(
            TAG, "handleMediaStreamChannelOnReceived audio cast buffer end, type: ${message.type}")
        // The END message can carry the final chunk, so it is appended before the flip.
        appendMediaData(MediaType.AUDIO, message.bytes)
        audioCastBuffer?.apply {
          // flip sets limit to the bytes written and position to zero, so the handler reads
          // exactly the assembled message.
          flip()
          audioCastBufferEndHandler.handleAudioCastBufferEnd(this, messageContext)
        }
        // clear restores full capacity and position zero, keeping any size gained from allocAndPut
        // for the next message.
        audioCastBuffer?.clear()
      }
      MESSAGE_TYPE_VIDEO_CAST_BUFFER.ordinal -> {
        appendMediaData(MediaType.VIDEO, message.bytes)
      }
      MESSAGE_TYPE_VIDEO_CAST_BUFFER_END.ordinal -> {
        BLog.d(
            TAG, "handleMediaStreamChannelOnReceived video cast buffer end, type: ${message.type}")
        appendMediaData(MediaType.VIDEO, message.bytes)
        videoCastBuffer?.apply {
          flip()
          videoStreamHandler.handleVideoCastBufferEnd(this, messageContext)
        }

        videoCastBuffer?.clear()
      }
      MESSAGE_TYPE_PHOTO_CAST_BUFFER.ordinal -> {
        appendMediaData(MediaType.PHOTO, message.bytes)
      }
      MESSAGE_TYPE_PHOTO_CAST_BUFFER_END.ordinal -> {
        BLog.d(
            TAG, "handleMediaStreamChannelOnReceived photo cast buffer end, type: ${message.type}")
        appendMediaData(MediaType.PHOTO, message.bytes)
        photoCastBuffer?.apply {
          flip()
          photoCastBufferEndHandler.handlePhotoCastBufferEnd(this, messageContext)
        }
        photoCastBuffer?.clear()
      }
      MESSAGE_TYPE_CONTROL_STREAM_STOPPED.ordinal -> {
        BLog.d(
            TAG,
            "handleMediaStreamChannelOnReceived control stream stopped, type: ${message.type}")
        // A new handler instance is created for each stop notification instead of using the mapped
        // one.
        ControlStreamResponseHandler().handleStreamStopped(message, messageContext)
      }
      MESSAGE_TYPE_SUPPORTED_CONFIGURATION_UPDATE_REQUEST.ordinal -> {
        BLog.d(TAG, "Not yet implemented type: ${message.type}")
      }
      else -> {
        BLog.d(TAG, "Ignored message type: ${message.type}")
      }
    }
  }

  /**
   * Example: a 1024-byte buffer holding 1000 bytes plus a 100-byte chunk gives a 1124-byte buffer
   * with position at 1100. The old buffer is flipped, so only its written bytes are copied.
   */
  internal fun allocAndPut(buffer: ByteBuffer, incoming: ByteBuffer): ByteBuffer {
    // The sum of capacities always covers written bytes plus incoming remaining bytes, because
    // neither count can exceed its capacity.
    val newCapacity = buffer.capacity() + incoming.capacity()
    val newBuffer = ByteBuffer.allocateDirect(newCapacity)
    buffer.flip()
    newBuffer.put(buffer)
    newBuffer.put(incoming)
    return newBuffer
  }

  /**
   * Built fresh on each access from audioFormat; with no format, an empty config is sent.
   */
  internal val audioConfig: AudioConfig
    get() {
      BLog.d(TAG, "getAudioConfig")
      return AudioConfig.newBuilder()
          .apply {
            val audioFormat = streamingStateData?.audioFormat
            audioFormat?.let {
              setMime(it.codec.type)
              setSampleRateHz(it.sampleRate)
              setBitrateBps(it.bitRate)
              setNumberOfChannels(it.channelCount)
              // The profile is mapped by the ordinal of the local enum, so both enums must list
              // their values in the same order.
              setCodecProfile(AudioCodecProfile.forNumber(it.codecProfile.ordinal))
            }
          }
          .build()
    }

  /**
   * Format fields are set only when videoFormat exists; eisMode is applied on its own even without
   * a format.
   */
  internal val videoConfig: VideoConfig
    get() {
      BLog.d(TAG, "getVideoConfig")
      return VideoConfig.newBuilder()
          .apply {
            val videoFormat = streamingStateData?.videoFormat
            videoFormat?.let {
              setMime(it.codec.type)
              setWidth(it.width)
              setHeight(it.height)
              setBitrate(it.bitRate)
              setFrameRate(it.frameRate)
              setIFrameInterval(it.iFrameInterval)
            }
            streamingStateData?.eisMode?.let { setEisMode(it) }
          }
          .build()
    }

  /**
   * Selects which cast accumulator appendMediaData writes to.
   */
  private enum class MediaType {
    AUDIO,
    VIDEO,
    PHOTO,
  }

  /**
   * A payload plus a microsecond timestamp; the payload buffer is held as passed in, without a
   * copy.
   */
  class CastPacket(private val payload: ByteBuffer, var presentationTimeUs: Long = 0) {
    /**
     * Each access returns a new read-only view of the same bytes, so readers can't change the
     * payload or its position.
     */
    val data: ByteBuffer
      get() = payload.asReadOnlyBuffer()

    /** The wire form [deserialize] reads: an 8-byte little-endian timestamp, then the payload. */
    fun serialize(): ByteBuffer {
      // duplicate gives independent position and limit, so serializing leaves the payload readable
      // again.
      val body = payload.duplicate()
      // A 100-byte payload yields a 108-byte buffer: the timestamp occupies bytes 0 to 7, and flip
      // leaves position at 0 and limit at 108.
      return ByteBuffer.allocate(8 + body.remaining())
          .order(ByteOrder.LITTLE_ENDIAN)
          .putLong(presentationTimeUs)
          .put(body)
          .flip() as ByteBuffer
    }

    companion object {
      /**
       * Fewer than 8 readable bytes make getLong throw, and that is returned as a failed Result.
       */
      fun deserialize(bytes: ByteBuffer): Result<CastPacket> = runCatching {
        // This changes the byte order of the caller's buffer in place.
        bytes.order(ByteOrder.LITTLE_ENDIAN)
        val time = bytes.getLong()
        // After getLong the position is 8 past its start, so the packet wraps the remaining bytes
        // of the same buffer as its payload.
        CastPacket(bytes, time)
      }
    }
  }

  /**
   * Shared constants; DAT_MIN_VERSION and DAT_MAX_VERSION are both sent in session settings and
   * checked in validateVersionInfo.
   */
  private companion object {
    private const val TAG = "DAT:STREAM:ConnectionState"
    /**
     * In milliseconds; it bounds how long onExit blocks.
     */
    private const val DISCONNECT_TIMEOUT = 2000L
    // Minimum version of the DAT SDK. This is used to handle incompatibility with older firmware.
    private const val DAT_MIN_VERSION = 1
    private const val DAT_MAX_VERSION = 1
    // Attribution passed when creating link leases.
    private const val LEASE_ATTRIBUTION: Int = 1
    /**
     * These are starting capacities for the cast buffers, not limits; bigger messages grow the
     * buffers.
     */
    private const val MAX_AUDIO_CHUNK_SIZE = 1024
    private const val MAX_PHOTO_CHUNK_SIZE = 960
    private const val MAX_VIDEO_CHUNK_SIZE = 88064
  }

  /**
   * A timing adjuster that maps streaming PTS to a running clock base. It layers on top of
   * Streaming PTS to produce a new PTS. The code can already handle when PTS starts at 0. It can
   * also handle PTS starting at an arbitrary value. However, it cannot handle repeats or
   * discontinuities. If that situation is detected, reset() it.
   */
  class PresentationTimeAdjuster(private val clock: Clock = Clock()) {
    /**
     * Null until the first sample of each stream, so audio and video are each anchored to the
     * clock at their own first arrival.
     */
    private var videoDelta: Long? = null
    private var audioDelta: Long? = null

    /**
     * First call: pts 500 at clock 10,000,000 stores a delta of 9,999,500 and returns 10,000,000.
     * Next, pts 33,833 returns 10,033,333. The stored delta stays the same after the first call.
     */
    fun adjustVideoPts(presentationTimeUs: Long) =
        presentationTimeUs + (videoDelta ?: (clock.elapsedTimeUs - presentationTimeUs)).also {
          videoDelta = it
        }

    /**
     * Same rule as the video path, with a separate delta, so an offset between audio and video
     * sources is kept relative to each stream's first sample.
     */
    fun adjustAudioPts(presentationTimeUs: Long) =
        presentationTimeUs + (audioDelta ?: (clock.elapsedTimeUs - presentationTimeUs)).also {
          audioDelta = it
        }

    /**
     * Clears both anchors, so the next samples are rebased to the current clock.
     */
    fun reset() {
      videoDelta = null
      audioDelta = null
    }

    /** A source of time tracking that uses the elapsedRealtime clock source, in microseconds. */
    class Clock() {
      /**
       * Integer division truncates nanoseconds to microseconds; elapsedRealtime keeps counting
       * while the device sleeps.
       */
      val elapsedTimeUs: Long
        get() = SystemClock.elapsedRealtimeNanos() / 1000
    }
  }
}

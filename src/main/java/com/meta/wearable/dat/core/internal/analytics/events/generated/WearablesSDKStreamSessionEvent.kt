/*
 * Collects the fields of one stream-session analytics record and passes it to an Analytics sink.
 * Callers can chain the nullable setters on an event built inside this module. Or they can get a
 * Builder from the companion, set non-null values, and call Builder.log, which copies the set
 * fields into a new event and logs it. eventData wraps all ten fields, nulls included, in a
 * WearablesSDKStreamSessionEventData, while toMap keeps only the non-null fields under snake_case
 * keys. Nothing is validated, so an unset field stays null.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

/**
 * Each setter returns this same instance through apply, so calls can be chained, and passing null
 * clears a field that was set earlier.
 */
internal class WearablesSDKStreamSessionEvent internal constructor(
    internal val analytics: Analytics,
) : AnalyticsEvent<WearablesSDKStreamSessionEventData> {
  internal var audioCodec: String? = null
  public fun setAudioCodec(audioCodec: String?): WearablesSDKStreamSessionEvent = apply {
    this.audioCodec = audioCodec
  }

  internal var deviceIdentifier: String? = null
  public fun setDeviceIdentifier(deviceIdentifier: String?): WearablesSDKStreamSessionEvent =
      apply {
        this.deviceIdentifier = deviceIdentifier
      }

  internal var deviceSocBuildVersion: String? = null
  public fun setDeviceSocBuildVersion(
      deviceSocBuildVersion: String?
  ): WearablesSDKStreamSessionEvent = apply { this.deviceSocBuildVersion = deviceSocBuildVersion }

  /**
   * This is the only numeric field, and it is stored with no range check, so zero or negative
   * values pass through unchanged.
   */
  internal var durationSeconds: Int? = null
  public fun setDurationSeconds(durationSeconds: Int?): WearablesSDKStreamSessionEvent = apply {
    this.durationSeconds = durationSeconds
  }

  internal var errorType: String? = null
  public fun setErrorType(errorType: String?): WearablesSDKStreamSessionEvent = apply {
    this.errorType = errorType
  }

  /**
   * This is the only field not typed as String or Int, and toMap puts the
   * WearablesSDKStreamSessionEventType object into the map as it is, not as text.
   */
  internal var eventType: WearablesSDKStreamSessionEventType? = null
  public fun setEventType(eventType: WearablesSDKStreamSessionEventType?): WearablesSDKStreamSessionEvent =
      apply {
        this.eventType = eventType
      }

  internal var frameDelivery: String? = null
  public fun setFrameDelivery(frameDelivery: String?): WearablesSDKStreamSessionEvent = apply {
    this.frameDelivery = frameDelivery
  }

  internal var resolution: String? = null
  public fun setResolution(resolution: String?): WearablesSDKStreamSessionEvent = apply {
    this.resolution = resolution
  }

  internal var sessionId: String? = null
  public fun setSessionId(sessionId: String?): WearablesSDKStreamSessionEvent = apply {
    this.sessionId = sessionId
  }

  internal var videoCodec: String? = null
  public fun setVideoCodec(videoCodec: String?): WearablesSDKStreamSessionEvent = apply {
    this.videoCodec = videoCodec
  }

  override val eventName: String
    get() = "ar_wearables_sdk_stream_session_event"

  /**
   * A new data object is built on each read, so it is a snapshot: setting its var properties
   * leaves this event untouched, and later setter calls do not reach an earlier snapshot.
   */
  override val eventData: WearablesSDKStreamSessionEventData
    get() =
        WearablesSDKStreamSessionEventData(
            audioCodec = audioCodec,
            deviceIdentifier = deviceIdentifier,
            deviceSocBuildVersion = deviceSocBuildVersion,
            durationSeconds = durationSeconds,
            errorType = errorType,
            eventType = eventType,
            frameDelivery = frameDelivery,
            resolution = resolution,
            sessionId = sessionId,
            videoCodec = videoCodec,
        )

  /**
   * Each call hands this event to analytics.logEvent again.
   */
  override fun log() {
    analytics.logEvent(event = this)
  }

  /**
   * Null fields are left out rather than stored as null, so an event with only sessionId set to
   * "s1" yields the single entry session_id to "s1", and an event with nothing set yields an empty
   * map.
   */
  public override fun toMap(): Map<String, Any> = buildMap {
    audioCodec?.let { put("audio_codec", it) }
    deviceIdentifier?.let { put("device_identifier", it) }
    deviceSocBuildVersion?.let { put("device_soc_build_version", it) }
    durationSeconds?.let { put("duration_seconds", it) }
    errorType?.let { put("error_type", it) }
    eventType?.let { put("event_type", it) }
    frameDelivery?.let { put("frame_delivery", it) }
    resolution?.let { put("resolution", it) }
    sessionId?.let { put("session_id", it) }
    videoCodec?.let { put("video_codec", it) }
  }

  public companion object {
    public fun builder(analytics: Analytics): Builder = Builder(analytics = analytics)
  }

  /**
   * Unlike the event's setters, these take non-null arguments, so a field cannot be cleared
   * through the Builder once it is set.
   */
  public class Builder internal constructor(
      internal val analytics: Analytics,
  ) {
    internal var audioCodec: String? = null
    internal var deviceIdentifier: String? = null
    internal var deviceSocBuildVersion: String? = null
    internal var durationSeconds: Int? = null
    internal var errorType: String? = null
    internal var eventType: WearablesSDKStreamSessionEventType? = null
    internal var frameDelivery: String? = null
    internal var resolution: String? = null
    internal var sessionId: String? = null
    internal var videoCodec: String? = null

    public fun setAudioCodec(audioCodec: String): Builder = apply { this.audioCodec = audioCodec }

    public fun setDeviceIdentifier(deviceIdentifier: String): Builder = apply {
      this.deviceIdentifier = deviceIdentifier
    }

    public fun setDeviceSocBuildVersion(deviceSocBuildVersion: String): Builder = apply {
      this.deviceSocBuildVersion = deviceSocBuildVersion
    }

    public fun setDurationSeconds(durationSeconds: Int): Builder = apply {
      this.durationSeconds = durationSeconds
    }

    public fun setErrorType(errorType: String): Builder = apply { this.errorType = errorType }

    public fun setEventType(eventType: WearablesSDKStreamSessionEventType): Builder = apply {
      this.eventType = eventType
    }

    public fun setFrameDelivery(frameDelivery: String): Builder = apply {
      this.frameDelivery = frameDelivery
    }

    public fun setResolution(resolution: String): Builder = apply { this.resolution = resolution }

    public fun setSessionId(sessionId: String): Builder = apply { this.sessionId = sessionId }

    public fun setVideoCodec(videoCodec: String): Builder = apply { this.videoCodec = videoCodec }

    /**
     * Only the non-null Builder fields are copied onto a new event before it is logged, and the
     * Builder keeps its values, so a second call sends another event with the same fields.
     */
    public fun log() {
      WearablesSDKStreamSessionEvent(analytics = analytics)
          .apply {
            // The this@Builder qualifier is needed because, inside apply, an unqualified name
            // resolves to the new event's own field, which is still null.
            this@Builder.audioCodec?.let { setAudioCodec(it) }
            this@Builder.deviceIdentifier?.let { setDeviceIdentifier(it) }
            this@Builder.deviceSocBuildVersion?.let { setDeviceSocBuildVersion(it) }
            this@Builder.durationSeconds?.let { setDurationSeconds(it) }
            this@Builder.errorType?.let { setErrorType(it) }
            this@Builder.eventType?.let { setEventType(it) }
            this@Builder.frameDelivery?.let { setFrameDelivery(it) }
            this@Builder.resolution?.let { setResolution(it) }
            this@Builder.sessionId?.let { setSessionId(it) }
            this@Builder.videoCodec?.let { setVideoCodec(it) }
          }
          .log()
    }
  }
}

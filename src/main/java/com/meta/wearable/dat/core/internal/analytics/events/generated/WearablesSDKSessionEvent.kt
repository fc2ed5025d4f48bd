/*
 * Describes one Wearables SDK session analytics event. The device identifier, session state and
 * analytics sink are fixed when the event is built, and three optional fields are set afterwards
 * through chaining setters that return the same event. eventData copies the current values into a
 * WearablesSDKSessionEventData, toMap flattens them into string keys, and log passes the event
 * itself to analytics.logEvent. Builder gathers the same values first, then creates and logs an
 * event in one call; the companion builder function is its entry point.
 */
package com.meta.wearable.dat.core.internal.analytics.events.generated

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.AnalyticsEvent

/**
 * This session event should capture all the details relevant to a session for the Wearables SDK.
 */
internal class WearablesSDKSessionEvent(
  internal val deviceIdentifier: String,
  internal val sessionState: WearablesSDKSessionState,
  internal val analytics: Analytics,
) : AnalyticsEvent<WearablesSDKSessionEventData> {
  /** The device's SoC build version. */
  internal var deviceSocBuildVersion: String? = null
  /** The error, if any. */
  internal var error: String? = null
  /** The session state before the event occurred. */
  internal var previousSessionState: WearablesSDKSessionState? = null

  override val eventName: String
    get() = "ar_wearables_sdk_session_event"

  /** Sets [deviceSocBuildVersion]. */
  public fun setDeviceSocBuildVersion(deviceSocBuildVersion: String?): WearablesSDKSessionEvent =
      this.apply { this.deviceSocBuildVersion = deviceSocBuildVersion }

  /** Sets [error]. */
  public fun setError(error: String?): WearablesSDKSessionEvent = this.apply { this.error = error }

  /** Sets [previousSessionState]. */
  public fun setPreviousSessionState(previousSessionState: WearablesSDKSessionState?):
          WearablesSDKSessionEvent =
      this.apply { this.previousSessionState = previousSessionState }

  /**
   * Builds a new data object on every read, so setter calls made after one read show up in the
   * next, and changes to a returned object never reach this event.
   */
  override val eventData: WearablesSDKSessionEventData get() =
      WearablesSDKSessionEventData(
          deviceIdentifier = deviceIdentifier,
          sessionState = sessionState,
          deviceSocBuildVersion = deviceSocBuildVersion,
          error = error,
          previousSessionState = previousSessionState,
      )

  /**
   * The two required keys are always present, but optional keys are left out when their value is
   * null. For example, RUNNING with only error set to "timeout" gives three entries:
   * device_identifier, session_state and error.
   */
  override fun toMap(): Map<String, Any> = buildMap {
    put("device_identifier", deviceIdentifier)
    // Stores the enum constant itself rather than its string; its toString gives the type value,
    // such as "running".
    put("session_state", sessionState)
    deviceSocBuildVersion?.let { put("device_soc_build_version", it) }
    error?.let { put("error", it) }
    previousSessionState?.let { put("previous_session_state", it) }
  }

  override fun log(): Unit = analytics.logEvent(this)

  /**
   * Its setters accept only non-null values, so once a field is set here it cannot be cleared back
   * to null, unlike the event's own setters.
   */
  class Builder(
    internal val deviceIdentifier: String,
    internal val sessionState: WearablesSDKSessionState,
    internal val analytics: Analytics,
  ) {
    /** The device's SoC build version. */
    internal var deviceSocBuildVersion: String? = null
    /** The error, if any. */
    internal var error: String? = null
    /** The session state before the event occurred. */
    internal var previousSessionState: WearablesSDKSessionState? = null

    /** Sets [deviceSocBuildVersion]. */
    public fun setDeviceSocBuildVersion(deviceSocBuildVersion: String):
            WearablesSDKSessionEvent.Builder =
        this.apply { this.deviceSocBuildVersion = deviceSocBuildVersion }

    /** Sets [error]. */
    public fun setError(error: String): WearablesSDKSessionEvent.Builder =
        this.apply { this.error = error }

    /** Sets [previousSessionState]. */
    public fun setPreviousSessionState(previousSessionState: WearablesSDKSessionState):
            WearablesSDKSessionEvent.Builder =
        this.apply { this.previousSessionState = previousSessionState }

    // Creates a fresh event on each call and copies over only the fields that are non-null, so
    // calling log twice records two separate events with the same values.
    fun log() {
      val event = WearablesSDKSessionEvent(deviceIdentifier, sessionState, analytics)
      deviceSocBuildVersion?.let { event.setDeviceSocBuildVersion(it) }
      error?.let { event.setError(it) }
      previousSessionState?.let { event.setPreviousSessionState(it) }
      event.log()
    }
  }

  companion object {
    /**
     * Forwards its three arguments unchanged to the Builder constructor.
     */
    fun builder(
        deviceIdentifier: String,
        sessionState: WearablesSDKSessionState,
        analytics: Analytics,
    ): WearablesSDKSessionEvent.Builder = Builder(deviceIdentifier, sessionState, analytics)
  }
}

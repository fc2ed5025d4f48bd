/*
 * Turns session states and errors into analytics session events. DATSession uses
 * sessionStateToAnalyticsState for both the new and previous state on each transition, and calls
 * logSessionError from processError.
 */
package com.meta.wearable.dat.core.internal.session

import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKSessionEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKSessionState
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DeviceIdentifier

/**
 * Logs a session error to analytics. Optionally includes device SoC firmware version if
 * available.
 */
internal fun logSessionError(
    deviceIdentifier: DeviceIdentifier,
    sessionState: SessionState,
    error: String,
    firmwareVersion: String? = null,
) {
  // The recorded state is whatever the caller passes; processError passes the state before it sets
  // STOPPED, so the event shows the state at failure.
  WearablesSDKSessionEvent(
          deviceIdentifier.identifier,
          sessionState = sessionStateToAnalyticsState(sessionState),
          Analytics,
      )
      .setError(error)
      .setDeviceSocBuildVersion(firmwareVersion)
      .log()
}

/** Maps domain [SessionState] to analytics [WearablesSDKSessionState]. */
internal fun sessionStateToAnalyticsState(sessionState: SessionState): WearablesSDKSessionState =
    when (sessionState) {
      // IDLE and STOPPED both report as STOPPED, so analytics cannot tell a never-started session
      // from an ended one.
      SessionState.IDLE,
      SessionState.STOPPED -> WearablesSDKSessionState.STOPPED
      // The when has no else branch, so adding a SessionState value breaks compilation until it is
      // mapped here.
      SessionState.RUNNING -> WearablesSDKSessionState.RUNNING
      SessionState.PAUSED -> WearablesSDKSessionState.PAUSED
    }

package com.meta.wearable.acdc.sdk.analytics.api

import java.util.UUID

/**
 * Callers report each lifecycle step through one method per event type; implementations decide
 * where events go.
 */
interface ACDCEventLogger {
  /**
   * Identifies the app session these events belong to, letting each logged event be grouped under
   * it.
   */
  val appSessionId: UUID

  fun logStart(event: ACDCStartStopEvent)

  fun logStop(event: ACDCStartStopEvent)

  fun logDeviceDiscovered(event: ACDCDeviceDiscoveryEvent)

  /**
   * Reuses the discovery event shape, so a forgotten device is reported with the same fields as a
   * discovered one.
   */
  fun logDeviceForgotten(event: ACDCDeviceDiscoveryEvent)

  // Connection status
  fun logLinkLeaseCreated(event: ACDCLinkConnectionEvent)

  /**
   * Takes the same event type as lease creation, letting a created and released lease be matched
   * by their fields.
   */
  fun logLinkLeaseReleased(event: ACDCLinkConnectionEvent)

  /**
   * The connection state callbacks share one event type, so each state change carries the same
   * fields.
   */
  fun logNotConnecting(event: ACDCLinkConnectionEvent)

  fun logConnecting(event: ACDCLinkConnectionEvent)

  fun logConnected(event: ACDCLinkConnectionEvent)

  fun logDisconnected(event: ACDCLinkConnectionEvent)

  // Socket connections
  /** Socket start connection event */
  fun logSocketConnectionStart(event: ACDCLinkConnectionEvent)

  /** Socket connection success event */
  fun logSocketConnectionSuccess(event: ACDCLinkConnectionEvent)

  /** Socket connection failure event */
  fun logSocketConnectionFailure(event: ACDCLinkConnectionEvent)

  // Link switch status
  /** Start link switch event */
  fun logLinkSwitchStart(event: ACDCLinkConnectionEvent)

  /** Link switch success event */
  fun logLinkSwitchSuccess(event: ACDCLinkConnectionEvent)

  /** Link switch failure event */
  fun logLinkSwitchFailure(event: ACDCLinkConnectionEvent)

  // Creating socket status
  /** Create socket start event */
  fun logCreateSocketStart(event: ACDCLinkConnectionEvent)

  /** Create socket success event */
  fun logCreateSocketSuccess(event: ACDCLinkConnectionEvent)

  /** Create socket failure event */
  fun logCreateSocketFailure(event: ACDCLinkConnectionEvent)

  // Link startup steps run on the connected socket before link setup
  /** Link setup step success event */
  fun logLinkSetupSuccess(event: ACDCLinkConnectionEvent)

  /** Link setup step failure event */
  fun logLinkSetupFailure(event: ACDCLinkConnectionEvent)

  // Auth handshake events
  /** Auth start event */
  fun logAuthStart(event: ACDCLinkConnectionEvent)

  /** Auth success event */
  fun logAuthSuccess(event: ACDCLinkConnectionEvent)

  /** Auth failure event */
  fun logAuthFailure(event: ACDCLinkConnectionEvent)

  // Encryption handshake events
  /** Encryption start event */
  fun logEncryptionStart(event: ACDCLinkConnectionEvent)

  /** Encryption success event */
  fun logEncryptionSuccess(event: ACDCLinkConnectionEvent)

  /** Encryption failure event */
  fun logEncryptionFailure(event: ACDCLinkConnectionEvent)
}

/*
 * Satisfies the ACDCEventLogger contract while recording nothing: every log method accepts its
 * event and returns at once without reading it, so code that reports start/stop, device discovery
 * and link connection steps can run unchanged when no analytics output is wanted. The only state
 * is a session id fixed per instance, and no method reads or changes it, so the methods may be
 * called in any order and any number of times.
 */
package com.meta.wearable.acdc.sdk.analytics.noop

import com.meta.wearable.acdc.sdk.analytics.api.ACDCDeviceDiscoveryEvent
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.analytics.api.ACDCStartStopEvent
import java.util.UUID

/**
 * A no-op implementation of ACDCEventLogger that does nothing.
 */
public class NoOpACDCEventLogger : ACDCEventLogger {
  /**
   * Generated once when the instance is built, so it stays the same for that logger's lifetime but
   * differs between two instances.
   */
  override val appSessionId: UUID = UUID.randomUUID()

  override fun logStart(event: ACDCStartStopEvent) {}

  override fun logStop(event: ACDCStartStopEvent) {}

  /**
   * Discovery events are dropped like the rest, so forgetting a device that was never reported as
   * discovered also does nothing.
   */
  override fun logDeviceDiscovered(event: ACDCDeviceDiscoveryEvent) {}

  override fun logDeviceForgotten(event: ACDCDeviceDiscoveryEvent) {}

  override fun logLinkLeaseCreated(event: ACDCLinkConnectionEvent) {}

  override fun logLinkLeaseReleased(event: ACDCLinkConnectionEvent) {}

  override fun logConnecting(event: ACDCLinkConnectionEvent) {}

  override fun logNotConnecting(event: ACDCLinkConnectionEvent) {}

  override fun logDisconnected(event: ACDCLinkConnectionEvent) {}

  override fun logConnected(event: ACDCLinkConnectionEvent) {}

  override fun logAuthStart(event: ACDCLinkConnectionEvent) {}

  override fun logAuthSuccess(event: ACDCLinkConnectionEvent) {}

  override fun logAuthFailure(event: ACDCLinkConnectionEvent) {}

  override fun logCreateSocketStart(event: ACDCLinkConnectionEvent) {}

  override fun logCreateSocketSuccess(event: ACDCLinkConnectionEvent) {}

  override fun logCreateSocketFailure(event: ACDCLinkConnectionEvent) {}

  override fun logLinkSetupSuccess(event: ACDCLinkConnectionEvent) {}

  override fun logLinkSetupFailure(event: ACDCLinkConnectionEvent) {}

  override fun logEncryptionStart(event: ACDCLinkConnectionEvent) {}

  override fun logEncryptionSuccess(event: ACDCLinkConnectionEvent) {}

  override fun logEncryptionFailure(event: ACDCLinkConnectionEvent) {}

  override fun logSocketConnectionStart(event: ACDCLinkConnectionEvent) {}

  override fun logSocketConnectionSuccess(event: ACDCLinkConnectionEvent) {}

  override fun logSocketConnectionFailure(event: ACDCLinkConnectionEvent) {}

  /**
   * Start, success and failure calls need not be paired here, because none of them keeps any
   * state.
   */
  override fun logLinkSwitchStart(event: ACDCLinkConnectionEvent) {}

  override fun logLinkSwitchSuccess(event: ACDCLinkConnectionEvent) {}

  override fun logLinkSwitchFailure(event: ACDCLinkConnectionEvent) {}
}

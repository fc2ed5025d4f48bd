package com.meta.wearable.dat.core.internal.analytics.events.generated

/**
 * Event type definition for WearablesSDKVoiceInvocationsEvent
 *
 * @param deviceIdentifier Unique identifier for the device involved in the event
 * @param deviceSocBuildVersion Full version string of the device's software image
 * @param durationSeconds Duration measurements, typically in seconds
 * @param errorType Error categorization information
 * @param eventType This event tracks voice capabilities invocations for Wearables SDK
 * @param sessionId Unique identifier for the DAT SDK session
 */
public data class WearablesSDKVoiceInvocationsEventData(
  public var actionType: String? = null,
  public var deviceIdentifier: String? = null,
  public var deviceSocBuildVersion: String? = null,
  public var durationSeconds: Int? = null,
  public var errorType: String? = null,
  public var eventType: WearablesSDKVoiceInvocationsEventType? = null,
  public var interactionId: String? = null,
  public var sessionId: String? = null
)

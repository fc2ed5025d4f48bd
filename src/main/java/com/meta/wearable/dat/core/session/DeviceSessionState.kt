package com.meta.wearable.dat.core.session

/**
 * DeviceSession sets only IDLE, STARTED and STOPPED. A paused underlying session is reported as
 * STARTED, not PAUSED.
 */
enum class DeviceSessionState {
  /**
   * The device session is initialized, and has an active device, but is waiting for a compatible
   * and active device.
   */
  IDLE,

  /**
   * The session is not stopped, and is attempting to connect with the active device and start
   * resources.
   */
  STARTING,

  /**
   * The session is active and connected. All resources are available and are in an open state, and
   * it is able to send and receive data over the capability interface.
   */
  STARTED,

  /** The session is paused. Resources are closed. */
  PAUSED,

  /**
   * Waiting for the active device to become inactive. This can occur if the session is deliberately
   * or accidentally disconnected from the device.
   */
  STOPPING,

  /** The session is stopped and all resources are closed. */
  STOPPED,
}

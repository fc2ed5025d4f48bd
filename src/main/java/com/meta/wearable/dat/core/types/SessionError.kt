/*
 * Lists session failures, from SDK setup and device lookup through the session lifecycle and
 * capability bookkeeping to endings caused by the device. Each constant delegates its unoverridden
 * DatError members to a DatErrorImpl built from its own description and resource id.
 */
package com.meta.wearable.dat.core.types

enum class SessionError(
    private val resourceId: Int,
    override val description: String
) : DatError by DatErrorImpl(description, resourceId) {
  NOT_INITIALIZED(0, description = "Wearables SDK is not initialized"),
  NO_ELIGIBLE_DEVICE(0, description = "No eligible device found"),
  SESSION_ALREADY_STOPPED(0, description = "Session is already stopped"),
  SESSION_IDLE(
      0,
      description = "Session id idle. Start the session before adding capabilities."),
  CAPABILITY_ALREADY_ADDED(
      0, description = "Capability already added to session"),
  CAPABILITY_NOT_FOUND(
      0, description = "Capability not found in session"),
  /**
   * These three cover endings that come from the device's side: disconnection, power-off, or the
   * device closing the session.
   */
  DEVICE_DISCONNECTED(0, description = "Device disconnected"),
  DEVICE_POWERED_OFF(0, description = "Device powered off"),
  SESSION_ENDED_BY_DEVICE(0, description = "Session ended by device"),
  SESSION_ALREADY_EXISTS(
      0, description = "A session already exists for this device"),
  UNEXPECTED_ERROR(0, description = "An unexpected error occurred")
}

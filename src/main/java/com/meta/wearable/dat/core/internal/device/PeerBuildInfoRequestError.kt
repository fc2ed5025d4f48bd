package com.meta.wearable.dat.core.internal.device

import com.meta.wearable.dat.core.types.DatError
import com.meta.wearable.dat.core.types.DatErrorImpl

/** Why the firmware version could not be read from a device. */
internal enum class PeerBuildInfoRequestError(override val description: String) :
    DatError by DatErrorImpl(description) {
  /**
   * Used when the channel cannot open, reports an error, or throws while sending.
   */
  CHANNEL_ERROR("The peer build info channel failed"),
  CHANNEL_CLOSED("The peer build info channel closed before the device answered"),
  INVALID_RESPONSE("The device sent no readable device info"),
  /**
   * Used when no reply arrives within the requester's timeout.
   */
  TIMEOUT("The device did not send its device info in time"),
}

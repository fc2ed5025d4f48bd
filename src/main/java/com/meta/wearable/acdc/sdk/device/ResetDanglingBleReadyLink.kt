/*
 * Turns LinkSwitchJob's resetDanglingBleReadyLink into a function value that evaluates it against
 * the held job and returns its Result as is.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.device.LinkSwitchJob.LinkSwitchInfo

internal class ResetDanglingBleReadyLink(private val receiver: LinkSwitchJob) :
    (LinkSwitchInfo) -> Result<Unit, LinkSwitchInfo> {
  override fun invoke(args: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      with(receiver) { resetDanglingBleReadyLink(args) }
}

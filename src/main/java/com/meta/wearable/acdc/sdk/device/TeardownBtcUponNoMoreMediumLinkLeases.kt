/*
 * Makes LinkSwitchJob's teardownBtcUponNoMoreMediumLinkLeases callable as a plain function over
 * LinkSwitchInfo, executed with the job as receiver, Result unaltered.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.device.LinkSwitchJob.LinkSwitchInfo

internal class TeardownBtcUponNoMoreMediumLinkLeases(private val receiver: LinkSwitchJob) :
    (LinkSwitchInfo) -> Result<Unit, LinkSwitchInfo> {
  override fun invoke(args: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      with(receiver) { teardownBtcUponNoMoreMediumLinkLeases(args) }
}

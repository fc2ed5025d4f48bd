/*
 * Packages LinkSwitchJob's terminateIfJobDisposed as a function object that runs it in the stored
 * job's scope and returns its Result.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.device.LinkSwitchJob.LinkSwitchInfo

internal class TerminateIfJobDisposed(private val receiver: LinkSwitchJob) :
    (LinkSwitchInfo) -> Result<Unit, LinkSwitchInfo> {
  override fun invoke(args: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      with(receiver) { terminateIfJobDisposed(args) }
}

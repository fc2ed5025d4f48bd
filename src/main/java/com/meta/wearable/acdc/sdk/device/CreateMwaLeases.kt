/*
 * Wraps the job's createMwaLeases step as a standalone function value: it calls it inside the
 * wrapped LinkSwitchJob's scope and returns its Result untouched.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.device.LinkSwitchJob.LinkSwitchInfo

internal class CreateMwaLeases(private val receiver: LinkSwitchJob) :
    (LinkSwitchInfo) -> Result<Unit, LinkSwitchInfo> {
  override fun invoke(args: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> =
      with(receiver) { createMwaLeases(args) }
}

package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.log.ACDCLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs each link switch event and runs it through the Wi-Fi Direct upgrade attempt followed by
 * each recovery step in order.
 */
internal class LinkSwitchEventCollector<T>(private val job: LinkSwitchJob) :
  FlowCollector<LinkSwitchJob.LinkSwitchInfo> {
  /**
   * Each recovery step runs only when the step before it did not produce a result, so the order of
   * the chain sets which fallback wins.
   */
  override suspend fun emit(info: LinkSwitchJob.LinkSwitchInfo) {
    ACDCLog.d(job.TAG, "Link Switch Event: $info")

    job.upgradeFromBleToWiFiDirect(info)
      .recover(LinkSwitchRecovery1(job))
      .recover(LinkSwitchRecovery2(job))
      .recover(LinkSwitchRecovery3(job))
      .recover(LinkSwitchRecovery4(job))
      .recover(LinkSwitchRecovery5(job))
      .recover(LinkSwitchRecovery6(job))
      .recover(LinkSwitchRecovery7(job))
      .recover(LinkSwitchRecovery8(job))
      .recover(LinkSwitchRecovery9(job))
      .recover(LinkSwitchRecovery10(job))
      .recover(LinkSwitchRecovery11(job))
      .recover(LinkSwitchRecovery12(job))
      .recover(LinkSwitchRecovery13(job))
      .recover(LinkSwitchRecovery14(job))
      .recover(LinkSwitchRecovery15(job))
      .recover(LinkSwitchRecovery16(job))

    // Logged only after the whole recovery chain has returned for this event.
    ACDCLog.d(job.TAG, "Link Switch Event Complete")
  }
}

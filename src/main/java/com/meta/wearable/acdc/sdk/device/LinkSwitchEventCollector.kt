/*
 * Collects LinkSwitchInfo snapshots and, for each one, runs a fixed chain of link switch steps
 * against the job, with a debug log before and after the chain.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.log.ACDCLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs each link switch event and runs it through the Wi-Fi Direct upgrade attempt followed by
 * each recovery step in order.
 */
internal class LinkSwitchEventCollector<T>(private val job: LinkSwitchJob) :
  FlowCollector<LinkSwitchJob.LinkSwitchInfo> {
  override suspend fun emit(info: LinkSwitchJob.LinkSwitchInfo) {
    ACDCLog.d(job.TAG, "Link Switch Event: $info")

    // The result of the Wi-Fi Direct upgrade attempt is passed through recover with each step in
    // the order listed. Reordering these calls changes the sequence in which the termination,
    // teardown, lease, upgrade, downgrade and reset steps are applied to the same snapshot.
    job.upgradeFromBleToWiFiDirect(info)
      .recover(TerminateIfJobDisposed(job))
      .recover(TearDownBluetoothLinksWhenBluetoothDisabled(job))
      .recover(TearDownWiFiLinksWhenWiFiDisabled(job))
      .recover(CreateMwaLeases(job))
      .recover(DisposeMwaLeases(job))
      .recover(UpgradeFromBleToBtc(job))
      .recover(UpgradeFromBtcToWiFiDirect(job))
      .recover(DowngradeFromWiFiDirectToBtc(job))
      .recover(DowngradeFromWiFiDirectToBle(job))
      .recover(DowngradeFromBtcToBle(job))
      .recover(ResetDanglingBleReadyLink(job))
      .recover(ResetDanglingBtcReadyLink(job))
      .recover(ResetDanglingWiFiDirectReadyLink(job))
      .recover(TeardownBleUponNoMoreLowLinkLeases(job))
      .recover(TeardownBtcUponNoMoreMediumLinkLeases(job))
      .recover(TeardownWiFiDirectUponNoMoreHighLinkLeases(job))

    ACDCLog.d(job.TAG, "Link Switch Event Complete")
  }
}

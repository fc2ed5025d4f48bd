/*
 * Provides a stateless singleton function whose thirteen parameters mirror the LinkSwitchInfo
 * constructor. Callers can pass it wherever a thirteen-argument function type returning
 * LinkSwitchInfo is expected, instead of calling the constructor directly. It adds no logic beyond
 * forwarding.
 */
package com.meta.wearable.acdc.sdk.device

import com.meta.wearable.acdc.sdk.device.LinkSwitchJob.LinkSwitchInfo
import com.meta.wearable.acdc.sdk.device.common.LinkSetupResult
import com.meta.wearable.acdc.sdk.state.SystemEvent

// Packs the thirteen observed link-state values into a single LinkSwitchInfo.
internal object LinkSwitchInfoFactory :
    (
        SystemEvent,
        SystemEvent,
        LinkSetupResult?,
        LinkSetupResult?,
        LinkSetupResult?,
        Boolean,
        Boolean,
        Boolean,
        List<MwaLeaseMetadata>,
        List<MwaLeaseMetadata>,
        List<MwaLeaseMetadata>,
        List<MwaLeaseMetadata>,
        Boolean,
    ) -> LinkSwitchInfo {
  /**
   * Each argument goes to LinkSwitchInfo positionally, in declaration order and without checks, so
   * nulls and empty lists arrive as given. Three Booleans and four List<MwaLeaseMetadata> share
   * types, so reordering either side still compiles but silently mislabels values, for example Btc
   * create leases landing in a WiFi slot.
   */
  override fun invoke(
      bluetoothSystemEvent: SystemEvent,
      wifiSystemEvent: SystemEvent,
      activeBleLinkSetupAttemptResult: LinkSetupResult?,
      activeBtcLinkSetupAttemptResult: LinkSetupResult?,
      activeWifiDirectLinkSetupAttemptResult: LinkSetupResult?,
      hasActiveBleLinkLease: Boolean,
      hasActiveBtcLinkLease: Boolean,
      hasActiveWifiDirectLinkLease: Boolean,
      mwaWiFiLinkLeasesToCreate: List<MwaLeaseMetadata>,
      mwaWiFiLinkLeasesToDispose: List<MwaLeaseMetadata>,
      mwaBtcLinkLeasesToCreate: List<MwaLeaseMetadata>,
      mwaBtcLinkLeasesToDispose: List<MwaLeaseMetadata>,
      shouldTerminate: Boolean,
  ): LinkSwitchInfo =
    LinkSwitchInfo(
        bluetoothSystemEvent,
        wifiSystemEvent,
        activeBleLinkSetupAttemptResult,
        activeBtcLinkSetupAttemptResult,
        activeWifiDirectLinkSetupAttemptResult,
        hasActiveBleLinkLease,
        hasActiveBtcLinkLease,
        hasActiveWifiDirectLinkLease,
        mwaWiFiLinkLeasesToCreate,
        mwaWiFiLinkLeasesToDispose,
        mwaBtcLinkLeasesToCreate,
        mwaBtcLinkLeasesToDispose,
        shouldTerminate,
    )
}

package com.meta.wearable.acdc.sdk.fake.api

import com.meta.wearable.acdc.sdk.api.LinkedAppManager

/** A [LinkedAppManager] that pairs fake devices. */
interface FakeLinkedAppManager : LinkedAppManager {
  /**
   * Pairs a device with the initialized LinkedAppManager, using a [FakeLinkedDevice]
   *
   * @param deviceName The name to pair the device with
   * @param deviceType The type of the device.
   * @param autoAdvanceDataXPackets Whether or not to automatically read DataX packets.
   * @return The system-minted [FakeLinkedDevice]
   */
  fun pairFakeDevice(
      deviceName: String,
      deviceType: Int,
      autoAdvanceDataXPackets: Boolean,
  ): FakeLinkedDevice

  /** @param device Unpairs a fake device from the initialized LinkedAppManager */
  fun unpairFakeDevice(device: FakeLinkedDevice)
}

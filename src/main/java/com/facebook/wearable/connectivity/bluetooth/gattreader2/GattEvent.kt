package com.facebook.wearable.connectivity.bluetooth.gattreader2

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import java.util.UUID

/**
 * Represents an event reported by a GATT connection.
 */
sealed class GattEvent {
  /**
   * Holds one of the ConnectionState values.
   */
  @DataClassGenerate data class OnConnectionStateChanged(@ConnectionState val newConnectionState: Int) :
      GattEvent()

  data object OnServicesDiscovered : GattEvent()

  /**
   * The value array is compared by reference in generated equals, so equal contents may not be
   * equal events.
   */
  @DataClassGenerate data class OnCharacteristicRead(
    val characteristicUUID: UUID,
    val value: ByteArray,
  ) : GattEvent()

  @DataClassGenerate data class OnReadRemoteRssi(val rssi: Int) : GattEvent()

  @DataClassGenerate data class OnMtuChanged(val mtu: Int) : GattEvent()
}

/*
 * Declares a source of a BluetoothAdapter; the property is nullable, so callers must handle null.
 */
package com.meta.wearable.acdc.sdk.api

import android.bluetooth.BluetoothAdapter

public interface BluetoothAdapterProvider {
  val bluetoothAdapter: BluetoothAdapter?
}

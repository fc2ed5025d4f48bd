/*
 * Looks up the BluetoothManager system service from the context on every read and yields its
 * adapter, or null if the service is unavailable.
 */
package com.meta.wearable.acdc.sdk

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import com.meta.wearable.acdc.sdk.api.BluetoothAdapterProvider

internal class ContextBluetoothAdapterProvider(private val context: Context) :
    BluetoothAdapterProvider {

  override val bluetoothAdapter: BluetoothAdapter?
    get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
}

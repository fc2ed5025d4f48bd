/*
 * Limits Int values annotated with it to BluetoothProfile's disconnected, connecting or connected
 * states.
 */
package com.facebook.wearable.connectivity.bluetooth.gattreader2

import android.bluetooth.BluetoothProfile
import androidx.annotation.IntDef

@IntDef(BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_CONNECTING,
        BluetoothProfile.STATE_CONNECTED)
annotation class ConnectionState

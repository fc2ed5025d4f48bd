/*
 * Declares an IntDef annotation that limits annotated Int values to the five constants below,
 * which lint checks without the cost of an enum.
 */
package com.facebook.wearable.connectivity.bluetooth.gattreader2

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    OperationType.CONNECTION_STATE_CHANGE,
    OperationType.READ_REMOTE_RSSI,
    OperationType.MTU_CHANGED,
    OperationType.SERVICES_DISCOVERED,
    OperationType.CHARACTERISTIC_READ,
)
internal annotation class OperationType {
  companion object {
    /**
     * Each value must stay unique, and any new constant must also be added to the IntDef list.
     */
    const val CONNECTION_STATE_CHANGE: Int = 1

    const val READ_REMOTE_RSSI: Int = 2

    const val MTU_CHANGED: Int = 3

    const val SERVICES_DISCOVERED: Int = 4

    const val CHARACTERISTIC_READ: Int = 5
  }
}

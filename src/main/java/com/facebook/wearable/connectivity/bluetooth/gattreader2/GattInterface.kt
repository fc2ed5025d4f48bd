package com.facebook.wearable.connectivity.bluetooth.gattreader2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import com.meta.common.monad.railway.Result
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The GATT callback handed to connectGatt. Each callback becomes one event on [event]: a success
 * when the status is GATT_SUCCESS, otherwise a GattOperationError naming the operation and status.
 *
 * Callbacks can arrive before a reader starts collecting, so recent events are replayed to new
 * collectors until [reset] clears them.
 */
class GattInterface : BluetoothGattCallback() {
  /**
   * With replay and DROP_OLDEST, tryEmit in emit always succeeds without suspending; past 8 events
   * the oldest is lost.
   */
  private val events =
      MutableSharedFlow<Result<GattEvent, GattError.GattOperationError>>(
          replay = REPLAY,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
      )

  val event: Flow<Result<GattEvent, GattError.GattOperationError>> = events

  /** Forgets the replayed events, so only callbacks from now on reach new collectors. */
  @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
  fun reset() {
    // Events emitted before this call never reach later collectors.
    events.resetReplayCache()
  }

  private fun emit(@OperationType operationType: Int, status: Int, event: () -> GattEvent) {
    // The event lambda runs only on success, so a failed read never touches its value.
    events.tryEmit(
        if (status == BluetoothGatt.GATT_SUCCESS) Result.success(event())
        else Result.failure(GattError.GattOperationError(operationType, status)))
  }

  override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
    emit(OperationType.CONNECTION_STATE_CHANGE, status) {
      GattEvent.OnConnectionStateChanged(newState)
    }
  }

  override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
    emit(OperationType.SERVICES_DISCOVERED, status) { GattEvent.OnServicesDiscovered }
  }

  /**
   * Android 13 and later call this overload, with the value passed directly.
   */
  override fun onCharacteristicRead(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic,
      value: ByteArray,
      status: Int,
  ) {
    emit(OperationType.CHARACTERISTIC_READ, status) {
      GattEvent.OnCharacteristicRead(characteristic.uuid, value)
    }
  }

  /** Android before 13 reports reads here, with the value held by the characteristic. */
  @Deprecated("Deprecated in Android 13")
  @Suppress("DEPRECATION")
  override fun onCharacteristicRead(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic,
      status: Int,
  ) {
    emit(OperationType.CHARACTERISTIC_READ, status) {
      // A null value becomes an empty array, so the event always carries bytes.
      GattEvent.OnCharacteristicRead(characteristic.uuid, characteristic.value ?: ByteArray(0))
    }
  }

  override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
    emit(OperationType.READ_REMOTE_RSSI, status) { GattEvent.OnReadRemoteRssi(rssi) }
  }

  override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
    emit(OperationType.MTU_CHANGED, status) { GattEvent.OnMtuChanged(mtu) }
  }

  private companion object {
    const val REPLAY = 8
  }
}

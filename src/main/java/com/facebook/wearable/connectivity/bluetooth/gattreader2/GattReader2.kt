/*
 * Runs Bluetooth LE GATT steps (connecting, service discovery, characteristic reads and MTU
 * requests) as suspending calls that each return a Result instead of relying on callbacks. Each
 * step builds a filtered view of gattInterface.event, issues the matching BluetoothGatt call, then
 * waits for the first event that passes and maps it, or a connection-state event, to success or a
 * GattError. The public overloads that take timeoutMillis wrap these waits in withTimeout and turn
 * the timeout into an error specific to that step. connect comes first, since every other step
 * takes the BluetoothGatt it returns.
 */
package com.facebook.wearable.connectivity.bluetooth.gattreader2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.meta.common.monad.railway.Result
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeout

class GattReader2(private val gattInterface: GattInterface) {
  suspend fun connect(
      context: Context,
      bluetoothDevice: BluetoothDevice,
      autoConnect: Boolean,
      timeoutMillis: Long,
  ): Result<BluetoothGatt, GattError> {
    // Built before connectGatt starts the connection. waitForConnection casts every event that
    // passes this filter to OnConnectionStateChanged.
    val events = gattInterface.event.filter { event -> isTerminalConnectionStateChange(event) }

    // gattInterface is handed over as the callback for this connection. A null return from
    // connectGatt fails at once with NullGatt.
    val gatt =
        bluetoothDevice.connectGatt(
            context,
            autoConnect,
            gattInterface,
            BluetoothDevice.TRANSPORT_LE,
        )
            ?: return Result.failure(GattError.NullGatt)

    // A zero or negative timeout, such as NO_TIMEOUT, waits with no limit.
    return if (timeoutMillis > 0L) {
      try {
        // Any positive value bounds the wait. On timeout waitForConnection closes the pending gatt
        // so it does not keep retrying in the background, and ConnectTimeout is returned in place
        // of the cancellation.
        withTimeout(timeoutMillis) { gatt.waitForConnection(events) }
      } catch (timeoutException: TimeoutCancellationException) {
        Result.failure(GattError.ConnectTimeout)
      }
    } else {
      gatt.waitForConnection(events)
    }
  }

  suspend fun discoverServices(
      gatt: BluetoothGatt,
      timeoutMillis: Long,
  ): Result<Unit, GattError> {
    return try {
      // Errors from the inner call pass through unchanged. Only the timeout is turned into
      // ServiceDiscoveryTimeout.
      withTimeout(timeoutMillis) { discoverServices(gatt) }
    } catch (timeoutException: TimeoutCancellationException) {
      Result.failure(GattError.ServiceDiscoveryTimeout)
    }
  }

  suspend fun readCharacteristic(
      gatt: BluetoothGatt,
      serviceUUID: UUID,
      characteristicUUID: UUID,
      timeoutMillis: Long,
  ): Result<ByteArray, GattError> {
    return try {
      withTimeout(timeoutMillis) { readCharacteristic(gatt, serviceUUID, characteristicUUID) }
    } catch (timeoutException: TimeoutCancellationException) {
      Result.failure(GattError.ReadCharacteristicTimeout)
    }
  }

  suspend fun readCharacteristic(
      gatt: BluetoothGatt,
      serviceUUID: UUID,
      characteristicUUID: UUID,
  ): Result<ByteArray, GattError> {
    gattInterface.reset()
    val events = gattInterface.event.filter { event -> isCharacteristicRead(event) }
    // Each let leaves the whole function early through a non-local return. The chain runs in
    // order: find the service, find the characteristic, start the read, wait for a reply, then
    // check the reply.
    return gatt
        .getService(serviceUUID)
        .let { service ->
          service ?: return Result.failure(GattError.ServiceNotFound)
          service.getCharacteristic(characteristicUUID)
              ?: return Result.failure(GattError.CharacteristicNotFound)
        }
        .let { characteristic ->
          if (!gatt.readCharacteristic(characteristic)) {
            // false means the read was never started, so no event is awaited.
            return Result.failure(GattError.UnableToExecuteOperation)
          } else {
            // Suspends until the first event that passes the filter, or yields null if the stream
            // ends first.
            events.firstOrNull()
          }
        }
        .let { result ->
          result ?: return Result.failure(GattError.NullResponse)
          // A connection-state event here means the link dropped before the read finished. Any
          // other successful event is cast to OnCharacteristicRead, so the filter must let through
          // only these two kinds.
          result.fold(
              success = {
                if (it is GattEvent.OnConnectionStateChanged) {
                  Result.failure(GattError.GattDisconnected)
                } else {
                  val readEvent = it as GattEvent.OnCharacteristicRead
                  // Rejects a reply whose UUID differs from the one that was requested.
                  if (readEvent.characteristicUUID == characteristicUUID) {
                    Result.success(readEvent.value)
                  } else {
                    Result.failure(GattError.CharacteristicNotMatching)
                  }
                }
              },
              failure = {
                Result.failure(it)
              }
          )
        }
  }

  suspend fun requestMtu(
      gatt: BluetoothGatt,
      mtu: Int,
      timeoutMillis: Long,
  ): Result<Unit, GattError> =
      try {
        // A timeout turns into MtuTimeout. Other results from the inner call are returned as they
        // are.
        withTimeout(timeoutMillis) { requestMtu(gatt, mtu) }
      } catch (timeoutException: TimeoutCancellationException) {
        Result.failure(GattError.MtuTimeout)
      }

  private suspend fun BluetoothGatt.waitForConnection(
      events: Flow<Result<GattEvent, GattError.GattOperationError>>,
  ): Result<BluetoothGatt, GattError> =
      try {
        events.firstOrNull()
      } catch (cancellation: CancellationException) {
        // Runs for the timeout in connect and for any outer cancellation. The gatt is released,
        // then the exception is rethrown so cancellation still spreads.
        close()
        throw cancellation
      }?.fold(
          success = { event ->
            val stateChange = event as GattEvent.OnConnectionStateChanged
            if (stateChange.newConnectionState == BluetoothProfile.STATE_CONNECTED) {
              Result.success(this)
            } else {
              // Any terminal state other than connected counts as a failed attempt, so the client
              // is closed before the error is returned.
              close()
              Result.failure(GattError.GattDisconnected)
            }
          },
          failure = { failure ->
            close()
            Result.failure(failure)
          }
      ) ?: Result.failure(GattError.NullResponse)

  private suspend fun discoverServices(gatt: BluetoothGatt): Result<Unit, GattError> {
    val events = gattInterface.event.filter { event -> isServicesDiscovered(event) }
    // false means the request was not started, so the function returns without waiting.
    if (!gatt.discoverServices()) {
      return Result.failure(GattError.UnableToExecuteOperation)
    }
    val result = events.firstOrNull() ?: return Result.failure(GattError.NullResponse)
    // A connection-state event fails with GattDisconnected. Any other event that passes the filter
    // counts as discovery having finished.
    return result.fold(
        success = { event ->
          if (event is GattEvent.OnConnectionStateChanged) {
            Result.failure(GattError.GattDisconnected)
          } else {
            Result.success(Unit)
          }
        },
        failure = { failure ->
          Result.failure(failure)
        }
    )
  }

  private suspend fun requestMtu(gatt: BluetoothGatt, mtu: Int): Result<Unit, GattError> {
    // Any MTU change counts as the reply, as the peer may settle on a smaller size than requested.
    val events = gattInterface.event.filter { event -> isMtuChanged(event, mtu) }
    if (!gatt.requestMtu(mtu)) {
      return Result.failure(GattError.UnableToExecuteOperation)
    }
    val result = events.firstOrNull() ?: return Result.failure(GattError.NullResponse)
    // Same mapping as in discoverServices: a disconnect fails, and any other event that passes the
    // filter succeeds.
    return result.fold(
        success = { event ->
          if (event is GattEvent.OnConnectionStateChanged) {
            Result.failure(GattError.GattDisconnected)
          } else {
            Result.success(Unit)
          }
        },
        failure = { failure ->
          Result.failure(failure)
        }
    )
  }

  companion object {
    /**
     * Non-positive value, so connect waits with no time limit when given it.
     */
    const val NO_TIMEOUT = -1L
  }
}

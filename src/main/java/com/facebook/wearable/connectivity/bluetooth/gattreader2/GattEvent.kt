/*
 * Describes what a GATT connection reports. The top-level predicates decide whether a Result,
 * either an event or a GattOperationError, answers a pending request of one kind. For reads,
 * service discovery, RSSI and MTU, a success answers the request if it is the expected event or a
 * disconnection, so a wait ends when the link drops. A failure answers the request only if its
 * operationType names that request's operation.
 */
package com.facebook.wearable.connectivity.bluetooth.gattreader2

import android.bluetooth.BluetoothProfile
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.meta.common.monad.railway.Result
import java.util.UUID

/**
 * Represents an event reported by a GATT connection.
 */
sealed class GattEvent {
  /**
   * newConnectionState is expected to be one of the ConnectionState values.
   */
  @DataClassGenerate data class OnConnectionStateChanged(@ConnectionState val newConnectionState: Int) :
      GattEvent()

  data object OnServicesDiscovered : GattEvent()

  @DataClassGenerate data class OnCharacteristicRead(
    val characteristicUUID: UUID,
    val value: ByteArray,
  ) : GattEvent()

  @DataClassGenerate data class OnReadRemoteRssi(val rssi: Int) : GattEvent()

  @DataClassGenerate data class OnMtuChanged(val mtu: Int) : GattEvent()
}

// Failures are matched by the operation type of the request that failed.
fun isCharacteristicRead(response: Result<GattEvent, GattError.GattOperationError>) =
    response.fold(
        success = { it is GattEvent.OnCharacteristicRead || isDisconnection(response) },
        failure = { it.operationType == OperationType.CHARACTERISTIC_READ })

/**
 * A success matches only STATE_DISCONNECTED. Any failure of a connection-state-change operation
 * also matches, whatever its errorStatus.
 */
fun isDisconnection(response: Result<GattEvent, GattError.GattOperationError>) =
    response.fold(
        success = {
          it is GattEvent.OnConnectionStateChanged &&
              it.newConnectionState == BluetoothProfile.STATE_DISCONNECTED
        },
        failure = { it.operationType == OperationType.CONNECTION_STATE_CHANGE })

/**
 * Example: a disconnection during service discovery returns true, while an MTU event returns
 * false.
 */
fun isServicesDiscovered(response: Result<GattEvent, GattError.GattOperationError>) =
    response.fold(
        success = { it is GattEvent.OnServicesDiscovered || isDisconnection(response) },
        failure = { it.operationType == OperationType.SERVICES_DISCOVERED })

/**
 * Example: OnReadRemoteRssi(-60) returns true, and a failure with operation type READ_REMOTE_RSSI
 * also returns true.
 */
fun isReadRemoteRssi(response: Result<GattEvent, GattError.GattOperationError>) =
    response.fold(
        success = { it is GattEvent.OnReadRemoteRssi || isDisconnection(response) },
        failure = { it.operationType == OperationType.READ_REMOTE_RSSI })

/**
 * Any MTU change is a match, so a request for 512 answered with 247 ends the wait; the peer may
 * negotiate a smaller value than requested.
 */
fun isMtuChanged(
    response: Result<GattEvent, GattError.GattOperationError>,
    requestedMtu: Int
): Boolean =
    response.fold(
        success = {
          when (it) {
            is GattEvent.OnMtuChanged -> true
            else -> isDisconnection(response)
          }
        },
        failure = { it.operationType == OperationType.MTU_CHANGED })

/**
 * A change to STATE_CONNECTING (1) returns false, so a wait on this predicate keeps going until
 * the state is connected or disconnected. Any event other than a state change also returns false.
 */
fun isTerminalConnectionStateChange(response: Result<GattEvent, GattError.GattOperationError>) =
    response.fold(
        success = {
          when (it) {
            // Connected (2) or disconnected (0).
            is GattEvent.OnConnectionStateChanged ->
                it.newConnectionState in
                    setOf(BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED)
            else -> false
          }
        },
        failure = { it.operationType == OperationType.CONNECTION_STATE_CHANGE })

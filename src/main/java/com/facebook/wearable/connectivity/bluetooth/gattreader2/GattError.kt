/*
 * Lists the ways a GATT operation can fail. GattOperationError is the only case that carries data.
 * Every other case is a singleton, so a `when` over GattError can cover all cases without an else
 * branch.
 */
package com.facebook.wearable.connectivity.bluetooth.gattreader2

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

/** Represents an error that occurred during a GATT operation */
sealed class GattError {
  data object NullGatt : GattError()
  data object GattDisconnected : GattError()
  data object NullResponse : GattError()

  /**
   * GattEvent.kt's predicates match this case to a pending request by operationType alone.
   * errorStatus plays no part in that match.
   */
  @DataClassGenerate data class GattOperationError(
      @OperationType val operationType: Int,
      val errorStatus: Int
  ) : GattError()

  data object ServiceDiscoveryTimeout : GattError()
  data object MtuTimeout : GattError()
  data object ReadCharacteristicTimeout : GattError()
  data object ConnectTimeout : GattError()
  data object UnsupportedOperation : GattError()
  data object ServiceNotFound : GattError()
  data object CharacteristicNotFound : GattError()
  data object CharacteristicNotMatching : GattError()
  data object PSMParseError: GattError()
  data object UnableToExecuteOperation: GattError()
}

/*
 * Checks the predicates that decide whether a GATT event result ends a pending wait for a
 * characteristic read, service discovery, an MTU change or a terminal connection-state change.
 * Results are built as railway successes wrapping events, or as failures naming an operation type.
 */
package com.facebook.wearable.connectivity.bluetooth.gattreader2

import com.meta.common.monad.railway.Result
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GattEventTest {
  private fun ok(event: GattEvent) = Result.success<GattEvent, GattError.GattOperationError>(event)

  /**
   * Every failure here carries status 133; only the operation type varies between cases.
   */
  private fun failed(operationType: Int) =
      Result.failure<GattEvent, GattError.GattOperationError>(
          GattError.GattOperationError(operationType, 133))

  @Test
  fun disconnectionEndsEveryWaitButOtherEventsDoNot() {
    // Connection state 0 ends every kind of wait. State 2 does not end a read wait, and an MTU
    // event does not end service discovery.
    val disconnected = ok(GattEvent.OnConnectionStateChanged(0))
    assertTrue(isCharacteristicRead(disconnected))
    assertTrue(isServicesDiscovered(disconnected))
    assertTrue(isMtuChanged(disconnected, 512))
    assertTrue(isCharacteristicRead(ok(GattEvent.OnCharacteristicRead(UUID.randomUUID(), byteArrayOf()))))
    assertFalse(isCharacteristicRead(ok(GattEvent.OnConnectionStateChanged(2))))
    assertFalse(isServicesDiscovered(ok(GattEvent.OnMtuChanged(512))))
  }

  @Test
  fun mtuBelowTheRequestEndsTheWait() {
    // The wait ends whether the granted MTU equals the request or falls below it (247 against
    // 512).
    assertTrue(isMtuChanged(ok(GattEvent.OnMtuChanged(247)), 512))
    assertTrue(isMtuChanged(ok(GattEvent.OnMtuChanged(512)), 512))
  }

  @Test
  fun failuresMatchOnlyTheirOperation() {
    // A failure ends only the wait for its own operation type. Connection state 1 is not terminal;
    // state 2 is, as is a failed connection-state change.
    assertTrue(isCharacteristicRead(failed(OperationType.CHARACTERISTIC_READ)))
    assertFalse(isCharacteristicRead(failed(OperationType.MTU_CHANGED)))
    assertTrue(isMtuChanged(failed(OperationType.MTU_CHANGED), 512))
    assertTrue(isTerminalConnectionStateChange(failed(OperationType.CONNECTION_STATE_CHANGE)))
    assertFalse(isTerminalConnectionStateChange(ok(GattEvent.OnConnectionStateChanged(1))))
    assertTrue(isTerminalConnectionStateChange(ok(GattEvent.OnConnectionStateChanged(2))))
  }
}

/*
 * Records timestamped link state transitions, each with its reason, into four ring buffers: one
 * for the main link and one each for LOW, MEDIUM and HIGH. logMainLinkState and
 * logAuxiliaryLinkState add entries, and logAuxiliaryLinkState routes each entry by which link it
 * describes. dump reads every buffer into a list and prints a current status line per link. That
 * status is taken from the list's last element, or DISCONNECTED when the list is empty. It then
 * prints that link's history entry by entry.
 */
package com.meta.wearable.acdc.sdk.log.linkstate

import com.facebook.common.collectlite.RingBuffer
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.dump.Dumpable
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs L/M/H link state information in the ACDC subsystem. `dump` formats and outputs the log
 * history of each link state.
 */
class LinkStateLogger : Dumpable {
  companion object {
    /**
     * Capacity passed to each of the four ring buffers.
     */
    private const val MAX_LINK_STATES_TO_KEEP: Int = 20

    /**
     * Millisecond timestamps with a numeric zone offset, such as +0000 for UTC.
     */
    private const val ISO_8601_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
  }

  /**
   * Locale.US keeps the digits and the layout of timestamps the same whatever the device locale
   * is.
   */
  private val formatter = SimpleDateFormat(ISO_8601_FORMAT_STRING, Locale.US)

  /**
   * Main link entries keep the full LinkState, while the three buffers below keep
   * AuxiliaryLinkState values.
   */
  private val mainLinkStateLogs: RingBuffer<MainLinkStateLog> =
      RingBuffer(MAX_LINK_STATES_TO_KEEP)

  private val lowLinkStateLogs: RingBuffer<AuxiliaryLinkStateLog> =
      RingBuffer(MAX_LINK_STATES_TO_KEEP)

  private val mediumLinkStateLogs: RingBuffer<AuxiliaryLinkStateLog> =
      RingBuffer(MAX_LINK_STATES_TO_KEEP)

  private val highLinkStateLogs: RingBuffer<AuxiliaryLinkStateLog> =
      RingBuffer(MAX_LINK_STATES_TO_KEEP)

  /**
   * Each entry is stamped with the wall-clock time at which it is logged.
   */
  private fun getCurrentDateTime(): String = formatter.format(Date())

  override fun dump(writer: PrintWriter) {
    // Each buffer is read into a list once, and both the status line and the history printed below
    // come from that same list.
    val mainLinkStateHistory: List<MainLinkStateLog> = mainLinkStateLogs.asList()
    val lowLinkStateHistory: List<AuxiliaryLinkStateLog> = lowLinkStateLogs.asList()
    val mediumLinkStateHistory: List<AuxiliaryLinkStateLog> = mediumLinkStateLogs.asList()
    val highLinkStateHistory: List<AuxiliaryLinkStateLog> = highLinkStateLogs.asList()

    // The last element is treated as the current state, so logging CONNECTING and then HIGH
    // reports HIGH. An empty history reports DISCONNECTED.
    val mainConnectionStatus: LinkState? =
        if (mainLinkStateHistory.isEmpty()) {
          LinkState.DISCONNECTED
        } else {
          mainLinkStateHistory[mainLinkStateHistory.size - 1].state
        }
    val lowConnectionStatus: AuxiliaryLinkState? =
        if (lowLinkStateHistory.isEmpty()) {
          AuxiliaryLinkState.DISCONNECTED
        } else lowLinkStateHistory[lowLinkStateHistory.size - 1].state
    val mediumConnectionStatus: AuxiliaryLinkState? =
        if (mediumLinkStateHistory.isEmpty()) {
          AuxiliaryLinkState.DISCONNECTED
        } else mediumLinkStateHistory[mediumLinkStateHistory.size - 1].state
    val highConnectionStatus: AuxiliaryLinkState? =
        if (highLinkStateHistory.isEmpty()) {
          AuxiliaryLinkState.DISCONNECTED
        } else highLinkStateHistory[highLinkStateHistory.size - 1].state

    // The main status prints the LinkState's own string form, while the auxiliary headers below
    // print AuxiliaryLinkState.value.
    writer.println("Main Connection Status: $mainConnectionStatus")
    writer.println("History:")
    for (mainLinkState in mainLinkStateHistory) {
      // Each entry's toString spans three lines, so its continuation lines end up indented by six
      // spaces.
      writer.println("  $mainLinkState")
    }

    writer.println("")

    // The headers pair LOW with BLE, MEDIUM with BTC and HIGH with Wi-Fi Direct.
    writer.println("LOW (BLE): ${lowConnectionStatus?.value}")
    writer.println("History:")
    for (lowLinkState in lowLinkStateHistory) {
      writer.println("  $lowLinkState")
    }

    writer.println("")

    writer.println("MEDIUM (BTC): ${mediumConnectionStatus?.value}")
    writer.println("History:")
    for (mediumLinkState in mediumLinkStateHistory) {
      writer.println("  $mediumLinkState")
    }

    writer.println("")

    writer.println("HIGH (Wi-Fi Direct): ${highConnectionStatus?.value}")
    writer.println("History:")
    for (highLinkState in highLinkStateHistory) {
      writer.println("  $highLinkState")
    }

    // Flushes so that all output has been passed on before dump returns.
    writer.flush()
  }

  /**
   * Writes L/M/H link state transitions to the internal ring buffer.
   *
   * @param targetLinkState The auxiliary link state (LOW, MEDIUM, or HIGH) being logged
   * @param linkState The new [AuxiliaryLinkState]
   * @param reason The reason for the transition
   */
  fun logAuxiliaryLinkState(
      targetLinkState: LinkState,
      linkState: AuxiliaryLinkState,
      reason: ACDCReason,
  ) {
    // Only LOW, MEDIUM and HIGH pick a buffer, and an entry for any other target is dropped
    // without being logged.
    when (targetLinkState) {
      LinkState.LOW ->
          lowLinkStateLogs.enqueue(AuxiliaryLinkStateLog(getCurrentDateTime(), linkState, reason))
      LinkState.MEDIUM ->
          mediumLinkStateLogs.enqueue(AuxiliaryLinkStateLog(getCurrentDateTime(), linkState, reason))
      LinkState.HIGH ->
          highLinkStateLogs.enqueue(AuxiliaryLinkStateLog(getCurrentDateTime(), linkState, reason))
      // These values name main-link states, which have no auxiliary buffer.
      LinkState.DISCONNECTED,
      LinkState.CONNECTING,
      LinkState.CONNECTING_UNSURE,
      LinkState.REMOVED -> {}
    }
  }

  /**
   * Writes main link state transitions to the main LinkState ring buffer.
   *
   * @param linkState The new [LinkState]
   * @param reason The reason for the transition
   */
  fun logMainLinkState(linkState: LinkState, reason: ACDCReason) {
    // Every LinkState value is recorded here, with no filtering.
    mainLinkStateLogs.enqueue(MainLinkStateLog(getCurrentDateTime(), linkState, reason))
  }

  @DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
  private data class AuxiliaryLinkStateLog(
      val dateTime: String,
      val state: AuxiliaryLinkState,
      val reason: ACDCReason,
  ) : DataClassSuper() {
    /**
     * Renders as "<timestamp> - READY", then "    Result Code: <code>" and "    Reason: <message>"
     * on the next two lines.
     */
    override fun toString(): String {
      return buildString {
        append(dateTime)
        append(" - ")
        append(state.value)
        append("\n")
        append("    Result Code: ")
        append(reason.resultCode)
        append("\n")
        append("    Reason: ")
        append(reason.resultMessage)
      }
    }
  }

  @DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.OMIT)
  private data class MainLinkStateLog(
      val dateTime: String,
      val state: LinkState,
      val reason: ACDCReason,
  ) : DataClassSuper() {
    /**
     * Same layout as the auxiliary entry, except that the state is printed through LinkState's own
     * toString instead of a value field.
     */
    override fun toString(): String {
      return buildString {
        append(dateTime)
        append(" - ")
        append(state)
        append("\n")
        append("    Result Code: ")
        append(reason.resultCode)
        append("\n")
        append("    Reason: ")
        append(reason.resultMessage)
      }
    }
  }
}

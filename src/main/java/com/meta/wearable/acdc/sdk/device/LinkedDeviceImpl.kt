/*
 * Holds one device's link state and its set of link leases under one lock, and shares both with
 * the code that drives the link. Leases made by createLinkLease go into a state flow that the link
 * job watches. The job reports state changes back through onLinkStateChanged, which passes them to
 * the callbacks registered through monitorState, calling them outside the lock. Frames of the main
 * connection go out through whichever linkTransport is set at that moment. dispose ends every
 * lease, sets the state to REMOVED for good and drops the transport; any lease asked for after
 * that is terminated at once.
 */
package com.meta.wearable.acdc.sdk.device

import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.Error
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LeaseState
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.api.TargetLinkState
import com.meta.wearable.acdc.sdk.device.common.InternalLinkedDevice
import com.meta.wearable.acdc.sdk.device.common.LinkStateWithReason
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import com.meta.wearable.acdc.sdk.subscription.LinkLease
import java.io.PrintWriter
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A device named in the app's manifest. Its link leases are kept in [linkLeasesFlow], which the
 * device's link-switch job follows; the job reports the links it makes through [onLinkStateChanged]
 * and carries the main [connection] over them through [linkTransport].
 */
internal class LinkedDeviceImpl(
    override val metadata: LinkedDeviceMetadata,
    override val devicePublicKey: PublicKey,
) : InternalLinkedDevice {
  /**
   * Includes the device UUID, so log lines from several devices can be told apart.
   */
  val TAG = "ACDC: LinkedDevice(${metadata.deviceUUID})"

  /**
   * Guards latestLinkState, stateMonitors, disposed and every replacement of the lease map.
   */
  private val lock = Any()
  /**
   * Starts as DISCONNECTED with the INITIAL_LINK_STATE reason, so a monitor that registers before
   * any link activity gets that pair.
   */
  private var latestLinkState =
      LinkStateWithReason(
          LinkState.DISCONNECTED,
          ACDCReason(
              ACDCResultCode.INITIAL_LINK_STATE,
              "The initial link state upon MetaWearable creation in ACDC.",
              ACDCReasonType.NORMAL,
          ),
      )
  /**
   * onLinkStateChanged copies this list before calling the monitors, so a callback may add or
   * remove monitors while it runs.
   */
  private val stateMonitors = mutableListOf<(LinkState, ACDCReason) -> Unit>()
  /**
   * The map is replaced as a whole on each change (plus or minus a key), so each value the flow
   * emits is a separate snapshot.
   */
  private val linkLeases = MutableStateFlow<Map<UUID, LinkLease>>(emptyMap())
  private var disposed = false

  /** The active link leases by id. */
  val linkLeasesFlow: StateFlow<Map<UUID, LinkLease>> = linkLeases.asStateFlow()

  /** Sends one frame of the main connection over the current link; null while there is none. */
  @Volatile var linkTransport: ((ByteBuffer, ByteBuffer) -> Error)? = null

  /**
   * The volatile field is read for each frame, so a new transport takes effect from the next
   * frame. While none is set, the frame fails with InternalError and is not queued.
   */
  override val connection: Connection = Connection { header, data ->
    linkTransport?.invoke(header, data) ?: Error.InternalError
  }

  override val state: LinkState
    get() = synchronized(lock) { latestLinkState.state }

  override fun createLinkLease(
      @TargetLinkState targetState: Int,
      attribution: Int,
      leaseStateCallback: (LeaseState) -> Unit,
  ): Subscription {
    // The disposed check and the map insert happen under the same lock, so a lease cannot be added
    // after dispose has taken its snapshot of the leases.
    synchronized(lock) {
      if (disposed) {
        // A lease asked for after dispose is reported TERMINATED at once, and the caller gets a
        // subscription whose dispose does nothing.
        leaseStateCallback(LeaseState.TERMINATED)
        return ConcreteSubscription("linkLeases", {})
      }
      val leaseId = UUID.randomUUID()
      val lease =
          LinkLease(leaseId, targetState, attribution, leaseStateCallback) {
            synchronized(lock) { linkLeases.value = linkLeases.value - leaseId }
            leaseStateCallback(LeaseState.TERMINATED)
          }
      ACDCLog.i(TAG, "Link lease $leaseId for ${TargetLinkState.getLinkStateString(targetState)}")
      // Setting a new map emits it to linkLeasesFlow, which is how the link job learns of the
      // lease. ACTIVE is reported only after the insert.
      linkLeases.value = linkLeases.value + (leaseId to lease)
      leaseStateCallback(LeaseState.ACTIVE)
      return lease
    }
  }

  override fun monitorState(linkStateCallback: (LinkState, ACDCReason) -> Unit): Subscription {
    synchronized(lock) {
      stateMonitors.add(linkStateCallback)
      // The current state is replayed under the lock, so no change can slip in between the replay
      // and the registration.
      linkStateCallback(latestLinkState.state, latestLinkState.reason)
      return ConcreteSubscription("stateMonitors") {
        // Removes the first equal entry, so a lambda registered twice needs two disposals.
        synchronized(lock) { stateMonitors.remove(linkStateCallback) }
      }
    }
  }

  /** Sets the link state and tells the monitors when it changed; REMOVED is final. */
  fun onLinkStateChanged(linkStateWithReason: LinkStateWithReason): LinkStateWithReason {
    val monitors =
        synchronized(lock) {
          // REMOVED is final. An update to the state already held is dropped even when its reason
          // differs. For example, a CONNECTING update that arrives while the state is already
          // CONNECTING calls no monitor and returns the stored CONNECTING with its first reason.
          if (latestLinkState.state == LinkState.REMOVED ||
              latestLinkState.state == linkStateWithReason.state) {
            return latestLinkState
          }
          ACDCLog.i(TAG, "Link state ${latestLinkState.state} -> $linkStateWithReason")
          latestLinkState = linkStateWithReason
          stateMonitors.toList()
        }
    // Monitors run outside the lock, on the caller's thread, in the order they registered.
    monitors.forEach { it(linkStateWithReason.state, linkStateWithReason.reason) }
    return linkStateWithReason
  }

  override fun dispose(reason: ACDCReason): Boolean {
    val leases =
        synchronized(lock) {
          // Only the first call does any work; any later call returns false.
          if (disposed) return false
          disposed = true
          linkLeases.value.values.toList()
        }
    // Leases are disposed outside the lock, so their TERMINATED callbacks run without it.
    leases.forEach { it.dispose() }
    // Runs after the leases are disposed. Because REMOVED is final, any state the link job reports
    // later is ignored.
    onLinkStateChanged(LinkStateWithReason(LinkState.REMOVED, reason))
    // Cleared last; frames sent after this fail with InternalError.
    linkTransport = null
    return true
  }

  override fun dump(writer: PrintWriter) {
    // Held so that the state and the leases are printed from one consistent moment.
    synchronized(lock) {
      writer.println("  ${metadata.deviceName} (${metadata.deviceUUID}): $latestLinkState")
      linkLeases.value.values.forEach {
        writer.println(
            "    lease ${it.id}: ${TargetLinkState.getLinkStateString(it.targetState)}, attribution ${it.attribution}")
      }
    }
  }
}

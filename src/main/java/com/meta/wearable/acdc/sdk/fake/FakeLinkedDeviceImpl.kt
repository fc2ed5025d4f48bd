/*
 * Simulates a linked wearable with two Connection endpoints, one for the phone side and one
 * standing in for the wearable, which pass each other's outgoing packets through one shared queue,
 * but only while the link is at LOW, MEDIUM or HIGH. The link tier is recomputed by
 * resolveConnection from two inputs: the target tiers of the link leases currently held, and the
 * per-tier connect switches set through the simulate methods. Every real tier change is pushed to
 * the state monitors. Queued packets are delivered on an IO scheduler right after each send when
 * autoAdvanceDataXPackets is set, and otherwise only when one of the advance methods is called.
 * One lock guards the lease, monitor and state bookkeeping, and dispose moves the link to REMOVED,
 * where it stays.
 */
package com.meta.wearable.acdc.sdk.fake

import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.util.IOScheduler
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LeaseState
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.api.TargetLinkState
import com.meta.wearable.acdc.sdk.device.common.LinkStateWithReason
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import com.meta.wearable.acdc.sdk.subscription.LinkLease
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

/**
 * ## Responsibilities
 * - Simulates WearableConnection protocol behavior
 * - Controls link state transitions based on link leases
 * - Queues messages between Phone and Wearable connections
 * - Provides link lease management semantics
 *
 * @param deviceName The name to assign to the linked device.
 * @param autoAdvanceDataXPackets When true, messages are processed asynchronously.
 */
internal class FakeLinkedDeviceImpl(
    deviceName: String,
    deviceType: Int,
    private val autoAdvanceDataXPackets: Boolean,
) : FakeLinkedDevice {
  /**
   * Each instance gets a fresh random UUID and 16 random bytes, so two fakes with the same name
   * and type still have different metadata.
   */
  override val metadata =
      LinkedDeviceMetadata(deviceName, deviceType, UUID.randomUUID(), Random.nextBytes(16))

  /**
   * Set once by dispose; after that, createLinkLease and monitorState return subscriptions that do
   * nothing.
   */
  private val disposed = AtomicBoolean(false)
  /**
   * Guards the leases, monitors, connect switches and latestLinkState; resolveConnection and
   * setLatestLinkState take it again while it is already held, which works because JVM monitors
   * are reentrant.
   */
  private val lock = Any()
  /**
   * Starts DISCONNECTED, so both endpoints refuse sends until a lease and a matching simulate
   * switch bring the link up.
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
  private val stateMonitors = mutableListOf<(LinkState, ACDCReason) -> Unit>()
  /**
   * Each lease is keyed by its own random id, and only the set of target tiers matters to
   * resolveConnection, so two leases on the same tier act as one until both are disposed.
   */
  private val linkLeases = mutableMapOf<UUID, LinkLease>()
  /**
   * Holds the header and payload already merged, each tagged with its direction, in arrival order
   * for both sides.
   */
  private val messageQueue = LinkedBlockingQueue<QueuedMessage>()
  private val ioScheduler = IOScheduler.duplex()
  /**
   * True while a drain is scheduled or running, so a burst of sends schedules at most one drain at
   * a time.
   */
  private val processingActive = AtomicBoolean(false)

  // Internal variables to help simulate link state path out.
  private var connectLow = false
  /**
   * A tier is used only when its switch is on and at least one lease targets it.
   */
  private var connectMedium = false
  private var connectHigh = false

  /**
   * A send on this endpoint plays the wearable: the packet is queued as wearable-to-phone and
   * later handed to connection's receive path, and outside the connected tiers it is refused with
   * InternalError and nothing is queued.
   */
  override val simulatedWearableConnection: Connection =
      Connection(
          { header: ByteBuffer, data: ByteBuffer ->
            if (latestLinkState.state in listOf(LinkState.LOW, LinkState.MEDIUM, LinkState.HIGH)) {
              // Message coming from Wearable through FakeLinkedDevice to phone
              enqueueMessage(header, data, isFromPhone = false)
              if (autoAdvanceDataXPackets) {
                scheduleMessageProcessing()
              }
              Error.Ok
            } else {
              Error.InternalError
            }
          }
      )

  /**
   * The phone-side endpoint: its sends are queued as phone-to-wearable and delivered to
   * simulatedWearableConnection, behind the same connected-tier check.
   */
  override val connection: Connection =
      Connection(
          { header, data ->
            if (latestLinkState.state in listOf(LinkState.LOW, LinkState.MEDIUM, LinkState.HIGH)) {
              // Message coming from phone through FakeLinkedDevice to wearable
              enqueueMessage(header, data, isFromPhone = true)
              if (autoAdvanceDataXPackets) {
                scheduleMessageProcessing()
              }
              Error.Ok
            } else {
              Error.InternalError
            }
          }
      )

  data class QueuedMessage(
      val buffer: ByteBuffer,
      val isFromPhone: Boolean,
      val timestamp: Long = System.nanoTime(),
  )

  private fun combineBuffers(header: ByteBuffer, data: ByteBuffer): ByteBuffer {
    // put reads both sources up to their limits, so the caller's buffers end with nothing
    // remaining; flip then makes the result readable from position 0, e.g. an 8-byte header and 20
    // data bytes give a 28-byte buffer.
    val combined = ByteBuffer.allocateDirect(header.remaining() + data.remaining())
    combined.put(header)
    combined.put(data)
    combined.flip()
    return combined
  }

  private fun enqueueMessage(header: ByteBuffer, data: ByteBuffer, isFromPhone: Boolean) {
    val combinedBuffer = combineBuffers(header, data)
    // offer on this unbounded queue neither blocks nor drops, so every accepted send is kept until
    // it is drained or dispose clears the queue.
    messageQueue.offer(QueuedMessage(combinedBuffer, isFromPhone))
  }

  /**
   * Delivers only phone-to-wearable packets: the whole queue is drained, packets going the other
   * way are put back at the tail in their original relative order, and the phone packets are then
   * delivered one by one.
   */
  private fun processMessagesFromPhone() {
    // Process all messages in arrival order from Phone
    val phoneMessages = mutableListOf<QueuedMessage>()
    val wearableMessages = mutableListOf<QueuedMessage>()

    while (messageQueue.isNotEmpty()) {
      // Another thread can take the last element between isNotEmpty and poll, so a null result is
      // skipped and the loop check ends the drain.
      val msg = messageQueue.poll() ?: continue
      if (msg.isFromPhone) {
        phoneMessages.add(msg)
      } else {
        wearableMessages.add(msg)
      }
    }

    // Put wearable messages back in queue
    wearableMessages.forEach { messageQueue.offer(it) }

    // Process phone messages
    phoneMessages.forEach { msg ->
      try {
        // A failing receive is logged and the rest of the batch is still delivered.
        simulatedWearableConnection.onReceivedWithInterrupt(msg.buffer)
      } catch (e: Exception) {
        ACDCLog.e(TAG, "Error processing phone message", e)
      }
    }
  }

  /**
   * The mirror of processMessagesFromPhone: wearable packets go to connection and phone packets
   * return to the queue.
   */
  private fun processMessagesFromWearable() {
    // Process all messages in arrival order from Wearable
    val wearableMessages = mutableListOf<QueuedMessage>()
    val phoneMessages = mutableListOf<QueuedMessage>()

    while (messageQueue.isNotEmpty()) {
      val msg = messageQueue.poll() ?: continue
      if (!msg.isFromPhone) {
        wearableMessages.add(msg)
      } else {
        phoneMessages.add(msg)
      }
    }

    // Put phone messages back in queue
    phoneMessages.forEach { messageQueue.offer(it) }

    // Process wearable messages
    wearableMessages.forEach { msg ->
      try {
        connection.onReceivedWithInterrupt(msg.buffer)
      } catch (e: Exception) {
        ACDCLog.e(TAG, "Error processing wearable message", e)
      }
    }
  }

  /**
   * Delivers both directions in one arrival-order pass and rechecks the tier before each packet,
   * so if a receive handler drops the link, the remaining packets stay queued for a later drain.
   */
  private fun processQueuedMessages() {
    while (messageQueue.isNotEmpty() &&
        latestLinkState.state in listOf(LinkState.LOW, LinkState.MEDIUM, LinkState.HIGH)) {
      val msg = messageQueue.poll() ?: break
      try {
        if (msg.isFromPhone) {
          simulatedWearableConnection.onReceivedWithInterrupt(msg.buffer)
        } else {
          connection.onReceivedWithInterrupt(msg.buffer)
        }
      } catch (e: Exception) {
        ACDCLog.e(TAG, "Error processing message", e)
      }
    }
  }

  private fun resolveConnection() {
    synchronized(lock) {
      val currentState = latestLinkState.state

      // Only whether any lease asks for a tier matters here, not how many leases do.
      val lowLeases = linkLeases.values.any { lease: LinkLease -> lease.targetState == TargetLinkState.LOW }
      val mediumLeases = linkLeases.values.any { lease: LinkLease -> lease.targetState == TargetLinkState.MEDIUM }
      val highLeases = linkLeases.values.any { lease: LinkLease -> lease.targetState == TargetLinkState.HIGH }

      val connecting =
          LinkStateWithReason(
              LinkState.CONNECTING,
              ACDCReason(
                  1010,
                  "Simulated connecting",
                  ACDCReasonType.NORMAL,
              ),
          )

      val connected =
          LinkStateWithReason(
              LinkState.HIGH,
              ACDCReason(
                  1016,
                  "Simulated connected",
                  ACDCReasonType.NORMAL,
              ),
          )

      val closed =
          LinkStateWithReason(
              LinkState.DISCONNECTED,
              ACDCReason(
                  1014,
                  "Socket was simulated to close",
                  ACDCReasonType.NORMAL,
              ),
          )

      // From a connected state the preference is the first branch that matches. A link moves up
      // to a higher tier that is leased and simulated, stays put while its own tier is, and
      // otherwise drops to a lower tier or closes.
      when (currentState) {
        // The link comes up at the highest tier that is both leased and switched on, passing
        // through CONNECTING so monitors see two changes; e.g. with HIGH and LOW leases and only
        // connectLow on, it ends at LOW, and with no usable tier it stays DISCONNECTED.
        LinkState.DISCONNECTED -> {
          if (highLeases && connectHigh) {
            setLatestLinkState(connecting)
            setLatestLinkState(connected)
          } else if (mediumLeases && connectMedium) {
            setLatestLinkState(connecting)
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.MEDIUM,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (lowLeases && connectLow) {
            setLatestLinkState(connecting)
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.LOW,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else {
            // No change, Don't set any new state
          }
        }
        // These states are only held between the two calls above, so a resolve that a monitor
        // triggers in that window changes nothing.
        LinkState.CONNECTING,
        LinkState.CONNECTING_UNSURE -> {
          // Block any state change
        }
        LinkState.HIGH -> {
          // When HIGH is lost, MEDIUM is preferred over LOW; e.g. leases on HIGH and LOW with
          // connectHigh turned off lead to LOW, because no MEDIUM lease exists.
          if (mediumLeases && connectMedium && !(highLeases && connectHigh)) {
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.MEDIUM,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (lowLeases && connectLow && !(highLeases && connectHigh)) {
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.LOW,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (highLeases && connectHigh) {
            // No change, Don't set any new state
          } else {
            // This branch only moves the link to DISCONNECTED; it comes back up on a later lease,
            // lease disposal or simulate call, each of which runs this method again.
            setLatestLinkState(closed)
          }
        }
        LinkState.MEDIUM -> {
          if (highLeases && connectHigh) {
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.HIGH,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (lowLeases && connectLow && !(mediumLeases && connectMedium)) {
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.LOW,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (mediumLeases && connectMedium) {
            // No change, Don't set any new state
          } else {
            setLatestLinkState(closed)
          }
        }
        LinkState.LOW -> {
          // From LOW, with MEDIUM and HIGH both leased and switched on, the link goes straight to
          // HIGH with no MEDIUM step.
          if (highLeases && connectHigh) {
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.HIGH,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (mediumLeases && connectMedium) {
            setLatestLinkState(
                LinkStateWithReason(
                    LinkState.MEDIUM,
                    ACDCReason(
                        1016,
                        "Simulated connected",
                        ACDCReasonType.NORMAL,
                    ),
                )
            )
          } else if (lowLeases && connectLow) {
            // No change, Don't set any new state
          } else {
            setLatestLinkState(closed)
          }
        }
        // dispose sets REMOVED before it calls resolveConnection, so no later lease or switch can
        // bring the link back.
        LinkState.REMOVED -> {
          // Ignore any link state changes when removed
        }
      }
    }
  }

  private fun scheduleMessageProcessing() {
    // Only the caller that flips the flag from false to true schedules a drain, and finally clears
    // it even if the drain throws, so later sends can schedule again.
    if (processingActive.compareAndSet(false, true)) {
      ioScheduler.scheduleRead {
        try {
          processQueuedMessages()
        } finally {
          processingActive.set(false)
        }
      }
    }
  }

  private fun setLatestLinkState(newLinkState: LinkStateWithReason) {
    synchronized(lock) {
      // An update to the same tier is dropped even if its reason differs, so monitors see only
      // real tier changes.
      if (latestLinkState.state != newLinkState.state) {
        latestLinkState = newLinkState
        // Iterating a copy lets a monitor subscribe or unsubscribe from inside its callback
        // without a ConcurrentModificationException.
        val currentMonitors = stateMonitors.toList()
        for (monitor in currentMonitors) {
          monitor(newLinkState.state, newLinkState.reason)
        }
      }
    }
  }

  /**
   * Manual delivery of everything queued in both directions; while the link is down it does
   * nothing and the packets stay queued.
   */
  override fun advanceDataXPackets() {
    synchronized(lock) {
      if (latestLinkState.state in listOf(LinkState.LOW, LinkState.MEDIUM, LinkState.HIGH)) {
        processQueuedMessages()
      }
    }
  }

  /**
   * Delivers only wearable-to-phone packets and leaves phone sends queued.
   */
  override fun advanceInboundDataXPackets() {
    synchronized(lock) {
      if (latestLinkState.state in listOf(LinkState.LOW, LinkState.MEDIUM, LinkState.HIGH)) {
        processMessagesFromWearable()
      }
    }
  }

  /**
   * Delivers only phone-to-wearable packets and leaves wearable sends queued.
   */
  override fun advanceOutboundDataXPackets() {
    synchronized(lock) {
      if (latestLinkState.state in listOf(LinkState.LOW, LinkState.MEDIUM, LinkState.HIGH)) {
        processMessagesFromPhone()
      }
    }
  }

  override fun createLinkLease(
      targetState: Int,
      attribution: Int,
      leaseStateCallback: (LeaseState) -> Unit,
  ): Subscription {
    synchronized(lock) {
      // After dispose the caller gets a subscription whose cancel does nothing, and
      // leaseStateCallback is never called.
      if (disposed.get()) return ConcreteSubscription("linkLeases", {})

      val leaseId = UUID.randomUUID()
      // Removing by id makes a second dispose harmless: remove returns null, so the link is not
      // resolved again.
      val disposeCallback = {
        synchronized(lock) {
          if (linkLeases.remove(leaseId) != null) {
            // Lease removed, ensure we've resolved connection again
            resolveConnection()
          }
        }
      }
      val lease = LinkLease(leaseId, targetState, attribution, leaseStateCallback, disposeCallback)
      linkLeases[leaseId] = lease
      // ACTIVE is reported before resolveConnection, so the caller sees the lease as active before
      // any link change it causes.
      leaseStateCallback(LeaseState.ACTIVE)

      resolveConnection()

      return lease
    }
  }

  override val state: LinkState
    get() = latestLinkState.state

  /**
   * The new callback is called at once with the current state and reason, so subscribers need not
   * read state separately.
   */
  override fun monitorState(linkStateCallback: (LinkState, ACDCReason) -> Unit): Subscription {
    synchronized(lock) {
      // After dispose the callback is neither stored nor called.
      if (disposed.get()) return ConcreteSubscription("stateMonitors", {})

      stateMonitors.add(linkStateCallback)
      linkStateCallback(latestLinkState.state, latestLinkState.reason)

      return ConcreteSubscription(
          "stateMonitors",
          {
            synchronized(lock) { stateMonitors.remove(linkStateCallback) }
          })
    }
  }

  override fun simulateHigh(connected: Boolean) {
    synchronized(lock) {
      // E.g. with a HIGH lease held and the link DISCONNECTED, simulateHigh(true) moves it through
      // CONNECTING to HIGH, and a later simulateHigh(false) closes it if no other tier is usable.
      connectHigh = connected
      resolveConnection()
    }
  }

  override fun simulateLow(connected: Boolean) {
    synchronized(lock) {
      connectLow = connected
      resolveConnection()
    }
  }

  override fun simulateMedium(connected: Boolean) {
    synchronized(lock) {
      connectMedium = connected
      resolveConnection()
    }
  }

  internal fun dispose() {
    // compareAndSet makes the body run once; repeat calls do nothing.
    if (disposed.compareAndSet(false, true)) {
      setLatestLinkState(
          LinkStateWithReason(
              LinkState.REMOVED,
              ACDCReason(
                  3000,
                  "Simulated unpairing device",
                  ACDCReasonType.NORMAL,
              ),
          )
      )
      resolveConnection()
      // Packets still queued are dropped, and new sends fail because REMOVED is not a connected
      // tier.
      messageQueue.clear()
    }
  }

  companion object {
    private const val TAG = "FakeLinkedDeviceImpl"
  }
}

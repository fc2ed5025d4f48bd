/*
 * Watches the setup results and lease flags of three wired links, low, medium and high, and moves
 * the main connection between them as those inputs change. A coroutine combines the six input
 * flows into a LinkSwitchInfo snapshot and runs an ordered chain of rules on each snapshot. The
 * first rule whose conditions hold acts and ends the chain. A rule either switches the main link
 * through a LinkManager, tears down a READY link that has no MAIN link beside it, or tears down a
 * link whose lease is gone. Each action writes back into the same result flows, which produces a
 * new snapshot and another pass.
 */
package com.meta.wearable.acdc.sdk.wired.device

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper
import com.facebook.wearable.connectivity.iolinks.LinkMetadata
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.linkmanager.api.LinkManager
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchStateEvent
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchVersion
import com.facebook.wearable.connectivity.linkmanager.impl.LinkManagerImpl
import com.facebook.wearable.datax.Connection
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.analytics.api.ACDCEventLogger
import com.meta.wearable.acdc.sdk.analytics.api.ACDCLinkConnectionEvent
import com.meta.wearable.acdc.sdk.api.ACDCReason
import com.meta.wearable.acdc.sdk.api.ACDCReasonType
import com.meta.wearable.acdc.sdk.api.ACDCResultCode
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.device.common.LinkSetupResult
import com.meta.wearable.acdc.sdk.device.common.LinkStateWithReason
import com.meta.wearable.acdc.sdk.device.common.unlockSafely
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.log.linkstate.AuxiliaryLinkState
import com.meta.wearable.acdc.sdk.log.linkstate.LinkStateLogger
import com.meta.wearable.acdc.sdk.state.TransportEvent
import com.lorletix.atc.EndLinkSetup.TargetState

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The three connection mutexes are passed in, and only tearDownLink releases one, and only for a
 * READY result. The collecting job starts as soon as the object is constructed, in the given
 * coroutineScope, and keeps running until dispose cancels it.
 */
internal class WiredLinkSwitchJob(
    private val tagPrefix: String,
    private val deviceMetadata: LinkedDeviceMetadata,
    private val lowLinkSetupResultFlow: MutableStateFlow<LinkSetupResult?>,
    private val lowEventFlow: MutableSharedFlow<TransportEvent>,
    private val activeLowLinkLeaseFlow: StateFlow<Boolean>,
    private val lowConnectionMutex: Mutex,
    private val mediumLinkSetupResultFlow: MutableStateFlow<LinkSetupResult?>,
    private val mediumEventFlow: MutableSharedFlow<TransportEvent>,
    private val activeMediumLinkLeaseFlow: MutableStateFlow<Boolean>,
    private val mediumConnectionMutex: Mutex,
    private val highLinkSetupResultFlow: MutableStateFlow<LinkSetupResult?>,
    private val highEventFlow: MutableSharedFlow<TransportEvent>,
    private val activeHighLinkLeaseFlow: MutableStateFlow<Boolean>,
    private val highConnectionMutex: Mutex,
    private val mainLink: AtomicReference<LinkState>,
    private val mainPipeline: IOLinkPipeline,
    private val mainConnection: Connection,
    coroutineScope: CoroutineScope,
    private val onLinkStateChanged: (LinkStateWithReason) -> LinkStateWithReason,
    private val linkStateLogger: LinkStateLogger,
    private val eventLogger: ACDCEventLogger,
    private val tearDownMainConnection: (ACDCReason) -> Unit,
) : Subscription {

  /**
   * Created lazily by the first switchLink call, from that call's start link. Every later switch
   * reuses it until quitLinkManager sets it back to null.
   */
  private var linkManager: LinkManager? = null
  /**
   * With tagPrefix "Wired", the tag reads "Wired: WiredLinkSwitchJob".
   */
  private val TAG = "$tagPrefix: ${this::class.java.simpleName}"

  /**
   * Makes dispose cancel the job exactly once; every later call finds true and returns false.
   */
  private val disposed: AtomicBoolean = AtomicBoolean(false)

  companion object {
    // Ten seconds, converted to 10,000 ms, and passed as the timeout argument of
    // LinkManager.switchLink.
    private val LINK_SWITCH_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
  }

  /**
   * Property initialisers run in declaration order, so TAG, disposed and linkManager are already
   * set when this block is launched and may start reading them.
   */
  private val linkSwitchingJob =
      coroutineScope.launch {
        ACDCLog.d(TAG, "Starting link switching job")
        // combine emits its first snapshot once every input has a value. All six inputs are
        // StateFlows, so that happens at once, and again whenever any of them changes. The
        // argument order must match LinkSwitchInfo's constructor, because ::LinkSwitchInfo takes
        // the values by position.
        combine(
                lowLinkSetupResultFlow,
                mediumLinkSetupResultFlow,
                highLinkSetupResultFlow,
                activeLowLinkLeaseFlow,
                activeMediumLinkLeaseFlow,
                activeHighLinkLeaseFlow,
                ::LinkSwitchInfo,
            )
            .collect { linkSwitchInfo ->
              ACDCLog.d(TAG, "Link Switch Event: $linkSwitchInfo")

              // Rules run in priority order: the low-to-high upgrade first, then the other
              // upgrades, then downgrades, then resets of dangling READY links, and last the
              // lease-based teardowns. A rule that does not match returns failure carrying the
              // unchanged snapshot, which recover hands to the next rule. The first rule to return
              // success ends the chain for this snapshot. Example: low MAIN, medium READY, high
              // READY, with both medium and high leases active, matches upgradeFromLowToHigh, so
              // upgradeFromLowToMedium is never tried.
              upgradeFromLowToHigh(linkSwitchInfo)
                  .recover(::upgradeFromLowToMedium)
                  .recover(::upgradeFromMediumToHigh)
                  .recover(::downgradeFromHighToMedium)
                  .recover(::downgradeFromHighToLow)
                  .recover(::downgradeFromMediumToLow)
                  .recover(::resetDanglingLowReadyLink)
                  .recover(::resetDanglingMediumReadyLink)
                  .recover(::resetDanglingHighReadyLink)
                  .recover(::teardownLowUponNoMoreLowLinkLeases)
                  .recover(::teardownMediumUponNoMoreMediumLinkLeases)
                  .recover(::teardownHighUponNoMoreHighLinkLeases)

              // switchLink blocks inside the chain, so the next snapshot is handled only after a
              // switch has finished, failed or timed out.
              ACDCLog.d(TAG, "Link Switch Event Complete")
            }
        // Reached only if collection ends normally. A combine of StateFlows never completes on its
        // own, so the job normally ends by cancellation in dispose.
        ACDCLog.d(TAG, "Link switching job finished")
      }

  // Typed combine over six flows, built on the vararg combine
  @Suppress("UNCHECKED_CAST")
  private fun <T1, T2, T3, T4, T5, T6, R> combine(
      flow: Flow<T1>,
      flow2: Flow<T2>,
      flow3: Flow<T3>,
      flow4: Flow<T4>,
      flow5: Flow<T5>,
      flow6: Flow<T6>,
      transform: (T1, T2, T3, T4, T5, T6) -> R,
  ): Flow<R> =
      kotlinx.coroutines.flow.combine<Any?, R>(flow, flow2, flow3, flow4, flow5, flow6) { args ->
        transform(
            args[0] as T1,
            args[1] as T2,
            args[2] as T3,
            args[3] as T4,
            args[4] as T5,
            args[5] as T6,
        )
      }

  // Promotion logic
  internal fun upgradeFromLowToMedium(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: L2CAP is Main
    if (linkSwitchInfo.lowLinkSetupResult != null &&
        // Condition 2: RFCOMM is Ready
        linkSwitchInfo.mediumLinkSetupResult != null &&
        linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.MAIN &&
        linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.READY &&
        // Condition 3: there are active RFCOMM leases
        linkSwitchInfo.activeMediumLinkLease) {
      // The Result of switchLink is not checked. On failure switchLink has already done its own
      // teardown, and this rule still returns success, so no later rule acts on the now stale
      // snapshot.
      switchLink(
          startLinkResult = linkSwitchInfo.lowLinkSetupResult,
          startLinkState = LinkState.LOW,
          startLinkResultFlow = lowLinkSetupResultFlow,
          startLinkEventFlow = lowEventFlow,
          targetLinkResult = linkSwitchInfo.mediumLinkSetupResult,
          targetLinkState = LinkState.MEDIUM,
          targetLinkResultFlow = mediumLinkSetupResultFlow,
          targetLinkConnectionMutex = mediumConnectionMutex,
          targetLinkEventFlow = mediumEventFlow,
      )
      // The flow writes made inside switchLink produce the next snapshot, which the chain then
      // evaluates again.
      return Result.success(Unit)
    }
    // Reached when low is absent or not MAIN, when medium is absent or not READY, or when no
    // medium lease is active.
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Tried first in the chain, so a MAIN low link goes straight to high whenever high qualifies,
   * even if medium would also qualify.
   */
  internal fun upgradeFromLowToHigh(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: L2CAP is Main
    if (linkSwitchInfo.lowLinkSetupResult != null &&
        // Condition 2: high is Ready
        linkSwitchInfo.highLinkSetupResult != null &&
        linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.MAIN &&
        linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.READY &&
        // Condition 3: there are active high leases
        linkSwitchInfo.activeHighLinkLease) {
      // After success, high is MAIN and low is READY. Low stays up as a READY link while its lease
      // holds; teardownLowUponNoMoreLowLinkLeases removes it once the lease ends.
      switchLink(
          startLinkResult = linkSwitchInfo.lowLinkSetupResult,
          startLinkState = LinkState.LOW,
          startLinkResultFlow = lowLinkSetupResultFlow,
          startLinkEventFlow = lowEventFlow,
          targetLinkResult = linkSwitchInfo.highLinkSetupResult,
          targetLinkState = LinkState.HIGH,
          targetLinkResultFlow = highLinkSetupResultFlow,
          targetLinkConnectionMutex = highConnectionMutex,
          targetLinkEventFlow = highEventFlow,
      )
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Tried after both low-based upgrades. It needs medium MAIN, high READY and an active high
   * lease.
   */
  internal fun upgradeFromMediumToHigh(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: RFCOMM is Main
    if (linkSwitchInfo.mediumLinkSetupResult != null &&
        // Condition 2: high is Ready
        linkSwitchInfo.highLinkSetupResult != null &&
        linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.MAIN &&
        linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.READY &&
        // Condition 3: there are active high leases
        linkSwitchInfo.activeHighLinkLease) {
      // After success, medium drops to READY and stays until its lease ends or a later rule
      // removes it.
      switchLink(
          startLinkResult = linkSwitchInfo.mediumLinkSetupResult,
          startLinkState = LinkState.MEDIUM,
          startLinkResultFlow = mediumLinkSetupResultFlow,
          startLinkEventFlow = mediumEventFlow,
          targetLinkResult = linkSwitchInfo.highLinkSetupResult,
          targetLinkState = LinkState.HIGH,
          targetLinkResultFlow = highLinkSetupResultFlow,
          targetLinkConnectionMutex = highConnectionMutex,
          targetLinkEventFlow = highEventFlow,
      )
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Unlike the upgrades, this needs the high lease to be gone as well as an active medium lease. A
   * high link that still has a lease is therefore never given up for medium. Both results are
   * null-checked before either targetState is read.
   */
  internal fun downgradeFromHighToMedium(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: high is Main
    if (linkSwitchInfo.mediumLinkSetupResult != null &&
        // Condition 2: RFCOMM is Ready
        linkSwitchInfo.highLinkSetupResult != null &&
        linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.READY &&
        linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.MAIN &&
        // Condition 3: there are active RFCOMM leases
        linkSwitchInfo.activeMediumLinkLease &&
        // Condition 4: there are NO active high leases
        !linkSwitchInfo.activeHighLinkLease) {
      // On success, the pair's first element is the high result already rewritten to READY.
      // tearDownLink therefore clears highLinkSetupResultFlow, closes the high socket and, because
      // the state is READY, unlocks highConnectionMutex. On failure onSuccess is skipped, since
      // switchLink has already torn things down.
      switchLink(
              startLinkResult = linkSwitchInfo.highLinkSetupResult,
              startLinkState = LinkState.HIGH,
              startLinkResultFlow = highLinkSetupResultFlow,
              startLinkEventFlow = highEventFlow,
              targetLinkResult = linkSwitchInfo.mediumLinkSetupResult,
              targetLinkState = LinkState.MEDIUM,
              targetLinkResultFlow = mediumLinkSetupResultFlow,
              targetLinkConnectionMutex = mediumConnectionMutex,
              targetLinkEventFlow = mediumEventFlow,
          )
          .onSuccess { (startLinkResultUpdate, _) ->
            // Teardown the high connection
            tearDownLink(
                linkSetupResult = startLinkResultUpdate,
                linkSetupResultFlow = highLinkSetupResultFlow,
                connectionMutex = highConnectionMutex,
            )
          }
      // Returned whether or not the switch worked, which ends the chain for this snapshot.
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Chooses low only when neither medium nor high has an active lease. If medium is READY with a
   * lease, downgradeFromHighToMedium, which runs earlier, has already taken the case.
   */
  internal fun downgradeFromHighToLow(linkSwitchInfo: LinkSwitchInfo): Result<Unit, LinkSwitchInfo> {
    // Condition 1: high is Main
    if (linkSwitchInfo.lowLinkSetupResult != null &&
        // Condition 2: L2CAP is Ready
        linkSwitchInfo.highLinkSetupResult != null &&
        linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.READY &&
        linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.MAIN &&
        // Condition 3: there are active L2CAP leases
        linkSwitchInfo.activeLowLinkLease &&
        // Condition 4: there are NO active RFCOMM leases
        !linkSwitchInfo.activeMediumLinkLease &&
        // Condition 5: there are NO active high leases
        !linkSwitchInfo.activeHighLinkLease) {
      // Tears down the high link the same way as downgradeFromHighToMedium: the READY first
      // element of the pair makes tearDownLink release highConnectionMutex.
      switchLink(
              startLinkResult = linkSwitchInfo.highLinkSetupResult,
              startLinkState = LinkState.HIGH,
              startLinkResultFlow = highLinkSetupResultFlow,
              startLinkEventFlow = highEventFlow,
              targetLinkResult = linkSwitchInfo.lowLinkSetupResult,
              targetLinkState = LinkState.LOW,
              targetLinkResultFlow = lowLinkSetupResultFlow,
              targetLinkConnectionMutex = lowConnectionMutex,
              targetLinkEventFlow = lowEventFlow,
          )
          .onSuccess { (startLinkResultUpdate, _) ->
            // Teardown the high connection
            tearDownLink(
                linkSetupResult = startLinkResultUpdate,
                linkSetupResultFlow = highLinkSetupResultFlow,
                connectionMutex = highConnectionMutex,
            )
          }
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Requires high to have no result at all, not merely a state other than MAIN. While any high
   * result exists this rule is skipped, and later rules decide what happens to a MAIN medium link
   * with no lease.
   */
  internal fun downgradeFromMediumToLow(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: RFCOMM is Main
    if (linkSwitchInfo.lowLinkSetupResult != null && linkSwitchInfo.mediumLinkSetupResult != null &&
        // Condition 2: L2CAP is Ready
        // Condition 3: particularly high is not ready or main
        linkSwitchInfo.highLinkSetupResult == null &&
        linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.READY &&
        linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.MAIN &&
        // Condition 4: there are active L2CAP leases
        linkSwitchInfo.activeLowLinkLease &&
        // Condition 5: there are NO active RFCOMM leases
        !linkSwitchInfo.activeMediumLinkLease) {
      // On success the medium result, now READY, is torn down, which also releases
      // mediumConnectionMutex.
      switchLink(
              startLinkResult = linkSwitchInfo.mediumLinkSetupResult,
              startLinkState = LinkState.MEDIUM,
              startLinkResultFlow = mediumLinkSetupResultFlow,
              startLinkEventFlow = mediumEventFlow,
              targetLinkResult = linkSwitchInfo.lowLinkSetupResult,
              targetLinkState = LinkState.LOW,
              targetLinkResultFlow = lowLinkSetupResultFlow,
              targetLinkConnectionMutex = lowConnectionMutex,
              targetLinkEventFlow = lowEventFlow,
          )
          .onSuccess { (startLinkResultUpdate, _) ->
            // Teardown the medium connection
            tearDownLink(
                linkSetupResult = startLinkResultUpdate,
                linkSetupResultFlow = mediumLinkSetupResultFlow,
                connectionMutex = mediumConnectionMutex,
            )
          }
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Handles a READY high link left without a MAIN link on low or medium, for example after the
   * main connection was severed and its result cleared. A null low or medium result counts as not
   * MAIN. This rule runs after the low and medium resets.
   */
  internal fun resetDanglingHighReadyLink(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    if (linkSwitchInfo.lowLinkSetupResult?.info?.targetState != TargetState.MAIN &&
        // Condition 2: RFCOMM is NOT Main
        linkSwitchInfo.mediumLinkSetupResult?.info?.targetState != TargetState.MAIN &&
        // Condition 3: high is Ready
        linkSwitchInfo.highLinkSetupResult != null &&
        linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.READY) {
      ACDCLog.d(TAG, "Main link was severed unexpectedly and High was READY, so resetting High")
      // The result is READY, so tearDownLink also unlocks highConnectionMutex.
      tearDownLink(
          linkSetupResult = linkSwitchInfo.highLinkSetupResult,
          linkSetupResultFlow = highLinkSetupResultFlow,
          connectionMutex = highConnectionMutex,
      )
      // Emitted after the teardown, so by then highLinkSetupResultFlow already holds null.
      highEventFlow.tryEmit(TransportEvent.UNCERTAIN_CONNECTION)
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * First of the three resets. When low is READY and neither medium nor high is MAIN, including
   * when both are absent, low is removed. Example: low READY, medium null, high READY makes this
   * rule fire for low. High is then handled on the next snapshot by resetDanglingHighReadyLink,
   * because only one rule acts per pass.
   */
  internal fun resetDanglingLowReadyLink(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    if (linkSwitchInfo.lowLinkSetupResult != null &&
        // Condition 1: L2CAP is Ready
        linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.READY &&
        // Condition 2: RFCOMM is NOT Main
        linkSwitchInfo.mediumLinkSetupResult?.info?.targetState != TargetState.MAIN &&
        // Condition 3: High is NOT Main
        linkSwitchInfo.highLinkSetupResult?.info?.targetState != TargetState.MAIN) {
      ACDCLog.d(TAG, "Main link was severed unexpectedly and LOW was READY, so resetting LOW")
      tearDownLink(
          linkSetupResult = linkSwitchInfo.lowLinkSetupResult,
          linkSetupResultFlow = lowLinkSetupResultFlow,
          connectionMutex = lowConnectionMutex,
      )
      lowEventFlow.tryEmit(TransportEvent.UNCERTAIN_CONNECTION)
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * The same test as for low, applied to medium: medium READY while neither low nor high is MAIN.
   */
  internal fun resetDanglingMediumReadyLink(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    if (linkSwitchInfo.lowLinkSetupResult?.info?.targetState != TargetState.MAIN &&
        // Condition 2: RFCOMM is Ready
        linkSwitchInfo.mediumLinkSetupResult != null &&
        linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.READY &&
        // Condition 3: High is NOT Main
        linkSwitchInfo.highLinkSetupResult?.info?.targetState != TargetState.MAIN) {
      ACDCLog.d(TAG, "Main link was severed unexpectedly and MEDIUM was READY, so resetting MEDIUM")
      tearDownLink(
          linkSetupResult = linkSwitchInfo.mediumLinkSetupResult,
          linkSetupResultFlow = mediumLinkSetupResultFlow,
          connectionMutex = mediumConnectionMutex,
      )
      // Emitted after mediumLinkSetupResultFlow has been cleared and mediumConnectionMutex
      // released.
      mediumEventFlow.tryEmit(TransportEvent.UNCERTAIN_CONNECTION)
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Lease-based rules run only when no switch or reset applied. They tear down a link in MAIN
   * state as well as in READY state once its lease is gone. tearDownLink unlocks the connection
   * mutex only when the torn-down state is READY.
   */
  internal fun teardownLowUponNoMoreLowLinkLeases(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: Low is Main or Ready
    if (linkSwitchInfo.lowLinkSetupResult != null &&
        !linkSwitchInfo.activeLowLinkLease &&
        (linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.READY ||
            linkSwitchInfo.lowLinkSetupResult.info.targetState == TargetState.MAIN)) {
      ACDCLog.d(
          TAG,
          "LOW is set to ${linkSwitchInfo.lowLinkSetupResult.info.targetState} while there are no LOW link leases, tearing down connection")
      tearDownLink(
          linkSetupResult = linkSwitchInfo.lowLinkSetupResult,
          linkSetupResultFlow = lowLinkSetupResultFlow,
          connectionMutex = lowConnectionMutex,
      )
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * A MAIN medium link without a lease reaches this rule when downgradeFromMediumToLow did not
   * match, for example when high has any result or low is not READY with a lease.
   */
  internal fun teardownMediumUponNoMoreMediumLinkLeases(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: Medium is Main or Ready
    if (linkSwitchInfo.mediumLinkSetupResult != null &&
        !linkSwitchInfo.activeMediumLinkLease &&
        (linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.READY ||
            linkSwitchInfo.mediumLinkSetupResult.info.targetState == TargetState.MAIN)) {
      ACDCLog.d(
          TAG,
          "MEDIUM is set to ${linkSwitchInfo.mediumLinkSetupResult.info.targetState} while there are no MEDIUM link leases, tearing down connection")
      tearDownLink(
          linkSetupResult = linkSwitchInfo.mediumLinkSetupResult,
          linkSetupResultFlow = mediumLinkSetupResultFlow,
          connectionMutex = mediumConnectionMutex,
      )
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Last rule in the chain. If it also returns failure, the snapshot needs no action, and the
   * final failure is dropped because collect does not use the chain's result.
   */
  internal fun teardownHighUponNoMoreHighLinkLeases(
      linkSwitchInfo: LinkSwitchInfo
  ): Result<Unit, LinkSwitchInfo> {
    // Condition 1: High is Main or Ready
    if (linkSwitchInfo.highLinkSetupResult != null &&
        !linkSwitchInfo.activeHighLinkLease &&
        (linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.READY ||
            linkSwitchInfo.highLinkSetupResult.info.targetState == TargetState.MAIN)) {
      ACDCLog.d(
          TAG,
          "High is set to ${linkSwitchInfo.highLinkSetupResult.info.targetState} while there are no High link leases, tearing down connection")
      tearDownLink(
          linkSetupResult = linkSwitchInfo.highLinkSetupResult,
          linkSetupResultFlow = highLinkSetupResultFlow,
          connectionMutex = highConnectionMutex,
      )
      return Result.success(Unit)
    }
    return Result.failure(linkSwitchInfo)
  }

  /**
   * Moves the main connection from the start link to the target link. On success it rewrites both
   * result flows, target to MAIN and start to READY, and returns the two rewritten results; the
   * downgrade callers use the first one to tear down the old link. On failure it tears down the
   * target, closes the start socket, tears down the main connection and signals both links.
   */
  private fun switchLink(
      startLinkResult: LinkSetupResult,
      startLinkState: LinkState,
      startLinkResultFlow: MutableStateFlow<LinkSetupResult?>,
      startLinkEventFlow: MutableSharedFlow<TransportEvent>,
      targetLinkResult: LinkSetupResult,
      targetLinkState: LinkState,
      targetLinkResultFlow: MutableStateFlow<LinkSetupResult?>,
      targetLinkConnectionMutex: Mutex,
      targetLinkEventFlow: MutableSharedFlow<TransportEvent>,
  ): Result<Pair<LinkSetupResult, LinkSetupResult>, Throwable> {
    ACDCLog.d(TAG, "Switching from $startLinkState to $targetLinkState")

    // One UUID per switch attempt ties the start event to the success or failure event logged
    // later.
    val linkSwitchUUID: UUID = UUID.randomUUID()
    // Encodes only the target. MEDIUM gives 1, HIGH gives 2 and anything else gives 0. So HIGH to
    // LOW and MEDIUM to LOW both log 0, while LOW to HIGH logs 2.
    val linkSwitchDirectionCode =
        when (targetLinkState) {
          LinkState.MEDIUM -> 1
          LinkState.HIGH -> 2
          else -> 0
        }
    val startIOLink = startLinkResult.link
    val targetIOLink = targetLinkResult.link
    // The manager is bound to startIOLink only when it is first created. Later switches from a
    // different start link reuse that same instance.
    val currentLinkManager =
        linkManager
            ?: LinkManagerImpl(startIOLink, mainConnection, mainPipeline).also {
              // The observer only logs each switch state event.
              it.linkSwitchStateObserver = { switchEvent: LinkSwitchStateEvent ->
                ACDCLog.d(TAG, "Switch event: $switchEvent")
              }
              linkManager = it
            }
    eventLogger.logLinkSwitchStart(
        ACDCLinkConnectionEvent(
            linkSwitchUUID,
            System.currentTimeMillis(),
            deviceMetadata.deviceUUID,
            deviceMetadata.deviceType,
            linkSwitchDirectionCode,
            null,
            "Switching links from ${startLinkState.name} to ${targetLinkState.name}",
        ))
    // get() blocks this coroutine's thread until the switch completes or fails;
    // LINK_SWITCH_TIMEOUT_MS (10,000 ms) is passed as the timeout. Any exception lands in
    // onFailure.
    val switchResult: kotlin.Result<LinkMetadata> = runCatching {
      // Asks the manager to bring the target link up in READY state, passing the target result's
      // rollover value, version V2 and the 10,000 ms timeout.
      currentLinkManager
          .switchLink(
              targetIOLink,
              TargetState.READY,
              targetLinkResult.info.rollover,
              0,
              LinkSwitchVersion.V2,
              LINK_SWITCH_TIMEOUT_MS,
          )
          .get()
    }

    // fold is inline, so the return in the else branch below exits switchLink itself. On success,
    // mainLink changes only if it still equals startLinkState. The listener is then notified, and
    // the target flow is set to MAIN before the start flow is set to READY; each write produces a
    // fresh snapshot.
    return switchResult.fold(
        onSuccess = { metadata: LinkMetadata ->
          ACDCLog.d(
              TAG,
              "Successfully switched from $startLinkState to $targetLinkState link ${metadata}")

          mainLink.compareAndSet(startLinkState, targetLinkState)

          val resultCode =
              when {
                // The six branches cover exactly the pairs that the rule methods pass in. Any
                // other pair returns failure before onLinkStateChanged is called or any result
                // flow is written.
                startLinkState == LinkState.LOW && targetLinkState == LinkState.MEDIUM -> ACDCResultCode.UPGRADED_FROM_LOW_TO_MEDIUM
                startLinkState == LinkState.LOW && targetLinkState == LinkState.HIGH -> ACDCResultCode.UPGRADED_FROM_LOW_TO_HIGH
                startLinkState == LinkState.MEDIUM && targetLinkState == LinkState.HIGH -> ACDCResultCode.UPGRADED_FROM_MEDIUM_TO_HIGH
                startLinkState == LinkState.MEDIUM && targetLinkState == LinkState.LOW -> ACDCResultCode.DOWNGRADED_FROM_MEDIUM_TO_LOW
                startLinkState == LinkState.HIGH && targetLinkState == LinkState.MEDIUM -> ACDCResultCode.DOWNGRADED_FROM_HIGH_TO_MEDIUM
                startLinkState == LinkState.HIGH && targetLinkState == LinkState.LOW -> ACDCResultCode.DOWNGRADED_FROM_HIGH_TO_LOW
                else ->
                    return Result.failure(
                        RuntimeException(
                            "Unsupported link switch combination [start=${startLinkState}, target=${targetLinkState}]"))
              }
              .also {
                // Uses the chosen result code in the field that was null in the start event.
                eventLogger.logLinkSwitchSuccess(
                    ACDCLinkConnectionEvent(
                        linkSwitchUUID,
                        System.currentTimeMillis(),
                        deviceMetadata.deviceUUID,
                        deviceMetadata.deviceType,
                        linkSwitchDirectionCode,
                        it,
                        "Successfully switched from ${startLinkState.name} to ${targetLinkState.name} link",
                    ))
              }
          onLinkStateChanged(
              LinkStateWithReason(
                  state = targetLinkState,
                  reason =
                      ACDCReason(
                          resultCode,
                          "The device is connected over $targetLinkState after switching from $startLinkState.",
                          ACDCReasonType.NORMAL,
                      ),
              ))

          val targetLinkResultUpdate =
              LinkSetupResult(
                  info = targetLinkResult.info.copy(targetState = TargetState.MAIN),
                  link = targetIOLink,
                  socket = targetLinkResult.socket,
              )
          targetLinkResultFlow.value = targetLinkResultUpdate

          val startLinkResultUpdate =
              LinkSetupResult(
                  info = startLinkResult.info.copy(targetState = TargetState.READY),
                  link = startIOLink,
                  socket = startLinkResult.socket,
              )
          startLinkResultFlow.value = startLinkResultUpdate

          linkStateLogger.logAuxiliaryLinkState(
              startLinkState,
              AuxiliaryLinkState.READY,
              ACDCReason(
                  resultCode,
                  "Link switched from $startLinkState to $targetLinkState",
                  ACDCReasonType.NORMAL,
              ),
          )

          linkStateLogger.logAuxiliaryLinkState(
              targetLinkState,
              AuxiliaryLinkState.MAIN,
              ACDCReason(
                  resultCode,
                  "Link switched from $startLinkState to $targetLinkState",
                  ACDCReasonType.NORMAL,
              ),
          )

          Result.success(
              Pair(
                  first = startLinkResultUpdate,
                  second = targetLinkResultUpdate,
              ))
        },
        onFailure = {
          ACDCLog.e(
              TAG,
              "Failed to switch from $startLinkState to $targetLinkState link, tearing down both links and scheduling reconnections",
              it)

          val resetReason: ACDCReason? =
              when (startLinkState) {
                // Each start state maps to its own result code naming the main connection being
                // torn down. All three branches use REGRETTABLE_ERROR and append the exception
                // message.
                LinkState.LOW -> {
                  ACDCReason(
                      ACDCResultCode.LINK_SWITCH_FAILED_TEARING_DOWN_L2CAP_MAIN_CONNECTION,
                      "Link switching from $startLinkState to $targetLinkState failed so the main connection is in an unrecoverable state. So tearing down the L2CAP which is the main connection: ${it.message}",
                      ACDCReasonType.REGRETTABLE_ERROR,
                  )
                }
                LinkState.MEDIUM -> {
                  ACDCReason(
                      ACDCResultCode.LINK_SWITCH_FAILED_TEARING_DOWN_RFCOMM_MAIN_CONNECTION,
                      "Link switching from $startLinkState to $targetLinkState failed so the main connection is in an unrecoverable state. So tearing down the RFCOMM which is the main connection: ${it.message}",
                      ACDCReasonType.REGRETTABLE_ERROR,
                  )
                }
                LinkState.HIGH -> {
                  ACDCReason(
                      ACDCResultCode.LINK_SWITCH_FAILED_TEARING_DOWN_WIFI_DIRECT_MAIN_CONNECTION,
                      "Link switching from $startLinkState to $targetLinkState failed so the main connection is in an unrecoverable state. So tearing down the High which is the main connection: ${it.message}",
                      ACDCReasonType.REGRETTABLE_ERROR,
                  )
                }
                else -> null
              }

          if (resetReason != null) {
            // Reuses resetReason's code and message, so the logged failure matches the reason that
            // tearDownMainConnection receives.
            eventLogger.logLinkSwitchFailure(
                ACDCLinkConnectionEvent(
                    linkSwitchUUID,
                    System.currentTimeMillis(),
                    deviceMetadata.deviceUUID,
                    deviceMetadata.deviceType,
                    linkSwitchDirectionCode,
                    resetReason.resultCode,
                    resetReason.resultMessage,
                ))

            // Teardown the target link connection
            tearDownLink(
                linkSetupResult = targetLinkResult,
                linkSetupResultFlow = targetLinkResultFlow,
                connectionMutex = targetLinkConnectionMutex,
            )

            // Close the start link socket
            startLinkResult.socket.close()

            // Runs after the target teardown and after the start socket is closed.
            // startLinkResultFlow is not cleared here, so it still holds the old start result.
            tearDownMainConnection(resetReason)

            // Both links are flagged, target first and then start, so each side learns its
            // connection state is uncertain.
            targetLinkEventFlow.tryEmit(TransportEvent.UNCERTAIN_CONNECTION)
            startLinkEventFlow.tryEmit(TransportEvent.UNCERTAIN_CONNECTION)
          } else {
            // Reached only for a start state other than LOW, MEDIUM or HIGH. In that case nothing
            // is torn down and only the failure is returned.
            ACDCLog.e(
                TAG,
                "Link switching failed, but the start link state is $startLinkState, " +
                    "which shouldn't be possible...")
          }

          Result.failure(it)
        },
    )
  }

  /**
   * Clears the flow first, so the next snapshot shows the link as gone, then closes its socket.
   * Callers rely on the READY check: the downgrades pass the start result already rewritten to
   * READY so that its mutex is released.
   */
  private fun tearDownLink(
      linkSetupResult: LinkSetupResult,
      linkSetupResultFlow: MutableStateFlow<LinkSetupResult?>,
      connectionMutex: Mutex,
  ) {
    linkSetupResultFlow.value = null
    linkSetupResult.socket.close()
    // Example: a MAIN result torn down by a lease rule skips unlockSafely, while a READY result
    // torn down by a reset calls it.
    if (linkSetupResult.info.targetState == TargetState.READY) {
      connectionMutex.unlockSafely()
    }
  }

  /**
   * Cancels the collecting job; linkManager is not quit here and is left to quitLinkManager.
   * Returns true only for the first call.
   */
  override fun dispose(): Boolean {
    if (disposed.compareAndSet(false, true)) {
      linkSwitchingJob.cancel()
      return true
    }
    return false
  }

  /**
   * Quits and drops the manager, so the next switchLink builds a new one from its own start link.
   */
  fun quitLinkManager() {
    linkManager?.quit()
    linkManager = null
  }

  /**
   * One snapshot of the six combined inputs. A null result means that link currently has no setup
   * result, and each lease flag is the latest value of its lease flow.
   */
  @DataClassGenerate(equalsHashCode = Mode.OMIT, toString_uniqueJvmName = Mode.KEEP)
  internal data class LinkSwitchInfo(
      val lowLinkSetupResult: LinkSetupResult?,
      val mediumLinkSetupResult: LinkSetupResult?,
      val highLinkSetupResult: LinkSetupResult?,
      val activeLowLinkLease: Boolean,
      val activeMediumLinkLease: Boolean,
      val activeHighLinkLease: Boolean,
  ) : DataClassSuper()
}

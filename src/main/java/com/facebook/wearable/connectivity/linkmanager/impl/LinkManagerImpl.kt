package com.facebook.wearable.connectivity.linkmanager.impl

import android.os.Handler
import android.os.Looper
import com.facebook.debug.log.BLog
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.LinkMetadata
import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.iolinks.generateMetadata
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.linkmanager.api.GeneralLinkSwitchException
import com.facebook.wearable.connectivity.linkmanager.api.LinkManager
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchException
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchStateEvent
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchVersion
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchWifiSessionForceStop
import com.facebook.wearable.connectivity.linkmanager.impl.MessageUtils.toLinkManagerMessage
import com.facebook.wearable.connectivity.linkmanager.impl.MessageUtils.toUUID
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.lorletix.atc.EndLinkSetup
import com.lorletix.atc.EndWifiSession
import com.lorletix.atc.SwitchLink
import java.util.UUID
import java.util.concurrent.CompletableFuture

/**
 * Moves the traffic of one [connection] between links without losing or reordering bytes.
 *
 * Each side announces a switch with SwitchLink (naming the new link by its tx id) as the last
 * thing it sends on the old link, then sends on the new one; when the peer's SwitchLink arrives on
 * the old link, nothing more comes from there and input moves to the new link. A switch completes
 * once both directions moved; a switch the peer starts is answered the same way, when the link it
 * names is ready here ([addReadyLink]) or is a link switched away from.
 */
class LinkManagerImpl(
    initialLink: IOLink,
    private val connection: Connection,
    private val pipeline: IOLinkPipeline,
) : LinkManager {
  /**
   * The timeouts use the Pending as their token, so removeCallbacksAndMessages(switch) cancels
   * only that switch's timeout.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Holds one link per transport type; adding another of the same type replaces it.
   */
  private val readyLinks = mutableMapOf<TransportType, IOLink>()
  private var channel: LocalChannel? = null
  /**
   * At most one switch runs at a time, started by either side.
   */
  private var pending: Pending? = null
  /** The link the peer switched to before it was ready on this side. */
  private var peerSwitchAwaitingLink: UUID? = null

  private class Pending(
      val link: IOLink,
      val rollover: IOLinkInputRollover?,
      val future: CompletableFuture<LinkMetadata>,
      /** The peer started it, so its SwitchLink is answered from here. */
      val peerStarted: Boolean = false,
      var outputSwitched: Boolean = false,
      var inputSwitched: Boolean = false,
  )

  @Volatile
  override var currentLink: IOLink? = initialLink
    private set

  @Volatile override var linkSwitchStateObserver: (LinkSwitchStateEvent) -> Unit = {}

  @Volatile override var remoteShutdownCallback: (shutdownException: LinkSwitchException) -> Unit = {}

  private val service =
      object : Service(SERVICE_ID) {
        override fun onConnected(channel: RemoteChannel) = Unit

        override fun onDisconnected(channel: RemoteChannel) = Unit

        override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
          // A message that fails to decode becomes null and is logged and ignored.
          when (val message = runCatching { buffer.toLinkManagerMessage() }.getOrNull()) {
            is SwitchLink -> onPeerSwitched(message.toUUID())
            is EndWifiSession ->
                remoteShutdownCallback(LinkSwitchWifiSessionForceStop("The peer ended the Wi-Fi session"))
            else -> BLog.w(TAG, "Ignoring link manager message of type ${buffer.type}")
          }
        }
      }

  init {
    connection.register(service)
  }

  /** A link becoming ready may be the one the peer already switched to. */
  override fun addReadyLink(link: IOLink): Boolean {
    val (added, awaited) =
        synchronized(this) {
          // A link with no rxId never matches a waiting peer switch.
          val awaited = link.rxId != null && link.rxId == peerSwitchAwaitingLink
          if (awaited) peerSwitchAwaitingLink = null
          (readyLinks.put(link.type, link) == null) to awaited
        }
    // Handled outside the lock because it calls into the pipeline and observers.
    if (awaited) onPeerSwitched(link.rxId!!)
    return added
  }

  @Synchronized
  override fun removeReadyLink(linkMetadata: TransportType): Boolean = readyLinks.remove(linkMetadata) != null

  @Synchronized
  override fun clearReadyLinks() {
    readyLinks.clear()
  }

  @Synchronized
  override fun canUseLink(link: IOLink): Boolean = link === currentLink || readyLinks[link.type] === link

  @Synchronized override fun getReadyLink(type: TransportType): IOLink? = readyLinks[type]

  override fun switchLink(
      link: IOLink,
      targetState: EndLinkSetup.TargetState?,
      rolloverData: IOLinkInputRollover?,
      retryCount: Int,
      linkSwitchVersion: LinkSwitchVersion,
      timeoutMillis: Long,
  ): CompletableFuture<LinkMetadata> {
    val future = CompletableFuture<LinkMetadata>()
    val txId = link.txId
    val switch =
        synchronized(this) {
          when {
            // A second switch is rejected while one runs, including one the peer started.
            pending != null -> null.also {
              future.completeExceptionally(GeneralLinkSwitchException("A link switch is already running"))
            }
            txId == null || link.rxId == null -> null.also {
              future.completeExceptionally(GeneralLinkSwitchException("The link has no ids to switch to"))
            }
            else -> Pending(link, rolloverData, future).also { pending = it }
          }
        } ?: return future
    linkSwitchStateObserver(LinkSwitchStateEvent.Started(link.type, linkSwitchVersion))
    // If the switch has already ended, fail() does nothing, because pending no longer equals it.
    handler.postDelayed({ fail(switch, "The switch to ${link.type} timed out after $timeoutMillis ms") }, switch, timeoutMillis)
    switchOutput(switch, txId!!)
    return future
  }

  /** SwitchLink is the last message on the old link; what follows goes over the new one. */
  private fun switchOutput(switch: Pending, txId: UUID) {
    try {
      // The channel is opened once and reused for later switches.
      val target = synchronized(this) { channel ?: connection.openChannel(SERVICE_ID).also { channel = it } }
      target.send(MessageUtils.createSwitchLinkMessage(txId))
    } catch (e: Exception) {
      // If SwitchLink could not be sent, output never moves and the switch fails.
      fail(switch, "Announcing the switch to ${switch.link.type} failed: ${e.message}")
      return
    }
    // Output moves only after SwitchLink was handed to the channel, so it is the last message on
    // the old link.
    pipeline.switchOutput(switch.link)
    linkSwitchStateObserver(LinkSwitchStateEvent.OutputSwitched(switch.link))
    synchronized(this) { switch.outputSwitched = true }
    completeIfDone(switch)
  }

  /** The peer sends nothing more on the old link: input moves to the link it named. */
  private fun onPeerSwitched(peerTxId: UUID) {
    var superseded: Pending? = null
    val switch =
        synchronized(this) {
          // First looks for this side's own switch to the link the peer named. Failing that, a
          // ready link the peer named starts a peer switch that replaces this side's pending one.
          pending?.takeIf { it.link.rxId == peerTxId }
              ?: readyLinks.values.firstOrNull { it.rxId == peerTxId }?.let { link ->
                superseded = pending
                // A peer-started switch has no rollover and no timeout.
                Pending(link, null, CompletableFuture(), peerStarted = true).also { pending = it }
              }
        }
    superseded?.let {
      handler.removeCallbacksAndMessages(it)
      it.future.completeExceptionally(GeneralLinkSwitchException("The peer switched to another link"))
    }
    if (switch == null) {
      BLog.i(TAG, "The peer switched to link $peerTxId, which is not ready here yet")
      // Only the latest unknown link is remembered; addReadyLink() resumes the switch when it
      // arrives.
      synchronized(this) { peerSwitchAwaitingLink = peerTxId }
      return
    }
    pipeline.switchInput(switch.link, switch.rollover)
    linkSwitchStateObserver(LinkSwitchStateEvent.InputSwitched(switch.link))
    synchronized(this) { switch.inputSwitched = true }
    // A peer-started switch is answered with this side's own SwitchLink once input has moved.
    if (switch.peerStarted) {
      linkSwitchStateObserver(LinkSwitchStateEvent.Started(switch.link.type, LinkSwitchVersion.V2))
      switchOutput(switch, switch.link.txId!!)
    } else {
      completeIfDone(switch)
    }
  }

  private fun completeIfDone(switch: Pending) {
    synchronized(this) {
      // Completes only once both directions moved and the switch is still the pending one.
      if (!switch.outputSwitched || !switch.inputSwitched || pending !== switch) return
      pending = null
      val previous = currentLink
      currentLink = switch.link
      readyLinks.remove(switch.link.type)
      // The link switched away from stays up: the peer may switch back to it.
      previous?.let { readyLinks[it.type] = it }
    }
    handler.removeCallbacksAndMessages(switch)
    linkSwitchStateObserver(LinkSwitchStateEvent.Completed(switch.link))
    switch.future.complete(switch.link.generateMetadata())
  }

  private fun fail(switch: Pending, message: String) {
    synchronized(this) {
      if (pending !== switch) return
      pending = null
    }
    handler.removeCallbacksAndMessages(switch)
    BLog.e(TAG, message)
    switch.future.completeExceptionally(GeneralLinkSwitchException(message))
  }

  override fun quit() {
    val switch = synchronized(this) { pending }
    // Fails the pending switch so its future does not stay open.
    switch?.let { fail(it, "The link manager quit") }
    channel?.close()
  }

  @Synchronized
  override fun dump(propertyList: StringBuilder) {
    propertyList.append("currentLink=${currentLink?.type}, readyLinks=${readyLinks.keys}, switching=${pending?.link?.type}\n")
  }

  private companion object {
    const val TAG = "LinkManagerImpl"
    /** The DataX service id of the link manager on both peers. */
    const val SERVICE_ID = 3
  }
}

package com.facebook.wearable.connectivity.linkmanager.api

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.LinkMetadata
import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.lorletix.atc.EndLinkSetup
import java.io.IOException
import java.util.concurrent.CompletableFuture

/** The top level interface to manage multiple IOLinks */
interface LinkManager {
  /**
   * Null when no link is currently selected for traffic.
   */
  val currentLink: IOLink?

  /**
   * Add an IOLink to link manager pool
   * @param link the candidate IOLink
   * @returns true if the link can be safely added, false otherwise
   */
  fun addReadyLink(link: IOLink): Boolean

  /** Remove a link from the LinkManager. If the current link is removed it will be handled */
  fun removeReadyLink(linkMetadata: TransportType): Boolean

  /** Clear the ready links to get them back into a fresh state. */
  fun clearReadyLinks()

  /**
   * Check whether the given link can be used safely
   * @return true if the link is ready or present in LinkManager pool
   */
  fun canUseLink(link: IOLink): Boolean

  /**
   * Switch to a new link and handle all switching necessities. Users need to confirm a switch is
   * successful by checking [CompletableFuture] and [linkSwitchStateObserver] before switch back.
   * The timeOutMillis will help specify when a switch failure happens. Concurrent linkswitch is not
   * allowed.
   * @param link IOLink to switch to. A readyLink or one of the active link will be checked first
   * before switch.
   * @param targetState LinkManager will try to synchronize across device and phone before switching
   * to ensure they can agree on the switching timings. If users do not provide the targetState,
   * LinkManager will generate the targetState that is used for switching.
   * @param rolloverData is passed all the way down to createHandles to help generate output
   * handles.
   * @param linkSwitchVersion to indicate use the version of switching to retry when hits error.
   * Ex, if v2 was specified but the peer is on v3, when fail, the retry will use v3.
   * @param timeoutMillis the timeout period of this LinkSwitch
   * @return a CompletableFuture which will have a linkswitchFailure exception if anything fails
   */
  @Throws(IOException::class)
  fun switchLink(
      link: IOLink,
      targetState: EndLinkSetup.TargetState? = null,
      rolloverData: IOLinkInputRollover? = null,
      retryCount: Int = 0,
      linkSwitchVersion: LinkSwitchVersion,
      timeoutMillis: Long
  ): CompletableFuture<LinkMetadata>

  /**
   * Get a ready link in the existing pool. Note you have to run [getReadyLink] in a queued context
   * to prevent dirty reads, as [getReadyLink] as well as [removeReadyLink] and [addReadyLink] will
   * be queued and run one by one
   */
  fun getReadyLink(type: TransportType): IOLink?

  /** Observer that is notified of the state changes of a link switch. */
  var linkSwitchStateObserver: (LinkSwitchStateEvent) -> Unit

  /** callback for when the remote side shuts down */
  var remoteShutdownCallback: (shutdownException: LinkSwitchException) -> Unit

  /** Quits the link manager, typically called when the corresponding call handler is quiting */
  fun quit()

  /**
   * Dump the state of the link manager into propertyList
   * @param propertyList a StringBuilder into which items are appended
   */
  fun dump(propertyList: StringBuilder)
}

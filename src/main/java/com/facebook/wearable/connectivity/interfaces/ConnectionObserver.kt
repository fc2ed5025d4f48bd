/*
 * Declares the callbacks an observer of one connection receives: the connection being set, link
 * start, bytes read, end of link setup in each direction, transport switches, link switch start
 * and completion, and close. Only onSend and readFinished have default no-op bodies.
 */
package com.facebook.wearable.connectivity.interfaces

import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchVersion
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.util.MessageInfo
import java.nio.ByteBuffer

interface ConnectionObserver {
  fun getConnection(): com.facebook.wearable.datax.Connection?

  fun setConnection(connection: com.facebook.wearable.datax.Connection?)

  /**
   * Kept per direction, matching the separate input and output switch callbacks.
   */
  var txTransportType: TransportType
  var rxTransportType: TransportType

  fun onSend(messageInfo: MessageInfo): Unit = Unit

  fun closed()

  fun start(type: TransportType)

  fun bytesRead(buffer: ByteBuffer)

  fun endLinkSetupSent()

  fun endLinkSetupReceived()

  fun switchedInputTransport(link: IOLink)

  fun switchedOutputTransport(link: IOLink)

  fun readFinished(): Unit = Unit

  fun linkSwitchStarted(transportType: TransportType, linkswitchVersion: LinkSwitchVersion)

  fun linkSwitchCompleted(transportType: TransportType)

  fun forceVerboseLogging(enabled: Boolean)
}

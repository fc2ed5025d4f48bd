package com.meta.wearable.acdc.sdk.device.common

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.security.linksetup.SetLinkResult
import com.meta.wearable.acdc.sdk.socket.GenericSocket

/**
 * equals and hashCode are omitted, so two results compare by identity even when info, link and
 * socket match.
 */
@DataClassGenerate(
    toString_uniqueJvmName = Mode.KEEP,
    equalsHashCode = Mode.OMIT,
)
/**
 * Bundles the negotiated link info with the opened link and the socket it runs over, handed back
 * through the link job continuation.
 */
data class LinkSetupResult(
    val info: SetLinkResult,
    val link: IOLink,
    val socket: GenericSocket,
) : DataClassSuper() {
  /** The state the link is set up for: MAIN, or READY to wait for a switch. */
  val expectedLinkState
    get() = info.targetState
}

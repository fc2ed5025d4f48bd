/*
 * Outcome of securing a link for a switch: the EndLinkSetup target state, the link to use and an
 * optional input rollover. The generated toString, equals and hashCode are kept.
 */
package com.facebook.wearable.connectivity.security.api

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.lorletix.atc.EndLinkSetup

@DataClassGenerate(toString = Mode.KEEP, equalsHashCode = Mode.KEEP)
data class SecureResult(
    val targetState: EndLinkSetup.TargetState,
    val link: IOLink,
    val rollover: IOLinkInputRollover?
)

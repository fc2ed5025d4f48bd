/*
 * Pairs the transmit and receive challenge hashes, matching the txChallenge and rxChallenge
 * arguments of AuthenticationDelegate.registerServices.
 */
package com.facebook.wearable.connectivity.security.linksetup

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.wearable.airshield.security.Hash

@DataClassGenerate(toString = Mode.KEEP, equalsHashCode = Mode.KEEP)
data class Challenges(val tx: Hash, val rx: Hash)

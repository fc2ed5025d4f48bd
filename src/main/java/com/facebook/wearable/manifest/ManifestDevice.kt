package com.facebook.wearable.manifest

import com.facebook.wearable.airshield.security.PublicKey

/** A device named in a manifest, with the key it authenticates with. */
class ManifestDevice(
    val publicKey: PublicKey,
    val name: String,
    val deviceType: Int,
    val stableId: ByteArray,
)

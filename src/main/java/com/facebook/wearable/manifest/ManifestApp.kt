/*
 * Groups a public key, a Hash key tag and an identifier as read-only properties.
 */
package com.facebook.wearable.manifest

import com.facebook.wearable.airshield.security.Hash
import com.facebook.wearable.airshield.security.PublicKey

class ManifestApp(val publicKey: PublicKey, val keyTag: Hash, val identifier: String)

/*
 * Pairs a manifest file's bytes with an optional authority public key, and compares records by the
 * bytes' content.
 */
package com.meta.wearable.acdc.sdk.store

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.wearable.airshield.security.PublicKey

@DataClassGenerate(toString = Mode.OMIT, equalsHashCode = Mode.KEEP)
data class ManifestRecord(
    var manifestFile: ByteArray = ByteArray(0),
    var authorityPublicKey: PublicKey?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ManifestRecord) return false
    // A plain == on arrays compares references, so contentEquals lets records with equal bytes
    // match.
    return this.manifestFile.contentEquals(other.manifestFile) &&
        this.authorityPublicKey == other.authorityPublicKey
  }

  /**
   * Kept consistent with equals by hashing byte content, with a null key adding 0.
   */
  override fun hashCode(): Int =
      manifestFile.contentHashCode() * 31 + (authorityPublicKey?.hashCode() ?: 0)
}

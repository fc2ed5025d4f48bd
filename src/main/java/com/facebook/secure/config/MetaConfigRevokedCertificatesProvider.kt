package com.facebook.secure.config

import com.facebook.secure.revocation.RevokedCertificateProvider
import com.facebook.secure.signature.SigningCertificateHash
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A RevokedCertificateProvider that works on a provided JSON string, the string takes the
 * structure: { "SIGNING_CERT_HASH_1": ["package_name_1", "package_name_2"] } and converts it to a
 * provider containing a set of SigningCertificateHash to package names associations
 */
class MetaConfigRevokedCertificatesProvider(private val json: String) : RevokedCertificateProvider {
  private var revokedCertificates: Map<String, Set<SigningCertificateHash>>? = null

  /**
   * Build a map using the given json {"cert-hash":["package_name_1","package_name_2"]} as follows:
   *
   * {"package_name_1": ["cert-hash"], "package_name_2": ["cert-hash"]}
   *
   * return empty map in case json is empty or invalid
   */
  private fun buildRevocationMap(json: String): Map<String, Set<SigningCertificateHash>> {
    // An empty string is treated as "nothing revoked" rather than handed to JSONObject.
    if (json.isEmpty()) {
      return emptyMap()
    }
    try {
      val map = mutableMapOf<String, MutableSet<SigningCertificateHash>>()
      val obj = JSONObject(json)
      val certHashes = obj.keys()
      while (certHashes.hasNext()) {
        val certHash = certHashes.next()
        // getJSONArray throws JSONException if a value is not an array, which drops the whole map,
        // not just this entry.
        val packages: JSONArray = obj.getJSONArray(certHash)
        for (i in 0 until packages.length()) {
          val packageName = packages.getString(i)
          // Inverts the input, so one package listed under two hashes gets both hashes in its set;
          // duplicates collapse.
          var certificateHashes = map[packageName]
          if (certificateHashes == null) {
            certificateHashes = mutableSetOf()
            map[packageName] = certificateHashes
          }
          certificateHashes.add(SigningCertificateHash(certHash))
        }
      }
      return map
    } catch (e: JSONException) {
      // Any malformed JSON yields an empty map, so revocation silently matches nothing.
      return emptyMap()
    }
  }

  /**
   * Synchronized so concurrent first callers do not each parse and overwrite the cached map.
   */
  @Synchronized
  private fun getRevokedCertificatesMap(): Map<String, Set<SigningCertificateHash>> {
    var certificates = revokedCertificates
    if (certificates == null) {
      certificates = buildRevocationMap(json)
      revokedCertificates = certificates
    }
    return certificates
  }

  override fun getRevokedCertificates(packageName: String): Set<SigningCertificateHash> {
    // Packages absent from the JSON get an empty set, never null.
    return getRevokedCertificatesMap().get(packageName).orEmpty()
  }
}

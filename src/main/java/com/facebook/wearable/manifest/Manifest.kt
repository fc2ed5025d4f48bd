package com.facebook.wearable.manifest

import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.airshield.security.Signature
import java.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * A manifest signed by the authority: which apps (by public key) may reach which devices.
 *
 * On the wire it is a JSON object `{"payload": base64, "signature": base64}`; the signature is
 * ECDSA P-256 / SHA-256 by the authority key over the payload bytes. The payload is JSON:
 * `{"apps": [{"publicKey", "identifier", "peerType"}], "devices": [{"publicKey", "name", "type",
 * "stableId"}]}`, keys and ids in base64.
 */
class Manifest private constructor(private val authorityKey: PublicKey) {
  /**
   * Set only by a loadData whose signature verified. A later failed loadData keeps the old value.
   */
  private var payload: JSONObject? = null

  /** The devices the app may reach, once [loadDevices] has succeeded. */
  var devices: List<ManifestDevice> = emptyList()
    private set

  companion object {
    @JvmStatic fun make(authorityKey: PublicKey): Manifest = Manifest(authorityKey)
  }

  /** Parses [data] and checks its signature against the authority key. */
  fun loadData(data: ByteArray?): Error {
    // Null and empty data fail before any parsing.
    if (data == null || data.isEmpty()) return Error.InvalidFormat
    val signed: JSONObject
    val payloadBytes: ByteArray
    val signature: Signature
    try {
      signed = JSONObject(String(data, Charsets.UTF_8))
      // Base64 decoding throws IllegalArgumentException on bad input, which maps to InvalidFormat.
      payloadBytes = decode(signed.getString("payload"))
      signature = Signature(decode(signed.getString("signature")))
    } catch (e: JSONException) {
      return Error.InvalidFormat
    } catch (e: IllegalArgumentException) {
      return Error.InvalidFormat
    }
    val verified =
        try {
          // Any exception from verify counts as a bad signature.
          authorityKey.verify(payloadBytes, signature)
        } catch (e: Exception) {
          false
        }
    // The payload is parsed only after verification, so unsigned content never reaches
    // loadDevices.
    if (!verified) return Error.InvalidSignature
    return try {
      payload = JSONObject(String(payloadBytes, Charsets.UTF_8))
      Error.None
    } catch (e: JSONException) {
      Error.InvalidFormat
    }
  }

  /**
   * Loads the devices the app holding [appKey] may reach as [peerType]. The app's public key must
   * be named in the loaded data with that peer type.
   */
  fun loadDevices(appKey: PrivateKey, peerType: PeerType): Error {
    // UnknownError means loadData has not succeeded yet.
    val parsed = payload ?: return Error.UnknownError
    return try {
      val appEntries = parsed.getJSONArray("apps")
      val publicKey = appKey.publicKey()
      val entry =
          (0 until appEntries.length())
              .map { appEntries.getJSONObject(it) }
              .firstOrNull { PublicKey.from(decode(it.getString("publicKey"))) == publicKey }
              ?: return Error.KeyMissing
      // Compared by enum name, e.g. "AppFirstParty".
      if (entry.getString("peerType") != peerType.name) return Error.InsufficientAccess
      val deviceEntries = parsed.getJSONArray("devices")
      // Assigned only after every device parses; any failure keeps the previous list.
      devices =
          (0 until deviceEntries.length()).map {
            val device = deviceEntries.getJSONObject(it)
            ManifestDevice(
                PublicKey.from(decode(device.getString("publicKey"))),
                device.getString("name"),
                device.getInt("type"),
                decode(device.getString("stableId")),
            )
          }
      Error.None
    } catch (e: JSONException) {
      Error.InvalidFormat
    } catch (e: IllegalArgumentException) {
      // A base64 field that does not decode ends up here as InvalidKey.
      Error.InvalidKey
    }
  }

  /**
   * The basic base64 alphabet; URL-safe input throws IllegalArgumentException.
   */
  private fun decode(base64: String): ByteArray = Base64.getDecoder().decode(base64)
}

// Stands in for the companion app (package com.facebook.stella): the authority that signs the app's
// manifest, the glasses it names, the answer it gives to permission requests, and what it tells the
// glasses: the app keys it signed manifests for and the permissions the user granted.
package com.facebook.stella

import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.airshield.security.Random
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

object CompanionApp {
  const val PACKAGE_NAME = "com.facebook.stella"
  const val VERSION_CODE = 7_000_000L
  const val ACDC_SERVICE_ACTION = "com.meta.wearable.acdc.service.ACDCService.BIND"

  /** The key the companion app signs manifests with. */
  val authorityKey: PrivateKey = PrivateKey.random(Random())

  /** The one pair of glasses the companion app knows. */
  val glassesKey: PrivateKey = PrivateKey.random(Random())
  const val GLASSES_NAME = "Ray-Ban Meta"
  /** DeviceTypeRegistry.RAYBAN_META */
  const val GLASSES_TYPE = 0x102

  /** What the user answers to a permission request: "ALLOW_ONCE", "ALLOW_ALWAYS" or "DENY". */
  @Volatile var permissionAnswer: String = "ALLOW_ONCE"

  /** The app keys the companion app signed manifests for, which its glasses trust. */
  val appKeys: MutableList<PublicKey> = CopyOnWriteArrayList()

  /** The device permissions (`Permission` names) the user allowed through a permission request. */
  val grantedPermissions: MutableSet<String> = ConcurrentHashMap.newKeySet()

  private val encoder = Base64.getEncoder()

  /** A manifest giving the app holding [appPublicKey] first-party access to the glasses. */
  fun signedManifest(appPublicKey: ByteArray, appPackage: String): ByteArray {
    appKeys.add(PublicKey.from(appPublicKey))
    val payload =
        JSONObject()
            .put(
                "apps",
                JSONArray().put(
                    JSONObject()
                        .put("publicKey", encoder.encodeToString(appPublicKey))
                        .put("identifier", appPackage)
                        .put("peerType", "AppFirstParty")))
            .put(
                "devices",
                JSONArray().put(
                    JSONObject()
                        .put("publicKey", encoder.encodeToString(glassesKey.publicKey().serialize()))
                        .put("name", GLASSES_NAME)
                        .put("type", GLASSES_TYPE)
                        .put("stableId", encoder.encodeToString(glassesKey.publicKey().serialize().copyOf(16)))))
            .toString()
            .toByteArray(Charsets.UTF_8)
    return JSONObject()
        .put("payload", encoder.encodeToString(payload))
        .put("signature", encoder.encodeToString(authorityKey.sign(payload).toByteArray()))
        .toString()
        .toByteArray(Charsets.UTF_8)
  }
}

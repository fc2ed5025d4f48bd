/*
 * Checks two failure paths of secure registration in a Robolectric application. Binding fails when
 * the companion app is not installed. A manifest whose payload was changed after signing is
 * refused and not kept in the store.
 */
package com.meta.wearable.acdc.sdk.registrar

import com.facebook.stella.CompanionApp
import com.facebook.stella.CompanionHost
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.common.ACDCRegistrationError
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.store.ManifestLoadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ACDCSecureRegistrarDelegateTest {
  private val app = RuntimeEnvironment.getApplication()
  private val store = ACDCStore.getInstance(app)
  /**
   * The store comes from getInstance on the same application in both tests, so an authority key
   * set in one test is still there for the next.
   */
  private val registrar = ACDCSecureRegistrarDelegate(app, store, CoroutineScope(Dispatchers.Default))

  @Test
  fun failsToBindWithoutTheCompanionApp() {
    var result: Result<Unit, ACDCRegistrationError>? = null
    registrar.registerLinkableApp { result = it }
    // The result comes through the callback, so the test idles until it is set, for at most
    // 10_000; on a timeout result stays null and the assert fails.
    CompanionHost.idleUntil(10_000) { result != null }
    assertEquals(ACDCRegistrationError.FAILED_TO_BIND_TO_MWA_ACDC_SERVICE, result?.errorOrNull())
  }

  @Test
  fun refusesAManifestWhoseSignatureDoesNotVerify() {
    // The authority key is set before storing, so the signature check runs against the key that
    // signed the manifest.
    store.setAuthorityPublicKey(CompanionApp.authorityKey.publicKey())
    val manifest = String(CompanionApp.signedManifest(registrar.getOrGenerateKey().serialize(), "app"))
    // Changing one character at the start of the payload keeps the JSON well formed, but the
    // signature no longer matches.
    val tampered = manifest.replaceFirst("\"payload\":\"eyJ", "\"payload\":\"eyB").toByteArray()

    assertEquals(
        ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_INVALID_SIGNATURE,
        store.storeManifestFile(tampered).fold({ null }, { it }))
    // A refused manifest leaves an empty stored file, not a null one.
    assertTrue(store.getManifestFile()!!.isEmpty())
  }
}

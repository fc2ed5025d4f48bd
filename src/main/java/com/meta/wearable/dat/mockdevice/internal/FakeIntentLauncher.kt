/*
 * Stands in for the registration intent launcher: no activity is started; it registers or
 * unregisters the linkable app on a fake registrar and reports success.
 */
package com.meta.wearable.dat.mockdevice.internal

import android.app.Activity

import com.meta.wearable.acdc.sdk.fake.FakeACDCSecureRegistrar
import com.meta.wearable.dat.core.internal.registration.IntentLauncher
import com.meta.wearable.dat.core.types.DatResult

internal class FakeIntentLauncher(private val fakeRegistrar: FakeACDCSecureRegistrar) : IntentLauncher {

  override fun launchRegistrationIntent(
      activity: Activity,
      register: Boolean,
      packageName: String,
      applicationName: String,
      metaAppId: String,
      publicKeySha: String,
      attestationSessionId: String?,
      attestationCertChain: String?,
      linkingFlowId: String?,
  ): DatResult<Unit, AccessError> {
    if (register) {
      fakeRegistrar.registerLinkableApp {}
    } else {
      fakeRegistrar.unregisterLinkableApp {}
    }
    // Success is returned whatever the registrar does, since the empty callbacks never read its
    // outcome.
    return DatResult.success(Unit)
  }
}

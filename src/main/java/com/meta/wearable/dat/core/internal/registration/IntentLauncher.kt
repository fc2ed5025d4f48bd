/*
 * Declares one operation that opens a companion app's registration or unregistration screen from
 * an activity and returns a DatResult; the attestation and linking identifiers default to null.
 */
package com.meta.wearable.dat.core.internal.registration

import android.app.Activity
import com.meta.wearable.dat.core.types.DatError
import com.meta.wearable.dat.core.types.DatResult

internal interface IntentLauncher {
  fun launchRegistrationIntent(
      activity: Activity,
      register: Boolean,
      packageName: String,
      applicationName: String,
      metaAppId: String,
      publicKeySha: String,
      attestationSessionId: String? = null,
      attestationCertChain: String? = null,
      linkingFlowId: String? = null,
  ): DatResult<Unit, DatError>
}

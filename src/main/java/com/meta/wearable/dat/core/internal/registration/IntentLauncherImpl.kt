/*
 * Builds a custom-scheme deep link that carries the calling app's identity as query parameters and
 * opens it with an ACTION_VIEW intent for result. It first checks that some installed activity can
 * handle the link, so a missing handler becomes a typed failure instead of an exception. The
 * register flag selects the action parameter, the failure code and whether attestation data is
 * sent.
 */
package com.meta.wearable.dat.core.internal.registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.meta.wearable.dat.core.types.DatError
import com.meta.wearable.dat.core.types.DatResult
import com.meta.wearable.dat.core.types.RegistrationError

internal class IntentLauncherImpl : IntentLauncher {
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
  ): DatResult<Unit, DatError> {
    val action = if (register) ACTION_REGISTER else ACTION_UNREGISTER
    // Uri.Builder percent-encodes each query value, so names that contain spaces or ampersands
    // stay intact. The minimum version parameter is always the literal 1.
    val uriBuilder =
        Uri.Builder()
            .scheme(SCHEME)
            .authority(AUTHORITY)
            .appendPath(PATH_NAME_I)
            .appendPath(PATH_NAME_II)
            .appendQueryParameter(APP_PACKAGE, packageName)
            .appendQueryParameter(APP_NAME, applicationName)
            .appendQueryParameter(ACTION, action)
            .appendQueryParameter(META_APP_ID, metaAppId)
            .appendQueryParameter(APP_PUBLIC_KEY_SHA, publicKeySha)
            .appendQueryParameter(MIN_MWA_VERSION, "1")

    // Add ACDC attestation parameters
    if (register && attestationSessionId != null && attestationCertChain != null) {
      // Attestation values are sent only when registering and only when both are present; a
      // session id without a cert chain is left out without notice.
      uriBuilder.appendQueryParameter(ATTESTATION_SESSION_ID, attestationSessionId)
      uriBuilder.appendQueryParameter(ATTESTATION_CERT_CHAIN, attestationCertChain)
    }

    // Add linking flow ID
    if (linkingFlowId != null) {
      // Unlike the attestation data, the linking flow id is sent for both register and unregister.
      uriBuilder.appendQueryParameter(LINKING_FLOW_ID, linkingFlowId)
    }

    val uri = uriBuilder.build()
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Flag 0 matches any handling activity, not only default ones; a null result means nothing
    // installed handles the link.
    val info = activity.packageManager.resolveActivity(intent, 0)

    if (info == null) {
      return DatResult.failure(RegistrationError.META_AI_NOT_INSTALLED)
    }

    try {
      // Any exception from the launch maps to the register or unregister failure. The result later
      // reaches the host activity with request code 0.
      activity.startActivityForResult(intent, 0)
    } catch (e: Exception) {
      return DatResult.failure(
          if (register) RegistrationError.FAILED_TO_REGISTER
          else RegistrationError.FAILED_TO_UNREGISTER
      )
    }
    // Success means only that the activity was started; the registration outcome is not known
    // here.
    return DatResult.success(Unit)
  }

  private companion object {
    const val ACTION_REGISTER = "register"
    const val ACTION_UNREGISTER = "unregister"

    const val APP_NAME = "appName"
    const val APP_PACKAGE = "appPackage"
    const val APP_PUBLIC_KEY_SHA = "appPublicKeySha"
    const val ATTESTATION_CERT_CHAIN = "attestationCertChain"
    const val ATTESTATION_SESSION_ID = "attestationSessionId"
    const val ACTION = "action"

    const val AUTHORITY = "stella"
    const val META_APP_ID = "metaAppId"
    const val MIN_MWA_VERSION = "minMWAVersion"
    const val LINKING_FLOW_ID = "linkingFlowId"

    const val PATH_NAME_I = "dat"
    const val PATH_NAME_II = "registration"

    const val SCHEME = "fb-viewapp"
  }
}

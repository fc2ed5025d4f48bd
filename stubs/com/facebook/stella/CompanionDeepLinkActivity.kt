// Stands in for the companion app's deep-link screens: registration and unregistration
// (fb-viewapp://stella/dat/registration), driven through the app's own ACDCRegistrationService as
// the companion app does, and permission requests (fb-viewapp://device/permissions/request),
// answered with CompanionApp.permissionAnswer, an allowed permission recorded for the glasses.
// No UI: the user's consent is taken as given.
package com.facebook.stella

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.sdk.ACDCRegistrationCallback
import com.meta.wearable.acdc.sdk.ACDCRegistrationRequest
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseFailure
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseSuccess
import com.meta.wearable.acdc.sdk.ACDCRegistrationService
import com.meta.wearable.acdc.sdk.ACDCUnregistrationCallback
import com.meta.wearable.acdc.sdk.ACDCUnregistrationRequest

class CompanionDeepLinkActivity : Activity() {
  private var connection: ServiceConnection? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val uri = intent.data
    when {
      uri?.authority == "device" && uri.path == "/permissions/request" -> {
        val permission = uri.getQueryParameter("devicePermission")
        BLog.i(TAG, "Permission $permission: ${CompanionApp.permissionAnswer}")
        if (permission != null && CompanionApp.permissionAnswer.startsWith("ALLOW")) CompanionApp.grantedPermissions.add(permission)
        setResult(RESULT_OK, Intent().putExtra("permission_granted", CompanionApp.permissionAnswer))
        finish()
      }
      uri?.authority == "stella" && uri.path == "/dat/registration" ->
          drive(uri.getQueryParameter("appPackage"), uri.getQueryParameter("action") == "register")
      else -> {
        setResult(RESULT_CANCELED)
        finish()
      }
    }
  }

  /** Binds the app's registration service and asks it to register or unregister itself. */
  private fun drive(appPackage: String?, register: Boolean) {
    val service =
        Intent().setComponent(ComponentName(appPackage ?: "", REGISTRATION_SERVICE_CLASS))
    val conn =
        object : ServiceConnection {
          override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val registrationService = ACDCRegistrationService.Stub.asInterface(binder)
            if (register) {
              registrationService.startRegistrationV2(
                  ACDCRegistrationRequest(),
                  object : ACDCRegistrationCallback.Stub() {
                    override fun success() = done(true, "registered")

                    override fun successV2(info: ACDCRegistrationResponseSuccess) = done(true, "registered")

                    override fun failure(i: Int, str: String) = done(false, str)

                    override fun failureV2(info: ACDCRegistrationResponseFailure) = done(false, info.message)
                  })
            } else {
              registrationService.startUnregistrationV2(
                  ACDCUnregistrationRequest(),
                  object : ACDCUnregistrationCallback.Stub() {
                    override fun success() = done(true, "unregistered")

                    override fun successV2(info: ACDCRegistrationResponseSuccess) = done(true, "unregistered")

                    override fun failure(i: Int, str: String) = done(false, str)

                    override fun failureV2(info: ACDCRegistrationResponseFailure) = done(false, info.message)
                  })
            }
          }

          override fun onServiceDisconnected(name: ComponentName) {}
        }
    if (bindService(service, conn, BIND_AUTO_CREATE)) {
      connection = conn
    } else {
      done(false, "cannot bind $service")
    }
  }

  private fun done(success: Boolean, message: String) {
    BLog.i(TAG, "Registration flow ended: $success, $message")
    runOnUiThread {
      connection?.let { unbindService(it) }
      connection = null
      setResult(if (success) RESULT_OK else RESULT_CANCELED)
      finish()
    }
  }

  private companion object {
    const val TAG = "Stella:DeepLink"
    const val REGISTRATION_SERVICE_CLASS = "com.meta.wearable.acdc.sdk.service.ACDCRegistrationService"
  }
}

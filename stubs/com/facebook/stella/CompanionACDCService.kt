// Stands in for the companion app's ACDC service: it takes the app's public key and answers with a
// manifest it signs, naming its glasses; unregistering always succeeds.
package com.facebook.stella

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.ParcelFileDescriptor
import com.facebook.debug.log.BLog
import com.meta.wearable.acdc.ACDCService
import com.meta.wearable.acdc.AppRegisterRequest
import com.meta.wearable.acdc.AppRegistrationCallback
import com.meta.wearable.acdc.AppRegistrationResponseSuccess
import com.meta.wearable.acdc.AppUnregisterRequest
import com.meta.wearable.acdc.AppUnregistrationCallback
import com.meta.wearable.acdc.AppUnregistrationResponseSuccess
import java.io.File

class CompanionACDCService : Service() {
  private val binder =
      object : ACDCService.Stub() {
        override fun registerLinkableApp(
            request: AppRegisterRequest,
            callback: AppRegistrationCallback,
        ) {
          val caller = packageManager.getNameForUid(Binder.getCallingUid()) ?: "unknown"
          BLog.i(TAG, "Registering $caller")
          val file = File.createTempFile("manifest", ".json", cacheDir)
          file.writeBytes(CompanionApp.signedManifest(request.publicKey, caller))
          val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
          file.delete()
          callback.successV2(
              AppRegistrationResponseSuccess(pfd, CompanionApp.authorityKey.publicKey().serialize()))
        }

        override fun unregisterApp(request: AppUnregisterRequest, callback: AppUnregistrationCallback) {
          callback.successV2(AppUnregistrationResponseSuccess())
        }

        override fun unregisterLinkableApp(callback: AppUnregistrationCallback) {
          callback.successV2(AppUnregistrationResponseSuccess())
        }
      }

  override fun onBind(intent: Intent?): IBinder = binder

  private companion object {
    const val TAG = "Stella:ACDCService"
  }
}

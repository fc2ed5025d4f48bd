/*
 * Bound service whose identity assertion passes itself and the current caller context to a
 * builder-made object. Each bind initializes SoLoader and returns a binder that wraps a new
 * ACDCSecureRegistrarImpl.
 */
package com.meta.wearable.acdc.sdk.service

import android.content.Intent
import android.os.IBinder
import com.facebook.secure.a.d_2
import com.facebook.secure.a.q
import com.facebook.secure.ktx.service.SecureBindableLifecycleServiceWithSwitchOff
import com.facebook.soloader.SoLoader
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.registrar.ACDCSecureRegistrarImpl

class ACDCRegistrationService : SecureBindableLifecycleServiceWithSwitchOff() {
  private fun buildTrustedCaller(): q = ACDCTrustedCallerBuilder.buildTrustedCaller(this)

  override fun assertTrustedBinderIdentity() {
    val callerContext: d_2 = d_2.a()
    buildTrustedCaller().a(this, callerContext, null)
  }

  override fun doBind(intent: Intent?): IBinder {
    SoLoader.init(baseContext, 0)
    // Every bind builds a fresh registrar, and its constructor is declared to throw
    // InterruptedException.
    val registrar: ACDCSecureRegistrar = ACDCSecureRegistrarImpl(baseContext)
    return ACDCRegistrationServiceBinder(baseContext, registrar)
  }
}

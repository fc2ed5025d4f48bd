package com.meta.wearable.acdc.sdk.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import com.facebook.secure.logger.IntentLogger
import com.facebook.secure.logger.IntentLoggerBase
import com.facebook.secure.logger.IntentLoggerHelper
import com.meta.wearable.acdc.sdk.ACDCRegistrationCallback
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseFailure
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseSuccess
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLooper
import com.meta.wearable.acdc.sdk.ACDCRegistrationService as RegistrationInterface

@RunWith(RobolectricTestRunner::class)
class ACDCRegistrationServiceTest {
  private val app = RuntimeEnvironment.getApplication()
  private val answers = LinkedBlockingQueue<String>()
  private val callback =
      object : ACDCRegistrationCallback.Stub() {
        override fun failure(error: Int, message: String?) {
          answers.add("failure $error")
        }

        override fun failureV2(info: ACDCRegistrationResponseFailure?) {
          answers.add("failureV2 ${info?.error}")
        }

        override fun success() {
          answers.add("success")
        }

        override fun successV2(info: ACDCRegistrationResponseSuccess?) {
          answers.add("successV2")
        }
      }

  @After
  fun tearDown() {
    IntentLoggerHelper.logger.reset()
  }

  private fun installCaller(packageName: String, uid: Int, certificate: String) {
    val pm = shadowOf(app.packageManager)
    pm.installPackage(
        PackageInfo().apply {
          this.packageName = packageName
          @Suppress("DEPRECATION")
          signatures = arrayOf(Signature(certificate.toByteArray()))
          applicationInfo = ApplicationInfo().apply { this.packageName = packageName; this.uid = uid }
        })
    pm.setPackagesForUid(uid, packageName)
    ShadowBinder.setCallingUid(uid)
  }

  private fun bind(): RegistrationInterface? {
    val service = Robolectric.buildService(ACDCRegistrationService::class.java).create().get()
    val binder = service.onBind(Intent(app, ACDCRegistrationService::class.java)) ?: return null
    return RegistrationInterface.Stub.asInterface(binder)
  }

  @Test
  fun companionAppReachesRegistrar() {
    installCaller("com.facebook.stella", 10_123, FAMILY_CERTIFICATE)
    bind()!!.startRegistration(callback)
    var answer: String? = null
    for (i in 0 until 100) {
      ShadowLooper.idleMainLooper()
      answer = answers.poll(50, TimeUnit.MILLISECONDS) ?: continue
      break
    }
    assertNotNull("registrar never answered", answer)
  }

  @Test
  fun untrustedCallersAreRefused() {
    installCaller("com.facebook.stella", 10_124, "another certificate")
    assertThrows(SecurityException::class.java) { bind()!!.startRegistration(callback) }
    installCaller("com.example.other", 10_125, FAMILY_CERTIFICATE)
    assertThrows(SecurityException::class.java) { bind()!!.startRegistration(callback) }
    assertEquals(0, answers.size)
  }

  @Test
  fun startCommandsAreDeniedAndSwitchedOffServiceDoesNotBind() {
    val logged = mutableListOf<String>()
    IntentLoggerHelper.logger.add(
        object : IntentLoggerBase() {
          override fun logIntent(caller: String, status: String?, payload: String?, intent: Intent?) {
            logged.add("$caller $status $payload")
          }
        })
    val service = Robolectric.buildService(ACDCRegistrationService::class.java).create().get()
    service.onStartCommand(Intent(), 0, 1)
    assertEquals(
        listOf("${app.packageName}/${ACDCRegistrationService::class.java.name} deny onStartCommand"),
        logged)

    app.packageManager.setComponentEnabledSetting(
        ComponentName(app, ACDCRegistrationService::class.java),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        0)
    assertNull(bind())
  }

  private companion object {
    /** The stand-in family certificate: CertificateHashType.FAMILY is its hash. */
    const val FAMILY_CERTIFICATE = "AnimusGlasses stand-in family signing certificate"
  }
}

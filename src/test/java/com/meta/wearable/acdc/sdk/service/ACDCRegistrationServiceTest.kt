/*
 * Tests that the registration service answers only a caller with the expected package and signing
 * certificate, and that it refuses start commands and will not bind once disabled. bindAs sets the
 * calling uid on the binder shadow before it creates and binds the service, so later calls see
 * that caller. install records a package, its certificate and its uid in the package manager,
 * where the service can look them up. Callback outcomes are kept as strings in a queue that the
 * tests poll. tearDown clears the shared logger and the store, so no registration carries over to
 * later tests.
 */
package com.meta.wearable.acdc.sdk.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import com.facebook.secure.logger.IntentLoggerBase
import com.facebook.secure.logger.IntentLoggerHelper
import com.facebook.stella.CompanionHost
import com.meta.wearable.acdc.sdk.ACDCRegistrationCallback
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseFailure
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseSuccess
import com.meta.wearable.acdc.sdk.store.ACDCStore
import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import com.meta.wearable.acdc.sdk.ACDCRegistrationService as RegistrationInterface

@RunWith(RobolectricTestRunner::class)
class ACDCRegistrationServiceTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A concurrent queue because the service may call back on another thread while the test thread
   * polls.
   */
  private val answers = ConcurrentLinkedQueue<String>()
  private val callback =
      object : ACDCRegistrationCallback.Stub() {
        override fun failure(error: Int, message: String?) {
          answers.add("failure $error")
        }

        override fun failureV2(info: ACDCRegistrationResponseFailure?) {
          answers.add("failureV2")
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
    // Removes loggers added by a test, such as the one in
    // startCommandsAreDeniedAndASwitchedOffServiceDoesNotBind.
    IntentLoggerHelper.logger.reset()
    // The store outlives the test: leave the app unregistered for the tests after this one.
    ACDCStore.getInstance(app).run {
      clearAppPrivateKey()
      clearManifestFile()
    }
  }

  private fun bindAs(uid: Int): RegistrationInterface? {
    // This is set before the service is built, so that binding and every call through the returned
    // interface see this uid.
    ShadowBinder.setCallingUid(uid)
    val service = Robolectric.buildService(ACDCRegistrationService::class.java).create().get()
    // A disabled component gives no binder, so this returns null rather than an interface.
    val binder = service.onBind(Intent(app, ACDCRegistrationService::class.java)) ?: return null
    return RegistrationInterface.Stub.asInterface(binder)
  }

  private fun install(packageName: String, uid: Int, certificate: String) {
    val packageManager = shadowOf(app.packageManager)
    packageManager.installPackage(
        PackageInfo().apply {
          this.packageName = packageName
          @Suppress("DEPRECATION")
          signatures = arrayOf(Signature(certificate.toByteArray()))
          applicationInfo = ApplicationInfo().apply { this.packageName = packageName; this.uid = uid }
        })
    // Maps the uid back to the package, so a lookup by calling uid finds this package and its
    // certificate.
    packageManager.setPackagesForUid(uid, packageName)
  }

  @Test
  fun onlyTheFamilySignedCompanionAppReachesTheRegistrar() {
    CompanionHost.install(app)
    // The companion's uid gets a working interface, and its registration ends in one success
    // callback.
    bindAs(CompanionHost.COMPANION_UID)!!.startRegistration(callback)
    // idleUntil reports whether the condition held before the time ran out.
    assertTrue(CompanionHost.idleUntil(10_000) { answers.isNotEmpty() })
    assertEquals("success", answers.poll())

    // Two refusals follow. A package with the companion's debug name but another certificate
    // throws, and so does another package name carrying this certificate string. Each one throws
    // SecurityException on startRegistration.
    install("com.facebook.stella_debug", 10_124, "another certificate")
    assertThrows(SecurityException::class.java) { bindAs(10_124)!!.startRegistration(callback) }
    install("com.example.other", 10_125, "AnimusGlasses stand-in family signing certificate")
    assertThrows(SecurityException::class.java) { bindAs(10_125)!!.startRegistration(callback) }
    // Refused callers get no callback at all; the throw takes the place of any answer.
    assertTrue(answers.isEmpty())
  }

  @Test
  fun startCommandsAreDeniedAndASwitchedOffServiceDoesNotBind() {
    val logged = mutableListOf<String>()
    IntentLoggerHelper.logger.add(
        object : IntentLoggerBase() {
          override fun logIntent(caller: String, status: String?, payload: String?, intent: Intent?) {
            // The expected entry is the component name, then status "deny", then the method name
            // as payload.
            logged.add("$caller $status $payload")
          }
        })
    val service = Robolectric.buildService(ACDCRegistrationService::class.java).create().get()
    // An empty intent, no flags and start id 1; the service logs the call as denied.
    service.onStartCommand(Intent(), 0, 1)
    assertEquals(
        listOf("${app.packageName}/${ACDCRegistrationService::class.java.name} deny onStartCommand"),
        logged)

    // Disabling the component after the service is created is enough to make onBind return null.
    app.packageManager.setComponentEnabledSetting(
        ComponentName(app, ACDCRegistrationService::class.java),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        0)
    assertNull(service.onBind(Intent(app, ACDCRegistrationService::class.java)))
  }
}

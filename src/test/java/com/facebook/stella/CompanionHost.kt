package com.facebook.stella

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Installs the companion app stand-in into Robolectric's package manager, as Android would install
 * the real one, and plays the system's part between it and the app: binding services and starting
 * the deep-link screens.
 */
object CompanionHost {
  private const val REGISTRATION_SERVICE =
      "com.meta.wearable.acdc.sdk.service.ACDCRegistrationService"

  fun install(app: Application) {
    val packageManager = shadowOf(app.packageManager)
    packageManager.installPackage(
        PackageInfo().apply {
          packageName = CompanionApp.PACKAGE_NAME
          longVersionCode = CompanionApp.VERSION_CODE
          applicationInfo = ApplicationInfo().apply { packageName = CompanionApp.PACKAGE_NAME }
        })
    val service = ComponentName(CompanionApp.PACKAGE_NAME, CompanionACDCService::class.java.name)
    packageManager.addServiceIfNotPresent(service)
    packageManager.addIntentFilterForService(service, IntentFilter(CompanionApp.ACDC_SERVICE_ACTION))
    shadowOf(app)
        .setComponentNameAndServiceForBindServiceForIntent(
            Intent(CompanionApp.ACDC_SERVICE_ACTION).setPackage(CompanionApp.PACKAGE_NAME),
            service,
            Robolectric.buildService(CompanionACDCService::class.java).create().get().onBind(null))
    val deepLinks = ComponentName(CompanionApp.PACKAGE_NAME, CompanionDeepLinkActivity::class.java.name)
    packageManager.addActivityIfNotPresent(deepLinks)
    packageManager.addIntentFilterForActivity(
        deepLinks,
        IntentFilter(Intent.ACTION_VIEW).apply {
          addCategory(Intent.CATEGORY_DEFAULT)
          addDataScheme("fb-viewapp")
          addDataAuthority("stella", null)
          addDataAuthority("device", null)
        })
  }

  /** Makes the app's own registration service bindable, for the companion's deep-link screen. */
  fun bindAppRegistrationService(app: Application) {
    val registration = Intent().setComponent(ComponentName(app.packageName, REGISTRATION_SERVICE))
    @Suppress("UNCHECKED_CAST")
    val serviceClass = Class.forName(REGISTRATION_SERVICE) as Class<out Service>
    shadowOf(app)
        .setComponentNameAndServiceForBindServiceForIntent(
            registration,
            registration.component,
            Robolectric.buildService(serviceClass, registration).create().get().onBind(registration))
  }

  /**
   * Starts the companion app's screen for each deep link [activity] launched, waits up to
   * [timeoutMs] for it to finish, and hands its result back to [activity].
   */
  fun answerDeepLinks(activity: Activity, timeoutMs: Long = 10_000) {
    val launcher = shadowOf(activity)
    while (true) {
      val started = launcher.nextStartedActivityForResult ?: return
      if (started.intent.data?.scheme != "fb-viewapp") continue
      val screen = Robolectric.buildActivity(CompanionDeepLinkActivity::class.java, started.intent).setup().get()
      idleUntil(timeoutMs) { screen.isFinishing }
      val result = shadowOf(screen)
      launcher.receiveResult(started.intent, result.resultCode, result.resultIntent)
    }
  }

  /** Runs the main looper until [done] holds or [timeoutMs] passes; returns [done]'s last value. */
  fun idleUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
    return done()
  }
}

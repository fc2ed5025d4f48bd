package com.facebook.stella

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Process
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

/**
 * Installs the companion app stand-in into Robolectric's package manager, as Android would install
 * the real one, and plays the system's part between it and the app: binding services and starting
 * the deep-link screens.
 */
object CompanionHost {
  /** The companion app's own user id, as Android gives each installed app one. */
  const val COMPANION_UID = 10_777

  /** The certificate the SDK trusts the companion app by (see com.facebook.secure.trustedapp.keys). */
  private const val FAMILY_CERTIFICATE = "AnimusGlasses stand-in family signing certificate"

  /**
   * The app's own registration service class. The same name is used for the bound component and
   * for the class loaded by reflection, so both must change together.
   */
  private const val REGISTRATION_SERVICE =
      "com.meta.wearable.acdc.sdk.service.ACDCRegistrationService"

  /** The bound services, held as the system would while they are bound. */
  private val services = mutableListOf<Service>()

  /**
   * Keeps the service in [services] for as long as it is bound. From then on, any bindService call
   * whose intent matches [intent] gets the binder from service.onBind.
   */
  private fun bind(app: Application, intent: Intent, component: ComponentName, service: Service) {
    services += service
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
  }

  /**
   * Adds the package, its uid, its signature, the ACDC service and the deep-link screen. Each
   * intent filter makes a resolve by action or URI find the component; without one, the component
   * exists but never matches.
   */
  fun install(app: Application) {
    val packageManager = shadowOf(app.packageManager)
    packageManager.installPackage(
        PackageInfo().apply {
          packageName = CompanionApp.PACKAGE_NAME
          longVersionCode = CompanionApp.VERSION_CODE
          @Suppress("DEPRECATION")
          signatures = arrayOf(Signature(FAMILY_CERTIFICATE.toByteArray()))
          applicationInfo =
              ApplicationInfo().apply {
                packageName = CompanionApp.PACKAGE_NAME
                uid = COMPANION_UID
              }
        })
    // Maps the uid back to the package. A call from COMPANION_UID (see FromCompanion) can then be
    // traced to this package.
    packageManager.setPackagesForUid(COMPANION_UID, CompanionApp.PACKAGE_NAME)
    val service = ComponentName(CompanionApp.PACKAGE_NAME, CompanionACDCService::class.java.name)
    packageManager.addServiceIfNotPresent(service)
    packageManager.addIntentFilterForService(service, IntentFilter(CompanionApp.ACDC_SERVICE_ACTION))
    // Only an intent with this action and this package set matches the stored binding.
    bind(
        app,
        Intent(CompanionApp.ACDC_SERVICE_ACTION).setPackage(CompanionApp.PACKAGE_NAME),
        service,
        Robolectric.buildService(CompanionACDCService::class.java).create().get())
    val deepLinks = ComponentName(CompanionApp.PACKAGE_NAME, CompanionDeepLinkActivity::class.java.name)
    packageManager.addActivityIfNotPresent(deepLinks)
    packageManager.addIntentFilterForActivity(
        deepLinks,
        IntentFilter(Intent.ACTION_VIEW).apply {
          addCategory(Intent.CATEGORY_DEFAULT)
          // Only fb-viewapp links with host stella or device reach this screen. answerDeepLinks
          // also skips any other scheme.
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
    // Built through Robolectric so onCreate runs before onBind, as when the system starts a
    // service.
    val service = Robolectric.buildService(serviceClass, registration).create().get()
    services += service
    // onBind must return a binder; the !! throws if it is null. The wrapper makes each call arrive
    // as if from COMPANION_UID.
    shadowOf(app)
        .setComponentNameAndServiceForBindServiceForIntent(
            registration, registration.component, FromCompanion(service.onBind(registration)!!))
  }

  /**
   * Starts the companion app's screen for each deep link [activity] launched, waits up to
   * [timeoutMs] for it to finish, and hands its result back to [activity].
   */
  fun answerDeepLinks(activity: Activity, timeoutMs: Long = 10_000) {
    val launcher = shadowOf(activity)
    while (true) {
      // Each call takes one started intent off the queue. The loop returns once none is left, so
      // call it only after the app has launched its deep link.
      val started = launcher.nextStartedActivityForResult ?: return
      // A launch with any other scheme is consumed and gets no result.
      if (started.intent.data?.scheme != "fb-viewapp") continue
      // The screen gets a copy of the intent. receiveResult below still matches on the original.
      val screen = Robolectric.buildActivity(CompanionDeepLinkActivity::class.java, Intent(started.intent)).setup().get()
      // If the screen does not finish within [timeoutMs], its current result code and intent are
      // handed back as they stand.
      idleUntil(timeoutMs) { screen.isFinishing }
      val result = shadowOf(screen)
      launcher.receiveResult(started.intent, result.resultCode, result.resultIntent)
    }
  }

  /** Carries the companion app's calls into the app as a call from another process would come. */
  private class FromCompanion(private val target: IBinder) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
      val caller =
          ShadowBinder.CallingIdentity.newBuilder()
              .setUid(COMPANION_UID)
              .setPid(COMPANION_UID)
              .setUserHandle(Process.myUserHandle())
              .build()
      // The calling identity is per thread. It is restored in finally so later calls on this
      // thread, or a transact that throws, leave no companion identity behind.
      val previous = ShadowBinder.setCallingIdentityForCurrentThread(caller)
      try {
        return target.transact(code, data, reply, flags)
      } finally {
        ShadowBinder.setCallingIdentityForCurrentThread(previous)
      }
    }
  }

  /** Runs the main looper until [done] holds or [timeoutMs] passes; returns [done]'s last value. */
  fun idleUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
    // A wall-clock deadline. The sleep lets work on other threads, such as IO coroutines,
    // progress, since idle() runs only main-looper tasks.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
    // Checked once more so a condition met during the last idle still counts.
    return done()
  }
}

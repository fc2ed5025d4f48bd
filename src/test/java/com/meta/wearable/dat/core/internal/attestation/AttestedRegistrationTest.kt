/*
 * Runs the whole attested registration. The SDK fetches a challenge from the local server and
 * opens the companion app through a deep link carrying the session id and certificate chain. It
 * becomes Registered once the companion answers. The test then checks that the registration event
 * is uploaded, and unregisters again. Analytics, the keystore provider, the companion app and its
 * registration service are all set up before Wearables.initialize, and the activity that receives
 * the deep links is built last.
 */
package com.meta.wearable.dat.core.internal.attestation

import android.app.Activity
import com.facebook.stella.CompanionHost
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.internal.registration.RegistrationManagerImpl
import com.meta.wearable.dat.core.types.RegistrationState
import hosts.AndroidKeyStoreProvider
import hosts.TelemetryServer
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttestedRegistrationTest {
  private val server = TelemetryServer().start()

  @After
  fun tearDown() {
    Wearables.reset()
    server.stop()
    Security.removeProvider("AndroidKeyStore")
  }

  @Test
  fun registrationFetchesChallengeAndItsEventsAreUploaded() {
    val app = RuntimeEnvironment.getApplication()
    AndroidKeyStoreProvider.install()
    val config =
        DatConfiguration.fromContext(app)
            .copy(
                thirdPartyWdcClientToken = "token",
                analyticsEnabled = true,
                analyticsEndpointUrl = server.telemetryUrl,
                attestationEndpointUrl = server.attestationUrl)
    Analytics.initialize(app, config, startBackgroundChecking = false)
    CompanionHost.install(app)
    CompanionHost.bindAppRegistrationService(app)
    Wearables.initialize(app, RegistrationManagerImpl(attestationManager = AttestationManager(app, config)))
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    Wearables.startRegistration(activity)
    // The link is started as an activity for result; waiting for it also waits for the challenge
    // fetch.
    assertTrue(CompanionHost.idleUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null })
    val link = shadowOf(activity).peekNextStartedActivityForResult().intent.data!!
    // Exactly one challenge was handed out, and its session id is the one in the link.
    assertEquals(server.attestationSessions, listOf(link.getQueryParameter("attestationSessionId")))
    // The chain travels in the link as PEM text.
    assertTrue(link.getQueryParameter("attestationCertChain")!!.startsWith("-----BEGIN CERTIFICATE-----"))
    CompanionHost.answerDeepLinks(activity)
    assertTrue(CompanionHost.idleUntil(10_000) { Wearables.registrationState.value is RegistrationState.Registered })

    // The flush asks for an immediate upload, and the test then waits for the event name at the
    // server.
    Analytics.flushEvents(uploadImmediately = true)
    assertTrue(CompanionHost.idleUntil(10_000) { "ar_wearables_sdk_register_event" in server.eventNames })

    // The companion app's registration outlives the test unless it is undone.
    Wearables.startUnregistration(activity)
    // Waits for Unregistering, so the unregistration link has been started before it is answered;
    // this wait is not asserted.
    CompanionHost.idleUntil(10_000) { Wearables.registrationState.value is RegistrationState.Unregistering }
    CompanionHost.answerDeepLinks(activity)
    assertTrue(CompanionHost.idleUntil(10_000) { Wearables.registrationState.value is RegistrationState.Unavailable })
  }
}

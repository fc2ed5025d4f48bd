/*
 * Tests attestation against a local server. With no client token, it fails before contacting the
 * server. With a token, the session id stored by the first attestation is sent back with the next
 * challenge request. Each manager installs the keystore provider, and tearDown removes it and
 * stops the server.
 */
package com.meta.wearable.dat.core.internal.attestation

import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import hosts.AndroidKeyStoreProvider
import hosts.TelemetryServer
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttestationManagerTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server = TelemetryServer().start()

  private fun manager(token: String): AttestationManager {
    AndroidKeyStoreProvider.install()
    val config =
        DatConfiguration.fromContext(app)
            .copy(thirdPartyWdcClientToken = token, attestationEndpointUrl = server.attestationUrl)
    return AttestationManager(app, config)
  }

  @After
  fun tearDown() {
    server.stop()
    Security.removeProvider("AndroidKeyStore")
  }

  @Test
  fun refusedWithoutClientToken() = runBlocking {
    // An empty token counts as not configured.
    val result = manager("").attestApplication()
    assertEquals(AttestationError.TOKEN_NOT_CONFIGURED, result.errorOrNull())
    assertEquals(emptyList<String>(), server.attestationSessions)
  }

  @Test
  fun storedSessionIdGoesBackWithTheNextChallenge() = runBlocking {
    val first = manager("token").attestApplication().getOrNull()!!
    // A new manager over the same app reuses the stored session id, so the server records that id
    // for both requests.
    val again = manager("token").attestApplication().getOrNull()!!
    assertEquals(first.attestationSessionId, again.attestationSessionId)
    assertEquals(listOf(first.attestationSessionId, first.attestationSessionId), server.attestationSessions)
  }
}

package com.meta.wearable.acdc.sdk.device.common

import android.os.Looper
import com.facebook.wearable.airshield.security.Hash
import com.facebook.wearable.connectivity.interfaces.ConnectionState
import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.facebook.wearable.connectivity.security.auth.AuthenticationDelegate
import com.facebook.wearable.connectivity.security.linksetup.Challenges
import com.facebook.wearable.datax.Connection
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.auth.ConstellationAuthentication
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.store.ACDCStore
import java.io.PrintWriter
import java.util.UUID

/**
 * Authentication delegate using Constellation.
 * Uses ConstellationAuthentication for mutual authentication with a single peer device.
 */
class ACDCAuthenticationDelegate(tagPrefix: String, private val store: ACDCStore, private val registrar: ACDCSecureRegistrar) : AuthenticationDelegate {
    private val tag: String = "$tagPrefix: ACDCAuthenticationDelegate"
    private var auth: ConstellationAuthentication? = null
    private var challenges: Challenges? = null

    /**
     * Starts a mutual authentication exchange with the peer.
     *
     * @param authSuccess Called with the local public key if authentication succeeds.
     * @param authFailure Called with a [Throwable] if authentication fails.
     * @param connectionStateDelegate Delegator for updating connection state.
     * @param isOffload Indicates whether the offload is enabled.
     */
    override fun authenticate(
        authSuccess: (ByteArray) -> Unit,
        authFailure: (Throwable) -> Unit,
        connectionStateDelegate: ConnectionStateDelegator,
        isOffload: Boolean,
    ) {
        // Both auth and challenges are set only by registerServices and cleared by reset, so
        // calling authenticate outside that window fails fast through authFailure without touching
        // connection state.
        val authentication = auth
        if (authentication == null) {
            ACDCLog.e(tag, "authenticate() called but ConstellationAuthentication is not initialized")
            authFailure(IllegalStateException("ConstellationAuthentication not initialized. Call registerServices first."))
            return
        }

        val challengesToUse = challenges
        if (challengesToUse == null) {
            ACDCLog.e(tag, "authenticate() called but challenges are not initialized")
            authFailure(IllegalStateException("Challenges not initialized. Call registerServices first."))
            return
        }

        ACDCLog.d(tag, "Starting Constellation authentication")
        // TrustEnableStarted is reported only after both preconditions pass, so a missing
        // registration never leaves a started state without a matching TrustFailed.
        connectionStateDelegate?.update(ConnectionState.TrustEnableStarted, isOffload)

        // Recover the public key from the private key and fit its serialization to 64 bytes
        val privateKey =
            store.getAppPrivateKey() ?: run {
                ACDCLog.e(tag, "App private key not found in store")
                // A missing key reports TrustFailed as well as authFailure, because
                // TrustEnableStarted has already been sent for this attempt.
                connectionStateDelegate?.update(ConnectionState.TrustFailed(IllegalStateException("App private key not found in store")), isOffload)
                authFailure(IllegalStateException("App private key not found in store"))
                return
            }
        val appPublicKey = privateKey.publicKey()
        val serializedPublicKey = appPublicKey.serialize()
        // The key handed to authSuccess is always exactly 64 bytes: a longer serialization keeps
        // its first 64 bytes, and a shorter one is zero-padded at the end (for example 33 bytes
        // plus 31 zeros).
        val shortKey =
            if (serializedPublicKey.size > 64) {
                serializedPublicKey.sliceArray(0..63)
            } else {
                serializedPublicKey.copyOf(64)
            }

        // Start authentication via ConstellationAuthentication
        authentication.startAuthentication(challengesToUse) { result ->
            result
                .onSuccess {
                    ACDCLog.d(tag, "Constellation authentication succeeded")
                    connectionStateDelegate?.update(ConnectionState.TrustEnabled, isOffload)
                    authSuccess(shortKey)
                }.onFailure { error ->
                    ACDCLog.e(tag, "Constellation authentication failed: $error")
                    // Any failure is wrapped in a SecurityException carrying the result message,
                    // and the same instance goes to both the connection state and authFailure.
                    val exception = SecurityException("Constellation authentication failed: ${error.resultMessage}")
                    connectionStateDelegate?.update(ConnectionState.TrustFailed(exception), isOffload)
                    authFailure(exception)
                }
        }
    }

    /**
     * Dumps delegate-specific diagnostic information to the provided writer.
     *
     * @param printWriter The writer to which diagnostics will be written.
     */
    override fun dumpEvents(printWriter: PrintWriter) {
        printWriter.println("ACDCAuthenticationDelegate dump:")
        printWriter.println("  Auth initialized: ${auth != null}")
    }

    /**
     * Registers and initializes authentication services to a peer.
     *
     * @param connection The connection to peer.
     * @param txChallenge The challenge from tx side.
     * @param rxChallenge The challenge from rx side.
     * @param timeoutLooper The Looper for timeout handling.
     */
    override fun registerServices(
        connection: Connection,
        txChallenge: Hash,
        rxChallenge: Hash,
        timeoutLooper: Looper,
    ) {
        // Each call replaces the previous challenges and authentication without detaching the old
        // one, so reset should come first when re-registering.
        challenges = Challenges(txChallenge, rxChallenge)
        // A fresh random identifier is generated for every registration, so it is never stable
        // across reconnects.
        val deviceIdentifier = UUID.randomUUID()
        ACDCLog.d(tag, "Registering ConstellationAuth service on connection")

        // Create ConstellationAuthentication for this peer
        auth =
            ConstellationAuthentication(
                session = deviceIdentifier,
                connection = connection,
                store = store,
                registrar = registrar,
            )
    }

    /**
     * Detaches the current authentication and clears the challenges.
     */
    override fun reset() {
        ACDCLog.d(tag, "Resetting authentication state")
        // The old authentication is detached before the reference is dropped, so it stops acting
        // on the connection before a new one can be registered.
        auth?.detach()
        auth = null
        challenges = null
    }
}

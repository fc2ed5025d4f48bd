/*
 * Posts an attestation session id as JSON to the configured endpoint with a bearer token and turns
 * the reply into a challenge result. One OkHttp client is built per instance with short timeouts
 * and connection retry, and each call runs its blocking I/O on the injected dispatcher. Every
 * outcome, including thrown exceptions, comes back as a DatResult rather than propagating to the
 * caller.
 */
package com.meta.wearable.dat.core.internal.attestation

import com.meta.wearable.dat.core.internal.configuration.DatConfiguration
import com.meta.wearable.dat.core.types.DatResult
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class AttestationClientImpl(
    private val configuration: DatConfiguration,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AttestationClient {

  private val httpClient: OkHttpClient = createDefaultHttpClient()

  override suspend fun requestChallenge(
      request: ChallengeRequest
  ): DatResult<ChallengeData, AttestationError> =
      withContext(coroutineDispatcher) {
        try {
          // A blank token fails before any network work, so no request is sent without
          // credentials.
          if (configuration.thirdPartyWdcClientToken.isBlank()) {
            return@withContext DatResult.failure(AttestationError.TOKEN_NOT_CONFIGURED)
          }

          val mediaType = "application/json; charset=utf-8".toMediaType()
          val json =
              JSONObject().apply {
                put(FIELD_ATTESTATION_SESSION_ID, request.attestationSessionId)
              }

          val httpRequest =
              Request.Builder()
                  .url(configuration.attestationEndpointUrl)
                  .post(json.toString().toRequestBody(mediaType))
                  .addHeader("Content-Type", "application/json")
                  .addHeader("Authorization", "Bearer ${configuration.thirdPartyWdcClientToken}")
                  .build()

          // execute() blocks, which is why the whole body runs inside withContext; use closes the
          // response on every return path, including the early failures.
          httpClient.newCall(httpRequest).execute().use { response ->
            if (!response.isSuccessful) {
              return@withContext DatResult.failure(
                  error = AttestationError.HTTP_REQUEST_FAILED,
                  cause = IllegalStateException("HTTP status code: ${response.code}"),
              )
            }

            // The body is read once as a string and closed; a missing body gives null, which is
            // reported the same way as an empty one.
            val responseBody = response.body?.use { it.string() }
            if (responseBody.isNullOrBlank()) {
              return@withContext DatResult.failure(AttestationError.EMPTY_RESPONSE_BODY)
            }

            val responseJson = JSONObject(responseBody)
            // optString returns an empty string for absent keys, so a missing challenge lands in
            // the blank check below, while a missing session id passes through as empty.
            val challenge = responseJson.optString(FIELD_CHALLENGE)
            val attestationSessionId = responseJson.optString(FIELD_ATTESTATION_SESSION_ID)

            if (challenge.isBlank()) {
              return@withContext DatResult.failure(AttestationError.CHALLENGE_NOT_FOUND)
            }

            DatResult.success(ChallengeData(challenge, attestationSessionId))
          }
        } catch (e: IOException) {
          DatResult.failure(AttestationError.NETWORK_ERROR, e)
        } catch (e: Exception) {
          DatResult.failure(AttestationError.UNEXPECTED_ERROR, e)
        }
      }

  companion object {
    private const val DEFAULT_CONNECTION_TIMEOUT = 5L
    private const val DEFAULT_READ_TIMEOUT = 3L
    private const val DEFAULT_WRITE_TIMEOUT = 3L
    private const val FIELD_CHALLENGE = "challenge"
    private const val FIELD_ATTESTATION_SESSION_ID = "attestation_session_id"

    internal fun createDefaultHttpClient(): OkHttpClient {
      return OkHttpClient.Builder()
          .connectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
          .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
          .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
          .retryOnConnectionFailure(true)
          .build()
    }
  }
}

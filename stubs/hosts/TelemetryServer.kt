// Stand-in for the SDK's telemetry and attestation server: a small HTTP server on this machine
// that takes telemetry batches (POST /mwsdk/telemetry) and hands out attestation challenges
// (POST /wearables/attestation/challenge). It keeps what it received so a run can show it.
package hosts

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class TelemetryServer {
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
  private val random = SecureRandom()

  /** Names of the telemetry events received, in order. */
  val eventNames: MutableList<String> = CopyOnWriteArrayList()

  /** Telemetry batches posted, whatever they were answered with. */
  val telemetryRequests = AtomicInteger()

  /** Attestation session ids handed out with a challenge. */
  val attestationSessions: MutableList<String> = CopyOnWriteArrayList()

  /** The status a well-formed telemetry batch is answered with. */
  @Volatile var telemetryStatus: Int = 201

  val baseUrl: String
    get() = "http://127.0.0.1:${server.address.port}"

  val telemetryUrl: String
    get() = "$baseUrl/mwsdk/telemetry"

  val attestationUrl: String
    get() = "$baseUrl/wearables/attestation/challenge"

  init {
    server.createContext("/mwsdk/telemetry") { exchange -> exchange.use { telemetry(it) } }
    server.createContext("/wearables/attestation/challenge") { exchange ->
      exchange.use { challenge(it) }
    }
  }

  fun start(): TelemetryServer = apply { server.start() }

  fun stop() = server.stop(0)

  private fun telemetry(exchange: HttpExchange) {
    val events =
        try {
          JSONObject(exchange.requestBody.reader().readText()).getJSONArray("events")
        } catch (e: Exception) {
          return reply(exchange, 400, "{\"error\":\"malformed batch\"}")
        }
    telemetryRequests.incrementAndGet()
    val names = (0 until events.length()).map { events.getJSONObject(it).getString("event_name") }
    if (telemetryStatus == 201) eventNames.addAll(names)
    reply(exchange, telemetryStatus, "{}")
  }

  private fun challenge(exchange: HttpExchange) {
    val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
    if (exchange.requestMethod != "POST" || token.isNullOrBlank()) {
      return reply(exchange, 401, "{\"error\":\"no client token\"}")
    }
    val request = JSONObject(exchange.requestBody.reader().readText().ifBlank { "{}" })
    val sessionId = request.optString("attestation_session_id").ifBlank { UUID.randomUUID().toString() }
    attestationSessions.add(sessionId)
    val challenge = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
    reply(
        exchange,
        200,
        JSONObject().put("challenge", challenge).put("attestation_session_id", sessionId).toString(),
    )
  }

  private fun reply(exchange: HttpExchange, status: Int, body: String) {
    val bytes = body.toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(status, bytes.size.toLong())
    exchange.responseBody.write(bytes)
  }
}

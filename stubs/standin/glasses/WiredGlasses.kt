// Stands in for a pair of glasses on the wired port: the device end of the link. It accepts the
// app's TCP sockets on a localhost port, answers link setup (ECDH, HKDF, AES-GCM) with the SDK's
// own LinkSetup as the responding side (or, for an app that chose the secure stream, runs the stream
// securer's key exchange), proves itself with its own device key and checks the app's key against
// those the companion app signed manifests for, then serves the app over an encrypted DataX
// connection with the SDK's own glasses-side services (app manager, remote session, media streaming,
// permissions, build info), the camera permission being what the companion app's user granted. Links
// set up while a connection is up wait READY, for the app's link manager to switch the connection to.
package standin.glasses

import android.content.Context
import android.net.Uri
import com.facebook.stella.CompanionApp
import com.facebook.wearable.airshield.securer.StreamSecurer
import com.facebook.wearable.airshield.security.Hash
import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.airshield.security.Signature
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.buildLinkWithBufferedStreams
import com.facebook.wearable.connectivity.iolinks.securepipeline.StreamSecureIOLinkPipeline
import com.facebook.wearable.connectivity.iolinks.streamsecure.IOStreamSecurerImpl
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.linkmanager.impl.LinkManagerImpl
import com.facebook.wearable.connectivity.security.linksetup.Challenges
import com.facebook.wearable.connectivity.security.linksetup.LinkSetup
import com.facebook.wearable.connectivity.wifi.api.WifiType
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.RemoteChannel
import com.facebook.wearable.datax.Service
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.util.IOScheduler
import com.lorletix.atc.EndLinkSetup
import com.meta.wearable.dat.core.internal.version.VersionData
import com.meta.wearable.dat.core.types.DeviceType
import com.meta.wearable.dat.core.types.Permission
import com.meta.wearable.dat.mockdevice.internal.services.PeerBuildInfoService
import com.meta.wearable.dat.mockdevice.internal.services.PermissionsService
import com.meta.wearable.dat.mockdevice.internal.services.RemoteSessionService
import com.meta.wearable.dat.mockdevice.internal.services.SmartglassesAppmanagerService
import com.meta.wearable.dat.mockdevice.internal.services.mediastream.MediaStreamingWarpService
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class WiredGlasses(
    private val deviceKey: PrivateKey,
    private val context: Context,
    /** Secure the link with the stream securer (the app's ACDC.useSecureStream) instead of link setup. */
    private val secureStream: Boolean = false,
) : Closeable {
  private val server = ServerSocket(0, 8, InetAddress.getLocalHost())
  private val sockets = CopyOnWriteArrayList<Socket>()
  private var linkManager: LinkManagerImpl? = null

  /** The camera's feed and the image a photo captures, as the mock glasses' camera takes them. */
  @Volatile var cameraFeed: Uri? = null
  @Volatile var capturedImage: Uri? = null

  /** The port the app's wired port broadcast names. */
  val port: Int = server.localPort

  /** What happened, in order: accepted, encrypted, app accepted or rejected, link set up or closed. */
  val events = CopyOnWriteArrayList<String>()

  init {
    thread(isDaemon = true, name = "WiredGlasses") {
      while (!server.isClosed) {
        val socket = runCatching { server.accept() }.getOrNull() ?: break
        sockets.add(socket)
        serve(socket)
      }
    }
  }

  private fun serve(socket: Socket) {
    events.add("accepted")
    val link = socket.buildLinkWithBufferedStreams(WifiType.WiredTcp, socket.inetAddress.hostAddress ?: "localhost", BUFFER, BUFFER)
    if (secureStream) return serveSecureStream(socket, link)
    val preamble = IOLinkPipeline("WiredGlasses: preamble", IOScheduler.duplex())
    val connection = Connection { header, data -> if (preamble.send(header, data)) Error.Ok else Error.InternalError }
    preamble.onReceived = { connection.onReceivedWithInterrupt(it.buffer) }
    preamble.onInputFailure = {
      events.add("closed")
      socket.close()
    }
    lateinit var setup: LinkSetup
    val auth = Authentication(connection) { accepted -> if (accepted) setup.setLink(UUID.randomUUID(), EndLinkSetup.TargetState.MAIN) else socket.close() }
    setup =
        LinkSetup(
            null,
            connection,
            preamble,
            onLinkEncrypted = { challenges ->
              events.add("encrypted")
              auth.start(challenges)
            },
            onLinkSetup = { result ->
              events.add("link set up")
              preamble.detach()
              val secured =
                  link.copy(
                      txId = result.txUUID,
                      rxId = result.rxUUID,
                      inputTransformer = result.linkLayerTransport,
                      outputTransformer = result.applicationLayerTransport,
                  )
              synchronized(this) {
                // A link carries a new connection while none is up; later ones wait to be switched to.
                linkManager?.addReadyLink(secured)
                    ?: run {
                      val main = IOLinkPipeline("WiredGlasses: main", IOScheduler.duplex())
                      val mainConnection = Connection { header, data -> if (main.send(header, data)) Error.Ok else Error.InternalError }
                      registerServices(mainConnection)
                      main.onReceived = { mainConnection.onReceivedWithInterrupt(it.buffer) }
                      val manager = LinkManagerImpl(secured, mainConnection, main)
                      // The connection ends with its link's input: the next link set up starts a new one.
                      main.onInputFailure = {
                        synchronized(this) { if (linkManager === manager) linkManager = null }
                        manager.quit()
                        mainConnection.reset()
                      }
                      linkManager = manager
                      main.attach(secured, result.rollover)
                    }
              }
            },
            onLinkError = { socket.close() },
            onTxFinished = { preamble.detachOutput()?.flush() },
            onDetached = {},
            blockOnRollover = true,
        )
    preamble.attach(link, null)
  }

  /** The glasses' services, registered as the SDK's mock glasses register them on their connection. */
  private fun registerServices(connection: Connection) {
    val isGranted = { name: String ->
      Permission.entries.any { it.androidPermissionName == name && it.name in CompanionApp.grantedPermissions }
    }
    val session = RemoteSessionService()
    connection.register(SmartglassesAppmanagerService())
    connection.register(session)
    connection.register(
        MediaStreamingWarpService(context, session, isPermissionGranted = isGranted).apply {
          mediaFileUri = cameraFeed
          captureFileUri = capturedImage
        })
    connection.register(PermissionsService(isGranted))
    connection.register(PeerBuildInfoService(VersionData.firmwareVersions[DeviceType.RAYBAN_META] ?: ""))
  }

  /** The stream securer's key exchange, then authentication and the services over the same stream. */
  private fun serveSecureStream(socket: Socket, link: IOLink) {
    val securer = StreamSecurer().apply { initialize(secureLinkLayerV2 = false, isProxyMode = false) }
    val pipeline = StreamSecureIOLinkPipeline("WiredGlasses: secure stream", IOScheduler.duplex())
    pipeline.onInputFailure = { socket.close() }
    securer.setOnStreamReady { stream ->
      events.add("encrypted")
      val over = { header: ByteBuffer, data: ByteBuffer ->
        val frame = ByteBuffer.allocate(header.remaining() + data.remaining()).put(header).put(data).flip() as ByteBuffer
        if (stream.send(frame).code == 0) Error.Ok else Error.InternalError
      }
      val authConnection = Connection(over)
      stream.setOnReceived { authConnection.onReceivedWithInterrupt(it) }
      Authentication(authConnection) { accepted ->
            if (accepted) {
              events.add("link set up")
              val mainConnection = Connection(over)
              registerServices(mainConnection)
              stream.setOnReceived { mainConnection.onReceivedWithInterrupt(it) }
            } else {
              socket.close()
            }
          }
          .start(Challenges(Hash.from(securer.txChallenge!!), Hash.from(securer.rxChallenge!!)))
    }
    pipeline.attach(link.copy(streamSecurer = IOStreamSecurerImpl(securer)), null)
    securer.start()
  }

  /** The device side of the app's ConstellationAuthentication (service 2: PROOF 1, RESULT 2). */
  private inner class Authentication(private val connection: Connection, private val done: (Boolean) -> Unit) {
    private var challenges: Challenges? = null
    private var channel: LocalChannel? = null
    private var appAccepted = false
    private var acceptedByApp = false

    init {
      connection.register(
          object : Service(2) {
            override fun onConnected(channel: RemoteChannel) = Unit

            override fun onDisconnected(channel: RemoteChannel) = Unit

            override fun onReceived(channel: RemoteChannel, buffer: TypedBuffer) {
              val bytes = buffer.bytes ?: return
              if (buffer.type == 1) onProof(bytes) else onResult(bytes.get(bytes.position()) == 1.toByte())
            }
          })
    }

    fun start(challenges: Challenges) {
      this.challenges = challenges
      val key = deviceKey.publicKey().serialize()
      val signature = deviceKey.sign(challenges.tx.toByteArray()).toByteArray()
      send(1, ByteBuffer.allocate(2 + key.size + signature.size).putShort(key.size.toShort()).put(key).put(signature).flip() as ByteBuffer)
    }

    private fun onProof(bytes: ByteBuffer) {
      val key = PublicKey.from(ByteArray(bytes.short.toInt()).also { bytes.get(it) })
      val signature = Signature(ByteArray(bytes.remaining()).also { bytes.get(it) })
      appAccepted = key in CompanionApp.appKeys && key.verify(challenges!!.rx.toByteArray(), signature)
      send(2, ByteBuffer.wrap(byteArrayOf(if (appAccepted) 1 else 0)))
      events.add(if (appAccepted) "app accepted" else "app rejected")
      if (!appAccepted) done(false) else if (acceptedByApp) done(true)
    }

    private fun onResult(accepted: Boolean) {
      acceptedByApp = accepted
      events.add(if (accepted) "accepted by app" else "rejected by app")
      if (!accepted) done(false) else if (appAccepted) done(true)
    }

    private fun send(type: Int, payload: ByteBuffer) {
      val target = channel ?: connection.openChannel(2).also { channel = it }
      target.send(TypedBuffer(type, payload))
    }
  }

  override fun close() {
    server.close()
    sockets.forEach { runCatching { it.close() } }
  }

  companion object {
    private const val BUFFER = 8192
  }
}

/*
 * Tests connection setup and link switching at two levels: whole LinkSwitchJob runs that reach a
 * WiredGlasses peer over the wired port, and single IOLinkPipeline or LinkManagerImpl instances
 * whose test schedulers inject a read or a send at a chosen moment to pin down ordering. Job runs
 * are driven by link leases and checked through LinkState and a permissions request. They share
 * state outside the class: connect sets the secure-stream choice, writes keys and a manifest into
 * ACDCStore and announces the glasses' port, and tearDown undoes each of these.
 */
package com.meta.wearable.acdc.sdk.device

import android.content.Intent
import android.os.HandlerThread
import com.facebook.stella.CompanionApp
import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.Random
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.facebook.wearable.connectivity.iolinks.IOLinkInputRollover
import com.facebook.wearable.connectivity.iolinks.LinkTransformer
import com.facebook.wearable.connectivity.iolinks.api.TransportType
import com.facebook.wearable.connectivity.iolinks.buildIOLink
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.linkmanager.api.LinkSwitchVersion
import com.facebook.wearable.connectivity.linkmanager.impl.LinkManagerImpl
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.Error
import com.facebook.wearable.datax.TypedBuffer
import com.facebook.wearable.datax.util.IOScheduler
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.ACDC
import com.meta.wearable.acdc.common.ACDCRegistrationError
import com.meta.wearable.acdc.sdk.analytics.noop.NoOpACDCEventLogger
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.api.BluetoothAdapterProvider
import com.meta.wearable.acdc.sdk.api.LinkState
import com.meta.wearable.acdc.sdk.api.LinkedDeviceMetadata
import com.meta.wearable.acdc.sdk.api.TargetLinkState
import com.meta.wearable.acdc.sdk.state.ConnectivityIndicator
import com.meta.wearable.acdc.sdk.store.ACDCStore
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription
import com.meta.wearable.acdc.sdk.wired.port.WiredPortProvider
import com.meta.wearable.acdc.sdk.wired.port.broadcast.WiredPortBroadcastReceiver
import com.meta.wearable.remotepermissions.MessageType
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.glasses.WiredGlasses

/** The real link path over the wired port, against the glasses stand-in. */
@RunWith(RobolectricTestRunner::class)
class LinkSwitchJobTest {
  private val context = RuntimeEnvironment.getApplication()
  private val appKey = PrivateKey.random(Random())
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Reports the app as registered and turns key lookup, state monitoring and registration calls
   * into no-ops, so no registration flow runs in these tests.
   */
  private val registrar =
      object : ACDCSecureRegistrar {
        override fun getOrGenerateKeyHex(): String? = null

        override fun isRegistered() = true

        override fun monitorState(stateCallback: (Boolean) -> Unit) = ConcreteSubscription("state") {}

        override fun registerLinkableApp(registrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit) = Unit

        override fun unregisterLinkableApp(unregistrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit) = Unit
      }
  /**
   * The device expects CompanionApp.glassesKey's public key; the rejection test gives the glasses
   * a different private key to break that match.
   */
  private val device =
      LinkedDeviceImpl(
          LinkedDeviceMetadata("glasses", CompanionApp.GLASSES_TYPE, UUID.randomUUID(), ByteArray(6)),
          CompanionApp.glassesKey.publicKey(),
      )
  private lateinit var glasses: WiredGlasses
  private lateinit var job: LinkSwitchJob

  /**
   * Prepares one job run in order: the secure-stream choice, the store's authority key, app key
   * and a manifest signed for this app key and package, a WiredGlasses peer, the job itself, and
   * last the broadcast that names the glasses' port.
   */
  private fun connect(glassesKey: PrivateKey, secureStream: Boolean = false) {
    ACDC.useSecureStream(secureStream)
    val store = ACDCStore.getInstance(context)
    store.setAuthorityPublicKey(CompanionApp.authorityKey.publicKey())
    store.setAppPrivateKey(appKey)
    store.storeManifestFile(CompanionApp.signedManifest(appKey.publicKey().serialize(), context.packageName))
    glasses = WiredGlasses(glassesKey, context, secureStream)
    job =
        LinkSwitchJob(
            device,
            store,
            registrar,
            LinkSetupFactory(),
            { Socket() },
            object : BluetoothAdapterProvider {
              override val bluetoothAdapter = null
            },
            ConnectivityIndicator(),
            scope,
            NoOpACDCEventLogger(),
        )
    // The intent goes to the receiver directly, and its port extra is the one the WiredGlasses
    // peer opened; tearDown resets the glasses' port flow afterwards.
    WiredPortBroadcastReceiver(context, ::HandlerThread)
        .onReceive(
            context,
            Intent("com.meta.wearable.acdc.sdk.port_changed_action").putExtra("port", glasses.port).putExtra("device-type", 3),
        )
  }

  /**
   * Polls up to 400 times, idling the main looper before each 25 ms sleep so main-thread callbacks
   * can run, then checks once more; a condition never met gives up after about 400 × 25 = 10 000
   * ms.
   */
  private fun await(condition: () -> Boolean): Boolean {
    repeat(400) {
      if (condition()) return true
      ShadowLooper.idleMainLooper()
      Thread.sleep(25)
    }
    return condition()
  }

  @After
  fun tearDown() {
    // job and glasses exist only when connect ran; the pipeline-only tests skip straight to
    // resetting the shared settings.
    if (::job.isInitialized) {
      job.dispose()
      glasses.close()
    }
    ACDC.useSecureStream(false)
    ACDCStore.getInstance(context).run {
      clearManifestFile()
      clearAppPrivateKey()
    }
    WiredPortProvider.getAddressPortFlow(CompanionApp.GLASSES_TYPE).value = null
    scope.cancel()
  }

  @Test
  fun aLeaseDropEndsTheConnection() {
    connect(CompanionApp.glassesKey)
    // This is the only lease, so disposing it leaves no lease and the device is expected to drop
    // to DISCONNECTED.
    val lease = device.createLinkLease(TargetLinkState.LOW, 0) {}
    assertTrue(await { device.state == LinkState.LOW })

    lease.dispose()
    assertTrue(await { device.state == LinkState.DISCONNECTED })
  }

  @Test
  fun aMediumLeaseSwitchesTheConnectionToTheMediumLinkAndBack() {
    connect(CompanionApp.glassesKey)
    // The LOW lease is never disposed, so once the MEDIUM lease goes the device still has a LOW
    // target.
    device.createLinkLease(TargetLinkState.LOW, 0) {}
    assertTrue(await { device.state == LinkState.LOW })

    val medium = device.createLinkLease(TargetLinkState.MEDIUM, 0) {}

    assertTrue(await { device.state == LinkState.MEDIUM })
    assertGlassesAnswerOverTheMainLink(LinkState.MEDIUM)

    // Dropping the MEDIUM lease switches back to the LOW link, which the glasses still hold.
    medium.dispose()
    assertGlassesAnswerOverTheMainLink(LinkState.LOW)
  }

  @Test
  fun aLinkFollowedAgainHandsOnWhatWasReadInTheOrderItWasRead() {
    // Every read on this stream releases readCalls and then blocks until a piece is put into
    // reads, so the test decides what the link reads and when.
    val reads = LinkedBlockingQueue<String>()
    val readCalls = Semaphore(0)
    val input =
        object : InputStream() {
          override fun read() = throw UnsupportedOperationException()

          override fun read(b: ByteArray, off: Int, len: Int): Int {
            readCalls.release()
            return reads.take().toByteArray().also { it.copyInto(b, off) }.size
          }
        }
    // Returns only once the reader has come back for another read, so the piece has been passed to
    // a follower or held by then.
    fun readByTheLink(piece: String) {
      reads.put(piece)
      readCalls.acquire() // the reader has dealt with it and reads again
    }
    val link = buildIOLink(TransportType.WifiTcpIp, input, ByteArrayOutputStream())
    val received = StringBuffer()
    val handingOn = AtomicBoolean(false)
    // "C" arrives while the first held piece is handed on.
    val pipeline =
        IOLinkPipeline(
            "main",
            IOScheduler.testScheduler { task ->
              if (handingOn.getAndSet(false)) readByTheLink("C")
              task.run()
            },
        )
    pipeline.onReceived = { received.append(Charsets.UTF_8.decode(it.buffer)) }
    pipeline.attach(link, null)
    // Waits until the reader thread blocks in its first read, so A and B below are read after the
    // detach.
    readCalls.acquire()

    // The pipeline lets go of the link for a while, as when it follows another; what the link reads
    // meanwhile is held.
    pipeline.detachInput()
    readByTheLink("A")
    readByTheLink("B")
    handingOn.set(true)
    // Trace: the reader hands A to the pipeline with its follower still unset, the drain task
    // scheduled for A first makes the link read C, which is therefore held as well, then B is
    // handed on, and the follow loop passes C only after B, giving ABC.
    pipeline.switchInput(link, null)

    assertTrue(await { received.length == 3 })
    assertEquals("ABC", received.toString())
  }

  @Test
  fun whatIsSealedForALinkLeavesOverThatLinkThoughOutputSwitchesMeanwhile() {
    val (low, medium) = List(2) { ByteArrayOutputStream() }
    val mediumLink = buildIOLink(TransportType.WifiTcpIp, PipedInputStream(PipedOutputStream()), medium)
    lateinit var pipeline: IOLinkPipeline
    val sealer =
        object : LinkTransformer {
          // Another sender moves output on while this frame is sealed.
          override fun transform(buffer: ByteBuffer) = buffer.also { pipeline.switchOutput(mediumLink) }
        }
    val lowLink =
        buildIOLink(TransportType.WifiTcpIp, PipedInputStream(PipedOutputStream()), low).copy(outputTransformer = sealer)
    pipeline = IOLinkPipeline("main", IOScheduler.testScheduler { it.run() }).apply { attach(lowLink, null) }

    // The write picks the low link before sealing, and writeTo queues the sealed frame for that
    // same link under the transformer's lock, so the switch to mediumLink made inside transform
    // doesn't redirect this frame.
    pipeline.send(ByteBuffer.wrap("frame".toByteArray()))

    assertEquals("frame", low.toString())
    assertEquals(0, medium.size())
  }

  @Test
  fun whatWasHeldLeavesBeforeWhatIsSentWhileItIsWritten() {
    val out = ByteArrayOutputStream()
    val link = buildIOLink(TransportType.WifiTcpIp, PipedInputStream(PipedOutputStream()), out)
    val sending = AtomicBoolean(false)
    lateinit var pipeline: IOLinkPipeline
    // "C" is sent while the first held piece is written.
    pipeline =
        IOLinkPipeline(
            "main",
            IOScheduler.testScheduler { task ->
              if (sending.getAndSet(false)) pipeline.send(ByteBuffer.wrap("C".toByteArray()))
              task.run()
            },
        )
    pipeline.attach(link, null)
    pipeline.deactivateOutput()
    pipeline.send(ByteBuffer.wrap("A".toByteArray()))
    pipeline.send(ByteBuffer.wrap("B".toByteArray()))
    sending.set(true)

    // Trace: the first pass finds A and B held, keeps output inactive and writes A, whose write
    // task sends C, which is held; B follows, the second pass writes C, and the third finds
    // nothing, marks output active and returns, so out reads ABC.
    pipeline.activateOutput()

    assertEquals("ABC", out.toString())
  }

  @Test
  fun whatWasHeldLeavesWhenOutputIsDetached() {
    val out = ByteArrayOutputStream()
    val link = buildIOLink(TransportType.WifiTcpIp, PipedInputStream(PipedOutputStream()), out)
    val pipeline = IOLinkPipeline("main", IOScheduler.testScheduler { it.run() }).apply { attach(link, null) }
    pipeline.deactivateOutput()
    assertTrue(pipeline.send(ByteBuffer.wrap("held".toByteArray())))

    // detachOutput writes the held piece to the link before returning its stream, and with the
    // inline scheduler it is already in out before flush.
    pipeline.detachOutput()?.flush()

    assertEquals("held", out.toString())
  }

  @Test
  fun aBufferTheReceiverPutsBackIsDeliveredAgainAsItWas() {
    // The link's input carries a one-byte header in front of the plain bytes.
    val opener =
        object : LinkTransformer {
          // Drops the first byte through a duplicate, leaving the given buffer's position
          // untouched.
          override fun transform(buffer: ByteBuffer): ByteBuffer = buffer.duplicate().position(buffer.position() + 1).slice()
        }
    val link =
        buildIOLink(TransportType.WifiTcpIp, PipedInputStream(PipedOutputStream()), ByteArrayOutputStream())
            .copy(inputTransformer = opener)
    val received = mutableListOf<String>()
    val pipeline = IOLinkPipeline("main", IOScheduler.testScheduler { it.run() })
    // context.buffer is decoded through a duplicate, so its position is still at the start when it
    // is put back.
    pipeline.onReceived = { context ->
      received.add(Charsets.UTF_8.decode(context.buffer.duplicate()).toString())
      // Rejected the first time: put back to be tried again.
      if (received.size == 1) context.enqueue(context.buffer)
    }
    // The queued "#AB" is drained during attach: the opener strips the header, "AB" is delivered
    // and put back, and draining stops because the put-back buffer is next in the queue.
    pipeline.attach(link, IOLinkInputRollover(queued = ArrayDeque(listOf(ByteBuffer.wrap("#AB".toByteArray()))), received = ArrayDeque()))
    assertEquals(listOf("AB"), received)

    // Activation drains again; the put-back buffer is delivered as it is instead of being opened a
    // second time, so the receiver sees "AB" and not "B".
    pipeline.activateInput()

    assertEquals(listOf("AB", "AB"), received)
  }

  @Test
  fun aSwitchThePeerAnswersAtOnceIsAnnouncedOnce() {
    fun link(txId: UUID, rxId: UUID) =
        buildIOLink(TransportType.WifiTcpIp, PipedInputStream(PipedOutputStream()), ByteArrayOutputStream())
            .copy(txId = txId, rxId = rxId)
    fun manager(connection: Connection, link: IOLink) =
        LinkManagerImpl(link, connection, IOLinkPipeline("main", IOScheduler.duplex()).apply { attach(link, null) })
    // Each side's frames reach the other at once, as the peer's answer may while the switch is announced.
    lateinit var appSide: Connection
    // Each Connection's send joins header and data and hands the frame to the other side at once,
    // on the sender's thread.
    val glassesSide = Connection { header, data -> appSide.onReceivedWithInterrupt(frame(header, data)).let { Error.Ok } }
    appSide = Connection { header, data -> glassesSide.onReceivedWithInterrupt(frame(header, data)).let { Error.Ok } }
    val (appLow, glassesLow, appMedium, glassesMedium) = List(4) { UUID.randomUUID() }
    val app = manager(appSide, link(appLow, glassesLow))
    // The glasses side swaps tx and rx ids relative to the app side and has the MEDIUM link ready
    // before the app asks to switch.
    manager(glassesSide, link(glassesLow, appLow)).addReadyLink(link(glassesMedium, appMedium))
    val events = mutableListOf<String>()
    app.linkSwitchStateObserver = { events.add(it.javaClass.simpleName) }

    app.switchLink(link(appMedium, glassesMedium), null, null, 0, LinkSwitchVersion.V2, 10_000).get(10, TimeUnit.SECONDS)

    // Each switch state must appear once, in this order.
    assertEquals(listOf("Started", "InputSwitched", "OutputSwitched", "Completed"), events)
  }

  private fun frame(header: ByteBuffer, data: ByteBuffer) =
      ByteBuffer.allocate(header.remaining() + data.remaining()).put(header).put(data).flip() as ByteBuffer

  @Test
  fun secureStreamCarriesTheConnectionWhenChosen() {
    connect(CompanionApp.glassesKey, secureStream = true)
    device.createLinkLease(TargetLinkState.LOW, 0) {}

    assertGlassesAnswerOverTheMainLink()
  }

  /** The glasses' permissions service answers a request over the encrypted connection. */
  private fun assertGlassesAnswerOverTheMainLink(mainLink: LinkState = LinkState.LOW) {
    // Waits for mainLink, then sends GET_PERMISSIONS with an empty body on channel 2552 and
    // expects exactly one PERMISSIONS_LIST answer.
    assertTrue(await { device.state == mainLink })
    val answers = mutableListOf<Int>()
    val channel = device.connection.openChannel(2552)
    channel.onReceived = { answers.add(it.type) }
    channel.send(TypedBuffer(MessageType.GET_PERMISSIONS.value, ByteBuffer.allocateDirect(0)))
    assertTrue(await { answers.isNotEmpty() })
    assertEquals(listOf(MessageType.PERMISSIONS_LIST.value), answers)
  }

  @Test
  fun glassesWithAKeyOutsideTheManifestAreRejected() {
    connect(PrivateKey.random(Random()))
    device.createLinkLease(TargetLinkState.LOW, 0) {}

    // The glasses get as far as "encrypted" and then close without "link set up", and the device
    // never reaches LOW.
    assertTrue(await { "closed" in glasses.events })
    assertTrue("encrypted" in glasses.events)
    assertFalse("link set up" in glasses.events)
    assertNotEquals(LinkState.LOW, device.state)
  }
}

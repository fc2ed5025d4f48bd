package com.meta.wearable.acdc.sdk.device

import android.content.Intent
import android.os.HandlerThread
import com.facebook.stella.CompanionApp
import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.Random
import com.facebook.wearable.datax.TypedBuffer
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
import java.net.Socket
import java.nio.ByteBuffer
import java.util.UUID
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
  private val registrar =
      object : ACDCSecureRegistrar {
        override fun getOrGenerateKeyHex(): String? = null

        override fun isRegistered() = true

        override fun monitorState(stateCallback: (Boolean) -> Unit) = ConcreteSubscription("state") {}

        override fun registerLinkableApp(registrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit) = Unit

        override fun unregisterLinkableApp(unregistrationCallback: (Result<Unit, ACDCRegistrationError>) -> Unit) = Unit
      }
  private val device =
      LinkedDeviceImpl(
          LinkedDeviceMetadata("glasses", CompanionApp.GLASSES_TYPE, UUID.randomUUID(), ByteArray(6)),
          CompanionApp.glassesKey.publicKey(),
      )
  private lateinit var glasses: WiredGlasses
  private lateinit var job: LinkSwitchJob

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
    WiredPortBroadcastReceiver(context, ::HandlerThread)
        .onReceive(
            context,
            Intent("com.meta.wearable.acdc.sdk.port_changed_action").putExtra("port", glasses.port).putExtra("device-type", 3),
        )
  }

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
    job.dispose()
    glasses.close()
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
    val lease = device.createLinkLease(TargetLinkState.LOW, 0) {}
    assertTrue(await { device.state == LinkState.LOW })

    lease.dispose()
    assertTrue(await { device.state == LinkState.DISCONNECTED })
  }

  @Test
  fun aMediumLeaseSwitchesTheConnectionToTheMediumLinkAndBack() {
    connect(CompanionApp.glassesKey)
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
  fun secureStreamCarriesTheConnectionWhenChosen() {
    connect(CompanionApp.glassesKey, secureStream = true)
    device.createLinkLease(TargetLinkState.LOW, 0) {}

    assertGlassesAnswerOverTheMainLink()
  }

  /** The glasses' permissions service answers a request over the encrypted connection. */
  private fun assertGlassesAnswerOverTheMainLink(mainLink: LinkState = LinkState.LOW) {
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

    assertTrue(await { "closed" in glasses.events })
    assertTrue("encrypted" in glasses.events)
    assertFalse("link set up" in glasses.events)
    assertNotEquals(LinkState.LOW, device.state)
  }
}

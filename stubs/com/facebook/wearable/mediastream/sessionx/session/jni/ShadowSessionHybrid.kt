// Stand-in for the native part of SessionHybrid in session_jni (the product's native library,
// which can't be had), as a Robolectric shadow: initHybrid builds the native session
// (NativeSession) and the HybridData holds its handle, as fbjni does; every external member is
// answered by that session.
package com.facebook.wearable.mediastream.sessionx.session.jni

import com.facebook.jni.HybridData
import com.facebook.wearable.mediastream.sessionx.data.models.SessionConfigs
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionEventListener
import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback
import com.facebook.wearable.mediastream.sessionx.session.intf.MediaListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Routes SessionHybrid's native methods to a NativeSession as a Robolectric shadow. initHybrid
 * registers a session and wraps what register returns in HybridData. Each instance method reads
 * mHybridData and its nativePointer by reflection, then looks the session up with
 * NativeSession.of, which fails with a null-pointer error when no session is found.
 */
@Implements(SessionHybrid::class)
class ShadowSessionHybrid {
  @RealObject private lateinit var realObject: SessionHybrid

  private val session: NativeSession
    get() {
      val hybridData = hybridDataField.get(realObject) as HybridData
      return NativeSession.of(nativePointerField.getLong(hybridData))!!
    }

  @Implementation protected fun capturePhoto(): Boolean = session.capturePhoto()

  @Implementation protected fun isConnected(): Boolean = session.isConnected()

  @Implementation protected fun isStreaming(): Boolean = session.isStreaming()

  @Implementation
  protected fun connect(onComplete: ISessionLifecycleCallback) = session.connect(onComplete)

  @Implementation
  protected fun start(sessionId: String, onComplete: ISessionLifecycleCallback) =
      session.start(sessionId, onComplete)

  @Implementation
  protected fun pause(onComplete: ISessionLifecycleCallback) = session.pause(onComplete)

  @Implementation
  protected fun stop(onComplete: ISessionLifecycleCallback) = session.stop(onComplete)

  @Implementation
  protected fun addSessionEventListener(listener: ISessionEventListener, id: Int) =
      session.addSessionEventListener(listener, id)

  @Implementation
  protected fun removeSessionEventListener(jHash: Int) = session.removeSessionEventListener(jHash)

  @Implementation
  protected fun addMediaListener(listener: MediaListener, id: Int) =
      session.addMediaListener(listener, id)

  @Implementation protected fun removeMediaListener(jHash: Int) = session.removeMediaListener(jHash)

  companion object {
    private val hybridDataField =
        SessionHybrid::class.java.getDeclaredField("mHybridData").apply { isAccessible = true }
    private val nativePointerField =
        HybridData::class.java.getDeclaredField("nativePointer").apply { isAccessible = true }

    @JvmStatic
    @Implementation
    protected fun initHybrid(
        connectionService: ConnectionServiceHybrid,
        sessionConfigs: SessionConfigs,
    ): HybridData = HybridData(NativeSession.register(NativeSession(connectionService, sessionConfigs)))
  }
}

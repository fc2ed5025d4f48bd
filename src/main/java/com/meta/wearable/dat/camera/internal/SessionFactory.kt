package com.meta.wearable.dat.camera.internal

import com.facebook.wearable.mediastream.sessionx.data.models.SessionConfigs
import com.facebook.wearable.mediastream.sessionx.services.connection.context.ContextProvider
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.session.intf.ISession

/** Factory for creating ACDC [ISession] instances. */
internal interface SessionFactory {
    /** Creates a new ACDC session with the given context and configuration. */
    fun createSession(
        contextProvider: ContextProvider,
        connectionService: ConnectionServiceHybrid,
        sessionConfigs: SessionConfigs
    ): ISession
}

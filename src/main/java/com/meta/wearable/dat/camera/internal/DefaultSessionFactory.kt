/*
 * Creates the sessions that SessionFactory declares by constructing a SessionHybrid from the
 * context provider, connection service and session configs, passing all three through unchanged.
 */
package com.meta.wearable.dat.camera.internal

import com.facebook.wearable.mediastream.sessionx.data.models.SessionConfigs
import com.facebook.wearable.mediastream.sessionx.services.connection.context.ContextProvider
import com.facebook.wearable.mediastream.sessionx.services.connection.jni.ConnectionServiceHybrid
import com.facebook.wearable.mediastream.sessionx.session.intf.ISession
import com.facebook.wearable.mediastream.sessionx.session.jni.SessionHybrid

/** [SessionFactory] implementation returning [SessionHybrid] instances. */
internal class DefaultSessionFactory : SessionFactory {
    /**
     * Each call builds a new SessionHybrid, returned typed as ISession.
     */
    override fun createSession(
        contextProvider: ContextProvider,
        connectionService: ConnectionServiceHybrid,
        sessionConfigs: SessionConfigs,
    ): ISession = SessionHybrid(contextProvider, connectionService, sessionConfigs)
}

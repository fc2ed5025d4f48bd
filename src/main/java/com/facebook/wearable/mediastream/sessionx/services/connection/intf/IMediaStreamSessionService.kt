/*
 * Defines four lifecycle steps, prepare, start, pause and stop; each takes a callback through
 * which an implementation reports completion with an error code.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.intf

import com.facebook.wearable.mediastream.sessionx.session.intf.ISessionLifecycleCallback

interface IMediaStreamSessionService {
    fun prepare(sessionLifecycleCallback: ISessionLifecycleCallback)

    fun start(sessionLifecycleCallback: ISessionLifecycleCallback)

    fun pause(sessionLifecycleCallback: ISessionLifecycleCallback)

    fun stop(sessionLifecycleCallback: ISessionLifecycleCallback)
}

/*
 * Keeps one DATSession per device and hands out a SessionHandle for each startSession call. When
 * the session accepts a handle through addCapabilitySession, it gets a fresh id and, for a
 * COMPATIBLE device, a SessionChannel is reused or created to request the start. Incoming channel
 * messages go to handlers looked up by device and message type. Stopping a handle asks the channel
 * to stop only when removeCapabilitySession reports true, then discards the channel.
 */
package com.meta.wearable.dat.core.internal.session

import com.facebook.debug.log.BLog
import com.facebook.wearable.datax.TypedBuffer
import com.meta.wearable.dat.core.Wearables
import com.meta.wearable.dat.core.internal.device.DeviceManager
import com.meta.wearable.dat.core.session.SessionState
import com.meta.wearable.dat.core.types.DeviceCompatibility
import com.meta.wearable.dat.core.types.DeviceIdentifier
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/** The `SessionManager` class is responsible for managing sessions associated with devices. */
internal class SessionManager(
    private val deviceManager: DeviceManager,
    val appId: String,
    val idGenerator: (DeviceIdentifier) -> String = { UUID.randomUUID().toString() },
    val usesDam: Boolean = false,
) {
    // Created lazily by getOrMakeSession and never removed here, so a device keeps the same
    // DATSession object across starts while its id changes.
    private val datSessions = mutableMapOf<DeviceIdentifier, DATSession>()
    // Session Channels
    private val channels = mutableMapOf<DeviceIdentifier, SessionChannel>()
    // Registering the same device and message type again replaces the earlier handler.
    private val messageHandlers =
        mutableMapOf<DeviceIdentifier, MutableMap<Int, (TypedBuffer) -> Unit>>()
    // Shared monitor for the start and stop sequences, handler registration and message dispatch.
    private val lock = Any()

    internal fun getOrMakeSession(device: DeviceIdentifier): DATSession =
        datSessions.getOrPut(device) { DATSession(deviceManager, idGenerator(device), device) }

    internal fun getSessionState(device: DeviceIdentifier): StateFlow<SessionState> {
        return getOrMakeSession(device).state
    }

    /** Register a handler for a given message type on a specific device. */
    internal fun registerMessageHandler(
        device: DeviceIdentifier,
        handler: (TypedBuffer) -> Unit,
        messageType: Int,
    ) {
        synchronized(lock) {
            messageHandlers.getOrPut(device) { mutableMapOf() }[messageType] = handler
        }
    }

    // A device without a session, or a handle the session does not report as removed, leaves the
    // channel untouched. Removing the channel means the next accepted start builds a new one.
    private fun stopSession(device: DeviceIdentifier, handle: SessionHandle) {
        synchronized(lock) {
            val datSession = datSessions[device] ?: return
            if (!datSession.removeCapabilitySession(handle)) return
            channels[device]?.requestStopSession(datSession.id)
            channels.remove(device)
        }
    }

    /**
     * Starts a session for the specified device.
     *
     * @param device The device identifier for which the session is initiated.
     * @param onSessionStopped Called after the returned handle stops the session.
     * @return A `SessionHandle` for the session on the given device.
     */
    fun startSession(
        device: DeviceIdentifier,
        onSessionStopped: () -> Unit = {},
    ): SessionHandle {
        synchronized(lock) {
            val deviceCompatibility = deviceManager.getDeviceMetadata(device)?.compatibility
            val datSession = getOrMakeSession(device)

            // The stop callback runs stopSession before onSessionStopped, so the stop request is
            // issued before the caller is told.
            val handle = SessionHandle(datSession.state) {
                stopSession(device, it)
                onSessionStopped()
            }

            if (datSession.addCapabilitySession(handle)) {
                // The new id is what requestStartSession sends and what a later stopSession passes
                // to requestStopSession.
                datSession.resetSessionId(idGenerator(device))

                // Missing metadata makes the compatibility null, which takes the error branch just
                // like an incompatible device.
                if (deviceCompatibility == DeviceCompatibility.COMPATIBLE) {
                    channels
                        .getOrPut(device) {
                            SessionChannel(deviceManager, device, datSession) { message ->
                                synchronized(lock) {
                                    // A message whose type has no registered handler is dropped.
                                    messageHandlers[device]?.get(message.type)?.invoke(message)
                                }
                            }
                        }
                        .requestStartSession(datSession.id, device.identifier, appId, usesDam)
                } else {
                    BLog.e(TAG, "DATSession: startSession: Device is incompatible. Could not start Session.")
                }
            }
            // A handle is returned even when the device was incompatible or the handle was not
            // accepted.
            return handle
        }
    }

    companion object {
        private const val TAG = "DAT:CORE:SessionManager"

        /**
         * Forwards to the SessionManager instance held by Wearables.
         */
        fun startSession(
            device: DeviceIdentifier,
            onSessionStopped: () -> Unit = {},
        ): SessionHandle = Wearables.sessionManager.startSession(device, onSessionStopped)
    }
}

/*
 * Serializes generated protobuf messages to bytes and parses them back, checking that nested
 * messages, repeated fields and enum values survive the round trip. Most checks compare whole
 * messages with equals, which compares every field. One case checks that an unset enum field
 * parses as a value the app treats as success.
 */
package com.meta.media.stream.proto

import com.facebook.wearable.common.comms.rtc.hera.proto.AudioStreamInfo
import com.facebook.wearable.common.comms.rtc.hera.proto.AudioStreamStatusMessage
import com.facebook.wearable.common.comms.rtc.hera.proto.RtpStreamInfo
import com.lorletix.snappmanager.DeviceStateOuterClass.DeviceState
import com.lorletix.snappmanager.HNDeviceStateOuterClass.HNDeviceState
import com.meta.coreux.session.proto.SessionStopResponse
import com.meta.wearable.remotepermissions.PermissionEntry
import com.meta.wearable.remotepermissions.PermissionsList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Messages built from the schemas travel inside the first commit's generated classes. */
class ProtoSchemasTest {

  @Test
  fun stopResponseWithoutStatusReadsAsSuccess() {
    // The glasses set only the session id (RemoteSessionService.handleSessionStopRequest).
    val bytes = SessionStopResponse.newBuilder().setSessionId("s1").build().toByteArray()
    val parsed = SessionStopResponse.parseFrom(bytes)
    // An enum field left unset parses as its default value, which this test requires to be
    // SUCCESS.
    assertEquals(SessionStopResponse.Status.SUCCESS, parsed.status)
    assertEquals("s1", parsed.sessionId)
  }

  @Test
  fun deviceStateRoundTripsInsideHNDeviceState() {
    // Battery level 75 while charging, mount DON, hinge OPEN; this state is then wrapped as
    // stateCommon inside an HNDeviceState.
    val state =
        DeviceState.newBuilder()
            .setBattery(
                DeviceState.BatteryState.newBuilder()
                    .setLevel(75)
                    .setCharge(DeviceState.BatteryState.ChargingState.CHARGING))
            .setMount(DeviceState.MountState.DON)
            .setHinge(DeviceState.HingeState.OPEN)
            .build()
    val parsed =
        HNDeviceState.parseFrom(HNDeviceState.newBuilder().setStateCommon(state).build().toByteArray())
    // The whole nested message must compare equal, and one field is read again through the parsed
    // wrapper.
    assertEquals(state, parsed.stateCommon)
    assertEquals(DeviceState.MountState.DON, parsed.stateCommon.mount)
  }

  @Test
  fun newMessagesRoundTripInsideExistingOnes() {
    val stopped =
        ControlStreamStopped.parseFrom(
            ControlStreamStopped.newBuilder()
                .setReason(StreamStoppedReason.STREAM_STOPPED_REASON_DOFF)
                .build()
                .toByteArray())
    assertEquals(StreamStoppedReason.STREAM_STOPPED_REASON_DOFF, stopped.reason)

    // Nonce 7 with a nested error holding both a code and a reason; the parsed message must equal
    // the built one.
    val response =
        ControlStreamResponse.newBuilder()
            .setNonce(7)
            .setError(Error.newBuilder().setCode(ErrorCode.ERROR_CODE_INVALID_PARAMETER).setReason("x"))
            .build()
    assertEquals(response, ControlStreamResponse.parseFrom(response.toByteArray()))

    val permissions =
        PermissionsList.newBuilder()
            .addPermissions(PermissionEntry.newBuilder().setPermissionName("p").setUserGranted(true))
            .build()
    // Reads the first entry of the repeated permissions field back and expects its userGranted
    // flag to survive.
    assertTrue(PermissionsList.parseFrom(permissions.toByteArray()).getPermissions(0).userGranted)

    // The status nests two levels deep: RTP info (opus, 48000 Hz clock) inside the stream info,
    // plus 2 channels.
    val status =
        AudioStreamStatusMessage.newBuilder()
            .setInfo(
                AudioStreamInfo.newBuilder()
                    .setRtpInfo(RtpStreamInfo.newBuilder().setMime("audio/opus").setClockrateHz(48000))
                    .setChannels(2))
            .build()
    assertEquals(status, AudioStreamStatusMessage.parseFrom(status.toByteArray()))
  }
}

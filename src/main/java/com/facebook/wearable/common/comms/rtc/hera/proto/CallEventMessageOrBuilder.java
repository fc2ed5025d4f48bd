/*
 * Read-only accessors shared by a lite protobuf call-event message and its builder, covering call
 * identity, event kind, reason strings, device info and a log sequence number.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CallEventMessageOrBuilder extends MessageLiteOrBuilder {
    CallEvent getCallEvent();

    String getCallEventName();

    ByteString getCallEventNameBytes();

    String getCallEventReason();

    ByteString getCallEventReasonBytes();

    String getCallEventSubreason();

    ByteString getCallEventSubreasonBytes();

    /**
     * Raw wire number behind getCallEvent, available even when it has no named constant.
     */
    int getCallEventValue();

    String getCallId();

    ByteString getCallIdBytes();

    ImmutableDeviceInfoMessage getImmutableDeviceInfo();

    int getLogSequence();

    MutableDeviceInfoMessage getMutableDeviceInfo();

    boolean hasCallEventName();

    boolean hasCallId();

    boolean hasImmutableDeviceInfo();

    boolean hasMutableDeviceInfo();
}

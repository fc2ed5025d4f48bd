/*
 * Read accessors for an integer id and an RtpExtension type, as the enum or as its raw number.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RtpExtensionConfigOrBuilder extends MessageLiteOrBuilder {
    int getId();

    RtpExtension getType();

    int getTypeValue();
}

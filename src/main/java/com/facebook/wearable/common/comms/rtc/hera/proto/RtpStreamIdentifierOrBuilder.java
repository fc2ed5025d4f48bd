/*
 * Read-only accessors for an RTP stream's SSRC and payload type.
 */
package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RtpStreamIdentifierOrBuilder extends MessageLiteOrBuilder {

  int getSsrc();

  int getPayloadType();
}

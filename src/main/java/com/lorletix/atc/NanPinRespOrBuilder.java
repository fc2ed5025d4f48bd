/*
 * Read accessors for status and pin, implemented by both NanPinResp and its Builder.
 */
package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NanPinRespOrBuilder extends MessageLiteOrBuilder {
    String getPin();

    ByteString getPinBytes();

    /**
     * In NanPinResp, a stored number outside SUCCESS and FAIL reads back as UNRECOGNIZED.
     */
    NanPinResp.Status getStatus();

    int getStatusValue();
}

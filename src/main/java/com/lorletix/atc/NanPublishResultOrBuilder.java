/*
 * Read accessors shared by NanPublishResult and its Builder.
 */
package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NanPublishResultOrBuilder extends MessageLiteOrBuilder {
    String getReason();

    ByteString getReasonBytes();

    NanPublishResult.Status getStatus();

    /**
     * Returns the raw number even where getStatus gives UNRECOGNIZED.
     */
    int getStatusValue();
}

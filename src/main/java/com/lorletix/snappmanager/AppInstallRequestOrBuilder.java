/*
 * Read accessors shared by the request message and its builder, so callers can read fields from
 * either one.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInstallRequestOrBuilder extends MessageLiteOrBuilder {
    String getArtifactId();

    ByteString getArtifactIdBytes();

    AppInstallArtifactType getArtifactType();

    int getArtifactTypeValue();

    ByteString getFileUuid();

    AppInstallSessionKey getKey();

    long getPayloadSize();

    AppInstallTriggerSource getTriggerSource();

    int getTriggerSourceValue();

    String getVersion();

    ByteString getVersionBytes();

    /**
     * The only way to tell whether the key is set, because getKey returns a default instance when
     * it is unset.
     */
    boolean hasKey();
}

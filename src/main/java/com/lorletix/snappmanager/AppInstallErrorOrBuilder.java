/*
 * Getters shared by AppInstallError and its Builder; strings come as String or UTF-8 bytes, enums
 * as constant or raw int, and hasKey tells an unset key apart.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInstallErrorOrBuilder extends MessageLiteOrBuilder {
    String getArtifactId();

    ByteString getArtifactIdBytes();

    AppInstallErrorCode getErrorCode();

    int getErrorCodeValue();

    String getErrorMessage();

    ByteString getErrorMessageBytes();

    AppInstallSessionKey getKey();

    boolean getRetryable();

    AppInstallStage getStage();

    int getStageValue();

    boolean hasKey();
}

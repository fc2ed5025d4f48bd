/*
 * Read-only view shared by AppInstallResponse and its Builder, so code can read the key, file
 * action, UUID, error code and message from either.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInstallResponseOrBuilder extends MessageLiteOrBuilder {

    boolean hasKey();

    AppInstallSessionKey getKey();

    int getFileActionValue();

    AppInstallFileAction getFileAction();

    com.google.protobuf.ByteString getFileUuid();

    int getErrorCodeValue();

    AppInstallErrorCode getErrorCode();

    String getErrorMessage();

    com.google.protobuf.ByteString getErrorMessageBytes();
}

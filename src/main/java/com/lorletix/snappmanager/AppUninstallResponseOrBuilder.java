/*
 * Read-only getters shared by the uninstall response message and its builder.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppUninstallResponseOrBuilder extends MessageLiteOrBuilder {
    boolean getAccepted();

    AppUninstallErrorCode getErrorCode();

    /**
     * Raw stored number; getErrorCode turns any number without a constant into UNRECOGNIZED.
     */
    int getErrorCodeValue();

    String getErrorMessage();

    ByteString getErrorMessageBytes();

    AppInstallSessionKey getKey();

    boolean hasKey();
}

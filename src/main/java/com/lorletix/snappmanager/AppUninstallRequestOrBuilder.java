/*
 * Read-only getters shared by the uninstall request message and its builder.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppUninstallRequestOrBuilder extends MessageLiteOrBuilder {
    AppInstallSessionKey getKey();

    String getPackageName();

    ByteString getPackageNameBytes();

    /**
     * Tells an absent key apart from the default instance that getKey returns.
     */
    boolean hasKey();
}

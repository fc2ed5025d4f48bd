/*
 * Read access to the session id, shared by AppInstallSessionKey and its Builder.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInstallSessionKeyOrBuilder extends MessageLiteOrBuilder {

    String getSessionId();

    com.google.protobuf.ByteString getSessionIdBytes();
}

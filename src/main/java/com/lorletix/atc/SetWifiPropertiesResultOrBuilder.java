/*
 * Raw Status number getter shared by SetWifiPropertiesResult and its Builder.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SetWifiPropertiesResultOrBuilder extends MessageLiteOrBuilder {
    int getStatus();
}

/*
 * Read access shared by SoftApCredentials and its Builder: ssid and password as strings or UTF-8
 * bytes.
 */
package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SoftApCredentialsOrBuilder extends MessageLiteOrBuilder {
    String getPassword();

    ByteString getPasswordBytes();

    String getSsid();

    ByteString getSsidBytes();
}

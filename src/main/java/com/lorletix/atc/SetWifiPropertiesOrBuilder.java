/*
 * Getters shared by SetWifiProperties and its Builder, so either can be read the same way.
 */
package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SetWifiPropertiesOrBuilder extends MessageLiteOrBuilder {
    boolean getAcceptSoftApAssignIp();

    String getCountryCode();

    /**
     * UTF-8 bytes of the country code string.
     */
    ByteString getCountryCodeBytes();

    boolean getEnableDhcpNack();

    boolean getEnableMCS1011();

    boolean getEnableMgmtRetry();

    boolean getEnableWakelockTimeout();
}

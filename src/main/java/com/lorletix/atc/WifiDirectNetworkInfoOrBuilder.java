/*
 * Getters common to a message and its builder: optional credentials with a presence check, indexed
 * addresses, a port, and status as enum or raw int.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface WifiDirectNetworkInfoOrBuilder extends MessageLiteOrBuilder {
    WifiDirectNetworkInfo.Credentials getCredentials();

    NetworkAddress getAddresses(int index);

    int getAddressesCount();

    List<NetworkAddress> getAddressesList();

    int getPortNumber();

    WifiDirectNetworkInfo.Status getStatus();

    int getStatusValue();

    boolean hasCredentials();
}

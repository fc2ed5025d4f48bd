/*
 * Read-only accessors shared by the result message and its Builder, so code can read status, uuid,
 * addresses, port, frequency and credentials from either.
 */
package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CreateWifiDirectNetworkResultOrBuilder extends MessageLiteOrBuilder {
    NetworkAddress getAddresses(int i);

    int getAddressesCount();

    List<NetworkAddress> getAddressesList();

    /**
     * Gives the default instance when unset, so check hasCredentials first.
     */
    Credentials getCredentials();

    int getFreq();

    int getPortNumber();

    /**
     * Unknown numbers come back as UNRECOGNIZED here, while getStatusValue keeps the raw number.
     */
    CreateWifiDirectNetworkResult.Status getStatus();

    int getStatusValue();

    ByteString getUuid();

    boolean hasCredentials();
}

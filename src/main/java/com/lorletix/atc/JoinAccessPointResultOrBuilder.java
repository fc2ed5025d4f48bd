/*
 * Read-only accessors shared by JoinAccessPointResult and its Builder for the status, port number
 * and indexed address list.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface JoinAccessPointResultOrBuilder extends MessageLiteOrBuilder {
    NetworkAddress getAddresses(int index);

    int getAddressesCount();

    List<NetworkAddress> getAddressesList();

    int getPortNumber();

    /**
     * Unknown stored numbers come back as UNRECOGNIZED; getStatusValue returns the raw number.
     */
    JoinAccessPointResult.Status getStatus();

    int getStatusValue();
}

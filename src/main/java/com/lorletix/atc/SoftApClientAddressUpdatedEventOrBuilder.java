/*
 * Read-only address-list access shared by the event message and its builder.
 */
package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SoftApClientAddressUpdatedEventOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indexes run below getAddressesCount().
     */
    NetworkAddress getAddresses(int i);

    int getAddressesCount();

    List<NetworkAddress> getAddressesList();
}

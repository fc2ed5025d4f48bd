/*
 * Read accessors shared by SoftApNetworkInfo and its Builder.
 */
package com.lorletix.atc;

public interface SoftApNetworkInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Raw number, kept even when getStatus reports UNRECOGNIZED.
   */
  int getStatusValue();
  SoftApNetworkInfo.Status getStatus();

  java.util.List<NetworkAddress> 
      getAddressesList();
  NetworkAddress getAddresses(int index);
  int getAddressesCount();

  /**
   * Needed because getCredentials returns the default instance when unset.
   */
  boolean hasCredentials();
  SoftApCredentials getCredentials();

  int getPortNumber();

  int getChannel();
}

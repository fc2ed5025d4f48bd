package com.lorletix.atc;

/**
 * Read-only view shared by the message and its builder; getStatusValue keeps numbers outside
 * Status that getStatus maps to UNRECOGNIZED.
 */
public interface DestroyWifiDirectNetworkResultOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   * @return The enum numeric value on the wire for status.
   */
  int getStatusValue();
  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   * @return The status.
   */
  DestroyWifiDirectNetworkResult.Status getStatus();
}

package com.lorletix.atc;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getStatus maps any number outside 0–3 to UNRECOGNIZED; getStatusValue returns the stored number
 * unchanged.
 */
public interface WifiAwareNetworkInfoOrBuilder extends MessageLiteOrBuilder {
  /**
   * <code>.WifiAwareNetworkInfo.Status status = 1;</code>
   */
  WifiAwareNetworkInfo.Status getStatus();
  /**
   * <code>.WifiAwareNetworkInfo.Status status = 1;</code>
   */
  int getStatusValue();
  /**
   * <code>string reason = 2;</code>
   */
  java.lang.String getReason();
  /**
   * <code>string reason = 2;</code>
   */
  com.google.protobuf.ByteString
      getReasonBytes();
}

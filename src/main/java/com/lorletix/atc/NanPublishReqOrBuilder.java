package com.lorletix.atc;

/**
 * Read-only view shared by NanPublishReq and its Builder. String getters never return null: unset
 * strings read as "", and port_number, protocol and frequency read as 0. port_number and protocol
 * are uint32 held in a signed int, so values above 2147483647 come back negative; frequency is a
 * signed int32. The Bytes getters return a fresh UTF-8 encoding of the held String on each call.
 */
public interface NanPublishReqOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string pairing_name = 1;</code>
   */
  java.lang.String getPairingName();
  /**
   * <code>string pairing_name = 1;</code>
   */
  com.google.protobuf.ByteString
      getPairingNameBytes();

  /**
   * <code>string model_name = 2;</code>
   */
  java.lang.String getModelName();
  /**
   * <code>string model_name = 2;</code>
   */
  com.google.protobuf.ByteString
      getModelNameBytes();

  /**
   * <code>string vendor_name = 3;</code>
   */
  java.lang.String getVendorName();
  /**
   * <code>string vendor_name = 3;</code>
   */
  com.google.protobuf.ByteString
      getVendorNameBytes();

  /**
   * <code>string service_name = 4;</code>
   */
  java.lang.String getServiceName();
  /**
   * <code>string service_name = 4;</code>
   */
  com.google.protobuf.ByteString
      getServiceNameBytes();

  /**
   * <code>uint32 port_number = 5;</code>
   */
  int getPortNumber();

  /**
   * <code>uint32 protocol = 6;</code>
   */
  int getProtocol();

  /**
   * <code>string connection_session_id = 7;</code>
   */
  java.lang.String getConnectionSessionId();
  /**
   * <code>string connection_session_id = 7;</code>
   */
  com.google.protobuf.ByteString
      getConnectionSessionIdBytes();

  /**
   * <code>string transport_session_id = 8;</code>
   */
  java.lang.String getTransportSessionId();
  /**
   * <code>string transport_session_id = 8;</code>
   */
  com.google.protobuf.ByteString
      getTransportSessionIdBytes();

  /**
   * <code>string service_specific_info = 9;</code>
   */
  java.lang.String getServiceSpecificInfo();
  /**
   * <code>string service_specific_info = 9;</code>
   */
  com.google.protobuf.ByteString
      getServiceSpecificInfoBytes();

  /**
   * <code>string password = 10;</code>
   */
  java.lang.String getPassword();
  /**
   * <code>string password = 10;</code>
   */
  com.google.protobuf.ByteString
      getPasswordBytes();

  /**
   * <code>int32 frequency = 11;</code>
   */
  int getFrequency();
}

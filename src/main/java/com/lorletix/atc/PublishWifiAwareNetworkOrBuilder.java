package com.lorletix.atc;

/**
 * Read-only view shared by the message and its Builder, so callers can read fields without knowing
 * which one they hold. String fields expose both a String getter and a Bytes getter; the Bytes
 * form re-encodes the stored String as UTF-8 on each call rather than caching it. Unset strings
 * read as "" and unset numbers as 0, so an empty or zero value cannot be told apart from one never
 * set. Port number and protocol are uint32 on the wire but returned as Java int, so values above
 * 2147483647 come back negative.
 */
public interface PublishWifiAwareNetworkOrBuilder
    extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string pairing_name = 1;</code>
   *
   * @return The pairingName.
   */
  String getPairingName();
  /**
   * <code>string pairing_name = 1;</code>
   *
   * @return The bytes for pairingName.
   */
  com.google.protobuf.ByteString getPairingNameBytes();

  /**
   * <code>string model_name = 2;</code>
   *
   * @return The modelName.
   */
  String getModelName();
  /**
   * <code>string model_name = 2;</code>
   *
   * @return The bytes for modelName.
   */
  com.google.protobuf.ByteString getModelNameBytes();

  /**
   * <code>string vendor_name = 3;</code>
   *
   * @return The vendorName.
   */
  String getVendorName();
  /**
   * <code>string vendor_name = 3;</code>
   *
   * @return The bytes for vendorName.
   */
  com.google.protobuf.ByteString getVendorNameBytes();

  /**
   * <code>string service_name = 4;</code>
   *
   * @return The serviceName.
   */
  String getServiceName();
  /**
   * <code>string service_name = 4;</code>
   *
   * @return The bytes for serviceName.
   */
  com.google.protobuf.ByteString getServiceNameBytes();

  /**
   * <code>uint32 port_number = 5;</code>
   *
   * @return The portNumber.
   */
  int getPortNumber();

  /**
   * <code>uint32 protocol = 6;</code>
   *
   * @return The protocol.
   */
  int getProtocol();

  /**
   * <code>string connection_session_id = 7;</code>
   *
   * @return The connectionSessionId.
   */
  String getConnectionSessionId();
  /**
   * <code>string connection_session_id = 7;</code>
   *
   * @return The bytes for connectionSessionId.
   */
  com.google.protobuf.ByteString getConnectionSessionIdBytes();

  /**
   * <code>string transport_session_id = 8;</code>
   *
   * @return The transportSessionId.
   */
  String getTransportSessionId();
  /**
   * <code>string transport_session_id = 8;</code>
   *
   * @return The bytes for transportSessionId.
   */
  com.google.protobuf.ByteString getTransportSessionIdBytes();

  /** <code>string service_specific_info = 9;</code> */
  String getServiceSpecificInfo();
  /** <code>string service_specific_info = 9;</code> */
  com.google.protobuf.ByteString getServiceSpecificInfoBytes();

  /**
   * <code>string password = 10;</code>
   *
   * @return The password.
   */
  String getPassword();
  /**
   * <code>string password = 10;</code>
   *
   * @return The bytes for password.
   */
  com.google.protobuf.ByteString getPasswordBytes();

  /**
   * <code>int32 frequency = 11;</code>
   *
   * @return The frequency.
   */
  int getFrequency();
}

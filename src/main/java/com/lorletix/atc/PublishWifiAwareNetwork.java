package com.lorletix.atc;

public final class PublishWifiAwareNetwork
    extends com.google.protobuf.GeneratedMessageLite<
        PublishWifiAwareNetwork, PublishWifiAwareNetwork.Builder>
    implements PublishWifiAwareNetworkOrBuilder {
  private PublishWifiAwareNetwork() {}
  public static final int PAIRING_NAME_FIELD_NUMBER = 1;
  private String pairingName_ = "";
  /**
   * <code>string pairing_name = 1;</code>
   *
   * @return The pairingName.
   */
  @Override
  public final String getPairingName() {
    return pairingName_;
  }
  /**
   * <code>string pairing_name = 1;</code>
   *
   * @return The bytes for pairingName.
   */
  @Override
  public final com.google.protobuf.ByteString getPairingNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pairingName_);
  }
  /**
   * <code>string pairing_name = 1;</code>
   *
   * @param value The pairingName to set.
   */
  private void setPairingName(String value) {
    value.getClass();

    pairingName_ = value;
  }
  /**
   * <code>string pairing_name = 1;</code>
   *
   * @param value The bytes for pairingName to set.
   */
  private void setPairingNameBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pairingName_ = value.toStringUtf8();
  }
  /** <code>string pairing_name = 1;</code> */
  private void clearPairingName() {

    pairingName_ = getDefaultInstance().getPairingName();
  }
  public static final int MODEL_NAME_FIELD_NUMBER = 2;
  private String modelName_ = "";
  /**
   * <code>string model_name = 2;</code>
   *
   * @return The modelName.
   */
  @Override
  public final String getModelName() {
    return modelName_;
  }
  /**
   * <code>string model_name = 2;</code>
   *
   * @return The bytes for modelName.
   */
  @Override
  public final com.google.protobuf.ByteString getModelNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(modelName_);
  }
  /**
   * <code>string model_name = 2;</code>
   *
   * @param value The modelName to set.
   */
  private void setModelName(String value) {
    value.getClass();

    modelName_ = value;
  }
  /**
   * <code>string model_name = 2;</code>
   *
   * @param value The bytes for modelName to set.
   */
  private void setModelNameBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    modelName_ = value.toStringUtf8();
  }
  /** <code>string model_name = 2;</code> */
  private void clearModelName() {

    modelName_ = getDefaultInstance().getModelName();
  }
  public static final int VENDOR_NAME_FIELD_NUMBER = 3;
  private String vendorName_ = "";
  /**
   * <code>string vendor_name = 3;</code>
   *
   * @return The vendorName.
   */
  @Override
  public final String getVendorName() {
    return vendorName_;
  }
  /**
   * <code>string vendor_name = 3;</code>
   *
   * @return The bytes for vendorName.
   */
  @Override
  public final com.google.protobuf.ByteString getVendorNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(vendorName_);
  }
  /**
   * <code>string vendor_name = 3;</code>
   *
   * @param value The vendorName to set.
   */
  private void setVendorName(String value) {
    value.getClass();

    vendorName_ = value;
  }
  /**
   * <code>string vendor_name = 3;</code>
   *
   * @param value The bytes for vendorName to set.
   */
  private void setVendorNameBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    vendorName_ = value.toStringUtf8();
  }
  /** <code>string vendor_name = 3;</code> */
  private void clearVendorName() {

    vendorName_ = getDefaultInstance().getVendorName();
  }
  public static final int SERVICE_NAME_FIELD_NUMBER = 4;
  private String serviceName_ = "";
  /**
   * <code>string service_name = 4;</code>
   *
   * @return The serviceName.
   */
  @Override
  public final String getServiceName() {
    return serviceName_;
  }
  /**
   * <code>string service_name = 4;</code>
   *
   * @return The bytes for serviceName.
   */
  @Override
  public final com.google.protobuf.ByteString getServiceNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(serviceName_);
  }
  /**
   * <code>string service_name = 4;</code>
   *
   * @param value The serviceName to set.
   */
  private void setServiceName(String value) {
    value.getClass();

    serviceName_ = value;
  }
  /**
   * <code>string service_name = 4;</code>
   *
   * @param value The bytes for serviceName to set.
   */
  private void setServiceNameBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    serviceName_ = value.toStringUtf8();
  }
  /** <code>string service_name = 4;</code> */
  private void clearServiceName() {

    serviceName_ = getDefaultInstance().getServiceName();
  }
  public static final int PORT_NUMBER_FIELD_NUMBER = 5;
  private int portNumber_;
  /**
   * <code>uint32 port_number = 5;</code>
   *
   * @return The portNumber.
   */
  @Override
  public final int getPortNumber() {
    return portNumber_;
  }
  /**
   * <code>uint32 port_number = 5;</code>
   *
   * @param value The portNumber to set.
   */
  private void setPortNumber(int value) {

    portNumber_ = value;
  }
  /** <code>uint32 port_number = 5;</code> */
  private void clearPortNumber() {

    portNumber_ = 0;
  }
  public static final int PROTOCOL_FIELD_NUMBER = 6;
  private int protocol_;
  /**
   * <code>uint32 protocol = 6;</code>
   *
   * @return The protocol.
   */
  @Override
  public final int getProtocol() {
    return protocol_;
  }
  /**
   * <code>uint32 protocol = 6;</code>
   *
   * @param value The protocol to set.
   */
  private void setProtocol(int value) {
    protocol_ = value;
  }
  /** <code>uint32 protocol = 6;</code> */
  private void clearProtocol() {

    protocol_ = 0;
  }
  public static final int CONNECTION_SESSION_ID_FIELD_NUMBER = 7;
  private String connectionSessionId_ = "";
  /**
   * <code>string connection_session_id = 7;</code>
   *
   * @return The connectionSessionId.
   */
  @Override
  public final String getConnectionSessionId() {
    return connectionSessionId_;
  }
  /**
   * <code>string connection_session_id = 7;</code>
   *
   * @return The bytes for connectionSessionId.
   */
  @Override
  public final com.google.protobuf.ByteString getConnectionSessionIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(connectionSessionId_);
  }
  /**
   * <code>string connection_session_id = 7;</code>
   *
   * @param value The connectionSessionId to set.
   */
  private void setConnectionSessionId(String value) {
    value.getClass();

    connectionSessionId_ = value;
  }
  /**
   * <code>string connection_session_id = 7;</code>
   *
   * @param value The bytes for connectionSessionId to set.
   */
  private void setConnectionSessionIdBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    connectionSessionId_ = value.toStringUtf8();
  }
  /** <code>string connection_session_id = 7;</code> */
  private void clearConnectionSessionId() {

    connectionSessionId_ = getDefaultInstance().getConnectionSessionId();
  }
  public static final int TRANSPORT_SESSION_ID_FIELD_NUMBER = 8;
  private String transportSessionId_ = "";
  /**
   * <code>string transport_session_id = 8;</code>
   *
   * @return The transportSessionId.
   */
  @Override
  public final String getTransportSessionId() {
    return transportSessionId_;
  }
  /**
   * <code>string transport_session_id = 8;</code>
   *
   * @return The bytes for transportSessionId.
   */
  @Override
  public final com.google.protobuf.ByteString getTransportSessionIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(transportSessionId_);
  }
  /**
   * <code>string transport_session_id = 8;</code>
   *
   * @param value The transportSessionId to set.
   */
  private void setTransportSessionId(String value) {
    value.getClass();

    transportSessionId_ = value;
  }
  /**
   * <code>string transport_session_id = 8;</code>
   *
   * @param value The bytes for transportSessionId to set.
   */
  private void setTransportSessionIdBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    transportSessionId_ = value.toStringUtf8();
  }
  /** <code>string transport_session_id = 8;</code> */
  private void clearTransportSessionId() {

    transportSessionId_ = getDefaultInstance().getTransportSessionId();
  }
  public static final int SERVICE_SPECIFIC_INFO_FIELD_NUMBER = 9;
  private String serviceSpecificInfo_ = "";
  /** <code>string service_specific_info = 9;</code> */
  @Override
  public final String getServiceSpecificInfo() {
    return serviceSpecificInfo_;
  }
  /** <code>string service_specific_info = 9;</code> */
  @Override
  public final com.google.protobuf.ByteString getServiceSpecificInfoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(serviceSpecificInfo_);
  }
  /** <code>string service_specific_info = 9;</code> */
  private void setServiceSpecificInfo(String value) {
    value.getClass();

    serviceSpecificInfo_ = value;
  }
  /** <code>string service_specific_info = 9;</code> */
  private void setServiceSpecificInfoBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    serviceSpecificInfo_ = value.toStringUtf8();
  }
  /** <code>string service_specific_info = 9;</code> */
  private void clearServiceSpecificInfo() {

    serviceSpecificInfo_ = getDefaultInstance().getServiceSpecificInfo();
  }
  public static final int PASSWORD_FIELD_NUMBER = 10;
  private String password_ = "";
  /**
   * <code>string password = 10;</code>
   *
   * @return The password.
   */
  @Override
  public final String getPassword() {
    return password_;
  }
  /**
   * <code>string password = 10;</code>
   *
   * @return The bytes for password.
   */
  @Override
  public final com.google.protobuf.ByteString getPasswordBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(password_);
  }
  /**
   * <code>string password = 10;</code>
   *
   * @param value The password to set.
   */
  private void setPassword(String value) {
    value.getClass();

    password_ = value;
  }
  /**
   * <code>string password = 10;</code>
   *
   * @param value The bytes for password to set.
   */
  private void setPasswordBytes(com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    password_ = value.toStringUtf8();
  }
  /** <code>string password = 10;</code> */
  private void clearPassword() {

    password_ = getDefaultInstance().getPassword();
  }
  public static final int FREQUENCY_FIELD_NUMBER = 11;
  private int frequency_;
  /**
   * <code>int32 frequency = 11;</code>
   *
   * @return The frequency.
   */
  @Override
  public final int getFrequency() {
    return frequency_;
  }
  /**
   * <code>int32 frequency = 11;</code>
   *
   * @param value The frequency to set.
   */
  private void setFrequency(int value) {

    frequency_ = value;
  }
  /** <code>int32 frequency = 11;</code> */
  private void clearFrequency() {

    frequency_ = 0;
  }
  public static PublishWifiAwareNetwork parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PublishWifiAwareNetwork parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PublishWifiAwareNetwork parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PublishWifiAwareNetwork parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PublishWifiAwareNetwork parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PublishWifiAwareNetwork parseFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishWifiAwareNetwork parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PublishWifiAwareNetwork parseDelimitedFrom(
      java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishWifiAwareNetwork parseFrom(com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PublishWifiAwareNetwork parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishWifiAwareNetwork parseFrom(java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PublishWifiAwareNetwork parseFrom(
      java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PublishWifiAwareNetwork.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static PublishWifiAwareNetwork.Builder newBuilder(
      PublishWifiAwareNetwork prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder
      extends com.google.protobuf.GeneratedMessageLite.Builder<
          PublishWifiAwareNetwork, PublishWifiAwareNetwork.Builder>
      implements PublishWifiAwareNetworkOrBuilder {
    // Construct using com.lorletix.atc.PublishWifiAwareNetwork.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string pairing_name = 1;</code>
     *
     * @return The pairingName.
     */
    @Override
    public final String getPairingName() {
      return instance.getPairingName();
    }
    /**
     * <code>string pairing_name = 1;</code>
     *
     * @return The bytes for pairingName.
     */
    @Override
    public final com.google.protobuf.ByteString getPairingNameBytes() {
      return instance.getPairingNameBytes();
    }
    /**
     * <code>string pairing_name = 1;</code>
     *
     * @param value The pairingName to set.
     * @return This builder for chaining.
     */
    public final Builder setPairingName(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setPairingName(value);
      return this;
    }
    /**
     * <code>string pairing_name = 1;</code>
     *
     * @param value The bytes for pairingName to set.
     * @return This builder for chaining.
     */
    public final Builder setPairingNameBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setPairingNameBytes(value);
      return this;
    }
    /**
     * <code>string pairing_name = 1;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearPairingName() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearPairingName();
      return this;
    }

    /**
     * <code>string model_name = 2;</code>
     *
     * @return The modelName.
     */
    @Override
    public final String getModelName() {
      return instance.getModelName();
    }
    /**
     * <code>string model_name = 2;</code>
     *
     * @return The bytes for modelName.
     */
    @Override
    public final com.google.protobuf.ByteString getModelNameBytes() {
      return instance.getModelNameBytes();
    }
    /**
     * <code>string model_name = 2;</code>
     *
     * @param value The modelName to set.
     * @return This builder for chaining.
     */
    public final Builder setModelName(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setModelName(value);
      return this;
    }
    /**
     * <code>string model_name = 2;</code>
     *
     * @param value The bytes for modelName to set.
     * @return This builder for chaining.
     */
    public final Builder setModelNameBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setModelNameBytes(value);
      return this;
    }
    /**
     * <code>string model_name = 2;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearModelName() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearModelName();
      return this;
    }

    /**
     * <code>string vendor_name = 3;</code>
     *
     * @return The vendorName.
     */
    @Override
    public final String getVendorName() {
      return instance.getVendorName();
    }
    /**
     * <code>string vendor_name = 3;</code>
     *
     * @return The bytes for vendorName.
     */
    @Override
    public final com.google.protobuf.ByteString getVendorNameBytes() {
      return instance.getVendorNameBytes();
    }
    /**
     * <code>string vendor_name = 3;</code>
     *
     * @param value The vendorName to set.
     * @return This builder for chaining.
     */
    public final Builder setVendorName(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setVendorName(value);
      return this;
    }
    /**
     * <code>string vendor_name = 3;</code>
     *
     * @param value The bytes for vendorName to set.
     * @return This builder for chaining.
     */
    public final Builder setVendorNameBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setVendorNameBytes(value);
      return this;
    }
    /**
     * <code>string vendor_name = 3;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearVendorName() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearVendorName();
      return this;
    }

    /**
     * <code>string service_name = 4;</code>
     *
     * @return The serviceName.
     */
    @Override
    public final String getServiceName() {
      return instance.getServiceName();
    }
    /**
     * <code>string service_name = 4;</code>
     *
     * @return The bytes for serviceName.
     */
    @Override
    public final com.google.protobuf.ByteString getServiceNameBytes() {
      return instance.getServiceNameBytes();
    }
    /**
     * <code>string service_name = 4;</code>
     *
     * @param value The serviceName to set.
     * @return This builder for chaining.
     */
    public final Builder setServiceName(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setServiceName(value);
      return this;
    }
    /**
     * <code>string service_name = 4;</code>
     *
     * @param value The bytes for serviceName to set.
     * @return This builder for chaining.
     */
    public final Builder setServiceNameBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setServiceNameBytes(value);
      return this;
    }
    /**
     * <code>string service_name = 4;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearServiceName() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearServiceName();
      return this;
    }

    /**
     * <code>uint32 port_number = 5;</code>
     *
     * @return The portNumber.
     */
    @Override
    public final int getPortNumber() {
      return instance.getPortNumber();
    }
    /**
     * <code>uint32 port_number = 5;</code>
     *
     * @param value The portNumber to set.
     * @return This builder for chaining.
     */
    public final Builder setPortNumber(int value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setPortNumber(value);
      return this;
    }
    /**
     * <code>uint32 port_number = 5;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearPortNumber() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearPortNumber();
      return this;
    }

    /**
     * <code>uint32 protocol = 6;</code>
     *
     * @return The protocol.
     */
    @Override
    public final int getProtocol() {
      return instance.getProtocol();
    }
    /**
     * <code>uint32 protocol = 6;</code>
     *
     * @param value The protocol to set.
     * @return This builder for chaining.
     */
    public final Builder setProtocol(int value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setProtocol(value);
      return this;
    }
    /**
     * <code>uint32 protocol = 6;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearProtocol() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearProtocol();
      return this;
    }

    /**
     * <code>string connection_session_id = 7;</code>
     *
     * @return The connectionSessionId.
     */
    @Override
    public final String getConnectionSessionId() {
      return instance.getConnectionSessionId();
    }
    /**
     * <code>string connection_session_id = 7;</code>
     *
     * @return The bytes for connectionSessionId.
     */
    @Override
    public final com.google.protobuf.ByteString getConnectionSessionIdBytes() {
      return instance.getConnectionSessionIdBytes();
    }
    /**
     * <code>string connection_session_id = 7;</code>
     *
     * @param value The connectionSessionId to set.
     * @return This builder for chaining.
     */
    public final Builder setConnectionSessionId(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setConnectionSessionId(value);
      return this;
    }
    /**
     * <code>string connection_session_id = 7;</code>
     *
     * @param value The bytes for connectionSessionId to set.
     * @return This builder for chaining.
     */
    public final Builder setConnectionSessionIdBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setConnectionSessionIdBytes(value);
      return this;
    }
    /**
     * <code>string connection_session_id = 7;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearConnectionSessionId() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearConnectionSessionId();
      return this;
    }

    /**
     * <code>string transport_session_id = 8;</code>
     *
     * @return The transportSessionId.
     */
    @Override
    public final String getTransportSessionId() {
      return instance.getTransportSessionId();
    }
    /**
     * <code>string transport_session_id = 8;</code>
     *
     * @return The bytes for transportSessionId.
     */
    @Override
    public final com.google.protobuf.ByteString getTransportSessionIdBytes() {
      return instance.getTransportSessionIdBytes();
    }
    /**
     * <code>string transport_session_id = 8;</code>
     *
     * @param value The transportSessionId to set.
     * @return This builder for chaining.
     */
    public final Builder setTransportSessionId(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setTransportSessionId(value);
      return this;
    }
    /**
     * <code>string transport_session_id = 8;</code>
     *
     * @param value The bytes for transportSessionId to set.
     * @return This builder for chaining.
     */
    public final Builder setTransportSessionIdBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setTransportSessionIdBytes(value);
      return this;
    }
    /**
     * <code>string transport_session_id = 8;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearTransportSessionId() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearTransportSessionId();
      return this;
    }

    /** <code>string service_specific_info = 9;</code> */
    @Override
    public final String getServiceSpecificInfo() {
      return instance.getServiceSpecificInfo();
    }
    /** <code>string service_specific_info = 9;</code> */
    @Override
    public final com.google.protobuf.ByteString getServiceSpecificInfoBytes() {
      return instance.getServiceSpecificInfoBytes();
    }
    /** <code>string service_specific_info = 9;</code> */
    public final Builder setServiceSpecificInfo(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setServiceSpecificInfo(value);
      return this;
    }
    /** <code>string service_specific_info = 9;</code> */
    public final Builder setServiceSpecificInfoBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setServiceSpecificInfoBytes(value);
      return this;
    }
    /** <code>string service_specific_info = 9;</code> */
    public final Builder clearServiceSpecificInfo() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearServiceSpecificInfo();
      return this;
    }

    /**
     * <code>string password = 10;</code>
     *
     * @return The password.
     */
    @Override
    public final String getPassword() {
      return instance.getPassword();
    }
    /**
     * <code>string password = 10;</code>
     *
     * @return The bytes for password.
     */
    @Override
    public final com.google.protobuf.ByteString getPasswordBytes() {
      return instance.getPasswordBytes();
    }
    /**
     * <code>string password = 10;</code>
     *
     * @param value The password to set.
     * @return This builder for chaining.
     */
    public final Builder setPassword(String value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setPassword(value);
      return this;
    }
    /**
     * <code>string password = 10;</code>
     *
     * @param value The bytes for password to set.
     * @return This builder for chaining.
     */
    public final Builder setPasswordBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setPasswordBytes(value);
      return this;
    }
    /**
     * <code>string password = 10;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearPassword() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearPassword();
      return this;
    }

    /**
     * <code>int32 frequency = 11;</code>
     *
     * @return The frequency.
     */
    @Override
    public final int getFrequency() {
      return instance.getFrequency();
    }
    /**
     * <code>int32 frequency = 11;</code>
     *
     * @param value The frequency to set.
     * @return This builder for chaining.
     */
    public final Builder setFrequency(int value) {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).setFrequency(value);
      return this;
    }
    /**
     * <code>int32 frequency = 11;</code>
     *
     * @return This builder for chaining.
     */
    public final Builder clearFrequency() {
      copyOnWrite();
      ((PublishWifiAwareNetwork) instance).clearFrequency();
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        {
          return new PublishWifiAwareNetwork();
        }
      case NEW_BUILDER:
        {
          return new Builder();
        }
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects =
              new Object[] {
                "pairingName_",
                "modelName_",
                "vendorName_",
                "serviceName_",
                "portNumber_",
                "protocol_",
                "connectionSessionId_",
                "transportSessionId_",
                "serviceSpecificInfo_",
                "password_",
                "frequency_",
              };
          String info =
              "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0208\u0002"
                  + "\u0208\u0003\u0208\u0004\u0208\u0005\u000b\u0006\u000b\u0007\u0208\b\u0208\t\u0208\n"
                  + "\u0208\u000b\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          com.google.protobuf.Parser<PublishWifiAwareNetwork> parser = PARSER;
          if (parser == null) {
            synchronized (PublishWifiAwareNetwork.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PublishWifiAwareNetwork>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        {
          return (byte) 1;
        }
      case SET_MEMOIZED_IS_INITIALIZED:
        {
          return null;
        }
    }
    throw new UnsupportedOperationException();
  }

  private static final PublishWifiAwareNetwork DEFAULT_INSTANCE;

  static {
    PublishWifiAwareNetwork defaultInstance = new PublishWifiAwareNetwork();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PublishWifiAwareNetwork.class, defaultInstance);
  }

  public static PublishWifiAwareNetwork getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PublishWifiAwareNetwork> PARSER;

  public static com.google.protobuf.Parser<PublishWifiAwareNetwork> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

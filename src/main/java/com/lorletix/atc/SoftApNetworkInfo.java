package com.lorletix.atc;

public  final class SoftApNetworkInfo extends
    com.google.protobuf.GeneratedMessageLite<
        SoftApNetworkInfo, SoftApNetworkInfo.Builder> implements
    SoftApNetworkInfoOrBuilder {
  private SoftApNetworkInfo() {
    addresses_ = emptyProtobufList();
  }
  public enum Status
      implements com.google.protobuf.Internal.EnumLite {
    STATUS_UNKNOWN(0),
    STATUS_SUCCESS(1),
    STATUS_INTERNAL_ERROR(2),
    STATUS_START_AP_FAILED(3),
    STATUS_GET_IP_FAILED(4),
    UNRECOGNIZED(-1),
    ;

    public static final int STATUS_UNKNOWN_VALUE = 0;
    public static final int STATUS_SUCCESS_VALUE = 1;
    public static final int STATUS_INTERNAL_ERROR_VALUE = 2;
    public static final int STATUS_START_AP_FAILED_VALUE = 3;
    public static final int STATUS_GET_IP_FAILED_VALUE = 4;


    @java.lang.Deprecated
    public static Status valueOf(int value) {
      return forNumber(value);
    }

    public static Status forNumber(int value) {
      switch (value) {
        case 0: return STATUS_UNKNOWN;
        case 1: return STATUS_SUCCESS;
        case 2: return STATUS_INTERNAL_ERROR;
        case 3: return STATUS_START_AP_FAILED;
        case 4: return STATUS_GET_IP_FAILED;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Status>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            Status> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Status>() {
                public Status findValueByNumber(int number) {
                  return Status.forNumber(number);
                }
              };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return StatusVerifier.INSTANCE;
    }

    private static final class StatusVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StatusVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Status.forNumber(number) != null;
            }
          };

    private final int value;

    private Status(int value) {
      this.value = value;
    }

    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

  }

  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  @java.lang.Override
  public int getStatusValue() {
    return status_;
  }
  @java.lang.Override
  public Status getStatus() {
    Status result = Status.forNumber(status_);
    return result == null ? Status.UNRECOGNIZED : result;
  }
  private void setStatusValue(int value) {
    status_ = value;
  }
  private void setStatus(Status value) {
    status_ = value.getNumber();
  }
  private void clearStatus() {
    
    status_ = 0;
  }

  public static final int ADDRESSES_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<NetworkAddress> addresses_;
  @java.lang.Override
  public java.util.List<NetworkAddress> getAddressesList() {
    return addresses_;
  }
  public java.util.List<? extends NetworkAddressOrBuilder> 
      getAddressesOrBuilderList() {
    return addresses_;
  }
  @java.lang.Override
  public int getAddressesCount() {
    return addresses_.size();
  }
  @java.lang.Override
  public NetworkAddress getAddresses(int index) {
    return addresses_.get(index);
  }
  public NetworkAddressOrBuilder getAddressesOrBuilder(
      int index) {
    return addresses_.get(index);
  }
  private void ensureAddressesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<NetworkAddress> tmp = addresses_;
    if (!tmp.isModifiable()) {
      addresses_ = 
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setAddresses(
      int index, NetworkAddress value) {
    value.getClass();
  ensureAddressesIsMutable();
    addresses_.set(index, value);
  }
  private void addAddresses(NetworkAddress value) {
    value.getClass();
  ensureAddressesIsMutable();
    addresses_.add(value);
  }
  private void addAddresses(
      int index, NetworkAddress value) {
    value.getClass();
  ensureAddressesIsMutable();
    addresses_.add(index, value);
  }
  private void addAllAddresses(
      Iterable<? extends NetworkAddress> values) {
    ensureAddressesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, addresses_);
  }
  private void clearAddresses() {
    addresses_ = emptyProtobufList();
  }
  private void removeAddresses(int index) {
    ensureAddressesIsMutable();
    addresses_.remove(index);
  }

  public static final int CREDENTIALS_FIELD_NUMBER = 3;
  private SoftApCredentials credentials_;
  @java.lang.Override
  public boolean hasCredentials() {
    return credentials_ != null;
  }
  @java.lang.Override
  public SoftApCredentials getCredentials() {
    return credentials_ == null ? SoftApCredentials.getDefaultInstance() : credentials_;
  }
  private void setCredentials(SoftApCredentials value) {
    value.getClass();
  credentials_ = value;
    
    }
  private void mergeCredentials(SoftApCredentials value) {
    value.getClass();
  if (credentials_ != null &&
        credentials_ != SoftApCredentials.getDefaultInstance()) {
      credentials_ =
        SoftApCredentials.newBuilder(credentials_).mergeFrom(value).buildPartial();
    } else {
      credentials_ = value;
    }
    
  }
  private void clearCredentials() {  credentials_ = null;
    
  }

  public static final int PORT_NUMBER_FIELD_NUMBER = 4;
  private int portNumber_;
  @java.lang.Override
  public int getPortNumber() {
    return portNumber_;
  }
  private void setPortNumber(int value) {
    
    portNumber_ = value;
  }
  private void clearPortNumber() {
    
    portNumber_ = 0;
  }

  public static final int CHANNEL_FIELD_NUMBER = 5;
  private int channel_;
  @java.lang.Override
  public int getChannel() {
    return channel_;
  }
  private void setChannel(int value) {
    
    channel_ = value;
  }
  private void clearChannel() {
    
    channel_ = 0;
  }

  public static SoftApNetworkInfo parseFrom(
      java.nio.ByteBuffer data) {
    try {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    } catch (java.lang.Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static SoftApNetworkInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SoftApNetworkInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SoftApNetworkInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SoftApNetworkInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SoftApNetworkInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SoftApNetworkInfo parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SoftApNetworkInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SoftApNetworkInfo parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SoftApNetworkInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SoftApNetworkInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SoftApNetworkInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @java.lang.SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(
      java.lang.Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SoftApNetworkInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SoftApNetworkInfo, Builder> implements
      SoftApNetworkInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getStatusValue() {
      return instance.getStatusValue();
    }
    public Builder setStatusValue(int value) {
      copyOnWrite();
      instance.setStatusValue(value);
      return this;
    }
    @java.lang.Override
    public Status getStatus() {
      return instance.getStatus();
    }
    public Builder setStatus(Status value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    @java.lang.Override
    public java.util.List<NetworkAddress> getAddressesList() {
      return java.util.Collections.unmodifiableList(
          instance.getAddressesList());
    }
    @java.lang.Override
    public int getAddressesCount() {
      return instance.getAddressesCount();
    }
    @java.lang.Override
    public NetworkAddress getAddresses(int index) {
      return instance.getAddresses(index);
    }
    public Builder setAddresses(
        int index, NetworkAddress value) {
      copyOnWrite();
      instance.setAddresses(index, value);
      return this;
    }
    public Builder setAddresses(
        int index, NetworkAddress.Builder builderForValue) {
      copyOnWrite();
      instance.setAddresses(index,
          builderForValue.build());
      return this;
    }
    public Builder addAddresses(NetworkAddress value) {
      copyOnWrite();
      instance.addAddresses(value);
      return this;
    }
    public Builder addAddresses(
        int index, NetworkAddress value) {
      copyOnWrite();
      instance.addAddresses(index, value);
      return this;
    }
    public Builder addAddresses(
        NetworkAddress.Builder builderForValue) {
      copyOnWrite();
      instance.addAddresses(builderForValue.build());
      return this;
    }
    public Builder addAddresses(
        int index, NetworkAddress.Builder builderForValue) {
      copyOnWrite();
      instance.addAddresses(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllAddresses(
        Iterable<? extends NetworkAddress> values) {
      copyOnWrite();
      instance.addAllAddresses(values);
      return this;
    }
    public Builder clearAddresses() {
      copyOnWrite();
      instance.clearAddresses();
      return this;
    }
    public Builder removeAddresses(int index) {
      copyOnWrite();
      instance.removeAddresses(index);
      return this;
    }

    @java.lang.Override
    public boolean hasCredentials() {
      return instance.hasCredentials();
    }
    @java.lang.Override
    public SoftApCredentials getCredentials() {
      return instance.getCredentials();
    }
    public Builder setCredentials(SoftApCredentials value) {
      copyOnWrite();
      instance.setCredentials(value);
      return this;
      }
    public Builder setCredentials(
        SoftApCredentials.Builder builderForValue) {
      copyOnWrite();
      instance.setCredentials(builderForValue.build());
      return this;
    }
    public Builder mergeCredentials(SoftApCredentials value) {
      copyOnWrite();
      instance.mergeCredentials(value);
      return this;
    }
    public Builder clearCredentials() {  copyOnWrite();
      instance.clearCredentials();
      return this;
    }

    @java.lang.Override
    public int getPortNumber() {
      return instance.getPortNumber();
    }
    public Builder setPortNumber(int value) {
      copyOnWrite();
      instance.setPortNumber(value);
      return this;
    }
    public Builder clearPortNumber() {
      copyOnWrite();
      instance.clearPortNumber();
      return this;
    }

    @java.lang.Override
    public int getChannel() {
      return instance.getChannel();
    }
    public Builder setChannel(int value) {
      copyOnWrite();
      instance.setChannel(value);
      return this;
    }
    public Builder clearChannel() {
      copyOnWrite();
      instance.clearChannel();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SoftApNetworkInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "status_",
            "addresses_",
            NetworkAddress.class,
            "credentials_",
            "portNumber_",
            "channel_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\f\u0002\u001b" +
              "\u0003\t\u0004\u000b\u0005\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SoftApNetworkInfo> parser = PARSER;
        if (parser == null) {
          synchronized (SoftApNetworkInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SoftApNetworkInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final SoftApNetworkInfo DEFAULT_INSTANCE;
  static {
    SoftApNetworkInfo defaultInstance = new SoftApNetworkInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SoftApNetworkInfo.class, defaultInstance);
  }

  public static SoftApNetworkInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SoftApNetworkInfo> PARSER;

  public static com.google.protobuf.Parser<SoftApNetworkInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

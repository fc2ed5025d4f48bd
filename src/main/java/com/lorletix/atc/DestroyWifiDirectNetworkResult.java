package com.lorletix.atc;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code DestroyWifiDirectNetworkResult}
 */
public final class DestroyWifiDirectNetworkResult extends
        GeneratedMessageLite<DestroyWifiDirectNetworkResult, DestroyWifiDirectNetworkResult.Builder> implements
        DestroyWifiDirectNetworkResultOrBuilder {
  private DestroyWifiDirectNetworkResult() {
  }
  /**
   * Protobuf enum {@code DestroyWifiDirectNetworkResult.Status}
   */
  public enum Status
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SUCCESS = 0;</code>
     */
    SUCCESS(0),
    /**
     * <code>SYSTEM_ERROR = 1;</code>
     */
    SYSTEM_ERROR(1),
    /**
     * <code>ALREADY_STOPPED = 2;</code>
     */
    ALREADY_STOPPED(2),
    /**
     * <code>UNKNOWN = 3;</code>
     */
    UNKNOWN(3),
    /**
     * <code>INTERNAL_ERROR = 4;</code>
     */
    INTERNAL_ERROR(4),
    /**
     * <code>NO_GROUP = 5;</code>
     */
    NO_GROUP(5),
    /**
     * <code>UNAVAILABLE = 6;</code>
     */
    UNAVAILABLE(6),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SUCCESS = 0;</code>
     */
    public static final int SUCCESS_VALUE = 0;
    /**
     * <code>SYSTEM_ERROR = 1;</code>
     */
    public static final int SYSTEM_ERROR_VALUE = 1;
    /**
     * <code>ALREADY_STOPPED = 2;</code>
     */
    public static final int ALREADY_STOPPED_VALUE = 2;
    /**
     * <code>UNKNOWN = 3;</code>
     */
    public static final int UNKNOWN_VALUE = 3;
    /**
     * <code>INTERNAL_ERROR = 4;</code>
     */
    public static final int INTERNAL_ERROR_VALUE = 4;
    /**
     * <code>NO_GROUP = 5;</code>
     */
    public static final int NO_GROUP_VALUE = 5;
    /**
     * <code>UNAVAILABLE = 6;</code>
     */
    public static final int UNAVAILABLE_VALUE = 6;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Status valueOf(int value) {
      return forNumber(value);
    }

    public static Status forNumber(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return SYSTEM_ERROR;
        case 2: return ALREADY_STOPPED;
        case 3: return UNKNOWN;
        case 4: return INTERNAL_ERROR;
        case 5: return NO_GROUP;
        case 6: return UNAVAILABLE;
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
            @Override
            public boolean isInRange(int number) {
              return Status.forNumber(number) != null;
            }
          };

    private final int value;

    private Status(int value) {
      this.value = value;
    }
  }

  public static final int STATUS_FIELD_NUMBER = 1;
  private int status_;
  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   * @return The enum numeric value on the wire for status.
   */
  @Override public final int getStatusValue() {
    return status_;
  }
  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   * @return The status.
   */
  @Override public final Status getStatus() {
    @SuppressWarnings("deprecation")
    Status result = Status.forNumber(status_);
    return result == null ? Status.UNRECOGNIZED : result;
  }
  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   * @param value The enum numeric value on the wire for status to set.
   */
  private void setStatusValue(int value) {
      status_ = value;
  }
  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   * @param value The status to set.
   */
  private void setStatus(Status value) {
    status_ = value.getNumber();

  }
  /**
   * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
   */
  private void clearStatus() {
    status_ = 0;
  }

  public static DestroyWifiDirectNetworkResult parseFrom(
      java.nio.ByteBuffer data) {
    try {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DestroyWifiDirectNetworkResult parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static DestroyWifiDirectNetworkResult parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DestroyWifiDirectNetworkResult parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DestroyWifiDirectNetworkResult prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code DestroyWifiDirectNetworkResult}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DestroyWifiDirectNetworkResult, Builder> implements
      DestroyWifiDirectNetworkResultOrBuilder {
    // Construct using com.lorletix.atc.DestroyWifiDirectNetworkResult.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public final int getStatusValue() {
      return instance.getStatusValue();
    }
    /**
     * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public final Builder setStatusValue(int value) {
      copyOnWrite();
      instance.setStatusValue(value);
      return this;
    }
    /**
     * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
     * @return The status.
     */
    @Override
    public final Status getStatus() {
      return instance.getStatus();
    }
    /**
     * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public final Builder setStatus(Status value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <code>DestroyWifiDirectNetworkResult.Status status = 1;</code>
     * @return This builder for chaining.
     */
    public final Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DestroyWifiDirectNetworkResult();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "status_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DestroyWifiDirectNetworkResult> parser = PARSER;
        if (parser == null) {
          synchronized (DestroyWifiDirectNetworkResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DestroyWifiDirectNetworkResult>(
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

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }


  private static final DestroyWifiDirectNetworkResult DEFAULT_INSTANCE;
  static {
    DestroyWifiDirectNetworkResult defaultInstance = new DestroyWifiDirectNetworkResult();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DestroyWifiDirectNetworkResult.class, defaultInstance);
  }

  public static DestroyWifiDirectNetworkResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DestroyWifiDirectNetworkResult> PARSER;

  public static com.google.protobuf.Parser<DestroyWifiDirectNetworkResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

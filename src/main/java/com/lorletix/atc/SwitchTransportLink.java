package com.lorletix.atc;

import com.google.protobuf.GeneratedMessageLite;

public final class SwitchTransportLink extends
    GeneratedMessageLite<SwitchTransportLink,
        com.lorletix.atc.SwitchTransportLink.Builder> implements
    com.lorletix.atc.SwitchTransportLinkOrBuilder {
  private SwitchTransportLink() {
    target_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int TARGET_FIELD_NUMBER = 1;
  private com.google.protobuf.ByteString target_;
  /**
   * <code>bytes target = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getTarget() {
    return target_;
  }
  /**
   * <code>bytes target = 1;</code>
   */
  private void setTarget(com.google.protobuf.ByteString value) {
    value.getClass();
    target_ = value;
  }
  /**
   * <code>bytes target = 1;</code>
   */
  private void clearTarget() {
    target_ = getDefaultInstance().getTarget();
  }

  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.lorletix.atc.SwitchTransportLink parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.lorletix.atc.SwitchTransportLink parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.lorletix.atc.SwitchTransportLink parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.lorletix.atc.SwitchTransportLink prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code SwitchTransportLink}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.lorletix.atc.SwitchTransportLink, Builder> implements
      com.lorletix.atc.SwitchTransportLinkOrBuilder {
    // Construct using com.lorletix.atc.SwitchTransportLink.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bytes target = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getTarget() {
      return instance.getTarget();
    }
    /**
     * <code>bytes target = 1;</code>
     */
    public Builder setTarget(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTarget(value);
      return this;
    }
    /**
     * <code>bytes target = 1;</code>
     */
    public Builder clearTarget() {
      copyOnWrite();
      instance.clearTarget();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.lorletix.atc.SwitchTransportLink();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "target_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.lorletix.atc.SwitchTransportLink> parser = PARSER;
        if (parser == null) {
          synchronized (com.lorletix.atc.SwitchTransportLink.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.lorletix.atc.SwitchTransportLink>(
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


  private static final com.lorletix.atc.SwitchTransportLink DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new SwitchTransportLink();
    GeneratedMessageLite.registerDefaultInstance(
        SwitchTransportLink.class, DEFAULT_INSTANCE);
  }

  public static com.lorletix.atc.SwitchTransportLink getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SwitchTransportLink> PARSER;

  public static com.google.protobuf.Parser<SwitchTransportLink> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

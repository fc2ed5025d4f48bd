package com.lorletix.snappmanager;

public final class CompanionDeviceInitOuterClass {
  private CompanionDeviceInitOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final class CompanionDeviceInit extends
      com.google.protobuf.GeneratedMessageLite<
          CompanionDeviceInit, CompanionDeviceInit.Builder> implements
      CompanionDeviceInitOrBuilder {
    private CompanionDeviceInit() {
      subscriptions_ = emptyIntList();
      interactionKey_ = "";
    }
    public static final int SUBSCRIPTIONS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.IntList subscriptions_;
    @java.lang.Override public java.util.List<CompanionDeviceSubscriptions> getSubscriptionsList() {
      return new com.google.protobuf.Internal.ListAdapter<
          java.lang.Integer, CompanionDeviceSubscriptions>(subscriptions_, subscriptions_converter_);
    }
    @java.lang.Override public int getSubscriptionsCount() {
      return subscriptions_.size();
    }
    @java.lang.Override public CompanionDeviceSubscriptions getSubscriptions(int index) {
      return subscriptions_converter_.convert(subscriptions_.getInt(index));
    }
    @java.lang.Override public java.util.List<java.lang.Integer>
    getSubscriptionsValueList() {
      return subscriptions_;
    }
    @java.lang.Override public int getSubscriptionsValue(int index) {
      return subscriptions_.getInt(index);
    }
    private int subscriptionsMemoizedSerializedSize;
    private void ensureSubscriptionsIsMutable() {
      // If this list isn't mutable, create a mutable copy of it.
      if (!subscriptions_.isModifiable()) {
        subscriptions_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(subscriptions_);
      }
    }
    private void setSubscriptions(
        int index, CompanionDeviceSubscriptions value) {
      value.getClass();
      ensureSubscriptionsIsMutable();
      subscriptions_.setInt(index, value.getNumber());
    }
    private void addSubscriptions(CompanionDeviceSubscriptions value) {
      value.getClass();
      ensureSubscriptionsIsMutable();
      subscriptions_.addInt(value.getNumber());
    }
    private void addAllSubscriptions(
        java.lang.Iterable<? extends CompanionDeviceSubscriptions> values) {
      ensureSubscriptionsIsMutable();
      for (CompanionDeviceSubscriptions value : values) {
        subscriptions_.addInt(value.getNumber());
      }
    }
    private void clearSubscriptions() {
      subscriptions_ = emptyIntList();
    }
    private void setSubscriptionsValue(
        int index, int value) {
      ensureSubscriptionsIsMutable();
      subscriptions_.setInt(index, value);
    }
    private void addSubscriptionsValue(int value) {
      ensureSubscriptionsIsMutable();
      subscriptions_.addInt(value);
    }
    private void addAllSubscriptionsValue(
        java.lang.Iterable<java.lang.Integer> values) {
      ensureSubscriptionsIsMutable();
      for (int value : values) {
        subscriptions_.addInt(value);
      }
    }

    public static final int INTERACTIONKEY_FIELD_NUMBER = 2;
    private java.lang.String interactionKey_;
    @java.lang.Override
    public java.lang.String getInteractionKey() {
      return interactionKey_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInteractionKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(interactionKey_);
    }
    private void setInteractionKey(
        java.lang.String value) {
      value.getClass();
  
      interactionKey_ = value;
    }
    private void clearInteractionKey() {
      
      interactionKey_ = getDefaultInstance().getInteractionKey();
    }
    private void setInteractionKeyBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      interactionKey_ = value.toStringUtf8();
    }

    public static CompanionDeviceInit parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CompanionDeviceInit parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionDeviceInit parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CompanionDeviceInit parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionDeviceInit parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CompanionDeviceInit parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionDeviceInit parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CompanionDeviceInit parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompanionDeviceInit parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CompanionDeviceInit parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompanionDeviceInit parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CompanionDeviceInit parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CompanionDeviceInit prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CompanionDeviceInit, Builder> implements
        CompanionDeviceInitOrBuilder {
      // Construct using com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceInit.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<CompanionDeviceSubscriptions> getSubscriptionsList() {
        return ((CompanionDeviceInit) instance).getSubscriptionsList();
      }
      @java.lang.Override
      public int getSubscriptionsCount() {
        return instance.getSubscriptionsCount();
      }
      @java.lang.Override
      public CompanionDeviceSubscriptions getSubscriptions(int index) {
        return instance.getSubscriptions(index);
      }
      public Builder setSubscriptions(
          int index, CompanionDeviceSubscriptions value) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).setSubscriptions(index, value);
        return this;
      }
      public Builder addSubscriptions(CompanionDeviceSubscriptions value) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).addSubscriptions(value);
        return this;
      }
      public Builder addAllSubscriptions(
          java.lang.Iterable<? extends CompanionDeviceSubscriptions> values) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).addAllSubscriptions(values);
        return this;
      }
      public Builder clearSubscriptions() {
        copyOnWrite();
        ((CompanionDeviceInit) instance).clearSubscriptions();
        return this;
      }
      @java.lang.Override
      public java.util.List<java.lang.Integer>
      getSubscriptionsValueList() {
        return java.util.Collections.unmodifiableList(
            ((CompanionDeviceInit) instance).getSubscriptionsValueList());
      }
      @java.lang.Override
      public int getSubscriptionsValue(int index) {
        return instance.getSubscriptionsValue(index);
      }
      public Builder setSubscriptionsValue(
          int index, int value) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).setSubscriptionsValue(index, value);
        return this;
      }
      public Builder addSubscriptionsValue(int value) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).addSubscriptionsValue(value);
        return this;
      }
      public Builder addAllSubscriptionsValue(
          java.lang.Iterable<java.lang.Integer> values) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).addAllSubscriptionsValue(values);
        return this;
      }

      @java.lang.Override
      public java.lang.String getInteractionKey() {
        return instance.getInteractionKey();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getInteractionKeyBytes() {
        return instance.getInteractionKeyBytes();
      }
      public Builder setInteractionKey(
          java.lang.String value) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).setInteractionKey(value);
        return this;
      }
      public Builder clearInteractionKey() {
        copyOnWrite();
        ((CompanionDeviceInit) instance).clearInteractionKey();
        return this;
      }
      public Builder setInteractionKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((CompanionDeviceInit) instance).setInteractionKeyBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CompanionDeviceInit();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "subscriptions_",
              "interactionKey_",
            };
            // Encoded field layout used by the lite runtime.
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001,\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CompanionDeviceInit> parser = PARSER;
          if (parser == null) {
            synchronized (CompanionDeviceInit.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CompanionDeviceInit>(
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


    private static final CompanionDeviceInit DEFAULT_INSTANCE;
    static {
      CompanionDeviceInit defaultInstance = new CompanionDeviceInit();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CompanionDeviceInit.class, defaultInstance);
    }

    public static CompanionDeviceInit getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CompanionDeviceInit> PARSER;

    public static com.google.protobuf.Parser<CompanionDeviceInit> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        java.lang.Integer, CompanionDeviceSubscriptions> subscriptions_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                java.lang.Integer, CompanionDeviceSubscriptions>() {
              @java.lang.Override
              public CompanionDeviceSubscriptions convert(java.lang.Integer from) {
                CompanionDeviceSubscriptions result = CompanionDeviceSubscriptions.forNumber(from);
                return result == null ? CompanionDeviceSubscriptions.UNRECOGNIZED : result;
              }
            };
  }

  public interface CompanionDeviceInitOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<CompanionDeviceSubscriptions> getSubscriptionsList();
    int getSubscriptionsCount();
    CompanionDeviceSubscriptions getSubscriptions(int index);
    java.util.List<java.lang.Integer>
    getSubscriptionsValueList();
    int getSubscriptionsValue(int index);

    java.lang.String getInteractionKey();
    com.google.protobuf.ByteString
        getInteractionKeyBytes();
  }
  public static final class CompanionDeviceInitResponse extends
      com.google.protobuf.GeneratedMessageLite<
          CompanionDeviceInitResponse, CompanionDeviceInitResponse.Builder> implements
      CompanionDeviceInitResponseOrBuilder {
    private CompanionDeviceInitResponse() {
    }

    public static final int ERRORCODE_FIELD_NUMBER = 1;
    private int errorCode_;
    @java.lang.Override
    public int getErrorCodeValue() {
      return errorCode_;
    }
    @java.lang.Override
    public CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode getErrorCode() {
      CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode result = CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode.forNumber(errorCode_);
      return result == null ? CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode.UNRECOGNIZED : result;
    }
    private void setErrorCode(CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode value) {
      errorCode_ = value.getNumber();
    }
    private void setErrorCodeValue(int value) {
        errorCode_ = value;
    }
    private void clearErrorCode() {
      errorCode_ = 0;
    }

    public static CompanionDeviceInitResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CompanionDeviceInitResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionDeviceInitResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CompanionDeviceInitResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionDeviceInitResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CompanionDeviceInitResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CompanionDeviceInitResponse parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CompanionDeviceInitResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompanionDeviceInitResponse parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CompanionDeviceInitResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CompanionDeviceInitResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CompanionDeviceInitResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CompanionDeviceInitResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CompanionDeviceInitResponse, Builder> implements
        CompanionDeviceInitResponseOrBuilder {
      // Construct using com.lorletix.snappmanager.CompanionDeviceInitOuterClass.CompanionDeviceInitResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getErrorCodeValue() {
        return instance.getErrorCodeValue();
      }
      public Builder setErrorCodeValue(int value) {
        copyOnWrite();
        instance.setErrorCodeValue(value);
        return this;
      }
      @java.lang.Override
      public CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode getErrorCode() {
        return instance.getErrorCode();
      }
      public Builder setErrorCode(CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode value) {
        copyOnWrite();
        instance.setErrorCode(value);
        return this;
      }
      public Builder clearErrorCode() {
        copyOnWrite();
        instance.clearErrorCode();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CompanionDeviceInitResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "errorCode_",
            };
            // Encoded field layout used by the lite runtime.
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CompanionDeviceInitResponse> parser = PARSER;
          if (parser == null) {
            synchronized (CompanionDeviceInitResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CompanionDeviceInitResponse>(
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


    private static final CompanionDeviceInitResponse DEFAULT_INSTANCE;
    static {
      CompanionDeviceInitResponse defaultInstance = new CompanionDeviceInitResponse();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CompanionDeviceInitResponse.class, defaultInstance);
    }

    public static CompanionDeviceInitResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CompanionDeviceInitResponse> PARSER;

    public static com.google.protobuf.Parser<CompanionDeviceInitResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CompanionDeviceInitResponseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getErrorCodeValue();
    CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode getErrorCode();
  }

  public enum CompanionDeviceSubscriptions
      implements com.google.protobuf.Internal.EnumLite {
    NONE(0),
    DEVICE_STATE(1),
    OOBE(2),
    UNRECOGNIZED(-1),
    ;

    public static final int NONE_VALUE = 0;
    public static final int DEVICE_STATE_VALUE = 1;
    public static final int OOBE_VALUE = 2;


    @java.lang.Override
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
    public static CompanionDeviceSubscriptions valueOf(int value) {
      return forNumber(value);
    }

    public static CompanionDeviceSubscriptions forNumber(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return DEVICE_STATE;
        case 2: return OOBE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CompanionDeviceSubscriptions>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CompanionDeviceSubscriptions> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CompanionDeviceSubscriptions>() {
            @java.lang.Override
            public CompanionDeviceSubscriptions findValueByNumber(int number) {
              return CompanionDeviceSubscriptions.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return CompanionDeviceSubscriptionsVerifier.INSTANCE;
    }

    private static final class CompanionDeviceSubscriptionsVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new CompanionDeviceSubscriptionsVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return CompanionDeviceSubscriptions.forNumber(number) != null;
            }
          };

    private final int value;

    private CompanionDeviceSubscriptions(int value) {
      this.value = value;
    }
  }
}

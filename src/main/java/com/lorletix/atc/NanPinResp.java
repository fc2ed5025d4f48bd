package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NanPinResp extends GeneratedMessageLite<NanPinResp, NanPinResp.Builder> implements NanPinRespOrBuilder {
  private static final NanPinResp DEFAULT_INSTANCE;
  public static final int PIN_FIELD_NUMBER = 2;
  private static volatile Parser<NanPinResp> PARSER = null;
  public static final int STATUS_FIELD_NUMBER = 1;
  private String pin_ = "";
  private int status_;

  public enum Status implements Internal.EnumLite {
    SUCCESS(0),
    FAIL(1),
    UNRECOGNIZED(-1);
    
    private static final Internal.EnumLiteMap<Status> internalValueMap = new StatusValueMap();
    public static final int SUCCESS_VALUE = 0;
    public static final int FAIL_VALUE = 1;
    private final int value;

    static class StatusValueMap implements Internal.EnumLiteMap<Status> {
        StatusValueMap() {
        }

        public Status findValueByNumber(int number) {
            return Status.forNumber(number);
        }
    }

    private static final class StatusVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new StatusVerifier();

        private StatusVerifier() {
        }

        public boolean isInRange(int number) {
            return Status.forNumber(number) != null;
        }
    }

    public static Status forNumber(int value) {
        switch (value) {
            case 0:
                return SUCCESS;
            case 1:
                return FAIL;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Status> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return StatusVerifier.INSTANCE;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static Status valueOf(int value) {
        return forNumber(value);
    }

    private Status(int value) {
        this.value = value;
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<NanPinResp, Builder> implements NanPinRespOrBuilder {
    private Builder() {
        super(NanPinResp.DEFAULT_INSTANCE);
    }

    public final int getStatusValue() {
        return ((NanPinResp) this.instance).getStatusValue();
    }

    public final Builder setStatusValue(int value) {
        copyOnWrite();
        ((NanPinResp) this.instance).setStatusValue(value);
        return this;
    }

    public final Status getStatus() {
        return ((NanPinResp) this.instance).getStatus();
    }

    public final Builder setStatus(Status value) {
        copyOnWrite();
        ((NanPinResp) this.instance).setStatus(value);
        return this;
    }

    public final Builder clearStatus() {
        copyOnWrite();
        ((NanPinResp) this.instance).clearStatus();
        return this;
    }

    public final String getPin() {
        return ((NanPinResp) this.instance).getPin();
    }

    public final ByteString getPinBytes() {
        return ((NanPinResp) this.instance).getPinBytes();
    }

    public final Builder setPin(String value) {
        copyOnWrite();
        ((NanPinResp) this.instance).setPin(value);
        return this;
    }

    public final Builder setPinBytes(ByteString value) {
        copyOnWrite();
        ((NanPinResp) this.instance).setPinBytes(value);
        return this;
    }

    public final Builder clearPin() {
        copyOnWrite();
        ((NanPinResp) this.instance).clearPin();
        return this;
    }
  }

  static {
    NanPinResp defaultInstance = new NanPinResp();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(NanPinResp.class, defaultInstance);
  }

  private NanPinResp() {
  }

  public int getStatusValue() {
    return this.status_;
  }

  private void setStatusValue(int value) {
    this.status_ = value;
  }

  public Status getStatus() {
    Status result = Status.forNumber(this.status_);
    return result == null ? Status.UNRECOGNIZED : result;
  }

  private void setStatus(Status value) {
    this.status_ = value.getNumber();
  }

  private void clearStatus() {
    this.status_ = 0;
  }

  public String getPin() {
    return this.pin_;
  }

  public ByteString getPinBytes() {
    return ByteString.copyFromUtf8(this.pin_);
  }

  private void setPin(String value) {
    value.getClass();
    this.pin_ = value;
  }

  private void setPinBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.pin_ = value.toStringUtf8();
  }

  private void clearPin() {
    this.pin_ = getDefaultInstance().getPin();
  }

  public static NanPinResp parseFrom(ByteBuffer data) {
    try {
      return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static NanPinResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static NanPinResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static NanPinResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static NanPinResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static NanPinResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static NanPinResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static NanPinResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NanPinResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return (NanPinResp) parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static NanPinResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (NanPinResp) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NanPinResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static NanPinResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (NanPinResp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(NanPinResp prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static NanPinResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<NanPinResp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new NanPinResp();
        case NEW_BUILDER:
            return new Builder();
        case BUILD_MESSAGE_INFO:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002Ȉ", new Object[]{"status_", "pin_"});
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser<NanPinResp> parser = PARSER;
            if (parser == null) {
                synchronized (NanPinResp.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf((byte) 1);
        case SET_MEMOIZED_IS_INITIALIZED:
            return null;
        default:
            throw new UnsupportedOperationException();
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

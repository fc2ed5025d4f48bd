package com.meta.coreux.session.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.meta.constellationauth.a;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SessionStopRequest
    extends GeneratedMessageLite<SessionStopRequest, SessionStopRequest.Builder>
    implements a {
  public static final int IS_DEV_MODE_FIELD_NUMBER = 2;
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  private static final SessionStopRequest DEFAULT_INSTANCE;
  private static volatile Parser<SessionStopRequest> PARSER;
  private boolean isDevMode_;
  private String sessionId_ = "";

  private SessionStopRequest() {}

  private void clearIsDevMode() {
    this.isDevMode_ = false;
  }

  private void clearSessionId() {
    this.sessionId_ = getDefaultInstance().getSessionId();
  }

  public static SessionStopRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(final SessionStopRequest m) {
    return DEFAULT_INSTANCE.createBuilder(m);
  }

  public static SessionStopRequest parseDelimitedFrom(final InputStream inputStream)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static SessionStopRequest parseDelimitedFrom(
      final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static SessionStopRequest parseFrom(final ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SessionStopRequest parseFrom(
      final ByteBuffer data, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static SessionStopRequest parseFrom(final ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SessionStopRequest parseFrom(
      final ByteString data, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static SessionStopRequest parseFrom(final CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static SessionStopRequest parseFrom(
      final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
  }

  public static SessionStopRequest parseFrom(final InputStream inputStream)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static SessionStopRequest parseFrom(
      final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static SessionStopRequest parseFrom(final byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SessionStopRequest parseFrom(
      final byte[] data, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static Parser<SessionStopRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setIsDevMode(final boolean value) {
    this.isDevMode_ = value;
  }

  private void setSessionId(final String string) {
    string.getClass();
    this.sessionId_ = string;
  }

  private void setSessionIdBytes(final ByteString byteString) {
    checkByteStringIsUtf8(byteString);
    this.sessionId_ = byteString.toStringUtf8();
  }

  @Override
  protected final Object dynamicMethod(
      final MethodToInvoke methodToInvoke, final Object arg0, final Object arg1) {
    switch (methodToInvoke) {
      default:
        throw new UnsupportedOperationException();
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case NEW_MUTABLE_INSTANCE:
        {
          return new SessionStopRequest();
        }
      case NEW_BUILDER:
        {
          return new Builder();
        }
      case BUILD_MESSAGE_INFO:
        {
          final Object newMessageInfo =
              newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0007",
                  new Object[] {"sessionId_",  "isDevMode_"});

          return newMessageInfo;
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          Parser<SessionStopRequest> parser = PARSER;
          if (parser != null) {
            return parser;
          }
          synchronized (SessionStopRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
            return parser;
          }
        }
    }
  }

  public final boolean getIsDevMode() {
    return this.isDevMode_;
  }

  public final String getSessionId() {
    return this.sessionId_;
  }

  public final ByteString getSessionIdBytes() {
    return ByteString.copyFromUtf8(this.sessionId_);
  }

  static {
    DEFAULT_INSTANCE = new SessionStopRequest();
    GeneratedMessageLite.registerDefaultInstance(
        SessionStopRequest.class, DEFAULT_INSTANCE);
  }

  public final static class Builder
      extends GeneratedMessageLite.Builder<SessionStopRequest, Builder>
      implements a {
    private Builder() {
      super(SessionStopRequest.DEFAULT_INSTANCE);
    }

    public final Builder clearIsDevMode() {
      copyOnWrite();
      ((SessionStopRequest) this.instance).clearIsDevMode();
      return this;
    }

    public final Builder clearSessionId() {
      copyOnWrite();
      ((SessionStopRequest) this.instance).clearSessionId();
      return this;
    }

    public final boolean getIsDevMode() {
      return ((SessionStopRequest) this.instance).getIsDevMode();
    }

    public final String getSessionId() {
      return ((SessionStopRequest) this.instance).getSessionId();
    }

    public final ByteString getSessionIdBytes() {
      return ((SessionStopRequest) this.instance).getSessionIdBytes();
    }

    public final Builder setIsDevMode(final boolean value) {
      copyOnWrite();
      ((SessionStopRequest) this.instance).setIsDevMode(value);
      return this;
    }

    public final Builder setSessionId(final String string) {
      copyOnWrite();
      ((SessionStopRequest) this.instance).setSessionId(string);
      return this;
    }

    public final Builder setSessionIdBytes(final ByteString byteString) {
      copyOnWrite();
      ((SessionStopRequest) this.instance).setSessionIdBytes(byteString);
      return this;
    }
  }
}

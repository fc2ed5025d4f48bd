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

public final class SessionStop
    extends GeneratedMessageLite<SessionStop, SessionStop.Builder>
    implements a {
  public static final int BUNDLE_IDENTIFIER_FIELD_NUMBER = 2;
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  private static final SessionStop DEFAULT_INSTANCE;
  private static volatile Parser<SessionStop> PARSER;
  private String sessionId_ = "";
  private String bundleIdentifier_ = "";

  private SessionStop() {}

  private void clearBundleIdentifier() {
    this.bundleIdentifier_ = getDefaultInstance().getBundleIdentifier();
  }

  private void clearSessionId() {
    this.sessionId_ = getDefaultInstance().getSessionId();
  }

  public static SessionStop getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(final SessionStop m) {
    return DEFAULT_INSTANCE.createBuilder(m);
  }

  public static SessionStop parseDelimitedFrom(final InputStream inputStream)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static SessionStop parseDelimitedFrom(
      final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static SessionStop parseFrom(final ByteBuffer data) {
    try {
      return parseFrom(DEFAULT_INSTANCE, data);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static SessionStop parseFrom(
      final ByteBuffer data, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static SessionStop parseFrom(final ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SessionStop parseFrom(
      final ByteString data, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static SessionStop parseFrom(final CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static SessionStop parseFrom(
      final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
  }

  public static SessionStop parseFrom(final InputStream inputStream)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static SessionStop parseFrom(
      final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static SessionStop parseFrom(final byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SessionStop parseFrom(
      final byte[] data, final ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
  }

  public static Parser<SessionStop> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setBundleIdentifier(final String string) {
    string.getClass();
    this.bundleIdentifier_ = string;
  }

  private void setBundleIdentifierBytes(final ByteString byteString) {
    checkByteStringIsUtf8(byteString);
    this.bundleIdentifier_ = byteString.toStringUtf8();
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
          return new SessionStop();
        }
      case NEW_BUILDER:
        {
          return new Builder();
        }
      case BUILD_MESSAGE_INFO:
        {
          final Object newMessageInfo =
              newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ",
                  new Object[] {"sessionId_",  "bundleIdentifier_"});

          return newMessageInfo;
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          Parser<SessionStop> parser = PARSER;
          if (parser != null) {
            return parser;
          }
          synchronized (SessionStop.class) {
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

  public final String getBundleIdentifier() {
    return this.bundleIdentifier_;
  }

  public final ByteString getBundleIdentifierBytes() {
    return ByteString.copyFromUtf8(this.bundleIdentifier_);
  }

  public final String getSessionId() {
    return this.sessionId_;
  }

  public final ByteString getSessionIdBytes() {
    return ByteString.copyFromUtf8(this.sessionId_);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown)
      throws T {
    throw (T) thrown;
  }

  static {
    DEFAULT_INSTANCE = new SessionStop();
    GeneratedMessageLite.registerDefaultInstance(SessionStop.class, DEFAULT_INSTANCE);
  }

  public final static class Builder
      extends GeneratedMessageLite.Builder<SessionStop, Builder>
      implements a {
    private Builder() {
      super(SessionStop.DEFAULT_INSTANCE);
    }

    public final Builder clearBundleIdentifier() {
      copyOnWrite();
      ((SessionStop) this.instance).clearBundleIdentifier();
      return this;
    }

    public final Builder clearSessionId() {
      copyOnWrite();
      ((SessionStop) this.instance).clearSessionId();
      return this;
    }

    public final String getBundleIdentifier() {
      return ((SessionStop) this.instance).getBundleIdentifier();
    }

    public final ByteString getBundleIdentifierBytes() {
      return ((SessionStop) this.instance).getBundleIdentifierBytes();
    }

    public final String getSessionId() {
      return ((SessionStop) this.instance).getSessionId();
    }

    public final ByteString getSessionIdBytes() {
      return ((SessionStop) this.instance).getSessionIdBytes();
    }

    public final Builder setBundleIdentifier(final String string) {
      copyOnWrite();
      ((SessionStop) this.instance).setBundleIdentifier(string);
      return this;
    }

    public final Builder setBundleIdentifierBytes(final ByteString byteString) {
      copyOnWrite();
      ((SessionStop) this.instance).setBundleIdentifierBytes(byteString);
      return this;
    }

    public final Builder setSessionId(final String string) {
      copyOnWrite();
      ((SessionStop) this.instance).setSessionId(string);
      return this;
    }

    public final Builder setSessionIdBytes(final ByteString byteString) {
      copyOnWrite();
      ((SessionStop) this.instance).setSessionIdBytes(byteString);
      return this;
    }
  }
}

package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInstallSessionKey extends GeneratedMessageLite<AppInstallSessionKey, AppInstallSessionKey.Builder>
        implements AppInstallSessionKeyOrBuilder {
    private static final AppInstallSessionKey DEFAULT_INSTANCE;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private static volatile Parser<AppInstallSessionKey> PARSER;
    private String sessionId_;

    private AppInstallSessionKey() {
        sessionId_ = "";
    }

    public String getSessionId() {
        return sessionId_;
    }

    public com.google.protobuf.ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(sessionId_);
    }

    private void setSessionId(String value) {
        value.getClass();
        sessionId_ = value;
    }

    private void clearSessionId() {
        sessionId_ = getDefaultInstance().getSessionId();
    }

    private void setSessionIdBytes(com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        sessionId_ = value.toStringUtf8();
    }

    public static AppInstallSessionKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInstallSessionKey prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppInstallSessionKey parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallSessionKey parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallSessionKey parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallSessionKey parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallSessionKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallSessionKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallSessionKey parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallSessionKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallSessionKey parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallSessionKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallSessionKey parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallSessionKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<AppInstallSessionKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInstallSessionKey();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"sessionId_"};
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppInstallSessionKey> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (AppInstallSessionKey.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        DEFAULT_INSTANCE = new AppInstallSessionKey();
        GeneratedMessageLite.registerDefaultInstance(AppInstallSessionKey.class, DEFAULT_INSTANCE);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<AppInstallSessionKey, Builder>
            implements AppInstallSessionKeyOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getSessionId() {
            return instance.getSessionId();
        }

        @Override
        public com.google.protobuf.ByteString getSessionIdBytes() {
            return instance.getSessionIdBytes();
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        public Builder clearSessionId() {
            copyOnWrite();
            instance.clearSessionId();
            return this;
        }

        public Builder setSessionIdBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSessionIdBytes(value);
            return this;
        }
    }
}

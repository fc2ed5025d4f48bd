package com.meta.coreux.session.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.meta.constellationauth.ProtoMessageOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SessionStartRequest extends GeneratedMessageLite<SessionStartRequest, SessionStartRequest.Builder> implements ProtoMessageOrBuilder {
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int IS_DEV_MODE_FIELD_NUMBER = 4;
    private static volatile Parser<SessionStartRequest> PARSER = null;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int SESSION_NAME_FIELD_NUMBER = 3;
    public static final int USES_DAM_FIELD_NUMBER = 5;
    private boolean isDevMode_;
    private boolean usesDam_;
    private String appId_ = "";
    private String sessionId_ = "";
    private String sessionName_ = "";
    private static final SessionStartRequest DEFAULT_INSTANCE = new SessionStartRequest();

    static {
        GeneratedMessageLite.registerDefaultInstance(SessionStartRequest.class, DEFAULT_INSTANCE);
    }

    private void clearAppId() {
        this.appId_ = getDefaultInstance().getAppId();
    }

    private void clearIsDevMode() {
        this.isDevMode_ = false;
    }

    private void clearSessionId() {
        this.sessionId_ = getDefaultInstance().getSessionId();
    }

    private void clearSessionName() {
        this.sessionName_ = getDefaultInstance().getSessionName();
    }

    private void clearUsesDam() {
        this.usesDam_ = false;
    }

    public static SessionStartRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SessionStartRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SessionStartRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SessionStartRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStartRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStartRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStartRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStartRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStartRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStartRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStartRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStartRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStartRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStartRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStartRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<SessionStartRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private SessionStartRequest() {
    }

    private void setAppId(String value) {
        value.getClass();
        this.appId_ = value;
    }

    private void setAppIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.appId_ = value.toStringUtf8();
    }

    private void setIsDevMode(boolean value) {
        this.isDevMode_ = value;
    }

    private void setSessionId(String value) {
        value.getClass();
        this.sessionId_ = value;
    }

    private void setSessionIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.sessionId_ = value.toStringUtf8();
    }

    private void setSessionName(String value) {
        value.getClass();
        this.sessionName_ = value;
    }

    private void setSessionNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.sessionName_ = value.toStringUtf8();
    }

    private void setUsesDam(boolean value) {
        this.usesDam_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionStartRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0007", new Object[]{"appId_", "sessionId_", "sessionName_", "isDevMode_", "usesDam_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SessionStartRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionStartRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getAppId() {
        return this.appId_;
    }

    public final ByteString getAppIdBytes() {
        return ByteString.copyFromUtf8(this.appId_);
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

    public final String getSessionName() {
        return this.sessionName_;
    }

    public final ByteString getSessionNameBytes() {
        return ByteString.copyFromUtf8(this.sessionName_);
    }

    public final boolean getUsesDam() {
        return this.usesDam_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SessionStartRequest, Builder> implements ProtoMessageOrBuilder {
        private Builder() {
            super(SessionStartRequest.DEFAULT_INSTANCE);
        }

        public final String getAppId() {
            return ((SessionStartRequest) this.instance).getAppId();
        }

        public final ByteString getAppIdBytes() {
            return ((SessionStartRequest) this.instance).getAppIdBytes();
        }

        public final Builder setAppId(String value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setAppId(value);
            return this;
        }

        public final Builder setAppIdBytes(ByteString value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setAppIdBytes(value);
            return this;
        }

        public final Builder clearAppId() {
            copyOnWrite();
            ((SessionStartRequest) this.instance).clearAppId();
            return this;
        }

        public final boolean getIsDevMode() {
            return ((SessionStartRequest) this.instance).getIsDevMode();
        }

        public final Builder setIsDevMode(boolean value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setIsDevMode(value);
            return this;
        }

        public final Builder clearIsDevMode() {
            copyOnWrite();
            ((SessionStartRequest) this.instance).clearIsDevMode();
            return this;
        }

        public final String getSessionId() {
            return ((SessionStartRequest) this.instance).getSessionId();
        }

        public final ByteString getSessionIdBytes() {
            return ((SessionStartRequest) this.instance).getSessionIdBytes();
        }

        public final Builder setSessionId(String value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setSessionId(value);
            return this;
        }

        public final Builder setSessionIdBytes(ByteString value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setSessionIdBytes(value);
            return this;
        }

        public final Builder clearSessionId() {
            copyOnWrite();
            ((SessionStartRequest) this.instance).clearSessionId();
            return this;
        }

        public final String getSessionName() {
            return ((SessionStartRequest) this.instance).getSessionName();
        }

        public final ByteString getSessionNameBytes() {
            return ((SessionStartRequest) this.instance).getSessionNameBytes();
        }

        public final Builder setSessionName(String value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setSessionName(value);
            return this;
        }

        public final Builder setSessionNameBytes(ByteString value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setSessionNameBytes(value);
            return this;
        }

        public final Builder clearSessionName() {
            copyOnWrite();
            ((SessionStartRequest) this.instance).clearSessionName();
            return this;
        }

        public final boolean getUsesDam() {
            return ((SessionStartRequest) this.instance).getUsesDam();
        }

        public final Builder setUsesDam(boolean value) {
            copyOnWrite();
            ((SessionStartRequest) this.instance).setUsesDam(value);
            return this;
        }

        public final Builder clearUsesDam() {
            copyOnWrite();
            ((SessionStartRequest) this.instance).clearUsesDam();
            return this;
        }
    }
}

package com.meta.coreux.session.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.meta.constellationauth.ProtoMessageOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SessionStartResponse extends GeneratedMessageLite<SessionStartResponse, SessionStartResponse.Builder> implements ProtoMessageOrBuilder {
    private static volatile Parser<SessionStartResponse> PARSER = null;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 1;
    private String sessionId_ = "";
    private int status_;
    private static final SessionStartResponse DEFAULT_INSTANCE = new SessionStartResponse();

    static {
        GeneratedMessageLite.registerDefaultInstance(SessionStartResponse.class, DEFAULT_INSTANCE);
    }

    private void clearSessionId() {
        this.sessionId_ = getDefaultInstance().getSessionId();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    public static SessionStartResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SessionStartResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SessionStartResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SessionStartResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStartResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStartResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStartResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStartResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStartResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStartResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionStartResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStartResponse parseFrom(ByteBuffer data) {
        try {
            return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static SessionStartResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionStartResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionStartResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SessionStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<SessionStartResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public enum Status implements Internal.EnumLite {
        SUCCESS(0),
        ERROR_UNAUTHORIZED(1),
        ERROR_DEVICE_UNAVAILABLE(2),
        UNRECOGNIZED(-1);
        
        public static final int ERROR_DEVICE_UNAVAILABLE_VALUE = 2;
        public static final int ERROR_UNAUTHORIZED_VALUE = 1;
        public static final int SUCCESS_VALUE = 0;
        private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
            public final Status findValueByNumber(int number) {
                return Status.forNumber(number);
            }
        };
        private final int value;

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static Status valueOf(int value2) {
            return forNumber(value2);
        }

        public static Status forNumber(int value2) {
            if (value2 == 0) {
                return SUCCESS;
            }
            if (value2 == 1) {
                return ERROR_UNAUTHORIZED;
            }
            if (value2 != 2) {
                return null;
            }
            return ERROR_DEVICE_UNAVAILABLE;
        }

        public static Internal.EnumLiteMap<Status> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return RangeVerifier.instance;
        }

        static final class RangeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier instance = new RangeVerifier();

            private RangeVerifier() {
            }

            public final boolean isInRange(int number) {
                return Status.forNumber(number) != null;
            }
        }

        private Status(int value2) {
            this.value = value2;
        }
    }

    private SessionStartResponse() {
    }

    private void setSessionId(String value) {
        value.getClass();
        this.sessionId_ = value;
    }

    private void setSessionIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.sessionId_ = value.toStringUtf8();
    }

    private void setStatus(Status value) {
        this.status_ = value.getNumber();
    }

    private void setStatusValue(int value) {
        this.status_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionStartResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208", new Object[]{"status_", "sessionId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SessionStartResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionStartResponse.class) {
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

    public final String getSessionId() {
        return this.sessionId_;
    }

    public final ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(this.sessionId_);
    }

    public final Status getStatus() {
        Status result = Status.forNumber(this.status_);
        return result == null ? Status.UNRECOGNIZED : result;
    }

    public final int getStatusValue() {
        return this.status_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SessionStartResponse, Builder> implements ProtoMessageOrBuilder {
        private Builder() {
            super(SessionStartResponse.DEFAULT_INSTANCE);
        }

        public final int getStatusValue() {
            return ((SessionStartResponse) this.instance).getStatusValue();
        }

        public final Builder setStatusValue(int value) {
            copyOnWrite();
            ((SessionStartResponse) this.instance).setStatusValue(value);
            return this;
        }

        public final Status getStatus() {
            return ((SessionStartResponse) this.instance).getStatus();
        }

        public final Builder setStatus(Status value) {
            copyOnWrite();
            ((SessionStartResponse) this.instance).setStatus(value);
            return this;
        }

        public final Builder clearStatus() {
            copyOnWrite();
            ((SessionStartResponse) this.instance).clearStatus();
            return this;
        }

        public final String getSessionId() {
            return ((SessionStartResponse) this.instance).getSessionId();
        }

        public final ByteString getSessionIdBytes() {
            return ((SessionStartResponse) this.instance).getSessionIdBytes();
        }

        public final Builder setSessionId(String value) {
            copyOnWrite();
            ((SessionStartResponse) this.instance).setSessionId(value);
            return this;
        }

        public final Builder setSessionIdBytes(ByteString value) {
            copyOnWrite();
            ((SessionStartResponse) this.instance).setSessionIdBytes(value);
            return this;
        }

        public final Builder clearSessionId() {
            copyOnWrite();
            ((SessionStartResponse) this.instance).clearSessionId();
            return this;
        }
    }
}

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

public final class NanPublishResult extends GeneratedMessageLite<NanPublishResult, NanPublishResult.Builder> implements NanPublishResultOrBuilder {
    private static final NanPublishResult DEFAULT_INSTANCE = new NanPublishResult();
    public static final int REASON_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 1;
    private static volatile Parser<NanPublishResult> PARSER;
    private String reason_ = "";
    private int status_;

    static {
        GeneratedMessageLite.registerDefaultInstance(NanPublishResult.class, DEFAULT_INSTANCE);
    }

    public enum Status implements Internal.EnumLite {
        STATUS_UNKNOWN(0),
        STATUS_SUCCESS(1),
        STATUS_FAIL(2),
        STATUS_ALREADY_PUBLISHED(3),
        UNRECOGNIZED(-1);
        
        public static final int STATUS_ALREADY_PUBLISHED_VALUE = 3;
        public static final int STATUS_FAIL_VALUE = 2;
        public static final int STATUS_SUCCESS_VALUE = 1;
        public static final int STATUS_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<Status> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<Status>() {
                public Status findValueByNumber(int number) {
                    return Status.forNumber(number);
                }
            };
        }

        @Deprecated
        public static Status valueOf(int value) {
            return forNumber(value);
        }

        public static Status forNumber(int value) {
            switch (value) {
                case 0:
                    return STATUS_UNKNOWN;
                case 1:
                    return STATUS_SUCCESS;
                case 2:
                    return STATUS_FAIL;
                case 3:
                    return STATUS_ALREADY_PUBLISHED;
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

        private Status(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    private static final class StatusVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new StatusVerifier();

        private StatusVerifier() {
        }

        public final boolean isInRange(int number) {
            return Status.forNumber(number) != null;
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NanPublishResult, Builder> implements NanPublishResultOrBuilder {
        private Builder() {
            super(NanPublishResult.DEFAULT_INSTANCE);
        }

        public final Status getStatus() {
            return ((NanPublishResult) this.instance).getStatus();
        }

        public final Builder setStatus(Status value) {
            copyOnWrite();
            ((NanPublishResult) this.instance).setStatus(value);
            return this;
        }

        public final Builder clearStatus() {
            copyOnWrite();
            ((NanPublishResult) this.instance).clearStatus();
            return this;
        }

        public final int getStatusValue() {
            return ((NanPublishResult) this.instance).getStatusValue();
        }

        public final Builder setStatusValue(int value) {
            copyOnWrite();
            ((NanPublishResult) this.instance).setStatusValue(value);
            return this;
        }

        public final String getReason() {
            return ((NanPublishResult) this.instance).getReason();
        }

        public final ByteString getReasonBytes() {
            return ((NanPublishResult) this.instance).getReasonBytes();
        }

        public final Builder setReason(String value) {
            copyOnWrite();
            ((NanPublishResult) this.instance).setReason(value);
            return this;
        }

        public final Builder setReasonBytes(ByteString value) {
            copyOnWrite();
            ((NanPublishResult) this.instance).setReasonBytes(value);
            return this;
        }

        public final Builder clearReason() {
            copyOnWrite();
            ((NanPublishResult) this.instance).clearReason();
            return this;
        }
    }

    private NanPublishResult() {
    }

    public final Status getStatus() {
        Status result = Status.forNumber(this.status_);
        return result == null ? Status.UNRECOGNIZED : result;
    }

    private void setStatus(Status value) {
        this.status_ = value.getNumber();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    public final int getStatusValue() {
        return this.status_;
    }

    private void setStatusValue(int value) {
        this.status_ = value;
    }

    public final String getReason() {
        return this.reason_;
    }

    public final ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(this.reason_);
    }

    private void setReason(String value) {
        value.getClass();
        this.reason_ = value;
    }

    private void setReasonBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.reason_ = value.toStringUtf8();
    }

    private void clearReason() {
        this.reason_ = getDefaultInstance().getReason();
    }

    public static NanPublishResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NanPublishResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NanPublishResult prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NanPublishResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002Ȉ", new Object[]{"status_", "reason_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NanPublishResult> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (NanPublishResult.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public static NanPublishResult parseFrom(ByteBuffer data) {
        try {
            return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static NanPublishResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NanPublishResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NanPublishResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NanPublishResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NanPublishResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NanPublishResult parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NanPublishResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NanPublishResult parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NanPublishResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NanPublishResult parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NanPublishResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanPublishResult) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

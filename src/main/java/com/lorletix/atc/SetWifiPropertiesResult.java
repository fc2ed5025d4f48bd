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

public final class SetWifiPropertiesResult
        extends GeneratedMessageLite<SetWifiPropertiesResult, SetWifiPropertiesResult.Builder>
        implements SetWifiPropertiesResultOrBuilder {
    private static final SetWifiPropertiesResult DEFAULT_INSTANCE;
    private static volatile Parser<SetWifiPropertiesResult> PARSER;
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;

    private SetWifiPropertiesResult() {
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    public static SetWifiPropertiesResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SetWifiPropertiesResult setWifiPropertiesResult) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(setWifiPropertiesResult);
    }

    public static SetWifiPropertiesResult parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SetWifiPropertiesResult parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetWifiPropertiesResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SetWifiPropertiesResult) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SetWifiPropertiesResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SetWifiPropertiesResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SetWifiPropertiesResult parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SetWifiPropertiesResult parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetWifiPropertiesResult parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SetWifiPropertiesResult parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetWifiPropertiesResult parseFrom(ByteBuffer data) {
        try {
            return parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static SetWifiPropertiesResult parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SetWifiPropertiesResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SetWifiPropertiesResult parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<SetWifiPropertiesResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetWifiPropertiesResult();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b", new Object[]{"status_"});
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SetWifiPropertiesResult> parser = PARSER;
                if (parser == null) {
                    synchronized (SetWifiPropertiesResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    @Override
    public final int getStatus() {
        return this.status_;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        SetWifiPropertiesResult defaultInstance = new SetWifiPropertiesResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SetWifiPropertiesResult.class, defaultInstance);
    }

    public enum Status implements Internal.EnumLite {
        SUCCESS(0),
        COUNTRYCODE_ERROR(1),
        UNRECOGNIZED(-1);

        public static final int COUNTRYCODE_ERROR_VALUE = 1;
        public static final int SUCCESS_VALUE = 0;
        private static final Internal.EnumLiteMap<Status> internalValueMap;
        private final int value;

        static class StatusLiteMap implements Internal.EnumLiteMap<Status> {
            StatusLiteMap() {
            }

            public Status findValueByNumber(int number) {
                return Status.forNumber(number);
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

        static {
            internalValueMap = new StatusLiteMap();
        }

        @Deprecated
        public static Status valueOf(int value) {
            return forNumber(value);
        }

        public static Status forNumber(int value) {
            switch (value) {
                case SUCCESS_VALUE:
                    return SUCCESS;
                case COUNTRYCODE_ERROR_VALUE:
                    return COUNTRYCODE_ERROR;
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

    public static final class Builder extends GeneratedMessageLite.Builder<SetWifiPropertiesResult, Builder>
            implements SetWifiPropertiesResultOrBuilder {
        private Builder() {
            super(SetWifiPropertiesResult.DEFAULT_INSTANCE);
        }

        public final Builder clearStatus() {
            copyOnWrite();
            ((SetWifiPropertiesResult) this.instance).clearStatus();
            return this;
        }

        public final int getStatus() {
            return ((SetWifiPropertiesResult) this.instance).getStatus();
        }

        public final Builder setStatus(int value) {
            copyOnWrite();
            ((SetWifiPropertiesResult) this.instance).setStatus(value);
            return this;
        }
    }
}

package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppUninstallResponse extends GeneratedMessageLite<AppUninstallResponse, AppUninstallResponse.Builder> implements AppUninstallResponseOrBuilder {
    public static final int ACCEPTED_FIELD_NUMBER = 2;
    public static final int ERROR_CODE_FIELD_NUMBER = 3;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 4;
    public static final int KEY_FIELD_NUMBER = 1;
    private static final AppUninstallResponse DEFAULT_INSTANCE = new AppUninstallResponse();
    private static volatile Parser<AppUninstallResponse> PARSER;
    private boolean accepted_;
    private int errorCode_;
    private String errorMessage_ = "";
    private AppInstallSessionKey key_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AppUninstallResponse, Builder> implements AppUninstallResponseOrBuilder {
        private Builder() {
            super(AppUninstallResponse.DEFAULT_INSTANCE);
        }

        public boolean hasKey() {
            return ((AppUninstallResponse) this.instance).hasKey();
        }

        public AppInstallSessionKey getKey() {
            return ((AppUninstallResponse) this.instance).getKey();
        }

        public Builder setKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setKey(value);
            return this;
        }

        public Builder setKey(AppInstallSessionKey.Builder builderForValue) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setKey((AppInstallSessionKey) builderForValue.build());
            return this;
        }

        public Builder mergeKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).mergeKey(value);
            return this;
        }

        public Builder clearKey() {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).clearKey();
            return this;
        }

        public boolean getAccepted() {
            return ((AppUninstallResponse) this.instance).getAccepted();
        }

        public Builder setAccepted(boolean value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setAccepted(value);
            return this;
        }

        public Builder clearAccepted() {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).clearAccepted();
            return this;
        }

        public int getErrorCodeValue() {
            return ((AppUninstallResponse) this.instance).getErrorCodeValue();
        }

        public Builder setErrorCodeValue(int value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setErrorCodeValue(value);
            return this;
        }

        public AppUninstallErrorCode getErrorCode() {
            return ((AppUninstallResponse) this.instance).getErrorCode();
        }

        public Builder setErrorCode(AppUninstallErrorCode value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).clearErrorCode();
            return this;
        }

        public String getErrorMessage() {
            return ((AppUninstallResponse) this.instance).getErrorMessage();
        }

        public ByteString getErrorMessageBytes() {
            return ((AppUninstallResponse) this.instance).getErrorMessageBytes();
        }

        public Builder setErrorMessage(String value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setErrorMessage(value);
            return this;
        }

        public Builder clearErrorMessage() {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).clearErrorMessage();
            return this;
        }

        public Builder setErrorMessageBytes(ByteString value) {
            copyOnWrite();
            ((AppUninstallResponse) this.instance).setErrorMessageBytes(value);
            return this;
        }
    }

    private AppUninstallResponse() {
    }

    public boolean hasKey() {
        return this.key_ != null;
    }

    public AppInstallSessionKey getKey() {
        return this.key_ == null ? AppInstallSessionKey.getDefaultInstance() : this.key_;
    }

    private void setKey(AppInstallSessionKey value) {
        value.getClass();
        this.key_ = value;
    }

    private void mergeKey(AppInstallSessionKey value) {
        value.getClass();
        if (this.key_ == null || this.key_ == AppInstallSessionKey.getDefaultInstance()) {
            this.key_ = value;
        } else {
            this.key_ = (AppInstallSessionKey) ((AppInstallSessionKey.Builder) AppInstallSessionKey.newBuilder(this.key_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearKey() {
        this.key_ = null;
    }

    public boolean getAccepted() {
        return this.accepted_;
    }

    private void setAccepted(boolean value) {
        this.accepted_ = value;
    }

    private void clearAccepted() {
        this.accepted_ = false;
    }

    public int getErrorCodeValue() {
        return this.errorCode_;
    }

    private void setErrorCodeValue(int value) {
        this.errorCode_ = value;
    }

    public AppUninstallErrorCode getErrorCode() {
        AppUninstallErrorCode result = AppUninstallErrorCode.forNumber(this.errorCode_);
        return result == null ? AppUninstallErrorCode.UNRECOGNIZED : result;
    }

    private void setErrorCode(AppUninstallErrorCode value) {
        this.errorCode_ = value.getNumber();
    }

    private void clearErrorCode() {
        this.errorCode_ = 0;
    }

    public String getErrorMessage() {
        return this.errorMessage_;
    }

    public ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(this.errorMessage_);
    }

    private void setErrorMessage(String value) {
        value.getClass();
        this.errorMessage_ = value;
    }

    private void clearErrorMessage() {
        this.errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    private void setErrorMessageBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.errorMessage_ = value.toStringUtf8();
    }

    public static AppUninstallResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppUninstallResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppUninstallResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppUninstallResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppUninstallResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppUninstallResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppUninstallResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppUninstallResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppUninstallResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppUninstallResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppUninstallResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppUninstallResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppUninstallResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppUninstallResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppUninstallResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppUninstallResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\u0007\u0003\f\u0004Ȉ", new Object[]{"key_", "accepted_", "errorCode_", "errorMessage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppUninstallResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (AppUninstallResponse.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(AppUninstallResponse.class, DEFAULT_INSTANCE);
    }
}

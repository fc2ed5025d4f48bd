package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInstallError extends GeneratedMessageLite<AppInstallError, AppInstallError.Builder> implements AppInstallErrorOrBuilder {
    public static final int ARTIFACT_ID_FIELD_NUMBER = 2;
    private static final AppInstallError DEFAULT_INSTANCE = new AppInstallError();
    public static final int ERROR_CODE_FIELD_NUMBER = 4;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 5;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<AppInstallError> PARSER = null;
    public static final int RETRYABLE_FIELD_NUMBER = 6;
    public static final int STAGE_FIELD_NUMBER = 3;
    private String artifactId_ = "";
    private int errorCode_;
    private String errorMessage_ = "";
    private AppInstallSessionKey key_;
    private boolean retryable_;
    private int stage_;

    private AppInstallError() {
    }

    @Override
    public final boolean hasKey() {
        return this.key_ != null;
    }

    @Override
    public final AppInstallSessionKey getKey() {
        AppInstallSessionKey appInstallSessionKey = this.key_;
        return appInstallSessionKey == null ? AppInstallSessionKey.getDefaultInstance() : appInstallSessionKey;
    }

    private void setKey(AppInstallSessionKey value) {
        value.getClass();
        this.key_ = value;
    }

    private void mergeKey(AppInstallSessionKey value) {
        value.getClass();
        AppInstallSessionKey appInstallSessionKey = this.key_;
        if (appInstallSessionKey == null || appInstallSessionKey == AppInstallSessionKey.getDefaultInstance()) {
            this.key_ = value;
        } else {
            this.key_ = AppInstallSessionKey.newBuilder(this.key_).mergeFrom(value).buildPartial();
        }
    }

    private void clearKey() {
        this.key_ = null;
    }

    @Override
    public final String getArtifactId() {
        return this.artifactId_;
    }

    @Override
    public final ByteString getArtifactIdBytes() {
        return ByteString.copyFromUtf8(this.artifactId_);
    }

    private void setArtifactId(String value) {
        value.getClass();
        this.artifactId_ = value;
    }

    private void setArtifactIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.artifactId_ = value.toStringUtf8();
    }

    private void clearArtifactId() {
        this.artifactId_ = getDefaultInstance().getArtifactId();
    }

    @Override
    public final int getStageValue() {
        return this.stage_;
    }

    @Override
    public final AppInstallStage getStage() {
        AppInstallStage result = AppInstallStage.forNumber(this.stage_);
        return result == null ? AppInstallStage.UNRECOGNIZED : result;
    }

    private void setStageValue(int value) {
        this.stage_ = value;
    }

    private void setStage(AppInstallStage value) {
        this.stage_ = value.getNumber();
    }

    private void clearStage() {
        this.stage_ = 0;
    }

    @Override
    public final int getErrorCodeValue() {
        return this.errorCode_;
    }

    @Override
    public final AppInstallErrorCode getErrorCode() {
        AppInstallErrorCode result = AppInstallErrorCode.forNumber(this.errorCode_);
        return result == null ? AppInstallErrorCode.UNRECOGNIZED : result;
    }

    private void setErrorCodeValue(int value) {
        this.errorCode_ = value;
    }

    private void setErrorCode(AppInstallErrorCode value) {
        this.errorCode_ = value.getNumber();
    }

    private void clearErrorCode() {
        this.errorCode_ = 0;
    }

    @Override
    public final String getErrorMessage() {
        return this.errorMessage_;
    }

    @Override
    public final ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(this.errorMessage_);
    }

    private void setErrorMessage(String value) {
        value.getClass();
        this.errorMessage_ = value;
    }

    private void setErrorMessageBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.errorMessage_ = value.toStringUtf8();
    }

    private void clearErrorMessage() {
        this.errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    @Override
    public final boolean getRetryable() {
        return this.retryable_;
    }

    private void setRetryable(boolean value) {
        this.retryable_ = value;
    }

    private void clearRetryable() {
        this.retryable_ = false;
    }

    public static AppInstallError parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallError parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallError parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallError parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallError parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallError parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallError parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallError parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AppInstallError) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallError parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallError) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallError parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallError) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInstallError prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppInstallError, Builder> implements AppInstallErrorOrBuilder {
        @Override
        public final boolean hasKey() {
            return ((AppInstallError) this.instance).hasKey();
        }

        @Override
        public final AppInstallSessionKey getKey() {
            return ((AppInstallError) this.instance).getKey();
        }

        public final Builder setKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setKey(value);
            return this;
        }

        public final Builder setKey(AppInstallSessionKey.Builder builderForValue) {
            copyOnWrite();
            ((AppInstallError) this.instance).setKey(builderForValue.build());
            return this;
        }

        public final Builder mergeKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppInstallError) this.instance).mergeKey(value);
            return this;
        }

        public final Builder clearKey() {
            copyOnWrite();
            ((AppInstallError) this.instance).clearKey();
            return this;
        }

        @Override
        public final String getArtifactId() {
            return ((AppInstallError) this.instance).getArtifactId();
        }

        @Override
        public final ByteString getArtifactIdBytes() {
            return ((AppInstallError) this.instance).getArtifactIdBytes();
        }

        public final Builder setArtifactId(String value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setArtifactId(value);
            return this;
        }

        public final Builder setArtifactIdBytes(ByteString value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setArtifactIdBytes(value);
            return this;
        }

        public final Builder clearArtifactId() {
            copyOnWrite();
            ((AppInstallError) this.instance).clearArtifactId();
            return this;
        }

        @Override
        public final int getStageValue() {
            return ((AppInstallError) this.instance).getStageValue();
        }

        @Override
        public final AppInstallStage getStage() {
            return ((AppInstallError) this.instance).getStage();
        }

        public final Builder setStageValue(int value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setStageValue(value);
            return this;
        }

        public final Builder setStage(AppInstallStage value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setStage(value);
            return this;
        }

        public final Builder clearStage() {
            copyOnWrite();
            ((AppInstallError) this.instance).clearStage();
            return this;
        }

        @Override
        public final int getErrorCodeValue() {
            return ((AppInstallError) this.instance).getErrorCodeValue();
        }

        @Override
        public final AppInstallErrorCode getErrorCode() {
            return ((AppInstallError) this.instance).getErrorCode();
        }

        public final Builder setErrorCodeValue(int value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setErrorCodeValue(value);
            return this;
        }

        public final Builder setErrorCode(AppInstallErrorCode value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setErrorCode(value);
            return this;
        }

        public final Builder clearErrorCode() {
            copyOnWrite();
            ((AppInstallError) this.instance).clearErrorCode();
            return this;
        }

        @Override
        public final String getErrorMessage() {
            return ((AppInstallError) this.instance).getErrorMessage();
        }

        @Override
        public final ByteString getErrorMessageBytes() {
            return ((AppInstallError) this.instance).getErrorMessageBytes();
        }

        public final Builder setErrorMessage(String value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setErrorMessage(value);
            return this;
        }

        public final Builder setErrorMessageBytes(ByteString value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setErrorMessageBytes(value);
            return this;
        }

        public final Builder clearErrorMessage() {
            copyOnWrite();
            ((AppInstallError) this.instance).clearErrorMessage();
            return this;
        }

        @Override
        public final boolean getRetryable() {
            return ((AppInstallError) this.instance).getRetryable();
        }

        public final Builder setRetryable(boolean value) {
            copyOnWrite();
            ((AppInstallError) this.instance).setRetryable(value);
            return this;
        }

        public final Builder clearRetryable() {
            copyOnWrite();
            ((AppInstallError) this.instance).clearRetryable();
            return this;
        }

        private Builder() {
            super(AppInstallError.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInstallError();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"key_", "artifactId_", "stage_", "errorCode_", "errorMessage_", "retryable_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002Ȉ\u0003\f\u0004\f\u0005Ȉ\u0006\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInstallError> parser = PARSER;
                if (parser == null) {
                    synchronized (AppInstallError.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(AppInstallError.class, DEFAULT_INSTANCE);
    }

    public static AppInstallError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppInstallError> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

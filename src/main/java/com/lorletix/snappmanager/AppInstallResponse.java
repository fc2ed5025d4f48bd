package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInstallResponse extends GeneratedMessageLite<AppInstallResponse, AppInstallResponse.Builder>
        implements AppInstallResponseOrBuilder {
    private static final AppInstallResponse DEFAULT_INSTANCE;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<AppInstallResponse> PARSER;
    public static final int FILE_ACTION_FIELD_NUMBER = 2;
    public static final int FILE_UUID_FIELD_NUMBER = 3;
    public static final int ERROR_CODE_FIELD_NUMBER = 4;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 5;
    private AppInstallSessionKey key_;
    private int fileAction_;
    private com.google.protobuf.ByteString fileUuid_;
    private int errorCode_;
    private String errorMessage_;

    private AppInstallResponse() {
        fileUuid_ = ByteString.EMPTY;
        errorMessage_ = "";
    }

    public boolean hasKey() {
        return key_ != null;
    }

    public AppInstallSessionKey getKey() {
        return key_ == null ? AppInstallSessionKey.getDefaultInstance() : key_;
    }

    private void setKey(AppInstallSessionKey value) {
        value.getClass();
        key_ = value;
    }

    private void mergeKey(AppInstallSessionKey value) {
        value.getClass();
        if (key_ != null && key_ != AppInstallSessionKey.getDefaultInstance()) {
            key_ = AppInstallSessionKey.newBuilder(key_).mergeFrom(value).buildPartial();
        } else {
            key_ = value;
        }
    }

    private void clearKey() {
        key_ = null;
    }

    public int getFileActionValue() {
        return fileAction_;
    }

    public AppInstallFileAction getFileAction() {
        AppInstallFileAction result = AppInstallFileAction.forNumber(fileAction_);
        return result == null ? AppInstallFileAction.UNRECOGNIZED : result;
    }

    private void setFileActionValue(int value) {
        fileAction_ = value;
    }

    private void setFileAction(AppInstallFileAction value) {
        fileAction_ = value.getNumber();
    }

    private void clearFileAction() {
        fileAction_ = 0;
    }

    public com.google.protobuf.ByteString getFileUuid() {
        return fileUuid_;
    }

    private void setFileUuid(com.google.protobuf.ByteString value) {
        value.getClass();
        fileUuid_ = value;
    }

    private void clearFileUuid() {
        fileUuid_ = getDefaultInstance().getFileUuid();
    }

    public int getErrorCodeValue() {
        return errorCode_;
    }

    public AppInstallErrorCode getErrorCode() {
        AppInstallErrorCode result = AppInstallErrorCode.forNumber(errorCode_);
        return result == null ? AppInstallErrorCode.UNRECOGNIZED : result;
    }

    private void setErrorCodeValue(int value) {
        errorCode_ = value;
    }

    private void setErrorCode(AppInstallErrorCode value) {
        errorCode_ = value.getNumber();
    }

    private void clearErrorCode() {
        errorCode_ = 0;
    }

    public String getErrorMessage() {
        return errorMessage_;
    }

    public com.google.protobuf.ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(errorMessage_);
    }

    private void setErrorMessage(String value) {
        value.getClass();
        errorMessage_ = value;
    }

    private void clearErrorMessage() {
        errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    private void setErrorMessageBytes(com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        errorMessage_ = value.toStringUtf8();
    }

    public static AppInstallResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInstallResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppInstallResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallResponse parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallResponse parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<AppInstallResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInstallResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"key_", "fileAction_", "fileUuid_", "errorCode_", "errorMessage_"};
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\f\u0003\n\u0004\f\u0005Ȉ";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppInstallResponse> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (AppInstallResponse.class) {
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
        DEFAULT_INSTANCE = new AppInstallResponse();
        GeneratedMessageLite.registerDefaultInstance(AppInstallResponse.class, DEFAULT_INSTANCE);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<AppInstallResponse, Builder>
            implements AppInstallResponseOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public AppInstallSessionKey getKey() {
            return instance.getKey();
        }

        @Override
        public boolean hasKey() {
            return instance.hasKey();
        }

        public Builder setKey(AppInstallSessionKey value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setKey(AppInstallSessionKey.Builder builderForValue) {
            copyOnWrite();
            instance.setKey(builderForValue.build());
            return this;
        }

        public Builder mergeKey(AppInstallSessionKey value) {
            copyOnWrite();
            instance.mergeKey(value);
            return this;
        }

        public Builder clearKey() {
            copyOnWrite();
            instance.clearKey();
            return this;
        }

        @Override
        public int getFileActionValue() {
            return instance.getFileActionValue();
        }

        public Builder setFileActionValue(int value) {
            copyOnWrite();
            instance.setFileActionValue(value);
            return this;
        }

        @Override
        public AppInstallFileAction getFileAction() {
            return instance.getFileAction();
        }

        public Builder setFileAction(AppInstallFileAction value) {
            copyOnWrite();
            instance.setFileAction(value);
            return this;
        }

        public Builder clearFileAction() {
            copyOnWrite();
            instance.clearFileAction();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getFileUuid() {
            return instance.getFileUuid();
        }

        public Builder setFileUuid(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFileUuid(value);
            return this;
        }

        public Builder clearFileUuid() {
            copyOnWrite();
            instance.clearFileUuid();
            return this;
        }

        @Override
        public int getErrorCodeValue() {
            return instance.getErrorCodeValue();
        }

        public Builder setErrorCodeValue(int value) {
            copyOnWrite();
            instance.setErrorCodeValue(value);
            return this;
        }

        @Override
        public AppInstallErrorCode getErrorCode() {
            return instance.getErrorCode();
        }

        public Builder setErrorCode(AppInstallErrorCode value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        @Override
        public String getErrorMessage() {
            return instance.getErrorMessage();
        }

        @Override
        public com.google.protobuf.ByteString getErrorMessageBytes() {
            return instance.getErrorMessageBytes();
        }

        public Builder setErrorMessage(String value) {
            copyOnWrite();
            instance.setErrorMessage(value);
            return this;
        }

        public Builder clearErrorMessage() {
            copyOnWrite();
            instance.clearErrorMessage();
            return this;
        }

        public Builder setErrorMessageBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setErrorMessageBytes(value);
            return this;
        }
    }
}

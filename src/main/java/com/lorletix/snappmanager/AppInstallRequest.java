package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInstallRequest extends GeneratedMessageLite<AppInstallRequest, AppInstallRequest.Builder> implements AppInstallRequestOrBuilder {
    public static final int ARTIFACT_ID_FIELD_NUMBER = 2;
    public static final int ARTIFACT_TYPE_FIELD_NUMBER = 7;
    private static final AppInstallRequest DEFAULT_INSTANCE;
    public static final int FILE_UUID_FIELD_NUMBER = 4;
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<AppInstallRequest> PARSER = null;
    public static final int PAYLOAD_SIZE_FIELD_NUMBER = 5;
    public static final int TRIGGER_SOURCE_FIELD_NUMBER = 6;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int artifactType_;
    private AppInstallSessionKey key_;
    private long payloadSize_;
    private int triggerSource_;
    private String artifactId_ = "";
    private String version_ = "";
    private ByteString fileUuid_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<AppInstallRequest, Builder> implements AppInstallRequestOrBuilder {
        private Builder() {
            super(AppInstallRequest.DEFAULT_INSTANCE);
        }

        public final Builder clearArtifactId() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearArtifactId();
            return this;
        }

        public final Builder clearArtifactType() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearArtifactType();
            return this;
        }

        public final Builder clearFileUuid() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearFileUuid();
            return this;
        }

        public final Builder clearKey() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearKey();
            return this;
        }

        public final Builder clearPayloadSize() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearPayloadSize();
            return this;
        }

        public final Builder clearTriggerSource() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearTriggerSource();
            return this;
        }

        public final Builder clearVersion() {
            copyOnWrite();
            ((AppInstallRequest) this.instance).clearVersion();
            return this;
        }

        public final String getArtifactId() {
            return this.instance.getArtifactId();
        }

        public final ByteString getArtifactIdBytes() {
            return this.instance.getArtifactIdBytes();
        }

        public final AppInstallArtifactType getArtifactType() {
            return this.instance.getArtifactType();
        }

        public final int getArtifactTypeValue() {
            return this.instance.getArtifactTypeValue();
        }

        public final ByteString getFileUuid() {
            return this.instance.getFileUuid();
        }

        public final AppInstallSessionKey getKey() {
            return this.instance.getKey();
        }

        public final long getPayloadSize() {
            return this.instance.getPayloadSize();
        }

        public final AppInstallTriggerSource getTriggerSource() {
            return this.instance.getTriggerSource();
        }

        public final int getTriggerSourceValue() {
            return this.instance.getTriggerSourceValue();
        }

        public final String getVersion() {
            return this.instance.getVersion();
        }

        public final ByteString getVersionBytes() {
            return this.instance.getVersionBytes();
        }

        public final boolean hasKey() {
            return this.instance.hasKey();
        }

        public final Builder mergeKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).mergeKey(value);
            return this;
        }

        public final Builder setArtifactId(String value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setArtifactId(value);
            return this;
        }

        public final Builder setArtifactIdBytes(ByteString value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setArtifactIdBytes(value);
            return this;
        }

        public final Builder setArtifactType(AppInstallArtifactType value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setArtifactType(value);
            return this;
        }

        public final Builder setArtifactTypeValue(int value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setArtifactTypeValue(value);
            return this;
        }

        public final Builder setFileUuid(ByteString value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setFileUuid(value);
            return this;
        }

        public final Builder setKey(AppInstallSessionKey.Builder builderForValue) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setKey(builderForValue.build());
            return this;
        }

        public final Builder setKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setKey(value);
            return this;
        }

        public final Builder setPayloadSize(long value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setPayloadSize(value);
            return this;
        }

        public final Builder setTriggerSource(AppInstallTriggerSource value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setTriggerSource(value);
            return this;
        }

        public final Builder setTriggerSourceValue(int value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setTriggerSourceValue(value);
            return this;
        }

        public final Builder setVersion(String value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setVersion(value);
            return this;
        }

        public final Builder setVersionBytes(ByteString value) {
            copyOnWrite();
            ((AppInstallRequest) this.instance).setVersionBytes(value);
            return this;
        }
    }

    private AppInstallRequest() {
    }

    static {
        AppInstallRequest defaultInstance = new AppInstallRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppInstallRequest.class, defaultInstance);
    }

    public static AppInstallRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInstallRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppInstallRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<AppInstallRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final AppInstallSessionKey getKey() {
        return this.key_ == null ? AppInstallSessionKey.getDefaultInstance() : this.key_;
    }

    private void setKey(AppInstallSessionKey value) {
        value.getClass();
        this.key_ = value;
    }

    private void clearKey() {
        this.key_ = null;
    }

    private void mergeKey(AppInstallSessionKey value) {
        value.getClass();
        if (this.key_ == null || this.key_ == AppInstallSessionKey.getDefaultInstance()) {
            this.key_ = value;
            return;
        }
        this.key_ = AppInstallSessionKey.newBuilder(this.key_).mergeFrom(value).buildPartial();
    }

    public final boolean hasKey() {
        return this.key_ != null;
    }

    public final String getArtifactId() {
        return this.artifactId_;
    }

    public final ByteString getArtifactIdBytes() {
        return ByteString.copyFromUtf8(this.artifactId_);
    }

    private void setArtifactId(String value) {
        value.getClass();
        this.artifactId_ = value;
    }

    private void clearArtifactId() {
        this.artifactId_ = getDefaultInstance().getArtifactId();
    }

    private void setArtifactIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.artifactId_ = value.toStringUtf8();
    }

    public final String getVersion() {
        return this.version_;
    }

    public final ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }

    private void setVersion(String value) {
        value.getClass();
        this.version_ = value;
    }

    private void clearVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    private void setVersionBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.version_ = value.toStringUtf8();
    }

    public final ByteString getFileUuid() {
        return this.fileUuid_;
    }

    private void setFileUuid(ByteString value) {
        value.getClass();
        this.fileUuid_ = value;
    }

    private void clearFileUuid() {
        this.fileUuid_ = getDefaultInstance().getFileUuid();
    }

    public final long getPayloadSize() {
        return this.payloadSize_;
    }

    private void setPayloadSize(long value) {
        this.payloadSize_ = value;
    }

    private void clearPayloadSize() {
        this.payloadSize_ = 0;
    }

    public final int getTriggerSourceValue() {
        return this.triggerSource_;
    }

    public final AppInstallTriggerSource getTriggerSource() {
        AppInstallTriggerSource result = AppInstallTriggerSource.forNumber(this.triggerSource_);
        return result == null ? AppInstallTriggerSource.UNRECOGNIZED : result;
    }

    private void setTriggerSourceValue(int value) {
        this.triggerSource_ = value;
    }

    private void setTriggerSource(AppInstallTriggerSource value) {
        this.triggerSource_ = value.getNumber();
    }

    private void clearTriggerSource() {
        this.triggerSource_ = 0;
    }

    public final int getArtifactTypeValue() {
        return this.artifactType_;
    }

    public final AppInstallArtifactType getArtifactType() {
        AppInstallArtifactType result = AppInstallArtifactType.forNumber(this.artifactType_);
        return result == null ? AppInstallArtifactType.UNRECOGNIZED : result;
    }

    private void setArtifactTypeValue(int value) {
        this.artifactType_ = value;
    }

    private void setArtifactType(AppInstallArtifactType value) {
        this.artifactType_ = value.getNumber();
    }

    private void clearArtifactType() {
        this.artifactType_ = 0;
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInstallRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\t\u0002Ȉ\u0003Ȉ\u0004\n\u0005\u0003\u0006\f\u0007\f", new Object[]{"key_", "artifactId_", "version_", "fileUuid_", "payloadSize_", "triggerSource_", "artifactType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInstallRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (AppInstallRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<AppInstallRequest>(DEFAULT_INSTANCE);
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
}

package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInstallProgress extends GeneratedMessageLite<AppInstallProgress, AppInstallProgress.Builder> implements AppInstallProgressOrBuilder {
    public static final int ARTIFACT_ID_FIELD_NUMBER = 2;
    private static final AppInstallProgress DEFAULT_INSTANCE = new AppInstallProgress();
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser<AppInstallProgress> PARSER = null;
    public static final int PROGRESS_PERCENTAGE_FIELD_NUMBER = 4;
    public static final int STAGE_FIELD_NUMBER = 3;
    private String artifactId_ = "";
    private AppInstallSessionKey key_;
    private double progressPercentage_;
    private int stage_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AppInstallProgress.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppInstallProgress, Builder> implements AppInstallProgressOrBuilder {
        private Builder() {
            super(AppInstallProgress.DEFAULT_INSTANCE);
        }

        public final Builder setKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setKey(value);
            return this;
        }

        public final Builder setKey(AppInstallSessionKey.Builder builderForValue) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setKey(builderForValue.build());
            return this;
        }

        public final Builder mergeKey(AppInstallSessionKey value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).mergeKey(value);
            return this;
        }

        public final Builder clearKey() {
            copyOnWrite();
            ((AppInstallProgress) this.instance).clearKey();
            return this;
        }

        public final boolean hasKey() {
            return ((AppInstallProgress) this.instance).hasKey();
        }

        public final AppInstallSessionKey getKey() {
            return ((AppInstallProgress) this.instance).getKey();
        }

        public final Builder setArtifactId(String value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setArtifactId(value);
            return this;
        }

        public final Builder setArtifactIdBytes(ByteString value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setArtifactIdBytes(value);
            return this;
        }

        public final Builder clearArtifactId() {
            copyOnWrite();
            ((AppInstallProgress) this.instance).clearArtifactId();
            return this;
        }

        public final String getArtifactId() {
            return ((AppInstallProgress) this.instance).getArtifactId();
        }

        public final ByteString getArtifactIdBytes() {
            return ((AppInstallProgress) this.instance).getArtifactIdBytes();
        }

        public final int getStageValue() {
            return ((AppInstallProgress) this.instance).getStageValue();
        }

        public final Builder setStageValue(int value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setStageValue(value);
            return this;
        }

        public final Builder setStage(AppInstallStage value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setStage(value);
            return this;
        }

        public final Builder clearStage() {
            copyOnWrite();
            ((AppInstallProgress) this.instance).clearStage();
            return this;
        }

        public final AppInstallStage getStage() {
            return ((AppInstallProgress) this.instance).getStage();
        }

        public final Builder setProgressPercentage(double value) {
            copyOnWrite();
            ((AppInstallProgress) this.instance).setProgressPercentage(value);
            return this;
        }

        public final Builder clearProgressPercentage() {
            copyOnWrite();
            ((AppInstallProgress) this.instance).clearProgressPercentage();
            return this;
        }

        public final double getProgressPercentage() {
            return ((AppInstallProgress) this.instance).getProgressPercentage();
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInstallProgress();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002Ȉ\u0003\f\u0004\u0000", new Object[]{"key_", "artifactId_", "stage_", "progressPercentage_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInstallProgress> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (AppInstallProgress.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private AppInstallProgress() {
    }

    public final boolean hasKey() {
        return this.key_ != null;
    }

    public final AppInstallSessionKey getKey() {
        return this.key_ == null ? AppInstallSessionKey.getDefaultInstance() : this.key_;
    }

    private void setKey(AppInstallSessionKey value) {
        value.getClass();
        this.key_ = value;
    }

    // Merges into the current key if one is set, otherwise replaces it.
    private void mergeKey(AppInstallSessionKey value) {
        value.getClass();
        if (this.key_ != null && this.key_ != AppInstallSessionKey.getDefaultInstance()) {
            this.key_ = AppInstallSessionKey.newBuilder(this.key_).mergeFrom(value).buildPartial();
            return;
        }
        this.key_ = value;
    }

    private void clearKey() {
        this.key_ = null;
    }

    private void clearArtifactId() {
        this.artifactId_ = getDefaultInstance().getArtifactId();
    }

    private void setArtifactId(String value) {
        value.getClass();
        this.artifactId_ = value;
    }

    private void setArtifactIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.artifactId_ = value.toStringUtf8();
    }

    public final String getArtifactId() {
        return this.artifactId_;
    }

    public final ByteString getArtifactIdBytes() {
        return ByteString.copyFromUtf8(this.artifactId_);
    }

    public final int getStageValue() {
        return this.stage_;
    }

    private void setStageValue(int value) {
        this.stage_ = value;
    }

    public final AppInstallStage getStage() {
        AppInstallStage result = AppInstallStage.forNumber(this.stage_);
        return result == null ? AppInstallStage.UNRECOGNIZED : result;
    }

    private void setStage(AppInstallStage value) {
        this.stage_ = value.getNumber();
    }

    private void clearStage() {
        this.stage_ = 0;
    }

    public final double getProgressPercentage() {
        return this.progressPercentage_;
    }

    private void setProgressPercentage(double value) {
        this.progressPercentage_ = value;
    }

    private void clearProgressPercentage() {
        this.progressPercentage_ = 0.0d;
    }

    public static AppInstallProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInstallProgress prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppInstallProgress parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallProgress parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallProgress parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallProgress parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallProgress parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppInstallProgress parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppInstallProgress parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallProgress parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallProgress parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AppInstallProgress) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallProgress parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallProgress) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AppInstallProgress parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppInstallProgress parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AppInstallProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<AppInstallProgress> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

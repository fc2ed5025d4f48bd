package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigureVideoStreamRequest extends GeneratedMessageLite<ConfigureVideoStreamRequest, ConfigureVideoStreamRequest.Builder> implements ViewerStatEventOrBuilder {
    public static final int CONFIG_FIELD_NUMBER = 2;
    private static final ConfigureVideoStreamRequest DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 3;
    public static final int NONCE_FIELD_NUMBER = 1;
    private static volatile Parser<ConfigureVideoStreamRequest> PARSER;
    private VideoConfig config_;
    private boolean enabled_;
    private int nonce_;

    private ConfigureVideoStreamRequest() {
    }

    private void clearNonce() {
        this.nonce_ = 0;
    }

    public final int getNonce() {
        return this.nonce_;
    }

    private void setNonce(int value) {
        this.nonce_ = value;
    }

    public final VideoConfig getConfig() {
        VideoConfig videoConfig = this.config_;
        return videoConfig == null ? VideoConfig.getDefaultInstance() : videoConfig;
    }

    private void setConfig(VideoConfig value) {
        value.getClass();
        this.config_ = value;
    }

    private void mergeConfig(VideoConfig value) {
        value.getClass();
        VideoConfig videoConfig = this.config_;
        if (videoConfig == null || videoConfig == VideoConfig.getDefaultInstance()) {
            this.config_ = value;
        } else {
            this.config_ = VideoConfig.newBuilder(this.config_).mergeFrom(value).buildPartial();
        }
    }

    private void clearConfig() {
        this.config_ = null;
    }

    public final boolean getEnabled() {
        return this.enabled_;
    }

    private void setEnabled(boolean value) {
        this.enabled_ = value;
    }

    private void clearEnabled() {
        this.enabled_ = false;
    }

    public final boolean hasConfig() {
        return this.config_ != null;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static ConfigureVideoStreamRequest parseFrom(ByteBuffer data) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ConfigureVideoStreamRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigureVideoStreamRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigureVideoStreamRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigureVideoStreamRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigureVideoStreamRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigureVideoStreamRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigureVideoStreamRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigureVideoStreamRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigureVideoStreamRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigureVideoStreamRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigureVideoStreamRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigureVideoStreamRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConfigureVideoStreamRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConfigureVideoStreamRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigureVideoStreamRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"nonce_", "config_", "enabled_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\t\u0003\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigureVideoStreamRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigureVideoStreamRequest.class) {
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
        ConfigureVideoStreamRequest defaultInstance = new ConfigureVideoStreamRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigureVideoStreamRequest.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigureVideoStreamRequest, ConfigureVideoStreamRequest.Builder> implements ViewerStatEventOrBuilder {
        private Builder() {
            super(ConfigureVideoStreamRequest.DEFAULT_INSTANCE);
        }

        public final int getNonce() {
            return this.instance.getNonce();
        }

        public final Builder setNonce(int value) {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).setNonce(value);
            return this;
        }

        public final Builder clearNonce() {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).clearNonce();
            return this;
        }

        public final boolean hasConfig() {
            return this.instance.hasConfig();
        }

        public final VideoConfig getConfig() {
            return this.instance.getConfig();
        }

        public final Builder setConfig(VideoConfig value) {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).setConfig(value);
            return this;
        }

        public final Builder setConfig(VideoConfig.Builder builderForValue) {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).setConfig(builderForValue.build());
            return this;
        }

        public final Builder mergeConfig(VideoConfig value) {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).mergeConfig(value);
            return this;
        }

        public final Builder clearConfig() {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).clearConfig();
            return this;
        }

        public final boolean getEnabled() {
            return this.instance.getEnabled();
        }

        public final Builder setEnabled(boolean value) {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).setEnabled(value);
            return this;
        }

        public final Builder clearEnabled() {
            copyOnWrite();
            ((ConfigureVideoStreamRequest) this.instance).clearEnabled();
            return this;
        }
    }
}

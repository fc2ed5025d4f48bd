package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigureAudioStreamRequest extends GeneratedMessageLite<ConfigureAudioStreamRequest, ConfigureAudioStreamRequest.Builder> implements ViewerStatEventOrBuilder {
    public static final int CONFIG_FIELD_NUMBER = 2;
    private static final ConfigureAudioStreamRequest DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 3;
    public static final int NONCE_FIELD_NUMBER = 1;
    private static volatile Parser<ConfigureAudioStreamRequest> PARSER;
    private AudioConfig config_;
    private boolean enabled_;
    private int nonce_;

    private ConfigureAudioStreamRequest() {
    }

    private void clearConfig() {
        this.config_ = null;
    }

    private void clearEnabled() {
        this.enabled_ = false;
    }

    private void clearNonce() {
        this.nonce_ = 0;
    }

    public static ConfigureAudioStreamRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeConfig(AudioConfig audioConfig) {
        audioConfig.getClass();
        AudioConfig audioConfig2 = this.config_;
        if (audioConfig2 == null || audioConfig2 == AudioConfig.getDefaultInstance()) {
            this.config_ = audioConfig;
        } else {
            this.config_ = AudioConfig.newBuilder(this.config_).mergeFrom(audioConfig).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigureAudioStreamRequest configureAudioStreamRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(configureAudioStreamRequest);
    }

    public static ConfigureAudioStreamRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigureAudioStreamRequest parseFrom(ByteBuffer byteBuffer) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        } catch (Throwable thrown) {
            // Rethrows the parse failure without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public static Parser<ConfigureAudioStreamRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConfig(AudioConfig audioConfig) {
        audioConfig.getClass();
        this.config_ = audioConfig;
    }

    private void setEnabled(boolean enabled) {
        this.enabled_ = enabled;
    }

    private void setNonce(int nonce) {
        this.nonce_ = nonce;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigureAudioStreamRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\t\u0003\u0007", new Object[]{"nonce_", "config_", "enabled_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigureAudioStreamRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigureAudioStreamRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public final AudioConfig getConfig() {
        AudioConfig audioConfig = this.config_;
        return audioConfig == null ? AudioConfig.getDefaultInstance() : audioConfig;
    }

    public final boolean getEnabled() {
        return this.enabled_;
    }

    public final int getNonce() {
        return this.nonce_;
    }

    public final boolean hasConfig() {
        return this.config_ != null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigureAudioStreamRequest, Builder> implements ViewerStatEventOrBuilder {

        public final Builder clearConfig() {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).clearConfig();
            return this;
        }

        public final Builder clearEnabled() {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).clearEnabled();
            return this;
        }

        public final Builder clearNonce() {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).clearNonce();
            return this;
        }

        public final AudioConfig getConfig() {
            return this.instance.getConfig();
        }

        public final boolean getEnabled() {
            return this.instance.getEnabled();
        }

        public final int getNonce() {
            return this.instance.getNonce();
        }

        public final boolean hasConfig() {
            return this.instance.hasConfig();
        }

        public final Builder mergeConfig(AudioConfig audioConfig) {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).mergeConfig(audioConfig);
            return this;
        }

        public final Builder setConfig(AudioConfig.Builder builder) {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).setConfig(builder.build());
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).setEnabled(enabled);
            return this;
        }

        public final Builder setNonce(int nonce) {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).setNonce(nonce);
            return this;
        }

        public final Builder setConfig(AudioConfig audioConfig) {
            copyOnWrite();
            ((ConfigureAudioStreamRequest) this.instance).setConfig(audioConfig);
            return this;
        }

        private Builder() {
            super(ConfigureAudioStreamRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        ConfigureAudioStreamRequest configureAudioStreamRequest = new ConfigureAudioStreamRequest();
        DEFAULT_INSTANCE = configureAudioStreamRequest;
        GeneratedMessageLite.registerDefaultInstance(ConfigureAudioStreamRequest.class, configureAudioStreamRequest);
    }

    public static ConfigureAudioStreamRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigureAudioStreamRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConfigureAudioStreamRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ConfigureAudioStreamRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConfigureAudioStreamRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ConfigureAudioStreamRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigureAudioStreamRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigureAudioStreamRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ConfigureAudioStreamRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConfigureAudioStreamRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }
}

package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigureAudioStreamResponse extends GeneratedMessageLite<ConfigureAudioStreamResponse, ConfigureAudioStreamResponse.Builder> implements ViewerStatEventOrBuilder {
    public static final int ERROR_FIELD_NUMBER = 2;
    public static final int NONCE_FIELD_NUMBER = 1;
    private static final ConfigureAudioStreamResponse DEFAULT_INSTANCE;
    private static volatile Parser<ConfigureAudioStreamResponse> PARSER;
    private Error error_;
    private int nonce_;

    private ConfigureAudioStreamResponse() {
    }

    private void clearError() {
        this.error_ = null;
    }

    private void clearNonce() {
        this.nonce_ = 0;
    }

    public static ConfigureAudioStreamResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeError(Error error) {
        error.getClass();
        Error error2 = this.error_;
        if (error2 == null || error2 == Error.getDefaultInstance()) {
            this.error_ = error;
        } else {
            this.error_ = Error.newBuilder(this.error_).mergeFrom(error).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigureAudioStreamResponse configureAudioStreamResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(configureAudioStreamResponse);
    }

    public static ConfigureAudioStreamResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigureAudioStreamResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigureAudioStreamResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConfigureAudioStreamResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ConfigureAudioStreamResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConfigureAudioStreamResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ConfigureAudioStreamResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigureAudioStreamResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigureAudioStreamResponse parseFrom(ByteBuffer byteBuffer) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static ConfigureAudioStreamResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ConfigureAudioStreamResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ConfigureAudioStreamResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<ConfigureAudioStreamResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setError(Error error) {
        error.getClass();
        this.error_ = error;
    }

    private void setNonce(int i) {
        this.nonce_ = i;
    }

    public final Error getError() {
        Error error = this.error_;
        return error == null ? Error.getDefaultInstance() : error;
    }

    public final int getNonce() {
        return this.nonce_;
    }

    public final boolean hasError() {
        return this.error_ != null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigureAudioStreamResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\t", new Object[]{"nonce_", "error_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigureAudioStreamResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigureAudioStreamResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigureAudioStreamResponse, Builder> implements ViewerStatEventOrBuilder {
        private Builder() {
            super(ConfigureAudioStreamResponse.DEFAULT_INSTANCE);
        }

        public final Builder clearError() {
            copyOnWrite();
            ((ConfigureAudioStreamResponse) this.instance).clearError();
            return this;
        }

        public final Builder clearNonce() {
            copyOnWrite();
            ((ConfigureAudioStreamResponse) this.instance).clearNonce();
            return this;
        }

        public final Error getError() {
            return this.instance.getError();
        }

        public final int getNonce() {
            return this.instance.getNonce();
        }

        public final boolean hasError() {
            return this.instance.hasError();
        }

        public final Builder mergeError(Error error) {
            copyOnWrite();
            ((ConfigureAudioStreamResponse) this.instance).mergeError(error);
            return this;
        }

        public final Builder setError(Error.Builder builder) {
            copyOnWrite();
            ((ConfigureAudioStreamResponse) this.instance).setError(builder.build());
            return this;
        }

        public final Builder setError(Error error) {
            copyOnWrite();
            ((ConfigureAudioStreamResponse) this.instance).setError(error);
            return this;
        }

        public final Builder setNonce(int i) {
            copyOnWrite();
            ((ConfigureAudioStreamResponse) this.instance).setNonce(i);
            return this;
        }
    }

    static {
        ConfigureAudioStreamResponse configureAudioStreamResponse = new ConfigureAudioStreamResponse();
        DEFAULT_INSTANCE = configureAudioStreamResponse;
        GeneratedMessageLite.registerDefaultInstance(ConfigureAudioStreamResponse.class, configureAudioStreamResponse);
    }
}

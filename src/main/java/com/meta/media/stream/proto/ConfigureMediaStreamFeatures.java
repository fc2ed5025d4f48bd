package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigureMediaStreamFeatures extends GeneratedMessageLite<ConfigureMediaStreamFeatures, ConfigureMediaStreamFeatures.Builder> implements ViewerStatEventOrBuilder {
    public static final int ENGAGEMENT_STATUS_UPDATE_ENABLED_FIELD_NUMBER = 1;
    private static final ConfigureMediaStreamFeatures DEFAULT_INSTANCE;
    private static volatile Parser<ConfigureMediaStreamFeatures> PARSER;
    private boolean engagementStatusUpdateEnabled_;

    private ConfigureMediaStreamFeatures() {
    }

    private void clearEngagementStatusUpdateEnabled() {
        this.engagementStatusUpdateEnabled_ = false;
    }

    public static ConfigureMediaStreamFeatures getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigureMediaStreamFeatures configureMediaStreamFeatures) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(configureMediaStreamFeatures);
    }

    public static ConfigureMediaStreamFeatures parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigureMediaStreamFeatures parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigureMediaStreamFeatures parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConfigureMediaStreamFeatures parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ConfigureMediaStreamFeatures parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConfigureMediaStreamFeatures parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ConfigureMediaStreamFeatures parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigureMediaStreamFeatures parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ConfigureMediaStreamFeatures parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConfigureMediaStreamFeatures parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ConfigureMediaStreamFeatures parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ConfigureMediaStreamFeatures parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<ConfigureMediaStreamFeatures> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEngagementStatusUpdateEnabled(boolean z) {
        this.engagementStatusUpdateEnabled_ = z;
    }

    public final boolean getEngagementStatusUpdateEnabled() {
        return this.engagementStatusUpdateEnabled_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigureMediaStreamFeatures();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"engagementStatusUpdateEnabled_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigureMediaStreamFeatures> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigureMediaStreamFeatures.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigureMediaStreamFeatures, Builder> implements ViewerStatEventOrBuilder {
        private Builder() {
            super(ConfigureMediaStreamFeatures.DEFAULT_INSTANCE);
        }

        public final Builder clearEngagementStatusUpdateEnabled() {
            copyOnWrite();
            ((ConfigureMediaStreamFeatures) this.instance).clearEngagementStatusUpdateEnabled();
            return this;
        }

        public final boolean getEngagementStatusUpdateEnabled() {
            return this.instance.getEngagementStatusUpdateEnabled();
        }

        public final Builder setEngagementStatusUpdateEnabled(boolean z) {
            copyOnWrite();
            ((ConfigureMediaStreamFeatures) this.instance).setEngagementStatusUpdateEnabled(z);
            return this;
        }
    }

    static {
        ConfigureMediaStreamFeatures configureMediaStreamFeatures = new ConfigureMediaStreamFeatures();
        DEFAULT_INSTANCE = configureMediaStreamFeatures;
        GeneratedMessageLite.registerDefaultInstance(ConfigureMediaStreamFeatures.class, configureMediaStreamFeatures);
    }
}

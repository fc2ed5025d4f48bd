package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RtpExtensionConfig extends GeneratedMessageLite<RtpExtensionConfig, RtpExtensionConfig.Builder> implements RtpExtensionConfigOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private static final RtpExtensionConfig DEFAULT_INSTANCE;
    private static volatile Parser<RtpExtensionConfig> PARSER;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int id_;
    private int type_;

    public static final class Builder extends GeneratedMessageLite.Builder<RtpExtensionConfig, Builder> implements RtpExtensionConfigOrBuilder {
        public final int getId() {
            return ((RtpExtensionConfig) this.instance).getId();
        }

        public final RtpExtension getType() {
            return ((RtpExtensionConfig) this.instance).getType();
        }

        public final int getTypeValue() {
            return ((RtpExtensionConfig) this.instance).getTypeValue();
        }

        public final Builder setId(int i) {
            copyOnWrite();
            ((RtpExtensionConfig) this.instance).setId(i);
            return this;
        }

        public final Builder clearId() {
            copyOnWrite();
            ((RtpExtensionConfig) this.instance).clearId();
            return this;
        }

        public final Builder setTypeValue(int i) {
            copyOnWrite();
            ((RtpExtensionConfig) this.instance).setTypeValue(i);
            return this;
        }

        public final Builder setType(RtpExtension rtpExtension) {
            copyOnWrite();
            ((RtpExtensionConfig) this.instance).setType(rtpExtension);
            return this;
        }

        public final Builder clearType() {
            copyOnWrite();
            ((RtpExtensionConfig) this.instance).clearType();
            return this;
        }

        private Builder() {
            super(RtpExtensionConfig.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtpExtensionConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout consumed by the protobuf-lite runtime
                Object[] objects = new Object[]{"id_", "type_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\f", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RtpExtensionConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (RtpExtensionConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RtpExtensionConfig>(DEFAULT_INSTANCE);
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
        RtpExtensionConfig rtpExtensionConfig = new RtpExtensionConfig();
        DEFAULT_INSTANCE = rtpExtensionConfig;
        GeneratedMessageLite.registerDefaultInstance(RtpExtensionConfig.class, rtpExtensionConfig);
    }

    public static RtpExtensionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RtpExtensionConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final int getId() {
        return this.id_;
    }

    private void setId(int i) {
        this.id_ = i;
    }

    private void clearId() {
        this.id_ = 0;
    }

    public final int getTypeValue() {
        return this.type_;
    }

    public final RtpExtension getType() {
        RtpExtension forNumber = RtpExtension.forNumber(this.type_);
        return forNumber == null ? RtpExtension.UNRECOGNIZED : forNumber;
    }

    private void setTypeValue(int i) {
        this.type_ = i;
    }

    private void setType(RtpExtension rtpExtension) {
        if (rtpExtension != null) {
            this.type_ = rtpExtension.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static RtpExtensionConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RtpExtensionConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RtpExtensionConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RtpExtensionConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static RtpExtensionConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static RtpExtensionConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static RtpExtensionConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RtpExtensionConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RtpExtensionConfig parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RtpExtensionConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RtpExtensionConfig parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RtpExtensionConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpExtensionConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RtpExtensionConfig rtpExtensionConfig) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(rtpExtensionConfig);
    }
}

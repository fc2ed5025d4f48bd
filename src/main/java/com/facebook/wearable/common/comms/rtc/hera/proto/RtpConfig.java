package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RtpConfig extends GeneratedMessageLite<RtpConfig, RtpConfig.Builder> implements RtpConfigOrBuilder {
    public static final int EXTENSIONS_FIELD_NUMBER = 1;
    private static final RtpConfig DEFAULT_INSTANCE;
    private static final Internal.ListAdapter.Converter<Integer, RtpExtension> extensions_converter_;
    private static volatile Parser<RtpConfig> PARSER;
    private int extensionsMemoizedSerializedSize;
    private Internal.IntList extensions_;

    public static final class Builder extends GeneratedMessageLite.Builder<RtpConfig, Builder> implements RtpConfigOrBuilder {
        public final RtpExtension getExtensions(int i) {
            return ((RtpConfig) this.instance).getExtensions(i);
        }

        public final int getExtensionsCount() {
            return ((RtpConfig) this.instance).getExtensionsCount();
        }

        public final List<RtpExtension> getExtensionsList() {
            return ((RtpConfig) this.instance).getExtensionsList();
        }

        public final int getExtensionsValue(int i) {
            return ((RtpConfig) this.instance).getExtensionsValue(i);
        }

        public final List<Integer> getExtensionsValueList() {
            return Collections.unmodifiableList(((RtpConfig) this.instance).getExtensionsValueList());
        }

        public final Builder addExtensionsValue(int i) {
            copyOnWrite();
            ((RtpConfig) this.instance).addExtensionsValue(i);
            return this;
        }

        public final Builder addAllExtensionsValue(Iterable<Integer> iterable) {
            copyOnWrite();
            ((RtpConfig) this.instance).addAllExtensionsValue(iterable);
            return this;
        }

        public final Builder addExtensions(RtpExtension rtpExtension) {
            copyOnWrite();
            ((RtpConfig) this.instance).addExtensions(rtpExtension);
            return this;
        }

        public final Builder addAllExtensions(Iterable<? extends RtpExtension> iterable) {
            copyOnWrite();
            ((RtpConfig) this.instance).addAllExtensions(iterable);
            return this;
        }

        public final Builder clearExtensions() {
            copyOnWrite();
            ((RtpConfig) this.instance).clearExtensions();
            return this;
        }

        public final Builder setExtensionsValue(int i, int i2) {
            copyOnWrite();
            ((RtpConfig) this.instance).setExtensionsValue(i, i2);
            return this;
        }

        public final Builder setExtensions(int i, RtpExtension rtpExtension) {
            copyOnWrite();
            ((RtpConfig) this.instance).setExtensions(i, rtpExtension);
            return this;
        }

        private Builder() {
            super(RtpConfig.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RtpConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout consumed by the protobuf-lite runtime
                Object[] objects = new Object[]{"extensions_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001,", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RtpConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (RtpConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RtpConfig>(DEFAULT_INSTANCE);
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
        RtpConfig rtpConfig = new RtpConfig();
        DEFAULT_INSTANCE = rtpConfig;
        GeneratedMessageLite.registerDefaultInstance(RtpConfig.class, rtpConfig);
        extensions_converter_ = new Internal.ListAdapter.Converter<Integer, RtpExtension>() {
            public RtpExtension convert(Integer num) {
                RtpExtension forNumber = RtpExtension.forNumber(num.intValue());
                return forNumber == null ? RtpExtension.UNRECOGNIZED : forNumber;
            }
        };
    }

    public static RtpConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RtpConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private RtpConfig() {
        this.extensions_ = GeneratedMessageLite.emptyIntList();
    }

    public final RtpExtension getExtensions(int i) {
        RtpExtension forNumber = RtpExtension.forNumber(this.extensions_.getInt(i));
        return forNumber == null ? RtpExtension.UNRECOGNIZED : forNumber;
    }

    public final int getExtensionsCount() {
        return this.extensions_.size();
    }

    public final List<RtpExtension> getExtensionsList() {
        return new Internal.ListAdapter<Integer, RtpExtension>(this.extensions_, extensions_converter_);
    }

    public final int getExtensionsValue(int i) {
        return this.extensions_.getInt(i);
    }

    public final List<Integer> getExtensionsValueList() {
        return this.extensions_;
    }

    private void ensureExtensionsIsMutable() {
        if (!this.extensions_.isModifiable()) {
            this.extensions_ = GeneratedMessageLite.mutableCopy(this.extensions_);
        }
    }

    private void setExtensionsValue(int i, int i2) {
        ensureExtensionsIsMutable();
        this.extensions_.setInt(i, i2);
    }

    private void setExtensions(int i, RtpExtension rtpExtension) {
        if (rtpExtension != null) {
            ensureExtensionsIsMutable();
            this.extensions_.setInt(i, rtpExtension.getNumber());
            return;
        }
        throw new NullPointerException();
    }

    private void addExtensionsValue(int i) {
        ensureExtensionsIsMutable();
        this.extensions_.addInt(i);
    }

    private void addAllExtensionsValue(Iterable<Integer> iterable) {
        ensureExtensionsIsMutable();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            this.extensions_.addInt(((Integer) it.next()).intValue());
        }
    }

    private void addExtensions(RtpExtension rtpExtension) {
        if (rtpExtension != null) {
            ensureExtensionsIsMutable();
            this.extensions_.addInt(rtpExtension.getNumber());
            return;
        }
        throw new NullPointerException();
    }

    private void addAllExtensions(Iterable<? extends RtpExtension> iterable) {
        ensureExtensionsIsMutable();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            this.extensions_.addInt(((RtpExtension) it.next()).getNumber());
        }
    }

    private void clearExtensions() {
        this.extensions_ = GeneratedMessageLite.emptyIntList();
    }

    public static RtpConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RtpConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RtpConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RtpConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static RtpConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static RtpConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static RtpConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RtpConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RtpConfig parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RtpConfig) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RtpConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpConfig) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RtpConfig parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RtpConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RtpConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RtpConfig rtpConfig) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(rtpConfig);
    }
}

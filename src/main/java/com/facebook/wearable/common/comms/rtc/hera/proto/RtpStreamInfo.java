package com.facebook.wearable.common.comms.rtc.hera.proto;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.List;

public final class RtpStreamInfo extends GeneratedMessageLite<RtpStreamInfo, RtpStreamInfo.Builder> implements RtpStreamInfoOrBuilder {
    private static final RtpStreamInfo DEFAULT_INSTANCE;
    public static final int CLOCKRATE_HZ_FIELD_NUMBER = 2;
    public static final int EXTENSIONS_FIELD_NUMBER = 4;
    public static final int MIME_FIELD_NUMBER = 1;
    private static volatile Parser<RtpStreamInfo> PARSER = null;
    public static final int RECEIVER_REPORT_INTERVAL_MS_FIELD_NUMBER = 3;
    private int bitField0_;
    private int clockrateHz_;
    private Internal.ProtobufList<RtpExtensionConfig> extensions_ = GeneratedMessageLite.emptyProtobufList();
    private String mime_ = "";
    private int receiverReportIntervalMs_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RtpStreamInfo, Builder> implements RtpStreamInfoOrBuilder {
        private Builder() {
            super(RtpStreamInfo.DEFAULT_INSTANCE);
        }

        public String getMime() {
            return ((RtpStreamInfo) this.instance).getMime();
        }

        public ByteString getMimeBytes() {
            return ((RtpStreamInfo) this.instance).getMimeBytes();
        }

        public Builder setMime(String value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).setMime(value);
            return this;
        }

        public Builder setMimeBytes(ByteString value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).setMimeBytes(value);
            return this;
        }

        public Builder clearMime() {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).clearMime();
            return this;
        }

        public int getClockrateHz() {
            return ((RtpStreamInfo) this.instance).getClockrateHz();
        }

        public Builder setClockrateHz(int value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).setClockrateHz(value);
            return this;
        }

        public Builder clearClockrateHz() {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).clearClockrateHz();
            return this;
        }

        public boolean hasReceiverReportIntervalMs() {
            return ((RtpStreamInfo) this.instance).hasReceiverReportIntervalMs();
        }

        public int getReceiverReportIntervalMs() {
            return ((RtpStreamInfo) this.instance).getReceiverReportIntervalMs();
        }

        public Builder setReceiverReportIntervalMs(int value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).setReceiverReportIntervalMs(value);
            return this;
        }

        public Builder clearReceiverReportIntervalMs() {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).clearReceiverReportIntervalMs();
            return this;
        }

        public List<RtpExtensionConfig> getExtensionsList() {
            return Collections.unmodifiableList(((RtpStreamInfo) this.instance).getExtensionsList());
        }

        public int getExtensionsCount() {
            return ((RtpStreamInfo) this.instance).getExtensionsCount();
        }

        public RtpExtensionConfig getExtensions(int index) {
            return ((RtpStreamInfo) this.instance).getExtensions(index);
        }

        public Builder setExtensions(int index, RtpExtensionConfig value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).setExtensions(index, value);
            return this;
        }

        public Builder setExtensions(int index, RtpExtensionConfig.Builder builderForValue) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).setExtensions(index, builderForValue.build());
            return this;
        }

        public Builder addExtensions(RtpExtensionConfig value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).addExtensions(value);
            return this;
        }

        public Builder addExtensions(int index, RtpExtensionConfig value) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).addExtensions(index, value);
            return this;
        }

        public Builder addExtensions(RtpExtensionConfig.Builder builderForValue) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).addExtensions(builderForValue.build());
            return this;
        }

        public Builder addExtensions(int index, RtpExtensionConfig.Builder builderForValue) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).addExtensions(index, builderForValue.build());
            return this;
        }

        public Builder addAllExtensions(Iterable<? extends RtpExtensionConfig> values) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).addAllExtensions(values);
            return this;
        }

        public Builder clearExtensions() {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).clearExtensions();
            return this;
        }

        public Builder removeExtensions(int index) {
            copyOnWrite();
            ((RtpStreamInfo) this.instance).removeExtensions(index);
            return this;
        }
    }

    private RtpStreamInfo() {
    }

    public String getMime() {
        return this.mime_;
    }

    public ByteString getMimeBytes() {
        return ByteString.copyFromUtf8(this.mime_);
    }

    private void setMime(String value) {
        value.getClass();
        this.mime_ = value;
    }

    private void setMimeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mime_ = value.toStringUtf8();
    }

    private void clearMime() {
        this.mime_ = getDefaultInstance().getMime();
    }

    public int getClockrateHz() {
        return this.clockrateHz_;
    }

    private void setClockrateHz(int value) {
        this.clockrateHz_ = value;
    }

    private void clearClockrateHz() {
        this.clockrateHz_ = 0;
    }

    public boolean hasReceiverReportIntervalMs() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getReceiverReportIntervalMs() {
        return this.receiverReportIntervalMs_;
    }

    private void setReceiverReportIntervalMs(int value) {
        this.bitField0_ |= 1;
        this.receiverReportIntervalMs_ = value;
    }

    private void clearReceiverReportIntervalMs() {
        this.bitField0_ &= -2;
        this.receiverReportIntervalMs_ = 0;
    }

    public List<RtpExtensionConfig> getExtensionsList() {
        return this.extensions_;
    }

    public List<? extends RtpExtensionConfigOrBuilder> getExtensionsOrBuilderList() {
        return this.extensions_;
    }

    public int getExtensionsCount() {
        return this.extensions_.size();
    }

    public RtpExtensionConfig getExtensions(int index) {
        return this.extensions_.get(index);
    }

    public RtpExtensionConfigOrBuilder getExtensionsOrBuilder(int index) {
        return this.extensions_.get(index);
    }

    private void ensureExtensionsIsMutable() {
        Internal.ProtobufList<RtpExtensionConfig> tmp = this.extensions_;
        if (!tmp.isModifiable()) {
            this.extensions_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setExtensions(int index, RtpExtensionConfig value) {
        value.getClass();
        ensureExtensionsIsMutable();
        this.extensions_.set(index, value);
    }

    private void addExtensions(RtpExtensionConfig value) {
        value.getClass();
        ensureExtensionsIsMutable();
        this.extensions_.add(value);
    }

    private void addExtensions(int index, RtpExtensionConfig value) {
        value.getClass();
        ensureExtensionsIsMutable();
        this.extensions_.add(index, value);
    }

    private void addAllExtensions(Iterable<? extends RtpExtensionConfig> values) {
        ensureExtensionsIsMutable();
        AbstractMessageLite.addAll(values, this.extensions_);
    }

    private void clearExtensions() {
        this.extensions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeExtensions(int index) {
        ensureExtensionsIsMutable();
        this.extensions_.remove(index);
    }

    public static RtpStreamInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RtpStreamInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RtpStreamInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RtpStreamInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RtpStreamInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RtpStreamInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RtpStreamInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RtpStreamInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RtpStreamInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RtpStreamInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RtpStreamInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RtpStreamInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RtpStreamInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RtpStreamInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002\u000b\u0003ဋ\u0000\u0004\u001b", new Object[]{"bitField0_", "mime_", "clockrateHz_", "receiverReportIntervalMs_", "extensions_", RtpExtensionConfig.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RtpStreamInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RtpStreamInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static RtpStreamInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RtpStreamInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        RtpStreamInfo defaultInstance = new RtpStreamInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RtpStreamInfo.class, defaultInstance);
    }
}

package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamMetadata extends GeneratedMessageLite<StreamMetadata, StreamMetadata.Builder> implements StreamMetadataOrBuilder {
    public static final int METADATA_FIELD_NUMBER = 3;
    private static volatile Parser<StreamMetadata> PARSER;
    public static final int PRESENTATIONTIMEUS_FIELD_NUMBER = 2;
    public static final int TAG_FIELD_NUMBER = 1;
    public static final int UUID_FIELD_NUMBER = 4;
    private static final StreamMetadata DEFAULT_INSTANCE = new StreamMetadata();
    private long presentationTimeUs_;
    private int tag_;
    private ByteString metadata_;
    private String uuid_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamMetadata.class, DEFAULT_INSTANCE);
    }

    private StreamMetadata() {
        this.metadata_ = ByteString.EMPTY;
        this.uuid_ = "";
    }

    private void clearMetadata() {
        this.metadata_ = getDefaultInstance().getMetadata();
    }

    private void clearPresentationTimeUs() {
        this.presentationTimeUs_ = 0;
    }

    private void clearTag() {
        this.tag_ = 0;
    }

    private void clearUuid() {
        this.uuid_ = getDefaultInstance().getUuid();
    }

    public static StreamMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StreamMetadata prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamMetadata parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamMetadata parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamMetadata parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamMetadata parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamMetadata parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamMetadata parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamMetadata parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamMetadata parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamMetadata parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamMetadata parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamMetadata parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamMetadata parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<StreamMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMetadata(ByteString value) {
        if (value != null) {
            this.metadata_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPresentationTimeUs(long value) {
        this.presentationTimeUs_ = value;
    }

    private void setTag(int value) {
        this.tag_ = value;
    }

    private void setUuid(String value) {
        if (value != null) {
            this.uuid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUuidBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.uuid_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamMetadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0004\u0002\u0002\u0003\n\u0004\u0208", new Object[]{"tag_", "presentationTimeUs_", "metadata_", "uuid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StreamMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (StreamMetadata.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<StreamMetadata, Builder> implements StreamMetadataOrBuilder {
        private Builder() {
            super(StreamMetadata.DEFAULT_INSTANCE);
        }

        public final ByteString getMetadata() {
            return ((StreamMetadata) this.instance).getMetadata();
        }

        public final Builder setMetadata(ByteString value) {
            copyOnWrite();
            ((StreamMetadata) this.instance).setMetadata(value);
            return this;
        }

        public final Builder clearMetadata() {
            copyOnWrite();
            ((StreamMetadata) this.instance).clearMetadata();
            return this;
        }

        public final long getPresentationTimeUs() {
            return ((StreamMetadata) this.instance).getPresentationTimeUs();
        }

        public final Builder setPresentationTimeUs(long value) {
            copyOnWrite();
            ((StreamMetadata) this.instance).setPresentationTimeUs(value);
            return this;
        }

        public final Builder clearPresentationTimeUs() {
            copyOnWrite();
            ((StreamMetadata) this.instance).clearPresentationTimeUs();
            return this;
        }

        public final int getTag() {
            return ((StreamMetadata) this.instance).getTag();
        }

        public final Builder setTag(int value) {
            copyOnWrite();
            ((StreamMetadata) this.instance).setTag(value);
            return this;
        }

        public final Builder clearTag() {
            copyOnWrite();
            ((StreamMetadata) this.instance).clearTag();
            return this;
        }

        public final String getUuid() {
            return ((StreamMetadata) this.instance).getUuid();
        }

        public final ByteString getUuidBytes() {
            return ((StreamMetadata) this.instance).getUuidBytes();
        }

        public final Builder setUuid(String value) {
            copyOnWrite();
            ((StreamMetadata) this.instance).setUuid(value);
            return this;
        }

        public final Builder setUuidBytes(ByteString value) {
            copyOnWrite();
            ((StreamMetadata) this.instance).setUuidBytes(value);
            return this;
        }

        public final Builder clearUuid() {
            copyOnWrite();
            ((StreamMetadata) this.instance).clearUuid();
            return this;
        }
    }

    public final int getTag() {
        return this.tag_;
    }

    public final long getPresentationTimeUs() {
        return this.presentationTimeUs_;
    }

    public final ByteString getMetadata() {
        return this.metadata_;
    }

    public final String getUuid() {
        return this.uuid_;
    }

    public final ByteString getUuidBytes() {
        return ByteString.copyFromUtf8(this.uuid_);
    }
}

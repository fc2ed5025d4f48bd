package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SoftApClientConnectedEvent extends GeneratedMessageLite<SoftApClientConnectedEvent, SoftApClientConnectedEvent.Builder> implements SoftApClientConnectedEventOrBuilder {
    private static final SoftApClientConnectedEvent DEFAULT_INSTANCE;
    private static volatile Parser<SoftApClientConnectedEvent> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<SoftApClientConnectedEvent, Builder> implements SoftApClientConnectedEventOrBuilder {
        private Builder() {
            super(SoftApClientConnectedEvent.DEFAULT_INSTANCE);
        }
    }

    private SoftApClientConnectedEvent() {
    }

    public static SoftApClientConnectedEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SoftApClientConnectedEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SoftApClientConnectedEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SoftApClientConnectedEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SoftApClientConnectedEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SoftApClientConnectedEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SoftApClientConnectedEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SoftApClientConnectedEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SoftApClientConnectedEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SoftApClientConnectedEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SoftApClientConnectedEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SoftApClientConnectedEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientConnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SoftApClientConnectedEvent softApClientConnectedEvent) {
        return DEFAULT_INSTANCE.createBuilder(softApClientConnectedEvent);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SoftApClientConnectedEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SoftApClientConnectedEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (SoftApClientConnectedEvent.class) {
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
        SoftApClientConnectedEvent softApClientConnectedEvent = new SoftApClientConnectedEvent();
        DEFAULT_INSTANCE = softApClientConnectedEvent;
        GeneratedMessageLite.registerDefaultInstance(SoftApClientConnectedEvent.class, softApClientConnectedEvent);
    }

    public static SoftApClientConnectedEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SoftApClientConnectedEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

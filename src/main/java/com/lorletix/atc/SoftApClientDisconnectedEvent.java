package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SoftApClientDisconnectedEvent extends GeneratedMessageLite<SoftApClientDisconnectedEvent, SoftApClientDisconnectedEvent.Builder> implements SoftApClientDisconnectedEventOrBuilder {
    private static final SoftApClientDisconnectedEvent DEFAULT_INSTANCE;
    private static volatile Parser<SoftApClientDisconnectedEvent> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<SoftApClientDisconnectedEvent, Builder> implements SoftApClientDisconnectedEventOrBuilder {
        private Builder() {
            super(SoftApClientDisconnectedEvent.DEFAULT_INSTANCE);
        }
    }

    private SoftApClientDisconnectedEvent() {
    }

    public static SoftApClientDisconnectedEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SoftApClientDisconnectedEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SoftApClientDisconnectedEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SoftApClientDisconnectedEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SoftApClientDisconnectedEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SoftApClientDisconnectedEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SoftApClientDisconnectedEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SoftApClientDisconnectedEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SoftApClientDisconnectedEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SoftApClientDisconnectedEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SoftApClientDisconnectedEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SoftApClientDisconnectedEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientDisconnectedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SoftApClientDisconnectedEvent softApClientDisconnectedEvent) {
        return DEFAULT_INSTANCE.createBuilder(softApClientDisconnectedEvent);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SoftApClientDisconnectedEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SoftApClientDisconnectedEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (SoftApClientDisconnectedEvent.class) {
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
        SoftApClientDisconnectedEvent softApClientDisconnectedEvent = new SoftApClientDisconnectedEvent();
        DEFAULT_INSTANCE = softApClientDisconnectedEvent;
        GeneratedMessageLite.registerDefaultInstance(SoftApClientDisconnectedEvent.class, softApClientDisconnectedEvent);
    }

    public static SoftApClientDisconnectedEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SoftApClientDisconnectedEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

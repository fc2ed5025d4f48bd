package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NanStop extends GeneratedMessageLite<NanStop, NanStop.Builder> implements NanStopOrBuilder {
    private static final NanStop DEFAULT_INSTANCE = new NanStop();
    private static volatile Parser<NanStop> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(NanStop.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NanStop, Builder> implements NanStopOrBuilder {
        private Builder() {
            super(NanStop.DEFAULT_INSTANCE);
        }
    }

    private NanStop() {
    }

    public static NanStop getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NanStop> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NanStop prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NanStop();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NanStop> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (NanStop.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public static NanStop parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NanStop parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NanStop parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NanStop parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NanStop parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NanStop parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NanStop parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NanStop parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NanStop parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (NanStop) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NanStop parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanStop) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NanStop parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NanStop parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NanStop) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}

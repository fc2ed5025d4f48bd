package com.meta.media.stream.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ModelResponseMessage
        extends GeneratedMessageLite<ModelResponseMessage, ModelResponseMessage.Builder>
        implements ModelResponseMessageOrBuilder {
    private static final ModelResponseMessage DEFAULT_INSTANCE;
    public static final int RESPONSE_EVENT_FIELD_NUMBER = 1;
    private static volatile Parser<ModelResponseMessage> PARSER;
    private ResponseEvent responseEvent_;

    static {
        ModelResponseMessage _instance = new ModelResponseMessage();
        DEFAULT_INSTANCE = _instance;
        GeneratedMessageLite.registerDefaultInstance(ModelResponseMessage.class,
            _instance);
    }

    private ModelResponseMessage() {
        super();
    }

    private void clearResponseEvent() {
        this.responseEvent_ = null;
    }

    public static ModelResponseMessage getDefaultInstance() {
        return ModelResponseMessage.DEFAULT_INSTANCE;
    }

    private void mergeResponseEvent(ResponseEvent value) {
        value.getClass();
        ResponseEvent responseEvent_ = this.responseEvent_;
        if ((responseEvent_ != null) && (responseEvent_
                != ResponseEvent.getDefaultInstance())) {
            this.responseEvent_ = ResponseEvent.newBuilder(
                this.responseEvent_).mergeFrom(value).buildPartial();
            return;
        }
        this.responseEvent_ = value;
    }

    public static ModelResponseMessage.Builder newBuilder() {
        return (ModelResponseMessage.Builder) ModelResponseMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static ModelResponseMessage.Builder newBuilder(ModelResponseMessage prototype) {
        return (ModelResponseMessage.Builder) ModelResponseMessage.DEFAULT_INSTANCE.createBuilder(
            prototype);
    }

    public static ModelResponseMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, input);
    }

    public static ModelResponseMessage parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelResponseMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, data);
    }

    public static ModelResponseMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelResponseMessage parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, input);
    }

    public static ModelResponseMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelResponseMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, input);
    }

    public static ModelResponseMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelResponseMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, data);
    }

    public static ModelResponseMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, data);
    }

    public static ModelResponseMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            ModelResponseMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ModelResponseMessage> parser() {
        return ModelResponseMessage.DEFAULT_INSTANCE.getParserForType();
    }

    private void setResponseEvent(ResponseEvent value) {
        value.getClass();
        this.responseEvent_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ModelResponseMessage();
            }
            case NEW_BUILDER: {
                return new ModelResponseMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[1];
                objects[0] = "responseEvent_";
                return GeneratedMessageLite.newMessageInfo(
                    ModelResponseMessage.DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t",
                    objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return ModelResponseMessage.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazily created, double-checked under the class lock
                Parser<ModelResponseMessage> parser = ModelResponseMessage.PARSER;
                if (parser == null) {
                    synchronized (ModelResponseMessage.class) {
                        parser = ModelResponseMessage.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ModelResponseMessage>(
                                    ModelResponseMessage.DEFAULT_INSTANCE);
                            ModelResponseMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                throw new java.lang.UnsupportedOperationException();
        }
    }

    public ResponseEvent getResponseEvent() {
        ResponseEvent responseEvent = this.responseEvent_;
        if (responseEvent == null) {
            return ResponseEvent.getDefaultInstance();
        }
        return responseEvent;
    }

    public boolean hasResponseEvent() {
        if (this.responseEvent_ != null) {
            return true;
        }
        return false;
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<ModelResponseMessage, ModelResponseMessage.Builder>
            implements ModelResponseMessageOrBuilder {
        private Builder() {
            super(ModelResponseMessage.DEFAULT_INSTANCE);
        }

        public ModelResponseMessage.Builder clearResponseEvent() {
            this.copyOnWrite();
            ((ModelResponseMessage) this.instance).clearResponseEvent();
            return this;
        }

        public ResponseEvent getResponseEvent() {
            return ((ModelResponseMessage) this.instance).getResponseEvent();
        }

        public boolean hasResponseEvent() {
            return ((ModelResponseMessage) this.instance).hasResponseEvent();
        }

        public ModelResponseMessage.Builder mergeResponseEvent(ResponseEvent value) {
            this.copyOnWrite();
            ((ModelResponseMessage) this.instance).mergeResponseEvent(value);
            return this;
        }

        public ModelResponseMessage.Builder setResponseEvent(
                ResponseEvent.Builder builderForValue) {
            this.copyOnWrite();
            ((ModelResponseMessage) this.instance).setResponseEvent(builderForValue.build());
            return this;
        }

        public ModelResponseMessage.Builder setResponseEvent(ResponseEvent value) {
            this.copyOnWrite();
            ((ModelResponseMessage) this.instance).setResponseEvent(value);
            return this;
        }
    }

}

package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class SoftApCredentials extends GeneratedMessageLite<SoftApCredentials, SoftApCredentials.Builder> implements SoftApCredentialsOrBuilder {
    private static final SoftApCredentials DEFAULT_INSTANCE;
    private static volatile Parser<SoftApCredentials> PARSER;
    public static final int PASSWORD_FIELD_NUMBER = 2;
    public static final int SSID_FIELD_NUMBER = 1;
    private String ssid_ = "";
    private String password_ = "";

    private SoftApCredentials() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SoftApCredentials, Builder> implements SoftApCredentialsOrBuilder {
        private Builder() {
            super(SoftApCredentials.DEFAULT_INSTANCE);
        }

        @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
        public final String getSsid() {
            return ((SoftApCredentials) this.instance).getSsid();
        }

        @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
        public final ByteString getSsidBytes() {
            return ((SoftApCredentials) this.instance).getSsidBytes();
        }

        public final Builder setSsid(String value) {
            copyOnWrite();
            ((SoftApCredentials) this.instance).setSsid(value);
            return this;
        }

        public final Builder setSsidBytes(ByteString value) {
            copyOnWrite();
            ((SoftApCredentials) this.instance).setSsidBytes(value);
            return this;
        }

        public final Builder clearSsid() {
            copyOnWrite();
            ((SoftApCredentials) this.instance).clearSsid();
            return this;
        }

        @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
        public final String getPassword() {
            return ((SoftApCredentials) this.instance).getPassword();
        }

        @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
        public final ByteString getPasswordBytes() {
            return ((SoftApCredentials) this.instance).getPasswordBytes();
        }

        public final Builder setPassword(String value) {
            copyOnWrite();
            ((SoftApCredentials) this.instance).setPassword(value);
            return this;
        }

        public final Builder setPasswordBytes(ByteString value) {
            copyOnWrite();
            ((SoftApCredentials) this.instance).setPasswordBytes(value);
            return this;
        }

        public final Builder clearPassword() {
            copyOnWrite();
            ((SoftApCredentials) this.instance).clearPassword();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SoftApCredentials();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"ssid_", "password_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SoftApCredentials> parser = PARSER;
                if (parser == null) {
                    synchronized (SoftApCredentials.class) {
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
        SoftApCredentials defaultInstance = new SoftApCredentials();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SoftApCredentials.class, defaultInstance);
    }

    @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
    public final String getSsid() {
        return this.ssid_;
    }

    @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
    public final ByteString getSsidBytes() {
        return ByteString.copyFromUtf8(this.ssid_);
    }

    private void setSsid(String value) {
        Objects.requireNonNull(value);
        this.ssid_ = value;
    }

    private void setSsidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.ssid_ = value.toStringUtf8();
    }

    private void clearSsid() {
        this.ssid_ = getDefaultInstance().getSsid();
    }

    @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
    public final String getPassword() {
        return this.password_;
    }

    @Override // com.lorletix.atc.SoftApCredentialsOrBuilder
    public final ByteString getPasswordBytes() {
        return ByteString.copyFromUtf8(this.password_);
    }

    private void setPassword(String value) {
        Objects.requireNonNull(value);
        this.password_ = value;
    }

    private void setPasswordBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.password_ = value.toStringUtf8();
    }

    private void clearPassword() {
        this.password_ = getDefaultInstance().getPassword();
    }

    public static SoftApCredentials parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SoftApCredentials parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SoftApCredentials parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SoftApCredentials parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SoftApCredentials parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SoftApCredentials parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SoftApCredentials parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SoftApCredentials parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SoftApCredentials parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SoftApCredentials parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SoftApCredentials parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SoftApCredentials parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SoftApCredentials prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SoftApCredentials getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SoftApCredentials> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

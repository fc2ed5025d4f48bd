package com.lorletix.atc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SetWifiProperties
        extends GeneratedMessageLite<SetWifiProperties, SetWifiProperties.Builder>
        implements SetWifiPropertiesOrBuilder {
    private static final SetWifiProperties DEFAULT_INSTANCE;
    public static final int ACCEPTSOFTAPASSIGNIP_FIELD_NUMBER = 3;
    public static final int COUNTRYCODE_FIELD_NUMBER = 1;
    public static final int ENABLEDHCPNACK_FIELD_NUMBER = 2;
    public static final int ENABLEMCS1011_FIELD_NUMBER = 4;
    public static final int ENABLEMGMTRETRY_FIELD_NUMBER = 5;
    public static final int ENABLEWAKELOCKTIMEOUT_FIELD_NUMBER = 6;
    private static volatile Parser<SetWifiProperties> PARSER;
    private boolean acceptSoftApAssignIp_;
    private String countryCode_;
    private boolean enableDhcpNack_;
    private boolean enableMCS1011_;
    private boolean enableMgmtRetry_;
    private boolean enableWakelockTimeout_;

    private SetWifiProperties() {
        this.countryCode_ = "";
    }

    private void clearAcceptSoftApAssignIp() {
        this.acceptSoftApAssignIp_ = false;
    }

    private void clearCountryCode() {
        this.countryCode_ = getDefaultInstance().getCountryCode();
    }

    private void clearEnableDhcpNack() {
        this.enableDhcpNack_ = false;
    }

    private void clearEnableMCS1011() {
        this.enableMCS1011_ = false;
    }

    private void clearEnableMgmtRetry() {
        this.enableMgmtRetry_ = false;
    }

    private void clearEnableWakelockTimeout() {
        this.enableWakelockTimeout_ = false;
    }

    public static SetWifiProperties getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SetWifiProperties setWifiProperties) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(setWifiProperties);
    }

    public static SetWifiProperties parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SetWifiProperties parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetWifiProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SetWifiProperties) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SetWifiProperties parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SetWifiProperties) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SetWifiProperties parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SetWifiProperties parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetWifiProperties parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SetWifiProperties parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetWifiProperties parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SetWifiProperties parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SetWifiProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SetWifiProperties parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<SetWifiProperties> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAcceptSoftApAssignIp(boolean value) {
        this.acceptSoftApAssignIp_ = value;
    }

    private void setCountryCode(String value) {
        if (value != null) {
            this.countryCode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCountryCodeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.countryCode_ = value.toStringUtf8();
    }

    private void setEnableDhcpNack(boolean value) {
        this.enableDhcpNack_ = value;
    }

    private void setEnableMCS1011(boolean value) {
        this.enableMCS1011_ = value;
    }

    private void setEnableMgmtRetry(boolean value) {
        this.enableMgmtRetry_ = value;
    }

    private void setEnableWakelockTimeout(boolean value) {
        this.enableWakelockTimeout_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SetWifiProperties();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007", new Object[]{"countryCode_", "enableDhcpNack_", "acceptSoftApAssignIp_", "enableMCS1011_", "enableMgmtRetry_", "enableWakelockTimeout_"});
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SetWifiProperties> parser = PARSER;
                if (parser == null) {
                    synchronized (SetWifiProperties.class) {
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

    public final boolean getAcceptSoftApAssignIp() {
        return this.acceptSoftApAssignIp_;
    }

    public final String getCountryCode() {
        return this.countryCode_;
    }

    public final ByteString getCountryCodeBytes() {
        return ByteString.copyFromUtf8(this.countryCode_);
    }

    public final boolean getEnableDhcpNack() {
        return this.enableDhcpNack_;
    }

    public final boolean getEnableMCS1011() {
        return this.enableMCS1011_;
    }

    public final boolean getEnableMgmtRetry() {
        return this.enableMgmtRetry_;
    }

    public final boolean getEnableWakelockTimeout() {
        return this.enableWakelockTimeout_;
    }

    static {
        SetWifiProperties defaultInstance = new SetWifiProperties();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SetWifiProperties.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SetWifiProperties, Builder>
            implements SetWifiPropertiesOrBuilder {
        private Builder() {
            super(SetWifiProperties.DEFAULT_INSTANCE);
        }

        public final Builder clearAcceptSoftApAssignIp() {
            copyOnWrite();
            ((SetWifiProperties) this.instance).clearAcceptSoftApAssignIp();
            return this;
        }

        public final Builder clearCountryCode() {
            copyOnWrite();
            ((SetWifiProperties) this.instance).clearCountryCode();
            return this;
        }

        public final Builder clearEnableDhcpNack() {
            copyOnWrite();
            ((SetWifiProperties) this.instance).clearEnableDhcpNack();
            return this;
        }

        public final Builder clearEnableMCS1011() {
            copyOnWrite();
            ((SetWifiProperties) this.instance).clearEnableMCS1011();
            return this;
        }

        public final Builder clearEnableMgmtRetry() {
            copyOnWrite();
            ((SetWifiProperties) this.instance).clearEnableMgmtRetry();
            return this;
        }

        public final Builder clearEnableWakelockTimeout() {
            copyOnWrite();
            ((SetWifiProperties) this.instance).clearEnableWakelockTimeout();
            return this;
        }

        public final boolean getAcceptSoftApAssignIp() {
            return ((SetWifiProperties) this.instance).getAcceptSoftApAssignIp();
        }

        public final String getCountryCode() {
            return ((SetWifiProperties) this.instance).getCountryCode();
        }

        public final ByteString getCountryCodeBytes() {
            return ((SetWifiProperties) this.instance).getCountryCodeBytes();
        }

        public final boolean getEnableDhcpNack() {
            return ((SetWifiProperties) this.instance).getEnableDhcpNack();
        }

        public final boolean getEnableMCS1011() {
            return ((SetWifiProperties) this.instance).getEnableMCS1011();
        }

        public final boolean getEnableMgmtRetry() {
            return ((SetWifiProperties) this.instance).getEnableMgmtRetry();
        }

        public final boolean getEnableWakelockTimeout() {
            return ((SetWifiProperties) this.instance).getEnableWakelockTimeout();
        }

        public final Builder setAcceptSoftApAssignIp(boolean value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setAcceptSoftApAssignIp(value);
            return this;
        }

        public final Builder setCountryCode(String value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setCountryCode(value);
            return this;
        }

        public final Builder setCountryCodeBytes(ByteString value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setCountryCodeBytes(value);
            return this;
        }

        public final Builder setEnableDhcpNack(boolean value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setEnableDhcpNack(value);
            return this;
        }

        public final Builder setEnableMCS1011(boolean value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setEnableMCS1011(value);
            return this;
        }

        public final Builder setEnableMgmtRetry(boolean value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setEnableMgmtRetry(value);
            return this;
        }

        public final Builder setEnableWakelockTimeout(boolean value) {
            copyOnWrite();
            ((SetWifiProperties) this.instance).setEnableWakelockTimeout(value);
            return this;
        }
    }
}

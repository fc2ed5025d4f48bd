package com.lorletix.atc;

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

public final class JoinAccessPointResult extends GeneratedMessageLite<JoinAccessPointResult, JoinAccessPointResult.Builder> implements JoinAccessPointResultOrBuilder {
    public final static int ADDRESSES_FIELD_NUMBER = 2;
    private final static JoinAccessPointResult DEFAULT_INSTANCE;
    public final static int PORT_NUMBER_FIELD_NUMBER = 3;
    private static volatile Parser<JoinAccessPointResult> PARSER;
    public final static int STATUS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<NetworkAddress> addresses_;
    private int portNumber_;
    private int status_;

    static {
        GeneratedMessageLite.registerDefaultInstance(JoinAccessPointResult.class, DEFAULT_INSTANCE = new JoinAccessPointResult());
    }

    private JoinAccessPointResult() {
        this.status_ = 0;
        this.addresses_ = emptyProtobufList();
        this.portNumber_ = 0;
    }

    private void addAddresses(final int index, final NetworkAddress value) {
        value.getClass();
        ensureAddressesIsMutable();
        this.addresses_.add(index, value);
    }

    private void addAddresses(final NetworkAddress value) {
        value.getClass();
        ensureAddressesIsMutable();
        this.addresses_.add(value);
    }

    private void addAllAddresses(final Iterable<? extends NetworkAddress> values) {
        ensureAddressesIsMutable();
        AbstractMessageLite.addAll(values, (List) this.addresses_);
    }

    private void clearAddresses() {
        this.addresses_ = emptyProtobufList();
    }

    private void clearPortNumber() {
        this.portNumber_ = 0;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void ensureAddressesIsMutable() {
        Internal.ProtobufList<NetworkAddress> tmp = this.addresses_;
        if (!tmp.isModifiable()) {
            this.addresses_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static JoinAccessPointResult getDefaultInstance() {
        return JoinAccessPointResult.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) JoinAccessPointResult.DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(final JoinAccessPointResult prototype) {
        return (Builder) JoinAccessPointResult.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static JoinAccessPointResult parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseDelimitedFrom(JoinAccessPointResult.DEFAULT_INSTANCE, input);
    }

    public static JoinAccessPointResult parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseDelimitedFrom(JoinAccessPointResult.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static JoinAccessPointResult parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, data);
    }

    public static JoinAccessPointResult parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static JoinAccessPointResult parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, input);
    }

    public static JoinAccessPointResult parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static JoinAccessPointResult parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, input);
    }

    public static JoinAccessPointResult parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static JoinAccessPointResult parseFrom(final ByteBuffer data) {
        try {
            return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, data);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static JoinAccessPointResult parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static JoinAccessPointResult parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, data);
    }

    public static JoinAccessPointResult parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (JoinAccessPointResult) GeneratedMessageLite.parseFrom(JoinAccessPointResult.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<JoinAccessPointResult> parser() {
        return JoinAccessPointResult.DEFAULT_INSTANCE.getParserForType();
    }

    private void removeAddresses(final int index) {
        ensureAddressesIsMutable();
        this.addresses_.remove(index);
    }

    private void setAddresses(final int index, final NetworkAddress value) {
        value.getClass();
        ensureAddressesIsMutable();
        this.addresses_.set(index, value);
    }

    private void setPortNumber(final int value) {
        this.portNumber_ = value;
    }

    private void setStatus(final Status value) {
        this.status_ = value.getNumber();
    }

    private void setStatusValue(final int value) {
        this.status_ = value;
    }

    @Override
    protected final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case NEW_MUTABLE_INSTANCE: {
                return new JoinAccessPointResult();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(JoinAccessPointResult.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002\u001b\u0003\u000b", new Object[]{"status_", "addresses_", NetworkAddress.class, "portNumber_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return JoinAccessPointResult.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<JoinAccessPointResult> parser = JoinAccessPointResult.PARSER;
                if (parser == null) {
                    synchronized (JoinAccessPointResult.class) {
                        parser = JoinAccessPointResult.PARSER;
                        if (parser == null) {
                            JoinAccessPointResult.PARSER = (parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(JoinAccessPointResult.DEFAULT_INSTANCE));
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
        }
    }

    @Override
    public final NetworkAddress getAddresses(final int index) {
        return (NetworkAddress) this.addresses_.get(index);
    }

    @Override
    public final int getAddressesCount() {
        return this.addresses_.size();
    }

    @Override
    public final List<NetworkAddress> getAddressesList() {
        return (List<NetworkAddress>) this.addresses_;
    }

    public final NetworkAddressOrBuilder getAddressesOrBuilder(final int index) {
        return (NetworkAddressOrBuilder) this.addresses_.get(index);
    }

    public final List<? extends NetworkAddressOrBuilder> getAddressesOrBuilderList() {
        return (List<? extends NetworkAddressOrBuilder>) this.addresses_;
    }

    @Override
    public final int getPortNumber() {
        return this.portNumber_;
    }

    @Override
    public final Status getStatus() {
        final Status result = Status.forNumber(this.status_);
        return (result == null) ? Status.UNRECOGNIZED : result;
    }

    @Override
    public final int getStatusValue() {
        return this.status_;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public enum Status implements Internal.EnumLite {
        STATUS_UNKNOWN(0),
        STATUS_SUCCESS(1),
        STATUS_INTERNAL_ERROR(2),
        STATUS_BAD_INPUT(3),
        STATUS_AUTH_FAILED(4),
        STATUS_TIMED_OUT(5),
        STATUS_DHCP_FAILED(6),
        STATUS_CONNECTION_FAILED(7),
        STATUS_THROTTLED_THERMAL(8),
        STATUS_THROTTLED_LOW_BATTERY(9),
        STATUS_DENIED_ACTION_IN_PROGRESS(10),
        STATUS_LOW_SIGNAL_STRENGTH(11),
        STATUS_AUTH_TIMEOUT(12),
        STATUS_AUTH_FAILED_WRONG_PASSWORD(13),
        STATUS_ASSOC_FAILED(14),
        STATUS_ASSOC_TIMEOUT(15),
        STATUS_ASSOC_FAILED_AP_BUSY(16),
        STATUS_SCAN_TIMEOUT(17),
        UNRECOGNIZED(-1);

        public static final int STATUS_ASSOC_FAILED_AP_BUSY_VALUE = 16;
        public static final int STATUS_ASSOC_FAILED_VALUE = 14;
        public static final int STATUS_ASSOC_TIMEOUT_VALUE = 15;
        public static final int STATUS_AUTH_FAILED_VALUE = 4;
        public static final int STATUS_AUTH_FAILED_WRONG_PASSWORD_VALUE = 13;
        public static final int STATUS_AUTH_TIMEOUT_VALUE = 12;
        public static final int STATUS_BAD_INPUT_VALUE = 3;
        public static final int STATUS_CONNECTION_FAILED_VALUE = 7;
        public static final int STATUS_DENIED_ACTION_IN_PROGRESS_VALUE = 10;
        public static final int STATUS_DHCP_FAILED_VALUE = 6;
        public static final int STATUS_INTERNAL_ERROR_VALUE = 2;
        public static final int STATUS_LOW_SIGNAL_STRENGTH_VALUE = 11;
        public static final int STATUS_SCAN_TIMEOUT_VALUE = 17;
        public static final int STATUS_SUCCESS_VALUE = 1;
        public static final int STATUS_THROTTLED_LOW_BATTERY_VALUE = 9;
        public static final int STATUS_THROTTLED_THERMAL_VALUE = 8;
        public static final int STATUS_TIMED_OUT_VALUE = 5;
        public static final int STATUS_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<Status> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<Status>() {
                @Override
                public final Status findValueByNumber(final int number) {
                    return Status.forNumber(number);
                }
            };
        }

        Status(final int value) {
            this.value = value;
        }

        public static Status forNumber(final int value) {
            switch (value) {
                default: {
                    return null;
                }
                case 0: {
                    return Status.STATUS_UNKNOWN;
                }
                case 1: {
                    return Status.STATUS_SUCCESS;
                }
                case 2: {
                    return Status.STATUS_INTERNAL_ERROR;
                }
                case 3: {
                    return Status.STATUS_BAD_INPUT;
                }
                case 4: {
                    return Status.STATUS_AUTH_FAILED;
                }
                case 5: {
                    return Status.STATUS_TIMED_OUT;
                }
                case 6: {
                    return Status.STATUS_DHCP_FAILED;
                }
                case 7: {
                    return Status.STATUS_CONNECTION_FAILED;
                }
                case 8: {
                    return Status.STATUS_THROTTLED_THERMAL;
                }
                case 9: {
                    return Status.STATUS_THROTTLED_LOW_BATTERY;
                }
                case 10: {
                    return Status.STATUS_DENIED_ACTION_IN_PROGRESS;
                }
                case 11: {
                    return Status.STATUS_LOW_SIGNAL_STRENGTH;
                }
                case 12: {
                    return Status.STATUS_AUTH_TIMEOUT;
                }
                case 13: {
                    return Status.STATUS_AUTH_FAILED_WRONG_PASSWORD;
                }
                case 14: {
                    return Status.STATUS_ASSOC_FAILED;
                }
                case 15: {
                    return Status.STATUS_ASSOC_TIMEOUT;
                }
                case 16: {
                    return Status.STATUS_ASSOC_FAILED_AP_BUSY;
                }
                case 17: {
                    return Status.STATUS_SCAN_TIMEOUT;
                }
            }
        }

        public static Internal.EnumLiteMap<Status> internalGetValueMap() {
            return Status.internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return StatusVerifier.INSTANCE;
        }

        @Deprecated
        public static Status valueOf(final int value) {
            return forNumber(value);
        }

        @Override
        public final int getNumber() {
            if (this == Status.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        private static final class StatusVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE;

            static {
                INSTANCE = new StatusVerifier();
            }

            @Override
            public final boolean isInRange(final int number) {
                return Status.forNumber(number) != null;
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<JoinAccessPointResult, Builder> implements JoinAccessPointResultOrBuilder {
        private Builder() {
            super(JoinAccessPointResult.DEFAULT_INSTANCE);
        }

        public final Builder addAddresses(final int index, final NetworkAddress.Builder builderForValue) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).addAddresses(index, builderForValue.build());
            return this;
        }

        public final Builder addAddresses(final int index, final NetworkAddress value) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).addAddresses(index, value);
            return this;
        }

        public final Builder addAddresses(final NetworkAddress.Builder builderForValue) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).addAddresses(builderForValue.build());
            return this;
        }

        public final Builder addAddresses(final NetworkAddress value) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).addAddresses(value);
            return this;
        }

        public final Builder addAllAddresses(final Iterable<? extends NetworkAddress> values) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).addAllAddresses(values);
            return this;
        }

        public final Builder clearAddresses() {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).clearAddresses();
            return this;
        }

        public final Builder clearPortNumber() {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).clearPortNumber();
            return this;
        }

        public final Builder clearStatus() {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).clearStatus();
            return this;
        }

        @Override
        public final NetworkAddress getAddresses(final int index) {
            return ((JoinAccessPointResult) this.instance).getAddresses(index);
        }

        @Override
        public final int getAddressesCount() {
            return ((JoinAccessPointResult) this.instance).getAddressesCount();
        }

        @Override
        public final List<NetworkAddress> getAddressesList() {
            return Collections.unmodifiableList(((JoinAccessPointResult) this.instance).getAddressesList());
        }

        @Override
        public final int getPortNumber() {
            return ((JoinAccessPointResult) this.instance).getPortNumber();
        }

        @Override
        public final Status getStatus() {
            return ((JoinAccessPointResult) this.instance).getStatus();
        }

        @Override
        public final int getStatusValue() {
            return ((JoinAccessPointResult) this.instance).getStatusValue();
        }

        public final Builder removeAddresses(final int index) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).removeAddresses(index);
            return this;
        }

        public final Builder setAddresses(final int index, final NetworkAddress.Builder builderForValue) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).setAddresses(index, builderForValue.build());
            return this;
        }

        public final Builder setAddresses(final int index, final NetworkAddress value) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).setAddresses(index, value);
            return this;
        }

        public final Builder setPortNumber(final int value) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).setPortNumber(value);
            return this;
        }

        public final Builder setStatus(final Status value) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).setStatus(value);
            return this;
        }

        public final Builder setStatusValue(final int value) {
            this.copyOnWrite();
            ((JoinAccessPointResult) this.instance).setStatusValue(value);
            return this;
        }
    }
}

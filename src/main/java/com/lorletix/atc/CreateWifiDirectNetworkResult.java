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

public final class CreateWifiDirectNetworkResult extends GeneratedMessageLite<CreateWifiDirectNetworkResult, CreateWifiDirectNetworkResult.Builder> implements CreateWifiDirectNetworkResultOrBuilder {
    public static final int ADDRESSES_FIELD_NUMBER = 3;
    public static final int CREDENTIALS_FIELD_NUMBER = 6;
    private static final CreateWifiDirectNetworkResult DEFAULT_INSTANCE;
    public static final int FREQ_FIELD_NUMBER = 5;
    private static volatile Parser<CreateWifiDirectNetworkResult> PARSER;
    public static final int PORT_NUMBER_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 1;
    public static final int UUID_FIELD_NUMBER = 2;
    private Credentials credentials_;
    private int freq_;
    private int portNumber_;
    private int status_;
    private ByteString uuid_ = ByteString.EMPTY;
    private Internal.ProtobufList<NetworkAddress> addresses_ = emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<CreateWifiDirectNetworkResult, Builder> implements CreateWifiDirectNetworkResultOrBuilder {
        private Builder() {
            super(CreateWifiDirectNetworkResult.DEFAULT_INSTANCE);
        }

        public Builder clearStatus() {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).clearStatus();
            return this;
        }

        public Builder setStatus(Status value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setStatus(value);
            return this;
        }

        public int getStatusValue() {
            return ((CreateWifiDirectNetworkResult) this.instance).getStatusValue();
        }

        public Builder setStatusValue(int value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setStatusValue(value);
            return this;
        }

        public Status getStatus() {
            return ((CreateWifiDirectNetworkResult) this.instance).getStatus();
        }

        public ByteString getUuid() {
            return ((CreateWifiDirectNetworkResult) this.instance).getUuid();
        }

        public Builder clearUuid() {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).clearUuid();
            return this;
        }

        public Builder setUuid(ByteString value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setUuid(value);
            return this;
        }

        public List<NetworkAddress> getAddressesList() {
            return Collections.unmodifiableList(((CreateWifiDirectNetworkResult) this.instance).getAddressesList());
        }

        public int getAddressesCount() {
            return ((CreateWifiDirectNetworkResult) this.instance).getAddressesCount();
        }

        public NetworkAddress getAddresses(int index) {
            return ((CreateWifiDirectNetworkResult) this.instance).getAddresses(index);
        }

        public Builder setAddresses(int index, NetworkAddress value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setAddresses(index, value);
            return this;
        }

        public Builder setAddresses(int index, NetworkAddress.Builder builderForValue) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setAddresses(index, builderForValue.build());
            return this;
        }

        public Builder addAddresses(NetworkAddress value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).addAddresses(value);
            return this;
        }

        public Builder addAddresses(int index, NetworkAddress value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).addAddresses(index, value);
            return this;
        }

        public Builder addAddresses(NetworkAddress.Builder builderForValue) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).addAddresses(builderForValue.build());
            return this;
        }

        public Builder addAddresses(int index, NetworkAddress.Builder builderForValue) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).addAddresses(index, builderForValue.build());
            return this;
        }

        public Builder addAllAddresses(Iterable<? extends NetworkAddress> values) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).addAllAddresses(values);
            return this;
        }

        public Builder clearAddresses() {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).clearAddresses();
            return this;
        }

        public Builder removeAddresses(int index) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).removeAddresses(index);
            return this;
        }

        public int getPortNumber() {
            return ((CreateWifiDirectNetworkResult) this.instance).getPortNumber();
        }

        public Builder setPortNumber(int value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setPortNumber(value);
            return this;
        }

        public Builder clearPortNumber() {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).clearPortNumber();
            return this;
        }

        public int getFreq() {
            return ((CreateWifiDirectNetworkResult) this.instance).getFreq();
        }

        public Builder setFreq(int value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setFreq(value);
            return this;
        }

        public Builder clearFreq() {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).clearFreq();
            return this;
        }

        public boolean hasCredentials() {
            return ((CreateWifiDirectNetworkResult) this.instance).hasCredentials();
        }

        public Credentials getCredentials() {
            return ((CreateWifiDirectNetworkResult) this.instance).getCredentials();
        }

        public Builder setCredentials(Credentials value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setCredentials(value);
            return this;
        }

        public Builder setCredentials(com.lorletix.atc.Credentials.Builder builderForValue) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).setCredentials(builderForValue.build());
            return this;
        }

        public Builder mergeCredentials(Credentials value) {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).mergeCredentials(value);
            return this;
        }

        public Builder clearCredentials() {
            copyOnWrite();
            ((CreateWifiDirectNetworkResult) this.instance).clearCredentials();
            return this;
        }
    }

    public enum Status implements Internal.EnumLite {
        STATUS_UNKNOWN(0),
        STATUS_SUCCESS(1),
        STATUS_INTERNAL_ERROR(2),
        STATUS_START_FAILED(3),
        STATUS_UNAVAILABLE(4),
        UNRECOGNIZED(-1);
        
        public static final int STATUS_INTERNAL_ERROR_VALUE = 2;
        public static final int STATUS_START_FAILED_VALUE = 3;
        public static final int STATUS_SUCCESS_VALUE = 1;
        public static final int STATUS_UNAVAILABLE_VALUE = 4;
        public static final int STATUS_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<Status> internalValueMap;
        private final int value;

        private static final class StatusVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE;

            private StatusVerifier() {
            }

            public boolean isInRange(int number) {
                return Status.forNumber(number) != null;
            }

            static {
                INSTANCE = new StatusVerifier();
            }
        }

        static {
            internalValueMap = new Internal.EnumLiteMap<Status>() {
                public Status findValueByNumber(int number) {
                    return Status.forNumber(number);
                }
            };
        }

        public static Status forNumber(int value) {
            switch (value) {
                case 0:
                    return STATUS_UNKNOWN;
                case 1:
                    return STATUS_SUCCESS;
                case 2:
                    return STATUS_INTERNAL_ERROR;
                case 3:
                    return STATUS_START_FAILED;
                case 4:
                    return STATUS_UNAVAILABLE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Status> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return StatusVerifier.INSTANCE;
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static Status valueOf(int value) {
            return forNumber(value);
        }

        private Status(int value) {
            this.value = value;
        }
    }

    private CreateWifiDirectNetworkResult() {
    }

    public int getStatusValue() {
        return this.status_;
    }

    private void setStatusValue(int value) {
        this.status_ = value;
    }

    public Status getStatus() {
        Status result = Status.forNumber(this.status_);
        return result == null ? Status.UNRECOGNIZED : result;
    }

    private void setStatus(Status value) {
        this.status_ = value.getNumber();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    public ByteString getUuid() {
        return this.uuid_;
    }

    private void setUuid(ByteString value) {
        if (value != null) {
            this.uuid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearUuid() {
        this.uuid_ = getDefaultInstance().getUuid();
    }

    public List<NetworkAddress> getAddressesList() {
        return this.addresses_;
    }

    public List<? extends NetworkAddressOrBuilder> getAddressesOrBuilderList() {
        return this.addresses_;
    }

    public int getAddressesCount() {
        return this.addresses_.size();
    }

    public NetworkAddress getAddresses(int index) {
        return this.addresses_.get(index);
    }

    public NetworkAddressOrBuilder getAddressesOrBuilder(int index) {
        return this.addresses_.get(index);
    }

    private void ensureAddressesIsMutable() {
        if (!this.addresses_.isModifiable()) {
            this.addresses_ = GeneratedMessageLite.mutableCopy(this.addresses_);
        }
    }

    private void setAddresses(int index, NetworkAddress value) {
        if (value != null) {
            ensureAddressesIsMutable();
            this.addresses_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAddresses(NetworkAddress value) {
        if (value != null) {
            ensureAddressesIsMutable();
            this.addresses_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAddresses(int index, NetworkAddress value) {
        if (value != null) {
            ensureAddressesIsMutable();
            this.addresses_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllAddresses(Iterable<? extends NetworkAddress> values) {
        ensureAddressesIsMutable();
        AbstractMessageLite.addAll(values, this.addresses_);
    }

    private void clearAddresses() {
        this.addresses_ = emptyProtobufList();
    }

    private void removeAddresses(int index) {
        ensureAddressesIsMutable();
        this.addresses_.remove(index);
    }

    public int getPortNumber() {
        return this.portNumber_;
    }

    private void setPortNumber(int value) {
        this.portNumber_ = value;
    }

    private void clearPortNumber() {
        this.portNumber_ = 0;
    }

    public int getFreq() {
        return this.freq_;
    }

    private void setFreq(int value) {
        this.freq_ = value;
    }

    private void clearFreq() {
        this.freq_ = 0;
    }

    public boolean hasCredentials() {
        return this.credentials_ != null;
    }

    public Credentials getCredentials() {
        return this.credentials_ == null ? Credentials.getDefaultInstance() : this.credentials_;
    }

    private void setCredentials(Credentials value) {
        if (value != null) {
            this.credentials_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeCredentials(Credentials value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.credentials_ == null || this.credentials_ == Credentials.getDefaultInstance()) {
            this.credentials_ = value;
        } else {
            this.credentials_ = Credentials.newBuilder(this.credentials_).mergeFrom(value).buildPartial();
        }
    }

    private void clearCredentials() {
        this.credentials_ = null;
    }

    public static CreateWifiDirectNetworkResult parseFrom(ByteBuffer data) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    public static CreateWifiDirectNetworkResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateWifiDirectNetworkResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateWifiDirectNetworkResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateWifiDirectNetworkResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateWifiDirectNetworkResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateWifiDirectNetworkResult parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateWifiDirectNetworkResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateWifiDirectNetworkResult parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateWifiDirectNetworkResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateWifiDirectNetworkResult parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateWifiDirectNetworkResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CreateWifiDirectNetworkResult prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        DEFAULT_INSTANCE = new CreateWifiDirectNetworkResult();
        GeneratedMessageLite.registerDefaultInstance(CreateWifiDirectNetworkResult.class, DEFAULT_INSTANCE);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CreateWifiDirectNetworkResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\f\u0002\n\u0003\u001b\u0004\u000b\u0005\u000b\u0006\t", new Object[]{"status_", "uuid_", "addresses_", NetworkAddress.class, "portNumber_", "freq_", "credentials_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CreateWifiDirectNetworkResult> parser = PARSER;
                if (parser == null) {
                    synchronized (CreateWifiDirectNetworkResult.class) {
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

    public static CreateWifiDirectNetworkResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CreateWifiDirectNetworkResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

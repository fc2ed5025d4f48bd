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

public final class SoftApClientAddressUpdatedEvent extends GeneratedMessageLite<SoftApClientAddressUpdatedEvent, SoftApClientAddressUpdatedEvent.Builder> implements SoftApClientAddressUpdatedEventOrBuilder {
    public static final int ADDRESSES_FIELD_NUMBER = 1;
    private static final SoftApClientAddressUpdatedEvent DEFAULT_INSTANCE;
    private static volatile Parser<SoftApClientAddressUpdatedEvent> PARSER;
    private Internal.ProtobufList<NetworkAddress> addresses_ = emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<SoftApClientAddressUpdatedEvent, Builder> implements SoftApClientAddressUpdatedEventOrBuilder {
        @Override // com.lorletix.atc.SoftApClientAddressUpdatedEventOrBuilder
        public final int getAddressesCount() {
            return ((SoftApClientAddressUpdatedEvent) this.instance).getAddressesCount();
        }

        @Override // com.lorletix.atc.SoftApClientAddressUpdatedEventOrBuilder
        public final NetworkAddress getAddresses(int i) {
            return ((SoftApClientAddressUpdatedEvent) this.instance).getAddresses(i);
        }

        @Override // com.lorletix.atc.SoftApClientAddressUpdatedEventOrBuilder
        public final List<NetworkAddress> getAddressesList() {
            return Collections.unmodifiableList(((SoftApClientAddressUpdatedEvent) this.instance).getAddressesList());
        }

        private Builder() {
            super(SoftApClientAddressUpdatedEvent.DEFAULT_INSTANCE);
        }

        public final Builder setAddresses(int i, NetworkAddress networkAddress) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).setAddresses(i, networkAddress);
            return this;
        }

        public final Builder setAddresses(int i, NetworkAddress.Builder builder) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).setAddresses(i, builder.build());
            return this;
        }

        public final Builder addAddresses(NetworkAddress networkAddress) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).addAddresses(networkAddress);
            return this;
        }

        public final Builder addAddresses(int i, NetworkAddress networkAddress) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).addAddresses(i, networkAddress);
            return this;
        }

        public final Builder addAddresses(NetworkAddress.Builder builder) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).addAddresses(builder.build());
            return this;
        }

        public final Builder addAddresses(int i, NetworkAddress.Builder builder) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).addAddresses(i, builder.build());
            return this;
        }

        public final Builder addAllAddresses(Iterable<? extends NetworkAddress> iterable) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).addAllAddresses(iterable);
            return this;
        }

        public final Builder clearAddresses() {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).clearAddresses();
            return this;
        }

        public final Builder removeAddresses(int i) {
            copyOnWrite();
            ((SoftApClientAddressUpdatedEvent) this.instance).removeAddresses(i);
            return this;
        }
    }

    private SoftApClientAddressUpdatedEvent() {
    }

    @Override // com.lorletix.atc.SoftApClientAddressUpdatedEventOrBuilder
    public final List<NetworkAddress> getAddressesList() {
        return this.addresses_;
    }

    public final List<? extends NetworkAddressOrBuilder> getAddressesOrBuilderList() {
        return this.addresses_;
    }

    @Override // com.lorletix.atc.SoftApClientAddressUpdatedEventOrBuilder
    public final int getAddressesCount() {
        return this.addresses_.size();
    }

    @Override // com.lorletix.atc.SoftApClientAddressUpdatedEventOrBuilder
    public final NetworkAddress getAddresses(int i) {
        return this.addresses_.get(i);
    }

    public final NetworkAddressOrBuilder getAddressesOrBuilder(int i) {
        return this.addresses_.get(i);
    }

    private void ensureAddressesIsMutable() {
        Internal.ProtobufList<NetworkAddress> protobufList = this.addresses_;
        if (!protobufList.isModifiable()) {
            this.addresses_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setAddresses(int i, NetworkAddress networkAddress) {
        networkAddress.getClass();
        ensureAddressesIsMutable();
        this.addresses_.set(i, networkAddress);
    }

    private void addAddresses(NetworkAddress networkAddress) {
        networkAddress.getClass();
        ensureAddressesIsMutable();
        this.addresses_.add(networkAddress);
    }

    private void addAddresses(int i, NetworkAddress networkAddress) {
        networkAddress.getClass();
        ensureAddressesIsMutable();
        this.addresses_.add(i, networkAddress);
    }

    private void addAllAddresses(Iterable<? extends NetworkAddress> iterable) {
        ensureAddressesIsMutable();
        AbstractMessageLite.addAll(iterable, this.addresses_);
    }

    private void clearAddresses() {
        this.addresses_ = emptyProtobufList();
    }

    private void removeAddresses(int i) {
        ensureAddressesIsMutable();
        this.addresses_.remove(i);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SoftApClientAddressUpdatedEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SoftApClientAddressUpdatedEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SoftApClientAddressUpdatedEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SoftApClientAddressUpdatedEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SoftApClientAddressUpdatedEvent softApClientAddressUpdatedEvent) {
        return DEFAULT_INSTANCE.createBuilder(softApClientAddressUpdatedEvent);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SoftApClientAddressUpdatedEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"addresses_", NetworkAddress.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SoftApClientAddressUpdatedEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (SoftApClientAddressUpdatedEvent.class) {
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
        SoftApClientAddressUpdatedEvent softApClientAddressUpdatedEvent = new SoftApClientAddressUpdatedEvent();
        DEFAULT_INSTANCE = softApClientAddressUpdatedEvent;
        GeneratedMessageLite.registerDefaultInstance(SoftApClientAddressUpdatedEvent.class, softApClientAddressUpdatedEvent);
    }

    public static SoftApClientAddressUpdatedEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SoftApClientAddressUpdatedEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HNDeviceStateOuterClass {

    public interface HNDeviceStateOrBuilder extends MessageLiteOrBuilder {
        HNDeviceState.DeviceLockState getDeviceLockState();

        int getDeviceLockStateValue();

        DeviceStateOuterClass.DeviceState getStateCommon();

        boolean hasStateCommon();
    }

    private HNDeviceStateOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class HNDeviceState extends GeneratedMessageLite<HNDeviceState, HNDeviceState.Builder> implements HNDeviceStateOrBuilder {
        public static final int DEVICELOCKSTATE_FIELD_NUMBER = 2;
        private static final HNDeviceState DEFAULT_INSTANCE;
        private static volatile Parser<HNDeviceState> PARSER = null;
        public static final int STATE_COMMON_FIELD_NUMBER = 1;
        private int deviceLockState_;
        private DeviceStateOuterClass.DeviceState stateCommon_;

        public enum DeviceLockState implements Internal.EnumLite {
            NO_LOCK(0),
            LOCKED(1),
            UNLOCKED(2),
            UNRECOGNIZED(-1);

            public static final int LOCKED_VALUE = 1;
            public static final int NO_LOCK_VALUE = 0;
            public static final int UNLOCKED_VALUE = 2;
            private static final Internal.EnumLiteMap<DeviceLockState> internalValueMap;
            private final int value;

            static {
                Internal.EnumLiteMap<DeviceLockState> valueMap = new Internal.EnumLiteMap<DeviceLockState>() {
                    @Override
                    public DeviceLockState findValueByNumber(int number) {
                        return forNumber(number);
                    }
                };
                internalValueMap = valueMap;
            }

            private static final class DeviceLockStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE;

                static {
                    DeviceLockStateVerifier verifier = new DeviceLockStateVerifier();
                    INSTANCE = verifier;
                }

                @Override
                public final boolean isInRange(int i) {
                    return forNumber(i) != null;
                }
            }

            private DeviceLockState(int value) {
                this.value = value;
            }

            public static DeviceLockState forNumber(int value) {
                switch (value) {
                    case 0:
                        return NO_LOCK;
                    case 1:
                        return LOCKED;
                    case 2:
                        return UNLOCKED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<DeviceLockState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return DeviceLockStateVerifier.INSTANCE;
            }

            @Deprecated
            public static DeviceLockState valueOf(int value) {
                return forNumber(value);
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HNDeviceState, Builder> implements HNDeviceStateOrBuilder {
            private Builder() {
                super(HNDeviceState.DEFAULT_INSTANCE);
            }

            @Override
            public final DeviceStateOuterClass.DeviceState getStateCommon() {
                return ((HNDeviceState) instance).getStateCommon();
            }

            @Override
            public final boolean hasStateCommon() {
                return ((HNDeviceState) instance).hasStateCommon();
            }

            public final Builder setStateCommon(DeviceStateOuterClass.DeviceState value) {
                copyOnWrite();
                ((HNDeviceState) instance).setStateCommon(value);
                return this;
            }

            public final Builder setStateCommon(DeviceStateOuterClass.DeviceState.Builder builderForValue) {
                copyOnWrite();
                ((HNDeviceState) instance).setStateCommon(builderForValue.build());
                return this;
            }

            public final Builder mergeStateCommon(DeviceStateOuterClass.DeviceState value) {
                copyOnWrite();
                ((HNDeviceState) instance).mergeStateCommon(value);
                return this;
            }

            public final Builder clearStateCommon() {
                copyOnWrite();
                ((HNDeviceState) instance).clearStateCommon();
                return this;
            }

            @Override
            public final int getDeviceLockStateValue() {
                return ((HNDeviceState) instance).getDeviceLockStateValue();
            }

            public final Builder setDeviceLockStateValue(int value) {
                copyOnWrite();
                ((HNDeviceState) instance).setDeviceLockStateValue(value);
                return this;
            }

            @Override
            public final DeviceLockState getDeviceLockState() {
                return ((HNDeviceState) instance).getDeviceLockState();
            }

            public final Builder setDeviceLockState(DeviceLockState value) {
                copyOnWrite();
                ((HNDeviceState) instance).setDeviceLockState(value);
                return this;
            }

            public final Builder clearDeviceLockState() {
                copyOnWrite();
                ((HNDeviceState) instance).clearDeviceLockState();
                return this;
            }
        }

        @Override
        public final DeviceStateOuterClass.DeviceState getStateCommon() {
            DeviceStateOuterClass.DeviceState deviceState = this.stateCommon_;
            return deviceState == null ? DeviceStateOuterClass.DeviceState.getDefaultInstance() : deviceState;
        }

        private void setStateCommon(DeviceStateOuterClass.DeviceState value) {
            if (value != null) {
                this.stateCommon_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeStateCommon(DeviceStateOuterClass.DeviceState value) {
            if (value != null) {
                DeviceStateOuterClass.DeviceState deviceState = this.stateCommon_;
                if (deviceState == null || deviceState == DeviceStateOuterClass.DeviceState.getDefaultInstance()) {
                    this.stateCommon_ = value;
                    return;
                } else {
                    this.stateCommon_ = DeviceStateOuterClass.DeviceState.newBuilder(this.stateCommon_).mergeFrom(value).buildPartial();
                    return;
                }
            } else {
                throw new NullPointerException();
            }
        }

        private void clearStateCommon() {
            this.stateCommon_ = null;
        }

        @Override
        public final boolean hasStateCommon() {
            return this.stateCommon_ != null;
        }

        @Override
        public final int getDeviceLockStateValue() {
            return this.deviceLockState_;
        }

        private void setDeviceLockStateValue(int value) {
            this.deviceLockState_ = value;
        }

        @Override
        public final DeviceLockState getDeviceLockState() {
            DeviceLockState result = DeviceLockState.forNumber(this.deviceLockState_);
            return result == null ? DeviceLockState.UNRECOGNIZED : result;
        }

        private void setDeviceLockState(DeviceLockState value) {
            if (value != null) {
                this.deviceLockState_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearDeviceLockState() {
            this.deviceLockState_ = 0;
        }

        public static HNDeviceState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HNDeviceState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HNDeviceState parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HNDeviceState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HNDeviceState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HNDeviceState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HNDeviceState parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HNDeviceState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HNDeviceState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (HNDeviceState) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HNDeviceState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HNDeviceState) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HNDeviceState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static HNDeviceState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (HNDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder());
        }

        public static Builder newBuilder(HNDeviceState prototype) {
            return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder(prototype));
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HNDeviceState();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    // Field 1 is the stateCommon_ message, field 2 the deviceLockState_ enum
                    Object[] objects = {"stateCommon_", "deviceLockState_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\t\u0002\f", objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<HNDeviceState> parser = PARSER;
                    if (parser == null) {
                        synchronized (HNDeviceState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            HNDeviceState hNDeviceState = new HNDeviceState();
            DEFAULT_INSTANCE = hNDeviceState;
            GeneratedMessageLite.registerDefaultInstance(HNDeviceState.class, hNDeviceState);
        }

        public static HNDeviceState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HNDeviceState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

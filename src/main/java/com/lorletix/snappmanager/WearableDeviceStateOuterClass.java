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

public final class WearableDeviceStateOuterClass {

    public interface WearableDeviceStateOrBuilder extends MessageLiteOrBuilder {
        WearableDeviceState.DeviceLockState getDeviceLockState();

        int getDeviceLockStateValue();

        WearableDeviceState.WornState getWornState();

        int getWornStateValue();
    }

    private WearableDeviceStateOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class WearableDeviceState extends GeneratedMessageLite<WearableDeviceState, WearableDeviceState.Builder> implements WearableDeviceStateOrBuilder {
        public static final int DEVICELOCKSTATE_FIELD_NUMBER = 2;
        private static final WearableDeviceState DEFAULT_INSTANCE;
        private static volatile Parser<WearableDeviceState> PARSER = null;
        public static final int WORNSTATE_FIELD_NUMBER = 1;
        private int deviceLockState_;
        private int wornState_;

        public enum DeviceLockState implements Internal.EnumLite {
            UNKNOWN_DEVICELOCK_STATE(0),
            LOCKED(1),
            UNLOCKED(2),
            UNRECOGNIZED(-1);
            
            public static final int LOCKED_VALUE = 1;
            public static final int UNKNOWN_DEVICELOCK_STATE_VALUE = 0;
            public static final int UNLOCKED_VALUE = 2;
            private static final Internal.EnumLiteMap<DeviceLockState> internalValueMap = new Internal.EnumLiteMap<DeviceLockState>() {
                @Override
                public DeviceLockState findValueByNumber(int number) {
                    return forNumber(number);
                }
            };
            private final int value;

            private static final class DeviceLockStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new DeviceLockStateVerifier();

                private DeviceLockStateVerifier() {
                }

                @Override
                public final boolean isInRange(int number) {
                    return DeviceLockState.forNumber(number) != null;
                }
            }

            private DeviceLockState(int value) {
                this.value = value;
            }

            public static DeviceLockState forNumber(int number) {
                if (number == 0) {
                    return UNKNOWN_DEVICELOCK_STATE;
                }
                if (number == 1) {
                    return LOCKED;
                }
                if (number != 2) {
                    return null;
                }
                return UNLOCKED;
            }

            public static Internal.EnumLiteMap<DeviceLockState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return DeviceLockStateVerifier.INSTANCE;
            }

            @Deprecated
            public static DeviceLockState valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        public enum WornState implements Internal.EnumLite {
            UNKNOWN_WORN_STATE(0),
            ON(1),
            OFF(2),
            UNRECOGNIZED(-1);
            
            public static final int OFF_VALUE = 2;
            public static final int ON_VALUE = 1;
            public static final int UNKNOWN_WORN_STATE_VALUE = 0;
            private static final Internal.EnumLiteMap<WornState> internalValueMap = new Internal.EnumLiteMap<WornState>() {
                @Override
                public WornState findValueByNumber(int number) {
                    return forNumber(number);
                }
            };
            private final int value;

            private static final class WornStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new WornStateVerifier();

                private WornStateVerifier() {
                }

                @Override
                public final boolean isInRange(int number) {
                    return WornState.forNumber(number) != null;
                }
            }

            private WornState(int value) {
                this.value = value;
            }

            public static WornState forNumber(int number) {
                if (number == 0) {
                    return UNKNOWN_WORN_STATE;
                }
                if (number == 1) {
                    return ON;
                }
                if (number != 2) {
                    return null;
                }
                return OFF;
            }

            public static Internal.EnumLiteMap<WornState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return WornStateVerifier.INSTANCE;
            }

            @Deprecated
            public static WornState valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WearableDeviceState, Builder> implements WearableDeviceStateOrBuilder {
            private Builder() {
                super(WearableDeviceState.DEFAULT_INSTANCE);
            }

            @Override
            public final int getWornStateValue() {
                return ((WearableDeviceState) this.instance).getWornStateValue();
            }

            public final Builder setWornStateValue(int value) {
                copyOnWrite();
                ((WearableDeviceState) this.instance).setWornStateValue(value);
                return this;
            }

            @Override
            public final WornState getWornState() {
                return ((WearableDeviceState) this.instance).getWornState();
            }

            public final Builder setWornState(WornState value) {
                copyOnWrite();
                ((WearableDeviceState) this.instance).setWornState(value);
                return this;
            }

            public final Builder clearWornState() {
                copyOnWrite();
                ((WearableDeviceState) this.instance).clearWornState();
                return this;
            }

            @Override
            public final int getDeviceLockStateValue() {
                return ((WearableDeviceState) this.instance).getDeviceLockStateValue();
            }

            public final Builder setDeviceLockStateValue(int value) {
                copyOnWrite();
                ((WearableDeviceState) this.instance).setDeviceLockStateValue(value);
                return this;
            }

            @Override
            public final DeviceLockState getDeviceLockState() {
                return ((WearableDeviceState) this.instance).getDeviceLockState();
            }

            public final Builder setDeviceLockState(DeviceLockState value) {
                copyOnWrite();
                ((WearableDeviceState) this.instance).setDeviceLockState(value);
                return this;
            }

            public final Builder clearDeviceLockState() {
                copyOnWrite();
                ((WearableDeviceState) this.instance).clearDeviceLockState();
                return this;
            }
        }

        @Override
        public final int getWornStateValue() {
            return this.wornState_;
        }

        private void setWornStateValue(int value) {
            this.wornState_ = value;
        }

        @Override
        public final WornState getWornState() {
            WornState result = WornState.forNumber(this.wornState_);
            return result == null ? WornState.UNRECOGNIZED : result;
        }

        private void setWornState(WornState value) {
            if (value != null) {
                this.wornState_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearWornState() {
            this.wornState_ = 0;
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

        public static WearableDeviceState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WearableDeviceState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WearableDeviceState parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WearableDeviceState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WearableDeviceState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WearableDeviceState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WearableDeviceState parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WearableDeviceState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WearableDeviceState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WearableDeviceState) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WearableDeviceState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WearableDeviceState) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WearableDeviceState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WearableDeviceState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WearableDeviceState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder());
        }

        public static Builder newBuilder(WearableDeviceState prototype) {
            return (Builder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder(prototype));
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WearableDeviceState();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    // Field 1 is the wornState_ enum, field 2 the deviceLockState_ enum
                    Object[] objects = {"wornState_", "deviceLockState_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\f\u0002\f", objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<WearableDeviceState> parser = PARSER;
                    if (parser == null) {
                        synchronized (WearableDeviceState.class) {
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
            WearableDeviceState wearableDeviceState = new WearableDeviceState();
            DEFAULT_INSTANCE = wearableDeviceState;
            GeneratedMessageLite.registerDefaultInstance(WearableDeviceState.class, wearableDeviceState);
        }

        public static WearableDeviceState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WearableDeviceState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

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

public final class CompanionDeviceHNOOBE {
    private CompanionDeviceHNOOBE() {
    }

    public static final class CompanionDeviceSetupState extends GeneratedMessageLite<CompanionDeviceSetupState, CompanionDeviceSetupState.Builder> implements CompanionDeviceSetupStateOrBuilder {
        private static final CompanionDeviceSetupState DEFAULT_INSTANCE = new CompanionDeviceSetupState();
        public static final int RESULT_FIELD_NUMBER = 1;
        public static final int STARTSETTING_FIELD_NUMBER = 2;
        private static volatile Parser<CompanionDeviceSetupState> PARSER = null;
        private int result_ = 0;
        private int startSetting_ = 0;

        static {
            GeneratedMessageLite.registerDefaultInstance(CompanionDeviceSetupState.class, DEFAULT_INSTANCE);
        }

        public enum Result implements Internal.EnumLite {
            INCOMPLETE(0),
            COMPLETE(1),
            UNRECOGNIZED(-1);
            
            public static final int COMPLETE_VALUE = 1;
            public static final int INCOMPLETE_VALUE = 0;
            private static final Internal.EnumLiteMap<Result> internalValueMap = new Internal.EnumLiteMap<Result>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public Result findValueByNumber(int i) {
                    return Result.forNumber(i);
                }
            };
            private final int value;

            private Result(int i) {
                this.value = i;
            }

            @Deprecated
            public static Result valueOf(int i) {
                return forNumber(i);
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static Result forNumber(int i) {
                if (i == 0) {
                    return INCOMPLETE;
                }
                if (i != 1) {
                    return null;
                }
                return COMPLETE;
            }

            public static Internal.EnumLiteMap<Result> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ResultVerifier.INSTANCE;
            }

            private static final class ResultVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ResultVerifier();

                private ResultVerifier() {
                }

                public final boolean isInRange(int i) {
                    return Result.forNumber(i) != null;
                }
            }
        }

        public enum TourStartSetting implements Internal.EnumLite {
            NOT_STARTED(0),
            START_PRODUCT_TOUR(1),
            SKIPPED_PRODUCT_TOUR_DEPRECATED(2),
            SKIP_PRODUCT_TOUR(3),
            UNRECOGNIZED(-1);
            
            public static final int NOT_STARTED_VALUE = 0;
            public static final int SKIPPED_PRODUCT_TOUR_DEPRECATED_VALUE = 2;
            public static final int SKIP_PRODUCT_TOUR_VALUE = 3;
            public static final int START_PRODUCT_TOUR_VALUE = 1;
            private static final Internal.EnumLiteMap<TourStartSetting> internalValueMap = new Internal.EnumLiteMap<TourStartSetting>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public TourStartSetting findValueByNumber(int i) {
                    return TourStartSetting.forNumber(i);
                }
            };
            private final int value;

            private TourStartSetting(int i) {
                this.value = i;
            }

            @Deprecated
            public static TourStartSetting valueOf(int i) {
                return forNumber(i);
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static TourStartSetting forNumber(int i) {
                if (i == 0) {
                    return NOT_STARTED;
                }
                if (i == 1) {
                    return START_PRODUCT_TOUR;
                }
                if (i == 2) {
                    return SKIPPED_PRODUCT_TOUR_DEPRECATED;
                }
                if (i != 3) {
                    return null;
                }
                return SKIP_PRODUCT_TOUR;
            }

            public static Internal.EnumLiteMap<TourStartSetting> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return TourStartSettingVerifier.INSTANCE;
            }

            private static final class TourStartSettingVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new TourStartSettingVerifier();

                private TourStartSettingVerifier() {
                }

                public final boolean isInRange(int i) {
                    return TourStartSetting.forNumber(i) != null;
                }
            }
        }

        private CompanionDeviceSetupState() {
        }

        @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
        public int getResultValue() {
            return this.result_;
        }

        @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
        public Result getResult() {
            Result forNumber = Result.forNumber(this.result_);
            return forNumber == null ? Result.UNRECOGNIZED : forNumber;
        }

        private void setResultValue(int i) {
            this.result_ = i;
        }

        private void setResult(Result result) {
            this.result_ = result.getNumber();
        }

        private void clearResult() {
            this.result_ = 0;
        }

        @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
        public int getStartSettingValue() {
            return this.startSetting_;
        }

        @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
        public TourStartSetting getStartSetting() {
            TourStartSetting forNumber = TourStartSetting.forNumber(this.startSetting_);
            return forNumber == null ? TourStartSetting.UNRECOGNIZED : forNumber;
        }

        private void setStartSettingValue(int i) {
            this.startSetting_ = i;
        }

        private void setStartSetting(TourStartSetting tourStartSetting) {
            this.startSetting_ = tourStartSetting.getNumber();
        }

        private void clearStartSetting() {
            this.startSetting_ = 0;
        }

        public static CompanionDeviceSetupState parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CompanionDeviceSetupState parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CompanionDeviceSetupState parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CompanionDeviceSetupState parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CompanionDeviceSetupState parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static CompanionDeviceSetupState parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static CompanionDeviceSetupState parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CompanionDeviceSetupState parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CompanionDeviceSetupState parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CompanionDeviceSetupState parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CompanionDeviceSetupState parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CompanionDeviceSetupState parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CompanionDeviceSetupState companionDeviceSetupState) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(companionDeviceSetupState);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CompanionDeviceSetupState, Builder> implements CompanionDeviceSetupStateOrBuilder {
            private Builder() {
                super(CompanionDeviceSetupState.DEFAULT_INSTANCE);
            }

            @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
            public int getResultValue() {
                return this.instance.getResultValue();
            }

            public Builder setResultValue(int i) {
                copyOnWrite();
                ((CompanionDeviceSetupState) this.instance).setResultValue(i);
                return this;
            }

            @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
            public Result getResult() {
                return this.instance.getResult();
            }

            public Builder setResult(Result result) {
                copyOnWrite();
                ((CompanionDeviceSetupState) this.instance).setResult(result);
                return this;
            }

            public Builder clearResult() {
                copyOnWrite();
                ((CompanionDeviceSetupState) this.instance).clearResult();
                return this;
            }

            @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
            public int getStartSettingValue() {
                return this.instance.getStartSettingValue();
            }

            public Builder setStartSettingValue(int i) {
                copyOnWrite();
                ((CompanionDeviceSetupState) this.instance).setStartSettingValue(i);
                return this;
            }

            @Override // com.lorletix.snappmanager.CompanionDeviceHNOOBE.CompanionDeviceSetupStateOrBuilder
            public TourStartSetting getStartSetting() {
                return this.instance.getStartSetting();
            }

            public Builder setStartSetting(TourStartSetting tourStartSetting) {
                copyOnWrite();
                ((CompanionDeviceSetupState) this.instance).setStartSetting(tourStartSetting);
                return this;
            }

            public Builder clearStartSetting() {
                copyOnWrite();
                ((CompanionDeviceSetupState) this.instance).clearStartSetting();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new CompanionDeviceSetupState();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded schema describing the two enum fields result_ and startSetting_
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\f", new Object[]{"result_", "startSetting_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CompanionDeviceSetupState> parser = PARSER;
                    if (parser == null) {
                        synchronized (CompanionDeviceSetupState.class) {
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

        public static CompanionDeviceSetupState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CompanionDeviceSetupState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CompanionDeviceSetupStateOrBuilder extends MessageLiteOrBuilder {
        CompanionDeviceSetupState.TourStartSetting getStartSetting();

        int getStartSettingValue();

        CompanionDeviceSetupState.Result getResult();

        int getResultValue();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}

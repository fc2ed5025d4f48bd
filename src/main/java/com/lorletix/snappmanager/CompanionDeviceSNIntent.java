package com.lorletix.snappmanager;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

public final class CompanionDeviceSNIntent {
    private CompanionDeviceSNIntent() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}
    
    public static final class SNIntentData extends GeneratedMessageLite<SNIntentData, SNIntentData.Builder> implements SNIntentDataOrBuilder {
        public static final int B_FIELD_NUMBER = 2;
        public static final int D_FIELD_NUMBER = 4;
        public static final int I_FIELD_NUMBER = 3;
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int S_FIELD_NUMBER = 5;
        private static volatile Parser<SNIntentData> PARSER;
        private static final SNIntentData DEFAULT_INSTANCE = new SNIntentData();
        private Object value_;
        private int valueCase_ = 0;
        private ByteString key_;

        static {
            GeneratedMessageLite.registerDefaultInstance(SNIntentData.class, DEFAULT_INSTANCE);
        }

        private SNIntentData() {
            key_ = ByteString.EMPTY;
        }

        private void clearKey() {
            this.key_ = getDefaultInstance().getKey();
        }

        private void setKey(ByteString value) {
            value.getClass();
            this.key_ = value;
        }

        @Override
        public ByteString getKey() {
            return this.key_;
        }

        public enum ValueCase {
            B(2),
            I(3),
            D(4),
            S(5),
            VALUE_NOT_SET(0);
            
            private final int value;

            ValueCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static ValueCase valueOf(int value) {
                return forNumber(value);
            }

            public static ValueCase forNumber(int value) {
                if (value == 0) {
                    return VALUE_NOT_SET;
                }
                if (value == 2) {
                    return B;
                }
                if (value == 3) {
                    return I;
                }
                if (value == 4) {
                    return D;
                }
                if (value != 5) {
                    return null;
                }
                return S;
            }

            public int getNumber() {
                return this.value;
            }
        }

        @Override
        public ValueCase getValueCase() {
            return ValueCase.forNumber(this.valueCase_);
        }

        private void clearValue() {
            this.valueCase_ = 0;
            this.value_ = null;
        }

        @Override
        public boolean hasB() {
            return this.valueCase_ == 2;
        }

        @Override
        public boolean getB() {
            if (this.valueCase_ == 2) {
                return ((Boolean) this.value_).booleanValue();
            }
            return false;
        }

        private void setB(boolean value) {
            this.valueCase_ = 2;
            this.value_ = Boolean.valueOf(value);
        }

        private void clearB() {
            if (this.valueCase_ == 2) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        @Override
        public boolean hasI() {
            return this.valueCase_ == 3;
        }

        @Override
        public int getI() {
            if (this.valueCase_ == 3) {
                return ((Integer) this.value_).intValue();
            }
            return 0;
        }

        private void setI(int value) {
            this.valueCase_ = 3;
            this.value_ = Integer.valueOf(value);
        }

        private void clearI() {
            if (this.valueCase_ == 3) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        @Override
        public boolean hasD() {
            return this.valueCase_ == 4;
        }

        @Override
        public double getD() {
            if (this.valueCase_ == 4) {
                return ((Double) this.value_).doubleValue();
            }
            return 0;
        }

        private void setD(double value) {
            this.valueCase_ = 4;
            this.value_ = Double.valueOf(value);
        }

        private void clearD() {
            if (this.valueCase_ == 4) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        @Override
        public boolean hasS() {
            return this.valueCase_ == 5;
        }

        @Override
        public ByteString getS() {
            if (this.valueCase_ == 5) {
                return (ByteString) this.value_;
            }
            return ByteString.EMPTY;
        }

        private void setS(ByteString value) {
            value.getClass();
            this.valueCase_ = 5;
            this.value_ = value;
        }

        private void clearS() {
            if (this.valueCase_ == 5) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        public static SNIntentData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntentData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntentData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntentData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntentData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntentData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntentData parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntentData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SNIntentData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntentData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SNIntentData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntentData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SNIntentData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<SNIntentData> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SNIntentData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"value_", "valueCase_", "key_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\n\u0002:\u0000\u00037\u0000\u00043\u0000\u0005=\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SNIntentData> cachedParser = PARSER;
                    if (cachedParser == null) {
                        synchronized (SNIntentData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                        return parser;
                    }
                    return cachedParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SNIntentData, Builder> implements SNIntentDataOrBuilder {
            private Builder() {
                super(SNIntentData.DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getKey() {
                return ((SNIntentData) this.instance).getKey();
            }

            public Builder setKey(ByteString value) {
                copyOnWrite();
                ((SNIntentData) this.instance).setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                ((SNIntentData) this.instance).clearKey();
                return this;
            }

            @Override
            public ValueCase getValueCase() {
                return ((SNIntentData) this.instance).getValueCase();
            }

            public Builder clearValue() {
                copyOnWrite();
                ((SNIntentData) this.instance).clearValue();
                return this;
            }

            @Override
            public boolean hasB() {
                return ((SNIntentData) this.instance).hasB();
            }

            @Override
            public boolean getB() {
                return ((SNIntentData) this.instance).getB();
            }

            public Builder setB(boolean value) {
                copyOnWrite();
                ((SNIntentData) this.instance).setB(value);
                return this;
            }

            public Builder clearB() {
                copyOnWrite();
                ((SNIntentData) this.instance).clearB();
                return this;
            }

            @Override
            public boolean hasI() {
                return ((SNIntentData) this.instance).hasI();
            }

            @Override
            public int getI() {
                return ((SNIntentData) this.instance).getI();
            }

            public Builder setI(int value) {
                copyOnWrite();
                ((SNIntentData) this.instance).setI(value);
                return this;
            }

            public Builder clearI() {
                copyOnWrite();
                ((SNIntentData) this.instance).clearI();
                return this;
            }

            @Override
            public boolean hasD() {
                return ((SNIntentData) this.instance).hasD();
            }

            @Override
            public double getD() {
                return ((SNIntentData) this.instance).getD();
            }

            public Builder setD(double value) {
                copyOnWrite();
                ((SNIntentData) this.instance).setD(value);
                return this;
            }

            public Builder clearD() {
                copyOnWrite();
                ((SNIntentData) this.instance).clearD();
                return this;
            }

            @Override
            public boolean hasS() {
                return ((SNIntentData) this.instance).hasS();
            }

            @Override
            public ByteString getS() {
                return ((SNIntentData) this.instance).getS();
            }

            public Builder setS(ByteString value) {
                copyOnWrite();
                ((SNIntentData) this.instance).setS(value);
                return this;
            }

            public Builder clearS() {
                copyOnWrite();
                ((SNIntentData) this.instance).clearS();
                return this;
            }
        }

        public static SNIntentData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SNIntentData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    
    public interface SNIntentDataOrBuilder extends MessageLiteOrBuilder {
        boolean getB();

        double getD();

        int getI();

        ByteString getKey();

        ByteString getS();

        SNIntentData.ValueCase getValueCase();

        boolean hasB();

        boolean hasD();

        boolean hasI();

        boolean hasS();
    }
    
    public static final class SNIntent extends GeneratedMessageLite<SNIntent, SNIntent.Builder> implements SNIntentOrBuilder {
        public static final int ACTION_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 2;
        private static volatile Parser<SNIntent> PARSER;
        private static final SNIntent DEFAULT_INSTANCE = new SNIntent();
        private ByteString action_;
        private Internal.ProtobufList<SNIntentData> data_;

        static {
            GeneratedMessageLite.registerDefaultInstance(SNIntent.class, DEFAULT_INSTANCE);
        }

        private SNIntent() {
            action_ = ByteString.EMPTY;
            data_ = emptyProtobufList();
        }

        @Override
        public ByteString getAction() {
            return this.action_;
        }

        private void setAction(ByteString value) {
            value.getClass();
            this.action_ = value;
        }

        private void clearAction() {
            this.action_ = getDefaultInstance().getAction();
        }

        @Override 
        public List<SNIntentData> getDataList() {
            return this.data_;
        }

        public List<? extends CompanionDeviceSNIntent.SNIntentDataOrBuilder> getDataOrBuilderList() {
            return this.data_;
        }

        @Override
        public int getDataCount() {
            return this.data_.size();
        }

        @Override
        public SNIntentData getData(int index) {
            return this.data_.get(index);
        }

        public SNIntentDataOrBuilder getDataOrBuilder(int index) {
            return this.data_.get(index);
        }

        private void ensureDataIsMutable() {
            Internal.ProtobufList<SNIntentData> tmp = this.data_;
            if (!tmp.isModifiable()) {
                this.data_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setData(int index, SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.set(index, value);
        }

        private void addData(SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.add(value);
        }

        private void addData(int index, SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.add(index, value);
        }

        private void addAllData(Iterable<? extends SNIntentData> values) {
            ensureDataIsMutable();
            AbstractMessageLite.addAll(values, this.data_);
        }

        private void clearData() {
            this.data_ = emptyProtobufList();
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            this.data_.remove(index);
        }

        public static SNIntent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SNIntent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SNIntent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SNIntent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<SNIntent> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SNIntent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"action_", "data_", SNIntentData.class};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\n\u0002\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SNIntent> cachedParser = PARSER;
                    if (cachedParser == null) {
                        synchronized (SNIntent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                        return parser;
                    }
                    return cachedParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SNIntent, Builder> implements SNIntentOrBuilder {
            private Builder() {
                super(SNIntent.DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getAction() {
                return ((SNIntent) this.instance).getAction();
            }

            public Builder setAction(ByteString value) {
                copyOnWrite();
                ((SNIntent) this.instance).setAction(value);
                return this;
            }

            public Builder clearAction() {
                copyOnWrite();
                ((SNIntent) this.instance).clearAction();
                return this;
            }

            @Override
            public List<SNIntentData> getDataList() {
                return Collections.unmodifiableList(((SNIntent) this.instance).getDataList());
            }

            @Override
            public int getDataCount() {
                return ((SNIntent) this.instance).getDataCount();
            }

            @Override
            public SNIntentData getData(int index) {
                return ((SNIntent) this.instance).getData(index);
            }

            public Builder setData(int index, SNIntentData value) {
                copyOnWrite();
                ((SNIntent) this.instance).setData(index, value);
                return this;
            }

            public Builder setData(int index, SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((SNIntent) this.instance).setData(index, builderForValue.build());
                return this;
            }

            public Builder addData(SNIntentData value) {
                copyOnWrite();
                ((SNIntent) this.instance).addData(value);
                return this;
            }

            public Builder addData(int index, SNIntentData value) {
                copyOnWrite();
                ((SNIntent) this.instance).addData(index, value);
                return this;
            }

            public Builder addData(SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((SNIntent) this.instance).addData(builderForValue.build());
                return this;
            }

            public Builder addData(int index, SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((SNIntent) this.instance).addData(index, builderForValue.build());
                return this;
            }

            public Builder addAllData(Iterable<? extends SNIntentData> values) {
                copyOnWrite();
                ((SNIntent) this.instance).addAllData(values);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                ((SNIntent) this.instance).clearData();
                return this;
            }

            public Builder removeData(int index) {
                copyOnWrite();
                ((SNIntent) this.instance).removeData(index);
                return this;
            }
        }

        public static SNIntent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SNIntent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    
    public interface SNIntentOrBuilder extends MessageLiteOrBuilder {
        ByteString getAction();

        SNIntentData getData(int i);

        int getDataCount();

        List<SNIntentData> getDataList();
    }
  
    public static final class SNIntentResp extends GeneratedMessageLite<SNIntentResp, SNIntentResp.Builder> implements SNIntentRespOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int FAILUREREASON_FIELD_NUMBER = 3;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private static volatile Parser<SNIntentResp> PARSER;
        private static final SNIntentResp DEFAULT_INSTANCE = new SNIntentResp();
        private int code_;
        private FailureReason failureReason_;
        private ByteString message_;

        static {
            GeneratedMessageLite.registerDefaultInstance(SNIntentResp.class, DEFAULT_INSTANCE);
        }

        private SNIntentResp() {
            message_ = ByteString.EMPTY;
        }

        public enum SNIntentStatus implements Internal.EnumLite {
            UNKNOWN(0),
            SUCCESS(1),
            FAILURE(2),
            UNRECOGNIZED(-1);
            
            public static final int FAILURE_VALUE = 2;
            public static final int SUCCESS_VALUE = 1;
            public static final int UNKNOWN_VALUE = 0;
            private static final Internal.EnumLiteMap<SNIntentStatus> internalValueMap = new Internal.EnumLiteMap<SNIntentStatus>() {
                @Override
                public SNIntentStatus findValueByNumber(int number) {
                    return SNIntentStatus.forNumber(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }

            @Deprecated
            public static SNIntentStatus valueOf(int value) {
                return forNumber(value);
            }

            public static SNIntentStatus forNumber(int value) {
                if (value == 0) {
                    return UNKNOWN;
                }
                if (value == 1) {
                    return SUCCESS;
                }
                if (value != 2) {
                    return null;
                }
                return FAILURE;
            }

            public static Internal.EnumLiteMap<SNIntentStatus> internalGetValueMap() {
                return internalValueMap;
            }

            private static final class SNIntentStatusVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new SNIntentStatusVerifier();

                private SNIntentStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return SNIntentStatus.forNumber(number) != null;
                }
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return SNIntentStatusVerifier.INSTANCE;
            }

            SNIntentStatus(int value) {
                this.value = value;
            }
        }

        @Override
        public int getCodeValue() {
            return this.code_;
        }

        private void setCodeValue(int value) {
            this.code_ = value;
        }

        @Override
        public SNIntentStatus getCode() {
            SNIntentStatus result = SNIntentStatus.forNumber(this.code_);
            return result == null ? SNIntentStatus.UNRECOGNIZED : result;
        }

        private void setCode(SNIntentStatus value) {
            this.code_ = value.getNumber();
        }

        private void clearCode() {
            this.code_ = 0;
        }

        @Override
        public ByteString getMessage() {
            return this.message_;
        }

        private void setMessage(ByteString value) {
            value.getClass();
            this.message_ = value;
        }

        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        public static final class FailureReason extends GeneratedMessageLite<FailureReason, FailureReason.Builder> implements FailureReasonOrBuilder {
            public static final int ERRORCODE_FIELD_NUMBER = 1;
            public static final int HIGHPRIORITYAPP_FIELD_NUMBER = 2;
            private static volatile Parser<FailureReason> PARSER;
            private static final FailureReason DEFAULT_INSTANCE = new FailureReason();
            private int errorCode_;
            private Object errorData_;
            private int errorDataCase_ = 0;

            static {
                GeneratedMessageLite.registerDefaultInstance(FailureReason.class, DEFAULT_INSTANCE);
            }

            private FailureReason() {
            }

            public enum ErrorDataCase {
                HIGHPRIORITYAPP(2),
                ERRORDATA_NOT_SET(0);
                
                private final int value;

                ErrorDataCase(int value) {
                    this.value = value;
                }

                @Deprecated
                public static ErrorDataCase valueOf(int value) {
                    return forNumber(value);
                }

                public static ErrorDataCase forNumber(int value) {
                    if (value == 0) {
                        return ERRORDATA_NOT_SET;
                    }
                    if (value != 2) {
                        return null;
                    }
                    return HIGHPRIORITYAPP;
                }

                public int getNumber() {
                    return this.value;
                }
            }

            @Override
            public ErrorDataCase getErrorDataCase() {
                return ErrorDataCase.forNumber(this.errorDataCase_);
            }

            private void clearErrorData() {
                this.errorDataCase_ = 0;
                this.errorData_ = null;
            }

            @Override
            public int getErrorCodeValue() {
                return this.errorCode_;
            }

            private void setErrorCodeValue(int value) {
                this.errorCode_ = value;
            }

            @Override
            public CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode getErrorCode() {
                CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode result = CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode.forNumber(this.errorCode_);
                return result == null ? CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode.UNRECOGNIZED : result;
            }

            private void setErrorCode(CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode value) {
                this.errorCode_ = value.getNumber();
            }

            private void clearErrorCode() {
                this.errorCode_ = 0;
            }

            @Override
            public boolean hasHighPriorityApp() {
                return this.errorDataCase_ == 2;
            }

            @Override
            public int getHighPriorityAppValue() {
                if (this.errorDataCase_ == 2) {
                    return ((Integer) this.errorData_).intValue();
                }
                return 0;
            }

            private void setHighPriorityAppValue(int value) {
                this.errorDataCase_ = 2;
                this.errorData_ = Integer.valueOf(value);
            }

            @Override
            public CompanionDeviceAppIDOuterClass.CompanionDeviceAppID getHighPriorityApp() {
                if (this.errorDataCase_ == 2) {
                    CompanionDeviceAppIDOuterClass.CompanionDeviceAppID result = CompanionDeviceAppIDOuterClass.CompanionDeviceAppID.forNumber(((Integer) this.errorData_).intValue());
                    return result == null ? CompanionDeviceAppIDOuterClass.CompanionDeviceAppID.UNRECOGNIZED : result;
                }
                return CompanionDeviceAppIDOuterClass.CompanionDeviceAppID.UNKNOWN_APP;
            }

            private void setHighPriorityApp(CompanionDeviceAppIDOuterClass.CompanionDeviceAppID value) {
                this.errorData_ = Integer.valueOf(value.getNumber());
                this.errorDataCase_ = 2;
            }

            private void clearHighPriorityApp() {
                if (this.errorDataCase_ == 2) {
                    this.errorDataCase_ = 0;
                    this.errorData_ = null;
                }
            }

            public static FailureReason parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static FailureReason parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static FailureReason parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static FailureReason parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static FailureReason parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static FailureReason parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static FailureReason parseFrom(InputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static FailureReason parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static FailureReason parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static FailureReason parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static FailureReason parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static FailureReason parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(FailureReason prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                Parser<FailureReason> parser;
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new FailureReason();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        Object[] objects = {"errorData_", "errorDataCase_", "errorCode_"};
                        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002?\u0000", objects);
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<FailureReason> cachedParser = PARSER;
                        if (cachedParser == null) {
                            synchronized (FailureReason.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                            return parser;
                        }
                        return cachedParser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class Builder extends GeneratedMessageLite.Builder<FailureReason, Builder> implements FailureReasonOrBuilder {
                private Builder() {
                    super(FailureReason.DEFAULT_INSTANCE);
                }

                @Override
                public ErrorDataCase getErrorDataCase() {
                    return ((FailureReason) this.instance).getErrorDataCase();
                }

                public Builder clearErrorData() {
                    copyOnWrite();
                    ((FailureReason) this.instance).clearErrorData();
                    return this;
                }

                @Override
                public int getErrorCodeValue() {
                    return ((FailureReason) this.instance).getErrorCodeValue();
                }

                public Builder setErrorCodeValue(int value) {
                    copyOnWrite();
                    ((FailureReason) this.instance).setErrorCodeValue(value);
                    return this;
                }

                @Override
                public CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode getErrorCode() {
                    return ((FailureReason) this.instance).getErrorCode();
                }

                public Builder setErrorCode(CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode value) {
                    copyOnWrite();
                    ((FailureReason) this.instance).setErrorCode(value);
                    return this;
                }

                public Builder clearErrorCode() {
                    copyOnWrite();
                    ((FailureReason) this.instance).clearErrorCode();
                    return this;
                }

                @Override
                public boolean hasHighPriorityApp() {
                    return ((FailureReason) this.instance).hasHighPriorityApp();
                }

                @Override
                public int getHighPriorityAppValue() {
                    return ((FailureReason) this.instance).getHighPriorityAppValue();
                }

                public Builder setHighPriorityAppValue(int value) {
                    copyOnWrite();
                    ((FailureReason) this.instance).setHighPriorityAppValue(value);
                    return this;
                }

                @Override
                public CompanionDeviceAppIDOuterClass.CompanionDeviceAppID getHighPriorityApp() {
                    return ((FailureReason) this.instance).getHighPriorityApp();
                }

                public Builder setHighPriorityApp(CompanionDeviceAppIDOuterClass.CompanionDeviceAppID value) {
                    copyOnWrite();
                    ((FailureReason) this.instance).setHighPriorityApp(value);
                    return this;
                }

                public Builder clearHighPriorityApp() {
                    copyOnWrite();
                    ((FailureReason) this.instance).clearHighPriorityApp();
                    return this;
                }
            }

            public static FailureReason getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<FailureReason> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        @Override
        public boolean hasFailureReason() {
            return this.failureReason_ != null;
        }

        @Override
        public FailureReason getFailureReason() {
            FailureReason failureReason = this.failureReason_;
            return failureReason == null ? FailureReason.getDefaultInstance() : failureReason;
        }

        private void setFailureReason(FailureReason value) {
            value.getClass();
            this.failureReason_ = value;
        }

        private void mergeFailureReason(FailureReason value) {
            value.getClass();
            FailureReason failureReason = this.failureReason_;
            if (failureReason != null && failureReason != FailureReason.getDefaultInstance()) {
                this.failureReason_ = FailureReason.newBuilder(this.failureReason_).mergeFrom(value).buildPartial();
            } else {
                this.failureReason_ = value;
            }
        }

        private void clearFailureReason() {
            this.failureReason_ = null;
        }

        public static SNIntentResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntentResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntentResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntentResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntentResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SNIntentResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SNIntentResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntentResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SNIntentResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntentResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SNIntentResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SNIntentResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SNIntentResp prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<SNIntentResp> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SNIntentResp();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"code_", "message_", "failureReason_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\n\u0003\t", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SNIntentResp> cachedParser = PARSER;
                    if (cachedParser == null) {
                        synchronized (SNIntentResp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                        return parser;
                    }
                    return cachedParser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SNIntentResp, Builder> implements SNIntentRespOrBuilder {
            private Builder() {
                super(SNIntentResp.DEFAULT_INSTANCE);
            }

            @Override
            public int getCodeValue() {
                return ((SNIntentResp) this.instance).getCodeValue();
            }

            public Builder setCodeValue(int value) {
                copyOnWrite();
                ((SNIntentResp) this.instance).setCodeValue(value);
                return this;
            }

            @Override
            public SNIntentStatus getCode() {
                return ((SNIntentResp) this.instance).getCode();
            }

            public Builder setCode(SNIntentStatus value) {
                copyOnWrite();
                ((SNIntentResp) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((SNIntentResp) this.instance).clearCode();
                return this;
            }

            @Override
            public ByteString getMessage() {
                return ((SNIntentResp) this.instance).getMessage();
            }

            public Builder setMessage(ByteString value) {
                copyOnWrite();
                ((SNIntentResp) this.instance).setMessage(value);
                return this;
            }

            public Builder clearMessage() {
                copyOnWrite();
                ((SNIntentResp) this.instance).clearMessage();
                return this;
            }

            @Override
            public boolean hasFailureReason() {
                return ((SNIntentResp) this.instance).hasFailureReason();
            }

            @Override
            public FailureReason getFailureReason() {
                return ((SNIntentResp) this.instance).getFailureReason();
            }

            public Builder setFailureReason(FailureReason value) {
                copyOnWrite();
                ((SNIntentResp) this.instance).setFailureReason(value);
                return this;
            }

            public Builder setFailureReason(FailureReason.Builder builderForValue) {
                copyOnWrite();
                ((SNIntentResp) this.instance).setFailureReason(builderForValue.build());
                return this;
            }

            public Builder mergeFailureReason(FailureReason value) {
                copyOnWrite();
                ((SNIntentResp) this.instance).mergeFailureReason(value);
                return this;
            }

            public Builder clearFailureReason() {
                copyOnWrite();
                ((SNIntentResp) this.instance).clearFailureReason();
                return this;
            }
        }

        public static SNIntentResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SNIntentResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public interface FailureReasonOrBuilder extends MessageLiteOrBuilder {
            CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode getErrorCode();

            int getErrorCodeValue();

            FailureReason.ErrorDataCase getErrorDataCase();

            CompanionDeviceAppIDOuterClass.CompanionDeviceAppID getHighPriorityApp();

            int getHighPriorityAppValue();

            boolean hasHighPriorityApp();
        }
    }
  
    public interface SNIntentRespOrBuilder extends MessageLiteOrBuilder {
        CompanionDeviceSNIntent.SNIntentResp.SNIntentStatus getCode();

        int getCodeValue();

        ByteString getMessage();

        SNIntentResp.FailureReason getFailureReason();

        boolean hasFailureReason();
    }
}

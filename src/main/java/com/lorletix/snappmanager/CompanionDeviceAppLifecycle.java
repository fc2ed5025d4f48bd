package com.lorletix.snappmanager;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.lorletix.snappmanager.CompanionDeviceAppIDOuterClass.CompanionDeviceAppID;
import com.lorletix.snappmanager.CompanionDeviceErrorCodeOuterClass.CompanionDeviceErrorCode;
import com.lorletix.snappmanager.CompanionDeviceSNIntent.SNIntentData;
import com.lorletix.snappmanager.CompanionDeviceSNIntent.SNIntentDataOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CompanionDeviceAppLifecycle {
    private CompanionDeviceAppLifecycle() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class CompanionDeviceStopAppResponse
            extends GeneratedMessageLite<CompanionDeviceStopAppResponse, CompanionDeviceStopAppResponse.Builder>
            implements CompanionDeviceStopAppResponseOrBuilder {
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private static final CompanionDeviceStopAppResponse DEFAULT_INSTANCE;
        private static volatile Parser<CompanionDeviceStopAppResponse> PARSER;
        private int errorCode_;

        private CompanionDeviceStopAppResponse() {
        }

        private void clearErrorCode() {
            this.errorCode_ = 0;
        }

        public static CompanionDeviceStopAppResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CompanionDeviceStopAppResponse from) {
            return DEFAULT_INSTANCE.createBuilder(from);
        }

        public static CompanionDeviceStopAppResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStopAppResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStopAppResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStopAppResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStopAppResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStopAppResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStopAppResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStopAppResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStopAppResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStopAppResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStopAppResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStopAppResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CompanionDeviceStopAppResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setErrorCode(CompanionDeviceErrorCode value) {
            this.errorCode_ = value.getNumber();
        }

        private void setErrorCodeValue(int value) {
            this.errorCode_ = value;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CompanionDeviceStopAppResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"errorCode_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CompanionDeviceStopAppResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (CompanionDeviceStopAppResponse.class) {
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

        @Override
        public final CompanionDeviceErrorCode getErrorCode() {
            CompanionDeviceErrorCode result = CompanionDeviceErrorCode.forNumber(this.errorCode_);
            return result == null ? CompanionDeviceErrorCode.UNRECOGNIZED : result;
        }

        @Override
        public final int getErrorCodeValue() {
            return this.errorCode_;
        }

        static {
            CompanionDeviceStopAppResponse defaultInstance = new CompanionDeviceStopAppResponse();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CompanionDeviceStopAppResponse.class, defaultInstance);
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<CompanionDeviceStopAppResponse, Builder>
                implements CompanionDeviceStopAppResponseOrBuilder {
            private Builder() {
                super(CompanionDeviceStopAppResponse.DEFAULT_INSTANCE);
            }

            @Override
            public final CompanionDeviceErrorCode getErrorCode() {
                return ((CompanionDeviceStopAppResponse) this.instance).getErrorCode();
            }

            public final Builder setErrorCode(CompanionDeviceErrorCode value) {
                copyOnWrite();
                ((CompanionDeviceStopAppResponse) this.instance).setErrorCode(value);
                return this;
            }

            public final Builder clearErrorCode() {
                copyOnWrite();
                ((CompanionDeviceStopAppResponse) this.instance).clearErrorCode();
                return this;
            }

            @Override
            public final int getErrorCodeValue() {
                return ((CompanionDeviceStopAppResponse) this.instance).getErrorCodeValue();
            }

            public final Builder setErrorCodeValue(int value) {
                copyOnWrite();
                ((CompanionDeviceStopAppResponse) this.instance).setErrorCodeValue(value);
                return this;
            }
        }
    }

    public interface CompanionDeviceStopAppResponseOrBuilder
            extends MessageLiteOrBuilder {
        CompanionDeviceErrorCode getErrorCode();

        int getErrorCodeValue();
    }

    public static final class CompanionDeviceStopApp
            extends GeneratedMessageLite<CompanionDeviceStopApp, CompanionDeviceStopApp.Builder>
            implements CompanionDeviceStopAppOrBuilder {
        public static final int APPID_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 2;
        private static final CompanionDeviceStopApp DEFAULT_INSTANCE;
        private static volatile Parser<CompanionDeviceStopApp> PARSER;
        private int appID_;
        private ProtobufList<SNIntentData> data_ = emptyProtobufList();

        private CompanionDeviceStopApp() {
        }

        private void addAllData(Iterable<? extends SNIntentData> values) {
            ensureDataIsMutable();
            AbstractMessageLite.addAll(values, this.data_);
        }

        private void addData(int index, SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.add(index, value);
        }

        private void ensureDataIsMutable() {
            ProtobufList<SNIntentData> tmp = this.data_;
            if (!tmp.isModifiable()) {
                this.data_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addData(SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.add(value);
        }

        private void clearAppID() {
            this.appID_ = 0;
        }

        private void clearData() {
            this.data_ = emptyProtobufList();
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            this.data_.remove(index);
        }

        private void setAppID(CompanionDeviceAppID value) {
            this.appID_ = value.getNumber();
        }

        private void setAppIDValue(int value) {
            this.appID_ = value;
        }

        private void setData(int index, SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.set(index, value);
        }

        public static CompanionDeviceStopApp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CompanionDeviceStopApp from) {
            return DEFAULT_INSTANCE.createBuilder(from);
        }

        public static CompanionDeviceStopApp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStopApp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStopApp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStopApp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStopApp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStopApp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStopApp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStopApp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStopApp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStopApp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStopApp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStopApp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CompanionDeviceStopApp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CompanionDeviceStopApp();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\f\u0002\u001b", new Object[]{"appID_", "data_", SNIntentData.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CompanionDeviceStopApp> parser = PARSER;
                    if (parser == null) {
                        synchronized (CompanionDeviceStopApp.class) {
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

        @Override
        public final CompanionDeviceAppID getAppID() {
            CompanionDeviceAppID result = CompanionDeviceAppID.forNumber(this.appID_);
            return result == null ? CompanionDeviceAppID.UNRECOGNIZED : result;
        }

        @Override
        public final int getAppIDValue() {
            return this.appID_;
        }

        @Override
        public final List<SNIntentData> getDataList() {
            return this.data_;
        }

        public final List<? extends SNIntentDataOrBuilder> getDataOrBuilderList() {
            return this.data_;
        }

        @Override
        public final int getDataCount() {
            return this.data_.size();
        }

        @Override
        public final SNIntentData getData(int index) {
            return this.data_.get(index);
        }

        public final SNIntentDataOrBuilder getDataOrBuilder(int index) {
            return this.data_.get(index);
        }

        static {
            CompanionDeviceStopApp defaultInstance = new CompanionDeviceStopApp();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CompanionDeviceStopApp.class, defaultInstance);
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<CompanionDeviceStopApp, Builder>
                implements CompanionDeviceStopAppOrBuilder {
            private Builder() {
                super(CompanionDeviceStopApp.DEFAULT_INSTANCE);
            }

            @Override
            public final CompanionDeviceAppID getAppID() {
                return ((CompanionDeviceStopApp) this.instance).getAppID();
            }

            public final Builder setAppID(CompanionDeviceAppID value) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).setAppID(value);
                return this;
            }

            public final Builder clearAppID() {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).clearAppID();
                return this;
            }

            @Override
            public final int getAppIDValue() {
                return ((CompanionDeviceStopApp) this.instance).getAppIDValue();
            }

            public final Builder setAppIDValue(int value) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).setAppIDValue(value);
                return this;
            }

            @Override
            public final List<SNIntentData> getDataList() {
                return Collections.unmodifiableList(((CompanionDeviceStopApp) this.instance).getDataList());
            }

            @Override
            public final int getDataCount() {
                return ((CompanionDeviceStopApp) this.instance).getDataCount();
            }

            @Override
            public final SNIntentData getData(int index) {
                return ((CompanionDeviceStopApp) this.instance).getData(index);
            }

            public final Builder setData(int index, SNIntentData value) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).setData(index, value);
                return this;
            }

            public final Builder setData(int index, SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).setData(index, builderForValue.build());
                return this;
            }

            public final Builder addData(SNIntentData value) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).addData(value);
                return this;
            }

            public final Builder addData(int index, SNIntentData value) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).addData(index, value);
                return this;
            }

            public final Builder addData(SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).addData(builderForValue.build());
                return this;
            }

            public final Builder addData(int index, SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).addData(index, builderForValue.build());
                return this;
            }

            public final Builder addAllData(Iterable<? extends SNIntentData> values) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).addAllData(values);
                return this;
            }

            public final Builder removeData(int index) {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).removeData(index);
                return this;
            }

            public final Builder clearData() {
                copyOnWrite();
                ((CompanionDeviceStopApp) this.instance).clearData();
                return this;
            }
        }
    }

    public interface CompanionDeviceStopAppOrBuilder
            extends MessageLiteOrBuilder {
        CompanionDeviceAppID getAppID();

        int getAppIDValue();

        SNIntentData getData(int index);

        int getDataCount();

        List<SNIntentData> getDataList();
    }

    public static final class CompanionDeviceStartAppResponse
            extends GeneratedMessageLite<CompanionDeviceStartAppResponse, CompanionDeviceStartAppResponse.Builder>
            implements CompanionDeviceStartAppResponseOrBuilder {
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        public static final int HIGHPRIORITYAPP_FIELD_NUMBER = 3;
        private static final CompanionDeviceStartAppResponse DEFAULT_INSTANCE;
        private static volatile Parser<CompanionDeviceStartAppResponse> PARSER;
        public static final int STATUS_FIELD_NUMBER = 2;
        private int errorCode_;
        private Object errorData_;
        private int errorDataCase_ = 0;
        private ProtobufList<ByteString> status_ = emptyProtobufList();

        private CompanionDeviceStartAppResponse() {
        }

        private void addAllStatus(Iterable<? extends ByteString> values) {
            ensureStatusIsMutable();
            AbstractMessageLite.addAll(values, this.status_);
        }

        private void ensureStatusIsMutable() {
            ProtobufList<ByteString> tmp = this.status_;
            if (!tmp.isModifiable()) {
                this.status_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addStatus(ByteString value) {
            value.getClass();
            ensureStatusIsMutable();
            this.status_.add(value);
        }

        private void clearErrorCode() {
            this.errorCode_ = 0;
        }

        private void clearErrorData() {
            this.errorDataCase_ = 0;
            this.errorData_ = null;
        }

        private void clearHighPriorityApp() {
            if (this.errorDataCase_ == 3) {
                this.errorDataCase_ = 0;
                this.errorData_ = null;
            }
        }

        private void clearStatus() {
            this.status_ = emptyProtobufList();
        }

        public static CompanionDeviceStartAppResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CompanionDeviceStartAppResponse from) {
            return DEFAULT_INSTANCE.createBuilder(from);
        }

        public static CompanionDeviceStartAppResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStartAppResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStartAppResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStartAppResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStartAppResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStartAppResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStartAppResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStartAppResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStartAppResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStartAppResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStartAppResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStartAppResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CompanionDeviceStartAppResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setErrorCode(CompanionDeviceErrorCode value) {
            this.errorCode_ = value.getNumber();
        }

        private void setErrorCodeValue(int value) {
            this.errorCode_ = value;
        }

        private void setHighPriorityApp(CompanionDeviceAppID value) {
            this.errorData_ = value.getNumber();
            this.errorDataCase_ = 3;
        }

        private void setHighPriorityAppValue(int value) {
            this.errorDataCase_ = 3;
            this.errorData_ = value;
        }

        private void setStatus(int index, ByteString value) {
            value.getClass();
            ensureStatusIsMutable();
            this.status_.set(index, value);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CompanionDeviceStartAppResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002\u001c\u0003?\u0000", new Object[]{"errorData_", "errorDataCase_", "errorCode_", "status_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CompanionDeviceStartAppResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (CompanionDeviceStartAppResponse.class) {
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

        @Override
        public final CompanionDeviceErrorCode getErrorCode() {
            CompanionDeviceErrorCode result = CompanionDeviceErrorCode.forNumber(this.errorCode_);
            return result == null ? CompanionDeviceErrorCode.UNRECOGNIZED : result;
        }

        @Override
        public final int getErrorCodeValue() {
            return this.errorCode_;
        }

        @Override
        public final List<ByteString> getStatusList() {
            return this.status_;
        }

        @Override
        public final int getStatusCount() {
            return this.status_.size();
        }

        @Override
        public final ByteString getStatus(int index) {
            return this.status_.get(index);
        }

        @Override
        public final boolean hasHighPriorityApp() {
            return this.errorDataCase_ == 3;
        }

        @Override
        public final CompanionDeviceAppID getHighPriorityApp() {
            if (this.errorDataCase_ == 3) {
                CompanionDeviceAppID result = CompanionDeviceAppID.forNumber(((Integer) this.errorData_));
                return result == null ? CompanionDeviceAppID.UNRECOGNIZED : result;
            }
            return CompanionDeviceAppID.UNKNOWN_APP;
        }

        @Override
        public final int getHighPriorityAppValue() {
            if (this.errorDataCase_ == 3) {
                return ((Integer) this.errorData_).intValue();
            }
            return 0;
        }

        @Override
        public final ErrorDataCase getErrorDataCase() {
            return ErrorDataCase.forNumber(this.errorDataCase_);
        }

        static {
            CompanionDeviceStartAppResponse defaultInstance = new CompanionDeviceStartAppResponse();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CompanionDeviceStartAppResponse.class, defaultInstance);
        }

        public enum ErrorDataCase {
            HIGHPRIORITYAPP(3),
            ERRORDATA_NOT_SET(0);

            private final int value;

            ErrorDataCase(int value2) {
                this.value = value2;
            }

            @Deprecated
            public static ErrorDataCase valueOf(int value2) {
                return forNumber(value2);
            }

            public static ErrorDataCase forNumber(int value2) {
                switch (value2) {
                    case 0:
                        return ERRORDATA_NOT_SET;
                    case 3:
                        return HIGHPRIORITYAPP;
                    default:
                        return null;
                }
            }

            public final int getNumber() {
                return this.value;
            }
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<CompanionDeviceStartAppResponse, Builder>
                implements CompanionDeviceStartAppResponseOrBuilder {
            private Builder() {
                super(CompanionDeviceStartAppResponse.DEFAULT_INSTANCE);
            }

            @Override
            public final CompanionDeviceErrorCode getErrorCode() {
                return ((CompanionDeviceStartAppResponse) this.instance).getErrorCode();
            }

            public final Builder setErrorCode(CompanionDeviceErrorCode value) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).setErrorCode(value);
                return this;
            }

            public final Builder clearErrorCode() {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).clearErrorCode();
                return this;
            }

            @Override
            public final int getErrorCodeValue() {
                return ((CompanionDeviceStartAppResponse) this.instance).getErrorCodeValue();
            }

            public final Builder setErrorCodeValue(int value) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).setErrorCodeValue(value);
                return this;
            }

            @Override
            public final List<ByteString> getStatusList() {
                return Collections.unmodifiableList(((CompanionDeviceStartAppResponse) this.instance).getStatusList());
            }

            @Override
            public final int getStatusCount() {
                return ((CompanionDeviceStartAppResponse) this.instance).getStatusCount();
            }

            @Override
            public final ByteString getStatus(int index) {
                return ((CompanionDeviceStartAppResponse) this.instance).getStatus(index);
            }

            public final Builder setStatus(int index, ByteString value) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).setStatus(index, value);
                return this;
            }

            public final Builder addStatus(ByteString value) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).addStatus(value);
                return this;
            }

            public final Builder addAllStatus(Iterable<? extends ByteString> values) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).addAllStatus(values);
                return this;
            }

            public final Builder clearStatus() {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).clearStatus();
                return this;
            }

            @Override
            public final boolean hasHighPriorityApp() {
                return ((CompanionDeviceStartAppResponse) this.instance).hasHighPriorityApp();
            }

            @Override
            public final CompanionDeviceAppID getHighPriorityApp() {
                return ((CompanionDeviceStartAppResponse) this.instance).getHighPriorityApp();
            }

            @Override
            public final int getHighPriorityAppValue() {
                return ((CompanionDeviceStartAppResponse) this.instance).getHighPriorityAppValue();
            }

            public final Builder setHighPriorityApp(CompanionDeviceAppID value) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).setHighPriorityApp(value);
                return this;
            }

            public final Builder setHighPriorityAppValue(int value) {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).setHighPriorityAppValue(value);
                return this;
            }

            public final Builder clearHighPriorityApp() {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).clearHighPriorityApp();
                return this;
            }

            @Override
            public final ErrorDataCase getErrorDataCase() {
                return ((CompanionDeviceStartAppResponse) this.instance).getErrorDataCase();
            }

            public final Builder clearErrorData() {
                copyOnWrite();
                ((CompanionDeviceStartAppResponse) this.instance).clearErrorData();
                return this;
            }
        }
    }

    public interface CompanionDeviceStartAppResponseOrBuilder
            extends MessageLiteOrBuilder {
        CompanionDeviceErrorCode getErrorCode();

        int getErrorCodeValue();

        CompanionDeviceStartAppResponse.ErrorDataCase getErrorDataCase();

        CompanionDeviceAppID getHighPriorityApp();

        int getHighPriorityAppValue();

        ByteString getStatus(int index);

        int getStatusCount();

        List<ByteString> getStatusList();

        boolean hasHighPriorityApp();
    }

    public static final class CompanionDeviceStartApp
            extends GeneratedMessageLite<CompanionDeviceStartApp, CompanionDeviceStartApp.Builder>
            implements CompanionDeviceStartAppOrBuilder {
        public static final int APPID_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 3;
        private static final CompanionDeviceStartApp DEFAULT_INSTANCE;
        private static volatile Parser<CompanionDeviceStartApp> PARSER;
        public static final int POLICY_FIELD_NUMBER = 2;
        private int appID_;
        private ProtobufList<SNIntentData> data_ = emptyProtobufList();
        private CompanionDeviceAppLaunchPolicy policy_;

        private CompanionDeviceStartApp() {
        }

        private void addAllData(Iterable<? extends SNIntentData> values) {
            ensureDataIsMutable();
            AbstractMessageLite.addAll(values, this.data_);
        }

        private void addData(int index, SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.add(index, value);
        }

        private void ensureDataIsMutable() {
            ProtobufList<SNIntentData> tmp = this.data_;
            if (!tmp.isModifiable()) {
                this.data_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addData(SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.add(value);
        }

        private void clearAppID() {
            this.appID_ = 0;
        }

        private void clearData() {
            this.data_ = emptyProtobufList();
        }

        private void clearPolicy() {
            this.policy_ = null;
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            this.data_.remove(index);
        }

        private void setAppID(CompanionDeviceAppID value) {
            this.appID_ = value.getNumber();
        }

        private void setAppIDValue(int value) {
            this.appID_ = value;
        }

        private void setData(int index, SNIntentData value) {
            value.getClass();
            ensureDataIsMutable();
            this.data_.set(index, value);
        }

        public static CompanionDeviceStartApp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergePolicy(CompanionDeviceAppLaunchPolicy value) {
            value.getClass();
            if (this.policy_ == null || this.policy_ == CompanionDeviceAppLaunchPolicy.getDefaultInstance()) {
                this.policy_ = value;
            } else {
                this.policy_ = CompanionDeviceAppLaunchPolicy.newBuilder(this.policy_).mergeFrom(value).buildPartial();
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CompanionDeviceStartApp from) {
            return DEFAULT_INSTANCE.createBuilder(from);
        }

        public static CompanionDeviceStartApp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStartApp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStartApp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStartApp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStartApp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStartApp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStartApp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CompanionDeviceStartApp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CompanionDeviceStartApp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStartApp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CompanionDeviceStartApp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CompanionDeviceStartApp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CompanionDeviceStartApp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setPolicy(CompanionDeviceAppLaunchPolicy value) {
            value.getClass();
            this.policy_ = value;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CompanionDeviceStartApp();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002\t\u0003\u001b", new Object[]{"appID_", "policy_", "data_", SNIntentData.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CompanionDeviceStartApp> parser = PARSER;
                    if (parser == null) {
                        synchronized (CompanionDeviceStartApp.class) {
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

        @Override
        public final CompanionDeviceAppID getAppID() {
            CompanionDeviceAppID result = CompanionDeviceAppID.forNumber(this.appID_);
            return result == null ? CompanionDeviceAppID.UNRECOGNIZED : result;
        }

        @Override
        public final int getAppIDValue() {
            return this.appID_;
        }

        @Override
        public final boolean hasPolicy() {
            return this.policy_ != null;
        }

        @Override
        public final CompanionDeviceAppLaunchPolicy getPolicy() {
            if (this.policy_ == null) {
                return CompanionDeviceAppLaunchPolicy.getDefaultInstance();
            }
            return this.policy_;
        }

        @Override
        public final List<SNIntentData> getDataList() {
            return this.data_;
        }

        public final List<? extends SNIntentDataOrBuilder> getDataOrBuilderList() {
            return this.data_;
        }

        @Override
        public final int getDataCount() {
            return this.data_.size();
        }

        @Override
        public final SNIntentData getData(int index) {
            return this.data_.get(index);
        }

        public final SNIntentDataOrBuilder getDataOrBuilder(int index) {
            return this.data_.get(index);
        }

        static {
            CompanionDeviceStartApp defaultInstance = new CompanionDeviceStartApp();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CompanionDeviceStartApp.class, defaultInstance);
        }

        public interface CompanionDeviceAppLaunchPolicyOrBuilder
                extends MessageLiteOrBuilder {
            CompanionDeviceAppLaunchPolicy.RequiredStorage getRequiredSpace();

            boolean hasRequiredSpace();
        }

        public static final class CompanionDeviceAppLaunchPolicy
                extends GeneratedMessageLite<CompanionDeviceAppLaunchPolicy, CompanionDeviceAppLaunchPolicy.Builder>
                implements CompanionDeviceAppLaunchPolicyOrBuilder {
            private static final CompanionDeviceAppLaunchPolicy DEFAULT_INSTANCE;
            private static volatile Parser<CompanionDeviceAppLaunchPolicy> PARSER;
            public static final int REQUIREDSPACE_FIELD_NUMBER = 1;
            private RequiredStorage requiredSpace_;

            private CompanionDeviceAppLaunchPolicy() {
            }

            private void clearRequiredSpace() {
                this.requiredSpace_ = null;
            }

            public static CompanionDeviceAppLaunchPolicy getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private void mergeRequiredSpace(RequiredStorage value) {
                value.getClass();
                if (this.requiredSpace_ == null || this.requiredSpace_ == RequiredStorage.getDefaultInstance()) {
                    this.requiredSpace_ = value;
                } else {
                    this.requiredSpace_ = RequiredStorage.newBuilder(this.requiredSpace_).mergeFrom(value).buildPartial();
                }
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(CompanionDeviceAppLaunchPolicy from) {
                return DEFAULT_INSTANCE.createBuilder(from);
            }

            public static CompanionDeviceAppLaunchPolicy parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static CompanionDeviceAppLaunchPolicy parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(InputStream input) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static CompanionDeviceAppLaunchPolicy parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Parser<CompanionDeviceAppLaunchPolicy> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void setRequiredSpace(RequiredStorage value) {
                value.getClass();
                this.requiredSpace_ = value;
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new CompanionDeviceAppLaunchPolicy();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"requiredSpace_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<CompanionDeviceAppLaunchPolicy> parser = PARSER;
                        if (parser == null) {
                            synchronized (CompanionDeviceAppLaunchPolicy.class) {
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

            @Override
            public final boolean hasRequiredSpace() {
                return this.requiredSpace_ != null;
            }

            @Override
            public final RequiredStorage getRequiredSpace() {
                if (this.requiredSpace_ == null) {
                    return RequiredStorage.getDefaultInstance();
                }
                return this.requiredSpace_;
            }

            static {
                CompanionDeviceAppLaunchPolicy defaultInstance = new CompanionDeviceAppLaunchPolicy();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(CompanionDeviceAppLaunchPolicy.class, defaultInstance);
            }

            public interface RequiredStorageOrBuilder
                    extends MessageLiteOrBuilder {
                long getRequiredSpaceMB();
            }

            public static final class RequiredStorage
                    extends GeneratedMessageLite<RequiredStorage, RequiredStorage.Builder>
                    implements RequiredStorageOrBuilder {
                private static final RequiredStorage DEFAULT_INSTANCE;
                private static volatile Parser<RequiredStorage> PARSER;
                public static final int REQUIREDSPACEMB_FIELD_NUMBER = 1;
                private long requiredSpaceMB_;

                private RequiredStorage() {
                }

                private void clearRequiredSpaceMB() {
                    this.requiredSpaceMB_ = 0;
                }

                public static RequiredStorage getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Builder newBuilder() {
                    return DEFAULT_INSTANCE.createBuilder();
                }

                public static Builder newBuilder(RequiredStorage from) {
                    return DEFAULT_INSTANCE.createBuilder(from);
                }

                public static RequiredStorage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }

                public static RequiredStorage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static RequiredStorage parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }

                public static RequiredStorage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static RequiredStorage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, input);
                }

                public static RequiredStorage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static RequiredStorage parseFrom(InputStream input) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, input);
                }

                public static RequiredStorage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static RequiredStorage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }

                public static RequiredStorage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static RequiredStorage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data);
                }

                public static RequiredStorage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Parser<RequiredStorage> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }

                private void setRequiredSpaceMB(long value) {
                    this.requiredSpaceMB_ = value;
                }

                @Override
                protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new RequiredStorage();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0003", new Object[]{"requiredSpaceMB_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<RequiredStorage> parser = PARSER;
                            if (parser == null) {
                                synchronized (RequiredStorage.class) {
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

                @Override
                public final long getRequiredSpaceMB() {
                    return this.requiredSpaceMB_;
                }

                static {
                    RequiredStorage defaultInstance = new RequiredStorage();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(RequiredStorage.class, defaultInstance);
                }

                public static final class Builder
                        extends GeneratedMessageLite.Builder<RequiredStorage, Builder>
                        implements RequiredStorageOrBuilder {
                    private Builder() {
                        super(RequiredStorage.DEFAULT_INSTANCE);
                    }

                    @Override
                    public final long getRequiredSpaceMB() {
                        return ((RequiredStorage) this.instance).getRequiredSpaceMB();
                    }

                    public final Builder setRequiredSpaceMB(long value) {
                        copyOnWrite();
                        ((RequiredStorage) this.instance).setRequiredSpaceMB(value);
                        return this;
                    }

                    public final Builder clearRequiredSpaceMB() {
                        copyOnWrite();
                        ((RequiredStorage) this.instance).clearRequiredSpaceMB();
                        return this;
                    }
                }
            }

            public static final class Builder
                    extends GeneratedMessageLite.Builder<CompanionDeviceAppLaunchPolicy, Builder>
                    implements CompanionDeviceAppLaunchPolicyOrBuilder {
                private Builder() {
                    super(CompanionDeviceAppLaunchPolicy.DEFAULT_INSTANCE);
                }

                @Override
                public final boolean hasRequiredSpace() {
                    return ((CompanionDeviceAppLaunchPolicy) this.instance).hasRequiredSpace();
                }

                @Override
                public final RequiredStorage getRequiredSpace() {
                    return ((CompanionDeviceAppLaunchPolicy) this.instance).getRequiredSpace();
                }

                public final Builder setRequiredSpace(RequiredStorage value) {
                    copyOnWrite();
                    ((CompanionDeviceAppLaunchPolicy) this.instance).setRequiredSpace(value);
                    return this;
                }

                public final Builder setRequiredSpace(RequiredStorage.Builder builderForValue) {
                    copyOnWrite();
                    ((CompanionDeviceAppLaunchPolicy) this.instance).setRequiredSpace(builderForValue.build());
                    return this;
                }

                public final Builder mergeRequiredSpace(RequiredStorage value) {
                    copyOnWrite();
                    ((CompanionDeviceAppLaunchPolicy) this.instance).mergeRequiredSpace(value);
                    return this;
                }

                public final Builder clearRequiredSpace() {
                    copyOnWrite();
                    ((CompanionDeviceAppLaunchPolicy) this.instance).clearRequiredSpace();
                    return this;
                }
            }
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<CompanionDeviceStartApp, Builder>
                implements CompanionDeviceStartAppOrBuilder {
            private Builder() {
                super(CompanionDeviceStartApp.DEFAULT_INSTANCE);
            }

            @Override
            public final CompanionDeviceAppID getAppID() {
                return ((CompanionDeviceStartApp) this.instance).getAppID();
            }

            public final Builder setAppID(CompanionDeviceAppID value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).setAppID(value);
                return this;
            }

            public final Builder clearAppID() {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).clearAppID();
                return this;
            }

            @Override
            public final int getAppIDValue() {
                return ((CompanionDeviceStartApp) this.instance).getAppIDValue();
            }

            public final Builder setAppIDValue(int value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).setAppIDValue(value);
                return this;
            }

            @Override
            public final boolean hasPolicy() {
                return ((CompanionDeviceStartApp) this.instance).hasPolicy();
            }

            @Override
            public final CompanionDeviceAppLaunchPolicy getPolicy() {
                return ((CompanionDeviceStartApp) this.instance).getPolicy();
            }

            public final Builder setPolicy(CompanionDeviceAppLaunchPolicy value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).setPolicy(value);
                return this;
            }

            public final Builder setPolicy(CompanionDeviceAppLaunchPolicy.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).setPolicy(builderForValue.build());
                return this;
            }

            public final Builder mergePolicy(CompanionDeviceAppLaunchPolicy value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).mergePolicy(value);
                return this;
            }

            public final Builder clearPolicy() {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).clearPolicy();
                return this;
            }

            @Override
            public final List<SNIntentData> getDataList() {
                return Collections.unmodifiableList(((CompanionDeviceStartApp) this.instance).getDataList());
            }

            @Override
            public final int getDataCount() {
                return ((CompanionDeviceStartApp) this.instance).getDataCount();
            }

            @Override
            public final SNIntentData getData(int index) {
                return ((CompanionDeviceStartApp) this.instance).getData(index);
            }

            public final Builder setData(int index, SNIntentData value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).setData(index, value);
                return this;
            }

            public final Builder setData(int index, SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).setData(index, builderForValue.build());
                return this;
            }

            public final Builder addData(SNIntentData value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).addData(value);
                return this;
            }

            public final Builder addData(int index, SNIntentData value) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).addData(index, value);
                return this;
            }

            public final Builder addData(SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).addData(builderForValue.build());
                return this;
            }

            public final Builder addData(int index, SNIntentData.Builder builderForValue) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).addData(index, builderForValue.build());
                return this;
            }

            public final Builder addAllData(Iterable<? extends SNIntentData> values) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).addAllData(values);
                return this;
            }

            public final Builder removeData(int index) {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).removeData(index);
                return this;
            }

            public final Builder clearData() {
                copyOnWrite();
                ((CompanionDeviceStartApp) this.instance).clearData();
                return this;
            }
        }
    }

    public interface CompanionDeviceStartAppOrBuilder
            extends MessageLiteOrBuilder {
        CompanionDeviceAppID getAppID();

        int getAppIDValue();

        SNIntentData getData(int index);

        int getDataCount();

        List<SNIntentData> getDataList();

        CompanionDeviceStartApp.CompanionDeviceAppLaunchPolicy getPolicy();

        boolean hasPolicy();
    }
}

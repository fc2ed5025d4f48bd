package com.meta.peerbuildinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder> implements AppInfoOrBuilder {
    public static final int APPVERSION_FIELD_NUMBER = 2;
    private static final AppInfo DEFAULT_INSTANCE;
    public static final int MANUFACTURER_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 6;
    public static final int OSVERSION_FIELD_NUMBER = 3;
    private static volatile Parser<AppInfo> PARSER = null;
    public static final int PHONEID_FIELD_NUMBER = 5;
    public static final int PLATFORM_FIELD_NUMBER = 1;
    private String appVersion_ = "";
    private String manufacturer_ = "";
    private String model_ = "";
    private String osVersion_ = "";
    private String phoneId_ = "";
    private int platform_;

    public enum AppPlatform implements Internal.EnumLite {
        PLATFORM_UNKNOWN(0),
        PLATFORM_iOS(1),
        PLATFORM_ANDROID(2),
        UNRECOGNIZED(-1);
        
        public static final int PLATFORM_ANDROID_VALUE = 2;
        public static final int PLATFORM_UNKNOWN_VALUE = 0;
        public static final int PLATFORM_iOS_VALUE = 1;
        private static final Internal.EnumLiteMap<AppPlatform> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<AppPlatform>() {
                @Override
                public AppPlatform findValueByNumber(int i) {
                    return AppPlatform.forNumber(i);
                }
            };
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static AppPlatform valueOf(int i) {
            return forNumber(i);
        }

        public static AppPlatform forNumber(int i) {
            if (i == 0) {
                return PLATFORM_UNKNOWN;
            }
            if (i == 1) {
                return PLATFORM_iOS;
            }
            if (i != 2) {
                return null;
            }
            return PLATFORM_ANDROID;
        }

        public static Internal.EnumLiteMap<AppPlatform> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return AppPlatformVerifier.INSTANCE;
        }

        private AppPlatform(int i) {
            this.value = i;
        }

        static final class AppPlatformVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new AppPlatformVerifier();

            private AppPlatformVerifier() {
            }

            @Override
            public final boolean isInRange(int i) {
                return AppPlatform.forNumber(i) != null;
            }
        }
    }

    static {
        AppInfo appInfo = new AppInfo();
        DEFAULT_INSTANCE = appInfo;
        GeneratedMessageLite.registerDefaultInstance(AppInfo.class, appInfo);
    }

    private AppInfo() {
    }

    public final int getPlatformValue() {
        return this.platform_;
    }

    public final AppPlatform getPlatform() {
        AppPlatform forNumber = AppPlatform.forNumber(this.platform_);
        return forNumber == null ? AppPlatform.UNRECOGNIZED : forNumber;
    }

    private void setPlatformValue(int i) {
        this.platform_ = i;
    }

    private void setPlatform(AppPlatform appPlatform) {
        this.platform_ = appPlatform.getNumber();
    }

    private void clearPlatform() {
        this.platform_ = 0;
    }

    public final String getAppVersion() {
        return this.appVersion_;
    }

    public final ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(this.appVersion_);
    }

    private void setAppVersion(String str) {
        str.getClass();
        this.appVersion_ = str;
    }

    private void setAppVersionBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.appVersion_ = byteString.toStringUtf8();
    }

    private void clearAppVersion() {
        this.appVersion_ = getDefaultInstance().getAppVersion();
    }

    public final String getOsVersion() {
        return this.osVersion_;
    }

    public final ByteString getOsVersionBytes() {
        return ByteString.copyFromUtf8(this.osVersion_);
    }

    private void setOsVersion(String str) {
        str.getClass();
        this.osVersion_ = str;
    }

    private void setOsVersionBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.osVersion_ = byteString.toStringUtf8();
    }

    private void clearOsVersion() {
        this.osVersion_ = getDefaultInstance().getOsVersion();
    }

    public final String getManufacturer() {
        return this.manufacturer_;
    }

    public final ByteString getManufacturerBytes() {
        return ByteString.copyFromUtf8(this.manufacturer_);
    }

    private void setManufacturer(String str) {
        str.getClass();
        this.manufacturer_ = str;
    }

    private void setManufacturerBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.manufacturer_ = byteString.toStringUtf8();
    }

    private void clearManufacturer() {
        this.manufacturer_ = getDefaultInstance().getManufacturer();
    }

    public final String getPhoneId() {
        return this.phoneId_;
    }

    public final ByteString getPhoneIdBytes() {
        return ByteString.copyFromUtf8(this.phoneId_);
    }

    private void setPhoneId(String str) {
        str.getClass();
        this.phoneId_ = str;
    }

    private void setPhoneIdBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.phoneId_ = byteString.toStringUtf8();
    }

    private void clearPhoneId() {
        this.phoneId_ = getDefaultInstance().getPhoneId();
    }

    public final String getModel() {
        return this.model_;
    }

    public final ByteString getModelBytes() {
        return ByteString.copyFromUtf8(this.model_);
    }

    private void setModel(String str) {
        str.getClass();
        this.model_ = str;
    }

    private void setModelBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.model_ = byteString.toStringUtf8();
    }

    private void clearModel() {
        this.model_ = getDefaultInstance().getModel();
    }

    public static AppInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AppInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AppInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AppInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AppInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static AppInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AppInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppInfo appInfo) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(appInfo);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AppInfo, Builder> implements AppInfoOrBuilder {
        public final AppPlatform getPlatform() {
            return this.instance.getPlatform();
        }

        public final int getPlatformValue() {
            return this.instance.getPlatformValue();
        }

        public final Builder setPlatformValue(int i) {
            copyOnWrite();
            ((AppInfo) this.instance).setPlatformValue(i);
            return this;
        }

        public final Builder setPlatform(AppPlatform appPlatform) {
            copyOnWrite();
            ((AppInfo) this.instance).setPlatform(appPlatform);
            return this;
        }

        public final Builder clearPlatform() {
            copyOnWrite();
            ((AppInfo) this.instance).clearPlatform();
            return this;
        }

        public final String getAppVersion() {
            return this.instance.getAppVersion();
        }

        public final ByteString getAppVersionBytes() {
            return this.instance.getAppVersionBytes();
        }

        public final Builder setAppVersion(String str) {
            copyOnWrite();
            ((AppInfo) this.instance).setAppVersion(str);
            return this;
        }

        public final Builder setAppVersionBytes(ByteString byteString) {
            copyOnWrite();
            ((AppInfo) this.instance).setAppVersionBytes(byteString);
            return this;
        }

        public final Builder clearAppVersion() {
            copyOnWrite();
            ((AppInfo) this.instance).clearAppVersion();
            return this;
        }

        public final String getOsVersion() {
            return this.instance.getOsVersion();
        }

        public final ByteString getOsVersionBytes() {
            return this.instance.getOsVersionBytes();
        }

        public final Builder setOsVersion(String str) {
            copyOnWrite();
            ((AppInfo) this.instance).setOsVersion(str);
            return this;
        }

        public final Builder setOsVersionBytes(ByteString byteString) {
            copyOnWrite();
            ((AppInfo) this.instance).setOsVersionBytes(byteString);
            return this;
        }

        public final Builder clearOsVersion() {
            copyOnWrite();
            ((AppInfo) this.instance).clearOsVersion();
            return this;
        }

        public final String getManufacturer() {
            return this.instance.getManufacturer();
        }

        public final ByteString getManufacturerBytes() {
            return this.instance.getManufacturerBytes();
        }

        public final Builder setManufacturer(String str) {
            copyOnWrite();
            ((AppInfo) this.instance).setManufacturer(str);
            return this;
        }

        public final Builder setManufacturerBytes(ByteString byteString) {
            copyOnWrite();
            ((AppInfo) this.instance).setManufacturerBytes(byteString);
            return this;
        }

        public final Builder clearManufacturer() {
            copyOnWrite();
            ((AppInfo) this.instance).clearManufacturer();
            return this;
        }

        public final String getPhoneId() {
            return this.instance.getPhoneId();
        }

        public final ByteString getPhoneIdBytes() {
            return this.instance.getPhoneIdBytes();
        }

        public final Builder setPhoneId(String str) {
            copyOnWrite();
            ((AppInfo) this.instance).setPhoneId(str);
            return this;
        }

        public final Builder setPhoneIdBytes(ByteString byteString) {
            copyOnWrite();
            ((AppInfo) this.instance).setPhoneIdBytes(byteString);
            return this;
        }

        public final Builder clearPhoneId() {
            copyOnWrite();
            ((AppInfo) this.instance).clearPhoneId();
            return this;
        }

        public final String getModel() {
            return this.instance.getModel();
        }

        public final ByteString getModelBytes() {
            return this.instance.getModelBytes();
        }

        public final Builder setModel(String str) {
            copyOnWrite();
            ((AppInfo) this.instance).setModel(str);
            return this;
        }

        public final Builder setModelBytes(ByteString byteString) {
            copyOnWrite();
            ((AppInfo) this.instance).setModelBytes(byteString);
            return this;
        }

        public final Builder clearModel() {
            copyOnWrite();
            ((AppInfo) this.instance).clearModel();
            return this;
        }

        private Builder() {
            super(AppInfo.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\f\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", new Object[]{"platform_", "appVersion_", "osVersion_", "manufacturer_", "phoneId_", "model_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppInfo.class) {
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

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

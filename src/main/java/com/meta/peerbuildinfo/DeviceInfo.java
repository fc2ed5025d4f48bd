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

public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements AppInfoOrBuilder {
   public static final int BTCADDRESS_FIELD_NUMBER = 6;
   public static final int BUILDFLAVOR_FIELD_NUMBER = 5;
   public static final int DEVICESERIAL_FIELD_NUMBER = 2;
   public static final int DEVICETYPE_FIELD_NUMBER = 3;
   public static final int DEVICEUUID_FIELD_NUMBER = 4;
   public static final int EXTERNALCODENAME_FIELD_NUMBER = 8;
   public static final int HARDWARETYPE_FIELD_NUMBER = 7;
   private static volatile Parser<DeviceInfo> PARSER;
   public static final int SOCBUILDNUMBER_FIELD_NUMBER = 1;
   public static final int WEARABLESRELEASEVERSION_FIELD_NUMBER = 9;
   private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
   private int buildFlavor_;
   private int deviceType_;
   private String socBuildNumber_ = "";
   private String deviceSerial_ = "";
   private String deviceUuid_ = "";
   private String btcAddress_ = "";
   private String hardwareType_ = "";
   private String externalCodeName_ = "";
   private String wearablesReleaseVersion_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
   }

   private DeviceInfo() {
   }

   private void clearBtcAddress() {
      this.btcAddress_ = getDefaultInstance().getBtcAddress();
   }

   private void clearBuildFlavor() {
      this.buildFlavor_ = 0;
   }

   private void clearDeviceSerial() {
      this.deviceSerial_ = getDefaultInstance().getDeviceSerial();
   }

   private void clearDeviceType() {
      this.deviceType_ = 0;
   }

   private void clearDeviceUuid() {
      this.deviceUuid_ = getDefaultInstance().getDeviceUuid();
   }

   private void clearExternalCodeName() {
      this.externalCodeName_ = getDefaultInstance().getExternalCodeName();
   }

   private void clearHardwareType() {
      this.hardwareType_ = getDefaultInstance().getHardwareType();
   }

   private void clearSocBuildNumber() {
      this.socBuildNumber_ = getDefaultInstance().getSocBuildNumber();
   }

   private void clearWearablesReleaseVersion() {
      this.wearablesReleaseVersion_ = getDefaultInstance().getWearablesReleaseVersion();
   }

   public static DeviceInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static DeviceInfo.Builder newBuilder() {
      return (DeviceInfo.Builder) DEFAULT_INSTANCE.createBuilder();
   }

   public static DeviceInfo.Builder newBuilder(DeviceInfo prototype) {
      return (DeviceInfo.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DeviceInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static DeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceInfo parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static DeviceInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static DeviceInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceInfo parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static DeviceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceInfo parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<DeviceInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setBtcAddress(String value) {
      value.getClass();
      this.btcAddress_ = value;
   }

   private void setBtcAddressBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.btcAddress_ = value.toStringUtf8();
   }

   private void setBuildFlavor(DeviceInfo.DeviceBuildFlavor value) {
      this.buildFlavor_ = value.getNumber();
   }

   private void setBuildFlavorValue(int value) {
      this.buildFlavor_ = value;
   }

   private void setDeviceSerial(String value) {
      value.getClass();
      this.deviceSerial_ = value;
   }

   private void setDeviceSerialBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.deviceSerial_ = value.toStringUtf8();
   }

   private void setDeviceType(DeviceInfo.DeviceType value) {
      this.deviceType_ = value.getNumber();
   }

   private void setDeviceTypeValue(int value) {
      this.deviceType_ = value;
   }

   private void setDeviceUuid(String value) {
      value.getClass();
      this.deviceUuid_ = value;
   }

   private void setDeviceUuidBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.deviceUuid_ = value.toStringUtf8();
   }

   private void setExternalCodeName(String value) {
      value.getClass();
      this.externalCodeName_ = value;
   }

   private void setExternalCodeNameBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.externalCodeName_ = value.toStringUtf8();
   }

   private void setHardwareType(String value) {
      value.getClass();
      this.hardwareType_ = value;
   }

   private void setHardwareTypeBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.hardwareType_ = value.toStringUtf8();
   }

   private void setSocBuildNumber(String value) {
      value.getClass();
      this.socBuildNumber_ = value;
   }

   private void setSocBuildNumberBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.socBuildNumber_ = value.toStringUtf8();
   }

   private void setWearablesReleaseVersion(String value) {
      value.getClass();
      this.wearablesReleaseVersion_ = value;
   }

   private void setWearablesReleaseVersionBytes(ByteString value) {
      checkByteStringIsUtf8(value);
      this.wearablesReleaseVersion_ = value.toStringUtf8();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new DeviceInfo();
      case NEW_BUILDER:
         return new DeviceInfo.Builder();
      case BUILD_MESSAGE_INFO:
         // Encoded field layout consumed by the protobuf lite runtime.
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\f\u0004\u0208\u0005\f\u0006\u0208\u0007\u0208\b\u0208\t\u0208", new Object[]{"socBuildNumber_", "deviceSerial_", "deviceType_", "deviceUuid_", "buildFlavor_", "btcAddress_", "hardwareType_", "externalCodeName_", "wearablesReleaseVersion_"});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // Lazily create the parser with double-checked locking.
         Parser<DeviceInfo> parser = PARSER;
         if (parser == null) {
            synchronized(DeviceInfo.class) {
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
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final String getBtcAddress() {
      return this.btcAddress_;
   }

   public final ByteString getBtcAddressBytes() {
      return ByteString.copyFromUtf8(this.btcAddress_);
   }

   public final DeviceInfo.DeviceBuildFlavor getBuildFlavor() {
      DeviceInfo.DeviceBuildFlavor flavor = DeviceInfo.DeviceBuildFlavor.forNumber(this.buildFlavor_);
      DeviceInfo.DeviceBuildFlavor result = flavor;
      if (flavor == null) {
         result = DeviceInfo.DeviceBuildFlavor.UNRECOGNIZED;
      }

      return result;
   }

   public final int getBuildFlavorValue() {
      return this.buildFlavor_;
   }

   public final String getDeviceSerial() {
      return this.deviceSerial_;
   }

   public final ByteString getDeviceSerialBytes() {
      return ByteString.copyFromUtf8(this.deviceSerial_);
   }

   public final DeviceInfo.DeviceType getDeviceType() {
      DeviceInfo.DeviceType type = DeviceInfo.DeviceType.forNumber(this.deviceType_);
      DeviceInfo.DeviceType result = type;
      if (type == null) {
         result = DeviceInfo.DeviceType.UNRECOGNIZED;
      }

      return result;
   }

   public final int getDeviceTypeValue() {
      return this.deviceType_;
   }

   public final String getDeviceUuid() {
      return this.deviceUuid_;
   }

   public final ByteString getDeviceUuidBytes() {
      return ByteString.copyFromUtf8(this.deviceUuid_);
   }

   public final String getExternalCodeName() {
      return this.externalCodeName_;
   }

   public final ByteString getExternalCodeNameBytes() {
      return ByteString.copyFromUtf8(this.externalCodeName_);
   }

   public final String getHardwareType() {
      return this.hardwareType_;
   }

   public final ByteString getHardwareTypeBytes() {
      return ByteString.copyFromUtf8(this.hardwareType_);
   }

   public final String getSocBuildNumber() {
      return this.socBuildNumber_;
   }

   public final ByteString getSocBuildNumberBytes() {
      return ByteString.copyFromUtf8(this.socBuildNumber_);
   }

   public final String getWearablesReleaseVersion() {
      return this.wearablesReleaseVersion_;
   }

   public final ByteString getWearablesReleaseVersionBytes() {
      return ByteString.copyFromUtf8(this.wearablesReleaseVersion_);
   }

   public static enum DeviceBuildFlavor implements Internal.EnumLite {
      UNKNOWN(0),
      USER(1),
      USERDEBUG(2),
      ENG(3),
      UNRECOGNIZED(-1);

      public static final int ENG_VALUE = 3;
      public static final int UNKNOWN_VALUE = 0;
      public static final int USERDEBUG_VALUE = 2;
      public static final int USER_VALUE = 1;
      private static final Internal.EnumLiteMap<DeviceInfo.DeviceBuildFlavor> internalValueMap = new Internal.EnumLiteMap<DeviceInfo.DeviceBuildFlavor>() {
         @Override
         public final DeviceInfo.DeviceBuildFlavor findValueByNumber(int number) {
            return DeviceInfo.DeviceBuildFlavor.forNumber(number);
         }
      };
      private final int value;

      private DeviceBuildFlavor(int value) {
         this.value = value;
      }

      public static DeviceInfo.DeviceBuildFlavor forNumber(int number) {
         switch(number) {
         case 0:
            return UNKNOWN;
         case 1:
            return USER;
         case 2:
            return USERDEBUG;
         case 3:
            return ENG;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<DeviceInfo.DeviceBuildFlavor> internalGetValueMap() {
         return internalValueMap;
      }

      public static Internal.EnumVerifier internalGetVerifier() {
         return DeviceInfo.DeviceBuildFlavor.DeviceBuildFlavorVerifier.VERIFIER;
      }

      @Deprecated
      public static DeviceInfo.DeviceBuildFlavor valueOf(int number) {
         return forNumber(number);
      }

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      static final class DeviceBuildFlavorVerifier implements Internal.EnumVerifier {
         static final Internal.EnumVerifier VERIFIER = new DeviceInfo.DeviceBuildFlavor.DeviceBuildFlavorVerifier();

         private DeviceBuildFlavorVerifier() {
         }

         @Override
         public final boolean isInRange(int number) {
            boolean inRange;
            if (DeviceInfo.DeviceBuildFlavor.forNumber(number) != null) {
               inRange = true;
            } else {
               inRange = false;
            }

            return inRange;
         }
      }
   }

   public static enum DeviceType implements Internal.EnumLite {
      MISSING(0),
      HAMMERHEAD(1),
      GREATWHITE(2),
      DEMO_HAMMERHEAD(3),
      COLADA(4),
      FLORIAN(5),
      DEMO_NOVA_HAMMERHEAD(6),
      UNRECOGNIZED(-1);

      public static final int COLADA_VALUE = 4;
      public static final int DEMO_HAMMERHEAD_VALUE = 3;
      public static final int DEMO_NOVA_HAMMERHEAD_VALUE = 6;
      public static final int FLORIAN_VALUE = 5;
      public static final int GREATWHITE_VALUE = 2;
      public static final int HAMMERHEAD_VALUE = 1;
      public static final int MISSING_VALUE = 0;
      private static final Internal.EnumLiteMap<DeviceInfo.DeviceType> internalValueMap = new Internal.EnumLiteMap<DeviceInfo.DeviceType>() {
         @Override
         public final DeviceInfo.DeviceType findValueByNumber(int number) {
            return DeviceInfo.DeviceType.forNumber(number);
         }
      };
      private final int value;

      private DeviceType(int value) {
         this.value = value;
      }

      public static DeviceInfo.DeviceType forNumber(int number) {
         switch(number) {
         case 0:
            return MISSING;
         case 1:
            return HAMMERHEAD;
         case 2:
            return GREATWHITE;
         case 3:
            return DEMO_HAMMERHEAD;
         case 4:
            return COLADA;
         case 5:
            return FLORIAN;
         case 6:
            return DEMO_NOVA_HAMMERHEAD;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<DeviceInfo.DeviceType> internalGetValueMap() {
         return internalValueMap;
      }

      public static Internal.EnumVerifier internalGetVerifier() {
         return DeviceInfo.DeviceType.DeviceTypeVerifier.VERIFIER;
      }

      @Deprecated
      public static DeviceInfo.DeviceType valueOf(int number) {
         return forNumber(number);
      }

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      static final class DeviceTypeVerifier implements Internal.EnumVerifier {
         static final Internal.EnumVerifier VERIFIER = new DeviceInfo.DeviceType.DeviceTypeVerifier();

         private DeviceTypeVerifier() {
         }

         @Override
         public final boolean isInRange(int number) {
            boolean inRange;
            if (DeviceInfo.DeviceType.forNumber(number) != null) {
               inRange = true;
            } else {
               inRange = false;
            }

            return inRange;
         }
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, DeviceInfo.Builder> implements AppInfoOrBuilder {
      private Builder() {
         super(DeviceInfo.DEFAULT_INSTANCE);
      }

      public final DeviceInfo.Builder clearBtcAddress() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearBtcAddress();
         return this;
      }

      public final DeviceInfo.Builder clearBuildFlavor() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearBuildFlavor();
         return this;
      }

      public final DeviceInfo.Builder clearDeviceSerial() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearDeviceSerial();
         return this;
      }

      public final DeviceInfo.Builder clearDeviceType() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearDeviceType();
         return this;
      }

      public final DeviceInfo.Builder clearDeviceUuid() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearDeviceUuid();
         return this;
      }

      public final DeviceInfo.Builder clearExternalCodeName() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearExternalCodeName();
         return this;
      }

      public final DeviceInfo.Builder clearHardwareType() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearHardwareType();
         return this;
      }

      public final DeviceInfo.Builder clearSocBuildNumber() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearSocBuildNumber();
         return this;
      }

      public final DeviceInfo.Builder clearWearablesReleaseVersion() {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).clearWearablesReleaseVersion();
         return this;
      }

      public final String getBtcAddress() {
         return this.instance.getBtcAddress();
      }

      public final ByteString getBtcAddressBytes() {
         return this.instance.getBtcAddressBytes();
      }

      public final DeviceInfo.DeviceBuildFlavor getBuildFlavor() {
         return this.instance.getBuildFlavor();
      }

      public final int getBuildFlavorValue() {
         return this.instance.getBuildFlavorValue();
      }

      public final String getDeviceSerial() {
         return this.instance.getDeviceSerial();
      }

      public final ByteString getDeviceSerialBytes() {
         return this.instance.getDeviceSerialBytes();
      }

      public final DeviceInfo.DeviceType getDeviceType() {
         return this.instance.getDeviceType();
      }

      public final int getDeviceTypeValue() {
         return this.instance.getDeviceTypeValue();
      }

      public final String getDeviceUuid() {
         return this.instance.getDeviceUuid();
      }

      public final ByteString getDeviceUuidBytes() {
         return this.instance.getDeviceUuidBytes();
      }

      public final String getExternalCodeName() {
         return this.instance.getExternalCodeName();
      }

      public final ByteString getExternalCodeNameBytes() {
         return this.instance.getExternalCodeNameBytes();
      }

      public final String getHardwareType() {
         return this.instance.getHardwareType();
      }

      public final ByteString getHardwareTypeBytes() {
         return this.instance.getHardwareTypeBytes();
      }

      public final String getSocBuildNumber() {
         return this.instance.getSocBuildNumber();
      }

      public final ByteString getSocBuildNumberBytes() {
         return this.instance.getSocBuildNumberBytes();
      }

      public final String getWearablesReleaseVersion() {
         return this.instance.getWearablesReleaseVersion();
      }

      public final ByteString getWearablesReleaseVersionBytes() {
         return this.instance.getWearablesReleaseVersionBytes();
      }

      public final DeviceInfo.Builder setBtcAddress(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setBtcAddress(value);
         return this;
      }

      public final DeviceInfo.Builder setBtcAddressBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setBtcAddressBytes(value);
         return this;
      }

      public final DeviceInfo.Builder setBuildFlavor(DeviceInfo.DeviceBuildFlavor value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setBuildFlavor(value);
         return this;
      }

      public final DeviceInfo.Builder setBuildFlavorValue(int value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setBuildFlavorValue(value);
         return this;
      }

      public final DeviceInfo.Builder setDeviceSerial(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setDeviceSerial(value);
         return this;
      }

      public final DeviceInfo.Builder setDeviceSerialBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setDeviceSerialBytes(value);
         return this;
      }

      public final DeviceInfo.Builder setDeviceType(DeviceInfo.DeviceType value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setDeviceType(value);
         return this;
      }

      public final DeviceInfo.Builder setDeviceTypeValue(int value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setDeviceTypeValue(value);
         return this;
      }

      public final DeviceInfo.Builder setDeviceUuid(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setDeviceUuid(value);
         return this;
      }

      public final DeviceInfo.Builder setDeviceUuidBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setDeviceUuidBytes(value);
         return this;
      }

      public final DeviceInfo.Builder setExternalCodeName(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setExternalCodeName(value);
         return this;
      }

      public final DeviceInfo.Builder setExternalCodeNameBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setExternalCodeNameBytes(value);
         return this;
      }

      public final DeviceInfo.Builder setHardwareType(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setHardwareType(value);
         return this;
      }

      public final DeviceInfo.Builder setHardwareTypeBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setHardwareTypeBytes(value);
         return this;
      }

      public final DeviceInfo.Builder setSocBuildNumber(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setSocBuildNumber(value);
         return this;
      }

      public final DeviceInfo.Builder setSocBuildNumberBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setSocBuildNumberBytes(value);
         return this;
      }

      public final DeviceInfo.Builder setWearablesReleaseVersion(String value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setWearablesReleaseVersion(value);
         return this;
      }

      public final DeviceInfo.Builder setWearablesReleaseVersionBytes(ByteString value) {
         this.copyOnWrite();
         ((DeviceInfo)this.instance).setWearablesReleaseVersionBytes(value);
         return this;
      }
   }

   public static final class DeviceBuildNumber extends GeneratedMessageLite<DeviceInfo.DeviceBuildNumber, DeviceInfo.DeviceBuildNumber.Builder> implements AppInfoOrBuilder {
      public static final int ID_FIELD_NUMBER = 1;
      private static volatile Parser<DeviceInfo.DeviceBuildNumber> PARSER;
      private static final DeviceInfo.DeviceBuildNumber DEFAULT_INSTANCE = new DeviceInfo.DeviceBuildNumber();
      private String id_ = "";

      static {
         GeneratedMessageLite.registerDefaultInstance(DeviceInfo.DeviceBuildNumber.class, DEFAULT_INSTANCE);
      }

      private DeviceBuildNumber() {
      }

      private void clearId() {
         this.id_ = getDefaultInstance().getId();
      }

      public static DeviceInfo.DeviceBuildNumber getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static DeviceInfo.DeviceBuildNumber.Builder newBuilder() {
         return (DeviceInfo.DeviceBuildNumber.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static DeviceInfo.DeviceBuildNumber.Builder newBuilder(DeviceInfo.DeviceBuildNumber prototype) {
         return (DeviceInfo.DeviceBuildNumber.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static DeviceInfo.DeviceBuildNumber parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static DeviceInfo.DeviceBuildNumber parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(InputStream input) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static DeviceInfo.DeviceBuildNumber parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
      }

      public static Parser<DeviceInfo.DeviceBuildNumber> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void setId(String value) {
         value.getClass();
         this.id_ = value;
      }

      private void setIdBytes(ByteString value) {
         checkByteStringIsUtf8(value);
         this.id_ = value.toStringUtf8();
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new DeviceInfo.DeviceBuildNumber();
         case NEW_BUILDER:
            return new DeviceInfo.DeviceBuildNumber.Builder();
         case BUILD_MESSAGE_INFO:
            // Encoded field layout consumed by the protobuf lite runtime.
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"id_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            // Lazily create the parser with double-checked locking.
            Parser<DeviceInfo.DeviceBuildNumber> parser = PARSER;
            if (parser == null) {
               synchronized(DeviceInfo.DeviceBuildNumber.class) {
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
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public final String getId() {
         return this.id_;
      }

      public final ByteString getIdBytes() {
         return ByteString.copyFromUtf8(this.id_);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo.DeviceBuildNumber, DeviceInfo.DeviceBuildNumber.Builder> implements AppInfoOrBuilder {
         private Builder() {
            super(DeviceInfo.DeviceBuildNumber.DEFAULT_INSTANCE);
         }

         public final DeviceInfo.DeviceBuildNumber.Builder clearId() {
            this.copyOnWrite();
            ((DeviceInfo.DeviceBuildNumber)this.instance).clearId();
            return this;
         }

         public final String getId() {
            return this.instance.getId();
         }

         public final ByteString getIdBytes() {
            return this.instance.getIdBytes();
         }

         public final DeviceInfo.DeviceBuildNumber.Builder setId(String value) {
            this.copyOnWrite();
            ((DeviceInfo.DeviceBuildNumber)this.instance).setId(value);
            return this;
         }

         public final DeviceInfo.DeviceBuildNumber.Builder setIdBytes(ByteString value) {
            this.copyOnWrite();
            ((DeviceInfo.DeviceBuildNumber)this.instance).setIdBytes(value);
            return this;
         }
      }
   }
}

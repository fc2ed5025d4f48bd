package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppUninstallError extends
    GeneratedMessageLite<
        AppUninstallError, AppUninstallError.Builder> implements
    AppUninstallErrorOrBuilder {
  private AppUninstallError() {
    packageName_ = "";
    errorMessage_ = "";
  }
  public static final int KEY_FIELD_NUMBER = 1;
  private AppInstallSessionKey key_;
  @Override
  public final boolean hasKey() {
    return key_ != null;
  }
  @Override
  public final AppInstallSessionKey getKey() {
    return key_ == null ? AppInstallSessionKey.getDefaultInstance() : key_;
  }
  private void setKey(AppInstallSessionKey value) {
    value.getClass();
  key_ = value;
    
    }
  private void mergeKey(AppInstallSessionKey value) {
    value.getClass();
  if (key_ != null &&
        key_ != AppInstallSessionKey.getDefaultInstance()) {
      key_ =
        AppInstallSessionKey.newBuilder(key_).mergeFrom(value).buildPartial();
    } else {
      key_ = value;
    }
    
  }
  private void clearKey() {  key_ = null;
    
  }

  public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
  private String packageName_;
  @Override
  public final String getPackageName() {
    return packageName_;
  }
  @Override
  public final ByteString
      getPackageNameBytes() {
    return ByteString.copyFromUtf8(packageName_);
  }
  private void setPackageName(
      String value) {
    value.getClass();
  packageName_ = value;
    
  }
  private void clearPackageName() {
    
    packageName_ = getDefaultInstance().getPackageName();
  }
  private void setPackageNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    packageName_ = value.toStringUtf8();
    
  }

  public static final int ERROR_CODE_FIELD_NUMBER = 3;
  private int errorCode_;
  @Override
  public final int getErrorCodeValue() {
    return errorCode_;
  }
  @Override
  public final AppUninstallErrorCode getErrorCode() {
    AppUninstallErrorCode result = AppUninstallErrorCode.forNumber(errorCode_);
    return result == null ? AppUninstallErrorCode.UNRECOGNIZED : result;
  }
  private void setErrorCodeValue(int value) {
      errorCode_ = value;
  }
  private void setErrorCode(AppUninstallErrorCode value) {
    errorCode_ = value.getNumber();
    
  }
  private void clearErrorCode() {
    
    errorCode_ = 0;
  }

  public static final int ERROR_MESSAGE_FIELD_NUMBER = 4;
  private String errorMessage_;
  @Override
  public final String getErrorMessage() {
    return errorMessage_;
  }
  @Override
  public final ByteString
      getErrorMessageBytes() {
    return ByteString.copyFromUtf8(errorMessage_);
  }
  private void setErrorMessage(
      String value) {
    value.getClass();
  errorMessage_ = value;
    
  }
  private void clearErrorMessage() {
    
    errorMessage_ = getDefaultInstance().getErrorMessage();
  }
  private void setErrorMessageBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    errorMessage_ = value.toStringUtf8();
    
  }

  public static final int RETRYABLE_FIELD_NUMBER = 5;
  private boolean retryable_;
  @Override
  public final boolean getRetryable() {
    return retryable_;
  }
  private void setRetryable(boolean value) {
    
    retryable_ = value;
  }
  private void clearRetryable() {
    
    retryable_ = false;
  }

  public static AppUninstallError parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppUninstallError parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppUninstallError parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppUninstallError parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppUninstallError parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppUninstallError parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppUninstallError parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppUninstallError parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppUninstallError parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AppUninstallError parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppUninstallError parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppUninstallError parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppUninstallError prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppUninstallError, Builder> implements
      AppUninstallErrorOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public final boolean hasKey() {
      return instance.hasKey();
    }
    @Override
    public final AppInstallSessionKey getKey() {
      return instance.getKey();
    }
    public final Builder setKey(AppInstallSessionKey value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
      }
    public final Builder setKey(
        AppInstallSessionKey.Builder builderForValue) {
      copyOnWrite();
      instance.setKey(builderForValue.build());
      return this;
    }
    public final Builder mergeKey(AppInstallSessionKey value) {
      copyOnWrite();
      instance.mergeKey(value);
      return this;
    }
    public final Builder clearKey() {  copyOnWrite();
      instance.clearKey();
      return this;
    }

    @Override
    public final String getPackageName() {
      return instance.getPackageName();
    }
    @Override
    public final ByteString
        getPackageNameBytes() {
      return instance.getPackageNameBytes();
    }
    public final Builder setPackageName(
        String value) {
      copyOnWrite();
      instance.setPackageName(value);
      return this;
    }
    public final Builder clearPackageName() {
      copyOnWrite();
      instance.clearPackageName();
      return this;
    }
    public final Builder setPackageNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPackageNameBytes(value);
      return this;
    }

    @Override
    public final int getErrorCodeValue() {
      return instance.getErrorCodeValue();
    }
    public final Builder setErrorCodeValue(int value) {
      copyOnWrite();
      instance.setErrorCodeValue(value);
      return this;
    }
    @Override
    public final AppUninstallErrorCode getErrorCode() {
      return instance.getErrorCode();
    }
    public final Builder setErrorCode(AppUninstallErrorCode value) {
      copyOnWrite();
      instance.setErrorCode(value);
      return this;
    }
    public final Builder clearErrorCode() {
      copyOnWrite();
      instance.clearErrorCode();
      return this;
    }

    @Override
    public final String getErrorMessage() {
      return instance.getErrorMessage();
    }
    @Override
    public final ByteString
        getErrorMessageBytes() {
      return instance.getErrorMessageBytes();
    }
    public final Builder setErrorMessage(
        String value) {
      copyOnWrite();
      instance.setErrorMessage(value);
      return this;
    }
    public final Builder clearErrorMessage() {
      copyOnWrite();
      instance.clearErrorMessage();
      return this;
    }
    public final Builder setErrorMessageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setErrorMessageBytes(value);
      return this;
    }

    @Override
    public final boolean getRetryable() {
      return instance.getRetryable();
    }
    public final Builder setRetryable(boolean value) {
      copyOnWrite();
      instance.setRetryable(value);
      return this;
    }
    public final Builder clearRetryable() {
      copyOnWrite();
      instance.clearRetryable();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppUninstallError();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "key_",
            "packageName_",
            "errorCode_",
            "errorMessage_",
            "retryable_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\u0208" +
              "\u0003\f\u0004\u0208\u0005\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AppUninstallError> parser = PARSER;
        if (parser == null) {
          synchronized (AppUninstallError.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppUninstallError>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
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
    throw new UnsupportedOperationException();
  }


  private static final AppUninstallError DEFAULT_INSTANCE;
  static {
    AppUninstallError defaultInstance = new AppUninstallError();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AppUninstallError.class, defaultInstance);
  }

  public static AppUninstallError getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppUninstallError> PARSER;

  public static com.google.protobuf.Parser<AppUninstallError> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

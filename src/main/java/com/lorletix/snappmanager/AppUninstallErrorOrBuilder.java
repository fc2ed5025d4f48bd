/*
 * Read-only accessors shared by AppUninstallError and its Builder, so callers can inspect either
 * one.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppUninstallErrorOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasKey();
  AppInstallSessionKey getKey();

  String getPackageName();
  ByteString
      getPackageNameBytes();

  /**
   * Returns the stored int even when getErrorCode reports UNRECOGNIZED.
   */
  int getErrorCodeValue();
  AppUninstallErrorCode getErrorCode();

  String getErrorMessage();
  ByteString
      getErrorMessageBytes();

  boolean getRetryable();
}

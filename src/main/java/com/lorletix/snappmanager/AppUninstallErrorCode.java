/*
 * Lists why an app uninstall can fail, as the numbers 0 to 3 that AppUninstallError keeps in
 * errorCode_. forNumber is the single lookup behind valueOf, the value map and the verifier.
 * AppUninstallError.getErrorCode turns the null it gives for any other number into UNRECOGNIZED,
 * while getErrorCodeValue still returns the raw int.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.Internal;

public enum AppUninstallErrorCode implements Internal.EnumLite {
  APP_UNINSTALL_ERROR_UNKNOWN(0),
  APP_UNINSTALL_PACKAGE_NOT_FOUND(1),
  APP_UNINSTALL_SESSION_IN_PROGRESS(2),
  APP_UNINSTALL_PACKAGE_MANAGER_ERROR(3),
  /**
   * getNumber throws for this constant, so AppUninstallError.setErrorCode(UNRECOGNIZED) fails
   * instead of storing -1.
   */
  UNRECOGNIZED(-1),

  ;

  /**
   * Each constant mirrors one case in forNumber, so a new code needs an enum entry, a constant and
   * a case added together.
   */
  public static final int APP_UNINSTALL_ERROR_UNKNOWN_VALUE = 0;
  public static final int APP_UNINSTALL_PACKAGE_NOT_FOUND_VALUE = 1;
  public static final int APP_UNINSTALL_SESSION_IN_PROGRESS_VALUE = 2;
  public static final int APP_UNINSTALL_PACKAGE_MANAGER_ERROR_VALUE = 3;


  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static AppUninstallErrorCode valueOf(int value) {
    return forNumber(value);
  }

  public static AppUninstallErrorCode forNumber(int value) {
    switch (value) {
      case 0: return APP_UNINSTALL_ERROR_UNKNOWN;
      case 1: return APP_UNINSTALL_PACKAGE_NOT_FOUND;
      case 2: return APP_UNINSTALL_SESSION_IN_PROGRESS;
      case 3: return APP_UNINSTALL_PACKAGE_MANAGER_ERROR;
      // For example, 4 gives null here, and the verifier's isInRange(4) is therefore false.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<AppUninstallErrorCode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      AppUninstallErrorCode> internalValueMap =
        new Internal.EnumLiteMap<AppUninstallErrorCode>() {
          public AppUninstallErrorCode findValueByNumber(int number) {
            return AppUninstallErrorCode.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return AppUninstallErrorCodeVerifier.INSTANCE;
  }

  private static final class AppUninstallErrorCodeVerifier implements 
       Internal.EnumVerifier { 
          static final Internal.EnumVerifier INSTANCE =
              new AppUninstallErrorCodeVerifier();
          public boolean isInRange(int number) {
            return AppUninstallErrorCode.forNumber(number) != null;
          }
        };

  private final int value;

  private AppUninstallErrorCode(int value) {
    this.value = value;
  }
}

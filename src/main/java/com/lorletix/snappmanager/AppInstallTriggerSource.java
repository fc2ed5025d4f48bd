/*
 * Maps the numbers stored for a protobuf lite enum to constants and back. forNumber is the one
 * lookup behind valueOf, the value map and the verifier, so a number counts as in range exactly
 * when forNumber returns non-null.
 */
package com.lorletix.snappmanager;

import com.google.protobuf.Internal;

public enum AppInstallTriggerSource implements Internal.EnumLite {
  APP_INSTALL_TRIGGER_SOURCE_UNKNOWN(0),
  /**
   * The -1 here is never handed out, because getNumber throws for this constant, so it can't be
   * turned back into a number.
   */
  UNRECOGNIZED(-1),

  ;

  public static final int APP_INSTALL_TRIGGER_SOURCE_UNKNOWN_VALUE = 0;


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
  public static AppInstallTriggerSource valueOf(int value) {
    return forNumber(value);
  }

  public static AppInstallTriggerSource forNumber(int value) {
    switch (value) {
      case 0: return APP_INSTALL_TRIGGER_SOURCE_UNKNOWN;
      // Every number except 0 (for example 5, or even -1) gives null, not UNRECOGNIZED, so callers
      // must null-check.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<AppInstallTriggerSource>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      AppInstallTriggerSource> internalValueMap =
        new Internal.EnumLiteMap<AppInstallTriggerSource>() {
          public AppInstallTriggerSource findValueByNumber(int number) {
            return AppInstallTriggerSource.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return AppInstallTriggerSourceVerifier.INSTANCE;
  }

  private static final class AppInstallTriggerSourceVerifier implements 
       Internal.EnumVerifier { 
          static final Internal.EnumVerifier INSTANCE =
              new AppInstallTriggerSourceVerifier();
          public boolean isInRange(int number) {
            // isInRange(0) is true and isInRange(-1) is false, since forNumber never returns
            // UNRECOGNIZED.
            return AppInstallTriggerSource.forNumber(number) != null;
          }
        };

  private final int value;

  private AppInstallTriggerSource(int value) {
    this.value = value;
  }
}

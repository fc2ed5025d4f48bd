/*
 * Maps protobuf-lite wire numbers for a capability onto three named states, plus an UNRECOGNIZED
 * sentinel. forNumber is the single lookup behind the deprecated valueOf, the EnumLiteMap returned
 * by internalGetValueMap, and the verifier's isInRange check. Each constant stores its wire number
 * in value, which getNumber returns except for the sentinel.
 */
package com.meta.constellationauth;

/**
 * Enum CapabilityValue
 */
public enum CapabilityValue
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>CAPABILITY_VALUE_UNSPECIFIED = 0;</code>
   */
  CAPABILITY_VALUE_UNSPECIFIED(0),
  /**
   * <code>CAPABILITY_VALUE_SUPPORTED = 1;</code>
   */
  CAPABILITY_VALUE_SUPPORTED(1),
  /**
   * <code>CAPABILITY_VALUE_NOT_SUPPORTED = 2;</code>
   */
  CAPABILITY_VALUE_NOT_SUPPORTED(2),
  /**
   * Carries -1 and has no matching _VALUE constant, so it stands for a number this enum does not
   * know.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>CAPABILITY_VALUE_UNSPECIFIED = 0;</code>
   */
  public static final int CAPABILITY_VALUE_UNSPECIFIED_VALUE = 0;
  /**
   * <code>CAPABILITY_VALUE_SUPPORTED = 1;</code>
   */
  public static final int CAPABILITY_VALUE_SUPPORTED_VALUE = 1;
  /**
   * <code>CAPABILITY_VALUE_NOT_SUPPORTED = 2;</code>
   */
  public static final int CAPABILITY_VALUE_NOT_SUPPORTED_VALUE = 2;


  @Override
  public final int getNumber() {
    // Asking UNRECOGNIZED for its number throws instead of returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  @Deprecated
  public static CapabilityValue valueOf(int value) {
    return forNumber(value);
  }

  public static CapabilityValue forNumber(int value) {
    switch (value) {
      case 0: return CAPABILITY_VALUE_UNSPECIFIED;
      case 1: return CAPABILITY_VALUE_SUPPORTED;
      case 2: return CAPABILITY_VALUE_NOT_SUPPORTED;
      // Any other number, such as 5 or -1, yields null rather than UNRECOGNIZED, so callers must
      // handle null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<CapabilityValue>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      CapabilityValue> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CapabilityValue>() {
          @Override
          public final CapabilityValue findValueByNumber(int number) {
            return CapabilityValue.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return CapabilityValueVerifier.INSTANCE;
  }

  static final class CapabilityValueVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier 
              INSTANCE = new CapabilityValueVerifier();

          private CapabilityValueVerifier() {}

          @Override
          public final boolean isInRange(int number) {
            // A number is in range exactly when forNumber finds a constant: isInRange(2) is true,
            // and isInRange(-1) is false because forNumber(-1) returns null.
            return CapabilityValue.forNumber(number) != null;
          }
        };

  /**
   * The wire number given to the constructor, fixed for the constant's lifetime.
   */
  private final int value;

  private CapabilityValue(int value) {
    this.value = value;
  }
}

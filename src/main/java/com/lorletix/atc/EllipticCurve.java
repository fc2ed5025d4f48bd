/*
 * Converts between the protobuf wire number of an elliptic-curve enum field and its Java constant.
 * The value map and the verifier both delegate to forNumber, so all three agree that only 0 is a
 * known number, while UNRECOGNIZED stands for any other.
 */
package com.lorletix.atc;

public enum EllipticCurve
    implements com.google.protobuf.Internal.EnumLite {
  Secp256r1(0),
  /**
   * Carries -1 only as a marker for numbers this enum does not know; getNumber refuses to report
   * it.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int Secp256r1_VALUE = 0;


  /**
   * Throws rather than returning -1, so an unknown value cannot be turned back into a number.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static EllipticCurve valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Any number but 0 gives null, e.g. forNumber(1) returns null.
   */
  public static EllipticCurve forNumber(int value) {
    switch (value) {
      case 0: return Secp256r1;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<EllipticCurve>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      EllipticCurve> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<EllipticCurve>() {
          public EllipticCurve findValueByNumber(int number) {
            return EllipticCurve.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return EllipticCurveVerifier.INSTANCE;
  }

  private static final class EllipticCurveVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new EllipticCurveVerifier();
          @Override
          public boolean isInRange(int number) {
            // Reuses forNumber, so only 0 is in range.
            return EllipticCurve.forNumber(number) != null;
          }
        };

  private final int value;

  private EllipticCurve(int value) {
    this.value = value;
  }
}

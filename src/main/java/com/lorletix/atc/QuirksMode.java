package com.lorletix.atc;

public enum QuirksMode implements com.google.protobuf.Internal.EnumLite {
  /** <code>NoQuirks = 0;</code> */
  NoQuirks(0),
  /** <code>QCS7 = 1;</code> */
  QCS7(1),
  /**
   * Stands for any wire number this enum does not list, so it must stay out of forNumber and the
   * verifier.
   */
  UNRECOGNIZED(-1),
  ;

  /** <code>NoQuirks = 0;</code> */
  public static final int NoQuirks_VALUE = 0;
  /** <code>QCS7 = 1;</code> */
  public static final int QCS7_VALUE = 1;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no real wire number; its -1 must never be written out.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static QuirksMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static QuirksMode forNumber(int value) {
    // Returns null for unknown numbers such as 2 or -1, never UNRECOGNIZED; callers must check for
    // null.
    switch (value) {
      case 0:
        return NoQuirks;
      case 1:
        return QCS7;
      default:
        return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<QuirksMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      QuirksMode> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<QuirksMode>() {
          @Override
          public QuirksMode findValueByNumber(int number) {
            return QuirksMode.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return QuirksModeVerifier.INSTANCE;
  }

  private static final class QuirksModeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new QuirksModeVerifier();
          @Override
          public final boolean isInRange(int number) {
            // Range check used while parsing; it accepts exactly the numbers forNumber maps, 0 and
            // 1.
            return QuirksMode.forNumber(number) != null;
          }
        };

  private final int value;

  private QuirksMode(int value) {
    this.value = value;
  }
}

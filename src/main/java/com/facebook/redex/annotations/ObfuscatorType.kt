package com.facebook.redex.annotations

/**
 * Provides bitfield mappings for various obfuscator behaviors. Instrumentation should not be done
 * for a specific class if the bits for a given feature are set.
 */
object ObfuscatorType {
  /**
   * From a Java level annotation which provides a hint via
   * [com.facebook.redex.annotations.SuppressTransformationHints] that String Encryption should not
   * be applied to a given Class.
   */
  const val STRING_ENCRYPTION = 0x1

  /**
   * From a Java level annotation which provides a hint via
   * [com.facebook.redex.annotations.SuppressTransformationHints] that Control Flow Obfuscation
   * should not be applied to a given Class.
   */
  const val CONTROL_FLOW_OBFUSCATION = 0x2
}

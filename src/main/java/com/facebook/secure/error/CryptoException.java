/*
 * Unchecked security exception for cryptographic failures, optionally carrying the underlying
 * cause.
 */
package com.facebook.secure.error;

public final class CryptoException extends SecurityException {
  public CryptoException(String message) {
    super(message);
  }

  public CryptoException(String message, Throwable cause) {
    super(message, cause);
  }
}

/*
 * Unchecked security exception signalling failed verification, with an optional message.
 */
package com.facebook.secure.error;

public final class VerificationException extends SecurityException {
  public VerificationException() {}

  public VerificationException(String msg) {
    super(msg);
  }
}

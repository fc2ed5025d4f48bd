/*
 * Unchecked security exception signalling failed validation, with an optional message.
 */
package com.facebook.secure.error;

public final class ValidationException extends SecurityException {
  public ValidationException() {}

  public ValidationException(String msg) {
    super(msg);
  }
}

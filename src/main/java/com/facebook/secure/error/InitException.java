/*
 * Unchecked security exception for initialization failures, with an optional message.
 */
package com.facebook.secure.error;

public final class InitException extends SecurityException {
  public InitException() {}

  public InitException(String msg) {
    super(msg);
  }
}

/*
 * SecurityException that wraps another exception as its cause, optionally with a message, so
 * checked errors can be rethrown unchecked.
 */
package com.facebook.secure.error;

public final class WrappedSecurityException extends SecurityException {
  public WrappedSecurityException() {
    super();
  }

  public WrappedSecurityException(Exception exception) {
    super(exception);
  }

  public WrappedSecurityException(String errorMessage, Throwable t) {
    super(errorMessage, t);
  }
}

package com.facebook.secure.aidl.exception;

/**
 * This is the generic exception class for the SecureAIDL package.
 */
public class SecureAIDLException extends SecurityException {
  public SecureAIDLException() {
    super();
  }

  public SecureAIDLException(Exception exception) {
    super(exception);
  }

  public SecureAIDLException(String errorMessage) {
    super(errorMessage);
  }
}

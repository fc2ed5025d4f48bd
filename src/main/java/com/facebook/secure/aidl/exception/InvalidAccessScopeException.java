package com.facebook.secure.aidl.exception;

/**
 * Thrown when an access scope has no trusted caller defined.
 */
public class InvalidAccessScopeException extends SecureAIDLException {
  /**
   * Thrown by AccessScope when a scope has no case in getTrustedCaller.
   */
  public InvalidAccessScopeException() {
    super();
  }

  public InvalidAccessScopeException(Exception exception) {
    super(exception);
  }

  public InvalidAccessScopeException(String errorMessage) {
    super(errorMessage);
  }
}

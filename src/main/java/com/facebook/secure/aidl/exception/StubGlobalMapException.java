package com.facebook.secure.aidl.exception;

/**
 * Signals a problem with the global trusted-caller map.
 */
public class StubGlobalMapException extends SecureAIDLException {
  /**
   * Subclass of SecureAIDLException, so handlers of that base type catch it too.
   */
  public StubGlobalMapException() {
    super();
  }

  public StubGlobalMapException(Exception exception) {
    super(exception);
  }

  public StubGlobalMapException(String errorMessage) {
    super(errorMessage);
  }
}

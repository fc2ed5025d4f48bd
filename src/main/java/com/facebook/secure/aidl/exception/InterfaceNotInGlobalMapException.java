package com.facebook.secure.aidl.exception;

/**
 * Thrown when an interface is missing from the global trusted-caller map.
 */
public class InterfaceNotInGlobalMapException extends SecureAIDLException {
  /**
   * Base type of the SecureAIDL exceptions shown here, all unchecked.
   */
  public InterfaceNotInGlobalMapException() {
    super();
  }

  public InterfaceNotInGlobalMapException(Exception exception) {
    super(exception);
  }

  public InterfaceNotInGlobalMapException(String errorMessage) {
    super(errorMessage);
  }
}

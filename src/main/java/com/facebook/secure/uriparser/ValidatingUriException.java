package com.facebook.secure.uriparser;

/**
 * Exception to signal errors in parsing, such as unparseable strings,
 * illegal characters, or escapable characters where there should be
 * none.
 */
public class ValidatingUriException extends Exception {
  final ValidatingUri mParsedUri;

  public ValidatingUriException(String message, ValidatingUri parsedUri) {
    super(message);
    mParsedUri = parsedUri;
  }

  public ValidatingUriException(String message, Throwable cause, ValidatingUri parsedUri){
    super(message, cause);
    mParsedUri = parsedUri;
  }

  /**
   * Utility method, yields internal URI string representation using caller-specified
   * reduction flags {@link ValidatingUriFlags}
   */
  public String getPartialUriString(int flags) {
    // Flags are ValidatingUriFlags bits. Passing 0 redacts userinfo, query and fragment.
    return mParsedUri.toString(flags);
  }
}

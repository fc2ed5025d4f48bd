/*
 * Checked exception thrown when an authority substring fails validation; it carries the authority
 * object holding whatever parts the parser had read before the failure.
 */
package com.facebook.secure.uriparser;

/**
 * A checked exception signaling an error parsing a URI's Authority sub-part.
 */
public class ValidatingUriAuthorityException extends Exception {
  final ValidatingUriAuthority mAuthority;

  public ValidatingUriAuthorityException(
      String detailMessage,
      ValidatingUriAuthority authority) {
    super(detailMessage);
    mAuthority = authority;
  }

  public ValidatingUriAuthorityException (
    String detailMessage,
    Throwable cause,
    ValidatingUriAuthority authority) {
    super(detailMessage, cause);
    mAuthority = authority;
  }

  /**
   * The returned authority may have a null host or port, because the parser builds it before
   * filling those fields.
   */
  ValidatingUriAuthority getAuthority(){
    return mAuthority;
  }
}

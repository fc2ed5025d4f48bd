package com.facebook.secure.uriparser;

/**
 * Supported reduction flags
 */
public class ValidatingUriFlags {

  /**
   * Global redaction placeholder value
   */
  public static final String REDACTED = "<REDACTED>";

  /**
   * Include (do not redact) UserInfo in a caller-specified URI, if present
   */
  public static final int FLAG_INCLUDE_PLAINTEXT_AUTHORITY_USER_INFO = 1;

  /**
   * Include (do not redact) Query block in a caller-specified URI, if present
   */
  public static final int FLAG_INCLUDE_PLAINTEXT_QUERY = 4;

  /**
   * Include (do not redact) Fragment block in a caller-specified URI, if present
   */
  public static final int FLAG_INCLUDE_PLAINTEXT_FRAGMENT = 8;

  /**
   * Default redaction
   */
  public static final int FLAG_REDACT_USERINFO_QUERY_FRAGMENT = 0;
}

package com.facebook.secure.uriparser;

import java.text.BreakIterator;

/**
 * Character classes of RFC 3986 (section 2), for code points.
 */
final class RFC3986Utils {

  private RFC3986Utils() {}

  static boolean isASCIILetter(int cp) {
    // ASCII only: letters outside a-z and A-Z, such as é, are not ALPHA in RFC 3986.
    return (cp >= 'a' && cp <= 'z') || (cp >= 'A' && cp <= 'Z');
  }

  static boolean isASCIILetterOrDigit(int cp) {
    return isASCIILetter(cp) || (cp >= '0' && cp <= '9');
  }

  static boolean isHexDigit(int cp) {
    return (cp >= '0' && cp <= '9') || (cp >= 'a' && cp <= 'f') || (cp >= 'A' && cp <= 'F');
  }

  /** unreserved = ALPHA / DIGIT / "-" / "." / "_" / "~" */
  static boolean isUnreserved(int cp) {
    return isASCIILetterOrDigit(cp) || cp == '-' || cp == '.' || cp == '_' || cp == '~';
  }

  /** sub-delims = "!" / "$" / "&" / "'" / "(" / ")" / "*" / "+" / "," / ";" / "=" */
  static boolean isSubDelimiter(int cp) {
    switch (cp) {
      case '!':
      case '$':
      case '&':
      case '\'':
      case '(':
      case ')':
      case '*':
      case '+':
      case ',':
      case ';':
      case '=':
        return true;
      default:
        return false;
    }
  }

  /**
   * Checks the two characters of a percent-encoding: the iterator stands on the first, just past
   * the '%', and is left on the second.
   */
  static void throwIfInvalidHexPair(BreakIterator breakIterator, String text) {
    // current is the index of the first hex digit. The loop checks it, then steps once and checks
    // the second.
    int i = breakIterator.current();
    for (int digit = 0; digit < 2; digit++) {
      // Only the second digit moves the iterator, which ends on it, so the caller's next step
      // lands past the pair.
      if (digit == 1) {
        i = breakIterator.next();
      }
      // DONE is -1. A pair cut off by the end of the text, as in "a%4", fails here on the missing
      // second digit.
      if (i == BreakIterator.DONE || i >= text.length()) {
        throw new IllegalArgumentException("Percent-encoding cut short at string index " + i);
      }
      if (!isHexDigit(text.codePointAt(i))) {
        throw new IllegalArgumentException(
            "Percent-encoding has a non-hex character at string index " + i);
      }
    }
  }
}

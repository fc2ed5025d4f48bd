package com.facebook.secure.uriparser;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.CharBuffer;
import java.text.BreakIterator;

import javax.annotation.Nullable;

/**
 * Authority represents host, port and user information portions of the URI
 * <br/><br/>
 * <code>authority = [ userinfo "@" ] host [ ":" port ]</code>
 * <br/><br/>
 * <code>userinfo =*( unreserved / pct-encoded / sub-delims / ":")</code>
 * <br/><br/>
 * <code>host = IP-literal / IPv4address / reg-name</code>
 * <br/><br/>
 * <code>port = *DIGIT</code>
 * <br/><br/>
 *
 * @see RFC3986 section 3.2
 */
public class ValidatingUriAuthority {

  @Nullable final String mUserInfo;
  @Nullable final String mHost;
  @Nullable final String mPort;
  final boolean mHasPercentEncoded;

  ValidatingUriAuthority(
      @Nullable String userInfo,
      @Nullable String host,
      @Nullable String port) {
    mUserInfo = userInfo;
    mHost = host;
    mPort = port;
    mHasPercentEncoded = false;
  }

  ValidatingUriAuthority(
      @Nullable String userInfo,
      @Nullable String host,
      @Nullable String port,
      boolean hasPercentEncoded){
    mUserInfo = userInfo;
    mHost = host;
    mPort = port;
    mHasPercentEncoded = hasPercentEncoded;
  }

  /**
   * Uses a character-instance BreakIterator, so validators visit each user-perceived character
   * once and check only its first code point.
   */
  static ValidatingUriAuthority parse(final String authoritySubstring)
      throws ValidatingUriAuthorityException {
    return parse(BreakIterator.getCharacterInstance(), authoritySubstring);
  }

  /**
   * Every validator calls setText on the supplied iterator and so resets it. One iterator must not
   * be shared by concurrent parses.
   */
  static ValidatingUriAuthority parse(
      BreakIterator breakIterator,
      final String authoritySubstring)
      throws ValidatingUriAuthorityException {
    int hostStart;
    @Nullable String userInfo = null, host = null, port = null;

    boolean hasPercentEncodedUserInfo = false;
    // The first '@' ends the userinfo, so any later '@' stays in the host part.
    int userInfoEndIndex = authoritySubstring.indexOf('@');
    if (userInfoEndIndex > 0) {
      userInfo = authoritySubstring.substring(0, userInfoEndIndex);
      hostStart = userInfoEndIndex + 1;
    } else {
      hostStart = 0;
    }

    try {
      hasPercentEncodedUserInfo = throwOnInvalidUserInfo(breakIterator, userInfo);
    } catch (IllegalArgumentException e){
      // Host and port are still null here, so the partial authority carries only the raw userinfo.
      throw new ValidatingUriAuthorityException(
          "Invalid userinfo",
          e,
          new ValidatingUriAuthority(userInfo, host, port));
    }

    // Do not allow authority elements without a host
    if (hostStart >= authoritySubstring.length()) {
      throw new ValidatingUriAuthorityException(
          "No host string was present",
          new ValidatingUriAuthority(userInfo, host, port, hasPercentEncodedUserInfo));
    }

    // Parse host and port, which seem to look like host:port in the
    // most general case, but may contain additional colons ':'
    // when the host is an IP literal
    final String hostAndPort = authoritySubstring.substring(hostStart);
    // Uses the last colon because an IP literal host contains colons of its own. For example,
    // "example.com:8080" gives index 11 and port "8080".
    final int portSeparatorIndex = hostAndPort.lastIndexOf(':');

    // Forbid a port without a host
    if (portSeparatorIndex == 0) {
      throw new ValidatingUriAuthorityException(
          "Host string started with colon (':')",
          new ValidatingUriAuthority(userInfo, host, port, hasPercentEncodedUserInfo));
    }

    // An IP literal host starts with an opening bracket
    if (hostAndPort.startsWith("[")) {
      // Can be one of IP-literal address or IP-Future
      final int lastClosingBracket = hostAndPort.lastIndexOf(']');
      if (lastClosingBracket < 0){
        throw new ValidatingUriAuthorityException(
          "IPFutureV6 / IPFutureAddress missing closing bracket",
          new ValidatingUriAuthority(userInfo, host, port, hasPercentEncodedUserInfo));
      }
      final int hostEndIndex = lastClosingBracket + 1;
      host = hostAndPort.substring(0, hostEndIndex);
      throwIfInvalidIPLiteral(breakIterator, host);
      if (hostEndIndex >= hostAndPort.length()
          || (hostEndIndex == hostAndPort.length() - 1 && hostAndPort.charAt(hostEndIndex) == ':')) {
        return new ValidatingUriAuthority(userInfo, host, port, hasPercentEncodedUserInfo);
      }
    }

    // Definitely not an IPvFuture/IPLiteral host, parse out the rest
    if (host == null) {
      // Should look like a boring old reg-name
      final String possibleHost;
      if (portSeparatorIndex < 0) {
        possibleHost = hostAndPort;
      } else {
        possibleHost = hostAndPort.substring(0, portSeparatorIndex);
      }

      try {
        throwIfInvalidRegisteredName(breakIterator, possibleHost);
      } catch (IllegalArgumentException e) {
        throw new ValidatingUriAuthorityException(
            "Invalid host name",
            e,
            new ValidatingUriAuthority(userInfo, possibleHost, port, hasPercentEncodedUserInfo));
      }

      // Host is assigned only after validation, so a failure above reports the rejected text only
      // inside the exception's authority.
      host = possibleHost;
    }

    if (portSeparatorIndex > 0) {
      final int portStartIndex = portSeparatorIndex + 1;
      port = hostAndPort.substring(portStartIndex);

      try {
        // Parse it. Technically a port may have a wide range, support longs
        long parsedPort = Long.parseLong(port, 10);
        if (parsedPort < 0) {
          // There is no overflow concern with a long
          throw new NumberFormatException("Port cannot be negative " + parsedPort);
        }
      } catch (IllegalArgumentException e) {
        throw new ValidatingUriAuthorityException(
            "Invalid port number",
            e,
            new ValidatingUriAuthority(userInfo, host, port, hasPercentEncodedUserInfo));
      }
    }

    return new ValidatingUriAuthority(userInfo, host, port, hasPercentEncodedUserInfo);
  }

  /**
   * Utility method to validate the character ranges allowed in an IP literal
   * host.
   * <br/><br/>
   * <code>IP-literal = "[" ( IPv6address / IPvFuture ) "]"</code>
   * <br/><br/>
   * <code>IPvFuture  = "v" 1*HEXDIG "." 1*( unreserved / sub-delims / ":" )</code>
   * <br/>
   * There is some latitude here parsing IPv4 and IPv6 literal addresses. A reg-name
   * (hostname) can contain some of the same characters.
   * <br/><br/>
   * @see RFC3986 section 3.2.2
   */
  static void throwIfInvalidIPLiteral(BreakIterator breakIterator, final String rawLiteral) {
    if (TextUtils.isEmpty(rawLiteral)) {
      throw new IllegalArgumentException("IP literal cannot be empty");
    }
    breakIterator.setText(rawLiteral);
    final int rawLength = rawLiteral.length();
    // BreakIterator reports the string length as its last boundary before DONE, so stopping at the
    // length keeps codePointAt in range.
    final int earlyBreakThreshold = rawLength;
    int i = breakIterator.current();
    if (i >= earlyBreakThreshold || i == BreakIterator.DONE) {
      throw new IllegalArgumentException("BreakIterator#current is past the end of string");
    }
    int ch = rawLiteral.codePointAt(i);
    if (ch == '[') {
      // ok
    } else {
      throw new IllegalArgumentException("Illegal character at start of literal " + new String(new int[]{ch}, 0, 1));
    }
    i = breakIterator.next();
    if (i >= earlyBreakThreshold || i == BreakIterator.DONE) {
      throw new IllegalArgumentException("No characters after opening bracket '['");
    }
    ch = rawLiteral.codePointAt(i);
    // IPvFuture literals are rejected outright, so only IPv6, optionally with a dotted IPv4 tail,
    // is accepted.
    if (ch == 'v' || ch == 'V') {
      throw new IllegalArgumentException("IPFuture address types not supported");
    }

    // Scan the IPV6 address
    int colonRun = 0;
    int hexRun = 0;
    int octetRun = 0;
    int pieces = 0;
    boolean seenLeadingColonOrPiece = false;
    boolean seenDoubleColon = false;
    // Holds the current digit run, so a run followed by '.' can be checked as a decimal octet.
    // Four slots are enough because a run over 4 digits throws first.
    CharBuffer octetBuffer = CharBuffer.allocate(4);
    octetBuffer.position(0)
      .limit(0);
    scanLoop:
    while(i < earlyBreakThreshold && i != BreakIterator.DONE) {
      ch = rawLiteral.codePointAt(i);
      if (RFC3986Utils.isHexDigit(ch)) {
        colonRun = 0;
        if (hexRun == 0) {
          // A piece is counted at the first digit of each run. A run later found to be an IPv4
          // octet is uncounted at '.' or ']'.
          pieces++;
        }
        hexRun++;
        if (hexRun > 4) {
          throw new IllegalArgumentException("Illegal length hex run >4 characters starting at string index " + (i - hexRun));
        }
        // The limit must grow before the absolute put, because put(index) requires index < limit.
        // The position stays 0, so the buffer reads exactly the run, e.g. "192".
        octetBuffer.limit(hexRun);
        octetBuffer.put(hexRun - 1, (char)ch);
      } else {
        switch (ch) {
          case ':':
            colonRun++;
            if (colonRun == 2) {
              if (seenDoubleColon) {
                throw new IllegalArgumentException("Second double colon run detected at string index " + (i - 2));
              }
              seenDoubleColon = true;
            } else if (colonRun > 2) {
              throw new IllegalArgumentException("Illegal length colon run starting at string index " + (i - colonRun));
            } else if (seenLeadingColonOrPiece && hexRun == 0) {
              throw new IllegalArgumentException("Missing hex digit before colon at string index " + i);
            }
            // Check for a dotted notation ending in dotted octets.
            // That is illegal to have hex digits after dotted octets after a colon
            if (octetRun > 0){
              throw new IllegalArgumentException(
                  "IPV4 address is only valid at the end of an IPV6 address string");
            }
            break;
          case '.':
            throwIfInvalidIPV4Octet(octetBuffer);
            octetBuffer.position(0)
              .limit(0);
            if (hexRun > 0) {
              // the digits before the dot were an IPV4 octet, not a hex piece
              pieces--;
            }
            octetRun++;
            break;
          case ']':
            if (octetRun > 0) {
              throwIfInvalidIPV4Octet(octetBuffer);
              // Possible final piece
              if (hexRun > 0) {
                pieces--;
              }
              octetRun++;
              if (octetRun == 4) {
                // Counts as two pieces
                pieces += 2;
              }
            }
            break scanLoop;
          default:
            throw new IllegalArgumentException("Illegal character " + new String(new int[]{ch}, 0, 1) + " at string index " + i);
        }
        hexRun = 0;
      }
      // A "::" replaces at least one piece, so at most 7 may be written out alongside it.
      if ((seenDoubleColon && pieces > 7) || pieces > 8) {
        throw new IllegalArgumentException("IPV6 must have 8 or fewer pieces");
      }
      if (octetRun > 4){
        throw new IllegalArgumentException(
          "IPV4 address at the end of IPV6 address must have at most 4 octets");
      }
      seenLeadingColonOrPiece = true;
      i = breakIterator.next();
    }
    if (seenDoubleColon) {
      // For example, "[1::]" ends with colonRun 2.
      if (colonRun == 2) {
        // Can end on double colon
        return;
      }
      if (pieces > 0) {
        return;
      }
      throw new IllegalArgumentException("IPV6 address with zero elision must have at least one non-zero piece");
    }
    // The full form has 8 pieces, or 6 pieces plus a four-octet IPv4 tail.
    if (pieces == 8) {
      return;
    }
    if (colonRun == 1){
      throw new IllegalArgumentException("IPV6 must not end with a single colon");
    }
    if (octetRun != 4) {
      // IPV6 with dotted IPV4 must specify exactly 4 octets and NO HEXADECIMAL
      // DIGITS after the last octet.
      throw new IllegalArgumentException("IPV6 address with IPV4 ending must specify exactly 4 IPV4 octets, found "
          + octetRun + " octets");
    }
    throw new IllegalArgumentException("IPV6 without zero elision must have have exactly 8 pieces, found "
        + pieces + " pieces");
  }

  /**
   * Utility method to validate the character ranges allowed in an IPV4 octet
   * <br/><br/>
   * <code>IPv4address = dec-octet "." dec-octet "." dec-octet "." dec-octet</code>
   * <br/>
   * There is some latitude here parsing IPv4 and IPv6 literal addresses. A reg-name
   * (hostname) can contain some of the same characters.
   * <br/><br/>
   * @see RFC3986 section 3.2.2
   */
  static void throwIfInvalidIPV4Octet(final CharBuffer ipv4Octet) {
    // Reject empty or oversize octets.
    int charCount = ipv4Octet.limit() - ipv4Octet.position();
    // Limits the octet to at most 3 digits before parsing. Hex letters in the run, as in "1a",
    // make parseInt fail.
    if (charCount >= 4 || charCount <= 0) {
      throw new IllegalArgumentException("IPV4 octet must contain between 1 and 3 digits");
    }
    // One to three decimal digits with values
    // 0 <= dec-octet <= 255

    // Validate it.
    final String decimalOctetDigits = ipv4Octet.toString();
    try {
      int decimalOctetValue = Integer.parseInt(decimalOctetDigits, 10);
      // For example, "255" passes and "256" is rejected.
      if (decimalOctetValue < 0 || decimalOctetValue > 255) {
        throw new IllegalArgumentException("IPV4 octet value must be between 0 and 255, got " + decimalOctetValue);
      }
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Unable to parse decimal octet " + ipv4Octet, e);
    }
  }

  /**
   * Utility method to validate the chracter ranges allowed in a registered name (hostname)
   * <br/><br/>
   * <code>reg-name = *(unreserved / pct-encoded / sub-delims)</code>
   * <br/><br/>
   * @see RFC3986 section 3.2.2
   */
  static void throwIfInvalidRegisteredName(
      BreakIterator breakIterator,
      final String rawName) {
    if (TextUtils.isEmpty(rawName)) {
      throw new IllegalArgumentException("Host cannot be empty");
    }
    breakIterator.setText(rawName);
    final int rawLength = rawName.length();
    final int earlyBreakThreshold = rawLength;
    for (int i = breakIterator.current();
        i != BreakIterator.DONE && i < earlyBreakThreshold;
        i = breakIterator.next()) {
      int ch = rawName.codePointAt(i);
      // unreserved / pct-encoded / sub-delims
      if (RFC3986Utils.isUnreserved(ch) || RFC3986Utils.isSubDelimiter(ch)) {
        continue;
      }
      if (ch == '%') {
        // ok, pct-encoded
        try {
          // Moves past '%' before the pair check. The loop's own next() then continues from
          // wherever that check leaves the iterator.
          breakIterator.next();
          // must _only_ be a percent encoded pair
          RFC3986Utils.throwIfInvalidHexPair(breakIterator, rawName);
        } catch (IllegalArgumentException e) {
          throw new IllegalArgumentException("Host contains invalid percent encoded character at string index " + i, e);
        }
        // Skip the percent encoding
        continue;
      }
      throw new IllegalArgumentException("Host contains illegal character " + new String(new int[]{ch}, 0, 1) + " at string index " + i);
    }
  }

  /*
   * UserInfo has deprecated syntax that allows for a username
   * and password in the clear text of the URI.
   * @see RFC3986 section 3.2.1
   * @see RFC1738 section 5 (origin BNF)
   */
  static boolean throwOnInvalidUserInfo(
      BreakIterator breakIterator,
      @Nullable final String rawUserInfo) {
    // Null or empty userinfo is valid and reports no percent encoding.
    if (TextUtils.isEmpty(rawUserInfo)) {
      // not present, before the optional '@'
      return false;
    }
    breakIterator.setText(rawUserInfo);
    final int rawLength = rawUserInfo.length();
    final int earlyBreakThreshold = rawLength;
    int i = breakIterator.current();
    int pChar = rawUserInfo.codePointAt(i);
    // Start the scan at the first character
    i = breakIterator.first();
    boolean hasRawPercentEncoded = false;
    for (;i != BreakIterator.DONE
        && i < earlyBreakThreshold;
        i = breakIterator.next()) {
      pChar = rawUserInfo.codePointAt(i);

      // unreserved / sub-delims / ':'
      // Redaction will "salt this away" behind a generic placeholder
      // so we'll parse it and do what we can with it.
      if (RFC3986Utils.isUnreserved(pChar)
          || RFC3986Utils.isSubDelimiter(pChar)) {
        continue;
      }
      switch (pChar) {
        case ':':
        // optionals
        case '?':
          // Fall through, it's ok.
          continue;
        case '%':
          try {
            breakIterator.next();
            // Must be a percent encoded octet digit pair
            RFC3986Utils.throwIfInvalidHexPair(breakIterator, rawUserInfo);
          } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(
                "UserInfo contains invalid percent encoded character at string index " + i, e);
          }
          // Acknowledge percent encoding
          hasRawPercentEncoded = true;
          break;
        default:
          throw new IllegalArgumentException(
              "UserInfo contains illegal character " + new String(new int[]{pChar}, 0, 1) + " at string index " + i);
      }
    }
    return hasRawPercentEncoded;
  }

  /**
   * Raw userInfo field, nullable
   */
  public @Nullable String getEncodedUserInfo() {
    return mUserInfo;
  }

  /**
   * Raw host field, nullable
   */
  public @Nullable String getHost(){
    return mHost;
  }

  /**
   * Raw port field, nullable
   */
  public @Nullable String getPort() {
    return mPort;
  }

  /**
   * Decoded userInfo field, nullable
   */
  public @Nullable String getUserInfo() {
    // Decodes only when the parse saw a '%'. A '+' stays a plus, not the space URLDecoder makes it.
    if (mUserInfo != null && mHasPercentEncoded) {
      try {
        return URLDecoder.decode(mUserInfo.replace("+", "%2B"), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is a charset every Java platform must support, so this branch is not expected to
        // run.
        return null;
      }
    }
    return mUserInfo;
  }

  @Override
  public String toString(){
    return toString(0);
  }

  public String toString(final int flags){
    return toString(flags, false);
  }

  /**
   * Assembles and returns this authority sub string
   * @see ValidatingUriFlags
   */
  public String toString(final int flags, boolean decodeUserInfo){
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(mUserInfo)) {
      final String prefix;
      // Tested bitwise, so other flag bits do not affect userinfo. With flags 0 the result looks
      // like "<REDACTED>@host:80".
      if ((flags & ValidatingUriFlags.FLAG_INCLUDE_PLAINTEXT_AUTHORITY_USER_INFO) != 0) {
        final String userInfo = decodeUserInfo? getUserInfo() : mUserInfo;
        builder.append(userInfo);
        prefix = "@";
      } else {
        prefix = ValidatingUriFlags.REDACTED + "@";
      }
      builder.append(prefix);
    }
    if (!TextUtils.isEmpty(mHost)) {
      builder.append(mHost);
    }
    // The ':' is written only with a non-empty port, so a missing port leaves no trailing colon.
    if (!TextUtils.isEmpty(mPort)) {
      builder.append(":").append(mPort);
    }
    return builder.toString();
  }
}

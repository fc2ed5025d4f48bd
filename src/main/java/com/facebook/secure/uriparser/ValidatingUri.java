/*
 * Parses a URI string into scheme, authority, path, query, fragment and scheme-specific part, and
 * checks each part's characters. If a check fails, it throws ValidatingUriException carrying
 * whatever had been parsed up to that point. parse finds the scheme and runs checkHierarchical and
 * throwOnInvalidScheme. It then hands the rest to parseAuthorityPathQueryFragment, which splits
 * off each part, runs its throwOn* check and fills a ParsingResult that becomes the immutable
 * instance. All the checks share one character BreakIterator. Parts are stored as raw encoded text
 * plus a flag saying whether '%' appeared. The plain getters decode only flagged parts, while the
 * getEncoded* getters and toString use the raw text.
 */
package com.facebook.secure.uriparser;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * This class behaves similarly to the {@link android.net.Uri} class
 */
public class ValidatingUri {

    /**
     * Returned by getPort when there is no authority or the authority reports no port.
     */
    public static final int DEFAULT_PORT = -1;

    @Nullable
    final String mScheme;
    @Nullable
    final ValidatingUriAuthority mAuthority;
    @Nullable
    final EncodedString mPath;
    @Nullable
    final EncodedString mQuery;
    @Nullable
    final EncodedString mFragment;
    final boolean mIsHierarchical;
    /**
     * Not final, and only the ParsingResult constructor copies a value into it. The public-facing
     * constructors leave it null, so getSchemeSpecificPart returns null for instances built
     * through them.
     */
    @Nullable
    EncodedString mSchemeSpecificPart = null;

    /**
     * Mutable accumulator that parse fills one part at a time. It is turned into a ValidatingUri
     * both on success and inside every ValidatingUriException, so a failed parse still exposes the
     * parts read before the failure.
     */
    static class ParsingResult {

        @Nullable
        String mScheme;
        @Nullable
        ValidatingUriAuthority mAuthority;
        EncodedString mPath = new EncodedString("", false);
        @Nullable
        EncodedString mQuery;
        @Nullable
        EncodedString mFragment;
        /**
         * Left true when there is no scheme, because checkHierarchical returns early in that case.
         */
        Boolean mIsHierarchical = true;
        @Nullable
        EncodedString mSchemeSpecificPart;

        ValidatingUri toValidatingUri() {
            return new ValidatingUri(this);
        }
    }

    /**
     * Pairs raw, still-encoded text with a flag. The getters use that flag to decide whether to
     * run decode, so a part whose flag is false is returned exactly as stored.
     */
    static class EncodedString {
        @Nullable
        final String mString;
        final boolean mHasPercentEncoded;

        /**
         * Derives the flag from the text itself, for example "a%20b" gives true and "ab" gives
         * false. s must be non-null, which is why the String-taking constructor checks for null
         * before calling this.
         */
        EncodedString(String s) {
            this(s, s.indexOf('%') != -1);
        }

        EncodedString(@Nullable String s, Boolean hasPercent) {
            mString = s;
            mHasPercentEncoded = hasPercent;
        }

        @Nullable
        String getString() {
            return mString;
        }

        Boolean isPercentEncoded() {
            return mHasPercentEncoded;
        }
    }

    /**
     * Copies every field, including the scheme-specific part, which the other constructors cannot
     * set.
     */
    private ValidatingUri(ParsingResult parsingResult) {
        mScheme = parsingResult.mScheme;
        mAuthority = parsingResult.mAuthority;
        mPath = parsingResult.mPath;
        mQuery = parsingResult.mQuery;
        mFragment = parsingResult.mFragment;
        mIsHierarchical = parsingResult.mIsHierarchical;
        mSchemeSpecificPart = parsingResult.mSchemeSpecificPart;
    }

    /**
     * Always marks the URI hierarchical.
     */
    ValidatingUri(@Nullable String scheme, @Nullable ValidatingUriAuthority authority,
            @Nullable EncodedString path, @Nullable EncodedString query,
            @Nullable EncodedString fragment) {
        this(scheme, authority, path, query, fragment, true);
    }

    ValidatingUri(@Nullable String scheme, @Nullable ValidatingUriAuthority authority,
            @Nullable EncodedString path, @Nullable EncodedString query,
            @Nullable EncodedString fragment, boolean isHierarchical) {
        mScheme = scheme;
        mAuthority = authority;
        mPath = path;
        mQuery = query;
        mFragment = fragment;
        mIsHierarchical = isHierarchical;
    }

    /**
     * Wraps each non-null string with the single-argument EncodedString, so each percent flag
     * comes from the presence of '%'; null parts stay null.
     */
    ValidatingUri(@Nullable String scheme, @Nullable ValidatingUriAuthority authority,
            @Nullable String path, @Nullable String query, @Nullable String fragment) {
        this(scheme, authority, path == null ? null : new EncodedString(path),
                query == null ? null : new EncodedString(query),
                fragment == null ? null : new EncodedString(fragment), true);
    }

    /**
     * Check if scheme is hierarchical
     */
    static void checkHierarchical(ParsingResult parsingResult, String uriString, int schemeIndex,
            int uriLength) {
        // A relative URI keeps the default hierarchical value of true.
        if (parsingResult.mScheme == null) {
            return;
        }
        int length = schemeIndex + 1;
        parsingResult.mIsHierarchical = (uriLength == length) ? false
                : uriString.codePointAt(length) == '/';
    }

    /**
     * Wrapper to simplify use of URLDecoder.decode
     *
     * @param input percent-encoded input that you want to decode
     * @return the input decoded using UTF-8
     */
    @Nullable
    static String decode(String input) {
        try {
            // URLDecoder would turn '+' into a space, so a plus is kept as an escaped plus:
            // "a+b%21" becomes "a+b!", as "a+b" stays "a+b".
            return URLDecoder.decode(input.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            // Java guarantees UTF-8 support, so this branch is not expected to run; getters pass
            // the null through if it does.
            return null;
        }
    }

    /**
     * Maps a "not found" result of indexOf (a negative value) to the given last index.
     *
     * @param indexReturn value we got by calling indexOf
     * @param lastIndex the last index for the string we were calling indexOf from
     * @return lastIndex if indexReturn was negative, else indexReturn
     */

    static int findSubstringTerminator(int indexReturn, int lastIndex) {
        // Example: indexOf returned -1 on a 10-character string with lastIndex 10, so the result
        // is 10, meaning the substring runs to the end.
        if (indexReturn < 0) {
            return lastIndex;
        } else {
            return indexReturn;
        }
    }

    /**
     * What comes first, the path, query, or fragment?
     *
     * @param terminators an array that has been filled with results of indexOf() from several
     * targets.
     * @param lastIndex the value returned when none of the targets was found
     * @return the smallest non-negative index, or lastIndex if there is none
     */
    static int findSubstringTerminator(int[] terminators, int lastIndex) {
        // Only non-negative entries take part in the minimum. For {-1, 7, 3} the result is 3; for
        // {-1, -1, -1} nothing updates min.
        int min = Integer.MAX_VALUE;
        for (int index : terminators) {
            if (index >= 0) {
                min = Math.min(min, index);
            }
        }
        // min still at its start value means none of the targets was found.
        if (min == Integer.MAX_VALUE) {
            return lastIndex;
        } else {
            return min;
        }
    }

    public static ValidatingUri parse(String uriString)
            throws ValidatingUriException {
        ParsingResult parsingResult = new ParsingResult();
        // Both null and "" are rejected here; the exception carries an empty result with path ""
        // and no scheme.
        if (TextUtils.isEmpty(uriString)) {
            throw new ValidatingUriException("Empty uriString", parsingResult.toValidatingUri());
        }

        // One iterator is reused by every validator; each throwOn* method calls setText, which
        // resets it to the start of the part being checked.
        BreakIterator breakIterator = BreakIterator.getCharacterInstance();

        // scheme
        int index = 0;
        int schemeIndex = uriString.indexOf(':');
        String scheme = null;
        int authorityPathQueryFragmentIndex;
        int uriLength = uriString.length();
        // Index of the first '/', '?' or '#', or the length if none appears. A colon only counts
        // as ending a scheme if it comes before all three.
        int firstVisible = findSubstringTerminator(
                new int[]{uriString.indexOf('/', 0), uriString.indexOf('?', 0),
                     uriString.indexOf('#', 0)}, uriLength);
        if (schemeIndex >= 0 && schemeIndex <= firstVisible) {
            scheme = uriString.substring(0, schemeIndex);
            parsingResult.mScheme = scheme;
            // Runs before the scheme check so that an exception for a bad scheme still reports the
            // scheme text and the hierarchical flag.
            checkHierarchical(parsingResult, uriString, schemeIndex, uriLength);
            try {
                throwOnInvalidScheme(breakIterator, scheme);
            } catch (IllegalArgumentException iae) {
                throw new ValidatingUriException("Uri contained an invalid scheme", iae,
                        parsingResult.toValidatingUri());
            }
            // Everything after the colon is the scheme-specific part.
            authorityPathQueryFragmentIndex = schemeIndex + 1;
        } else {
            // With no scheme, the scheme-specific part is the whole input, starting at 0.
            authorityPathQueryFragmentIndex = index;
        }
        parseAuthorityPathQueryFragment(parsingResult, breakIterator, uriString,
                authorityPathQueryFragmentIndex, uriLength, scheme);
        return parsingResult.toValidatingUri();
    }

    static void parseAuthorityPathQueryFragment(ParsingResult parsingResult,
            BreakIterator breakIterator, String uriString, int authorityPathQueryFragmentIndex,
            int uriLength, @Nullable String scheme)
            throws ValidatingUriException {
        // An authority exists only if "//" starts exactly at authorityPathQueryFragmentIndex; a
        // "//" found later in the string belongs to the path.
        int authorityStartIndex = uriString.indexOf("//", authorityPathQueryFragmentIndex);
        // Initial scheme-specific part: everything after the colon, fragment included. If a
        // fragment is found further down, this value is replaced by the text before the '#'.
        String schemeSpecificPart = uriString.substring(authorityPathQueryFragmentIndex);
        if (!TextUtils.isEmpty(schemeSpecificPart)) {
            parsingResult.mSchemeSpecificPart = new EncodedString(schemeSpecificPart,
                    schemeSpecificPart.indexOf('%') != -1);
        }
        int authorityAndPath;
        // authorityAndPath ends up as the index where the path begins, whether or not an authority
        // is present.
        if (authorityStartIndex == authorityPathQueryFragmentIndex) { // we have an authority
            // The authority runs from just after "//" to the first '/', '?' or '#', or to the end
            // of the string.
            authorityAndPath = findSubstringTerminator(
                    new int[]{uriString.indexOf('/', authorityStartIndex + 2),
                         uriString.indexOf('?', authorityStartIndex + 2),
                         uriString.indexOf('#', authorityStartIndex + 2)}, uriLength);
            if (authorityStartIndex + 2 < uriLength
                    && authorityAndPath - (authorityStartIndex + 2) > 0) {
                try {
                    parsingResult.mAuthority = ValidatingUriAuthority.parse(breakIterator,
                            uriString.substring(authorityStartIndex + 2, authorityAndPath));
                } catch (ValidatingUriAuthorityException vuae) {
                    // Keeps the partly parsed authority from the failure so the thrown result
                    // shows it; the original exception is not attached as a cause.
                    parsingResult.mAuthority = vuae.getAuthority();
                    throw new ValidatingUriException("Unable to parse authority",
                            parsingResult.toValidatingUri());
                }
            }
        } else {
            authorityAndPath = authorityPathQueryFragmentIndex;
        }
        // Nothing follows the authority, so the default empty path stays in place and there is no
        // query or fragment.
        if (authorityAndPath >= uriLength) return;
        // The path ends at the first '?' or '#' at or after its start, or at the end of the
        // string.
        int pathQueryFragmentIndex = findSubstringTerminator(
                new int[]{uriString.indexOf('?', authorityAndPath),
                     uriString.indexOf('#', authorityAndPath)}, uriLength);

        // path
        String path = uriString.substring(authorityAndPath, pathQueryFragmentIndex);
        Boolean percentInPath;
        try {
            percentInPath = throwOnInvalidPath(breakIterator, path, false);
        } catch (IllegalArgumentException iae) {
            throw new ValidatingUriException("Uri contained an invalid path", iae,
                    parsingResult.toValidatingUri());
        }
        // The flag returned by the check records whether the stored path needs decoding.
        parsingResult.mPath = new EncodedString(path, percentInPath);

        // Path ran to the end of the string, so there is no query or fragment.
        if (pathQueryFragmentIndex >= uriLength) return;
        int codePointAt = uriString.codePointAt(pathQueryFragmentIndex);
        // The character here is either '?' or '#', because that is how pathQueryFragmentIndex was
        // found.
        if (codePointAt == '?') {
            int queryFragmentIndex = findSubstringTerminator(
                    uriString.indexOf('#', pathQueryFragmentIndex), uriLength);
            // query
            String query = uriString.substring(pathQueryFragmentIndex, queryFragmentIndex);
            Boolean percentInQuery;
            try {
                // The substring still starts with '?', which throwOnInvalidQuery requires; the
                // stored query drops that leading character.
                percentInQuery = throwOnInvalidQuery(breakIterator, query);
            } catch (IllegalArgumentException iae) {
                throw new ValidatingUriException("Uri contained invalid query string", iae,
                        parsingResult.toValidatingUri());
            }
            if (query.substring(1) != null) {
                parsingResult.mQuery = new EncodedString(query.substring(1), percentInQuery);
            }
            // Moves the cursor to the '#' or to the end of the string, so the fragment step starts
            // after the query.
            pathQueryFragmentIndex = queryFragmentIndex;
            if (queryFragmentIndex >= uriLength) return;
            codePointAt = uriString.codePointAt(pathQueryFragmentIndex);
        }

        Boolean percentInFragment = null;
        String fragment = null;
        if (codePointAt == '#') {
            fragment = uriString.substring(pathQueryFragmentIndex);
            String schemeSpecificPartPlusQuery = uriString.substring(authorityPathQueryFragmentIndex,
                    pathQueryFragmentIndex);
            if (!TextUtils.isEmpty(schemeSpecificPartPlusQuery)) {
                parsingResult.mSchemeSpecificPart = new EncodedString(schemeSpecificPartPlusQuery,
                        schemeSpecificPartPlusQuery.indexOf('%') != -1);
            }
        }

        try {
            // A null fragment returns false without checking, because the check treats null and
            // empty alike.
            percentInFragment = throwOnInvalidFragment(breakIterator, fragment);
        } catch (IllegalArgumentException iae) {
            throw new ValidatingUriException("Uri contained invalid fragment", iae,
                    parsingResult.toValidatingUri());
        }
        if (fragment != null && fragment.substring(1) != null) {
            parsingResult.mFragment = new EncodedString(fragment.substring(1),
                    percentInFragment);
        }
    }

    /**
     * Returns whether a percent escape appeared, or false for null or empty input. It throws
     * IllegalArgumentException on the first character that is not allowed.
     */
    static Boolean throwOnInvalidFragment(BreakIterator breakIterator, @Nullable String fragment) {
        Boolean percentEncodedAppears = false;
        if (TextUtils.isEmpty(fragment)) {
            return percentEncodedAppears;
        }
        breakIterator.setText(fragment);
        int length = fragment.length();
        // After setText, current() is the start of the text, so cp is the first code point.
        int i = breakIterator.current();
        int cp = fragment.codePointAt(i);
        if (cp != '#') {
            throw new IllegalArgumentException("Fragment must start with ASCII number sign '#'");
        }
        // reiterate, and handle percent-encoding
        while (true) {
            // Positions come from the character BreakIterator, so cp is the first code point of
            // each user-perceived character.
            i = breakIterator.next();
            if (i >= length || i == BreakIterator.DONE) {
                break;
            }
            cp = fragment.codePointAt(i);
            // Characters accepted by RFC3986Utils.isUnreserved or isSubDelimiter need no further
            // checks.
            if (RFC3986Utils.isUnreserved(cp) || RFC3986Utils.isSubDelimiter(cp)) {
                continue;
            }
            switch (cp) {
                case '%':
                    // Moves the iterator off the '%' so the hex check is given the position after
                    // it; its exception is wrapped with the index of the '%'.
                    percentEncodedAppears = true;
                    try {
                        breakIterator.next();
                        RFC3986Utils.throwIfInvalidHexPair(breakIterator, fragment);
                    } catch (IllegalArgumentException iae) {
                        throw new IllegalArgumentException(
                                "Fragment contains invalid percent encoded character at string index "
                                        + i, iae);
                    }
                    break;
                case ':':
                // Besides these four, '?' is allowed anywhere in a fragment, but a second '#'
                // falls to the default case and throws.
                case '@':
                case '/':
                case '?':
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Fragment contains illegal character " + new String(new int[]{cp}, 0,
                                    1) + " at string index " + i);
            }
        }
        return percentEncodedAppears;
    }

    /**
     * throwOnSlashSlash set to true skips the leading-slash handling and checks '/' like any other
     * character. set to false allows one leading '/' but rejects "//" at the start.
     */
    static Boolean throwOnInvalidPath(BreakIterator breakIterator, @Nullable String path,
            boolean throwOnSlashSlash) {
        Boolean percentEncodedFound = false;
        if (TextUtils.isEmpty(path)) {
            return percentEncodedFound;
        }
        breakIterator.setText(path);
        int length = path.length();
        int i = breakIterator.current();
        int cp = path.codePointAt(i);
        // Only the first two characters get this special case; "//" later in the path, as in
        // "/a//b", passes the loop below.
        if (!throwOnSlashSlash && cp == '/') {
            i = breakIterator.next();
            if (i >= length || i == BreakIterator.DONE) {
                // A path of just "/" is accepted with no percent flag.
                return percentEncodedFound; // path is simply '/'
            }
            cp = path.codePointAt(i);
            if (cp == '/') {
                throw new IllegalArgumentException(
                        "Path cannot start with two slashes '//' when Uri contains an authority");
            }
        }
        // reiterate, and handle percent-encoding
        do {
            // Unlike the query and fragment loops, this loop checks the current position before
            // advancing, because i may already point at the first or second character.
            if (i >= length) {
                break;
            } else if (i == BreakIterator.DONE) {
                break;
            }
            cp = path.codePointAt(i);
            // Each branch advances i itself, because the loop tests i before reading it.
            if (RFC3986Utils.isUnreserved(cp) || RFC3986Utils.isSubDelimiter(cp)) {
                i = breakIterator.next();
                continue;
            }

            switch (cp) {
                case '%':
                    percentEncodedFound = true;
                    try {
                        // The iterator moves past the '%' before the hex-pair check, and i is
                        // advanced again once that check returns.
                        breakIterator.next();
                        RFC3986Utils.throwIfInvalidHexPair(breakIterator, path);
                    } catch (IllegalArgumentException iae) {
                        throw new IllegalArgumentException(
                                "Path contains invalid percent encoded character at string index "
                                        + i, iae);
                    }

                    i = breakIterator.next();
                    break;
                case ':':
                case '@':
                // Colons, at signs and further slashes are allowed inside a path.
                case '/':
                    i = breakIterator.next();
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Path contains illegal character " + new String(new int[]{cp}, 0, 1)
                                    + " at string index " + i);
            }
        } while (true);
        return percentEncodedFound;
    }

    /**
     * Same structure as throwOnInvalidFragment, but the leading character must be '?'. The allowed
     * set is the same and also includes '?', so "?a=b?c" passes.
     */
    static Boolean throwOnInvalidQuery(BreakIterator breakIterator, @Nullable String query) {
        Boolean percentEncodedFound = false;
        if (TextUtils.isEmpty(query)) {
            return percentEncodedFound;
        }
        breakIterator.setText(query);
        int length = query.length();
        int i = breakIterator.current();
        int cp = query.codePointAt(i);
        // Called with the substring that still includes the '?', so this holds for every query
        // passed in by parseAuthorityPathQueryFragment.
        if (cp != '?') {
            throw new IllegalArgumentException("Query must start with ASCII question mark '?'");
        }
        // reiterate, and handle percent-encoding
        while (true) {
            i = breakIterator.next();
            if (i >= length || i == BreakIterator.DONE) {
                break;
            }
            cp = query.codePointAt(i);
            if (RFC3986Utils.isUnreserved(cp) || RFC3986Utils.isSubDelimiter(cp)) {
                continue;
            }
            switch (cp) {
                case '%':
                    percentEncodedFound = true;
                    try {
                        breakIterator.next();
                        RFC3986Utils.throwIfInvalidHexPair(breakIterator, query);
                    } catch (IllegalArgumentException iae) {
                        throw new IllegalArgumentException(
                                "Query contains invalid percent encoded character at string index "
                                        + i, iae);
                    }
                    break;
                case ':':
                case '@':
                case '/':
                case '?':
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Query contains illegal character " + new String(new int[]{cp}, 0, 1)
                                    + " at string index " + i);
            }
        }
        return percentEncodedFound;
    }

    /**
     * Empty or null input throws. Otherwise the first code point must satisfy
     * RFC3986Utils.isASCIILetter, and each later one must be '+', '-', '.' or satisfy
     * isASCIILetterOrDigit. So "svn+ssh" passes, "1ab" fails on '1', and "a b" fails on the space.
     */
    static void throwOnInvalidScheme(BreakIterator breakIterator, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            throw new IllegalArgumentException("Scheme cannot be empty");
        }
        breakIterator.setText(scheme);
        int length = scheme.length();
        int i = breakIterator.current();
        int cp = scheme.codePointAt(i);
        if (!RFC3986Utils.isASCIILetter(cp)) {
            throw new IllegalArgumentException(
                    "Scheme contains illegal character " + new String(new int[]{cp}, 0, 1)
                            + " at string index " + i);
        }

        // A loop exit leaves the method without returning a value, since only exceptions report
        // problems.
        while (true) {
            i = breakIterator.next();
            if (i == BreakIterator.DONE || i >= length) {
                break;
            }
            cp = scheme.codePointAt(i);
            switch (cp) {
                case '+':
                case '-':
                case '.':
                    continue;
                default:
                    if (RFC3986Utils.isASCIILetterOrDigit(cp)) {
                        continue;
                    } else {
                        throw new IllegalArgumentException(
                                "Scheme contains illegal character " + new String(
                                        new int[]{cp}, 0, 1)
                                        + " at code point offset " + (i - 1));
                    }
            }
        }
    }

    /**
     * Initialize a {@link android.net.Uri.Builder} with the values of this
     * ValidatingUri.
     *
     * @return a Uri.Builder with the values from the instantiated ValidatingUri
     */
    public Uri.Builder buildUpon() {
        // Every stored part is passed as already-encoded text, so the builder does not escape it
        // again.
        final Uri.Builder builder = new Uri.Builder();
        if (mScheme != null) {
            builder.scheme(mScheme);
        }
        // Opaque URIs such as "mailto:a@b?x" go through the scheme-specific part alone; its query
        // text is already inside it, so no separate query is set.
        if (!mIsHierarchical) {
            if (mSchemeSpecificPart != null && mSchemeSpecificPart.getString() != null) {
                builder.encodedOpaquePart(mSchemeSpecificPart.getString());
            }
        } else {
            if (mAuthority != null) {
                // The query and fragment flags are the ones this class reads to keep the query
                // and fragment unredacted in toString.
                builder.encodedAuthority(mAuthority.toString(
                    ValidatingUriFlags.FLAG_INCLUDE_PLAINTEXT_AUTHORITY_USER_INFO
                        | ValidatingUriFlags.FLAG_INCLUDE_PLAINTEXT_QUERY
                        | ValidatingUriFlags.FLAG_INCLUDE_PLAINTEXT_FRAGMENT));
            }
            if (mPath != null && mPath.getString() != null) {
                builder.encodedPath(mPath.getString());
            }

            if (mQuery != null && mQuery.getString() != null) {
                builder.encodedQuery(mQuery.getString());
            }
        }
        // A fragment is added in both the opaque and the hierarchical case, because the
        // scheme-specific part never contains it.
        if (mFragment != null && mFragment.getString() != null) {
            builder.encodedFragment(mFragment.getString());
        }
        return builder;
    }

    @Nullable
    String getAuthority() {
        return getAuthority(0);
    }

    /**
     * Same as getEncodedAuthority except for the extra true argument passed to the authority's
     * toString.
     */
    @Nullable
    String getAuthority(int stringBuilderFlags) {
        if (mAuthority == null) {
            return null;
        } else {
            return mAuthority.toString(stringBuilderFlags, true);
        }
    }

    @Nullable
    ValidatingUriAuthority getAuthorityObj() {
        return mAuthority;
    }

    @Nullable
    String getEncodedAuthority() {
        return getEncodedAuthority(0);
    }

    @Nullable
    String getEncodedAuthority(int stringBuilderFlags) {
        if (mAuthority == null) {
            return null;
        } else {
            return mAuthority.toString(stringBuilderFlags);
        }
    }

    @Nullable
    public String getEncodedFragment() {
        if (mFragment == null) {
            return null;
        } else {
            return mFragment.getString();
        }
    }

    @Nullable
    public String getEncodedPath() {
        if (mPath == null) {
            return null;
        } else {
            return mPath.getString();
        }
    }

    @Nullable
    public String getEncodedQuery() {
        if (mQuery == null) {
            return null;
        } else {
            return mQuery.getString();
        }
    }

    @Nullable
    public String getEncodedSchemeSpecificPart() {
        if (mSchemeSpecificPart == null) {
            return null;
        } else {
            return mSchemeSpecificPart.getString();
        }
    }

    @Nullable
    public String getEncodedUserInfo() {
        return mAuthority == null ? null : mAuthority.getEncodedUserInfo();
    }

    @Nullable
    public String getFragment() {
        if (mFragment == null || mFragment.getString() == null) {
            return null;
        } else {
            String fragment = mFragment.getString();
            // Decoding runs only when a '%' was seen during parsing; otherwise the stored text is
            // returned as is.
            return mFragment.isPercentEncoded() ? decode(fragment) : fragment;
        }
    }

    @Nullable
    public String getHost() {
        return mAuthority == null ? null : mAuthority.getHost();
    }

    @Nullable
    public String getLastPathSegment() {
        // An empty path or a path of only slashes, such as "/", has no segments, so this returns
        // null.
        List<String> pathSegments = getPathSegments();
        int size = pathSegments.size();
        if (size == 0) {
            return null;
        }
        return pathSegments.get(size - 1);
    }

    @Nullable
    public String getPath() {
        if (mPath == null || mPath.getString() == null) {
            return null;
        } else {
            String path = mPath.getString();
            return mPath.isPercentEncoded() ? decode(path) : path;
        }
    }

    /**
     * Splits the raw path on '/' before decoding, so an escaped slash stays inside its segment.
     * For "/a%2Fb//c/" the result is ["a/b", "c"]. Empty segments from leading, doubled or
     * trailing slashes are skipped.
     */
    public List<String> getPathSegments() {
        if (mPath == null || mPath.getString() == null) {
            return Collections.emptyList();
        }
        String def = mPath.getString();
        ArrayList<String> paths = new ArrayList<>();

        int prev = 0;
        int i;
        while ((i = def.indexOf('/', prev)) >= 0) {
            if (prev < i) {
                // Every segment is decoded whether or not the path's percent flag is set; decode
                // also turns "%2B" into '+' and leaves a raw '+' unchanged.
                paths.add(ValidatingUri.decode(def.substring(prev, i)));
            }
            // Moves past the slash; a slash directly after it makes prev equal i next time, so no
            // empty segment is added.
            prev = i + 1;
        }
        if (prev < def.length()) {
            paths.add(ValidatingUri.decode(def.substring(prev)));
        }
        return Collections.unmodifiableList(paths);
    }

    /**
     * @return the integer value of the port, or DEFAULT_PORT (-1) if not specified
     */
    public int getPort() {
        if (mAuthority == null) {
            return DEFAULT_PORT;
        }
        String portString = mAuthority.getPort();
        // Integer.parseInt throws NumberFormatException if the authority's port text is not a
        // decimal int.
        return portString == null ? DEFAULT_PORT : Integer.parseInt(portString);
    }

    @Nullable
    public String getQuery() {
        if (mQuery == null || mQuery.getString() == null) {
            return null;
        } else {
            String queryString = mQuery.getString();
            return mQuery.isPercentEncoded() ? decode(queryString) : queryString;
        }
    }

    @Nullable
    public String getScheme() {
        return mScheme;
    }

    @Nullable
    public String getSchemeSpecificPart() {
        if (mSchemeSpecificPart == null || mSchemeSpecificPart.getString() == null) {
            return null;
        } else {
            String part = mSchemeSpecificPart.getString();
            return mSchemeSpecificPart.isPercentEncoded() ? decode(part) : part;
        }
    }

    @Nullable
    public String getUserInfo() {
        return mAuthority == null ? null : mAuthority.getUserInfo();
    }

    /**
     * Without a scheme this is true; with a scheme it is true only if a slash follows the colon
     */
    public boolean isHierarchical() {
        return mIsHierarchical;
    }

    /**
     * Relative means there is no scheme; a URI with an authority but no scheme, such as "//h/p",
     * also counts as relative.
     */
    public boolean isRelative() {
        return mScheme == null;
    }

    /**
     * Builds the android Uri through buildUpon, so the authority's user info and the query and
     * fragment are passed unredacted.
     */
    Uri toAndroidUri() {
        return buildUpon().build();
    }

    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * Rebuilds the string from the stored encoded parts. The scheme is written only if non-empty,
     * the authority with its "//" prefix, and the path as is.
     */
    public String toString(int stringBuilderFlags) {
        StringBuilder bigString = new StringBuilder();
        boolean isScheme = !TextUtils.isEmpty(mScheme);
        if (isScheme) {
            bigString.append(mScheme).append(":");
        }
        if (mAuthority != null) {
            bigString.append("//").append(mAuthority.toString(stringBuilderFlags));
        }

        if (mPath != null) {
            if (!TextUtils.isEmpty(mPath.getString())) {
                bigString.append(mPath.getString());
            }
        }

        if (mQuery != null && !TextUtils.isEmpty(mQuery.getString())) {
            bigString.append('?');
            // The query and fragment are written as "<REDACTED>" unless the query or fragment
            // flag is set. The same flags are also passed on to the authority.
            if ((stringBuilderFlags & ValidatingUriFlags.FLAG_INCLUDE_PLAINTEXT_QUERY) != 0) {
                bigString.append(mQuery.getString());
            } else {
                bigString.append("<REDACTED>");
            }
        }

        // Written as "<REDACTED>" when the fragment flag is clear, so toString() with no flags
        // hides both the query and the fragment.
        if (mFragment != null && !TextUtils.isEmpty(mFragment.getString())) {
            bigString.append('#');
            if ((stringBuilderFlags & ValidatingUriFlags.FLAG_INCLUDE_PLAINTEXT_FRAGMENT) != 0) {
                bigString.append(mFragment.getString());
            } else {
                bigString.append("<REDACTED>");
            }
        }
        return bigString.toString();
    }
}

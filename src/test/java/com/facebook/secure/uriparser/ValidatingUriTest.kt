/*
 * Checks ValidatingUri.parse on single URI strings: percent escapes come back decoded in each
 * parsed part, a plus sign next to an escape stays a plus instead of turning into a space, and bad
 * escapes, disallowed characters or a scheme starting with a digit make parse throw
 * ValidatingUriException.
 */
package com.facebook.secure.uriparser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatingUriTest {

  @Test
  fun parsesPercentEncodedParts() {
    val uri = ValidatingUri.parse("fb-viewapp://stella/a%2Fb?next=%7Eme#top")
    assertEquals("fb-viewapp", uri.scheme)
    assertEquals("stella", uri.host)
    assertEquals("/a/b", uri.path)
    assertEquals("next=~me", uri.query)
  }

  @Test
  fun aPlusStaysAPlusBesideAPercentEscape() {
    val uri = ValidatingUri.parse("app://us+er%21@h/a+b%21/c+d?q=1+1%3D2#x+y%21")
    assertEquals("us+er!", uri.userInfo)
    assertEquals("/a+b!/c+d", uri.path)
    assertEquals(listOf("a+b!", "c+d"), uri.pathSegments)
    assertEquals("q=1+1=2", uri.query)
    assertEquals("x+y!", uri.fragment)
  }

  @Test
  fun rejectsBadPercentEncodingIllegalCharactersAndSchemes() {
    // Each string carries one malformed part, and it is also passed as the assertion message, so a
    // failure names the input that parsed without throwing.
    for (bad in
        listOf(
            "app://h/p%G1",
            "app://h/p%2",
            "app://h/p?q=%",
            "app://h%zz/p",
            "app://h/a b",
            "app://h/p#f^",
            "1app://h/p")) {
      assertThrows(bad, ValidatingUriException::class.java) { ValidatingUri.parse(bad) }
    }
  }
}

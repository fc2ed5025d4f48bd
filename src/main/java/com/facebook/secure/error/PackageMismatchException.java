/*
 * Security exception for a package name that differs from the expected one; the two-argument
 * constructor formats both names into the message.
 */
package com.facebook.secure.error;

public final class PackageMismatchException extends SecurityException {
  public PackageMismatchException() {}

  private PackageMismatchException(String message) {
    super(message);
  }

  public PackageMismatchException(final String expected, final String actual) {
    this("Package name mismatch: expected=" + expected + ", was=" + actual);
  }
}

// Stand-in for the maker's native library loader (com.facebook.soloader.SoLoader). The product's
// native libraries can't be had, so loading is quiet: a native method that nothing binds still
// throws its own UnsatisfiedLinkError when it is called.
package com.facebook.soloader;

import android.content.Context;

public final class SoLoader {
  private SoLoader() {}

  public static void init(Context context, int flags) {}

  /**
   * Loads nothing and always reports success, whereas SoLoader throws UnsatisfiedLinkError when a
   * library can't be found.
   */
  public static boolean loadLibrary(String shortName) {
    return true;
  }
}

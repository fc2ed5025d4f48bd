package com.facebook.secure.urifilter;

import android.net.Uri;

import javax.annotation.Nullable;

/**
 * The data URIs an app allows an Intent to carry.
 */
public interface UriFilter {

  /**
   * @return true if the filter allows the given URI
   */
  boolean isValid(@Nullable Uri uri);

  /**
   * @return true if the filter holds no rule, so it allows nothing
   */
  boolean isEmpty();
}

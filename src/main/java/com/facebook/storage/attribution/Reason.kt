/*
 * Declares the two Reason constants, in this fixed ordinal order.
 */
package com.facebook.storage.attribution

public enum class Reason {
  DYNAMIC_DIR_NAME,
  TOP_LEVEL_FILE
}

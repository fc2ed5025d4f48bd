/*
 * Enum offering two choices, KEEP or OMIT, for the dataclassgenerate annotation package.
 */
package com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation

enum class Mode {
  KEEP,
  OMIT,
}

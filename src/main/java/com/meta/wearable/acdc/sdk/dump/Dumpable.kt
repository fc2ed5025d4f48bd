/*
 * Lets a component write its internal state as text.
 */
package com.meta.wearable.acdc.sdk.dump

import java.io.PrintWriter

internal interface Dumpable {
  fun dump(writer: PrintWriter)
}

package com.meta.wearable.acdc.sdk.provider

import android.annotation.SuppressLint
import java.io.FileNotFoundException
import java.io.PrintWriter

/**
 * Interface for ACDC dumpers.
 */
@SuppressLint("UnknownNullness")
interface ACDCDumper {
  /**
   * Dump ACDC internal state to a writer.
   *
   * @param writer The print writer to write state to.
   */
  @Throws(FileNotFoundException::class) fun dump(writer: PrintWriter)
}

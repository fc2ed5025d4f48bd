/*
 * Declares lifecycle control through start and stop, the current ACDCState, and callbacks for
 * state and device changes that return disposable Subscriptions, plus dump for writing to a
 * PrintWriter.
 */
package com.meta.wearable.acdc.sdk.api

import java.io.FileNotFoundException
import java.io.PrintWriter

public interface LinkedAppManager {
  public val state: ACDCState

  public val version: String

  public fun start()

  public fun stop()

  public fun monitorState(stateCallback: (ACDCState) -> Unit): Subscription

  public fun monitorDevices(deviceCallback: (LinkedDevice, Boolean) -> Unit): Subscription

  @Throws(FileNotFoundException::class)
  public fun dump(writer: PrintWriter)
}

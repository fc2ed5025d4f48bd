/*
 * Contract for components that supply a serial Executor and a ScheduledExecutorService for
 * background or delayed work.
 */
package com.facebook.wearable.platform.executors.interfaces

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

interface IExecutorProvider {
  fun createSerialExecutor(): Executor

  fun backgroundExecutor(): ScheduledExecutorService
}

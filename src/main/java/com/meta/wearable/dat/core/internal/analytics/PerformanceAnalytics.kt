package com.meta.wearable.dat.core.internal.analytics

import androidx.annotation.VisibleForTesting
import com.meta.wearable.dat.core.internal.analytics.events.QPLEvent
import com.meta.wearable.qpl3p.IQPLLogger
import com.meta.wearable.qpl3p.QPL3PLogger

object PerformanceAnalytics {

  @VisibleForTesting internal var qpl_: IQPLLogger? = null

  /**
   * Lazily initialized instance of the QPL Logger, a logger backed by QPL to track the performance
   * of the Meta Wearables DAT SDK.
   */
  val qpl: IQPLLogger by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A logger injected through setLogger before first access takes precedence; once qpl is
        // read, later setLogger calls have no effect on it.
        qpl_ ?: QPL3PLogger(0) { eventData: String -> QPLEvent(eventData, Analytics).log() }
      }

  /**
   * Must run before qpl is first accessed, because the lazy value is computed only once.
   */
  @VisibleForTesting fun setLogger(qpl: IQPLLogger) = run { qpl_ = qpl }
}

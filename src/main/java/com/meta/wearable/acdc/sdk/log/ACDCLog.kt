/*
 * Shared ACDC-tagged log built on DumpsysBLog with a 400-line limit.
 */
package com.meta.wearable.acdc.sdk.log

import com.meta.wearable.common.logging.dumpsys.DumpsysBLog

private const val MAX_LINES_TO_KEEP: Int = 400

object ACDCLog : DumpsysBLog(MAX_LINES_TO_KEEP, tag = "ACDC")

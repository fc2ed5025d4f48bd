package com.meta.wearable.acdc.common

/**
 * Why the companion app could not create or dispose a link lease. The companion app reports
 * failures by [code]; binding failures are raised locally.
 */
enum class ACDCLinkError(val code: Int) {
  /**
   * These codes are the companion app's values. Renumbering makes fromErrorCode misread its
   * reports.
   */
  UNKNOWN_ERROR(0),
  FAILED_TO_BIND_TO_MWA_ACDC_SERVICE(1),
  SECURITY_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE(2),
  DEAD_OBJECT_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE(3),
  GENERIC_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE(4),
  APP_NOT_REGISTERED(5),
  DEVICE_NOT_FOUND(6),
  BTC_COORDINATION_NOT_SUPPORTED(7);

  /** A retryable error may go away by itself, so the lease is asked for again. */
  fun isRetryable(): Boolean =
      when (this) {
        // These four are never retried. Every other value, UNKNOWN_ERROR included, is.
        SECURITY_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE,
        APP_NOT_REGISTERED,
        DEVICE_NOT_FOUND,
        BTC_COORDINATION_NOT_SUPPORTED -> false
        else -> true
      }

  /** The companion app can't coordinate Bluetooth Classic, so the app sets the link up itself. */
  fun requiresFallbackForBtcCoordination(): Boolean = this == BTC_COORDINATION_NOT_SUPPORTED

  /** The companion app could not be reached, for a reason other than trust. */
  fun isNonSecurityBindingException(): Boolean =
      this == FAILED_TO_BIND_TO_MWA_ACDC_SERVICE ||
          this == DEAD_OBJECT_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE ||
          this == GENERIC_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE

  /**
   * For example, 9 gives UNKNOWN_ERROR, and so does 0.
   */
  companion object {
    /** Codes this SDK does not know map to UNKNOWN_ERROR. */
    @JvmStatic
    fun fromErrorCode(code: Int): ACDCLinkError =
        values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
  }
}

package com.meta.wearable.acdc.common

/**
 * Why registering or unregistering with the companion app failed. The companion app reports
 * failures by [code]; local failures (binding, the manifest descriptor) use the same table.
 */
enum class ACDCRegistrationError(val code: Int) {
  /**
   * Past 4 the codes differ from ACDCLinkError's. Here 5 is MANIFEST_PFD_INVALID, while there it
   * is APP_NOT_REGISTERED.
   */
  UNKNOWN_ERROR(0),
  FAILED_TO_BIND_TO_MWA_ACDC_SERVICE(1),
  SECURITY_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE(2),
  DEAD_OBJECT_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE(3),
  GENERIC_EXCEPTION_UPON_BINDING_TO_MWA_ACDC_SERVICE(4),
  MANIFEST_PFD_INVALID(5),
  MANIFEST_VERIFICATION_FAILED(6),
  APP_NOT_REGISTERED(7);

  /**
   * For example, 7 gives APP_NOT_REGISTERED and 8 gives UNKNOWN_ERROR.
   */
  companion object {
    /** Codes this SDK does not know map to UNKNOWN_ERROR. */
    @JvmStatic
    fun fromErrorCode(code: Int): ACDCRegistrationError =
        values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
  }
}

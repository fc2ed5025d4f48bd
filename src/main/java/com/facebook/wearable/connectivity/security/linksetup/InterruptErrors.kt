/*
 * Named datax Error codes for a rejected fragment that should be retried and for abandonment.
 */
package com.facebook.wearable.connectivity.security.linksetup

import com.facebook.wearable.datax.Error

sealed class InterruptErrors {
  companion object {
    val FragmentRejectedTryAgain = Error(0xdffe)
    val Abandoned = Error(0xdfff)
  }
}

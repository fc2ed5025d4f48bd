/*
 * Contract for securing an IOLink during a link switch, yielding either a SecureResult or a
 * Throwable.
 */
package com.facebook.wearable.connectivity.security.api

import com.facebook.wearable.connectivity.interfaces.ConnectionStateDelegator
import com.facebook.wearable.connectivity.iolinks.IOLink
import com.meta.common.monad.railway.Result

interface LinkSwitchSecurer {

  fun getSecureLinkForSwitch(
    link: IOLink,
    connectionStateDelegate: ConnectionStateDelegator? = null,
    disableEncryption: Boolean = false
  ): Result<SecureResult, Throwable>

}

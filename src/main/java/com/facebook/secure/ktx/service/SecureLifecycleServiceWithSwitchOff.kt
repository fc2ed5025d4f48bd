/*
 * Base for services that are only started. Binding never returns a binder, while start commands
 * still go through the parent's switch-off and permission checks.
 */
package com.facebook.secure.ktx.service

import android.content.Intent
import android.os.IBinder

abstract class SecureLifecycleServiceWithSwitchOff: SecureBaseLifecycleServiceWithSwitchOff() {

    /**
     * A null here makes the parent's onBind return null even when the switch-off allows the
     * Intent.
     */
    protected final override  fun doBind(intent: Intent?): IBinder? = null

    /**
     * Any request to check a binder's identity fails.
     */
    final override fun assertTrustedBinderIdentity() {
        throw SecurityException(
                "SecureLifecycleServiceWithSwitchOff does not support onBind."
                        + " Please use SecureBindableLifecycleServiceWithSwitchOff instead."
        )
    }
}

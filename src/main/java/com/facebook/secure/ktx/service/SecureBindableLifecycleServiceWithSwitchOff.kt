/*
 * Base for services that allow binding. Binding goes through the parent's switch-off and identity
 * checks, and subclasses cannot replace doStartCommand.
 */
package com.facebook.secure.ktx.service

import android.content.Intent
import com.facebook.secure.policy.BasePolicy
import com.facebook.secure.policy.Policy

/**
 * Subclass of SecureBaseLifecycleServiceWithSwitchOff for services that support onBind.
 */
abstract class SecureBindableLifecycleServiceWithSwitchOff: SecureBaseLifecycleServiceWithSwitchOff() {

  final override fun doStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
    super.onStartCommand(intent, flags, startId)

  /**
   * Start commands are checked against BasePolicy.DENY, and any added checker is joined to it with
   * and.
   */
  override fun getPermissionChecker(): Policy = BasePolicy.DENY
}

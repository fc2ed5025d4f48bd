package com.facebook.secure.switchoff

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** The switch-offs endpoints consult before they accept an Intent. */
object DefaultSwitchOffs {

  /**
   * A single shared instance. It holds no state, so every caller gets the same answer.
   */
  private val GENERAL = ComponentSwitchOff()

  fun general(): ComponentSwitchOff = GENERAL

  /**
   * Switches an endpoint off while its component is disabled through the PackageManager, so an
   * app can shut an exported endpoint at run time.
   */
  class ComponentSwitchOff internal constructor() {

    /** @return true if the endpoint [callee] may handle [intent] */
    fun check(context: Context, callee: Any, intent: Intent?): Boolean {
      val state =
          try {
            // The name is built from callee's class, so callee must be the component itself, such
            // as the Activity or Service.
            context.packageManager.getComponentEnabledSetting(
                ComponentName(context, callee.javaClass))
          } catch (e: IllegalArgumentException) {
            // Not a component of this app, so nothing can switch it off.
            return true
          }
      // Default and enabled states pass, and so does DISABLED_UNTIL_USED. Only an explicit disable
      // switches the endpoint off.
      return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
          state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
    }
  }
}

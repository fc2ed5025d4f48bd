/*
 * Declares a State as a pair of no-argument, no-result hooks, onEnter and onExit.
 */
package com.meta.wearable.dat.camera.internal

internal interface State {
  fun onEnter()

  fun onExit()
}

package com.facebook.secure.ktx.service

import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/**
 * Hands every call on to [binder] once [checkIdentityBlock] has checked the calling app. The block
 * rejects a caller by throwing SecurityException, which reaches the caller instead of the call.
 * No local interface is attached, so callers in this process go through transact and the check
 * too.
 */
class IdentityCheckingBinder(
    context: Context,
    private val binder: IBinder,
    private val checkIdentityBlock: () -> Unit,
) : Binder() {

  override fun getInterfaceDescriptor(): String? = binder.interfaceDescriptor

  override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
    // Only user transactions run the check. System codes such as ping or dump go straight to the
    // wrapped binder.
    if (code in FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION) {
      checkIdentityBlock()
    }
    // The check runs on the binder thread before forwarding, while the calling uid is still the
    // remote caller's.
    return binder.transact(code, data, reply, flags)
  }
}

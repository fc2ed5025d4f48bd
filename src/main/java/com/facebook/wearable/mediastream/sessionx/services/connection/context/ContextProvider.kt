/*
 * Gives access to an Android Context through a single getter.
 */
package com.facebook.wearable.mediastream.sessionx.services.connection.context

import android.content.Context

interface ContextProvider {
  fun getContext(): Context
}

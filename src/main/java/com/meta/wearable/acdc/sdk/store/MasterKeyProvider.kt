package com.meta.wearable.acdc.sdk.store

import android.content.Context
import androidx.security.crypto.MasterKey

/** The AndroidKeyStore master key that the older encrypted preferences were written with. */
internal object MasterKeyProvider {
  /**
   * Every call yields the same keystore key; it is created only when absent.
   */
  fun getMasterKey(context: Context): MasterKey =
      MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
}

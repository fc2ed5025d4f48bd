/*
 * Keeps the app's private key as a base-16 string in plain SharedPreferences, reading and writing
 * it under a lock shared by the whole companion object. getInstance creates the single shared
 * store on first use. Before doing so, it copies a key that exists only in the older encrypted
 * preferences. getLegacyInstance gives a separate object over the same preferences file, without
 * that migration. A stored value that cannot be parsed reads as null instead of throwing.
 */
package com.meta.wearable.acdc.sdk.store

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.PrivateKeyLite
import com.meta.wearable.acdc.sdk.log.ACDCLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/** Stores the app's private key, hex encoded, in the ACDC preferences. */
internal class AppRecordStore(private val prefs: SharedPreferences) {

  fun getAppPrivateKey(): PrivateKey? =
      synchronized(lock) {
        // Returns null when no key is stored. An unparsable key is logged and left in place, so
        // later reads log it again.
        prefs.getString(KEY_APP_PRIVATE_KEY, null)?.let {
          try {
            PrivateKey(PrivateKeyLite.from(it))
          } catch (e: IllegalArgumentException) {
            ACDCLog.w(TAG, "Stored app private key is unreadable", e)
            null
          }
        }
      }

  fun setAppPrivateKey(key: PrivateKey) {
    synchronized(lock) {
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // following get already sees the key.
      prefs.edit().putString(KEY_APP_PRIVATE_KEY, key.underlyingPrivateKey.toBase16()).apply()
    }
  }

  fun clearAppPrivateKey() {
    ACDCLog.d(TAG, "Clearing app private key")
    synchronized(lock) { prefs.edit().remove(KEY_APP_PRIVATE_KEY).apply() }
  }

  companion object {
    private const val TAG = "AppRecordStore"

    private const val ACDC_SHARED_PREF = "acdc-shared-pref"
    private const val ACDC_SHARED_PREF_ENCRYPTED = "acdc-shared-pref-encrypted"
    private const val KEY_APP_PRIVATE_KEY = "acdc-app-private-key"
    private const val ENCRYPTED_PREFS_TIMEOUT_MS = 2000L

    private var instance: AppRecordStore? = null
    private var legacyInstance: AppRecordStore? = null

    private val lock = Object()

    /**
     * Returns the shared store backed by unencrypted preferences, first copying a key found only
     * in the older encrypted preferences.
     */
    suspend fun getInstance(context: Context): AppRecordStore {
      // Fast path: once the store exists, no preferences are touched.
      synchronized(lock) { instance }?.let {
        return it
      }
      val unencryptedPrefs = context.getSharedPreferences(ACDC_SHARED_PREF, Context.MODE_PRIVATE)
      // Migration runs only while the plain preferences lack the key, so a key already there is
      // never overwritten. The encrypted copy is only read.
      if (!unencryptedPrefs.contains(KEY_APP_PRIVATE_KEY)) {
        val encryptedPrefs =
            try {
              // Opening key-store-backed preferences can block; after 2000 ms the attempt is
              // treated as a failure and yields null.
              withTimeout(ENCRYPTED_PREFS_TIMEOUT_MS) {
                CoroutineScope(Dispatchers.IO).async {
                  EncryptedSharedPreferences.create(
                      context,
                      ACDC_SHARED_PREF_ENCRYPTED,
                      MasterKeyProvider.getMasterKey(context),
                      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                  )
                }.await()
              }
            } catch (e: Exception) {
              // TimeoutCancellationException is a subclass of CancellationException, so it is
              // excluded here to treat a timeout as a failure. A cancellation of the caller itself
              // is still rethrown.
              if (e is CancellationException && e !is TimeoutCancellationException) throw e
              // Without a key store (or on timeout) there is nothing to migrate from.
              ACDCLog.w(TAG, "Could not open encrypted storage", e)
              null
            }
        encryptedPrefs?.getString(KEY_APP_PRIVATE_KEY, null)?.let {
          ACDCLog.i(TAG, "Migrating from encrypted storage to unencrypted storage")
          unencryptedPrefs.edit().putString(KEY_APP_PRIVATE_KEY, it).apply()
        }
      }
      return synchronized(lock) {
        // Checked again under the lock, so if another caller stored an instance during migration,
        // that first instance wins.
        instance ?: AppRecordStore(unencryptedPrefs).also { instance = it }
      }
    }

    /** A separate store over the same preferences, without migration. */
    suspend fun getLegacyInstance(context: Context): AppRecordStore =
        synchronized(lock) {
          // Makes no key-store access and no migration; both stores read and write the same
          // preferences file.
          legacyInstance
              ?: AppRecordStore(context.getSharedPreferences(ACDC_SHARED_PREF, Context.MODE_PRIVATE))
                  .also { legacyInstance = it }
        }
  }
}

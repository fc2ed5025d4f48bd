/*
 * Keeps a manifest byte array and an optional authority public key as Base64 strings in
 * SharedPreferences, caches them in one lazily loaded record, and pushes the manifest to
 * registered listeners whenever it is stored. The companion hands out cached store instances over
 * the unencrypted preferences file. getInstance first copies any value found only in the encrypted
 * preferences into that file. One companion-level lock guards the instance fields, the record and
 * the listener list. Listeners run while that lock is held, both on registration and on each
 * store.
 */
package com.meta.wearable.acdc.sdk.store

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.facebook.wearable.airshield.security.PublicKey
import com.meta.wearable.acdc.sdk.api.Subscription
import com.meta.wearable.acdc.sdk.log.ACDCLog
import com.meta.wearable.acdc.sdk.subscription.ConcreteSubscription

import androidx.security.crypto.EncryptedSharedPreferences

import java.io.IOException
import java.security.GeneralSecurityException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

internal class ManifestRecordStore(private val prefs: SharedPreferences) {
  /**
   * Every access to this record happens inside synchronized(lock), so the first getter or mutator
   * call does the single preferences read.
   */
  private val manifestRecord: ManifestRecord by lazy { loadRecord() }

  private fun loadRecord(): ManifestRecord {
    val manifestB64 = prefs.getString(KEY_MANIFEST_FILE, null)
    // A missing key becomes an empty array, not null, so callers cannot tell an absent manifest
    // from a stored empty one.
    val manifestFile = manifestB64?.let { Base64.decode(it, Base64.NO_WRAP) } ?: byteArrayOf()

    val authorityKeyB64 = prefs.getString(KEY_AUTHORITY_KEY, null)
    // With no stored key the record holds null, and authorityPublicKey returns null.
    val authorityKey =
        if (authorityKeyB64 != null) {
          PublicKey.from(Base64.decode(authorityKeyB64, Base64.NO_WRAP))
        } else {
          null
        }

    return ManifestRecord(manifestFile, authorityKey)
  }

  /**
   * Callers must already hold lock. Both keys are rewritten on every call, and a null key is
   * passed to putString, which removes that entry. apply() writes to disk asynchronously after the
   * in-memory preferences are updated.
   */
  private fun persistRecord() {
    prefs
        .edit()
        .putString(
            KEY_MANIFEST_FILE,
            Base64.encodeToString(manifestRecord.manifestFile, Base64.NO_WRAP),
        )
        .putString(
            KEY_AUTHORITY_KEY,
            manifestRecord.authorityPublicKey?.let { Base64.encodeToString(it.serialize(), Base64.NO_WRAP) },
        )
        .apply()
  }

  /** Listeners for manifest changes */
  private val manifestMonitors = mutableListOf<(ByteArray) -> Unit>()

  /** Returns the current manifest file, empty if none is stored */
  val manifestFile: ByteArray
    get() = synchronized(lock) { manifestRecord.manifestFile }

  /**
   * The record is replaced and persisted before the listeners run, so a listener that reads
   * manifestFile sees the new bytes.
   */
  fun storeManifestFile(data: ByteArray) {
    ACDCLog.d(TAG, "Storing manifest file ${data.size} bytes")
    synchronized(lock) {
      manifestRecord.manifestFile = data
      persistRecord()
      manifestMonitors.forEach { it.invoke(manifestRecord.manifestFile) }
    }
  }

  val authorityPublicKey: PublicKey?
    get() = synchronized(lock) { manifestRecord.authorityPublicKey }

  /**
   * Unlike storeManifestFile, this notifies no manifest listeners.
   */
  fun setAuthorityPublicKey(key: PublicKey) {
    synchronized(lock) {
      manifestRecord.authorityPublicKey = key
      persistRecord()
    }
  }

  /** Registers a listener for manifest changes and returns a subscription that removes it. */
  fun monitorManifest(onManifestChanged: (ByteArray) -> Unit): Subscription {
    ACDCLog.d(TAG, "Registering a manifest monitor")
    // The listener is added and called once with the current manifest, which is empty if none is
    // stored, before this method returns. The returned subscription takes the same lock to remove
    // it.
    val registration =
        synchronized(lock) {
          manifestMonitors.add(onManifestChanged)
          // Immediately dispatch the current manifest.
          onManifestChanged.invoke(manifestRecord.manifestFile)
          return@synchronized ConcreteSubscription("manifestMonitors") {
            synchronized(lock) {
              ACDCLog.d(TAG, "Unsubscribing from manifest record store")
              manifestMonitors.remove(onManifestChanged)
            }
          }
        }
    return registration
  }

  fun clearManifestFile() {
    ACDCLog.d(TAG, "Clearing manifest file")
    // The outer lock is re-entered by storeManifestFile, which is allowed because JVM monitors are
    // reentrant. Listeners receive an empty array.
    synchronized(lock) { storeManifestFile(byteArrayOf()) }
  }

  companion object {
    private const val TAG = "ManifestRecordStore"

    private const val ACDC_SHARED_PREF = "acdc-shared-pref"
    private const val ACDC_SHARED_PREF_ENCRYPTED = "acdc-shared-pref-encrypted"
    private const val KEY_MANIFEST_FILE = "acdc-constellation-manifest-file"
    private const val KEY_AUTHORITY_KEY = "acdc-constellation-manifest-authority-public-key"
    private const val ENCRYPTED_PREFS_TIMEOUT_MS = 2000L

    /**
     * These cached stores are both built over the ACDC_SHARED_PREF file.
     */
    private var instance: ManifestRecordStore? = null
    private var legacyInstance: ManifestRecordStore? = null

    /**
     * This single lock is shared by every store instance and by the companion's instance fields.
     */
    private val lock = Object()

    /**
     * Attempts to create encrypted shared preferences with timeout protection. Returns null if
     * encryption initialization fails without crashing.
     */
    private suspend fun createEncryptedPrefsWithTimeout(context: Context): SharedPreferences? {
      return try {
        withTimeout(ENCRYPTED_PREFS_TIMEOUT_MS) {
          // Key and preferences creation runs on Dispatchers.IO. withTimeout bounds only the
          // caller's wait on await().
          CoroutineScope(Dispatchers.IO).async {
            val masterKey = MasterKeyProvider.getMasterKey(context)
            ACDCLog.i(TAG, "Creating encrypted storage with master key=$masterKey")

            EncryptedSharedPreferences.create(
                context,
                ACDC_SHARED_PREF_ENCRYPTED,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
          }.await()
        }
      } catch (e: TimeoutCancellationException) {
        ACDCLog.w(TAG, "Timeout while creating encrypted storage", e)
        null
      } catch (e: GeneralSecurityException) {
        ACDCLog.w(TAG, "Could not create encrypted storage", e)
        null
      } catch (e: IOException) {
        ACDCLog.w(TAG, "IOException occurred while creating encrypted storage", e)
        null
      } catch (e: CancellationException) {
        // Any other cancellation is rethrown so that the caller's coroutine still cancels.
        throw e
      } catch (e: Exception) {
        ACDCLog.w(TAG, "Unexpected error while creating encrypted storage", e)
        null
      }
    }

    /**
     * Returns the shared store backed by unencrypted preferences. Values found only in the
     * encrypted preferences are migrated first; creating the encrypted preferences times out after
     * 2 seconds.
     */
    suspend fun getInstance(context: Context): ManifestRecordStore {
      synchronized(lock) {
        if (instance != null) {
          return instance!!
        }
      }
      // The lock is not held here, so concurrent first callers may each run the migration. The
      // second synchronized block keeps whichever instance was created first.
      val unencryptedPrefs = context.getSharedPreferences(ACDC_SHARED_PREF, Context.MODE_PRIVATE)
      // Encrypted storage is opened only if at least one key is missing. For example, if only the
      // manifest is present, the authority key is still looked up in the encrypted file.
      if (!(unencryptedPrefs.contains(KEY_MANIFEST_FILE) &&
          unencryptedPrefs.contains(KEY_AUTHORITY_KEY))) {
        val encryptedPrefs = createEncryptedPrefsWithTimeout(context)
        // A null encryptedPrefs, meaning a timeout or failure, makes both checks false, so the
        // store starts from whatever the unencrypted file holds.
        if ((encryptedPrefs?.contains(KEY_MANIFEST_FILE) == true &&
            !unencryptedPrefs.contains(KEY_MANIFEST_FILE)) ||
            (encryptedPrefs?.contains(KEY_AUTHORITY_KEY) == true &&
                !unencryptedPrefs.contains(KEY_AUTHORITY_KEY))) {
          ACDCLog.i(
              TAG,
              "Migrating from encrypted storage to unencrypted storage",
          )
          // When migration runs, only values the unencrypted store lacks are written.
          val editor = unencryptedPrefs.edit()
          encryptedPrefs.getString(KEY_MANIFEST_FILE, null)?.let {
            if (!unencryptedPrefs.contains(KEY_MANIFEST_FILE)) editor.putString(KEY_MANIFEST_FILE, it)
          }
          encryptedPrefs.getString(KEY_AUTHORITY_KEY, null)?.let {
            if (!unencryptedPrefs.contains(KEY_AUTHORITY_KEY)) editor.putString(KEY_AUTHORITY_KEY, it)
          }
          // apply() updates the in-memory preferences at once, so the new store's lazy load sees
          // the migrated values.
          editor.apply()
        }
      }
      synchronized(lock) {
        if (instance == null) {
          instance = ManifestRecordStore(unencryptedPrefs)
        }
        return instance!!
      }
    }

    /**
     * This uses the same unencrypted file as getInstance but does no migration and keeps a
     * separate cached store.
     */
    suspend fun getLegacyInstance(context: Context): ManifestRecordStore {
      synchronized(lock) {
        if (legacyInstance != null) {
          return legacyInstance!!
        }

        val unencryptedPrefs = context.getSharedPreferences(ACDC_SHARED_PREF, Context.MODE_PRIVATE)

        legacyInstance = ManifestRecordStore(unencryptedPrefs)
        return legacyInstance!!
      }
    }
  }
}

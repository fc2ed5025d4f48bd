/*
 * Keeps a persistent mapping from each device public key, written as Base64 of its serialized
 * bytes, to a randomly generated UUID, stored as one JSON string under a single SharedPreferences
 * key. getInstance returns a process-wide cached store over the plain prefs file, first copying
 * the map from an encrypted prefs file when the plain file lacks it. getLegacyInstance caches a
 * second store over the same plain file without that copy. Each store reads the map lazily on
 * first use and rewrites it whole after every change, and all of them share the companion's one
 * lock.
 */
package com.meta.wearable.acdc.sdk.store

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import com.facebook.wearable.airshield.security.PublicKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.meta.wearable.acdc.sdk.log.ACDCLog
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/** Stores device information and associated UUID. */
class DeviceRecordStore(private val prefs: SharedPreferences) {
  companion object {
    private const val TAG = "DeviceRecordStore"
    private const val ACDC_SHARED_PREF = "acdc-shared-pref"

    private const val ACDC_SHARED_PREF_ENCRYPTED = "acdc-shared-pref-encrypted"
    private const val KEY_DEVICE_UUID_MAP = "acdc-device-uuid-map"
    // Timeout for creating the encrypted prefs
    private const val ENCRYPTED_PREFS_TIMEOUT_MS = 2000L

    /**
     * The two cached stores share one prefs file but each holds its own in-memory map, so a write
     * through one is not seen by the other's already-loaded map.
     */
    private var instance: DeviceRecordStore? = null
    private var legacyInstance: DeviceRecordStore? = null

    /**
     * Companion-level lock, so it serializes access across both instances and the static caches.
     */
    private val lock = Any()

    /**
     * Creates encrypted SharedPreferences on the IO dispatcher, giving up after a fixed timeout.
     *
     * @param context Application context
     * @return EncryptedSharedPreferences instance or null if creation fails or times out
     */
    private suspend fun createEncryptedPrefsWithTimeout(
        context: Context
    ): SharedPreferences? {
      // Failures and timeouts return null rather than throwing. TimeoutCancellationException is a
      // CancellationException, so its clause must stay above the rethrowing CancellationException
      // clause, or timeouts would propagate to the caller.
      return try {
        withTimeout(ENCRYPTED_PREFS_TIMEOUT_MS) {
          // The async job runs in its own scope, not as a child of this coroutine, so the timeout
          // ends only the wait and does not cancel the creation work.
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
        throw e
      } catch (e: Exception) {
        // Catch any other unexpected exceptions to prevent crashes
        ACDCLog.w(TAG, "Unexpected error while creating encrypted storage", e)
        null
      }
    }

    suspend fun getInstance(context: Context): DeviceRecordStore {
      // Fast path: a cached instance is returned without touching any prefs.
      synchronized(lock) { instance }?.let {
        return it
      }

      val unencryptedPrefs = context.getSharedPreferences(ACDC_SHARED_PREF, Context.MODE_PRIVATE)

      // Migrate from older encrypted storage to unencrypted storage
      if (!unencryptedPrefs.contains(KEY_DEVICE_UUID_MAP)) {
        val encryptedPrefs = createEncryptedPrefsWithTimeout(context)

        // A null result from a failed or timed-out creation skips migration, and the store starts
        // from whatever the plain file holds.
        if (encryptedPrefs?.contains(KEY_DEVICE_UUID_MAP) == true) {
          ACDCLog.i(TAG, "Migrating from encrypted storage to unencrypted storage")
          // Build migrated content
          val editor = unencryptedPrefs.edit()
          encryptedPrefs.getString(KEY_DEVICE_UUID_MAP, null)?.let {
            editor.putString(KEY_DEVICE_UUID_MAP, it)
          }
          // apply writes to disk asynchronously, but the in-memory prefs update at once, so the
          // new store's lazy load sees the copied map.
          editor.apply()
        }
      }

      // Concurrent first callers may each run the migration, but only the first instance stored
      // here is kept and returned to all.
      return synchronized(lock) {
        instance ?: DeviceRecordStore(unencryptedPrefs).also { instance = it }
      }
    }

    /**
     * Gets a separately cached instance backed by the unencrypted SharedPreferences, without any
     * migration step.
     *
     * @param context Application context
     * @return DeviceRecordStore instance backed by unencrypted SharedPreferences
     */
    fun getLegacyInstance(context: Context): DeviceRecordStore {
      return synchronized(lock) {
        legacyInstance
            ?: DeviceRecordStore(context.getSharedPreferences(ACDC_SHARED_PREF, Context.MODE_PRIVATE))
                .also { legacyInstance = it }
      }
    }
  }

  // Lazy initialization ensures thread-safe loading of records
  private val deviceUUIDMap: MutableMap<String, String> by lazy { loadRecords() }

  /**
   * Loads all persisted device records from SharedPreferences.
   *
   * @return LinkedHashMap containing all stored device public key to UUID mappings, or empty map if
   *   loading fails
   */
  private fun loadRecords(): MutableMap<String, String> {
    val records = LinkedHashMap<String, String>()

    synchronized(lock) {
      val jsonString = prefs.getString(KEY_DEVICE_UUID_MAP, null)
      // A missing or empty value gives an empty map. Malformed JSON is logged and also gives an
      // empty map, which the next write then replaces.
      if (!jsonString.isNullOrEmpty()) {
        try {
          val type = object : TypeToken<Map<String, String>>() {}.type
          val loadedMap: Map<String, String>? = Gson().fromJson(jsonString, type)
          loadedMap?.let { records.putAll(it) }
        } catch (e: JsonSyntaxException) {
          ACDCLog.w(TAG, "Failed to parse device UUID map from SharedPreferences", e)
        }
      }
    }

    return records
  }

  private fun persistRecords() {
    synchronized(lock) {
      val jsonString = Gson().toJson(deviceUUIDMap)
      prefs.edit().putString(KEY_DEVICE_UUID_MAP, jsonString).apply()
    }
  }

  private fun setDeviceUUID(devicePublicKey: PublicKey, deviceUUID: UUID) {
    synchronized(lock) {
      // All three key-building sites use the same NO_WRAP encoding, so lookups, inserts and
      // removals match.
      val key = Base64.encodeToString(devicePublicKey.serialize(), Base64.NO_WRAP)
      deviceUUIDMap[key] = deviceUUID.toString()
      persistRecords()
    }
  }

  /**
   * Removing an absent key still rewrites the prefs. After a removal, the next
   * getOrGenerateDeviceUUID for that key issues a fresh random UUID.
   */
  fun clearDeviceUUID(devicePublicKey: PublicKey) {
    synchronized(lock) {
      val key = Base64.encodeToString(devicePublicKey.serialize(), Base64.NO_WRAP)
      deviceUUIDMap.remove(key)
      persistRecords()
    }
  }

  /**
   * Each key keeps one UUID across restarts. setDeviceUUID re-entering the lock held here is fine
   * because JVM monitors are reentrant.
   */
  fun getOrGenerateDeviceUUID(devicePublicKey: PublicKey): UUID {
    synchronized(lock) {
      val key = Base64.encodeToString(devicePublicKey.serialize(), Base64.NO_WRAP)
      val deviceUUID: String? = deviceUUIDMap[key]
      return if (deviceUUID == null) {
        val uuid = UUID.randomUUID()
        setDeviceUUID(devicePublicKey, uuid)
        uuid
      } else UUID.fromString(deviceUUID)
    }
  }
}

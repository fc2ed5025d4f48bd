package com.meta.wearable.acdc.sdk.store

import android.content.Context
import com.facebook.wearable.airshield.security.PrivateKey
import com.facebook.wearable.airshield.security.PublicKey
import com.facebook.wearable.manifest.Error
import com.facebook.wearable.manifest.Manifest
import com.facebook.wearable.manifest.PeerType
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.sdk.api.Subscription
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Facade over the app's record stores.
 *
 * @param appRecordStore AppRecordStore that stores the app private key.
 * @param manifestRecordStore ManifestRecordStore that stores the manifest data and the authority
 *   public key.
 * @param legacyAppRecordStore A legacy AppRecordStore. Stores the app private key at its previous
 *   location, for legacy reasons.
 * @param legacyManifestRecordStore A legacy ManifestRecordStore. Stores the manifest data and the
 *   authority public key at its previous location.
 * @param deviceRecordStore A DeviceRecordStore that records device UUIDs.
 */
class ACDCStore
internal constructor(
    private val appRecordStore: AppRecordStore,
    private val manifestRecordStore: ManifestRecordStore,
    private val legacyAppRecordStore: AppRecordStore,
    private val legacyManifestRecordStore: ManifestRecordStore,
    private val deviceRecordStore: DeviceRecordStore,
) {
  companion object {
    /**
     * Guards the singleton and also serialises every read and write below, so the primary and
     * legacy stores are never updated by one caller while another reads them. The monitor is
     * reentrant, which lets loadManifest call getAuthorityPublicKey and getAppPrivateKey while
     * already holding it.
     */
    private val lock = Any()
    private var instance: ACDCStore? = null

    /**
     * Creates a new instance of [ACDCStore] if it doesn't already exist. Otherwise returns the
     * existing instance.
     *
     * @param context Application Context.
     */
    fun getInstance(context: Context): ACDCStore =
        synchronized(lock) {
          // The check and the assignment both happen under the lock, so only one instance is ever
          // built. runBlocking holds the calling thread until all five stores are ready, so the
          // first call should not be made from a thread that must stay responsive.
          instance
              ?: runBlocking(Dispatchers.IO) {
                    // Create the record stores concurrently
                    val appRecordStoreDeferred = async { AppRecordStore.getInstance(context) }
                    val manifestRecordStoreDeferred = async {
                      ManifestRecordStore.getInstance(context)
                    }
                    val legacyAppRecordStoreDeferred = async {
                      AppRecordStore.getLegacyInstance(context)
                    }
                    val legacyManifestRecordStoreDeferred = async {
                      ManifestRecordStore.getLegacyInstance(context)
                    }
                    val deviceRecordStoreDeferred = async { DeviceRecordStore.getInstance(context) }

                    // Each await rethrows the failure of its own store creation. In that case
                    // instance is left null, and the next call tries again.
                    ACDCStore(
                        appRecordStoreDeferred.await(),
                        manifestRecordStoreDeferred.await(),
                        legacyAppRecordStoreDeferred.await(),
                        legacyManifestRecordStoreDeferred.await(),
                        deviceRecordStoreDeferred.await(),
                    )
                  }
                  .also { instance = it }
        }
  }

  /**
   * Returns the authority public key used to evaluate the [Manifest].
   *
   * @return PublicKey of the authority.
   */
  fun getAuthorityPublicKey(): PublicKey? =
      synchronized(lock) {
        manifestRecordStore.authorityPublicKey
      }

  /** Saves the authority public key to persistent storage. */
  fun setAuthorityPublicKey(key: PublicKey) {
    // The primary store is written first and the legacy store second, so both locations hold the
    // same key. Reads only ever come from the primary store.
    synchronized(lock) {
      manifestRecordStore.setAuthorityPublicKey(key)
      legacyManifestRecordStore.setAuthorityPublicKey(key)
    }
  }

  /** Stored [PrivateKey] of appstore, if present, NULL otherwise. */
  fun getAppPrivateKey(): PrivateKey? = synchronized(lock) { appRecordStore.getAppPrivateKey() }

  /** Saves the input [PrivateKey] to local storage. */
  fun setAppPrivateKey(key: PrivateKey) {
    synchronized(lock) {
      // The key is mirrored into the legacy location as well. Reads still only use appRecordStore.
      appRecordStore.setAppPrivateKey(key)
      legacyAppRecordStore.setAppPrivateKey(key)
    }
  }

  /** Clears the stored [PrivateKey]. */
  fun clearAppPrivateKey() {
    synchronized(lock) {
      // Both locations must be cleared. If the legacy copy were left behind, the key would still
      // sit at its previous location.
      appRecordStore.clearAppPrivateKey()
      legacyAppRecordStore.clearAppPrivateKey()
    }
  }

  /**
   * Returns current manifest.
   *
   * @return ByteArray with the stored manifest, null if not present.
   */
  fun getManifestFile(): ByteArray? = synchronized(lock) { manifestRecordStore.manifestFile }

  /**
   * Monitors the stored Manifest, calling [onManifestChanged] with the stored Manifest every time
   * it changes.
   *
   * @return Subscription to the stored Manifest.
   */
  fun monitorManifest(onManifestChanged: (ByteArray) -> Unit): Subscription =
      synchronized(lock) { manifestRecordStore.monitorManifest(onManifestChanged) }

  /**
   * Loads the given manifest and stores it only if it can be loaded successfully.
   *
   * @param manifestBytes ByteArray containing the serialized manifest.
   */
  fun storeManifestFile(manifestBytes: ByteArray): Result<Unit, ManifestLoadError> =
      synchronized(lock) {
        // Store only if the manifest can be loaded
        loadManifest(manifestBytes).then {
          // This runs only when loadManifest succeeds, and that requires both the authority key
          // and the app private key to be stored already. Bytes that would fail to load are never
          // written to either store.
          manifestRecordStore.storeManifestFile(manifestBytes)
          legacyManifestRecordStore.storeManifestFile(manifestBytes)
          Result.success(Unit)
        }
      }

  /** Clears the stored manifest file and values. */
  fun clearManifestFile() {
    synchronized(lock) {
      manifestRecordStore.clearManifestFile()
      legacyManifestRecordStore.clearManifestFile()
    }
  }

  // The UUID is keyed by the device public key. Repeated calls with the same key are answered by
  // deviceRecordStore.
  fun getOrGenerateDeviceUUID(devicePublicKey: PublicKey): UUID =
      synchronized(lock) { deviceRecordStore.getOrGenerateDeviceUUID(devicePublicKey) }

  fun clearDeviceUUID(devicePublicKey: PublicKey) =
      synchronized(lock) { deviceRecordStore.clearDeviceUUID(devicePublicKey) }

  /** Loads the current manifest from the store into a Manifest data structure. */
  fun loadManifest(): Result<Manifest, ManifestLoadError> =
      synchronized(lock) { loadManifest(getManifestFile()) }

  /** Loads a manifest from raw bytes into a Manifest data structure. */
  private fun loadManifest(manifestBytes: ByteArray?): Result<Manifest, ManifestLoadError> =
      synchronized(lock) {
        // The outcome depends on three things in order: the authority key, then the manifest data,
        // then the app private key. With no authority key the result is always
        // PUBLIC_AUTHORITY_KEY_NOT_FOUND, and the bytes are never examined.
        return getAuthorityPublicKey()?.let { key ->
          val manifest = Manifest.make(key)

          // Each loadData error is mapped to its own LOAD_DATA_ value, so callers can tell it
          // apart from the matching LOAD_DEVICES_ failure. The when is exhaustive, so a new Error
          // value will not compile until it is mapped here.
          val loadError =
              when (manifest.loadData(manifestBytes)) {
                Error.None -> null
                Error.InvalidFormat ->
                    ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_INVALID_FORMAT
                Error.InvalidSignature ->
                    ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_INVALID_SIGNATURE
                Error.KeyMissing -> ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_KEY_MISSING
                Error.InvalidKey -> ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_INVALID_KEY
                Error.InsufficientAccess ->
                    ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_INSUFFICIENT_ACCESS
                Error.UnknownError -> ManifestLoadError.LOAD_DATA_FAILED_DUE_TO_UNKNOWN_ERROR
              }

          // Check if loading data from manifest was successful
          if (loadError != null) return Result.failure(loadError)

          // Check if there is an app private key from appstore
          val appPrivateKey =
              getAppPrivateKey() ?: return Result.failure(ManifestLoadError.PRIVATE_APP_KEY_NOT_FOUND)

          // Devices are loaded only after the data has loaded cleanly and an app private key
          // exists. Without a private key the result is PRIVATE_APP_KEY_NOT_FOUND, even when the
          // data itself is valid.
          val loadDeviceError =
              when (manifest.loadDevices(appPrivateKey, PeerType.AppFirstParty)) {
                Error.None -> null
                Error.InvalidFormat ->
                    ManifestLoadError.LOAD_DEVICES_FAILED_DUE_TO_INVALID_FORMAT
                Error.InvalidSignature ->
                    ManifestLoadError.LOAD_DEVICES_FAILED_DUE_TO_INVALID_SIGNATURE
                Error.KeyMissing -> ManifestLoadError.LOAD_DEVICES_FAILED_DUE_TO_KEY_MISSING
                Error.InvalidKey -> ManifestLoadError.LOAD_DEVICES_FAILED_DUE_TO_INVALID_KEY
                Error.InsufficientAccess ->
                    ManifestLoadError.LOAD_DEVICES_FAILED_DUE_TO_INSUFFICIENT_ACCESS
                Error.UnknownError -> ManifestLoadError.LOAD_DEVICES_FAILED_DUE_TO_UNKNOWN_ERROR
              }

          // Check if loading device from manifest was successful
          if (loadDeviceError != null) return Result.failure(loadDeviceError)

          Result.success(manifest)
        } ?: Result.failure(ManifestLoadError.PUBLIC_AUTHORITY_KEY_NOT_FOUND)
      }
}

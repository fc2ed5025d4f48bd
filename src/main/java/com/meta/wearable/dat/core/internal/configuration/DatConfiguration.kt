/*
 * Builds an immutable configuration for reaching wearables resources from the host app's Android
 * Context and manifest metadata. fromContext reads the package name, app label and version name,
 * two string metadata entries and two boolean flags, then passes them to the constructor. The
 * constructor's defaults fill in the session id, start time, device details and endpoint URLs. The
 * endpoint URLs are built from apiDomain when the object is made, so a custom apiDomain also moves
 * both endpoints unless they are given too. The manifest readers catch exceptions, log them and
 * fall back to an empty string or false.
 */
package com.meta.wearable.dat.core.internal.configuration

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.facebook.debug.log.BLog
import java.math.BigDecimal
import java.nio.file.Path
import java.util.UUID

/** Immutable instance of configuration data used to access wearables resources. */
internal data class DatConfiguration(
    val thirdPartyWdcApplicationId: String,
    val thirdPartyWdcClientToken: String,
    val thirdPartyAppId: String,
    val thirdPartyAppName: String,
    val thirdPartyAppVersion: String,
    val thirdPartySessionUuid: String = UUID.randomUUID().toString(),
    val thirdPartySessionStartTime: Long = System.currentTimeMillis(),
    val mwdatVersion: String = "0.6.0.37.0",
    val deviceOs: String = "Android",
    val deviceModel: String = Build.MODEL,
    val deviceOsVersion: String = Build.VERSION.RELEASE,
    val analyticsDirectory: Path,
    val apiDomain: String = "https://api2.ar.meta.com",
    val analyticsEndpointUrl: String = "$apiDomain/mwsdk/telemetry",
    val analyticsEnabled: Boolean = true,
    val attestationEndpointUrl: String = "$apiDomain/wearables/attestation/challenge",
    val usesDam: Boolean = false,
) {
  companion object {
    private const val TAG = "MetaWearablesConfig"

    // Metadata keys for reading from AndroidManifest.xml
    private const val METADATA_MWDAT_APPLICATION_ID = "com.meta.wearable.mwdat.APPLICATION_ID"
    private const val METADATA_MWDAT_CLIENT_TOKEN = "com.meta.wearable.mwdat.CLIENT_TOKEN"
    private const val METADATA_MWDAT_ANALYTICS_OPT_OUT = "com.meta.wearable.mwdat.ANALYTICS_OPT_OUT"
    private const val METADATA_MWDAT_DAM_ENABLED = "com.meta.wearable.mwdat.DAM_ENABLED"

    private fun getApplicationName(context: Context): String {
      return context.run {
        applicationInfo.loadLabel(packageManager).toString()
      }
    }

    private fun getApplicationVersionName(context: Context): String? {
      return try {
        // versionName can be null; fromContext turns null into an empty string, and any exception
        // here gives an empty string directly.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
      } catch (e: Exception) {
        BLog.e(TAG, "Failed to get application version name: ${e.localizedMessage}", e)
        ""
      }
    }

    /**
     * Reads a string value from the AndroidManifest.xml metadata. This method safely handles
     * missing keys and returns an empty string as a fallback.
     */
    private fun getStringFromManifest(context: Context, key: String): String {
      return try {
        val applicationInfo =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            )
        val metaData = applicationInfo.metaData
        // containsKey is checked first, so a key declared with an empty or null value is told
        // apart from an absent key, which is logged as a warning.
        if (metaData != null && metaData.containsKey(key)) {
          val value = metaData.get(key)
          // Metadata values can be Integer, Float, Boolean or String depending on how the manifest
          // declares them, so each is turned into text; a null value or a result of exactly "0"
          // becomes an empty string.
          when {
              // A Float goes through its decimal string so large values are not shown in exponent
              // form: 1.0E10f becomes "1.0E10" and then "10000000000".
              value is Float -> BigDecimal(value.toDouble().toString()).toPlainString()
              else -> value?.toString()
          }?.takeUnless { it == "0" } ?: ""
        } else {
          BLog.w(TAG, "$key not found in manifest metadata")
          ""
        }
      } catch (e: Exception) {
        BLog.e(TAG, "Failed to read metadata from manifest: ${e.localizedMessage}", e)
        ""
      }
    }

    private fun getBooleanFromManifest(context: Context, key: String): Boolean {
      return try {
        val applicationInfo =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            )
        val metaData = applicationInfo.metaData
        if (metaData != null && metaData.containsKey(key)) {
          // A key that is present but holds a non-boolean value reads as false, since getBoolean
          // returns the default on a type mismatch.
          metaData.getBoolean(key, false)
        } else {
          BLog.w(TAG, "$key not found in manifest metadata")
          false
        }
      } catch (e: Exception) {
        BLog.e(TAG, "Failed to read metadata from manifest: ${e.localizedMessage}", e)
        false
      }
    }

    /** Create a [DatConfiguration] instance using an Android [Context]. */
    internal fun fromContext(context: Context): DatConfiguration {
      val applicationId = context.packageName ?: ""
      val applicationName = getApplicationName(context)

      // Missing or zero IDs come back as empty strings; nothing here rejects them, so they reach
      // the configuration unchanged.
      val wdcApplicationId = getStringFromManifest(context, METADATA_MWDAT_APPLICATION_ID)
      val wdcClientToken = getStringFromManifest(context, METADATA_MWDAT_CLIENT_TOKEN)

      val applicationVersionName = getApplicationVersionName(context)

      // Read opt-out flag from manifest
      val isOptedOut = getBooleanFromManifest(context, METADATA_MWDAT_ANALYTICS_OPT_OUT)
      val usesDam = getBooleanFromManifest(context, METADATA_MWDAT_DAM_ENABLED)

      // analyticsEnabled is the opposite of the opt-out flag, so a manifest without that key
      // leaves analytics on. Analytics data goes under the app's private files directory.
      return DatConfiguration(
          thirdPartyWdcApplicationId = wdcApplicationId,
          thirdPartyWdcClientToken = wdcClientToken,
          thirdPartyAppId = applicationId,
          thirdPartyAppName = applicationName,
          thirdPartyAppVersion = applicationVersionName ?: "",
          analyticsDirectory = context.filesDir.toPath(),
          analyticsEnabled = !isOptedOut,
          usesDam = usesDam,
      )
    }
  }
}

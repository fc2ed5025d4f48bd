/*
 * Answers the companion app's calls to the service. Each registration or unregistration call logs,
 * hands the request to the registrar, and relays the registrar's result through reply to the
 * caller's binder callback. The V1 and V2 variants differ only in the callback methods and
 * arguments they use. Request info and callbacks may be null; with a null callback, the result is
 * only logged. requestLogs writes the log dump to a temporary file and passes a read-only
 * descriptor to it. Binder calls to a caller that has died raise RemoteException, which is logged
 * rather than thrown.
 */
package com.meta.wearable.acdc.sdk.service

import android.content.Context
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import com.meta.common.monad.railway.Result
import com.meta.wearable.acdc.common.ACDCRegistrationError
import com.meta.wearable.acdc.sdk.ACDCLogsCallback
import com.meta.wearable.acdc.sdk.ACDCLogsRequest
import com.meta.wearable.acdc.sdk.ACDCLogsResponseFailure
import com.meta.wearable.acdc.sdk.ACDCLogsResponseSuccess
import com.meta.wearable.acdc.sdk.ACDCRegistrationCallback
import com.meta.wearable.acdc.sdk.ACDCRegistrationRequest
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseFailure
import com.meta.wearable.acdc.sdk.ACDCRegistrationResponseSuccess
import com.meta.wearable.acdc.sdk.ACDCRegistrationService
import com.meta.wearable.acdc.sdk.ACDCUnregistrationCallback
import com.meta.wearable.acdc.sdk.ACDCUnregistrationRequest
import com.meta.wearable.acdc.sdk.ACDC_SDK_VERSION
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.log.ACDCLog
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The binder the companion app gets from [ACDCRegistrationService]: registration and
 * unregistration requests go to the registrar, whose result is handed to the request's callback,
 * and log requests are answered with the SDK's recent log lines.
 */
internal class ACDCRegistrationServiceBinder(
    private val context: Context,
    private val registrar: ACDCSecureRegistrar,
) : ACDCRegistrationService.Stub() {

  override fun startRegistration(callback: ACDCRegistrationCallback?) {
    ACDCLog.i(TAG, "startRegistration")
    // The V1 failure sends the error's code and name as separate arguments.
    registrar.registerLinkableApp { result ->
      reply(result, { callback?.success() }, { callback?.failure(it.code, it.name) })
    }
  }

  override fun startRegistrationV2(
      info: ACDCRegistrationRequest?,
      callback: ACDCRegistrationCallback?
  ) {
    ACDCLog.i(TAG, "startRegistrationV2")
    registrar.registerLinkableApp { result ->
      reply(
          result,
          { callback?.successV2(ACDCRegistrationResponseSuccess(ACDC_SDK_VERSION)) },
          { callback?.failureV2(failureOf(it)) })
    }
  }

  override fun startUnregistration(callback: ACDCUnregistrationCallback?) {
    ACDCLog.i(TAG, "startUnregistration")
    registrar.unregisterLinkableApp { result ->
      reply(result, { callback?.success() }, { callback?.failure(it.code, it.name) })
    }
  }

  override fun startUnregistrationV2(
      info: ACDCUnregistrationRequest?,
      callback: ACDCUnregistrationCallback?
  ) {
    ACDCLog.i(TAG, "startUnregistrationV2")
    registrar.unregisterLinkableApp { result ->
      reply(
          result,
          { callback?.successV2(ACDCRegistrationResponseSuccess(ACDC_SDK_VERSION)) },
          { callback?.failureV2(failureOf(it)) })
    }
  }

  /**
   * Answers with a descriptor of a file holding the last [ACDCLogsRequest.maxLines] log lines (all
   * kept lines when it is 0). The file is unlinked once open, so it goes with the descriptor.
   */
  override fun requestLogs(info: ACDCLogsRequest?, callback: ACDCLogsCallback?) {
    // A null request counts as maxLines 0, meaning all kept lines.
    val maxLines = info?.maxLines ?: 0
    ACDCLog.i(TAG, "requestLogs: maxLines=$maxLines")
    val response =
        try {
          val dump = StringWriter()
          // use closes the PrintWriter, which flushes everything into the StringWriter before it
          // is read.
          PrintWriter(dump).use { ACDCLog.dump(null, it) }
          // Blank lines are dropped before the limit is applied. For example, with maxLines 2 and
          // lines a, "", b, c, the file holds b and c.
          val lines = dump.toString().lines().filter { it.isNotEmpty() }
          // The file is created in the app's cache directory.
          val file = File.createTempFile("acdc-logs", ".txt", context.cacheDir)
          try {
            file.writeText(
                (if (maxLines > 0) lines.takeLast(maxLines) else lines).joinToString("\n"))
            // The descriptor is opened before the finally block deletes the file. An open file on
            // Linux stays readable after it is unlinked.
            ACDCLogsResponseSuccess(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                context.packageName,
                System.currentTimeMillis())
          } finally {
            // Also runs when writing or opening fails, so no temporary file is left behind.
            file.delete()
          }
        } catch (e: IOException) {
          ACDCLog.e(TAG, "requestLogs: failed to write the logs", e)
          null
        }
    try {
      if (response != null) {
        callback?.success(response)
      } else {
        // With no response, the caller gets LOGS_WRITE_FAILED.
        callback?.failure(ACDCLogsResponseFailure(LOGS_WRITE_FAILED, "Failed to write the logs"))
      }
    } catch (e: RemoteException) {
      ACDCLog.e(TAG, "requestLogs: the caller is gone", e)
    } finally {
      // Runs whether the callback returned, threw, or was null, so this process never keeps its
      // copy of the descriptor.
      response?.logsPfd?.close()
    }
  }

  private fun failureOf(error: ACDCRegistrationError) =
      ACDCRegistrationResponseFailure(ACDC_SDK_VERSION, error.code, error.name)

  /** Hands the registrar's result on; a caller that died meanwhile is only logged. */
  private fun reply(
      result: Result<Unit, ACDCRegistrationError>,
      onSuccess: () -> Unit,
      onFailure: (ACDCRegistrationError) -> Unit,
  ) {
    ACDCLog.i(TAG, "Registrar answered $result")
    try {
      // fold calls exactly one of the two lambdas; the failure lambda receives the registrar's
      // error.
      result.fold(success = { onSuccess() }, failure = onFailure)
    } catch (e: RemoteException) {
      ACDCLog.e(TAG, "The caller is gone", e)
    }
  }

  private companion object {
    private const val TAG = "ACDCRegistrationServiceBinder"
    /**
     * The failure code sent when the log file could not be written.
     */
    private const val LOGS_WRITE_FAILED = 1
  }
}

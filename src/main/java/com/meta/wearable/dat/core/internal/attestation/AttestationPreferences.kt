/*
 * Persists the attestation session ID in a private SharedPreferences file, so the next challenge
 * request can continue the same session. The file is opened lazily on first access.
 */
package com.meta.wearable.dat.core.internal.attestation

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class AttestationPreferences(private val context: Context) {
  private val sharedPreferences: SharedPreferences by
      lazy(LazyThreadSafetyMode.NONE) {
        context.getSharedPreferences(PREFS_NAME, 0)
      }

  fun clearAttestationSessionId() {
    sharedPreferences.edit {
      remove(ATTESTATION_SESSION_ID_KEY)
    }
  }

  /**
   * Returns null when no ID has been stored yet, or after clearAttestationSessionId.
   */
  fun getAttestationSessionId(): String? =
      sharedPreferences.getString(ATTESTATION_SESSION_ID_KEY, null)

  fun setAttestationSessionId(attestationSessionId: String) {
    sharedPreferences.edit {
      putString(ATTESTATION_SESSION_ID_KEY, attestationSessionId)
    }
  }

  companion object {
    private const val PREFS_NAME: String = "attestation_preferences"
    private const val ATTESTATION_SESSION_ID_KEY: String = "attestation_session_id"
  }
}

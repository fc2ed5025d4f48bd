package com.facebook.secure.packagemanager

import android.content.pm.Signature

/**
 * An app's signers: the current signers when there are several, else the rotation history with
 * the current certificate last.
 */
class SigningInfoCompat(
    val signatures: List<Signature>,
    val hasMultipleSigners: Boolean,
    val hasPastSigningCertificates: Boolean,
)

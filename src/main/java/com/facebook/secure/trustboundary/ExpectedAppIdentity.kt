package com.facebook.secure.trustboundary

/** An app as expected: its package, its certificates in order, and the domains it stands for. */
data class ExpectedAppIdentity(
    val certificateHashes: List<ExpectedAppCertificateHash>,
    val packageName: String,
    val domains: Set<String>,
    val allowExtraTrailingSigningCerts: Boolean,
)

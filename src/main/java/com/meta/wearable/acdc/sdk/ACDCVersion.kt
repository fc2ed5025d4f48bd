package com.meta.wearable.acdc.sdk

/** Version name for ACDC Artifacts */
internal const val ACDC_SDK_VERSION = "7.0.0.0.0"

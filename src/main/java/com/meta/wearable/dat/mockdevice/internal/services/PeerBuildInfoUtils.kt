package com.meta.wearable.dat.mockdevice.internal.services

/** Prefix and suffix wrapped around the mock SoC build number. */
internal object PeerBuildInfoUtils {
  /**
   * Concatenated around the socBuildNumber in PeerBuildInfoService; changing either changes every
   * reported build number.
   */
  const val MOCK_SOC_BUILD_NUMBER_PREFIX = "r/x/z:1/s/"
  const val MOCK_SOC_BUILD_NUMBER_SUFFIX = ":d/t:2"
}

package com.meta.wearable.dat.camera.internal.codec

import android.media.MediaCodecInfo

/** Supplies the list of available media codecs; replaceable in tests */
interface MediaCodecListProvider {
  /**
   * Returns the codecs to choose from, searched in array order.
   */
  fun getCodecInfos(): Array<MediaCodecInfo>
}

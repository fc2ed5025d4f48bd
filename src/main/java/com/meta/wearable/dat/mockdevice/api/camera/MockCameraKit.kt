package com.meta.wearable.dat.mockdevice.api.camera

import android.net.Uri

/** Mock Camera Kit interface. */
@Suppress("ConcreteDeviceOnly")
interface MockCameraKit {
  /** Set a media file to be used with [StreamSession]s */
  @JvmSynthetic fun setCameraFeed(fileUri: Uri)

  /** Use a camera facing to be used with [StreamSession]. Options:
   *    - FRONT (Front camera)
   *    - BACK (Back camera)
   */
  @JvmSynthetic fun setCameraFeed(cameraFacing: CameraFacing)

  /** Set an image to be used with [StreamSession.capturePhoto]. */
  @JvmSynthetic fun setCapturedImage(fileUri: Uri)
}

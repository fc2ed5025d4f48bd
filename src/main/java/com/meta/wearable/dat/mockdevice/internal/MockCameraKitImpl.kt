/*
 * Routes mock camera settings into two media streaming services and keeps both configured
 * identically, so either stream path sees the same feed and the same capture image.
 */
package com.meta.wearable.dat.mockdevice.internal

import android.net.Uri

import com.facebook.debug.log.BLog
import com.meta.wearable.dat.mockdevice.api.camera.CameraFacing
import com.meta.wearable.dat.mockdevice.api.camera.MockCameraKit
import com.meta.wearable.dat.mockdevice.internal.services.mediastream.MediaStreamingService
import com.meta.wearable.dat.mockdevice.internal.services.mediastream.MediaStreamingWarpService

internal class MockCameraKitImpl(
    private val mediaStreamingService: MediaStreamingService,
    private val mediaStreamingWarpService: MediaStreamingWarpService,
) : MockCameraKit {

  override fun setCameraFeed(fileUri: Uri) {
    BLog.d(TAG, "setCameraFeed: $fileUri")
    // A feed is either a file or a camera facing, so the facing is cleared on both services before
    // the file is set.
    mediaStreamingService.cameraFacing = null
    mediaStreamingWarpService.cameraFacing = null
    mediaStreamingService.mediaFileUri = fileUri
    mediaStreamingWarpService.mediaFileUri = fileUri
  }

  override fun setCameraFeed(cameraFacing: CameraFacing) {
    BLog.d(TAG, "setCameraFeed: $cameraFacing")
    // This mirrors the file overload: clearing the file URI leaves the facing as the only feed
    // source.
    mediaStreamingService.mediaFileUri = null
    mediaStreamingWarpService.mediaFileUri = null
    mediaStreamingService.cameraFacing = cameraFacing
    mediaStreamingWarpService.cameraFacing = cameraFacing
  }

  override fun setCapturedImage(fileUri: Uri) {
    BLog.d(TAG, "setCapturedImage: $fileUri")
    // The capture image is separate from the feed choice and leaves the file and facing fields
    // untouched.
    mediaStreamingService.captureFileUri = fileUri
    mediaStreamingWarpService.captureFileUri = fileUri
  }

  companion object {
    const val TAG = "MockCameraKit"
  }
}

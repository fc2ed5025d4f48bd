/*
 * Builds the simulated services for displayless glasses and registers them on the fake linked
 * device's wearable connection. One RemoteSessionService instance is both registered on that
 * connection and handed to both streaming services as their session source, so they are bound to
 * the same session service the connection uses. The camera wraps both streaming services and is
 * the only way out through getCamera. The permission check and firmware version given to the
 * constructor feed the warp service, PermissionsService and PeerBuildInfoService. Registration
 * runs in init, after the property initializers above it.
 */
package com.meta.wearable.dat.mockdevice.internal

import android.content.Context
import com.meta.wearable.acdc.sdk.fake.api.FakeLinkedDevice
import com.meta.wearable.dat.mockdevice.api.MockDisplaylessGlassesServices
import com.meta.wearable.dat.mockdevice.api.camera.MockCameraKit
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateEmitter
import com.meta.wearable.dat.mockdevice.internal.services.DeviceStateObserver
import com.meta.wearable.dat.mockdevice.internal.services.PeerBuildInfoService
import com.meta.wearable.dat.mockdevice.internal.services.PermissionsService
import com.meta.wearable.dat.mockdevice.internal.services.RemoteSessionService
import com.meta.wearable.dat.mockdevice.internal.services.SmartglassesAppmanagerService
import com.meta.wearable.dat.mockdevice.internal.services.mediastream.MediaStreamingService
import com.meta.wearable.dat.mockdevice.internal.services.mediastream.MediaStreamingWarpService

/**
 * The default permission check grants everything, and the default observer is a new emitter that
 * no other code here keeps a reference to.
 */
internal class MockDisplaylessGlassesServicesImpl(
    fakeLinkedDevice: FakeLinkedDevice,
    appContext: Context,
    firmwareVersion: String,
    isPermissionGranted: (String) -> Boolean = { true },
    deviceStateObserver: DeviceStateObserver = DeviceStateEmitter(),
) : MockDisplaylessGlassesServices {

  private val remoteSessionService = RemoteSessionService()
  // This service is never registered on the connection, so it is reached only through the camera.
  private val mediaStreamingService = MediaStreamingService(appContext, remoteSessionService)
  private val mediaStreamingWarpService =
      MediaStreamingWarpService(
          context = appContext,
          sessionStateObserver = remoteSessionService,
          deviceStateObserver = deviceStateObserver,
          isPermissionGranted = isPermissionGranted,
      )
  private val camera: MockCameraKit =
      MockCameraKitImpl(
          mediaStreamingService = mediaStreamingService,
          mediaStreamingWarpService = mediaStreamingWarpService,
      )

  override fun getCamera(): MockCameraKit = camera

  init {
    // Kotlin runs initializers and init blocks in declaration order, so every field used here is
    // already set. Moving this block above them would register nulls.
    fakeLinkedDevice.simulatedWearableConnection.also { conn ->
      conn.register(SmartglassesAppmanagerService())
      conn.register(remoteSessionService)
      conn.register(mediaStreamingWarpService)
      // The same permission lambda is also given to the warp service, so one check decides both.
      conn.register(PermissionsService(isPermissionGranted))
      conn.register(PeerBuildInfoService(firmwareVersion))
    }
  }
}

package com.meta.wearable.acdc.sdk.api.internal

import android.os.Looper
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.security.linksetup.Challenges
import com.facebook.wearable.connectivity.security.linksetup.LinkSetup
import com.facebook.wearable.connectivity.security.linksetup.LinkSetupConfig
import com.facebook.wearable.connectivity.security.linksetup.SetLinkResult
import com.facebook.wearable.datax.Connection

/** Factory for creating [LinkSetup] instances with platform-specific dependencies. */
interface ILinkSetupFactory {
  /**
   * Creates a new [LinkSetup] configured for the platform environment.
   *
   * @param config Optional configuration for link setup.
   * @param connection The Connection instance for pairing challenges.
   * @param pipeline The IOLinkPipeline for data transmission.
   * @param onLinkEncrypted Callback invoked when encryption is established.
   * @param onLinkSetup Callback invoked with the link setup result.
   * @param onLinkError Callback invoked when an error occurs.
   * @param onTxFinished Callback invoked when transmission is finished.
   * @param onDetached Callback invoked when link is detached.
   * @param blockOnRollover Whether to block on rollover challenges.
   * @param timeoutLooper Optional Looper for timeout tasks.
   * @return A new [LinkSetup] instance.
   */
  fun build(
      config: LinkSetupConfig? = null,
      connection: Connection,
      pipeline: IOLinkPipeline,
      onLinkEncrypted: Function1<Challenges, Unit>,
      onLinkSetup: Function1<SetLinkResult, Unit>,
      onLinkError: Function1<Throwable, Unit>,
      onTxFinished: Function0<Unit>,
      onDetached: Function0<Unit>,
      blockOnRollover: Boolean,
      timeoutLooper: Looper? = null,
  ): LinkSetup
}

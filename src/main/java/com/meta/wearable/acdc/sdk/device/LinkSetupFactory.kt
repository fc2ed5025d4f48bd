/*
 * Creates a LinkSetup by handing every argument of ILinkSetupFactory.build to the LinkSetup
 * constructor unchanged, with no state, checks or threading of its own.
 */
package com.meta.wearable.acdc.sdk.device

import android.os.Looper
import com.facebook.wearable.connectivity.iolinks.pipeline.IOLinkPipeline
import com.facebook.wearable.connectivity.security.linksetup.Challenges
import com.facebook.wearable.connectivity.security.linksetup.LinkSetup
import com.facebook.wearable.connectivity.security.linksetup.LinkSetupConfig
import com.facebook.wearable.connectivity.security.linksetup.SetLinkResult
import com.facebook.wearable.datax.Connection
import com.meta.wearable.acdc.sdk.api.internal.ILinkSetupFactory

/** Android implementation of [ILinkSetupFactory]. */
class LinkSetupFactory : ILinkSetupFactory {
  /**
   * Arguments are passed by position, so order matters: onTxFinished and onDetached share a type,
   * and swapping them would still compile but misroute both callbacks. config and timeoutLooper
   * keep the interface's null defaults, since Kotlin overrides inherit them.
   */
  override fun build(
      config: LinkSetupConfig?,
      connection: Connection,
      pipeline: IOLinkPipeline,
      onLinkEncrypted: Function1<Challenges, Unit>,
      onLinkSetup: Function1<SetLinkResult, Unit>,
      onLinkError: Function1<Throwable, Unit>,
      onTxFinished: Function0<Unit>,
      onDetached: Function0<Unit>,
      blockOnRollover: Boolean,
      timeoutLooper: Looper?,
  ): LinkSetup =
      LinkSetup(
          config,
          connection,
          pipeline,
          onLinkEncrypted,
          onLinkSetup,
          onLinkError,
          onTxFinished,
          onDetached,
          blockOnRollover,
          timeoutLooper,
      )
}

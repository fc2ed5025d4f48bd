/*
 * Records one mock-service analytics event per call, tagged with the calling service's id, the
 * event type and a success flag; the error text defaults to null, which the success paths leave it
 * as.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.facebook.wearable.datax.Service
import com.meta.wearable.dat.core.internal.analytics.Analytics
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEvent
import com.meta.wearable.dat.core.internal.analytics.events.generated.WearablesSDKMockServiceEventType

fun Service.log(
    success: Boolean,
    eventType: WearablesSDKMockServiceEventType,
    error: String? = null
) {
  WearablesSDKMockServiceEvent(Analytics)
      .setEventType(eventType)
      .setSuccess(success)
      .setServiceId(id)
      .setError(error)
      .log()
}

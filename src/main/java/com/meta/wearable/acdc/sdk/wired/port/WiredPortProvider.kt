/*
 * Keeps one shared state flow per device type holding the wired link's address and port. The flow
 * starts at null until a value is published, so readers and writers meet on the same flow.
 */
package com.meta.wearable.acdc.sdk.wired.port

import kotlinx.coroutines.flow.MutableStateFlow
import java.net.InetAddress
import kotlin.Pair

/*
Responsible for providing communication ports for wired link.
*/
object WiredPortProvider {
  private val deviceTypeToAddressPortFlow =
      mutableMapOf<Int, MutableStateFlow<Pair<InetAddress, Int>?>>()

  /**
   * The flow for a type is created on the first lookup and stored, so later calls for that type
   * return the same instance.
   */
  fun getAddressPortFlow(deviceType: Int): MutableStateFlow<Pair<InetAddress, Int>?> {
    return deviceTypeToAddressPortFlow[deviceType]
        ?: MutableStateFlow<Pair<InetAddress, Int>?>(null).also {
          deviceTypeToAddressPortFlow[deviceType] = it
        }
  }
}

/*
 * Aliases Int as DeviceType and tags it with DeviceTypeRegistry, so values are read as that
 * registry's constants.
 */
package com.meta.wearable.acdc.sdk.api

@DeviceTypeRegistry public typealias DeviceType = Int

package com.meta.wearable.dat.mockdevice.api

/** Mock representation of a Ray-Ban Meta device. */
@Suppress("ConcreteDeviceOnly")
interface MockRaybanMeta : MockDisplaylessGlasses

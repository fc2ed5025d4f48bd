package com.meta.wearable.dat.mockdevice.internal

import com.meta.wearable.dat.core.types.DatError

/** Why the mock registration flow could not be reached; the fake launcher never fails. */
internal interface AccessError : DatError

package com.meta.wearable.dat.core.session

import com.meta.wearable.dat.core.types.SessionError

/** Why a capability could not be added to or removed from a [Session]. */
typealias CapabilityStatusError = SessionError

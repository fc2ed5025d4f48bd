package com.meta.wearable.dat.core.types

/** Carries a [DatError] where failure is signalled by throwing. */
open class DatException(open val error: DatError, cause: Throwable? = null) :
    Exception(error.description, cause)

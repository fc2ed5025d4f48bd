/*
 * Throwable carrier for a WearablesError with an optional cause; overriding error narrows its
 * type.
 */
package com.meta.wearable.dat.core.types

class WearablesException(override val error: WearablesError, cause: Throwable? = null) :
    DatException(error, cause)

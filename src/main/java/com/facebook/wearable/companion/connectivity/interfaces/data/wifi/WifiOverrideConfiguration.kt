/*
 * A data class holding one optional Wi-Fi bandwidth override setting, which is null unless a
 * caller supplies it.
 */
package com.facebook.wearable.companion.connectivity.interfaces.data.wifi

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode
import com.facebook.kotlin.compilerplugins.dataclassgenerate.superclass.DataClassSuper

/**
 * Per these annotation settings, toString is kept and equals/hashCode are marked OMIT.
 */
@DataClassGenerate(toString = Mode.KEEP, equalsHashCode = Mode.OMIT)
data class WifiOverrideConfiguration(
    val bandwidthOverrideSetting: Int? = null,
) : DataClassSuper()

package com.meta.wearable.acdc.sdk.registrar

import android.content.Context
import com.meta.wearable.acdc.sdk.api.ACDCSecureRegistrar
import com.meta.wearable.acdc.sdk.store.ACDCStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * ACDC Secure Registrar implementation.
 *
 * The dependencies are created and managed manually.
 */
class ACDCSecureRegistrarImpl @Throws(InterruptedException::class) constructor(
    private val context: Context
) :
    ACDCSecureRegistrar by ACDCSecureRegistrarDelegate(
        context = context,
        store = ACDCStore.getInstance(context),
        coroutineScope = CoroutineScope(Dispatchers.Default))

package com.meta.wearable.dat.camera.internal.listeners

/** Listener for the results of MWDat SDK operations. */
internal interface EventListener

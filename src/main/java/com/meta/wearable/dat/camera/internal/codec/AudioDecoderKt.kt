package com.meta.wearable.dat.camera.internal.codec

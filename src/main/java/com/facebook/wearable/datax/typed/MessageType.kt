package com.facebook.wearable.datax.typed

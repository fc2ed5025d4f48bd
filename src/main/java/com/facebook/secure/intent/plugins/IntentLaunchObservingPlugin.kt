package com.facebook.secure.intent.plugins

/** A plugin that is told of Intent launches. */
interface IntentLaunchObservingPlugin

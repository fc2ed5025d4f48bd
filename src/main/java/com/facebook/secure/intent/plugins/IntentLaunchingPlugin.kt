package com.facebook.secure.intent.plugins

/** A plugin that takes part in launching Intents. */
interface IntentLaunchingPlugin

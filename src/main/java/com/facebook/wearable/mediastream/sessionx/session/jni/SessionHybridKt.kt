/*
 * Declares a file-private constant holding the native library's name.
 */
package com.facebook.wearable.mediastream.sessionx.session.jni

private const val LIBRARY_NAME = "session_jni"

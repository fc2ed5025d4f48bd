/*
 * Declares only a file-private log tag constant for this package.
 */
package com.facebook.wearable.connectivity.debug

private const val TAG = "ConnectivityAppLog"

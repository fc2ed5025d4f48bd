package com.facebook.xplat.fbglog;

public class FbGlogInitializer {

  static boolean skipSubscribe = false;

  /*
   Postcondition: this calls FbGlog.ensureSubscribedToBLogLevelChanges.

   This is a convenience class for ensuring the FbGlog java=>native subscription.
  */
  public static void maybeInitializeGlog() {
    // The flag is set before the subscribe call, so anything reading it during that call already
    // sees true.
    FbGlogInitializer.skipSubscribe = true;
    FbGlog.ensureSubscribedToBLogLevelChanges();
  }
}

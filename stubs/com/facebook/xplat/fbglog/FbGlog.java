// Stand-in for the maker's native glog bridge (FbGlog): with no native logging library there is
// nothing to subscribe, so the subscription is only remembered.
package com.facebook.xplat.fbglog;

public final class FbGlog {
  private static boolean subscribed;

  private FbGlog() {}

  public static synchronized void ensureSubscribedToBLogLevelChanges() {
    subscribed = true;
  }
}

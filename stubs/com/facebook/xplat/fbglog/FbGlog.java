// Stand-in for the maker's native glog bridge (FbGlog): with no native logging library there is
// nothing to subscribe to BLog's level changes.
package com.facebook.xplat.fbglog;

public final class FbGlog {
  private FbGlog() {}

  public static void ensureSubscribedToBLogLevelChanges() {}
}

package com.facebook.secure.a;

import android.os.Binder;

/**
 * Identity of the app behind the current binder call, taken on the binder thread.
 */
public final class d_2 {
  public final int uid;
  public final int pid;

  private d_2(int uid, int pid) {
    this.uid = uid;
    this.pid = pid;
  }

  /**
   * Must run inside the binder call: once the call returns the calling identity is this process.
   */
  public static d_2 a() {
    // Both ids are read at once inside the binder call. Read after it returns, they would be this
    // process's own.
    return new d_2(Binder.getCallingUid(), Binder.getCallingPid());
  }
}

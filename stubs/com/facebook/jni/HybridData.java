// Stand-in for fbjni's HybridData: the holder of a native peer that a JNI class owns.
package com.facebook.jni;

public class HybridData {
  private volatile long nativePointer;

  public HybridData() {}

  public HybridData(long nativePointer) {
    this.nativePointer = nativePointer;
  }
}

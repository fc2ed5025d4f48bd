package com.facebook.common.phantomdestructors;

import java.lang.ref.ReferenceQueue;

/**
 * DestructorManager delegates all calls to a private static {@link DestructorManagerImpl} instance
 * that maintains a private reference to its {@link ReferenceQueue}.
 *
 * <p>Each registered object is tracked by a {@link DestructorReference}, so that when the object is
 * GCed, this {@code DestructorReference} will be sent to the underlying {@link ReferenceQueue} and
 * its {@link Destructor} is invoked.
 *
 * <p>We use thread status mechanisms in {@link DestructorManagerImpl} so that we avoid keeping
 * around a thread for the entire lifecycle of our application that would call
 * {@link ReferenceQueue#remove()}; the thread only runs while there are registered references.
 */
public class DestructorManager {
  /**
   * How long the destructor thread waits on an empty set of references before exiting, in
   * milliseconds; 15 * 1000 is 15 seconds.
   */
  private static final int IDLE_TIMEOUT_MS = 15 * 1000;

  /**
   * One shared queue and thread serve every registration in the process.
   */
  private static final DestructorManagerImpl sSmDestructorManagerImpl = new DestructorManagerImpl(
      new ReferenceQueue<>(), IDLE_TIMEOUT_MS);

  /**
   * The referent stays collectable; the destructor runs on the destructor thread after collection.
   */
  public static <T> void register(T referent, Destructor destructor) {
    sSmDestructorManagerImpl.register(referent, destructor);
  }
}

package com.facebook.common.phantomdestructors;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/** Phantom reference holding the destructor to call once its referent has been collected. */
class DestructorReference<T> extends PhantomReference<T> {
  private final Destructor mDestructor;

  public DestructorReference(
      T referent, Destructor destructor, ReferenceQueue<? super T> referenceQueue) {
    // A phantom reference never returns its referent, so the destructor cannot bring the object
    // back.
    super(referent, referenceQueue);
    // The destructor is held strongly here, so anything it references stays alive until it runs.
    mDestructor = destructor;
  }

  public void targetDestructed() {
    mDestructor.targetDestructed();
  }
}

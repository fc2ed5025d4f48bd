package com.facebook.common.phantomdestructors;

/**
 * Callback that is notified once the object it was registered with through
 * {@link DestructorManager#register} has been garbage collected. It should hold no reference to
 * that object, otherwise the object can never become phantom reachable.
 */
public interface Destructor {
  /** Called from the destructor thread after the registered object has been collected. */
  void targetDestructed();
}

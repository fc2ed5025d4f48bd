package com.facebook.common.phantomdestructors;

import androidx.core.util.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;

import javax.annotation.Nullable;

/**
 * DestructorManagerImpl does all of the work so that we run only when there is work to do and the
 * only synchronization concerns are unlocked blocking reference removal and synchronized methods
 * over the collections of references for monitor locking a bunch of things we would like to do
 * atomically.
 */
class DestructorManagerImpl {
  /**
   * Holds each reference strongly until its destructor has run, otherwise the reference itself
   * could be collected and never enqueued.
   */
  private final HashSet<DestructorReference<?>> mReferences = new HashSet<>();

  private final ReferenceQueue<?> mReferenceQueue;
  private final int mIdleTimeoutMs;

  /**
   * Whether the destructor thread is running; keeps {@link #addNewReferenceCreateThread} from
   * starting more than one thread.
   */
  private boolean mThreadRunning;

  public DestructorManagerImpl(ReferenceQueue<?> referenceQueue, int idleTimeoutMs) {
    this.mReferenceQueue = referenceQueue;
    this.mIdleTimeoutMs = idleTimeoutMs;
  }

  private void addNewReferenceCreateThread(DestructorReference<?> destructorReference) {
    synchronized (this) {
      // Each reference is new, so a failed add means the set is inconsistent.
      Preconditions.checkState(mReferences.add(destructorReference));

      if (mThreadRunning) {
        return;
      }

      // The flag is set under the lock but the thread starts outside it, so only one thread is
      // ever created.
      mThreadRunning = true;
    }

    createThread();
  }

  private void createThread() {
    new Thread("PhantomDestructor") {
      @Override
      public void run() {
        DestructorManagerImpl.this.runThread();
      }
    }.start();
  }

  private synchronized boolean removeReferenceIsEmpty(DestructorReference destructorReference) {
    // Every dequeued reference was added at registration, so removal must succeed.
    Preconditions.checkState(mReferences.remove(destructorReference));
    return mReferences.isEmpty();
  }

  /** Runs without holding the lock, so that blocking on the queue does not stall registration. */
  private void runThread() {
    boolean wasLastRemovalEmpty = false;

    while (true) {
      final DestructorReference destructorReference = waitForReference(wasLastRemovalEmpty);

      // Null only comes from a timed wait that expired; a registration during the wait keeps the
      // set non-empty and the thread alive.
      if (destructorReference == null) {
        if (shouldExitThread()) {
          return;
        }

        // References remain, so block without a timeout until the next one is enqueued.
        wasLastRemovalEmpty = false;
      } else {
        // The reference has already been taken off the queue, notify its destructor
        destructorReference.targetDestructed();

        // Once no references are left, the next wait times out so the thread can exit
        wasLastRemovalEmpty = removeReferenceIsEmpty(destructorReference);
      }
    }
  }

  /**
   * Checking emptiness and clearing the flag under one lock means a concurrent registration either
   * sees the flag still set or starts a new thread.
   */
  private synchronized boolean shouldExitThread() {
    final boolean exit;

    if (mReferences.isEmpty()) {
      exit = true;
      mThreadRunning = false;
      // Wakes callers of waitForThreadExit.
      notifyAll();
    } else {
      exit = false;
    }

    return exit;
  }

  // Waits with the idle timeout if timeoutWait is set, otherwise blocks until a reference arrives
  @SuppressWarnings("InfiniteLoopStatement")
  @Nullable
  private DestructorReference waitForReference(boolean timeoutWait) {
    while (true) {
      try {
        DestructorReference rv;
        if (timeoutWait) {
          rv = (DestructorReference) mReferenceQueue.remove(mIdleTimeoutMs);
        } else {
          rv = (DestructorReference) mReferenceQueue.remove();
        }
        return rv;
      } catch (InterruptedException ignored) {
        // Interrupted: wait again
      }
    }
  }

  @SuppressWarnings("unchecked")
  public <T> DestructorReference<T> register(T referent, Destructor destructor) {
    DestructorReference<T> destructorReference =
        new DestructorReference<>(
            referent, destructor, (ReferenceQueue<? super T>) mReferenceQueue);
    addNewReferenceCreateThread(destructorReference);
    return destructorReference;
  }

  /** Blocks until the destructor thread is no longer running. */
  void waitForThreadExit() throws InterruptedException {
    while (true) {
      synchronized (this) {
        if (!mThreadRunning) {
          return;
        }
        // Releases the lock until shouldExitThread notifies.
        wait();
      }
    }
  }
}

/*
 * Sends intent log calls on to every registered IntentLogger, in the order they were added.
 * Because it extends IntentLoggerBase, the two-argument logIntent reaches the four-argument loop
 * with null status and payload.
 */
package com.facebook.secure.logger;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public final class CompositeIntentLogger extends IntentLoggerBase {

  /**
   * Synchronized for add and reset, while the loops below iterate over a snapshot of the list.
   */
  private final List<IntentLogger> mIntentLoggers =
      Collections.synchronizedList(new ArrayList<IntentLogger>());

  CompositeIntentLogger() {}

  /**
   * Duplicates are kept, so a logger added twice logs every intent twice.
   */
  public CompositeIntentLogger add(IntentLogger logger) {
    mIntentLoggers.add(logger);
    return this;
  }

  @Override
  public void logIntent(
      String caller,
      @Nullable @IntentLogger.Status final String status,
      @Nullable final String pkg,
      @Nullable Intent intent) {
    // toArray on the synchronized list copies it under the list's lock, so add or reset during the
    // loop cannot break iteration.
    for (IntentLogger logger : mIntentLoggers.toArray(new IntentLogger[0])) {
      logger.logIntent(caller, status, pkg, intent);
    }
  }

  @Override
  public void logIntent(
      String caller,
      @Nullable @IntentLogger.Status final String status,
      @Nullable final String pkg,
      @Nullable Intent intent,
      @Nullable String message) {
    // Passes the message through instead of letting IntentLoggerBase drop it.
    for (IntentLogger logger : mIntentLoggers.toArray(new IntentLogger[0])) {
      logger.logIntent(caller, status, pkg, intent, message);
    }
  }

  public void reset() {
    mIntentLoggers.clear();
  }
}

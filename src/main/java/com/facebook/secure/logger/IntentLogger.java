package com.facebook.secure.logger;

import android.content.Intent;

import javax.annotation.Nullable;

public interface IntentLogger {

  /**
   * Log a single intent created or sent by {@code caller}.
   *
   * Implementers of this method should ensure that it is thread safe.
   */
  void logIntent(String caller, @Nullable Intent intent);

  /**
   * Log a single intent created or sent by {@code caller}, along with status and payload info.
   *
   * Implementers of this method should ensure that it is thread safe.
   */
  void logIntent(String caller,
               @Nullable @Status String status,
               @Nullable String payload,
               @Nullable Intent intent);

  /**
   * Log a single intent created or sent by {@code caller}, along with status, payload info
   * and a string-based message. By default the message is dropped.
   *
   * Implementers of this method should ensure that it is thread safe.
   */
  default void logIntent(String caller,
          @Nullable @Status String status,
          @Nullable String payload,
          @Nullable Intent intent,
          @Nullable String message) {
    // Any message is dropped here unless an implementer overrides this form.
    logIntent(caller, status, payload, intent);
  }

  /**
   * String constants for the status argument, used as an annotation to mark allowed values.
   */
  @interface Status {
    String ALLOW = "allow";
    String DENY = "deny";
    String FAIL_OPEN = "fail_open";
  }
}

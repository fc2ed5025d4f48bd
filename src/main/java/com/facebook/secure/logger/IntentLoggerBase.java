/*
 * Sends the two- and five-argument logIntent forms to the four-argument form, which subclasses
 * implement. The short form passes null status and payload, and the long form drops the message.
 */
package com.facebook.secure.logger;

import android.content.Intent;

import javax.annotation.Nullable;

public abstract class IntentLoggerBase implements IntentLogger {
  @Override
  public void logIntent(String caller, @Nullable Intent intent) {
    logIntent(caller, null, null, intent);
  }

  @Override
  public void logIntent(String caller,
          @Nullable @Status String status,
          @Nullable String payload,
          @Nullable Intent intent,
          @Nullable String message) {
    logIntent(caller, status, payload, intent);
  }
}

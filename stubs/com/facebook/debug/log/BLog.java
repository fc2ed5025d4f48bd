// Stand-in for the maker's logging library (com.facebook.debug.log.BLog): hands each line to
// android.util.Log.
package com.facebook.debug.log;

import android.util.Log;

public final class BLog {
  private BLog() {}

  public static void v(String tag, String msg) {
    Log.v(tag, msg);
  }

  public static void v(String tag, String format, Object... args) {
    Log.v(tag, String.format(format, args));
  }

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void d(String tag, String msg, Throwable t) {
    Log.d(tag, msg, t);
  }

  public static void d(String tag, String format, Object... args) {
    Log.d(tag, String.format(format, args));
  }

  public static void d(String tag, Throwable t, String msg) {
    Log.d(tag, msg, t);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void i(String tag, String msg, Throwable t) {
    Log.i(tag, msg, t);
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }

  public static void w(String tag, String msg, Throwable t) {
    Log.w(tag, msg, t);
  }

  public static void w(String tag, Throwable t, String msg) {
    Log.w(tag, msg, t);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }

  public static void e(String tag, String msg, Throwable t) {
    Log.e(tag, msg, t);
  }

  public static void e(String tag, Throwable t, String msg) {
    Log.e(tag, msg, t);
  }
}

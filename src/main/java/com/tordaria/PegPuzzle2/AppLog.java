/*
 * Sends app messages to android.util.Log under one tag, choosing the Log call from a LogLevel and
 * keeping no state. debug and error first prefix the message with the calling frame's class,
 * method and line, then hand off to log or logWithThrowable.
 */
package com.tordaria.PegPuzzle2;

import android.util.Log;

public class AppLog {

  /**
   * Every level logs under the one "tordaria" tag. A level with no case here logs nothing.
   */
  public static void log(LogLevel level, String msg) {
    // A null level throws NullPointerException here, because a switch on an enum reads its
    // ordinal.
    switch (level) {
    case DEBUG:
      Log.d("tordaria", msg);
      break;
    case INFO:
      Log.i("tordaria", msg);
      break;
    case VERBOSE:
      Log.v("tordaria", msg);
      break;
    case ERROR:
      Log.e("tordaria", msg);
      break;
    case WTF:
      Log.wtf("tordaria", msg);
      break;
    case WARN:
      Log.w("tordaria", msg);
      break;

    default:
      break;
    }
  }

  public static void debug(String msg) {

    // Frame 3 of the current stack supplies the prefix, giving e.g. "[Foo].[bar](42): msg";
    // calling debug through another helper adds a frame and shifts which method gets named.
    StackTraceElement[] traceElement = Thread.currentThread().getStackTrace();
    msg = "[" + traceElement[3].getClassName() + "].[" + traceElement[3].getMethodName()
        + "](" + traceElement[3].getLineNumber() + "): " + msg;

    log(LogLevel.DEBUG, msg);
  }

  /**
   * Same level mapping as log, but passes t so its stack trace is logged with the message.
   */
  public static void logWithThrowable(LogLevel level, String msg, Throwable t) {
    switch (level) {
    case DEBUG:
      Log.d("tordaria", msg, t);
      break;
    case INFO:
      Log.i("tordaria", msg, t);
      break;
    case VERBOSE:
      Log.v("tordaria", msg, t);
      break;
    case ERROR:
      Log.e("tordaria", msg, t);
      break;
    case WTF:
      Log.wtf("tordaria", msg, t);
      break;
    case WARN:
      Log.w("tordaria", msg, t);
      break;

    default:
      break;
    }

  }

  /**
   * Builds the same frame-3 prefix as debug, then always logs at ERROR with t attached.
   */
  public static void error(String msg, Throwable t) {
    StackTraceElement[] traceElement = Thread.currentThread().getStackTrace();
    msg = "[" + traceElement[3].getClassName() + "].[" + traceElement[3].getMethodName()
        + "](" + traceElement[3].getLineNumber() + "): " + msg;

    logWithThrowable(LogLevel.ERROR, msg, t);
  }

}

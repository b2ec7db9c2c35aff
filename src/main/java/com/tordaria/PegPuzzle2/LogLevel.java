/*
 * The six levels that AppLog maps onto android.util.Log calls.
 */
package com.tordaria.PegPuzzle2;

public enum LogLevel {
  DEBUG, ERROR, WARN, VERBOSE,INFO,WTF
}

/*
 * Empty EventSource subclass with no constructor or members of its own.
 */
package com.tordaria.PegPuzzle2.events;

public class GameEventBase extends EventSource {
}

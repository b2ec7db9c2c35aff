/*
 * Callback a listener implements to receive events from EventSource.fireEvent.
 */
package com.tordaria.PegPuzzle2.events;

import java.util.EventListener;

public interface GameEventListener  extends EventListener  {

	public void onEvent(Object Sender, EventSource Event, EventData data);
}

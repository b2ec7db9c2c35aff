/*
 * Keeps an ordered listener list with no duplicates: addListener appends, and setListeners
 * replaces the whole list. fireEvent calls each listener in order with the sender, this source and
 * the data.
 */
package com.tordaria.PegPuzzle2.events;

import java.util.ArrayList;

public abstract class EventSource {
	private ArrayList listeners = new ArrayList();
	
	
	public void addListener(GameEventListener listener)
	{
		if (listeners.contains(listener)== false)
		{
			listeners.add(listener);
		}
		
	}
	
	public void setListeners(GameEventListener... listenersArray)
	{
		listeners.clear();
		
		 for (GameEventListener listener : listenersArray)
		 {
			  if (listeners.contains(listener)== false)
			  {
				  listeners.add(listener);
			  }
		 }
	}
	
	public void fireEvent(Object sender, EventData data)
	{
		 for (int i=0;i < listeners.size(); i++)
		 {
			
			GameEventListener listener = (GameEventListener)listeners.get(i);
			// Receivers tell events apart by this source's concrete class.
			listener.onEvent(sender, EventSource.this, data);
			
			 
		 }
	}
}

/*
 * Holds one final value, possibly null, that a fired event carries.
 */
package com.tordaria.PegPuzzle2.events;

public class EventData {
	private final Object value;
	
	public EventData(Object value)
	{
		this.value = value;
	}
	
	public Object getValue()
	{
		return value;
	}

}

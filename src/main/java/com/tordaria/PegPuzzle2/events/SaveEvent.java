/*
 * It adds nothing to EventSource, so only its type sets it apart.
 */
package com.tordaria.PegPuzzle2.events;

/**
 * Carries no data of its own. Listeners recognise it by its class.
 */
public class SaveEvent extends EventSource
{

	public SaveEvent()
    {
    	super();
    }
}

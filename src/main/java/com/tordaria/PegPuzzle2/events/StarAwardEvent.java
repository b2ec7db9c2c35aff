/*
 * Only the base constructor runs, and no members are added here.
 */
package com.tordaria.PegPuzzle2.events;

/**
 * Carries no data of its own. Listeners recognise it by its class.
 */
public class StarAwardEvent extends EventSource
{

	public StarAwardEvent()
    {
    	super();
    }
}

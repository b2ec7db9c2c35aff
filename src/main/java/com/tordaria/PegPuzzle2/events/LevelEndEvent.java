/*
 * The constructor only runs EventSource's, and no fields or methods are added.
 */
package com.tordaria.PegPuzzle2.events;

/**
 * Carries no data of its own. Listeners recognise it by its class.
 */
public class LevelEndEvent extends EventSource
{

	public LevelEndEvent()
    {
    	super();
    }
}

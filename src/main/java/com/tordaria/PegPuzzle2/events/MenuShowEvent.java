/*
 * MenuScene runs animateItems(true) when an event of this exact class fires.
 */
package com.tordaria.PegPuzzle2.events;

public class MenuShowEvent  extends EventSource {

	public MenuShowEvent()
    {
    	super();
    }
}

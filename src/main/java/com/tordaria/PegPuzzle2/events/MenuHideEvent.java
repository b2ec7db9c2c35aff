/*
 * MenuScene re-registers both menu touch areas when this event class fires.
 */
package com.tordaria.PegPuzzle2.events;

public class MenuHideEvent extends EventSource {

	public MenuHideEvent()
    {
    	super();
    }
}

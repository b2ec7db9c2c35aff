/*
 * MusicScene rereads and reapplies the stored music volume on this event.
 */
package com.tordaria.PegPuzzle2.events;

public class MusicChangeEvent extends EventSource
{

	public MusicChangeEvent()
    {
    	super();
    }
}

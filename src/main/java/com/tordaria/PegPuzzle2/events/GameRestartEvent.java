/*
 * MusicScene reruns its full restart sequence when this exact class fires.
 */
package com.tordaria.PegPuzzle2.events;

public class GameRestartEvent extends EventSource
{

	public GameRestartEvent()
    {
    	super();
    }
}

/*
 * MusicScene calls resumeMusic when this fires with data holding Boolean true.
 */
package com.tordaria.PegPuzzle2.events;

public class SoundToggleEvent extends EventSource
{

	public SoundToggleEvent()
    {
    	super();
    }
}

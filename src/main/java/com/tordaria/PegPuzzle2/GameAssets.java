/*
 * Holds one shared instance of each game event, built when the class loads, so every sender and
 * listener reaches the same object through these static final fields. Because they are final, the
 * instances cannot be replaced for the life of the process. SettingsClickListener, for one, fires
 * musicChangeEvent, animalSoundLevelEvent and starSoundLevelEvent right after it saves the three
 * sound settings.
 */
package com.tordaria.PegPuzzle2;

import com.tordaria.PegPuzzle2.events.GameEventBase;
import com.tordaria.PegPuzzle2.events.GameRestartEvent;
import com.tordaria.PegPuzzle2.events.GameStartEvent;
import com.tordaria.PegPuzzle2.events.HideEvent;
import com.tordaria.PegPuzzle2.events.LevelEndEvent;
import com.tordaria.PegPuzzle2.events.LevelSelectEvent;
import com.tordaria.PegPuzzle2.events.LockChangeEvent;
import com.tordaria.PegPuzzle2.events.MenuHideEvent;
import com.tordaria.PegPuzzle2.events.MenuShowEvent;
import com.tordaria.PegPuzzle2.events.MusicChangeEvent;
import com.tordaria.PegPuzzle2.events.PauseEvent;
import com.tordaria.PegPuzzle2.events.PegMoveEvent;
import com.tordaria.PegPuzzle2.events.ResetEvent;
import com.tordaria.PegPuzzle2.events.SaveEvent;
import com.tordaria.PegPuzzle2.events.SoundToggleEvent;
import com.tordaria.PegPuzzle2.events.StarAwardEvent;
import com.tordaria.PegPuzzle2.events.WinEvent;

public class GameAssets {
	public final static MenuShowEvent menuShowEvent = new MenuShowEvent();

	public final static PegMoveEvent pegMoveEvent = new PegMoveEvent();
	public final static GameRestartEvent gameRestartEvent = new GameRestartEvent();
    public final static WinEvent winEvent = new WinEvent();
    public final static MenuHideEvent menuHideEvent = new MenuHideEvent();
    public final static HideEvent hideEvent = new HideEvent();
    public final static ResetEvent resetEvent = new ResetEvent();
    public final static GameStartEvent gameStartEvent = new GameStartEvent();
    public final static MusicChangeEvent musicChangeEvent = new MusicChangeEvent();
   
    /**
     * Typed as plain GameEventBase, as is optionsEvent; SettingsClickListener fires it after
     * saving the animal sound level.
     */
    public final static GameEventBase animalSoundLevelEvent=new GameEventBase();
    /**
     * Typed LevelSelectEvent, though SettingsClickListener fires it after saving the star sound
     * level.
     */
    public final static LevelSelectEvent starSoundLevelEvent=new LevelSelectEvent();
    public final static PauseEvent pauseEvent=new PauseEvent();
    public final static SoundToggleEvent soundToggleEvent=new SoundToggleEvent();
    public final static StarAwardEvent starAwardEvent=new StarAwardEvent();
    public final static LevelEndEvent levelEndEvent=new LevelEndEvent();
    public final static LockChangeEvent lockChangeEvent=new LockChangeEvent();
    public final static SaveEvent saveEvent=new SaveEvent();
    public final static GameEventBase optionsEvent=new GameEventBase();
}

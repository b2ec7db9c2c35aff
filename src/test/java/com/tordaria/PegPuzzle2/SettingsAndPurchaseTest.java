/*
 * Robolectric tests that drive the settings screen and the purchase screen, then check the results
 * in shared preferences, in the engine's loaded sound and music lists and in the static
 * StoreConfig.unlocked flag. The settings test launches the game first, so that OK has a running
 * game whose volumes it can change. openPurchaseScreen reaches the purchase screen the way a
 * player does: the splash's Unlock all button, then the right answer to the sum dialog, then the
 * started IAPActivity. errorAndReturn dismisses the purchase error and checks that the game is
 * started again. relock runs after every test because the unlock flag and IabHelper keep static
 * state between tests.
 */
package com.tordaria.PegPuzzle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.anddev.andengine.d.c_2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPurchaseTest {

	/**
	 * StoreConfig.unlocked and IabHelper are static, so without this reset a purchase in one test
	 * would leave the next test unlocked or holding a prepared purchase. The third test also calls
	 * it partway through.
	 */
	@After
	public void relock() {
		StoreConfig.unlocked = false;
		IabHelper.reset();
	}

	/**
	 * Returns the children of the scene's child at the given index; the tests read index 4 for the
	 * level select, and they cast child 1 to the peg board.
	 */
	List<c_2> layer(PegPuzzle2GameActivity game, int index) {
		return ((org.anddev.andengine.d.a_2) game.getScene().getChildren().get(index)).getChildren();
	}

	@Test
	public void settingsShowTheStoredLevelsAndOkAppliesThemToTheRunningGame() {
		PegPuzzle2GameActivity game = GameActivityTest.launchGame().get();
		// The star sound level is stored before the settings screen is built, so its bar shows 70.
		// MusicLevel is not stored, so its bar shows 100.
		GameActivityTest.prefs().edit().putInt("StarSoundLevel", 70).commit();
		GameSettingsActivity settings = Robolectric.buildActivity(GameSettingsActivity.class).setup().get();
		assertEquals(100, settings.musicBar.getProgress());
		assertEquals(70, settings.starSoundBar.getProgress());
		// The bars are moved and then cancelled. MusicLevel still reads the -1 fallback
		// afterwards, which proves that Cancel wrote nothing.
		settings.musicBar.setProgress(40);
		settings.soundBar.setProgress(30);
		settings.findViewById(R.id.btn_cancel).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(-1, GameActivityTest.prefs().getInt("MusicLevel", -1));
		// A new screen is built because the cancelled one is finishing.
		settings = Robolectric.buildActivity(GameSettingsActivity.class).setup().get();
		((SeekBar) settings.findViewById(R.id.sb_music)).setProgress(40);
		((SeekBar) settings.findViewById(R.id.sb_sound)).setProgress(30);
		((SeekBar) settings.findViewById(R.id.sb_starsound)).setProgress(20);
		// OK stores the bar values and applies them to the running game as progress / 100. For
		// example, music 40 gives 0.4, star sound 20 gives the pling 0.2, and sound 30 gives the
		// peg sounds 0.3.
		settings.findViewById(R.id.btn_ok).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(40, GameActivityTest.prefs().getInt("MusicLevel", -1));
		// Checks the last entry in the engine's music list, which Manager keeps in the order the
		// music was loaded.
		List<org.anddev.andengine.a.a.a> music = game.getEngine().g().getLoaded();
		assertEquals(0.4f, music.get(music.size() - 1).getVolume(), 0.001f);
		assertEquals(0.2f, StarCounterScene.plingSound.getVolume(), 0.001f);
		((PegBoardScene) game.getScene().getChildren().get(1)).playPegSound(0);
		// Only peg0 sounds that have actually been played are checked, since playPegSound(0) is
		// what plays one.
		for (org.anddev.andengine.a.b.a sound : game.getEngine().f().getLoaded()) {
			if (sound.getAssetName().startsWith("peg0") && sound.getPlayCount() > 0) {
				assertEquals(0.3f, sound.getVolume(), 0.001f);
			}
		}
	}

	/** The purchase screen as the splash's Unlock all opens it. */
	IAPActivity openPurchaseScreen() {
		GameActivityTest.keepPromoFresh();
		PegPuzzleSplashActivity splash = Robolectric.buildActivity(PegPuzzleSplashActivity.class).setup().get();
		splash.findViewById(R.id.btn_unlockall).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The question reads as "a + b", so the two numbers sit at indexes 0 and 2 after splitting
		// on spaces. For example, "3 + 4" makes the test click button7.
		String[] sum = ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString().split(" ");
		dialog.findViewById(splash.getResources().getIdentifier("button" + (Integer.parseInt(sum[0])
				+ Integer.parseInt(sum[2])), "id", splash.getPackageName())).performClick();
		// Robolectric records started intents instead of launching them, so the intent the splash
		// recorded is used to build the IAPActivity.
		IAPActivity iap = Robolectric.buildActivity(IAPActivity.class, shadowOf(splash).getNextStartedActivity())
				.setup().get();
		// Callers check the purchase outcome right after this returns, so the wait has to come
		// first.
		GameActivityTest.idle(100);
		return iap;
	}

	String errorAndReturn(IAPActivity iap) {
		// The message is read before the neutral button is clicked, and that click sends the
		// player back to the game.
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(error).getMessage().toString();
		error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		GameActivityTest.idle(10);
		assertEquals(PegPuzzle2GameActivity.class.getName(),
				shadowOf(iap).getNextStartedActivity().getComponent().getClassName());
		assertTrue(iap.isFinishing());
		return message;
	}

	@Test
	public void unpaidPurchaseFlowShowsTheErrorAndReturnsToTheGameStillLocked() {
		IAPActivity iap = openPurchaseScreen();
		// Right after opening, with no prepared purchase, the screen is expected to have flag set
		// and setupDone unset.
		assertTrue(iap.flag);
		assertFalse(iap.setupDone);
		assertTrue(errorAndReturn(iap).startsWith("Error purchasing: "));
		assertFalse(StoreConfig.unlocked);
		// A purchase that goes through but carries "forged" as its second argument is still
		// rejected by authenticity verification, so the flag stays false.
		IabHelper.letNextPurchaseSucceed(new Purchase("all_levels", "forged"));
		assertTrue(errorAndReturn(openPurchaseScreen()).contains("Authenticity verification failed"));
		assertFalse(StoreConfig.unlocked);
	}

	@Test
	public void ownedOrBoughtLevelsUnlockAndUndimTheLevelSelect() {
		PegPuzzle2GameActivity game = GameActivityTest.launchGame().get();
		// The eighth entry of the level select is a locked level, which is dimmed to red 0.5 and
		// goes back to 1 once everything is unlocked.
		PegSprite locked = (PegSprite) layer(game, 4).get(7);
		assertEquals(0.5f, locked.getRed(), 0);
		// The purchase is already recorded as owned, so opening the purchase screen unlocks
		// without buying and sends the player straight back to the game.
		IabHelper.recordOwnedPurchase(new Purchase("all_levels", ""));
		IAPActivity iap = openPurchaseScreen();
		assertTrue(StoreConfig.unlocked);
		assertEquals(1f, locked.getRed(), 0);
		assertEquals(PegPuzzle2GameActivity.class.getName(),
				shadowOf(iap).getNextStartedActivity().getComponent().getClassName());
		assertTrue(iap.isFinishing());
		// Relocks here so that the second half can check the buy path, starting from a locked
		// state.
		relock();
		IabHelper.letNextPurchaseSucceed(new Purchase("all_levels", ""));
		openPurchaseScreen();
		assertTrue(StoreConfig.unlocked);
	}
}

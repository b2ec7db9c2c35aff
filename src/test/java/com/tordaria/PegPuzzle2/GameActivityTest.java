/*
 * Plays the game under Robolectric through real touch events on the activity's content view. Every
 * test first goes from splash to intro to game as a new player would. It then taps menu items,
 * pictures and pegs, and checks scenes, sounds, preferences and started activities. Scenes are
 * found by their index among the root scene's children, and pegs as DraggablePegs that have a
 * partner. tap idles the main looper afterwards so delayed work finishes before the assertions,
 * while drag leaves idling to the caller.
 */
package com.tordaria.PegPuzzle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.anddev.andengine.d.Shape;
import org.anddev.andengine.d.c_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	ActivityController<PegPuzzle2GameActivity> controller;
	PegPuzzle2GameActivity game;

	@Before
	public void startGame() {
		// The unlock flag is static and outlives a test, so each launch starts from the locked
		// state.
		StoreConfig.unlocked = false;
		controller = launchGame();
		game = controller.get();
	}

	/** Splash Start, intro Play, then the game, as a new user reaches it. */
	static ActivityController<PegPuzzle2GameActivity> launchGame() {
		// The preferences are written before the splash is built, because the splash checks the
		// promo in onCreate.
		keepPromoFresh();
		PegPuzzleSplashActivity splash = Robolectric.buildActivity(PegPuzzleSplashActivity.class).setup().get();
		// Robolectric does not start activities by itself. Each screen's started intent is taken
		// from its shadow and used to build the next activity.
		splash.findViewById(R.id.btn_start).performClick();
		PegPuzzleIntroActivity intro = Robolectric.buildActivity(PegPuzzleIntroActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		intro.findViewById(R.id.btn_play).performClick();
		ActivityController<PegPuzzle2GameActivity> controller = Robolectric.buildActivity(
				PegPuzzle2GameActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
		// This lets the game's delayed start-up work run before the tests look at the game.
		idle(1200);
		return controller;
	}

	/** A promo config that is still fresh, so the splash fetches nothing. */
	static void keepPromoFresh() {
		// Today is stored as whole days since the epoch: milliseconds divided by 86,400,000,
		// truncated to an int.
		prefs().edit().putInt("p_lastlaunch", (int) (new Date().getTime() / 86400000L)).putInt("p_frequency", 1)
				.putBoolean("p_isimageupdated", true).commit();
	}

	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PPPrefs", 0);
	}

	static void idle(long ms) {
		// Advances the main looper's clock by ms and runs everything due in that time, including
		// postDelayed tasks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(int action, float x, float y) {
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		// The event goes to the single child of the content frame, the view that passes touches to
		// the engine.
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(Shape shape) {
		float x = shape.getSceneX() + shape.getScaleCentreX() * (1 - shape.n()) + shape.z() / 2;
		float y = shape.getSceneY() + shape.getScaleCentreY() * (1 - shape.getScaleY()) + shape.A() / 2;
		// A down and an up at the same point make one tap, and the 1200 ms idle lets whatever the
		// tap starts run to its end.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(1200);
	}

	/** Drags a peg so that, once released and shrunk back, its corner lies at (toX, toY). */
	void drag(DraggablePeg peg, float toX, float toY) {
		// The press lands 2 pixels past k() and l().
		float downX = peg.k() + 2, downY = peg.l() + 2;
		touch(MotionEvent.ACTION_DOWN, downX, downY);
		// The move point is the target plus that same 2-pixel offset, minus half of (z() − x() ×
		// scale) on each axis. This is the correction the method comment's shrink-back calls for.
		float x = downX - peg.k() + toX - (peg.z() - peg.x() * scaleOf(peg)) / 2;
		float y = downY - peg.l() + toY - (peg.A() - peg.h() * scaleOf(peg)) / 2;
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	float scaleOf(DraggablePeg peg) {
		// Uses the same scale the game applies, so the drag target follows the current layout's
		// size factor.
		return game.getSceneManager().computeSpriteScale(peg);
	}

	<T> List<T> children(int layer, Class<T> type) {
		List<T> found = new ArrayList<>();
		// layer is the scene's index among the root's children, and only that scene's direct
		// children are searched.
		for (c_2 child : ((org.anddev.andengine.d.a_2) game.getScene().getChildren().get(layer)).getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	List<DraggablePeg> pegs() {
		List<DraggablePeg> pegs = new ArrayList<>();
		for (DraggablePeg peg : children(1, DraggablePeg.class)) {
			// The first test checks that a partner sits at the peg's hole position, so only pegs
			// that have one are returned.
			if (peg.partner != null) {
				pegs.add(peg);
			}
		}
		return pegs;
	}

	StarCounterScene starCounter() {
		return (StarCounterScene) game.getScene().getChildren().get(2);
	}

	org.anddev.andengine.a.a.a music() {
		List<org.anddev.andengine.a.a.a> loaded = game.getEngine().g().getLoaded();
		// The last loaded music is taken as the current one, and the tests expect it to be the
		// current picture's file.
		return loaded.get(loaded.size() - 1);
	}

	int playsOf(String prefix) {
		int plays = 0;
		for (org.anddev.andengine.a.b.a sound : game.getEngine().f().getLoaded()) {
			if (sound.getAssetName().startsWith(prefix)) {
				// Play counts are summed over every loaded sound whose name starts with the
				// prefix, so peg 0's peg0.ogg and peg0b.ogg both count.
				plays += sound.getPlayCount();
			}
		}
		return plays;
	}

	List<String> backgroundSources() {
		return ((org.anddev.andengine.d.e.d) game.getScene().getBackground().getSprite()).getTextureRegion()
				.getAtlas().getSources();
	}

	Shape menuItem(int index) {
		return children(3, Shape.class).get(index);
	}

	List<PegSprite> pictures() {
		return children(4, PegSprite.class);
	}

	float boardY() {
		// The tests compare this l() value with 0 and with minus the shorter side.
		return ((BoardScene) game.getScene().getChildren().get(4)).l();
	}

	void choosePicture(int index) {
		// Menu item 0 opens the picture list, and the picture is then tapped from layer 4.
		tap(menuItem(0));
		tap(pictures().get(index));
	}

	@Test
	public void opensOnPictureZeroWithItsBackgroundMusicPegsAndHoles() {
		assertEquals("[scene0.png]", backgroundSources().toString());
		assertEquals("music0.ogg", music().getAssetName());
		assertTrue(music().e());
		// Each peg's k() + z() must stay within this product, allowing one pixel for rounding.
		float panel = game.getSceneManager().getPegSize() * game.getSceneManager().getSpacing();
		PegGroup layout = game.getSceneManager().getCurrentScene().getGroup(0);
		assertEquals(4, pegs().size());
		for (DraggablePeg peg : pegs()) {
			assertTrue(peg.getPegId() < 4 && peg.k() + peg.z() <= panel + 1);
			Peg hole = layout.findPeg(peg.getPegId());
			// Hole fractions scale by the longer side for x and by the shorter side for y: x 0.28
			// on a 1280-pixel side gives 358.4.
			assertEquals(hole.getX() * PegPuzzle2GameActivity.getLongerSide(), peg.partner.k(), 0.01f);
			assertEquals(hole.getY() * PegPuzzle2GameActivity.getShorterSide(), peg.partner.l(), 0.01f);
			assertTrue(peg.partner.b_());
		}
	}

	@Test
	public void pegDraggedOntoItsHoleSnapsElsewhereStaysAndPastTheEdgeIsKeptInside() {
		DraggablePeg peg = pegs().get(0);
		// The target is far from the hole, so the peg stays exactly where it was dropped and its
		// partner's b_() stays true.
		drag(peg, 200, 100);
		assertEquals(23, peg.j());
		assertEquals(200, peg.k(), 0.01f);
		assertEquals(100, peg.l(), 0.01f);
		assertTrue(peg.partner.b_());
		// Dragged far past the bottom-right, the asserted position is each screen side minus 0.9
		// times z() or A().
		drag(peg, 5000, 5000);
		assertEquals(PegPuzzle2GameActivity.getLongerSide() - 0.9f * peg.z(), peg.k(), 0.01f);
		assertEquals(PegPuzzle2GameActivity.getShorterSide() - 0.9f * peg.A(), peg.l(), 0.01f);
		// The count is taken before the snapping drag, so exactly one new play can be checked.
		int plays = playsOf("peg" + peg.getPegId());
		// Three pixels off on each axis is close enough for the peg to snap exactly onto its
		// partner.
		drag(peg, peg.partner.k() + 3, peg.partner.l() - 3);
		assertEquals(peg.partner.k(), peg.k(), 0.01f);
		assertEquals(peg.partner.l(), peg.l(), 0.01f);
		assertFalse(peg.partner.b_());
		assertEquals(plays + 1, playsOf("peg" + peg.getPegId()));
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibrator shadow records the 50 ms vibration from the snap.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void finishedPictureAwardsAStarSavesItAndStartsTheNextLayout() {
		int stars = starCounter().starCount;
		for (DraggablePeg peg : pegs()) {
			drag(peg, peg.partner.k(), peg.partner.l());
		}
		// The 4000 ms idle lets the level-end work run before the star count is read.
		idle(4000);
		assertEquals(stars + 1, starCounter().starCount);
		assertEquals("" + (stars + 1), starCounter().starCountText.getText());
		// The new holes come from group 1, the next layout of the same picture.
		PegGroup next = game.getSceneManager().getCurrentScene().getGroup(1);
		float panel = game.getSceneManager().getPegSize() * game.getSceneManager().getSpacing();
		for (DraggablePeg peg : pegs()) {
			assertTrue(peg.partner.b_());
			assertEquals(next.findPeg(peg.getPegId()).getX() * PegPuzzle2GameActivity.getLongerSide(),
					peg.partner.k(), 0.01f);
			assertTrue(peg.k() + peg.z() <= panel + 1);
		}
		// Pausing fires the save event, which must write starCount to preferences.
		controller.pause();
		assertEquals(stars + 1, prefs().getInt("starCount", -1));
	}

	@Test
	public void playOpensTheLevelSelectAndAPictureChangesTheGame() {
		tap(menuItem(0));
		// After menu item 0, the board's l() reads minus the shorter side.
		assertEquals(-PegPuzzle2GameActivity.getShorterSide(), boardY(), 0);
		assertEquals(9, pictures().size());
		// Picture 6 is locked at the default difficulty (see RulesTest) and has red 0.5, while
		// picture 5 is open with red 1.
		assertEquals(1f, pictures().get(5).getRed(), 0);
		assertEquals(0.5f, pictures().get(6).getRed(), 0);
		assertFalse(pegs().get(0).b_());
		tap(pictures().get(2));
		assertEquals(0f, boardY(), 0);
		assertEquals("[scene2.png]", backgroundSources().toString());
		assertEquals("music2.ogg", music().getAssetName());
		assertTrue(music().e());
		// Picture 2's first layout starts at peg id 8, four ids after each earlier picture.
		assertEquals(8, pegs().get(0).getPegId());
		tap(menuItem(0));
		// The touch lands 2 pixels in from the bottom-left corner while the list is open.
		// Afterwards the board is back at 0 and the first peg's b_() is true.
		touch(MotionEvent.ACTION_DOWN, 2, PegPuzzle2GameActivity.getShorterSide() - 2);
		idle(1200);
		assertTrue(pegs().get(0).b_());
		assertEquals(0f, boardY(), 0);
		// Menu item 1 leads through the options event to GameSettingsActivity.
		tap(menuItem(1));
		assertEquals(GameSettingsActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Tapped again after settings, menu item 0 opens the list as before.
		tap(menuItem(0));
		assertEquals(-PegPuzzle2GameActivity.getShorterSide(), boardY(), 0);
	}

	@Test
	public void lockedPictureAsksTheGrownUpsSumBeforeThePurchaseScreen() {
		// Picture 7 is locked, so no hole is shown and the lock rectangle appears in layer 2.
		choosePicture(7);
		for (DraggablePeg peg : pegs()) {
			assertFalse(peg.partner.b_());
		}
		Shape lock = null;
		for (Shape shape : children(2, Shape.class)) {
			if (shape instanceof LockRectangle) {
				lock = shape;
			}
		}
		assertTrue(lock.b_());
		tap(lock);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String[] sum = ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString().split(" ");
		// The question reads "a + b", so splitting on spaces puts the operands at 0 and 2.
		int answer = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]);
		// This clicks whichever of button8 and button9 is not the answer. A wrong answer closes
		// the dialog and starts nothing.
		dialog.findViewById(answer == 9 ? R.id.button8 : R.id.button9).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(game).getNextStartedActivity());
		tap(lock);
		dialog = ShadowDialog.getLatestDialog();
		sum = ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString().split(" ");
		answer = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]);
		// The right answer's button is found by name, "button" followed by the sum.
		dialog.findViewById(game.getResources().getIdentifier("button" + answer, "id", game.getPackageName()))
				.performClick();
		assertEquals(IAPActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// The game closes itself when it opens the purchase screen.
		assertTrue(game.isFinishing());
	}

	@Test
	public void musicPausesWhileTheGameIsHiddenAndResumesAfter() {
		tap(menuItem(1));
		assertNotNull(shadowOf(game).getNextStartedActivity());
		controller.pause();
		// Pause fires pauseEvent, after which the music's e() reads false. Resume's TRUE sound
		// toggle sets it back.
		assertFalse(music().e());
		controller.resume();
		assertTrue(music().e());
	}

	@Test
	public void backTwiceLeavesForTheExitScreenButTheFirstPressIsForgotten() {
		game.onBackPressed();
		assertEquals(game.getString(R.string.back_hint), ShadowToast.getTextOfLatestToast());
		// 2100 ms is past the 2000 ms reset, so this next press counts as a first press again and
		// does not finish the game.
		idle(2100);
		game.onBackPressed();
		assertFalse(game.isFinishing());
		// The third press falls inside the new window. With no "gameRated" saved, the exit screen
		// starts and the game finishes.
		game.onBackPressed();
		Intent exit = shadowOf(game).getNextStartedActivity();
		assertEquals(PegPuzzleExitSplashActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void touchingTheCounterStarPlaysThePling() {
		int plings = playsOf("star_pling");
		// The first TadaaSprite in the star-counter layer is the one tapped.
		tap(children(2, TadaaSprite.class).get(0));
		assertEquals(plings + 1, playsOf("star_pling"));
	}
}

/*
 * Rule-level checks under Robolectric: level parsing, locking, layout cycling, scaling, random
 * hole ids, store settings, event delivery, snapping and clamping, the star count's wrap and the
 * sound toggle. Most tests build a SceneManager straight from the parser. Those that need the real
 * screen launch the game along GameActivityTest's path. StoreConfig keeps its settings in static
 * fields, so every test restores them afterwards.
 */
package com.tordaria.PegPuzzle2;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.tordaria.PegPuzzle2.events.*;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	PegPuzzle2GameActivity game;

	@After
	public void reset() {
		// These are the values the other tests assume: locked and difficulty 3.
		StoreConfig.unlocked = false;
		StoreConfig.difficulty = 3;
		StoreConfig.store = Store.GOOGLE;
	}

	static SceneManager parsed() {
		SceneManager m = new SceneManager();
		// The parser fills the manager in its constructor, and the parser object is discarded.
		new LevelXmlParser(RuntimeEnvironment.getApplication(), m);
		return m;
	}

	void launch() {
		game = GameActivityTest.launchGame().get();
	}

	void touch(int action, float x, float y) {
		((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void drag(DraggablePeg p, float toX, float toY) {
		// This is the same drag as GameActivityTest.drag, with the scale read once before the peg
		// moves.
		float s = game.getSceneManager().computeSpriteScale(p), dx = p.k() + 2, dy = p.l() + 2;
		touch(MotionEvent.ACTION_DOWN, dx, dy);
		float x = dx - p.k() + toX - (p.z() - p.x() * s) / 2, y = dy - p.l() + toY - (p.A() - p.h() * s) / 2;
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void parsesTheShippedLevels() {
		SceneManager m = parsed();
		assertEquals(9, m.getSceneCount());
		assertEquals(128, m.getPegSize());
		for (int i = 0; i < 36; i++) {
			assertEquals("peg" + i + ".png", m.getSpriteName(i));
			// Ids divisible by 4 have a second "b" sound: peg 0 has peg0.ogg and peg0b.ogg, while
			// peg 1 has only peg1.ogg.
			assertEquals(i % 4 == 0 ? List.of("peg" + i + ".ogg", "peg" + i + "b.ogg") : List.of("peg" + i + ".ogg"),
					m.getSpriteSounds(i));
		}
		for (int k = 0; k < 9; k++) {
			// Picture 4 is skipped because it borrows another picture's image, music and layouts.
			if (k == 4)
				continue;
			m.setCurrentScene(k);
			Stage s = m.getCurrentScene();
			assertEquals(k + " scene" + k + ".png music" + k + ".ogg 1024 512 3",
					s.getId() + " " + s.getImageFileName() + " " + s.getMusicFileName() + " " + s.getTextureWidth() + " " + s.getTextureHeight()
							+ " " + s.getGroupCount());
			// Picture k's first layout holds ids 4k to 4k+3, so picture 2 holds 8 to 11.
			assertEquals(List.of(4 * k, 4 * k + 1, 4 * k + 2, 4 * k + 3), s.getFirstGroupPegIds());
		}
		// The loop left picture 8 current, so this reads picture 8's name.
		assertEquals("desert", m.getCurrentScene().getName());
		m.setCurrentScene(0);
		Stage farm = m.getCurrentScene();
		assertEquals("farm", farm.getName());
		Peg p = farm.getGroup(0).findPeg(0);
		assertEquals("0.28 0.1 true 0.85", p.getX() + " " + p.getY() + " " + p.isMirrored() + " " + p.getScaleMultiplier());
		p = farm.getGroup(0).findPeg(1);
		assertEquals("0.54 0.12 false 1.0", p.getX() + " " + p.getY() + " " + p.isMirrored() + " " + p.getScaleMultiplier());
		assertEquals(1.15f, farm.getGroup(1).findPeg(1).getScaleMultiplier(), 0);
		assertTrue(farm.getGroup(2).findPeg(3).isMirrored());
		// Peg 4 is not among picture 0's four pegs, so the lookup returns null.
		assertNull(farm.getGroup(0).findPeg(4));
		m.setCurrentScene(8);
		p = m.getCurrentScene().getGroup(2).findPeg(32);
		assertEquals("0.61 0.44 false 1.15", p.getX() + " " + p.getY() + " " + p.isMirrored() + " " + p.getScaleMultiplier());
	}

	String locks(SceneManager m) {
		String s = "";
		for (int i = 0; i < 9; i++)
			s += m.isLevelLocked(i) ? 1 : 0;
		m.setCurrentScene(5);
		s += m.isPaidLevelLocked() ? 1 : 0;
		m.setCurrentScene(6);
		return s + (m.isPaidLevelLocked() ? 1 : 0);
	}

	@Test
	public void levelsLockByDifficultyUnlessUnlocked() {
		SceneManager m = parsed();
		// At difficulty 3, pictures 6, 7 and 8 are locked, picture 5's paid flag is clear and
		// picture 6's is set.
		assertEquals("00000011101", locks(m));
		StoreConfig.unlocked = true;
		assertEquals("00000000000", locks(m));
		StoreConfig.unlocked = false;
		StoreConfig.difficulty = 1;
		// Difficulty 1 locks only picture 8 and clears both paid flags.
		assertEquals("00000000100", locks(m));
	}

	String mirrors(SceneManager m) {
		return (m.isSpriteMirrored(0) ? "1" : "0") + (m.isSpriteMirrored(3) ? "1" : "0");
	}

	@Test
	public void layoutsWrapAndPictureFourTakesOtherPicturesParts() {
		SceneManager m = parsed();
		String seen = mirrors(m);
		for (int i = 0; i < 3; i++) {
			m.advanceLayout();
			seen += " " + mirrors(m);
		}
		// After three layouts the fourth reading equals the first, so advanceLayout wraps to the
		// first layout.
		assertEquals("10 00 01 10", seen);
		for (int i = 0; i < 30; i++) {
			m = parsed();
			m.setCurrentScene(4);
			Stage s = m.getCurrentScene();
			// "[0-35]" is a character class that accepts the digits 0 to 3 and 5, so picture 4 may
			// borrow only from those pictures.
			assertTrue(s.getImageFileName(), s.getImageFileName().matches("scene[0-35]\\.png"));
			assertTrue(s.getMusicFileName(), s.getMusicFileName().matches("music[0-35]\\.ogg"));
			// Character 5 of "sceneN.png" is N, the id of the borrowed picture.
			m.setCurrentScene(s.getImageFileName().charAt(5) - '0');
			// The borrowed layouts are the same list object as the source picture's, not a copy.
			assertSame(m.getCurrentScene().getGroups(), s.getGroups());
		}
		for (int i = 0; i < 20; i++) { // the other pictures with one layout each: picture 4 takes that one
			m = parsed();
			for (int k = 0; k < 9; k++)
				if (k != 4) {
					m.setCurrentScene(k);
					// Removes layouts 1 and 2, leaving each picture with one layout.
					m.getCurrentScene().getGroups().subList(1, 3).clear();
				}
			m.setCurrentScene(4);
			// The second entry of the current sprite list is used as a peg id.
			int id = (Integer) m.getCurrentSprites().get(1);
			assertEquals(m.getCurrentScene().getGroup(0).findPeg(id).isMirrored(), m.isSpriteMirrored(id));
		}
	}

	@Test
	public void scalesFollowTheShorterSideAndPegSize() {
		launch();
		SceneManager m = new SceneManager();
		new LevelXmlParser(game, m);
		DisplayMetrics dm = game.getResources().getDisplayMetrics();
		// The base scale fits four 128-pixel pegs on the shorter side: 512 pixels gives 1.0 and
		// 480 gives 0.9375.
		float scale = Math.min(dm.widthPixels, dm.heightPixels) / 4f / 128;
		assertEquals(scale, m.getScale(), 1e-5);
		// Spacing is four fifths of the scale, so a scale of 1.0 gives 0.8.
		assertEquals(scale * 4 / 5, m.getSpacing(), 1e-5);
		DraggablePeg[] byId = new DraggablePeg[4];
		for (Object c : ((PegBoardScene) game.getScene().getChildren().get(1)).getChildren())
			if (c instanceof DraggablePeg && ((DraggablePeg) c).partner != null)
				byId[((DraggablePeg) c).getPegId()] = (DraggablePeg) c;
		// In layout 0, peg 0's factor of 0.85 and peg 1's of 1.0 multiply the base scale. After
		// advanceLayout, peg 1 uses layout 1's 1.15.
		assertEquals(0.85f * scale, m.computeSpriteScale(byId[0]), 1e-5);
		assertEquals(scale, m.computeSpriteScale(byId[1]), 1e-5);
		m.advanceLayout();
		assertEquals(1.15f * scale, m.computeSpriteScale(byId[1]), 1e-5);
	}

	@Test
	public void randomHoleIdsAreFourDistinctAllowedIds() {
		Stage s = new Stage(0, "", 0, 0, "", "");
		for (boolean unlocked : new boolean[] { false, true }) {
			StoreConfig.unlocked = unlocked;
			int max = 0;
			for (int i = 0; i < 200; i++) {
				ArrayList<Integer> ids = s.randomHoleIds();
				// A duplicate id would shrink the set below 4.
				assertEquals(4, new HashSet<>(ids).size());
				for (int id : ids) {
					// Ids 16 to 19 are never drawn.
					assertTrue(ids + "", id < 16 || id > 19);
					max = Math.max(max, id);
				}
			}
			// Over 200 draws the largest id reached is exactly 22 while locked and 34 once
			// unlocked.
			assertEquals(unlocked ? 34 : 22, max);
		}
	}

	@Test
	public void storeConfigNamesCountsAndUrls() {
		Resources r = RuntimeEnvironment.getApplication().getResources();
		// The array holds pairs of the key passed to getStoreUrl and the resource suffix that key
		// reads. "promo" maps to itself.
		String names = "", kinds[] = { "free", "freeversion", "paid", "paidversion", "all", "moregames", "promo", "promo" };
		int nulls = 0;
		for (Store s : Store.values()) {
			StoreConfig.store = s;
			names += StoreConfig.getStoreName() + " ";
			for (int i = 0; i < 8; i += 2) {
				// A missing resource gives id 0, and for it getStoreUrl must return null.
				int id = r.getIdentifier("url_" + kinds[i + 1] + "_" + s.name().toLowerCase(), "string", "com.tordaria.PegPuzzle2");
				assertEquals(s + kinds[i], id == 0 ? null : r.getString(id), StoreConfig.getStoreUrl(kinds[i], r));
				nulls += id == 0 ? 1 : 0;
			}
			assertNull(StoreConfig.getStoreUrl("other", r));
		}
		// Eight store-and-link pairs have no resource.
		assertEquals(8, nulls);
		// Several stores share a name, so the list repeats some entries.
		assertEquals("google amazon samsung google blackberry google yandex ", names);
		// The counts are 23 holes and 6 rows at difficulty 3, 27 and 7 at difficulty 2, and 35 and
		// 9 once unlocked.
		assertEquals("23 6", StoreConfig.getHoleCount() + " " + StoreConfig.getRowCount());
		StoreConfig.difficulty = 2;
		assertEquals("27 7", StoreConfig.getHoleCount() + " " + StoreConfig.getRowCount());
		StoreConfig.unlocked = true;
		assertEquals("35 9", StoreConfig.getHoleCount() + " " + StoreConfig.getRowCount());
	}

	@Test
	public void eventSourceCallsEachListenerOnceInOrder() {
		StringBuilder log = new StringBuilder();
		GameEventBase e = new GameEventBase();
		EventData d = new EventData(1);
		// Listener a also logs whether the event and data it received are the ones fired.
		GameEventListener a = (s, ev, x) -> log.append("a").append(ev == e && x == d), b = (s, ev, x) -> log.append("b"),
				c = (s, ev, x) -> log.append("c");
		e.addListener(b);
		e.addListener(a);
		// Adding b again changes nothing: b is still called once, and first.
		e.addListener(b);
		e.fireEvent(this, d);
		assertEquals("batrue", log.toString());
		log.setLength(0);
		// setListeners replaces b and a with c and then a, and drops the repeated c.
		e.setListeners(c, a, c);
		e.fireEvent(this, d);
		assertEquals("catrue", log.toString());
	}

	@Test
	public void releasedPegSnapsOnlyCloseOnBothAxesAndStaysInsideTopLeft() {
		launch();
		DraggablePeg p = null;
		for (Object c : ((PegBoardScene) game.getScene().getChildren().get(1)).getChildren())
			if (c instanceof DraggablePeg && ((DraggablePeg) c).partner != null)
				p = (DraggablePeg) c;
		// The target is one pixel right of the partner and A()/2 + 1 below it, too far on the
		// vertical axis to snap. So the peg stays where it was dropped and the partner's b_()
		// stays true.
		float x = p.partner.k() + 1, y = p.partner.l() + p.partner.A() / 2 + 1;
		drag(p, x, y);
		assertEquals(x, p.k(), 0.01f);
		assertEquals(y, p.l(), 0.01f);
		assertTrue(p.partner.b_());
		drag(p, -5000, -5000);
		// Dragged far past the top-left, the asserted position is minus a tenth of z() and A().
		assertEquals(-0.1f * p.z(), p.k(), 0.01f);
		assertEquals(-0.1f * p.A(), p.l(), 0.01f);
	}

	@Test
	public void starCountWrapsToZeroAfter999() {
		launch();
		StarCounterScene sc = (StarCounterScene) game.getScene().getChildren().get(2);
		sc.starCount = 999;
		// With the count at 999, running the handler's a(null, null) leaves both the count and its
		// text at 0.
		new StarTapHandler(sc, 1).a(null, null);
		assertEquals(0, sc.starCount);
		assertEquals("0", sc.starCountText.getText());
	}

	@Test
	public void soundToggleResumesMusicOnlyOnTrue() {
		launch();
		MusicScene ms = (MusicScene) game.getScene().getChildren().get(0);
		List<org.anddev.andengine.a.a.a> loaded = game.getEngine().g().getLoaded();
		org.anddev.andengine.a.a.a music = loaded.get(loaded.size() - 1);
		// Pausing first means any later true reading can only come from the toggle.
		ms.pauseMusic();
		// FALSE, null data and data holding null must all leave e() false.
		for (EventData d : new EventData[] { new EventData(Boolean.FALSE), null, new EventData(null) }) {
			ms.onEvent(game, GameAssets.soundToggleEvent, d);
			assertFalse(music.e());
		}
		ms.onEvent(game, GameAssets.soundToggleEvent, new EventData(Boolean.TRUE));
		assertTrue(music.e());
	}
}

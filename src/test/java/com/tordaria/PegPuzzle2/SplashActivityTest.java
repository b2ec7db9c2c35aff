/*
 * Robolectric tests for the splash, intro and exit screens and for the promo download. Each test
 * starts a local JDK HttpServer on a free port. It answers from the pages map, counts every hit
 * per path in requests, and is named in p_configurl so that the splash fetches from it.
 * awaitDownloads and settle alternate sleeps with idling the main looper until the server has seen
 * the expected requests and their answers have been handled. answer solves or deliberately fails
 * the sum dialog that guards outside links and purchases. started reports what an activity
 * launched, as a class name or a URL.
 */
package com.tordaria.PegPuzzle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	HttpServer server;
	/**
	 * Maps a path to {content type, body}. A body starting with "@" names a file whose bytes are
	 * served, read relative to the working directory.
	 */
	final Map<String, String[]> pages = new ConcurrentHashMap<>();
	/**
	 * Counts hits per path, including 404s. These maps are concurrent because server threads write
	 * to them while the test thread reads them.
	 */
	final Map<String, Integer> requests = new ConcurrentHashMap<>();
	String root;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The hit is counted before the lookup, so requests for paths with no page are counted
			// too.
			requests.merge(path, 1, Integer::sum);
			String[] page = pages.get(path);
			byte[] body = page == null ? new byte[0]
					: page[1].startsWith("@") ? Files.readAllBytes(Paths.get(page[1].substring(1))) : page[1].getBytes();
			exchange.getResponseHeaders().add("Content-Type", page == null ? "text/plain" : page[0]);
			// A length of -1 tells HttpServer there is no body. This applies to every 404 and to
			// any page with an empty body.
			exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Points the app's config fetch at this server before any screen is launched.
		GameActivityTest.prefs().edit().putString("p_configurl", root).commit();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Builds a config with frequency 3, this server as root, config.html as its own name and
	 * images/ as the image folder. The package key holds a google entry naming promo.png and its
	 * target, so a matching app requests /images/promo.png.
	 */
	String config(String packageName) {
		return "{\"frequency\":3,\"rooturl\":\"" + root + "\",\"configname\":\"config.html\",\"imagefolder\":\"images/\","
				+ "\"" + packageName + "\":{\"google\":{\"img\":\"promo.png\",\"url\":\"https://promo.example/target\"}}}";
	}

	/** Runs the main looper until the background downloads have answered. */
	void awaitDownloads(String path, int count) throws Exception {
		// Runs up to 50 settles, about five seconds of sleeps, until the path has at least count
		// hits. It then runs five more so that the answers get handled. With a count of 0 only
		// those five run, which gives an unwanted request time to show up.
		for (int i = 0; i < 50 && requests.getOrDefault(path, 0) < count; i++) {
			settle();
		}
		for (int i = 0; i < 5; i++) {
			settle();
		}
	}

	/** Lets the requests end and collects garbage before the main looper takes their answers. */
	void settle() throws Exception {
		Thread.sleep(100);
		for (int i = 0; i < 3; i++) {
			System.gc();
		}
		// Runs whatever background work has posted to the main thread, such as download results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	PegPuzzleSplashActivity launch() {
		// Takes the manifest's launcher intent, checks that it targets the splash, and builds the
		// splash with it.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tordaria.PegPuzzle2");
		assertEquals(PegPuzzleSplashActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(PegPuzzleSplashActivity.class, launcher).setup().get();
	}

	String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Prefers the component's class name. Otherwise it returns the data string, which is the
		// URL for links, and it returns null when nothing was started. Each call takes the intent
		// off the shadow's queue.
		return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	/** Answers the grown-ups' sum, rightly or wrongly, in the dialog the view opens. */
	void answer(View opener, boolean right) {
		opener.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String[] sum = ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString().split(" ");
		int answer = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]);
		// A wrong answer clicks button9, or button1 when the answer is 9, so it always differs;
		// for example, 4 + 5 clicks button1. The dialog must close whether the answer is right or
		// wrong.
		dialog.findViewById(opener.getResources().getIdentifier("button" + (right ? answer : answer == 9 ? 1 : 9),
				"id", "com.tordaria.PegPuzzle2")).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void startOpensTheIntroFirstThenTheGameAndIntroPlayOpensTheGame() {
		PegPuzzleSplashActivity splash = launch();
		// The first Start opens the intro. After the intro's Play, a new splash's Start goes
		// straight to the game, so the intro shows only once.
		splash.findViewById(R.id.btn_start).performClick();
		assertEquals(PegPuzzleIntroActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
		PegPuzzleIntroActivity intro = Robolectric.buildActivity(PegPuzzleIntroActivity.class).setup().get();
		intro.findViewById(R.id.btn_play).performClick();
		assertEquals(PegPuzzle2GameActivity.class.getName(), started(intro));
		assertTrue(intro.isFinishing());
		splash = launch();
		splash.findViewById(R.id.btn_start).performClick();
		assertEquals(PegPuzzle2GameActivity.class.getName(), started(splash));
	}

	@Test
	public void grownUpsSumGuardsMoreGamesUnlockAllAndThePromo() {
		// The promo target is stored beforehand, because this test fetches no config.
		GameActivityTest.prefs().edit().putString("p_targeturl", "https://promo.example/target").commit();
		PegPuzzleSplashActivity splash = launch();
		answer(splash.findViewById(R.id.btn_moregames), false);
		answer(splash.findViewById(R.id.iv_promo), false);
		answer(splash.findViewById(R.id.btn_unlockall), false);
		// Wrong answers on all three buttons start nothing.
		assertNull(started(splash));
		answer(splash.findViewById(R.id.btn_moregames), true);
		assertEquals(splash.getString(R.string.url_moregames_google), started(splash));
		answer(splash.findViewById(R.id.iv_promo), true);
		assertEquals("https://promo.example/target", started(splash));
		// The splash stays open behind outside links but finishes when it opens the purchase
		// screen.
		assertFalse(splash.isFinishing());
		answer(splash.findViewById(R.id.btn_unlockall), true);
		assertEquals(IAPActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void promoConfigAndImageAreDownloadedSavedAndShown() throws Exception {
		pages.put("/config.html", new String[] { "text/html", config("com.tordaria.PegPuzzle2") });
		// Serves a real PNG from the assets folder through the "@" form.
		pages.put("/images/promo.png", new String[] { "image/png", "@src/main/assets/star_128x123.png" });
		launch();
		awaitDownloads("/images/promo.png", 1);
		File saved = RuntimeEnvironment.getApplication().getFileStreamPath("promo.png");
		assertTrue(GameActivityTest.prefs().getBoolean("p_isimageupdated", false));
		// The saved file must match the served asset byte for byte in length.
		assertEquals(Files.size(Paths.get("src/main/assets/star_128x123.png")), saved.length());
		assertEquals(3, GameActivityTest.prefs().getInt("p_frequency", 0));
		assertEquals(View.VISIBLE, launch().findViewById(R.id.iv_promo).getVisibility());
		// The second launch fetched no config, because the first one stored today as the last
		// launch.
		assertEquals(1, (int) requests.get("/config.html"));
	}

	@Test
	public void badConfigOrImageFetchesOrSavesNothing() throws Exception {
		pages.put("/config.html", new String[] { "text/html", "not json" });
		// A body that is not JSON must not lead to any image request.
		launch();
		awaitDownloads("/config.html", 1);
		pages.put("/config.html", new String[] { "text/html", config("other.package") });
		// Resetting the last launch day to 0 makes the config stale, so the next launch fetches it
		// again.
		GameActivityTest.prefs().edit().putInt("p_lastlaunch", 0).commit();
		launch();
		awaitDownloads("/config.html", 2);
		// A config without an entry for this package names no image, so none is requested.
		assertNull(requests.get("/images/promo.png"));
		pages.put("/config.html", new String[] { "text/html", config("com.tordaria.PegPuzzle2") });
		// The image is requested, but a body that is not a PNG must not be saved.
		pages.put("/images/promo.png", new String[] { "text/plain", "not a png" });
		GameActivityTest.prefs().edit().putInt("p_lastlaunch", 0).commit();
		launch();
		awaitDownloads("/images/promo.png", 1);
		// The fallback here is true, so the flag must have been written as false and not merely
		// left unset.
		assertFalse(GameActivityTest.prefs().getBoolean("p_isimageupdated", true));
		assertFalse(RuntimeEnvironment.getApplication().getFileStreamPath("promo.png").exists());
	}

	@Test
	public void promoConfigFreshnessByDayAndUnchangedImageRetry() throws Exception {
		// Whole days since the epoch; for example, 1,728,000,000,000 ms / 86,400,000 gives day
		// 20000.
		int today = (int) (new Date().getTime() / 86400000L);
		pages.put("/config.html", new String[] { "text/html", config("com.tordaria.PegPuzzle2") });
		// Last launch today, frequency 1 and an up-to-date image mean that no config is fetched,
		// so awaitDownloads with 0 only settles.
		GameActivityTest.prefs().edit().putInt("p_lastlaunch", today).putInt("p_frequency", 1)
				.putBoolean("p_isimageupdated", true).commit();
		launch();
		awaitDownloads("/config.html", 0);
		assertNull(requests.get("/config.html"));
		// A day later the config is fetched again. The stored image name matches the config's
		// promo.png, but because the image is marked as not updated, it is downloaded once more.
		GameActivityTest.prefs().edit().putInt("p_lastlaunch", today + 1).putString("p_imgname", "promo.png")
				.putBoolean("p_isimageupdated", false).commit();
		launch();
		awaitDownloads("/images/promo.png", 1);
		assertEquals(1, (int) requests.get("/config.html"));
		assertEquals(1, (int) requests.get("/images/promo.png"));
	}

	@Test
	public void exitScreenRateNoThanksAndLater() {
		PegPuzzleExitSplashActivity exit = Robolectric.buildActivity(PegPuzzleExitSplashActivity.class).setup().get();
		exit.findViewById(R.id.btn_later).performClick();
		// Later only counts this game, so gameCount becomes 1.
		assertEquals(1, GameActivityTest.prefs().getInt("gameCount", 0));
		assertTrue(exit.isFinishing());
		exit = Robolectric.buildActivity(PegPuzzleExitSplashActivity.class).setup().get();
		exit.findViewById(R.id.btn_nothanks).performClick();
		assertTrue(GameActivityTest.prefs().getBoolean("gameRated", false));
		assertEquals(0, GameActivityTest.prefs().getInt("ratingChoice", -1));
		assertNull(started(exit));
		assertTrue(exit.isFinishing());
		// Clears the preferences so that the rate path starts unrated.
		GameActivityTest.prefs().edit().clear().commit();
		exit = Robolectric.buildActivity(PegPuzzleExitSplashActivity.class).setup().get();
		exit.findViewById(R.id.btn_rate).performClick();
		assertTrue(GameActivityTest.prefs().getBoolean("gameRated", false));
		// Rate marks the game as rated and opens the free version's store link.
		assertEquals(exit.getString(R.string.url_freeversion_google), started(exit));
		assertTrue(exit.isFinishing());
	}
}

/*
 * Runs the app's launcher activity under Robolectric and prints its visible screen as text. The
 * launcher is looked up through the package manager, so the test follows whichever activity the
 * manifest marks. After setup() has run the activity to the resumed state, the window's view tree
 * is printed, one line per visible text view or described view.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric hosts the app, this starts its launcher activity and
 * prints what the screen shows. The promo download goes to a server on 127.0.0.1 started here.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and the actual port is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The URL is written before the activity is built, so the promo check in the splash's
			// onCreate reads it.
			context.getSharedPreferences("PPPrefs", 0).edit().putString("p_configurl",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// The activity class comes from the launch intent's component, so no activity is named
			// here.
			Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() takes the activity through create, start and resume, so onResume's work has
			// run before printing.
			Activity activity = Robolectric.buildActivity(type, launch).setup().get();
			System.out.println("Screen: " + type.getSimpleName());
			print(activity.getWindow().getDecorView(), "  ");
		} finally {
			// The server stops without delay, even when the test fails.
			server.stop(0);
		}
	}

	private static void print(View view, String indent) {
		// An invisible view ends the walk for its whole subtree, because the return comes before
		// the recursion.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + view.getContentDescription());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children keep the same indent, so the output is a flat list in tree order.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

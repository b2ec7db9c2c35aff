// Stand-in for the 2D engine: managers, a scene, touches and an update loop; renders nothing.
package org.anddev.andengine.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.c.b;

public class a_2 implements View.OnTouchListener {
	private static final long TICK_MS = 16;

	private final Context context;
	private final Manager<org.anddev.andengine.opengl.c.a.a.a_2> textures = new Manager<>();
	private final Manager<org.anddev.andengine.opengl.b.a> fonts = new Manager<>();
	private final Manager<org.anddev.andengine.a.b.a> sounds = new Manager<>();
	private final Manager<org.anddev.andengine.a.a.a> music = new Manager<>();
	private final List<Runnable> updateTasks = new ArrayList<>();
	/**
	 * Ticks are posted to the main looper, so the update loop, its queued tasks and scene updates
	 * run on the main thread and only when a test idles that looper. AndEngine runs them on its
	 * own update thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = this::onTick;
	private b scene;
	private boolean running;
	private long lastTickMs;

	public a_2(Context context) {
		this.context = context;
	}

	public Manager<org.anddev.andengine.opengl.c.a.a.a_2> h() { return textures; } // textures
	public Manager<org.anddev.andengine.opengl.b.a> i() { return fonts; } // fonts
	public Manager<org.anddev.andengine.a.b.a> f() { return sounds; } // sounds
	public Manager<org.anddev.andengine.a.a.a> g() { return music; } // music

	/** Vibrates for the given milliseconds. */
	public void b(long ms) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(ms);
		}
	}

	public void setScene(b scene) { this.scene = scene; }
	public b getScene() { return scene; }
	public boolean isRunning() { return running; }

	/** Queues the task; it runs at the next tick of the update loop. */
	public void runOnUpdateThread(Runnable task) {
		synchronized (updateTasks) {
			updateTasks.add(task);
		}
	}

	/** Starts the update loop on the main looper, about 60 ticks a second. */
	public void start() {
		if (!running) {
			running = true;
			lastTickMs = SystemClock.uptimeMillis();
			handler.postDelayed(tick, TICK_MS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void onTick() {
		long now = SystemClock.uptimeMillis();
		float elapsed = (now - lastTickMs) / 1000f;
		lastTickMs = now;
		List<Runnable> tasks;
		synchronized (updateTasks) {
			tasks = new ArrayList<>(updateTasks);
			updateTasks.clear();
		}
		for (Runnable task : tasks) {
			task.run();
		}
		if (scene != null) {
			scene.onUpdate(elapsed);
		}
		if (running) {
			handler.postDelayed(tick, TICK_MS);
		}
	}

	/** Hands down, move, up and cancel to the scene as touch events at the view's coordinates. */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		boolean known = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
				|| action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		if (known && scene != null) {
			scene.onTouch(new org.anddev.andengine.f.a.a_2(action, event.getX(), event.getY()));
		}
		return true;
	}
}

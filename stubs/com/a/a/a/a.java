// A small working replacement for the obfuscated async HTTP client: a real GET with
// HttpURLConnection on a background thread, the outcome handed to the handler on the main looper.
package com.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class a {
	static final int TIMEOUT_MS = 10000;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Set<Request> running = new HashSet<>();

	public a() {}

	/** GETs url on a background thread; handler hears the outcome on the main looper. */
	public void a(String url, f handler) {
		Request request = new Request(url, handler);
		request.thread.setDaemon(true);
		synchronized (running) { running.add(request); }
		request.thread.start();
	}

	/** Cancels every request under way; none of them calls its handler afterwards. */
	public void a(Context ctx, boolean mayInterrupt) {
		List<Request> requests;
		synchronized (running) {
			requests = new ArrayList<>(running);
			running.clear();
		}
		for (Request r : requests) r.cancel(mayInterrupt);
	}

	private final class Request implements Runnable {
		final String url;
		final f handler;
		volatile boolean cancelled;
		volatile HttpURLConnection connection;
		final Thread thread = new Thread(this, "http-get");

		Request(String url, f handler) {
			this.url = url;
			this.handler = handler;
		}

		void cancel(boolean mayInterrupt) {
			cancelled = true;
			if (!mayInterrupt) return;
			HttpURLConnection c = connection;
			if (c != null) c.disconnect();
			thread.interrupt();
		}

		@Override
		public void run() {
			int status = 0;
			Header[] headers = new Header[0];
			byte[] body = null;
			Throwable error = null;
			try {
				URLConnection c = new URL(url).openConnection();
				if (!(c instanceof HttpURLConnection)) throw new IOException("Not an HTTP URL: " + url);
				connection = (HttpURLConnection) c;
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setReadTimeout(TIMEOUT_MS);
				connection.setRequestMethod("GET");
				status = connection.getResponseCode();
				headers = headers(connection);
				InputStream in = f.isSuccess(status) ? connection.getInputStream() : connection.getErrorStream();
				body = in != null ? readAll(in) : new byte[0];
			} catch (Exception e) {
				error = e;
			} finally {
				if (connection != null) connection.disconnect();
			}
			synchronized (running) { running.remove(this); }
			if (cancelled || handler == null) return;
			final int s = status;
			final Header[] hs = headers;
			final byte[] b = body;
			final Throwable e = error;
			main.post(() -> { if (!cancelled) handler.onResult(s, hs, b, e); });
		}
	}

	private static Header[] headers(HttpURLConnection c) {
		List<Header> list = new ArrayList<>();
		for (Map.Entry<String, List<String>> entry : c.getHeaderFields().entrySet()) {
			if (entry.getKey() == null) continue; // the status line
			for (String value : entry.getValue()) list.add(new BasicHeader(entry.getKey(), value));
		}
		return list.toArray(new Header[0]);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
			return out.toByteArray();
		}
	}
}

// A small working replacement for the obfuscated async HTTP client's text handler: the body as a
// String on a 2xx status, the failure call otherwise. Both default to no-ops.
package com.a.a.a;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

public class f {
	/** Called with the body on a 2xx status. */
	public void a(String body) {}

	/** Called on any other status (error names it) or an I/O failure (error is the exception). */
	public void a(int status, Header[] headers, byte[] body, Throwable error) {}

	/** Called by the client on the main looper; error is non-null only for an I/O failure. */
	void onResult(int status, Header[] headers, byte[] body, Throwable error) {
		if (error == null && isSuccess(status)) a(new String(body, charset(headers)));
		else a(status, headers, body, error != null ? error : new IOException("HTTP status " + status));
	}

	static boolean isSuccess(int status) { return status >= 200 && status < 300; }

	static String header(Header[] headers, String name) {
		if (headers != null) for (Header h : headers) if (h.getName().equalsIgnoreCase(name)) return h.getValue();
		return null;
	}

	private static Charset charset(Header[] headers) {
		String type = header(headers, "Content-Type");
		if (type != null) for (String part : type.split(";")) {
			part = part.trim();
			if (part.regionMatches(true, 0, "charset=", 0, 8)) {
				try { return Charset.forName(part.substring(8).replace("\"", "").trim()); } catch (RuntimeException e) { break; }
			}
		}
		return StandardCharsets.UTF_8;
	}
}

// A small working replacement for the obfuscated async HTTP client's binary handler: the body
// bytes on a 2xx status whose Content-Type is allowed, the failure call otherwise.
package com.a.a.a;

import java.io.IOException;

import org.apache.http.Header;

public class h extends f {
	private final String[] allowedContentTypes;

	public h(String[] allowedContentTypes) {
		this.allowedContentTypes = allowedContentTypes != null ? allowedContentTypes.clone() : new String[0];
	}

	/** Called with the body on a 2xx status with an allowed Content-Type. */
	public void a(byte[] body) {}

	@Override
	void onResult(int status, Header[] headers, byte[] body, Throwable error) {
		if (error != null || !isSuccess(status)) {
			super.onResult(status, headers, body, error);
			return;
		}
		String type = header(headers, "Content-Type");
		if (type != null) type = type.split(";", 2)[0].trim();
		if (isAllowed(type)) a(body);
		else a(status, headers, body, new IOException("Content-Type not allowed: " + type));
	}

	private boolean isAllowed(String type) {
		if (type != null) for (String allowed : allowedContentTypes) if (type.equalsIgnoreCase(allowed)) return true;
		return false;
	}
}

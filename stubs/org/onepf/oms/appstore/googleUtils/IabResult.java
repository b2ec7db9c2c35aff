// Stand-in for the in-app billing helper's result: response 0 is success, anything else a failure.
package org.onepf.oms.appstore.googleUtils;

public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() { return response; }

	public String getMessage() { return message; }

	/** Success: response 0. */
	public boolean b() { return response == 0; }

	/** Failure: any other response. */
	public boolean c() { return !b(); }

	@Override
	public String toString() { return "IabResult: " + message + " (response: " + response + ")"; }
}

// Stand-in for the in-app billing helper's purchase record: a SKU and its developer payload.
package org.onepf.oms.appstore.googleUtils;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	/**
	 * Set directly; the library's version parses signed purchase JSON.
	 */
	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	/** The SKU. */
	public String c() { return sku; }

	public String getDeveloperPayload() { return developerPayload; }

	@Override
	public String toString() { return "Purchase(sku: " + sku + ", payload: " + developerPayload + ")"; }
}

// Stand-in for the in-app billing helper's inventory: the purchases owned, by SKU.
package org.onepf.oms.appstore.googleUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new LinkedHashMap<>();

	public Inventory() {}

	public void addPurchase(Purchase purchase) { purchases.put(purchase.c(), purchase); }

	/** The owned purchase of that SKU, or null. */
	public Purchase a(String sku) { return purchases.get(sku); }
}

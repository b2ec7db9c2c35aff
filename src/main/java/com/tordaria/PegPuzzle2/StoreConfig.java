/*
 * Keeps process-wide settings in static fields: target store, edition, lock state, difficulty and
 * lock dialog texts. Difficulty and the unlocked flag set the board size, which
 * Stage.randomHoleIds reads through getHoleCount. The store picks the name and link resources.
 */
package com.tordaria.PegPuzzle2;

import android.content.res.Resources;

public class StoreConfig {

	/**
	 * lockQuestion and lockTitle stay null until their setters run.
	 */
	static String lockQuestion;
	static String lockTitle;
	static Store store;
	static Edition edition;
	static boolean unlocked;
	static int difficulty;

	static {
		// Defaults, set when the class loads: GOOGLE, FREE, locked and difficulty 3.
		store = Store.GOOGLE;
		edition = Edition.FREE;
		unlocked = false;
		difficulty = 3;
	}

	/**
	 * NABI and CHINA have no case here and fall to the default, so they also report "google".
	 */
	public static String getStoreName() {
		String s;
		switch (store) {
		case GOOGLE:
			s = "google";
			break;
		case AMAZON:
			s = "amazon";
			break;
		case SAMSUNG:
			s = "samsung";
			break;
		case BLACKBERRY:
			s = "blackberry";
			break;
		case YANDEX:
			s = "yandex";
			break;
		default:
			s = "google";
			break;
		}
		return s;
	}

	/**
	 * Each difficulty step removes four holes: unlocked gives 35, and locked at the default
	 * difficulty 3 gives 35-12=23.
	 */
	public static int getHoleCount() {
		if (unlocked) {
			return 9 * 4 - 1;
		} else {
			return 9 * 4 - 1 - difficulty * 4;
		}
	}

	/**
	 * Drops one row per difficulty step, matching the four holes per step in getHoleCount; locked
	 * at the default difficulty gives 6.
	 */
	public static int getRowCount() {
		if (unlocked) {
			return 9;
		} else {
			return 9 - difficulty;
		}
	}

	/**
	 * Returns null when appType is not "free", "paid", "all" or "promo", or when the store has no
	 * entry for it; a null appType throws on equals.
	 */
	public static String getStoreUrl(String appType, Resources r) {
		String url = null;
		if (appType.equals("free")) {
			if (store == Store.GOOGLE)
				url = r.getString(R.string.url_freeversion_google);
			else if (store == Store.AMAZON)
				url = r.getString(R.string.url_freeversion_amazon);
			else if (store == Store.SAMSUNG)
				url = r.getString(R.string.url_freeversion_samsung);
			else if (store == Store.BLACKBERRY)
				url = r.getString(R.string.url_freeversion_blackberry);
			else if (store == Store.NABI)
				url = r.getString(R.string.url_freeversion_nabi);
			else if (store == Store.YANDEX)
				url = r.getString(R.string.url_freeversion_yandex);
		} else if (appType.equals("paid")) {
			if (store == Store.GOOGLE)
				url = r.getString(R.string.url_paidversion_google);
			else if (store == Store.AMAZON)
				url = r.getString(R.string.url_paidversion_amazon);
			else if (store == Store.SAMSUNG)
				url = r.getString(R.string.url_paidversion_samsung);
			else if (store == Store.BLACKBERRY)
				url = r.getString(R.string.url_paidversion_blackberry);
			else if (store == Store.NABI)
				url = r.getString(R.string.url_paidversion_nabi);
			else if (store == Store.YANDEX)
				url = r.getString(R.string.url_paidversion_yandex);
		} else if (appType.equals("all")) {
			// Only GOOGLE, AMAZON, SAMSUNG and BLACKBERRY have more-games and promo links, so
			// NABI, YANDEX and CHINA get null here and in the promo branch.
			if (store == Store.GOOGLE)
				url = r.getString(R.string.url_moregames_google);
			else if (store == Store.AMAZON)
				url = r.getString(R.string.url_moregames_amazon);
			else if (store == Store.SAMSUNG)
				url = r.getString(R.string.url_moregames_samsung);
			else if (store == Store.BLACKBERRY)
				url = r.getString(R.string.url_moregames_blackberry);
		} else if (appType.equals("promo")) {
			if (store == Store.GOOGLE)
				url = r.getString(R.string.url_promo_google);
			else if (store == Store.AMAZON)
				url = r.getString(R.string.url_promo_amazon);
			else if (store == Store.SAMSUNG)
				url = r.getString(R.string.url_promo_samsung);
			else if (store == Store.BLACKBERRY)
				url = r.getString(R.string.url_promo_blackberry);
		}
		return url;
	}

	public static void setLockQuestion(String question)
	{
		lockQuestion = question;
	}
	
	public static void setLockTitle(String title)
	{
		lockTitle = title;
	}
	
	public static String getLockQuestion()
	{
		return lockQuestion;
	}
	public static String getLockTitle()
	{
		return lockTitle;
	}
}

/*
 * Stand-in for the Flurry analytics SDK, which can't be had here. It sends nothing: it keeps the
 * sessions and events it is given in memory, so a run can show what was logged.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
	/** Every event logged, in order. */
	public static final List<String> events = new ArrayList<String>();
	/** Sessions opened so far; a start within the continue time of the last end reopens that one. */
	public static int sessions;
	public static boolean sessionActive;
	static String apiKey;
	private static long continueSessionMillis = 10000L;
	private static long endedAt = Long.MIN_VALUE;

	private FlurryAgent() {
	}

	public static void init(Context context, String key) {
		apiKey = key;
	}

	public static void setContinueSessionMillis(long millis) {
		continueSessionMillis = millis;
	}

	public static void onStartSession(Context context) {
		if (apiKey == null) {
			throw new IllegalStateException("FlurryAgent.init must be called first");
		}
		if (sessionActive) {
			return;
		}
		if (sessions == 0 || System.currentTimeMillis() - endedAt > continueSessionMillis) {
			sessions++;
		}
		sessionActive = true;
	}

	public static void onEndSession(Context context) {
		if (sessionActive) {
			sessionActive = false;
			endedAt = System.currentTimeMillis();
		}
	}

	public static void logEvent(String event) {
		events.add(event);
	}

	public static String getReleaseVersion() {
		return "Flurry stand-in 1.0";
	}
}

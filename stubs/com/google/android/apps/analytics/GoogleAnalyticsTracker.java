// Stand-in for the Google Analytics SDK's tracker, which no registry here serves: it sends
// nothing and writes each hit to the log with the session's account id.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * The period is only logged; the SDK's tracker dispatches queued hits on that schedule, while
	 * this stub sends none.
	 */
	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		this.accountId = accountId;
		Log.i(TAG, accountId + ": session started, dispatch every " + dispatchPeriod + " s");
	}

	public void trackPageView(String page) {
		Log.i(TAG, accountId + ": page view " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, accountId + ": event " + category + " / " + action + " / " + label + " / " + value);
	}

	public void stopSession() {
		Log.i(TAG, accountId + ": session stopped");
		accountId = null;
	}
}

/*
 * Defines a base for interstitial ad wrappers. Subclasses supply readiness, loading and display,
 * and show() runs a caller's action before or after showing the ad, or when it closes or fails,
 * depending on getShowTiming(). Every path that ends the interstitial reports to
 * AdLoader.onInterstitialDone. A static AudioServiceReceiver also listens for audio state
 * broadcasts and, on a Paused state, stores the broadcast's item once while audioPending is set.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			String action = intent.getAction();
			String delivery = intent.getStringExtra("");

			if (action == null || !action.equals("")) {
				return;
			}

			AudioStatus.State event = AudioStatus.State.valueOf(delivery);
			switch (event) {
				// Only the Paused state does anything. It stores the item once and clears the
				// flag, so later Paused broadcasts leave currentAudio alone.
				case Paused:
					if (audioPending) {
						currentAudio = intent.getParcelableExtra("");
						audioPending = false;
					}
					break;

				case Preparing:
					break;

				case Playing:
					break;

				case Stopped:
					break;
			}
		}
	}

	protected abstract boolean isReady();
	protected abstract boolean canShow(Activity activity);
	protected abstract ShowTiming getShowTiming();
	protected abstract boolean showAd(Activity activity);
	protected abstract boolean isLoaded();
	protected abstract void loadAd();

	protected void onShown(Activity activity) {}
	protected void onPrepared(Activity activity) {}
	protected void onHidden() {}

	public String getTag() {
		return "developer_forgot_about_this_one";
	}

	static Context context;
	static AudioItem currentAudio;
	/**
	 * While true, the next Paused broadcast copies its item into currentAudio and resets this
	 * flag.
	 */
	static boolean audioPending = false;
	static android.support.v4.content.LocalBroadcastManager loader;
	private Runnable pendingAction;
	boolean enabled = true;
	static AudioServiceReceiver audioReceiver;

	/**
	 * Stores the action, then runs it according to the timing. RUN_BEFORE_SHOWING runs it before
	 * showAd, and RUN_AFTER_SHOWING runs it right after. The closed timings wait for onClosed or
	 * onFailed, unless showAd returns false, in which case the action runs immediately.
	 */
	public final boolean show(Activity activity, Runnable action) {
		pendingAction = action;

		if (getShowTiming() == ShowTiming.RUN_BEFORE_SHOWING) {
			runPendingAction();
			AdLoader.onInterstitialDone();
		}

		boolean showing = showAd(activity);

		if (!showing || getShowTiming() == ShowTiming.RUN_AFTER_SHOWING) {
			runPendingAction();
			AdLoader.onInterstitialDone();
		}

		return showing;
	}

	/**
	 * Clearing the action after it runs stops a later show, onClosed or onFailed from running the
	 * same action again.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	/**
	 * Only the two closed timings run the action here. For the other timings it already ran inside
	 * show.
	 */
	protected final void onClosed() {
		if (getShowTiming() == ShowTiming.RUN_ON_CLOSED || getShowTiming() == ShowTiming.RUN_ON_CLOSED_OR_FAILED) {
			runPendingAction();
		}
		AdLoader.onInterstitialDone();
	}

	/**
	 * With RUN_ON_CLOSED, a failure leaves the action pending until the next show replaces it.
	 */
	protected final void onFailed() {
		if (getShowTiming() == ShowTiming.RUN_ON_CLOSED_OR_FAILED) {
			runPendingAction();
		}
		AdLoader.onInterstitialDone();
	}
}

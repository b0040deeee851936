// Stand-in for the AdMob SDK's AdView (an ad service, not to be had here): an empty banner that
// shows no ad, as no ad server answers.
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
	}

	/**
	 * Does nothing here; the SDK's loadAd fetches an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}

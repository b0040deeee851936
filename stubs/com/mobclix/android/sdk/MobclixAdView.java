// Stand-in for the Mobclix SDK's ad view (an ad service, not to be had here): a view that shows no
// ad. As no ad server answers, every request tells the listeners that the load failed.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MobclixAdView extends View {

	public static final int NO_AD_SERVER = -503;

	private ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Unlike the SDK's network request, listeners get onFailedLoad synchronously, in the order
	 * they were added, before this returns.
	 */
	public void getAd() {
		for (MobclixAdViewListener listener : listeners) {
			listener.onFailedLoad(this, NO_AD_SERVER);
		}
	}
}

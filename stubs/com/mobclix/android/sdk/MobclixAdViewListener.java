// Stand-in for the Mobclix SDK's banner listener (an ad service, not to be had here).
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void onSuccessfulLoad(MobclixAdView view);
	void onFailedLoad(MobclixAdView view, int errorId);
	void onAdClick(MobclixAdView view);
	void onCustomAdTouchThrough(MobclixAdView view, String string);
	boolean onOpenAllocationLoad(MobclixAdView view, int allocationId);
	String keywords();
	String query();
}

// Stand-in for the Mobclix SDK's full-screen ad listener (an ad service, not to be had here).
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	void onDismissAd(MobclixFullScreenAdView view);
	void onFailedLoad(MobclixFullScreenAdView view, int errorId);
	void onFinishLoad(MobclixFullScreenAdView view);
	void onPresentAd(MobclixFullScreenAdView view);
}

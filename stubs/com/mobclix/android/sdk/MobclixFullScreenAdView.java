// Stand-in for the Mobclix SDK's full-screen ad (an ad service, not to be had here): it shows nothing.
package com.mobclix.android.sdk;

public class MobclixFullScreenAdView {
}

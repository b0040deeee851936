// Stand-in for the Mobclix SDK's rectangle ad view (an ad service, not to be had here).
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class MobclixIABRectangleMAdView extends MobclixAdView {

	public MobclixIABRectangleMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

// Stand-in for the AdMob SDK's AdSize (an ad service, not to be had here): the banner size only.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}

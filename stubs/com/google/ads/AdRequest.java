// Stand-in for the AdMob SDK's AdRequest (an ad service, not to be had here): a request that carries nothing.
package com.google.ads;

public class AdRequest {
}

// Replacement for the Google Maps add-on's Overlay (that library can't be had here): a layer drawn
// over a MapView.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}

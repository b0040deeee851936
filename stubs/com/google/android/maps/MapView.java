// Replacement for the Google Maps add-on's MapView (that library can't be had here): a view that
// shows no tiles, with a centre and a zoom level that its projection follows.
package com.google.android.maps;

import android.content.Context;
import android.view.View;

/**
 * A plain View here; the add-on's MapView is a ViewGroup.
 */
public class MapView extends View {

	private GeoPoint mapCenter;
	private int zoomLevel;

	public MapView(Context context, GeoPoint mapCenter, int zoomLevel) {
		super(context);
		this.mapCenter = mapCenter;
		this.zoomLevel = zoomLevel;
	}

	public GeoPoint getMapCenter() {
		return mapCenter;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public Projection getProjection() {
		return new Projection(this);
	}
}

// Replacement for the Google Maps add-on's Projection (that library can't be had here): turns a
// GeoPoint into the MapView's pixels, Web Mercator with 256 pixel tiles, the map's centre in the
// middle of the view.
package com.google.android.maps;

import android.graphics.Point;

/**
 * A class made anew on each getProjection() call here, with toPixels only; in the add-on,
 * Projection is an interface.
 */
public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		double worldSize = 256 * Math.pow(2, mapView.getZoomLevel());
		GeoPoint center = mapView.getMapCenter();
		out.x = (int) Math.round((worldX(in) - worldX(center)) * worldSize) + mapView.getWidth() / 2;
		out.y = (int) Math.round((worldY(in) - worldY(center)) * worldSize) + mapView.getHeight() / 2;
		return out;
	}

	private static double worldX(GeoPoint point) {
		return (point.getLongitudeE6() / 1E6 + 180) / 360;
	}

	private static double worldY(GeoPoint point) {
		double sinLatitude = Math.sin(Math.toRadians(point.getLatitudeE6() / 1E6));
		return 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
	}
}

// Replacement for the Google Maps add-on's ItemizedOverlay (that library can't be had here): the
// items that populate() reads from size() and createItem(), and a tap on the map handed to the item
// whose marker it hits.
package com.google.android.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Keeps Overlay's empty draw, so no marker is drawn; the add-on's ItemizedOverlay draws each
 * item's marker.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected static Drawable boundCenterBottom(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(p, null);
		for (int i = 0; i < items.size(); i++) {
			Point marker = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			Rect bounds = new Rect(defaultMarker.getBounds());
			bounds.offset(marker.x, marker.y);
			if (bounds.contains(tap.x, tap.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}

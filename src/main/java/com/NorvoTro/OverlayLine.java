/*
 * Draws a path on a Google map by turning each consecutive pair of stored GeoPoints into screen
 * pixels through the map's projection and joining them with a thin blue anti-aliased line. The
 * base Overlay draws after that.
 */
package com.NorvoTro;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;

public class OverlayLine extends Overlay
{

	ArrayList<GeoPoint> geoPoints;
	
	public OverlayLine(ArrayList<GeoPoint> geoPts)
	{
		super();
		
		// Keeps the caller's list itself, so points the caller adds later appear on the next draw.
		geoPoints = geoPts;
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(1.f);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		Path path = new Path();

		int i = 0;
		
		// Starting at 1 pairs each point with the one before it, so n points give n-1 segments and
		// fewer than two points draw nothing.
		for(i = 1; i < geoPoints.size();  i += 1)
		{
			
			Point pt1 = new Point();
			Point pt2 = new Point();
	
			mapView.getProjection().toPixels(geoPoints.get(i-1), pt1);
			mapView.getProjection().toPixels(geoPoints.get(i), pt2);
			
			canvas.drawLine(pt1.x, pt1.y, pt2.x, pt2.y, paint);
		}
		
		super.draw(canvas, mapView, shadow);
	}
}

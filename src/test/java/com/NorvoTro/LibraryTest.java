/*
 * Exercises the library's Sprite, ActiveVariable, OverlayLine and OverlayPlaceMarker under
 * Robolectric, with each test hosting its views in the activity built below. Sprite timing uses
 * real sleeps, each followed by an idle of the main looper, so that work posted from another
 * thread runs on the main thread before the checks. The map tests build a 200×200 MapView and
 * check drawn lines and taps against the same projection the code under test uses.
 */
package com.NorvoTro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * JUnit makes a new instance of the class for each test, so every test gets its own freshly
	 * created and resumed activity.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Plays a sprite of three frames until nine have shown, then stops it on stopFrame. */
	List<Integer> play(boolean reverse, int stopFrame) throws Exception {
		// indexOf maps each drawable the view receives back to 0, 1 or 2, and to -1 for any
		// drawable not in this list.
		final ArrayList<Drawable> frames = new ArrayList<Drawable>(Arrays.asList(new ColorDrawable(1), new ColorDrawable(2), new ColorDrawable(3)));
		final List<Integer> shown = new ArrayList<Integer>();
		// Logs every frame set on the view, in order, as its index in frames.
		ImageView view = new ImageView(activity) {
			@Override
			public void setImageDrawable(Drawable drawable) {
				super.setImageDrawable(drawable);
				shown.add(frames.indexOf(drawable));
			}
		};
		// Counts timer threads before the sprite starts, so the check after the stop can tell how
		// many the sprite added.
		long timers = timerThreads();
		Sprite sprite = new Sprite(frames, view);
		sprite.startSprite(5, reverse);
		// Polls for up to 400 rounds of a 5 ms sleep and a looper idle, so at least 2 s, stopping
		// as soon as nine frames are logged.
		for (int k = 0; k < 400 && shown.size() < 9; k++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		sprite.stopSprite(stopFrame);
		// Only the first nine frames are kept, so frames logged between the ninth and the stop
		// don't change the result; the last logged frame is then appended, which must be the frame
		// that stopSprite left showing.
		List<Integer> played = new ArrayList<Integer>(shown.subList(0, 9));
		played.add(shown.get(shown.size() - 1));
		// The first wait and idle flush anything posted before the stop took effect; the second
		// must log nothing more, which shows that no frame follows the stop.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
		int stopped = shown.size();
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(stopped, shown.size());
		// one timer a sprite, not one a frame
		assertTrue(timerThreads() <= timers + 1);
		return played;
	}

	/**
	 * java.util.Timer names its thread "Timer-" plus a number unless it is given a name.
	 */
	static long timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
	}

	@Test
	public void spriteLoopsOrPlaysBackAndStopsOnAFrame() throws Exception {
		// Forward play wraps from the last frame to the first, and stopping on 1 leaves frame 1
		// showing.
		assertEquals(Arrays.asList(0, 1, 2, 0, 1, 2, 0, 1, 2, 1), play(false, 1));
		// past the end the last frame shows
		assertEquals(Arrays.asList(0, 1, 2, 1, 0, 1, 2, 1, 0, 2), play(true, 7));
	}

	@Test
	public void activeVariableKeepsTheCaseAndTellsItsListener() {
		TextView text = new TextView(activity);
		final List<String> heard = new ArrayList<String>();
		// In mode 0 string values are upper-cased, but the constructor writes the initial value to
		// the TextView as it is, so "start" stays lower case.
		ActiveVariable upper = new ActiveVariable("start", 0, text);
		assertEquals("start", text.getText().toString());
		upper.setValueToListener(new ActiveVariable.OnVariableChangeListener() {
			public void onVariableChanged(String newValue) {
				heard.add(newValue);
			}
		});
		upper.SetValue("Boost", true);
		assertEquals("BOOST", upper.GetString());
		assertEquals("BOOST", text.getText().toString());
		// "boost" upper-cases to the current "BOOST", so the listener hears nothing; "other" with
		// false is reported to the listener but leaves the TextView unchanged, so the flag governs
		// only the view.
		upper.SetValue("boost", true);
		upper.SetValue("other", false);
		assertEquals("BOOST", text.getText().toString());
		assertEquals(Arrays.asList("BOOST", "OTHER"), heard);

		// Mode 1 lower-cases the value, and a null TextView is accepted.
		ActiveVariable lower = new ActiveVariable("x", 1, null);
		lower.SetValue("MiXeD", true);
		assertEquals("mixed", lower.GetString());

		ActiveVariable number = new ActiveVariable(42, text);
		assertEquals("42", text.getText().toString());
		number.setValueToListener(new ActiveVariable.OnVariableChangeListener() {
			public void onVariableChanged(String newValue) {
				heard.add(newValue);
			}
		});
		// Setting the same 42 reports nothing; 7 is reported as the string "7" into the same heard
		// list, after the two string events.
		number.SetValue(42, true);
		number.SetValue(7, true);
		assertEquals(Integer.valueOf(7), number.GetInteger());
		assertEquals("7", number.GetValueString());
		assertEquals("7", text.getText().toString());
		assertEquals(Arrays.asList("BOOST", "OTHER", "7"), heard);
	}

	/**
	 * layout() gives the view the 200×200 size whose halves the projection adds, so the map centre
	 * lands on pixel (100, 100); without it, width and height are 0 and the centre lands on (0,
	 * 0).
	 */
	MapView map() {
		MapView map = new MapView(activity, new GeoPoint(48858000, 2294000), 15);
		map.layout(0, 0, 200, 200);
		return map;
	}

	@Test
	public void overlayLineJoinsNeighbouringPoints() {
		MapView map = map();
		final List<float[]> lines = new ArrayList<float[]>();
		// Records each drawLine call as {startX, startY, stopX, stopY} instead of drawing it.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				lines.add(new float[] { startX, startY, stopX, stopY });
			}
		};
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		points.add(new GeoPoint(48858000, 2294000));
		OverlayLine line = new OverlayLine(points);
		// A single point has no neighbour, so no segment is drawn.
		line.draw(canvas, map, false);
		assertTrue(lines.isEmpty());

		points.add(new GeoPoint(48860000, 2300000));
		points.add(new GeoPoint(48850000, 2290000));
		// The points added after construction are drawn too, so the overlay reads the list when it
		// draws; three points give two segments.
		line.draw(canvas, map, false);
		assertEquals(2, lines.size());
		Point second = map.getProjection().toPixels(points.get(1), null);
		Point third = map.getProjection().toPixels(points.get(2), null);
		// The first point is the map centre, so it projects to exactly (100, 100).
		assertArrayEquals(new float[] { 100, 100, second.x, second.y }, lines.get(0), 0);
		assertArrayEquals(new float[] { second.x, second.y, third.x, third.y }, lines.get(1), 0);
	}

	@Test
	public void placeMarkerTapShowsItsDialog() {
		MapView map = map();
		Drawable marker = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		OverlayPlaceMarker markers = new OverlayPlaceMarker(marker, activity);
		markers.addOverlay(new OverlayItem(new GeoPoint(48858000, 2294000), "Tower", "Paris"));
		markers.addOverlay(new OverlayItem(new GeoPoint(48860000, 2300000), "Bridge", "Seine"));
		assertEquals(2, markers.size());

		// A tap far from both markers must return false and must open no dialog.
		assertFalse(markers.onTap(new GeoPoint(48800000, 2200000), map));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// the marker stands above its point
		assertTrue(markers.onTap(new GeoPoint(48860020, 2300000), map));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title joins the item's title and snippet with a space, and the message carries the
		// item's index, which is 1 for the second item added.
		assertEquals("Bridge Seine", shadowOf(dialog).getTitle().toString());
		assertEquals("Index #: 1", shadowOf(dialog).getMessage().toString());
	}
}

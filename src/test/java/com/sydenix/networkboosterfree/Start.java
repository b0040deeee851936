/*
 * Steps the lifecycle by hand, so the text set during create is printed before start and resume
 * run. From then on the activity's own timer drives the boost in real time, unlike in the tests.
 * The loop below only sleeps, idles the main looper to run what was posted and prints each new
 * text. It ends on either the finished or the cancelled ending, then renders the window with
 * native graphics.
 */
package com.sydenix.networkboosterfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would and lets the boost run in real time, printing each message
 * and saving the final screen as target/networkbooster.png. Not part of the test run:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.sydenix.networkboosterfree", "com.sydenix.networkboosterfree.NetworkActivity");
		ActivityController<NetworkActivity> controller = Robolectric.buildActivity(NetworkActivity.class, intent).create();
		NetworkActivity activity = controller.get();
		TextView message = (TextView) activity.findViewById(R.id.txtMessage);
		String shown = message.getText().toString();
		System.out.println(shown);
		controller.start().postCreate(null).resume().visible();
		// "Fin!" opens the final step's text and "cancelled." ends the cancel text, so the loop
		// stops on either ending and has no time limit otherwise.
		while (!shown.startsWith("Fin!") && !shown.endsWith("cancelled.")) {
			if (!message.getText().toString().equals(shown)) {
				shown = message.getText().toString();
				System.out.println(shown);
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = activity.getWindow().getDecorView();
		// The decor view's size follows the w360dp-h640dp qualifiers set on the class.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// the buttons slide in and the logo zooms over 2.5 s of frames, each drawn at its own time
		Field attachInfo = View.class.getDeclaredField("mAttachInfo");
		// Views animate against mAttachInfo.mDrawingTime, which nothing advances outside a real
		// frame loop. Setting it to the current uptime before each draw steps the animations, and
		// idleFor moves the clock 100 ms each frame, so 31 frames span 3 s, past the 2.5 s the
		// animations take.
		attachInfo.setAccessible(true);
		Field drawingTime = attachInfo.getType().getDeclaredField("mDrawingTime");
		drawingTime.setAccessible(true);
		for (int frame = 0; frame <= 30; frame++) {
			drawingTime.set(attachInfo.get(screen), SystemClock.uptimeMillis());
			screen.draw(new Canvas(bitmap));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// A relative path resolved from the working directory, whose target folder must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/networkbooster.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/networkbooster.png");
	}
}

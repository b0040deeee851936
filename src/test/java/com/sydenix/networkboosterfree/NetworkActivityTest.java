/*
 * Drives NetworkActivity under Robolectric as a launcher start would, then checks the boost's
 * twelve steps, its dialogs, buttons, keys, banner, airplane mode and notifications. launch()
 * gives the activity a Timer whose schedule does nothing, so the boost's periodic task is stored
 * but never runs on its own. tick() then runs that task by hand and idles the main looper, which
 * makes each step deterministic and lets the tests count steps exactly. AsyncTasks run inline.
 * Launch counts and airplane mode go through AndroidLib, so state such as USECOUNT carries from
 * one launch to the next within a test.
 */
package com.sydenix.networkboosterfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.NorvoTro.AndroidLib;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {

	/**
	 * The texts expected in txtMessage after each of the twelve ticks, in order; the last one is
	 * also expected as the notification text.
	 */
	static final List<String> STEPS = Arrays.asList("Application initialization ...", "Preparing phone ...",
			"Resetting network connection ...", "Calibrating phone radio signal ...", "Activating phone radio signal ...",
			"Acquiring signal ...", "Searching for the best cell site ...", "Boosting network signal ...",
			"Checking network connection ...", "Optimization started ...", "Boosting speed ...", "Fin!  Enjoy your faster phone!");

	/**
	 * Reassigned by every launch(), so it always refers to the latest activity;
	 * pauseSwitchesAirplaneModeOff drives the lifecycle through it.
	 */
	ActivityController<NetworkActivity> controller;

	/**
	 * Reads a private field by reflection, first writing value[0] to it when a value is given, so
	 * a call with a value returns that value. getDeclaredField finds only fields declared on type
	 * itself, not inherited ones.
	 */
	static Object field(Class<?> type, Object owner, String name, Object... value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		if (value.length > 0) {
			f.set(owner, value[0]);
		}
		return f.get(owner);
	}

	/** Starts the activity as the launcher does; its timer keeps the boost's task for tick() to run. */
	NetworkActivity launch() throws Exception {
		// AsyncTasks execute on the calling thread as soon as they are run, so their results are
		// in place when the call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.sydenix.networkboosterfree", "com.sydenix.networkboosterfree.NetworkActivity");
		controller = Robolectric.buildActivity(NetworkActivity.class, intent);
		// Replaces the private t on the instance that has already been built, before setup() runs
		// onCreate and onResume. Its schedule(task, delay, period) ignores the call, so the
		// boost's task is kept in scanTask but never starts. Passing true makes the timer's thread
		// a daemon.
		field(NetworkActivity.class, controller.get(), "t", new Timer(true) {
			@Override
			public void schedule(TimerTask task, long delay, long period) {
			}
		});
		return controller.setup().get();
	}

	/** Runs the boost's timer task n times, as its timer would every 3 s. */
	static void tick(NetworkActivity activity, int n) throws Exception {
		// Each run is followed by an idle, so the view changes the task posts to the main thread
		// are done before the caller checks them.
		for (int k = 0; k < n; k++) {
			((TimerTask) field(NetworkActivity.class, activity, "scanTask")).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String message(NetworkActivity activity) {
		return ((TextView) activity.findViewById(R.id.txtMessage)).getText().toString();
	}

	/**
	 * Returns the next intent the activity started, or null if the click started none; reading it
	 * removes it from the shadow's queue, so each check sees only its own click.
	 */
	static Intent clickAndGetStarted(NetworkActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; the idle lets
	 * the work the button's listener posts finish before the caller checks.
	 */
	static void press(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsLoadingTitleAndOnlyCancel() throws Exception {
		NetworkActivity activity = launch();
		assertEquals("Loading ...", message(activity));
		assertNotNull(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonCancel).getVisibility());
		for (int id : new int[] { R.id.sydenix, R.id.buttonPro, R.id.buttonMarket, R.id.buttonExit }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		// The window keeps the screen on from launch.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The ad banner is inserted as the first child of mainLayout.
		assertTrue(((LinearLayout) activity.findViewById(R.id.mainLayout)).getChildAt(0) instanceof AdView);
		// the banner asked for an ad on resume, and no ad server answers
		assertEquals(View.GONE, activity.findViewById(R.id.advertising_banner_view).getVisibility());
	}

	@Test
	public void everyThirdLaunchShowsTheDonationDialog() throws Exception {
		Context app = launch().getApplicationContext();
		// The first two launches each schedule the boost, so scanTask is set on both.
		assertNotNull(field(NetworkActivity.class, controller.get(), "scanTask"));
		assertNotNull(field(NetworkActivity.class, launch(), "scanTask"));
		// Each launch raises USECOUNT in the settings table kept under the package name, so after
		// two launches it reads "2".
		assertEquals("2", AndroidLib.Database_DictionaryTable_getKeyData(app.getPackageName(), "TBL_SETTINGS", "USECOUNT"));

		// On the third launch the dialog comes instead of the boost: scanTask stays null until a
		// dialog button starts it.
		NetworkActivity third = launch();
		assertNull(field(NetworkActivity.class, third, "scanTask"));
		assertEquals("Network Booster\nUsed for 3 times", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Positive opens the market page of the other app; negative then starts the boost, and one
		// tick shows the first step.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.sydenix.networkbooster", shadowOf(third).getNextStartedActivity().getDataString());
		press(DialogInterface.BUTTON_NEGATIVE);
		tick(third, 1);
		assertEquals(STEPS.get(0), message(third));

		// Launch four gets no dialog and schedules the boost directly, while the count goes on to
		// 4.
		NetworkActivity fourth = launch();
		assertNotNull(field(NetworkActivity.class, fourth, "scanTask"));
		assertEquals("4", AndroidLib.Database_DictionaryTable_getKeyData(app.getPackageName(), "TBL_SETTINGS", "USECOUNT"));
	}

	@Test
	public void boostRunsTwelveStepsAndAssemblesTheRobot() throws Exception {
		NetworkActivity activity = launch();
		View banner = activity.findViewById(R.id.advertising_banner_view);
		List<String> messages = new ArrayList<String>();
		// The robot parts expected to appear one per tick, in this order: after tick k, part k is
		// visible and part k+1 is still invisible.
		int[] parts = { R.id.progdroid_gearwhite, R.id.progdroid_gearyellow, R.id.progdroid_gearblue, R.id.progdroid_gearred,
				R.id.progdroid_geargreen, R.id.progdroid_headcover, R.id.progdroid_armrightcover, R.id.progdroid_armleftcover,
				R.id.progdroid_legrightcover, R.id.progdroid_legleftcover };
		for (int step = 0; step < 12; step++) {
			tick(activity, 1);
			messages.add(message(activity));
			// The window is fullscreen only after ticks 2, 3 and 4 (counting from 0), and airplane
			// mode is on only after tick 3, when the banner is also hidden; the banner is visible
			// again by tick 7.
			boolean fullscreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
			assertEquals("fullscreen after step " + step, step >= 2 && step < 5, fullscreen);
			assertEquals("airplane mode after step " + step, step == 3, AndroidLib.AirplaneMode_Status());
			if (step < parts.length) {
				assertEquals("part " + step + " slid in", View.VISIBLE, activity.findViewById(parts[step]).getVisibility());
			}
			if (step + 1 < parts.length) {
				assertEquals("part " + (step + 1) + " waits", View.INVISIBLE, activity.findViewById(parts[step + 1]).getVisibility());
			}
			if (step == 3) {
				assertEquals(View.GONE, banner.getVisibility());
			}
			if (step == 7) {
				assertEquals(View.VISIBLE, banner.getVisibility());
			}
		}
		// All twelve messages must match STEPS in order; the finished screen hides mainLayout and
		// Cancel and shows the result buttons, the robot covers and the OK eye.
		assertEquals(STEPS, messages);
		assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.buttonCancel).getVisibility());
		for (int id : new int[] { R.id.sydenix, R.id.buttonPro, R.id.buttonMarket, R.id.buttonExit, R.id.progdroid_bodycover,
				R.id.progdroid_headcover, R.id.progdroid_legleftcover, R.id.progdroid_logo }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertEquals(R.drawable.progdroid_eyeok, shadowOf(((ImageView) activity.findViewById(R.id.progdroid_lefteye)).getDrawable()).getCreatedFromResId());

		// a new screen gets a robot of its own, which assembles from the start
		NetworkActivity again = launch();
		// The first tick on the new activity must show its first part again, even though the
		// previous activity's robot has finished.
		tick(again, 1);
		assertEquals(View.VISIBLE, again.findViewById(R.id.progdroid_gearwhite).getVisibility());
	}

	@Test
	public void robotShowsItsBodyWhenProgressReachesTheEndDuringItsSlide() throws Exception {
		NetworkActivity activity = launch();
		// appprogdroid is static and refers to the robot of the activity just launched. Progress
		// 100 arrives one idle after 90 with no time advanced, so the body cover must show even
		// though 100 is reached while the earlier step is still under way.
		NetworkActivity.appprogdroid.SetPercentProgress(90, "90");
		shadowOf(Looper.getMainLooper()).idle();
		NetworkActivity.appprogdroid.SetPercentProgress(100, "100");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progdroid_bodycover).getVisibility());
	}

	@Test
	public void cancelJumpsToTheFinalStep() throws Exception {
		NetworkActivity activity = launch();
		// After two ticks the boost is mid-run. Cancel hides itself at once, and the next tick
		// goes straight to the cancelled message with Exit shown, skipping the steps in between.
		tick(activity, 2);
		activity.findViewById(R.id.buttonCancel).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.buttonCancel).getVisibility());
		tick(activity, 1);
		assertEquals("Network Booster has cancelled.", message(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonExit).getVisibility());
	}

	@Test
	public void buttonsOpenTheMarketPages() throws Exception {
		NetworkActivity activity = launch();
		// Each click must start exactly one activity with the expected market URI as its data.
		assertEquals("market://search?q=sydenix", clickAndGetStarted(activity, R.id.sydenix).getDataString());
		assertEquals("market://details?id=com.sydenix.networkbooster", clickAndGetStarted(activity, R.id.buttonPro).getDataString());
		assertEquals("market://search?q=androiddokomon", clickAndGetStarted(activity, R.id.progdroid_logo).getDataString());
	}

	@Test
	public void rateDialogOpensMarketClosesOrMails() throws Exception {
		NetworkActivity activity = launch();
		activity.findViewById(R.id.buttonMarket).performClick();
		// Positive opens this free app's own market page.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.sydenix.networkboosterfree", shadowOf(activity).getNextStartedActivity().getDataString());
		// Neutral only closes the dialog and starts nothing.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.buttonMarket).performClick();
		// Negative opens a chooser wrapping an ACTION_SEND mail intent to the support address.
		press(DialogInterface.BUTTON_NEGATIVE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@networkbooster.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void exitEndsTheProcess() throws Exception {
		NetworkActivity activity = launch();
		// status starts at -1, so a handler that never calls System.exit fails the check against
		// 0.
		final int[] status = { -1 };
		// checkExit records the exit code and throws, so System.exit in the button's handler can't
		// end the test JVM. The empty checkPermission lets every other permission check pass,
		// including the one made by setSecurityManager(null) in the finally block.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("no exit in a test");
			}

			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			activity.findViewById(R.id.buttonExit).performClick();
		} finally {
			// Restored in finally, so later tests are neither stopped on exit nor refused
			// permissions.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}

	@Test
	public void keysArePassedOnAsUnknownAndBackStays() throws Exception {
		NetworkActivity activity = launch();
		// Back, menu and volume-up each get a down and an up event; back must not finish the
		// activity.
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_VOLUME_UP }) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseSwitchesAirplaneModeOff() throws Exception {
		launch();
		// Airplane mode is switched on directly, then pausing the activity must switch it off.
		AndroidLib.AirplaneMode_Toggle(true);
		controller.pause();
		assertFalse(AndroidLib.AirplaneMode_Status());
	}

	@Test
	public void bannerShownOnLoadedAdAndHiddenOnFailedLoad() throws Exception {
		NetworkActivity activity = launch();
		MobclixAdView banner = (MobclixAdView) activity.findViewById(R.id.advertising_banner_view);
		// onSuccessfulLoad makes the banner visible; getAd() then gets no ad, and the failed load
		// hides the banner again.
		activity.onSuccessfulLoad(banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.getAd();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void preferencesScreenHoldsTheNotificationSetting() throws Exception {
		// Tapping imageView1 opens Preferences, and the same intent then builds that screen.
		Intent intent = clickAndGetStarted(launch(), R.id.imageView1);
		assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
		Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		ListPreference list = (ListPreference) preferences.findPreference("notificationSetting");
		assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(list.getEntryValues()));
		// With no choice made the setting reads "1", the first entry value;
		// ListPreference.setValue persists the value, so the static getter sees "3".
		assertEquals("1", Preferences.getNotificationSettingValuePreference(preferences));
		list.setValue("3");
		assertEquals("3", Preferences.getNotificationSettingValuePreference(preferences));
	}

	@Test
	public void notifyFollowsTheSetting() throws Exception {
		String[] settings = { "1", "2", "3", "not a number" };
		// Settings 1 and an unparseable value post no notification, 2 posts a plain one and 3 an
		// ongoing one; expected holds the FLAG_ONGOING_EVENT bit to find, or null for no
		// notification.
		Integer[] expected = { null, 0, Notification.FLAG_ONGOING_EVENT, null };
		for (int k = 0; k < settings.length; k++) {
			NetworkActivity activity = launch();
			// USECOUNT carries across these launches, so the third one shows the donation dialog;
			// pressing negative there starts the boost, as on the other launches.
			if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
				press(DialogInterface.BUTTON_NEGATIVE);
			}
			// Written after launch, so the activity must read the setting after that point, by the
			// time it notifies.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("notificationSetting", settings[k]).commit();
			NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			// Clears what earlier rounds posted, so only this round's notifications are counted.
			manager.cancelAll();
			// Twelve ticks run the whole boost; the notification is expected at the end, carrying
			// the final message.
			tick(activity, 12);
			assertEquals(STEPS.get(11), message(activity));
			List<Notification> shown = shadowOf(manager).getAllNotifications();
			if (expected[k] == null) {
				assertTrue(settings[k], shown.isEmpty());
			} else {
				assertEquals(expected[k].intValue(), shown.get(0).flags & Notification.FLAG_ONGOING_EVENT);
				assertEquals(STEPS.get(11), shadowOf(shown.get(0)).getContentText());
			}
		}
	}
}

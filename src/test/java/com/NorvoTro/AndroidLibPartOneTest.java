package com.NorvoTro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibPartOneTest {

	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	{
		AndroidLib.Init_AssignForeignContext(activity);
	}

	int flags() {
		return activity.getWindow().getAttributes().flags;
	}

	@Test
	public void settingsSwitches() {
		ContentResolver resolver = activity.getContentResolver();
		assertEquals(1, AndroidLib.Orientation_getAutoOrientationEnabled(resolver, 1));
		AndroidLib.Orientation_setAutoOrientationEnabled(resolver, true);
		assertEquals(1, AndroidLib.Orientation_getAutoOrientationEnabled(resolver, 0));
		AndroidLib.Orientation_setAutoOrientationEnabled(resolver, false);
		assertEquals(0, AndroidLib.Orientation_getAutoOrientationEnabled(resolver, 1));
		AndroidLib.Display_setAutoBrightness(resolver, true);
		assertEquals(1, AndroidLib.Display_getAutoBrightness(resolver, 0));
		AndroidLib.Hardware_setValue_Brightness(activity.getWindow(), 30);
		assertEquals(30, AndroidLib.Hardware_getValue_Brightness());
		assertEquals(30 / 255f, activity.getWindow().getAttributes().screenBrightness, 0);
		AndroidLib.Hardware_setValue_Brightness(activity.getWindow(), 200);
		assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 0);
		AndroidLib.Hardware_setValue_Brightness_Mode(false);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, AndroidLib.Hardware_getValue_Brightness_Mode());
		AndroidLib.AirplaneMode_Toggle(true);
		assertTrue(AndroidLib.AirplaneMode_Status());
		Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, broadcast.getAction());
		assertTrue(broadcast.getBooleanExtra("state", false));
		AndroidLib.AirplaneMode_Toggle(false);
		assertFalse(AndroidLib.AirplaneMode_Status());
		AndroidLib.Audio_Media_SetVolume(5);
		assertEquals(5, ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void windowFlagsAndSize() {
		Window window = activity.getWindow();
		AndroidLib.Screen_set_TurnOn(window, true);
		AndroidLib.Screen_set_AlwaysOn(window, true);
		assertTrue((flags() & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
		assertTrue((flags() & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		AndroidLib.Screen_set_AlwaysOn(window, false);
		assertEquals(0, flags() & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AndroidLib.Screen_set_fullScreen(window, false);
		assertTrue((flags() & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
		AndroidLib.Display_Set_FullScreen();
		assertTrue((flags() & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(0, flags() & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AndroidLib.Screen_getValue_Width(window));
		assertTrue(AndroidLib.Screen_getValue_Height(window) > AndroidLib.Screen_getValue_Width(window));
	}

	@Test
	public void vibrateForADurationOrAPattern() {
		AndroidLib.Vibrate_TurnVibrate(300);
		ShadowVibrator vibrator = shadowOf(AndroidLib.v);
		assertEquals(300, vibrator.getMilliseconds());
		AndroidLib.Vibrate_TurnVibrate_withPattern(false);
		assertArrayEquals(new long[] { 10, 200, 500 }, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
		AndroidLib.Vibrate_TurnVibrate_withPattern(true);
		assertEquals(0, vibrator.getRepeat());
	}

	@Test
	public void intentsStartTheirScreens() {
		AndroidLib.Battery_Launch_Intent_AppsBatteryUsage();
		assertNull("no screen for battery usage: nothing started", shadowOf(activity).getNextStartedActivity());
		Intent usage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(usage, new ResolveInfo());
		Runnable[] calls = { AndroidLib::Battery_Launch_Intent_AppsBatteryUsage, AndroidLib::Display_LaunchActivityIntent,
				AndroidLib::Location_Launch_Intent_Settings_Activity, AndroidLib::GPS_ActivitySettings_Launcher,
				AndroidLib::Wifi_ActivitySettings_Launcher, AndroidLib::Bluetooth_Launch_Intent_Settings, AndroidLib::TextToSpeech_Install };
		String[] actions = { Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS,
				TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA };
		for (int k = 0; k < calls.length; k++) {
			calls[k].run();
			assertEquals(actions[k], shadowOf(activity).getNextStartedActivity().getAction());
		}
		AndroidLib.Activity_CallNewActivityIntent(Activity.class);
		assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		AndroidLib.Apps_uninstallPackage("com.example.old");
		assertEquals("package:com.example.old", shadowOf(activity).getNextStartedActivity().getDataString());

		AndroidLib.EMail_SendEmail("a@example.com", "Subject", "Body");
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("a@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

		AndroidLib.Shortcut_MakeApplicationShortcut("com.sydenix.networkboosterfree", "com.sydenix.networkboosterfree.NetworkActivity", "Boost", com.sydenix.networkboosterfree.R.drawable.icon);
		Intent shortcut = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Boost", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.sydenix.networkboosterfree.NetworkActivity", target.getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshotsAndSerializationOnExternalStorage() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		AndroidLib.Screenshot_TakeScreenshotPNG("shots", "screen.png", activity.getWindow().getDecorView());
		AndroidLib.Screenshot_TakeScreenshotJPEG("shots", "screen.jpg", activity.getWindow().getDecorView());
		BitmapFactory.Options png = new BitmapFactory.Options();
		BitmapFactory.decodeFile(new File(root, "shots/screen.png").getPath(), png);
		assertEquals("image/png", png.outMimeType);
		assertEquals(activity.getWindow().getDecorView().getWidth(), png.outWidth);
		BitmapFactory.Options jpeg = new BitmapFactory.Options();
		BitmapFactory.decodeFile(new File(root, "shots/screen.jpg").getPath(), jpeg);
		assertEquals("image/jpeg", jpeg.outMimeType);

		ArrayList<String> saved = new ArrayList<String>(Arrays.asList("boost", "signal"));
		AndroidLib.Serialization_setValue("objects", "list.ser", saved, false);
		assertEquals(saved, AndroidLib.Serialization_getValue("objects", "list.ser"));
		long length = new File(root, "objects/list.ser").length();
		AndroidLib.Serialization_setValue("objects", "list.ser", "more", true);
		assertTrue(new File(root, "objects/list.ser").length() > length);
		assertEquals(saved, AndroidLib.Serialization_getValue("objects", "list.ser"));
	}

	@Test
	public void sharedPreferencesSetGetAndClear() {
		AndroidLib.SharedPreference_setValue("first", "1");
		AndroidLib.SharedPreference_setValue("second", "2");
		assertEquals("1", AndroidLib.SharedPreference_getValue("first", "none"));
		assertEquals("2", AndroidLib.SharedPreference_getValue("second", "none"));
		assertEquals("none", AndroidLib.SharedPreference_getValue("missing", "none"));
		AndroidLib.SharedPreference_clearAllValues();
		assertEquals("none", AndroidLib.SharedPreference_getValue("first", "none"));
	}

	@Test
	public void textFilesOnPhoneAndSdCard() {
		assertTrue(AndroidLib.IO_writeTextPhone("log.txt", "one", false, true, activity));
		assertTrue(AndroidLib.IO_writeTextPhone("log.txt", "two", true, false, activity));
		assertEquals(Arrays.asList("one", "two"), AndroidLib.IO_readTextPhone("log.txt", activity));
		assertNull(AndroidLib.IO_readTextPhone("missing.txt", activity));
		assertEquals(activity.getFilesDir(), AndroidLib.IO_getInternalPhoneStorageRootDirectory());
		assertEquals(Environment.getExternalStorageDirectory(), AndroidLib.IO_getExternalStorageRootDirectory());

		assertTrue(AndroidLib.IO_writeTextSD("notes", "log.txt", "one", false, true, activity));
		assertTrue(AndroidLib.IO_writeTextSD("notes", "log.txt", "two", true, true, activity));
		assertEquals(Arrays.asList("one", "two"), AndroidLib.IO_readTextSD("notes", "log.txt", activity));
		AndroidLib.IO_writeTextSD("notes", "log.txt", "new", false, false, activity);
		assertEquals(Arrays.asList("new"), AndroidLib.IO_readTextSD("notes", "log.txt", activity));
		assertNull(AndroidLib.IO_readTextSD("notes", "missing.txt", activity));
	}

	@Test
	public void databaseDictionaryAndQueries() {
		AndroidLib.Database_CONNECTION_OpenOrCreateDB("lib.db");
		assertTrue(AndroidLib.Database_CONNECTION_Exist("lib.db"));
		AndroidLib.Database_CONNECTION_Close();
		assertFalse(AndroidLib.Database_CONNECTION_Exist("lib.db"));

		AndroidLib.Database_DictionaryTable_createTable("lib.db", "TBL_DICT");
		AndroidLib.Database_DictionaryTable_INSERTUPDATE("lib.db", "TBL_DICT", "COUNT", "1");
		AndroidLib.Database_DictionaryTable_INSERTUPDATE("lib.db", "TBL_DICT", "NAME", "it's");
		AndroidLib.Database_DictionaryTable_INSERTUPDATE("lib.db", "TBL_DICT", "COUNT", "2");
		assertEquals("2", AndroidLib.Database_DictionaryTable_getKeyData("lib.db", "TBL_DICT", "COUNT"));
		assertEquals("it's", AndroidLib.Database_DictionaryTable_getKeyData("lib.db", "TBL_DICT", "NAME"));
		assertEquals("", AndroidLib.Database_DictionaryTable_getKeyData("lib.db", "TBL_DICT", "MISSING"));
		assertEquals(2, AndroidLib.Database_QUERY_CheckRecordCount_UsingCountQuery("lib.db", "SELECT COUNT(*) FROM TBL_DICT;"));

		AndroidLib.Database_SQLCOMMAND_execSQLStatement("lib.db", "CREATE TABLE T (ID INTEGER, NAME VARCHAR);");
		AndroidLib.Database_SQLCOMMAND_execSQLStatement("lib.db", "INSERT INTO T VALUES (1, 'a'), (2, 'b');");
		assertEquals(Arrays.asList("1;a;", "2;b;"), AndroidLib.Database_QUERY_GetData_Array("lib.db", "SELECT ID, NAME FROM T ORDER BY ID;", 2));
		Cursor cursor = AndroidLib.Database_QUERY_GetData("lib.db", "SELECT NAME FROM T WHERE ID = 2;");
		assertTrue(cursor.moveToFirst());
		assertEquals("b", cursor.getString(0));
		cursor.close();
		assertEquals(2, AndroidLib.Database_QUERY_CheckRecordCount_UsingBrute("lib.db", "SELECT * FROM T;"));
		assertEquals(-1, AndroidLib.Database_QUERY_CheckRecordCount_UsingBrute("lib.db", "SELECT * FROM MISSING;"));
		assertEquals(-1, AndroidLib.Database_QUERY_CheckRecordCount_UsingCountQuery("lib.db", "SELECT COUNT(*) FROM MISSING;"));
	}

	@Test
	public void appsInstalledAndTaskKiller() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(activity.getPackageManager()).installPackage(other);
		List<String> names = new ArrayList<String>();
		for (android.content.pm.ApplicationInfo info : AndroidLib.Apps_GetInstalledAppsList(activity)) {
			names.add(info.packageName);
		}
		assertTrue(names.containsAll(Arrays.asList("com.sydenix.networkboosterfree", "com.example.other")));
		assertTrue(AndroidLib.Apps_GetIfAppIsInstalledViaPackageName(activity, "COM.EXAMPLE.OTHER"));
		assertFalse(AndroidLib.Apps_GetIfAppIsInstalledViaPackageName(activity, "com.example.unknown"));
		assertEquals(Build.MODEL, AndroidLib.Build_getPhoneModel());

		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (String name : new String[] { "com.example.one", "com.example.two" }) {
			ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
			process.processName = name;
			process.importance = 400;
			processes.add(process);
		}
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
		assertEquals(2, AndroidLib.Apps_TaskKiller());
		assertEquals("\r\ncom.example.one(400)\r\ncom.example.two(400)\r\n(End of list)", AndroidLib.Apps_TaskKiller_AppsKilledList());
	}

	@Test
	public void batteryReceiverFillsTheGetters() {
		AndroidLib.Init_BatteryInformationRelatedStuff(activity, false);
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60)
				.putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra("present", true).putExtra("plugged", 2).putExtra("voltage", 4100).putExtra("temperature", 250)
				.putExtra("technology", "Li-ion");
		activity.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("50", AndroidLib.Battery_getValue_getBatteryLevel());
		assertEquals("charging", AndroidLib.Battery_getValue_getBatteryStatus());
		assertEquals("good", AndroidLib.Battery_getValue_getBatteryHealth());
		assertEquals("true", AndroidLib.Battery_getValue_getBatteryPresent());
		assertEquals("60", AndroidLib.Battery_getValue_getBatteryScale());
		assertEquals("plugged usb", AndroidLib.Battery_getValue_getBatteryPlugged());
		assertEquals("4100", AndroidLib.Battery_getValue_getBatteryVoltage());
		assertEquals("77.0\u00b0F (25.0\u00b0C)", AndroidLib.Battery_getValue_getBatteryTemperature());
		assertEquals("Li-ion", AndroidLib.Battery_getValue_getBatteryTechnology());

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 100)
				.putExtra("status", BatteryManager.BATTERY_STATUS_FULL).putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100", AndroidLib.Battery_getValue_getBatteryLevel());
		assertEquals("full", AndroidLib.Battery_getValue_getBatteryStatus());
		assertEquals("overheat", AndroidLib.Battery_getValue_getBatteryHealth());
	}
}

/*
 * Robolectric tests that drive the static AndroidLib helpers against shadowed Android services and
 * check what the helpers leave behind: settings values, window flags, started intents and
 * broadcasts, files, database rows, dialogs, notifications and formatted strings. Every test gets
 * a fresh Activity and hands it to AndroidLib first, so the library's static state points at that
 * test's context. Groups of helpers need their own Init_ call (battery, RF, location, Wi-Fi)
 * before their getters return anything. Values pushed in through broadcasts, listeners or clicks
 * only arrive after the main looper is idled. Values are set on the shadows, and the library's
 * exact string output is then compared, which fixes its formatting.
 */
package com.NorvoTro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.Window;
import android.view.WindowManager;

import com.google.glm.MmapServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibTest {

	/**
	 * JUnit builds a new instance for each test method, so each test starts with a freshly
	 * created, started and resumed Activity and its own application state.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	{
		// Runs after the field initializer above because of textual order, so the Activity already
		// exists here; every AndroidLib call that reads the shared context relies on this step.
		AndroidLib.Init_AssignForeignContext(activity);
	}

	/**
	 * Reads the live flag bits of the Activity's window on each call, so an assertion sees the
	 * effect of the AndroidLib call just before it.
	 */
	int flags() {
		return activity.getWindow().getAttributes().flags;
	}

	/**
	 * Robolectric's paused main looper holds posted work such as broadcast deliveries, location
	 * updates and dialog click handlers; this runs everything queued so far before the next
	 * assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsSwitches() {
		ContentResolver resolver = activity.getContentResolver();
		// The second argument is a fallback; after each set, the stored setting wins over it, e.g.
		// after false the getter answers 0 although 1 is offered.
		assertEquals(1, AndroidLib.Orientation_getAutoOrientationEnabled(resolver, 1));
		AndroidLib.Orientation_setAutoOrientationEnabled(resolver, true);
		assertEquals(1, AndroidLib.Orientation_getAutoOrientationEnabled(resolver, 0));
		AndroidLib.Orientation_setAutoOrientationEnabled(resolver, false);
		assertEquals(0, AndroidLib.Orientation_getAutoOrientationEnabled(resolver, 1));
		AndroidLib.Display_setAutoBrightness(resolver, true);
		assertEquals(1, AndroidLib.Display_getAutoBrightness(resolver, 0));
		// Brightness is given on a 0 to 255 scale and written to the window as a fraction: 30
		// becomes 30/255 ≈ 0.118 for screenBrightness, and 200 becomes ≈ 0.784.
		AndroidLib.Hardware_setValue_Brightness(activity.getWindow(), 30);
		assertEquals(30, AndroidLib.Hardware_getValue_Brightness());
		assertEquals(30 / 255f, activity.getWindow().getAttributes().screenBrightness, 0);
		AndroidLib.Hardware_setValue_Brightness(activity.getWindow(), 200);
		assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 0);
		// Passing false selects the manual mode, as the constant read back shows.
		AndroidLib.Hardware_setValue_Brightness_Mode(false);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, AndroidLib.Hardware_getValue_Brightness_Mode());
		// Toggling also broadcasts ACTION_AIRPLANE_MODE_CHANGED with a state extra that matches
		// the new value; index 0 works because this is the first broadcast of this test's
		// application.
		AndroidLib.AirplaneMode_Toggle(true);
		assertTrue(AndroidLib.AirplaneMode_Status());
		Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, broadcast.getAction());
		assertTrue(broadcast.getBooleanExtra("state", false));
		AndroidLib.AirplaneMode_Toggle(false);
		assertFalse(AndroidLib.AirplaneMode_Status());
		// The volume lands on the music stream, which is read back through AudioManager rather
		// than through the library.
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
		// false here sets FORCE_NOT_FULLSCREEN; Display_Set_FullScreen must then both set
		// FULLSCREEN and clear that flag, as the next two assertions require.
		AndroidLib.Screen_set_fullScreen(window, false);
		assertTrue((flags() & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
		AndroidLib.Display_Set_FullScreen();
		assertTrue((flags() & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(0, flags() & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The width matches the display metrics, and the default portrait screen makes the height
		// larger than the width.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AndroidLib.Screen_getValue_Width(window));
		assertTrue(AndroidLib.Screen_getValue_Height(window) > AndroidLib.Screen_getValue_Width(window));
	}

	@Test
	public void vibrateForADurationOrAPattern() {
		AndroidLib.Vibrate_TurnVibrate(300);
		ShadowVibrator vibrator = shadowOf(AndroidLib.v);
		assertEquals(300, vibrator.getMilliseconds());
		// false plays the fixed pattern once (repeat -1); true repeats the same pattern from index
		// 0.
		AndroidLib.Vibrate_TurnVibrate_withPattern(false);
		assertArrayEquals(new long[] { 10, 200, 500 }, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
		AndroidLib.Vibrate_TurnVibrate_withPattern(true);
		assertEquals(0, vibrator.getRepeat());
	}

	@Test
	public void intentsStartTheirScreens() {
		// While no activity can handle the battery-usage intent, the library starts nothing; the
		// ResolveInfo registered below makes the action resolvable, so the loop can see it
		// started.
		AndroidLib.Battery_Launch_Intent_AppsBatteryUsage();
		assertNull("no screen for battery usage: nothing started", shadowOf(activity).getNextStartedActivity());
		Intent usage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(usage, new ResolveInfo());
		// calls and actions are parallel arrays: entry k's helper must start an activity with
		// actions[k]. Both location helpers open the same location source settings screen.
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
		// An explicit intent naming the given class, so the component is checked rather than an
		// action.
		AndroidLib.Activity_CallNewActivityIntent(Activity.class);
		assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Uninstall uses a package: URI built from the given name.
		AndroidLib.Apps_uninstallPackage("com.example.old");
		assertEquals("package:com.example.old", shadowOf(activity).getNextStartedActivity().getDataString());

		// The mail intent is wrapped in another intent under EXTRA_INTENT, so the started activity
		// is the wrapper; the recipient goes into a string array extra.
		AndroidLib.EMail_SendEmail("a@example.com", "Subject", "Body");
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("a@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

		// The shortcut is broadcast rather than started. It carries the name and an explicit
		// intent for the given package and class, and index 0 is this broadcast since nothing else
		// was sent in this test.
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
		// Both screenshot helpers write to a folder and file name below the external storage root.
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

		// Writing without append replaces the file, and the same object reads back equal.
		ArrayList<String> saved = new ArrayList<String>(Arrays.asList("boost", "signal"));
		AndroidLib.Serialization_setValue("objects", "list.ser", saved, false);
		assertEquals(saved, AndroidLib.Serialization_getValue("objects", "list.ser"));
		long length = new File(root, "objects/list.ser").length();
		// Appending a second object makes the file longer, yet reading still returns the first
		// object, the list, and not the appended string.
		AndroidLib.Serialization_setValue("objects", "list.ser", "more", true);
		assertTrue(new File(root, "objects/list.ser").length() > length);
		assertEquals(saved, AndroidLib.Serialization_getValue("objects", "list.ser"));
	}

	@Test
	public void sharedPreferencesSetGetAndClear() {
		// Values go to one store keyed by name; a missing key yields the given default, and
		// clearing removes every key.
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
		// The first boolean after the text decides appending: false for the first write and true
		// for the second, so reading gives both lines in order. A missing file reads as null, not
		// as an empty list.
		assertTrue(AndroidLib.IO_writeTextPhone("log.txt", "one", false, true, activity));
		assertTrue(AndroidLib.IO_writeTextPhone("log.txt", "two", true, false, activity));
		assertEquals(Arrays.asList("one", "two"), AndroidLib.IO_readTextPhone("log.txt", activity));
		assertNull(AndroidLib.IO_readTextPhone("missing.txt", activity));
		// Phone storage is the app's files directory, and the SD root is the external storage
		// directory.
		assertEquals(activity.getFilesDir(), AndroidLib.IO_getInternalPhoneStorageRootDirectory());
		assertEquals(Environment.getExternalStorageDirectory(), AndroidLib.IO_getExternalStorageRootDirectory());

		assertTrue(AndroidLib.IO_writeTextSD("notes", "log.txt", "one", false, true, activity));
		assertTrue(AndroidLib.IO_writeTextSD("notes", "log.txt", "two", true, true, activity));
		assertEquals(Arrays.asList("one", "two"), AndroidLib.IO_readTextSD("notes", "log.txt", activity));
		// With that flag false, the two earlier lines are replaced by the single new line.
		AndroidLib.IO_writeTextSD("notes", "log.txt", "new", false, false, activity);
		assertEquals(Arrays.asList("new"), AndroidLib.IO_readTextSD("notes", "log.txt", activity));
		assertNull(AndroidLib.IO_readTextSD("notes", "missing.txt", activity));
	}

	@Test
	public void databaseDictionaryAndQueries() {
		// Exist answers true while the connection is open and false after Close.
		AndroidLib.Database_CONNECTION_OpenOrCreateDB("lib.db");
		assertTrue(AndroidLib.Database_CONNECTION_Exist("lib.db"));
		AndroidLib.Database_CONNECTION_Close();
		assertFalse(AndroidLib.Database_CONNECTION_Exist("lib.db"));

		// INSERTUPDATE updates the key if it is present and inserts it otherwise: COUNT written
		// twice leaves one row holding 2, so the table ends with two rows, COUNT and NAME.
		AndroidLib.Database_DictionaryTable_createTable("lib.db", "TBL_DICT");
		AndroidLib.Database_DictionaryTable_INSERTUPDATE("lib.db", "TBL_DICT", "COUNT", "1");
		// A value containing a single quote is stored and read back intact.
		AndroidLib.Database_DictionaryTable_INSERTUPDATE("lib.db", "TBL_DICT", "NAME", "it's");
		AndroidLib.Database_DictionaryTable_INSERTUPDATE("lib.db", "TBL_DICT", "COUNT", "2");
		assertEquals("2", AndroidLib.Database_DictionaryTable_getKeyData("lib.db", "TBL_DICT", "COUNT"));
		assertEquals("it's", AndroidLib.Database_DictionaryTable_getKeyData("lib.db", "TBL_DICT", "NAME"));
		// An absent key returns an empty string rather than null.
		assertEquals("", AndroidLib.Database_DictionaryTable_getKeyData("lib.db", "TBL_DICT", "MISSING"));
		assertEquals(2, AndroidLib.Database_QUERY_CheckRecordCount_UsingCountQuery("lib.db", "SELECT COUNT(*) FROM TBL_DICT;"));

		AndroidLib.Database_SQLCOMMAND_execSQLStatement("lib.db", "CREATE TABLE T (ID INTEGER, NAME VARCHAR);");
		AndroidLib.Database_SQLCOMMAND_execSQLStatement("lib.db", "INSERT INTO T VALUES (1, 'a'), (2, 'b');");
		// Each row becomes one string in which every column is followed by a semicolon, e.g. ID 1
		// and NAME a give 1;a;, in query order.
		assertEquals(Arrays.asList("1;a;", "2;b;"), AndroidLib.Database_QUERY_GetData_Array("lib.db", "SELECT ID, NAME FROM T ORDER BY ID;", 2));
		// The raw Cursor goes back to the caller, which must move it to a row and close it.
		Cursor cursor = AndroidLib.Database_QUERY_GetData("lib.db", "SELECT NAME FROM T WHERE ID = 2;");
		assertTrue(cursor.moveToFirst());
		assertEquals("b", cursor.getString(0));
		cursor.close();
		// The brute count walks the rows of the query. Both counting helpers answer -1 when the
		// query fails, as with the missing table.
		assertEquals(2, AndroidLib.Database_QUERY_CheckRecordCount_UsingBrute("lib.db", "SELECT * FROM T;"));
		assertEquals(-1, AndroidLib.Database_QUERY_CheckRecordCount_UsingBrute("lib.db", "SELECT * FROM MISSING;"));
		assertEquals(-1, AndroidLib.Database_QUERY_CheckRecordCount_UsingCountQuery("lib.db", "SELECT COUNT(*) FROM MISSING;"));
	}

	@Test
	public void appsInstalledAndTaskKiller() {
		// An extra package installed on the shadow package manager must appear in the list next to
		// the app's own package.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(activity.getPackageManager()).installPackage(other);
		List<String> names = new ArrayList<String>();
		for (android.content.pm.ApplicationInfo info : AndroidLib.Apps_GetInstalledAppsList(activity)) {
			names.add(info.packageName);
		}
		assertTrue(names.containsAll(Arrays.asList("com.sydenix.networkboosterfree", "com.example.other")));
		// Matching ignores case, so the upper-case name still finds the package.
		assertTrue(AndroidLib.Apps_GetIfAppIsInstalledViaPackageName(activity, "COM.EXAMPLE.OTHER"));
		assertFalse(AndroidLib.Apps_GetIfAppIsInstalledViaPackageName(activity, "com.example.unknown"));
		assertEquals(Build.MODEL, AndroidLib.Build_getPhoneModel());

		// Two processes of importance 400 are planted. TaskKiller returns how many it handled, 2,
		// and the list string writes each one as CRLF, name and importance in brackets, then ends
		// with CRLF and (End of list).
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
		// Registers the receiver that fills the battery getters; nothing can be read until a
		// broadcast is sent and the looper idled.
		AndroidLib.Init_BatteryInformationRelatedStuff(activity, false);
		// Level 30 on a scale of 60 is reported as a percentage, 30 * 100 / 60 = 50. Temperature
		// arrives in tenths of a degree Celsius: 250 gives 25.0°C, and 25 * 9 / 5 + 32 = 77.0°F.
		// Plugged value 2 is BatteryManager's USB code.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60)
				.putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra("present", true).putExtra("plugged", 2).putExtra("voltage", 4100).putExtra("temperature", 250)
				.putExtra("technology", "Li-ion");
		activity.sendBroadcast(battery);
		idle();
		assertEquals("50", AndroidLib.Battery_getValue_getBatteryLevel());
		assertEquals("charging", AndroidLib.Battery_getValue_getBatteryStatus());
		assertEquals("good", AndroidLib.Battery_getValue_getBatteryHealth());
		assertEquals("true", AndroidLib.Battery_getValue_getBatteryPresent());
		assertEquals("60", AndroidLib.Battery_getValue_getBatteryScale());
		assertEquals("plugged usb", AndroidLib.Battery_getValue_getBatteryPlugged());
		assertEquals("4100", AndroidLib.Battery_getValue_getBatteryVoltage());
		assertEquals("77.0\u00b0F (25.0\u00b0C)", AndroidLib.Battery_getValue_getBatteryTemperature());
		assertEquals("Li-ion", AndroidLib.Battery_getValue_getBatteryTechnology());

		// A second broadcast overwrites the stored values: 100 of 100 gives 100, and the full and
		// overheat constants map to their own words.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 100)
				.putExtra("status", BatteryManager.BATTERY_STATUS_FULL).putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT));
		idle();
		assertEquals("100", AndroidLib.Battery_getValue_getBatteryLevel());
		assertEquals("full", AndroidLib.Battery_getValue_getBatteryStatus());
		assertEquals("overheat", AndroidLib.Battery_getValue_getBatteryHealth());
	}

	/**
	 * The permission is granted before Init so the library may read the phone state. The returned
	 * manager is the one the library holds, so shadow settings made later change what its getters
	 * see.
	 */
	TelephonyManager telephony() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		AndroidLib.Init_RFRelatedStuff(activity);
		return AndroidLib.TelephonyManager_getTelephonyManager();
	}

	@Test
	public void telephonyValues() {
		TelephonyManager manager = telephony();
		// Until an operator name is set, the getter falls back to UNKNOWN.
		assertEquals("UNKNOWN", AndroidLib.RF_getValue_NetworkOperatorName());
		shadowOf(manager).setNetworkOperatorName("Boost Tel");
		shadowOf(manager).setNetworkOperator("310260");
		assertEquals("Boost Tel", AndroidLib.RF_getValue_NetworkOperatorName());
		// The operator code is split by a hyphen after its first three digits.
		assertEquals("310-260", AndroidLib.RF_getValue_getNetworkOperator());

		GsmCellLocation gsm = new GsmCellLocation();
		gsm.setLacAndCid(1234, 5678);
		shadowOf(manager).setCellLocation(gsm);
		// For a GSM cell the string is LAC-CID followed by labels; the LatLong getter lists LAC,
		// CID and -1, separated by commas.
		assertEquals("1234-5678-LAC-Cell ID", AndroidLib.RF_getValue_getServing_LAC_CI());
		assertEquals("1234,5678,-1", AndroidLib.RF_getValue_getServing_LatLong());
		CdmaCellLocation cdma = new CdmaCellLocation();
		// The argument order is base station id, latitude, longitude, system id, network id; the
		// getter prints the system id first, then the base station id: 4139-77.
		cdma.setCellLocationData(77, 0, 0, 4139, 12);
		shadowOf(manager).setCellLocation(cdma);
		assertEquals("4139-77-System ID-Base Station ID", AndroidLib.RF_getValue_getServing_LAC_CI());

		// The current type maps to its name. RF_GetValueNetworkType takes the numeric code, 14 for
		// EHRPD and 15 for HSPAP, and adds a family after a semicolon; an unknown code such as 42
		// gives UNKNOWN;-1.
		shadowOf(manager).setNetworkType(TelephonyManager.NETWORK_TYPE_EHRPD);
		assertEquals("EHRPD", AndroidLib.RF_getValue_NetworkType());
		shadowOf(manager).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPAP);
		assertEquals("HSPAP", AndroidLib.RF_getValue_NetworkType());
		assertEquals("EHRPD;GSM", AndroidLib.RF_GetValueNetworkType(14));
		assertEquals("HSPAP;GSM", AndroidLib.RF_GetValueNetworkType(15));
		assertEquals("UNKNOWN;-1", AndroidLib.RF_GetValueNetworkType(42));

		shadowOf(manager).setDataState(TelephonyManager.DATA_CONNECTED);
		shadowOf(manager).setDataActivity(TelephonyManager.DATA_ACTIVITY_INOUT);
		shadowOf(manager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		// With no device id set, the getter reports UNKNOWN plus the label. Once the id and
		// software version exist and the phone type is GSM, it prints id [version] with the IMEI
		// label. SIM info likewise pairs the serial with the SIM state name.
		assertEquals("UNKNOWN-Device ID [Version]", AndroidLib.Phone_getValue_getDeviceId());
		assertEquals("UNKNOWN", AndroidLib.Phone_getValue_getSIMInfo());
		shadowOf(manager).setLine1Number("5550100");
		shadowOf(manager).setDeviceId("490154203237518");
		shadowOf(manager).setDeviceSoftwareVersion("01");
		shadowOf(manager).setSimSerialNumber("8901260");
		shadowOf(manager).setSimState(TelephonyManager.SIM_STATE_READY);
		// Data state, data activity, call state and phone type are printed as the names of their
		// constants.
		assertEquals("CONNECTED", AndroidLib.RF_getValue_getDataState());
		assertEquals("INOUT", AndroidLib.Phone_getValue_getDataActivity());
		assertEquals("OFFHOOK", AndroidLib.Phone_getValue_getCallState());
		assertEquals("GSM", AndroidLib.Phone_getValue_getPhoneType());
		assertEquals("5550100", AndroidLib.Phone_getValue_getPhoneNumber());
		assertEquals("490154203237518 [01]-IMEI [Version]", AndroidLib.Phone_getValue_getDeviceId());
		assertEquals("8901260 [READY]", AndroidLib.Phone_getValue_getSIMInfo());
	}

	/**
	 * A SignalStrength whose GSM, CDMA and EVDO readings come from the arguments, while the bit
	 * error rate and both Ec/Io values are fixed at 3, -60 and -70.
	 */
	static SignalStrength signal(final int gsmAsu, final int cdmaDbm, final int evdoDbm) {
		return new SignalStrength() {
			@Override public int getGsmSignalStrength() { return gsmAsu; }
			@Override public int getGsmBitErrorRate() { return 3; }
			@Override public int getCdmaDbm() { return cdmaDbm; }
			@Override public int getCdmaEcio() { return -60; }
			@Override public int getEvdoDbm() { return evdoDbm; }
			@Override public int getEvdoEcio() { return -70; }
		};
	}

	@Test
	public void signalFromListenerUpdates() {
		TelephonyManager manager = telephony();
		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		// right after Init, with no getter's update, the listener hears the signal
		shadowOf(manager).setSignalStrength(signal(20, -90, -95));
		// GSM strength arrives in ASU and is printed in dBm: 2 * 20 - 113 = -73.
		assertEquals("-73", AndroidLib.RF_Signal_getValue_GSM(false));
		assertEquals("3", AndroidLib.RF_BER_getValue_GSM(false));
		assertEquals("-89", AndroidLib.RF_Signal_getValue_CDMA(false));
		assertEquals("29", AndroidLib.RF_EcIo_getValue_CDMA(false));
		assertEquals("-95", AndroidLib.RF_Signal_getValue_EVDO(false));
		assertEquals("25", AndroidLib.RF_EcIo_getValue_EVDO(false));
		// The SC string is dBm;percentage;colour. The percentages in this test fit (dBm + 115) /
		// 65 * 100: -73 gives 42 / 65 * 100 = 64.615. The colour changes between bands.
		assertEquals("-73;64.61538461538461;#7CFC00", AndroidLib.RF_Signal_getValue_SC(false));
		assertEquals(64.615, AndroidLib.RF_Signal_getValue_SCPCT(false), 0.001);
		// With a CDMA phone the EVDO reading -95 is used instead, giving 20 / 65 * 100 = 30.77 and
		// a different colour.
		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		assertEquals("-95;30.76923076923077;#FFFF00", AndroidLib.RF_Signal_getValue_SC(false));
		shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		// ASU 99 is GSM's value for no reading, so the string becomes NA with 0 percent.
		shadowOf(manager).setSignalStrength(signal(99, -1, -1));
		assertEquals("NA;0;#7CFC00", AndroidLib.RF_Signal_getValue_SC(false));

		// NC takes a type;family string and a raw value. For a GSM family the value is treated as
		// ASU (10 gives 2 * 10 - 113 = -93), for CDMA it is already dBm (-105), and LTE with 99
		// prints only a dash and a colour.
		assertEquals("-93;33.84615384615385;#FFFF00", AndroidLib.RF_Signal_getValue_NC("UMTS;GSM", 10));
		assertEquals("-105;15.384615384615385;#FF0000", AndroidLib.RF_Signal_getValue_NC("EVDO_A;CDMA", -105));
		assertEquals("-;#7CFC00", AndroidLib.RF_Signal_getValue_NC("LTE;LTE", 99));
		// RF_AsuToDbm is 2 * asu - 113: 0 gives -113, 3 gives -105 and 31 gives -51.
		assertEquals(-113, AndroidLib.RF_AsuToDbm(0));
		assertEquals(-105, AndroidLib.RF_AsuToDbm(3));
		assertEquals(-51, AndroidLib.RF_AsuToDbm(31));

		// A ringing call is reported with the incoming number.
		shadowOf(manager).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550199");
		assertEquals("Ringing 5550199", AndroidLib.RF_State_getValue(true));
	}

	@Test
	public void cellLocationThroughTheReplacementServer() throws Exception {
		// The lookup goes over HTTP to a local server that answers from the cells file; the proxy
		// properties send the library's connection to that server's port.
		MmapServer server = new MmapServer(new File("stubs/com/google/glm/cells.txt"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			assertEquals("48.858368;2.294481", AndroidLib.RF_CellLocationGoogleSource(5678, 1234));
			assertEquals("40.748817;-73.98542", AndroidLib.RF_CellLocationGoogleSource(10001, 310));
			// A cell missing from the answers yields UNKNOWN for both parts.
			assertEquals("UNKNOWN;UNKNOWN", AndroidLib.RF_CellLocationGoogleSource(5678, 9999));
		} finally {
			// Clearing the proxy properties and stopping the server keeps later tests from being
			// routed to a closed port.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
	}

	@Test
	public void locationFromUpdatesAndGeometry() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// With GPS enabled and fine location granted, Init picks GPS as the best provider.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		AndroidLib.Init_LocationRelatedStuff(activity);
		assertEquals(LocationManager.GPS_PROVIDER, AndroidLib.Location_getValue_BestProvider());
		assertTrue(AndroidLib.GPS_getValue_isEnabled());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(48.858370);
		fix.setLongitude(2.294481);
		fix.setAccuracy(5f);
		fix.setSpeed(10f);
		fix.setAltitude(35.25);
		fix.setBearing(90f);
		fix.setTime(1000L);
		// The simulated fix is delivered through the listener that Init registered, and it is
		// stored only once the looper runs.
		shadowOf(manager).simulateLocation(fix);
		idle();
		// The second argument is the number of decimal places, and 0 leaves the value unrounded. 2
		// cuts 2.294481 to 2.29, and altitude 35.25 at 1 place rounds half up to 35.3.
		assertEquals("48.85837", AndroidLib.Location_getValue_Latitude(false, 0));
		assertEquals("2.29", AndroidLib.Location_getValue_Longitude(false, 2));
		assertEquals("5.0", AndroidLib.Location_getValue_Accuracy(false));
		// Speed is reported converted rather than as the raw 10 m/s of the fix, and the double
		// result is compared exactly.
		assertEquals("26.299999999999997", AndroidLib.Location_getValue_Speed(false));
		assertEquals("35.3", AndroidLib.Location_getValue_Altitude(false, 1));
		assertEquals("90.0", AndroidLib.Location_getValue_Bearing(false));
		assertEquals("1000", AndroidLib.Location_getValue_Time(false));

		// Once GPS is off, the best provider follows Wi-Fi: passive while Wi-Fi is disabled, and
		// network once it is enabled.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertFalse(AndroidLib.GPS_getValue_isEnabled());
		AndroidLib.Init_WifiRelatedStuff(activity);
		AndroidLib.Wifi_Toggle(false);
		assertEquals(LocationManager.PASSIVE_PROVIDER, AndroidLib.Location_getValue_BestProvider());
		AndroidLib.Wifi_Toggle(true);
		assertEquals(LocationManager.NETWORK_PROVIDER, AndroidLib.Location_getValue_BestProvider());

		// Bearings are normalised into the range 0 to 360, so the westward case reads 270 rather
		// than -90.
		assertEquals(90.0, AndroidLib.Location_getValue_Bearing_UsingTwoCoordinates(0, 0, 0, 1, 0), 1e-9);
		assertEquals(270.0, AndroidLib.Location_getValue_Bearing_UsingTwoCoordinates(0, 0, 0, -1, 0), 1e-9);
		// Identical points give a distance of zero. The unit letter picks miles with M and
		// kilometres with K, where kilometres equal miles * 1.609344.
		assertEquals(0.0, AndroidLib.Math_getValue_DistanceBetweenTwoCoordinates(1, 2, 1, 2, 'K'), 0);
		// The two points used are about 213.5 miles apart, checked with a tolerance of one mile.
		double miles = AndroidLib.Math_getValue_DistanceBetweenTwoCoordinates(48.8566, 2.3522, 51.5074, -0.1278, 'M');
		assertEquals(213.5, miles, 1);
		assertEquals(miles * 1.609344, AndroidLib.Math_getValue_DistanceBetweenTwoCoordinates(48.8566, 2.3522, 51.5074, -0.1278, 'K'), 1e-6);
		// Rounds to the given number of places and returns text: 3.14159 with 2 gives 3.14.
		assertEquals("3.14", AndroidLib.Math_setDecimalPlaces(3.14159, 2));
	}

	/** Robolectric's Geocoder shadow misses the synchronous lookup of SDK 35; this one answers it from a list. */
	@Implements(Geocoder.class)
	public static class GeocoderWithAddresses {
		/**
		 * Static, so it is shared by every use of the shadow; the test clears it first so that
		 * addresses from other tests don't leak in.
		 */
		static List<Address> addresses = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocationName(String locationName, int maxResults) {
			// Ignores the name and the limit and returns the same list instance every time.
			return addresses;
		}
	}

	@Test
	@Config(shadows = GeocoderWithAddresses.class)
	public void coordinatesFromAnAddress() {
		GeocoderWithAddresses.addresses.clear();
		// With no addresses, both lookups return an empty string.
		assertEquals("", AndroidLib.Location_getValue_Latitude_FromAddress("Nowhere", 3));
		assertEquals("", AndroidLib.Location_getValue_Longitude_FromAddress("Nowhere", 3));
		Address tower = new Address(Locale.getDefault());
		tower.setLatitude(48.858370);
		tower.setLongitude(2.294481);
		GeocoderWithAddresses.addresses.add(tower);
		// The first address's coordinates are rounded to the given places: 48.858370 becomes
		// 48.858 with 3, and 2.294481 becomes 2.2945 with 4.
		assertEquals("48.858", AndroidLib.Location_getValue_Latitude_FromAddress("Eiffel Tower", 3));
		assertEquals("2.2945", AndroidLib.Location_getValue_Longitude_FromAddress("Eiffel Tower", 4));
	}

	/**
	 * Builds a scan result at frequency 2412. The BSSID ends in the level, so each network in a
	 * test gets a distinct one.
	 */
	static ScanResult network(String ssid, int level, String capabilities) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.BSSID = "00:11:22:33:44:" + level;
		result.level = level;
		result.frequency = 2412;
		result.capabilities = capabilities;
		return result;
	}

	@Test
	public void wifiNetworksAndConfigurations() throws Exception {
		AndroidLib.Init_WifiRelatedStuff(activity);
		WifiManager manager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// The library's manager is the same service as the shadowed one, so a toggle is visible to
		// both.
		AndroidLib.Wifi_Toggle(false);
		assertFalse(AndroidLib.Wifi_getValue_isEnabled());
		AndroidLib.Wifi_Toggle(true);
		assertTrue(AndroidLib.Wifi_getValue_isEnabled());
		AndroidLib.Wifi_ReAssociate();
		AndroidLib.Wifi_ReConnect();

		// Connection info is set on the shadow and read by the library only on Wifi_Update; the
		// getters then return the cached values as strings.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setRssi(-55);
		shadowOf(info).setLinkSpeed(54);
		shadowOf(info).setInetAddress(InetAddress.getByName("192.0.2.7"));
		shadowOf(info).setMacAddress("02:00:00:00:00:01");
		shadowOf(info).setSSID("Home");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setNetworkId(4);
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(manager).setConnectionInfo(info);
		AndroidLib.Wifi_Update();
		assertEquals("-55", AndroidLib.Wifi_getValue_SignalStrength());
		assertEquals("54", AndroidLib.Wifi_getValue_Speed());
		assertEquals("192.0.2.7", AndroidLib.Wifi_getValue_IPAddress());
		assertEquals("02:00:00:00:00:01", AndroidLib.Wifi_getValue_MACAddress());
		// The SSID keeps the surrounding quotes that WifiInfo puts on it.
		assertEquals("\"Home\"", AndroidLib.Wifi_getValue_SSID());
		assertEquals("00:11:22:33:44:55", AndroidLib.Wifi_getValue_BSSID());
		assertEquals("4", AndroidLib.Wifi_getValue_NetworkID());
		assertEquals("COMPLETED", AndroidLib.Wifi_getValue_SupplicantState());

		List<ScanResult> found = new ArrayList<ScanResult>(Arrays.asList(network("Cafe", -70, ""),
				network("Office", -40, "[WPA2-PSK-CCMP]"), network("Library", -60, "")));
		shadowOf(manager).setScanResults(found);
		// Each scan result is printed as SSID;level;frequency, in scan order.
		assertEquals(Arrays.asList("Cafe;-70;2412", "Office;-40;2412", "Library;-60;2412"), AndroidLib.Wifi_getValue_AvailableNetworks());
		// The best access point is the one with the highest level, -40, whatever its security.
		assertEquals("Office", AndroidLib.Wifi_calculateBestAP(found).SSID);

		// The saved configuration stores the SSID wrapped in quotes, and removing by the bare SSID
		// finds it; an unknown SSID removes nothing.
		AndroidLib.Wifi_addNewAccessPoint(found.get(0), 0, false, true);
		assertEquals(Arrays.asList("\"Cafe\""), AndroidLib.Wifi_getValue_ConfiguredNetworks());
		AndroidLib.Wifi_RemoveWifiAccesspointConfiguration("Unknown");
		AndroidLib.Wifi_RemoveWifiAccesspointConfiguration("Cafe");
		assertTrue(AndroidLib.Wifi_getValue_ConfiguredNetworks().isEmpty());

		// the strongest open network is joined: Library, as Office is secured
		AndroidLib.Wifi_GetOpenAccessPoints_ConnectToIt_AndSaveConfig(true);
		assertEquals(Arrays.asList("\"Library\""), AndroidLib.Wifi_getValue_ConfiguredNetworks());
		// The last enableNetwork call passed true for its boolean argument.
		assertTrue(shadowOf(manager).getLastEnabledNetwork().second);
	}

	@Test
	public void bluetoothToggle() {
		AndroidLib.Init_BluetoothRelatedStuff();
		AndroidLib.Bluetooth_Toggle(true);
		assertTrue(AndroidLib.Bluetooth_getValue_isEnabled());
		AndroidLib.Bluetooth_Toggle(false);
		assertFalse(AndroidLib.Bluetooth_getValue_isEnabled());
	}

	@Test
	public void dialogsShowTheirButtonsAndKeepTheAnswer() {
		int icon = com.sydenix.networkboosterfree.R.drawable.icon;
		// The call shows the dialog and returns at once, so the answer from a click is only
		// available to the next call.
		AndroidLib.AlertDialog_YESNONEUTRAL(icon, "Boost?", "Now", "Yes", "Maybe", "No");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Boost?", shadowOf(dialog).getTitle().toString());
		assertEquals("Maybe", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// The neutral button maps to -1 in the library's answer, not to the dialog's button
		// constant.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		// the answer is kept for the next call, as the dialog does not block
		assertEquals(Integer.valueOf(-1), AndroidLib.AlertDialog_YESNONEUTRAL(icon, "Boost?", "Now", "Yes", "Maybe", "No"));

		AndroidLib.AlertDialog_YESNO(icon, "Sure?", "Really");
		// A negative click is stored as FALSE for the next YESNO call.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Boolean.FALSE, AndroidLib.AlertDialog_YESNO(icon, "Sure?", "Really"));

		AndroidLib.AlertDialog_OKONLY(icon, "Done", "All good");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("All good", shadowOf(dialog).getMessage().toString());
		// OKONLY puts its single Ok label on the neutral button and leaves the positive button
		// hidden.
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());

		// NOBUTTON shows only a title and a message, with no neutral button.
		AndroidLib.AlertDialog_NOBUTTON(icon, "Wait", "Working");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Working", shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
	}

	@Test
	public void notificationsShowOngoingOrNotAndClear() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification uses id 10001, so the second call replaces the first. The last
		// argument sets or clears the ongoing flag.
		AndroidLib.Notification_ShowNotification(com.sydenix.networkboosterfree.R.drawable.icon, "Title", "Message", true);
		Notification shown = shadowOf(manager).getNotification(10001);
		assertEquals("Title", shadowOf(shown).getContentTitle());
		assertEquals("Message", shadowOf(shown).getContentText());
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		AndroidLib.Notification_ShowNotification(com.sydenix.networkboosterfree.R.drawable.icon, "Title", "Other", false);
		assertEquals(0, shadowOf(manager).getNotification(10001).flags & Notification.FLAG_ONGOING_EVENT);
		// Clearing cancels everything the manager shows.
		AndroidLib.Notification_ClearAllNotifications();
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void soundAlarmAssetAndSpeech() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records each player the library creates, in creation order, so index k is the k-th
		// sound.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Every source gets a 1000 ms duration and no preparation delay, so the players can start
		// at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// With the alarm stream at 0, the built-in sound's player is created but never started.
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
		AndroidLib.PlaySoundfromPhoneBuiltInSoundObject(true);
		assertFalse("a silent alarm stream plays nothing", players.get(0).isPlaying());
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
		// true makes the alarm sound loop.
		AndroidLib.PlaySoundfromPhoneBuiltInSoundObject(true);
		assertTrue(players.get(1).isPlaying());
		assertTrue(players.get(1).isLooping());
		// An asset file plays once when looping is false.
		AndroidLib.PlaySoundfromAssets("tone.wav", false);
		assertTrue(players.get(2).isPlaying());
		assertFalse(players.get(2).isLooping());

		// A toast announces the text before the engine speaks.
		AndroidLib.TextToSpeech_Say("Boost done");
		assertEquals("playing text to speech ...\nBoost done", ShadowToast.getTextOfLatestToast());
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// nothing is said before the engine is ready, and the next one replaces it
		assertNull(speech.getLastSpokenText());
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Boost done", speech.getLastSpokenText());
		AndroidLib.TextToSpeech_Say("Again");
		// The second Say shuts down the previous engine.
		assertTrue(speech.isShutdown());
	}

	@Test
	public void smallHelpers() throws Exception {
		// Random_Number(n) returns text for a whole number from 0 to n - 1; twenty draws check the
		// bounds.
		for (int k = 0; k < 20; k++) {
			int number = Integer.parseInt(AndroidLib.Random_Number(3));
			assertTrue(number >= 0 && number < 3);
		}
		// The short format is year-month-day with seconds; the long format is day.month.year with
		// bracketed parts.
		assertTrue(AndroidLib.DateTime_getValue_Short().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(AndroidLib.DateTime_getValue_Long().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\(.+\\) \\w+ \\d\\d:\\d\\d:\\d\\d \\(.+\\)"));
		// Gives the difference in whole minutes from the second time to the first: 13:05 minus
		// 12:55 is 10, and 14:10 minus 12:10 is 120.
		assertEquals("10", AndroidLib.DateTime_getValue_MinuteDifference(new Date(2026, 0, 1, 13, 5), new Date(2026, 0, 1, 12, 55)));
		assertEquals("120", AndroidLib.DateTime_getValue_MinuteDifference(new Date(2026, 0, 1, 14, 10), new Date(2026, 0, 1, 12, 10)));
		assertArrayEquals(new String[] { "a", "b" }, AndroidLib.Convert_ArrayList_To_StringArray(new ArrayList<String>(Arrays.asList("a", "b"))));
		assertNotNull(AndroidLib.Drawable_ConvertResourceToDrawable(com.sydenix.networkboosterfree.R.drawable.icon));

		// A local HTTP server on a free loopback port serves a three-line page.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/page", exchange -> {
			byte[] page = "<html>\n<body>Boost</body>\n</html>\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// Each line comes back ended by a carriage return in place of its newline. A 404 or an
			// invalid URL yields an empty string.
			assertEquals("<html>\r<body>Boost</body>\r</html>\r", AndroidLib.HTML_getCodeToString(base + "/page"));
			assertEquals("", AndroidLib.HTML_getCodeToString(base + "/missing"));
			assertEquals("", AndroidLib.HTML_getCodeToString("not a url"));
		} finally {
			server.stop(0);
		}
	}
}

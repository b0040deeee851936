/*
 * Static helpers over Android system services: telephony, location, Wi‑Fi, battery, Bluetooth,
 * screen, audio, notifications, dialogs, preferences, files and SQLite. Nearly every method reads
 * the shared static Context foreignContext, so one of the Init_ methods or
 * Init_AssignForeignContext must run before anything else. Init_RFRelatedStuff,
 * Init_WifiRelatedStuff and Init_LocationRelatedStuff also create the service handles that the
 * RF_/Phone_, Wifi_ and Location_ methods use. MyPhoneStateListener, MyLocationListener and the
 * battery receiver copy readings into static string fields, and the getters only return those
 * cached copies, so a getter gives its default until a callback has run. The Database_ methods
 * share one SQLiteDatabase field, and most of them open and close it within a single call.
 */
package com.NorvoTro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AndroidLib {
	/**
	 * Holds the last Yes/No button press from AlertDialog_YESNO. It stays null until a button is
	 * pressed, and the dialog does not block, so the method returns whatever an earlier press left
	 * here.
	 */
	private static Boolean AlertDialogAnswer=null;
	/**
	 * Last button pressed in AlertDialog_YESNONEUTRAL: 1 for yes, 0 for no, -1 for the neutral
	 * button, null before any press.
	 */
	private static Integer AlertDialogAnswerInteger=null;
	/**
	 * Battery broadcast receiver. Each Init_BatteryInformationRelatedStuff call replaces it with a
	 * new instance.
	 */
	private static BroadcastReceiver m_BatInfoReceiver = null;
	private static ConnectivityManager connectivityManager = null;
	/**
	 * Context used by almost every method. Only the Init_ methods assign it; the constructor
	 * ignores its argument. Methods called while it is null throw NullPointerException.
	 */
	public static Context foreignContext=null;
	/**
	 * Last cursor handed out by Database_QUERY_GetData. The caller closes it.
	 */
	private static Cursor DBResultCursor=null;
	/**
	 * List returned by IO_readTextSD. Each call replaces it, so an earlier caller's reference
	 * keeps the old contents.
	 */
	static List<String> IO_readTextSDResult;
	// signal and quality variable values
	private static double dPCT = 0;
	/**
	 * Raw GSM signal in ASU from the last callback. 99 means no reading, and RF_Signal_getValue_SC
	 * then reports "NA".
	 */
	private static int GSM_UMTS_Signal = 99;
	/**
	 * EVDO signal in dBm from the last callback. -1 means no reading yet.
	 */
	private static int EVDO_Signal = -1;
	private static LocationManager locationManager = null;
	private static MediaPlayer mMediaPlayer = null;
	private static MyPhoneStateListener m_psl = null;
	private static MyLocationListener m_mll = null;
	private static NetworkInfo networkInfo = null;
	private static SQLiteDatabase myDB=null;

	// signal and quality string output values
	private static String stateString = "N/A";
	/**
	 * These strings keep "NA" until the first onSignalStrengthsChanged callback overwrites them.
	 */
	private static String GSM_UMTS_SignalString_in_dBm = "NA";
	private static String GSM_UMTS_BERString = "NA";
	// CDMA
	private static String CDMA_SignalString_in_dBm = "NA";
	private static String CDMA_EcIoString_in_dB = "NA";
	// EVDO
	private static String EVDO_SignalString_in_dBm = "NA";
	private static String EVDO_EcIoString_in_dB = "NA";
	/**
	 * Location fields are empty until MyLocationListener receives a fix. Because an empty string
	 * has no '.', the decimal-formatting getters pass it through unchanged.
	 */
	private static String locProvider ="";
	private static String latitude = "";
	private static String longitude = "";
	private static String accuracy = "";
	private static String bearing = "";
	private static String speed = "";
	private static String altitude = "";
	private static String time = "";
	/**
	 * Battery strings stay empty until the battery receiver has run at least once.
	 */
	private static String BatteryLevel = "";
	private static String BatteryStatus = "";
	private static String BatteryHealth = "";
	private static String BatteryPresent = "";
	private static String BatteryScale = "";
	private static String BatteryPlugged = "";
	private static String BatteryVoltage = "";
	private static String BatteryTemperature = "";
	private static String BatteryTechnology = "";
	/**
	 * Report built by Apps_TaskKiller: one "name(importance)" line per process, ending with "(End
	 * of list)".
	 */
	private static String KilledApps = "";
	/**
	 * Result of the last RF_CellLocationGoogleSource call, as "lat;long" or "UNKNOWN;UNKNOWN".
	 */
	private static String Coordinates = "null;";
	/**
	 * Provider name chosen by the last GetBestProvider call.
	 */
	private static String sBestProvider = "";
	/**
	 * Wi‑Fi connection strings, filled only by Wifi_Update.
	 */
	private static String wifiSignalStrength="";
	private static String wifiSpeed="";
	private static String wifiIPAddress="";
	private static String wifiMACAddress="";
	private static String wifiSSID="";
	private static String wifiBSSID="";
	private static String wifiNetworkID="";
	private static String wifiSupplicantState="";
	private static TelephonyManager m_telephonyManager = null;
	private static WifiManager wifiManager = null;
	/**
	 * Preferences file, opened lazily by the SharedPreference_ methods.
	 */
	private static SharedPreferences pref = null;
	static Vibrator v = null;
	/**
	 * Wi‑Fi scan and configuration state left behind by the access-point helpers.
	 */
	private static WifiConfiguration wc=null;
	private static List<ScanResult> sResults = null;
	private static List<WifiConfiguration> configs=null;
	private static BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Current speech engine. TextToSpeech_Say shuts down the previous engine before creating a new
	 * one.
	 */
	private static TextToSpeech tts = null;

	/**
	 * The argument is ignored and all state is static. Contexts are supplied through the Init_
	 * methods.
	 */
	public AndroidLib(Context foreignContext) {
	}

	/**
	 * Only the telephony listener is detached. The location listener and the battery receiver stay
	 * registered. Requires Init_RFRelatedStuff to have run, since m_telephonyManager is
	 * dereferenced.
	 */
	public static void UnregisterListeners(){
	    m_telephonyManager.listen(m_psl, PhoneStateListener.LISTEN_NONE);
	}
    /**
     * Stores 1 or 0 in the system accelerometer-rotation setting. Writing system settings needs
     * the WRITE_SETTINGS permission.
     */
    public static void Orientation_setAutoOrientationEnabled(ContentResolver getContentResolver,boolean enabled)
    {
        Settings.System.putInt(getContentResolver,
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }
    
    /**
     * Returns the stored 1 or 0. defaultValue is returned only when the setting does not exist.
     */
    public static int Orientation_getAutoOrientationEnabled(ContentResolver getContentResolver,int defaultValue)
    {	
    	int iOrientation =defaultValue;
    	
        // The single-argument getInt throws SettingNotFoundException for a missing key. That
        // exception is caught, so iOrientation keeps defaultValue.
        try {
        	iOrientation=Settings.System.getInt(getContentResolver,Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return iOrientation;
        
    }
    
	public static void Vibrate_TurnVibrate_withPattern(Boolean repeat){
		// Vibrator pattern: the first value is a delay, then on and off durations alternate, all
		// in milliseconds. Here that is 10 ms wait, 200 ms buzz, 500 ms pause.
		long[] pattern = {10,200,500};
		v= (Vibrator) foreignContext.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index 0 loops from the pattern start until cancelled; -1 plays the pattern once.
		if (repeat){
			v.vibrate(pattern, 0);	
		}else{
			v.vibrate(pattern, -1);
		}
	}

	/**
	 * Vibrates once for duration milliseconds. The Vibrator is stored in v so it can be cancelled
	 * later.
	 */
	public static void Vibrate_TurnVibrate(int duration){
		v= (Vibrator) foreignContext.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(duration);	
	}
	public static void Battery_Launch_Intent_AppsBatteryUsage(){
		Intent powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);

		final PackageManager packageManager = foreignContext.getPackageManager();
		ResolveInfo resolveInfo = packageManager.resolveActivity(powerUsageIntent, 0);
		// Checking resolveActivity first avoids startActivity throwing ActivityNotFoundException
		// on devices without a battery-usage screen.
		if (resolveInfo != null) {
			foreignContext.startActivity(powerUsageIntent);
		}
	}
	/**
	 * Captures the root view through its drawing cache and writes a PNG to <external
	 * storage>/sDirectory/sFileName. Any failure is only logged and is never reported to the
	 * caller.
	 */
	public static void Screenshot_TakeScreenshotPNG(String sDirectory,String sFileName,View viewObject){
		try{
			
			// Enabling the drawing cache makes getDrawingCache return a bitmap of the current
			// frame. It is disabled again afterwards so the view stops keeping that bitmap.
			viewObject.getRootView().setDrawingCacheEnabled(true);
			Bitmap bm = viewObject.getRootView().getDrawingCache();
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File myNewFolder = new File(extStorageDirectory+"/"+sDirectory);
			// Creates missing parent folders. The return value is false when the folder already
			// exists and is ignored.
			myNewFolder.mkdirs();
			File fullPathWithFilename=null;
		    File root = Environment.getExternalStorageDirectory();  
		    // A path is built only when external storage is writable. Otherwise
		    // fullPathWithFilename stays null, FileOutputStream throws, and the inner catch
		    // swallows it.
		    if (root.canWrite()){
		        fullPathWithFilename = new File(root+"/"+sDirectory, sFileName); 
		    }
			FileOutputStream out=null;
			try  
			{  
			   out = new FileOutputStream(fullPathWithFilename);  
			   bm.compress(Bitmap.CompressFormat.PNG, 90, out);  
			   out.close();  
			}  
			   catch (Exception e)   
			{  
			  e.printStackTrace();  
			}
			// Runs even after a failed write, because the inner catch has already absorbed the
			// error.
			viewObject.getRootView().setDrawingCacheEnabled(false);
			Log.d("jdoe","screenshot good");
		}
		catch(Exception ex){
			Log.d("jdoe","screenshot error: "+ex.getLocalizedMessage());
		}
		
	}
	/**
	 * Same flow as the PNG variant, but encodes JPEG at quality 90 of 100, which is lossy.
	 */
	public static void Screenshot_TakeScreenshotJPEG(String sDirectory,String sFileName,View viewObject){
		try{
			viewObject.getRootView().setDrawingCacheEnabled(true);
			Bitmap bm = viewObject.getRootView().getDrawingCache();
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File myNewFolder = new File(extStorageDirectory+"/"+sDirectory);
			myNewFolder.mkdirs();
			File fullPathWithFilename=null;
		    File root = Environment.getExternalStorageDirectory();  
		    if (root.canWrite()){
		        fullPathWithFilename = new File(root+"/"+sDirectory, sFileName); 
		    }
			FileOutputStream out=null;
			try  
			{  
			   out = new FileOutputStream(fullPathWithFilename);  
			   bm.compress(Bitmap.CompressFormat.JPEG, 90, out);  
			   out.close();  
			}  
			   catch (Exception e)   
			{  
			  e.printStackTrace();  
			}
			viewObject.getRootView().setDrawingCacheEnabled(false);
			Log.d("jdoe","screenshot good");
		}
		catch(Exception ex){
			Log.d("jdoe","screenshot error: "+ex.getLocalizedMessage());
		}
	}
	/**
	 * Writes one Java-serialized object to <external storage>/sDirectory/sFileName, so oObject
	 * must be Serializable. IO errors propagate to the caller.
	 */
	public static void Serialization_setValue(String sDirectory,String sFileName,Object oObject,Boolean Append)throws IOException{
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File myNewFolder = new File(extStorageDirectory+"/"+sDirectory);
		myNewFolder.mkdirs();
		File fullPathWithFilename=null;
	    File root = Environment.getExternalStorageDirectory();  
	    if (root.canWrite()){
	        fullPathWithFilename = new File(root+"/"+sDirectory, sFileName); 
	    }		
	    FileOutputStream fos=null;
		ObjectOutputStream oos=null;
        // With Append true, a second stream header and object are added to the end of the file.
        // Serialization_getValue reads only the first object, so appended objects are never
        // returned by it.
        fos = new FileOutputStream(fullPathWithFilename, Append);
        oos = new ObjectOutputStream(fos);
        oos.writeObject(oObject);
        oos.close();
	}
	/**
	 * Reads back the first object in the file. FileNotFoundException, IOException and
	 * ClassNotFoundException reach the caller, who casts the result.
	 */
	public static Object Serialization_getValue(String sDirectory,String sFileName) throws OptionalDataException, ClassNotFoundException, IOException{
		FileInputStream fos=null;
		ObjectInputStream oos=null;
        fos = new FileInputStream(new File(Environment.getExternalStorageDirectory()+"/"+sDirectory, sFileName));     
        oos = new ObjectInputStream(fos);
        Object e = oos.readObject();
        oos.close();
        return e;
	}
	/**
	 * All three SharedPreference_ methods use the same private file name, "PREF_NAME", so keys are
	 * shared between them.
	 */
	public static void SharedPreference_setValue(String Key,String Value){
		if (pref==null){
			pref = foreignContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
		}
		// commit writes synchronously and returns a success flag, which is ignored here.
		pref.edit().putString(Key, Value).commit();
	}
	public static String SharedPreference_getValue(String Key,String DefaultValue){
		if (pref==null){
			pref = foreignContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
		}
		return pref.getString(Key, DefaultValue);
		
	}
	/**
	 * Reopens the file on every call, then removes every key in it.
	 */
	public static void SharedPreference_clearAllValues(){
		pref = foreignContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
		pref.edit().clear().commit();
		
		
	}

	/**
	 * Runs reboot through su, so it works only on rooted devices. Without su, exec throws
	 * IOException, which is logged.
	 */
	public static void Reboot(){
		try {
            // needs root (su)
			Process proc = Runtime.getRuntime().exec(new String[]{"su","-c","reboot"});  
            // Blocks the calling thread until su exits, which normally means until the device goes
            // down.
            proc.waitFor();
        } catch( Exception ex ) {
            Log.i("jdoe", "Could not reboot", ex);
        }
    }
	/**
	 * Overload resolution picks this version for ArrayList arguments and the List version for
	 * other lists. Both fill a pre-sized array of the same length.
	 */
	public static String[] Convert_ArrayList_To_StringArray(ArrayList<String> data){
		return data.toArray(new String[data.size()]);
	}
	public static String[] Convert_ArrayList_To_StringArray(List<String> data){
		return data.toArray(new String[data.size()]);
	}
	/**
	 * Starts the activity class directly. No FLAG_ACTIVITY_NEW_TASK is added, so foreignContext is
	 * expected to be an Activity.
	 */
	public static void Activity_CallNewActivityIntent(Class<?> ClassNameDotClass) {
		Intent intent = new Intent();
		intent.setClass(foreignContext, ClassNameDotClass);
		foreignContext.startActivity(intent);
	}

	/**
	 * Builds an ACTION_SEND intent and wraps it in a chooser, so the user picks the mail app.
	 */
	public static void EMail_SendEmail(String DestinationEmailAddress,
			String Subject, String EmailBody) {
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		// EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { DestinationEmailAddress });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, EmailBody);
		foreignContext
				.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	/**
	 * Opens the system uninstall prompt for the package. The user still has to confirm.
	 */
	public static void Apps_uninstallPackage(String comDotPackageName) {
		Uri packageURI = Uri.parse("package:" + comDotPackageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		foreignContext.startActivity(uninstallIntent);
	}
	public static String Build_getPhoneModel() {
		return Build.MODEL;
	}
	/**
	 * Adds or clears FLAG_TURN_SCREEN_ON on the given window. The flag takes effect when that
	 * window is shown.
	 */
	public static void Screen_set_TurnOn(Window getWindow,boolean TurnOn) {
		if (TurnOn) {
			getWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		} else {
			getWindow
					.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}
	}
	/**
	 * FLAG_KEEP_SCREEN_ON holds the display on only while this window is visible.
	 */
	public static void Screen_set_AlwaysOn(Window getWindow,boolean AlwaysOn) {
		if (AlwaysOn) {
			getWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	/**
	 * Each branch sets one flag and clears its opposite, so FULLSCREEN and FORCE_NOT_FULLSCREEN
	 * are never both set.
	 */
	public static void Screen_set_fullScreen(Window getWindow,boolean UseFullscreen) {
		if (UseFullscreen) {
			getWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	/**
	 * Uses the single-argument getDrawable, which resolves against the current theme-less
	 * resources.
	 */
	public static Drawable Drawable_ConvertResourceToDrawable(int resourceId) {
		return foreignContext.getResources().getDrawable(resourceId);
	}


	/**
	 * Asks the launcher to add a home-screen shortcut. The inner intent targets
	 * packageName/className, and the outer broadcast carries it together with a label and an icon.
	 */
	public static void Shortcut_MakeApplicationShortcut(String packageName,
			String className, String shortcutName, int resourceId) {

		Intent shortcutIntent = new Intent();
		shortcutIntent.setComponent(new ComponentName(packageName, className));
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Intent putShortCutIntent = new Intent();
		putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		// "duplicate" false tells the launcher not to add a second shortcut with the same name.
		putShortCutIntent.putExtra("duplicate", false);
		putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
		putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(foreignContext, resourceId));
		putShortCutIntent
				.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		foreignContext.sendBroadcast(putShortCutIntent);

	}
	/**
	 * Pixel width and height from the deprecated Display getters, reflecting the current
	 * orientation.
	 */
	public static int Screen_getValue_Width(Window getWindow) {
		Display display = getWindow.getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	public static int Screen_getValue_Height(Window getWindow) {
		Display display = getWindow.getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}
	   /**
	    * Writes 1 for automatic brightness and 0 for manual, matching
	    * SCREEN_BRIGHTNESS_MODE_AUTOMATIC and SCREEN_BRIGHTNESS_MODE_MANUAL.
	    */
	   public static void Display_setAutoBrightness(ContentResolver getContentResolver,boolean enabled)
	    {
	        Settings.System.putInt(getContentResolver,
	                Settings.System.SCREEN_BRIGHTNESS_MODE, enabled ? 1 : 0);
	    }
	    
	    /**
	     * The three-argument getInt returns defaultValue instead of throwing when the mode setting
	     * is absent.
	     */
	    public static int Display_getAutoBrightness(ContentResolver getContentResolver,int defaultValue)
	    {
	        return Settings.System.getInt(getContentResolver,
	                Settings.System.SCREEN_BRIGHTNESS_MODE, defaultValue);
	    }
		public static void Display_LaunchActivityIntent() {
			Intent intentDisplay = new Intent();
			intentDisplay.setAction(Settings.ACTION_DISPLAY_SETTINGS);
			foreignContext.startActivity(intentDisplay);
		}


	/**
	 * Sets both the system brightness setting (0–255) and the window's own override. Any failure,
	 * such as a missing WRITE_SETTINGS permission, is silently ignored.
	 */
	public static void Hardware_setValue_Brightness(Window getWindow,int brightnessValue) {

		try {
			Settings.System.putInt(foreignContext.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, brightnessValue); 
			WindowManager.LayoutParams layoutpars = getWindow.getAttributes();
			// Window brightness is a fraction from 0 to 1, e.g. 128 / 255f ≈ 0.502.
			layoutpars.screenBrightness = brightnessValue / 255f;
			getWindow.setAttributes(layoutpars); 
		} catch (Exception e) {}

	}

	/**
	 * Returns the 0–255 system brightness, or -1 if the read throws.
	 */
	public static int Hardware_getValue_Brightness() {
		int i = -1;
		try {
			i = Settings.System.getInt(foreignContext.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {}
		return i;
	}

	public static void Hardware_setValue_Brightness_Mode(Boolean auto) {
		try {
			if (auto) {
				Settings.System.putInt(foreignContext.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			} else {
				Settings.System.putInt(foreignContext.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
		} catch (Exception e) {}
	}

	/**
	 * Returns 1 for automatic and 0 for manual. Automatic is assumed when the setting is absent,
	 * and -1 is returned only if the read throws.
	 */
	public static int Hardware_getValue_Brightness_Mode() {
		int i = -1;
		try {
			i = Settings.System.getInt(foreignContext.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} catch (Exception e) {}
		return i;
	}
	/**
	 * Returns a decimal string in 0..MaxNumber-1, e.g. MaxNumber 10 gives "0" to "9". A MaxNumber
	 * of 0 or less makes nextInt throw IllegalArgumentException.
	 */
	public static String Random_Number(int MaxNumber) {
		Random r = new Random();
		return String.valueOf(r.nextInt(MaxNumber));

	}
	/**
	 * Ignores its ForeignContext parameter and uses the shared foreignContext. Each package is
	 * logged with its launch intent, which is null for packages without a launcher activity.
	 */
	public static List<ApplicationInfo>  Apps_GetInstalledAppsList(Context ForeignContext){
		final PackageManager pm = foreignContext.getPackageManager();
	    //get a list of installed apps.
	    List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

	    for (ApplicationInfo packageInfo : packages) {
	        Log.d("AndroidLib", "Installed package :" + packageInfo.packageName);
	        Log.d("AndroidLib", "Launch Activity :" + pm.getLaunchIntentForPackage(packageInfo.packageName));
	    }
	    return packages;
	}
	/**
	 * Case-insensitive linear scan over all installed packages. The ForeignContext parameter is
	 * ignored here too.
	 */
	public static Boolean Apps_GetIfAppIsInstalledViaPackageName(Context ForeignContext,String PackageName){
		final PackageManager pm = foreignContext.getPackageManager();
	    List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
	    for (ApplicationInfo packageInfo : packages) {
	    	if(packageInfo.packageName.toLowerCase().equals(PackageName.toLowerCase())){
		        return true;
	    	}
	    }
	    return false;
	}


	/**
	 * Overwrites the shared context. The listener is registered for signal strength, cell location
	 * and call state together, and later listen calls with a different mask replace this set.
	 */
	public static void Init_RFRelatedStuff(Context ForeignContext) {
		foreignContext = ForeignContext;
		m_psl = new MyPhoneStateListener();
		m_telephonyManager = (TelephonyManager) foreignContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Registration is what feeds the cached signal fields and stateString; the RF_ getters
		// read only those caches.
		m_telephonyManager.listen(m_psl, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Must run before any Wifi_ method, because those dereference wifiManager.
	 */
	public static void Init_WifiRelatedStuff(Context ForeignContext) {
		foreignContext = ForeignContext;
		connectivityManager = (ConnectivityManager) foreignContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Snapshot taken once here and never refreshed by other methods.
		networkInfo = connectivityManager.getActiveNetworkInfo();
		wifiManager = (WifiManager) foreignContext.getSystemService(Context.WIFI_SERVICE);
	}


	/**
	 * Must run before the Location_ getters and GPS_getValue_SatelliteCount, which use
	 * locationManager and m_mll.
	 */
	public static void Init_LocationRelatedStuff(Context ForeignContext) {
		foreignContext = ForeignContext;
		m_mll = new MyLocationListener();
		locationManager = (LocationManager) foreignContext
				.getSystemService(Context.LOCATION_SERVICE);
		// GetBestProvider already requests updates from GPS or network before this call requests
		// them again for the name it returns. A 0 ms interval and 0 m distance ask for every
		// available update.
		locationManager.requestLocationUpdates(GetBestProvider(), 0L, 0.0f,
				m_mll);
	}

	/**
	 * getDefaultAdapter returns null on devices without Bluetooth.
	 */
	public static void Init_BluetoothRelatedStuff() {

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	public static void Init_AssignForeignContext(Context ForeignContext) {

		foreignContext = ForeignContext;
	}
	/**
	 * Fills the Battery fields from the sticky battery broadcast. With KillReceiverAfter true it
	 * takes one reading and unregisters; otherwise the receiver keeps updating the fields on every
	 * broadcast.
	 */
	public static void Init_BatteryInformationRelatedStuff(Context ForeignContext,Boolean KillReceiverAfter) {
		foreignContext = ForeignContext;		
		m_BatInfoReceiver = null;
		m_BatInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, final Intent intent) {
				try {
					int status = intent.getIntExtra("status", 0);
					int health = intent.getIntExtra("health", 0);
					boolean present = intent.getBooleanExtra("present", false);
					BatteryPresent=String.valueOf(present);
					int level = intent.getIntExtra("level", 0);
					int scale = intent.getIntExtra("scale", 100);
					// Integer percent: level 45 and scale 50 give 45*100/50 = 90. The default
					// scale of 100 avoids dividing by zero when the extra is missing; a reported
					// scale of 0 throws ArithmeticException into the outer catch, leaving the
					// remaining fields unchanged.
					BatteryLevel=String.valueOf(level * 100 / scale);
					
					// this model reports the level through the charge counter file
					if (Build.MODEL.contentEquals("DROID RAZR")){
						File f = new File("/sys/class/power_supply/battery/charge_counter");	
							if (f.exists()){
								FileReader fw = new FileReader(f);
								
								BufferedReader in = new BufferedReader(fw);
								String line="";
								while ((line = in.readLine()) != null) {
							        if (line.length() > 0) { 
							        	BatteryLevel = line;
							        	break;
							        	}
								}
							}
					}						
					try{
						// Restores the computed percent when the file value is below 1 or not an
						// integer, so BatteryLevel always ends as a number.
						if (Integer.valueOf(BatteryLevel)<1){
							BatteryLevel=String.valueOf(level * 100 / scale);
						}
					}
					catch (Exception ex){
						BatteryLevel=String.valueOf(level * 100 / scale);
					}
					
					// BatteryScale defaults to 0 when missing, even though the level calculation
					// above assumed 100.
					BatteryScale=String.valueOf(intent.getIntExtra("scale", 0));
				
					int iconSmall = intent.getIntExtra("icon-small", 0);
					int plugged = intent.getIntExtra("plugged", 0);
					BatteryVoltage=String.valueOf(intent.getIntExtra("voltage",0));
					// The extra is in tenths of a degree Celsius: 305 gives 30.5 °C and
					// 30.5*9/5+32 = 86.9 °F, producing "86.9°F (30.5°C)".
					BatteryTemperature=String.valueOf(intent.getIntExtra("temperature",0)/10.0*9.0/5.0+32.0)+"\u00b0F ("+String.valueOf(intent.getIntExtra("temperature",0)/10.0)+"\u00b0C)";
					BatteryTechnology=intent.getStringExtra("technology");
					// A status code not listed here leaves the previous BatteryStatus string in
					// place. Health works the same way below.
					switch (status) {
					case android.os.BatteryManager.BATTERY_STATUS_UNKNOWN:
						BatteryStatus = "unknown";
						break;
					case android.os.BatteryManager.BATTERY_STATUS_CHARGING:
						BatteryStatus = "charging";
						break;
					case android.os.BatteryManager.BATTERY_STATUS_DISCHARGING:
						BatteryStatus = "discharging";
						break;
					case android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING:
						BatteryStatus = "not charging";
						break;
					case android.os.BatteryManager.BATTERY_STATUS_FULL:
						BatteryStatus = "full";
						break;
					}

					switch (health) {
					case android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN:
						BatteryHealth = "unknown";
						break;
					case android.os.BatteryManager.BATTERY_HEALTH_GOOD:
						BatteryHealth = "good";
						break;
					case android.os.BatteryManager.BATTERY_HEALTH_OVERHEAT:
						BatteryHealth = "overheat";
						break;
					case android.os.BatteryManager.BATTERY_HEALTH_DEAD:
						BatteryHealth = "dead";
						break;
					case android.os.BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
						BatteryHealth = "voltage";
						break;
					case android.os.BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
						BatteryHealth = "unspecified failure";
						break;
					}

					// Any other plugged value, including 0 for running on battery, leaves the
					// previous BatteryPlugged string.
					switch (plugged) {
					case android.os.BatteryManager.BATTERY_PLUGGED_AC:
						BatteryPlugged = "plugged ac";
						break;
					case android.os.BatteryManager.BATTERY_PLUGGED_USB:
						BatteryPlugged = "plugged usb";
						break;
					}
				} catch (Exception ex) {
				}

			}
		};
		// Because ACTION_BATTERY_CHANGED is sticky, registerReceiver returns the last broadcast
		// intent immediately.
		Intent batteryStatus = foreignContext.registerReceiver( m_BatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// One-shot mode hands that intent straight to onReceive and then unregisters, so the
		// fields are filled before this method returns.
		if (KillReceiverAfter){
			m_BatInfoReceiver.onReceive(foreignContext, batteryStatus);
			foreignContext.unregisterReceiver(m_BatInfoReceiver);
		}
		
	}

	/**
	 * Chooses GPS when it is enabled. Otherwise it requests network updates and returns "network"
	 * if Wi‑Fi is on, or "passive" if not. Every call adds a fresh updates request for m_mll, so
	 * Init_LocationRelatedStuff must have set locationManager first.
	 */
	private static String GetBestProvider() {
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					0L, 0.0f, m_mll);
			sBestProvider = LocationManager.GPS_PROVIDER;
		} else {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					0L, 0.0f, m_mll);
			sBestProvider = LocationManager.PASSIVE_PROVIDER;
			// The local WifiManager shadows the static field, so this works even when
			// Init_WifiRelatedStuff has not run.
			WifiManager wifiManager = (WifiManager) foreignContext.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()){	
				sBestProvider = LocationManager.NETWORK_PROVIDER;
			}
		}
		return sBestProvider;
	}


	public static TelephonyManager TelephonyManager_getTelephonyManager() {
		return m_telephonyManager;
	}
	/**
	 * An empty operator name becomes "UNKNOWN". Requires Init_RFRelatedStuff, as do all methods
	 * that use m_telephonyManager.
	 */
	public static String RF_getValue_NetworkOperatorName() {
		String value="";
		value = m_telephonyManager.getNetworkOperatorName();		
		if (value.length() == 0) {
			value="UNKNOWN";
		}
		return value;
	}

	/**
	 * Splits the numeric operator after its first three digits, e.g. "310260" becomes "310-260".
	 */
	public static String RF_getValue_getNetworkOperator() {
		String value="";
		value = m_telephonyManager.getNetworkOperator();		
		if (value.length() == 0) {
			value="UNKNOWN";
		}else{
			String sMCC="";
			String sMNC="";
			// The first three characters are the country code and the rest is the network code.
			sMCC=value.substring(0,3);
			sMNC=value.substring(3,value.length());
			value=sMCC+"-"+sMNC;
		}
		return value;
	}
	/**
	 * Returns the cell location's own toString with square brackets removed. The GSM cast is tried
	 * first; a ClassCastException or a null location falls through to the CDMA attempt, and if
	 * both fail the result is "".
	 */
	public static String RF_getValue_getServing_LatLong() {
		String value="";		
		try{
			GsmCellLocation cellLocation = (GsmCellLocation) m_telephonyManager.getCellLocation();
			int nCI = cellLocation.getCid();
			int nLAC = cellLocation.getLac();
			value=cellLocation.toString();
			value=value.replace("[", "");
			value=value.replace("]", "");
		}
		catch (Exception ex){
			try{
				CdmaCellLocation cellLocation = (CdmaCellLocation) m_telephonyManager.getCellLocation();
				int nCI = cellLocation.getBaseStationId();
				int nLAC = cellLocation.getSystemId();
				value=cellLocation.toString();
				value=value.replace("[", "");
				value=value.replace("]", "");
			}
			catch (Exception ex1){

			}
			
		}		
		return value;
	}
	/**
	 * GSM gives "LAC-CID-LAC-Cell ID", e.g. LAC 1234 and CID 5678 give "1234-5678-LAC-Cell ID".
	 * CDMA gives "SID-BID-System ID-Base Station ID". If neither cast succeeds, the placeholder is
	 * returned.
	 */
	public static String RF_getValue_getServing_LAC_CI() {
		String sLACCI="UNKNOWN-UNKNOWN-LAC-Cell ID";		
		try{
			GsmCellLocation cellLocation = (GsmCellLocation) m_telephonyManager.getCellLocation();
			int nCI = cellLocation.getCid();
			int nLAC = cellLocation.getLac();
			sLACCI=String.valueOf(nLAC)+"-"+String.valueOf(nCI)+"-LAC-Cell ID";
		}
		catch (Exception ex){
			try{
				CdmaCellLocation cellLocation = (CdmaCellLocation) m_telephonyManager.getCellLocation();
				int nCI = cellLocation.getBaseStationId();
				int nLAC = cellLocation.getSystemId();
				sLACCI=String.valueOf(nLAC)+"-"+String.valueOf(nCI)+"-System ID-Base Station ID";
			}
			catch (Exception ex1){

			}
		}		
		return sLACCI;
	}	
	/**
	 * Maps a network-type code to "name;family". RF_Signal_getValue_NC uses the family after the
	 * ';' to choose its conversion. Unknown codes give "UNKNOWN;-1", which reaches the final
	 * branch there.
	 */
	public static String RF_GetValueNetworkType(int nType) {
		String value = "";
		switch (nType) {
		    case TelephonyManager.NETWORK_TYPE_CDMA: 
		    	value="CDMA;CDMA";  
		       	break; 
		    case TelephonyManager.NETWORK_TYPE_EVDO_0: 
		    	value="EVDO_0;CDMA"; 
			    break; 
		    case TelephonyManager.NETWORK_TYPE_EVDO_A: 
			    value="EVDO_A;CDMA";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_1xRTT: 
		    	value="1xRTT;CDMA";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_IDEN: 
		    	value="IDEN;IDEN";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_EVDO_B: 
		    	value="EVDO_B;CDMA";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_LTE: 
		    	value="LTE;LTE";
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_HSPAP: 
		    	value="HSPAP;GSM";
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_EHRPD: 
		    	value="EHRPD;GSM";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_GPRS: 
		    	value="GPRS;GSM";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_EDGE: 
		    	value="EDGE;GSM";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_UMTS: 
		    	value="UMTS;GSM"; 
		    	break;
		    case TelephonyManager.NETWORK_TYPE_HSDPA: 
		    	value="HSDPA;GSM"; 
		    	break;
		    case TelephonyManager.NETWORK_TYPE_HSUPA: 
		    	value="HSUPA;GSM"; 
		    	break;
		    case TelephonyManager.NETWORK_TYPE_HSPA: 
		    	value="HSPA;GSM";  
		    	break;
			default: 
				value="UNKNOWN;-1";  
		}
		
		return value;
	}
	/**
	 * Same mapping as RF_GetValueNetworkType, but for the current network type and without the
	 * family suffix.
	 */
	public static String RF_getValue_NetworkType() {
		String value = "";
		switch (m_telephonyManager.getNetworkType()) {
		    case TelephonyManager.NETWORK_TYPE_CDMA: 
		    	value="CDMA";  
		       	break; 
		    case TelephonyManager.NETWORK_TYPE_EVDO_0: 
		    	value="EVDO_0"; 
			    break; 
		    case TelephonyManager.NETWORK_TYPE_EVDO_A: 
			    value="EVDO_A";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_1xRTT: 
		    	value="1xRTT";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_IDEN: 
		    	value="IDEN";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_EVDO_B: 
		    	value="EVDO_B";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_LTE: 
		    	value="LTE";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_HSPAP: 
		    	value="HSPAP";  
		    	break; 
		    case TelephonyManager.NETWORK_TYPE_EHRPD: 
		    	value="EHRPD";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_GPRS: 
		    	value="GPRS";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_EDGE: 
		    	value="EDGE";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_UMTS: 
		    	value="UMTS";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_HSDPA: 
		    	value="HSDPA";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_HSUPA: 
		    	value="HSUPA";  
		    	break;
		    case TelephonyManager.NETWORK_TYPE_HSPA: 
		    	value="HSPA";  
		    	break;
			default: 
				value="UNKNOWN";  
		}
		
		return value;
	}


	/**
	 * Maps the mobile data connection state to a word. Any other code gives "UNKNOWN".
	 */
	public static String RF_getValue_getDataState() {
		String value = "";
		switch (m_telephonyManager.getDataState()) {
		case TelephonyManager.DATA_DISCONNECTED:
			value = "DISCONNECTED";
			break;
		case TelephonyManager.DATA_CONNECTING:
			value = "CONNECTING";
			break;
		case TelephonyManager.DATA_CONNECTED:
			value = "CONNECTED";
			break;
		case TelephonyManager.DATA_SUSPENDED:
			value = "SUSPENDED";
			break;
		default:
			value = "UNKNOWN";
		}
		return value;
	}
	/**
	 * With bUpdate true, the listener is re-registered for signal strengths only, which replaces
	 * the combined mask from Init_RFRelatedStuff. The value returned is the cached one from an
	 * earlier callback, not from this request.
	 */
	public static String RF_Signal_getValue_GSM(boolean bUpdate) {
		if (bUpdate) {
			m_telephonyManager.listen(m_psl,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
		return GSM_UMTS_SignalString_in_dBm;
	}

	public static String RF_BER_getValue_GSM(boolean bUpdate) {
		if (bUpdate) {
			m_telephonyManager.listen(m_psl,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
		return GSM_UMTS_BERString;
	}

	public static String RF_Signal_getValue_CDMA(boolean bUpdate) {
		if (bUpdate) {
			m_telephonyManager.listen(m_psl,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
		return CDMA_SignalString_in_dBm;
	}

	/**
	 * Subtracts the cached CDMA dBm from the cached CDMA Ec/Io, e.g. "-90" minus "-85" gives "-5".
	 * Any parse failure, such as "NA" before the first callback, yields "N/A".
	 */
	public static String RF_EcIo_getValue_CDMA(boolean bUpdate) {
		String s = "N/A";

		try {
			if (bUpdate) {
				m_telephonyManager.listen(m_psl,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			// Both operands are parsed from the cached strings, so a failure in either one lands
			// in the catch.
			int tempEcIo2 = Integer.valueOf(CDMA_EcIoString_in_dB).intValue();
			s = String.valueOf((tempEcIo2 - Integer.valueOf(
					RF_Signal_getValue_CDMA(false)).intValue()));
		} catch (Exception e) {
		}
		return s;
	}

	public static String RF_Signal_getValue_EVDO(boolean bUpdate) {
		if (bUpdate) {
			m_telephonyManager.listen(m_psl,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
		return EVDO_SignalString_in_dBm;
	}

	/**
	 * Same subtraction as the CDMA version, using the EVDO Ec/Io and EVDO dBm caches.
	 */
	public static String RF_EcIo_getValue_EVDO(boolean bUpdate) {
		String s = "N/A";

		try {
			if (bUpdate) {
				m_telephonyManager.listen(m_psl,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			int tempEcIo2 = Integer.valueOf(EVDO_EcIoString_in_dB).intValue();
			s = String.valueOf((tempEcIo2 - Integer.valueOf(
					RF_Signal_getValue_EVDO(false)).intValue()));
		} catch (Exception e) {
		}
		return s;
	}

	// returns "dBm;percent;color" for the serving cell
	public static String RF_Signal_getValue_SC(boolean bUpdate) {
		// sSignal starts at "-1.0" so that the colour check below can always parse a number, even
		// when there is no reading.
		String sSignal = "-1.0";
		String sColor = "#7CFC00";
		String sValue = "";
		// dPCT is shared with RF_Signal_getValue_SCPCT, so it is zeroed first and a call without a
		// reading leaves 0.
		dPCT = 0; // need to reset
		if (bUpdate) {
			m_telephonyManager.listen(m_psl,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
		// CDMA phones are rated by their EVDO reading; all other phone types use the GSM/UMTS
		// reading.
		if (m_telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
			// -1 is EVDO's no-reading sentinel, and sValue stays empty so the result becomes
			// "NA;0;color".
			if (EVDO_Signal == -1) {
				sValue = "";
			} else {
				int nMin = -115;
				int nMax = -50;
				// in case SC (dBm) is not in range, fix it, normally it should
				// not be out of range
				EVDO_Signal = (EVDO_Signal < nMin) ? nMin : EVDO_Signal;
				EVDO_Signal = (EVDO_Signal > nMax) ? nMax : EVDO_Signal;
				// Maps -115..-50 dBm linearly onto 0..100, e.g. -80 gives (35*100)/65 ≈ 53.85.
				dPCT = ((EVDO_Signal - nMin) * 100)
						/ (double) (nMax - nMin);
				// normally perct should be within 0% to 100%.
				if (dPCT < 0)
					dPCT = 0;
				else if (dPCT > 100)
					dPCT = 1;
				sSignal = EVDO_SignalString_in_dBm;
				sValue = EVDO_SignalString_in_dBm + ";"
						+ String.valueOf(dPCT);
			}

		} else {
			// 99 is the GSM ASU no-reading value.
			if (GSM_UMTS_Signal == 99) {
				sValue = "";
			} else {
				// "NA" counts as the floor of -115. Otherwise the cached dBm string is parsed and
				// clamped like the CDMA case.
				int ndBm = (GSM_UMTS_SignalString_in_dBm
						.compareToIgnoreCase("NA") == 0) ? -115 : Integer
						.valueOf(GSM_UMTS_SignalString_in_dBm);
				int nMin = -115;
				int nMax = -50;
				// in case SC (dBm) is not in range, fix it, normally it should
				// not be out of range
				ndBm = (ndBm < nMin) ? nMin : ndBm;
				ndBm = (ndBm > nMax) ? nMax : ndBm;
				dPCT = ((ndBm - nMin) * 100) / (double) (nMax - nMin);
				// normally perct should be within 0% to 100%.
				if (dPCT < 0)
					dPCT = 0;
				else if (dPCT > 100)
					dPCT = 1;
				sSignal = (GSM_UMTS_SignalString_in_dBm);
				sValue = GSM_UMTS_SignalString_in_dBm + ";"
						+ String.valueOf(dPCT);
			}
		}
		// choose color based on SC (dBm)
		if (Double.valueOf(sSignal).doubleValue() >= -80) {
			sColor = "#7CFC00";
		} else if ((Double.valueOf(sSignal).doubleValue() < -80)
				&& (Double.valueOf(sSignal).doubleValue() >= -100)) {
			sColor = "#FFFF00";
		} else if ((Double.valueOf(sSignal).doubleValue() < -100)
				&& (Double.valueOf(sSignal).doubleValue() >= -200)) {
			sColor = "#FF0000";
		}
		// Without a reading, sSignal is still -1.0, which is at least -80, so the result is
		// "NA;0;#7CFC00". With a reading the result is e.g. "-80;53.84…;#FFFF00" (green at -80 or
		// above, yellow from -100 to just under -80, red from -200 to just under -100).
		if (sValue.length() > 0) {
			sValue = sSignal + ";" + String.valueOf(dPCT) + ";" + sColor;
		} else {
			sValue = "NA;0;" + sColor;
		}
		return sValue;
	}
	/**
	 * Rates a neighbour-cell reading as "dBm;percent;color". sTech must be a "name;family" string
	 * such as RF_GetValueNetworkType returns; without a ';' the split index throws. An rssi of 99
	 * returns only "-;#7CFC00".
	 */
	public static String  RF_Signal_getValue_NC(String sTech,int rssi){
		String sSignal = "-";
		String sColor = "#7CFC00";
		dPCT=0;
		String sValue = "";
		// The GSM family treats rssi as ASU; every other family treats it as a value already in
		// dBm.
		if (sTech.split(";")[1].equalsIgnoreCase("GSM")){
			if (rssi==99){
				sValue = "-" + ";" + "#7CFC00";
			}
			else{
				// ASU to dBm: rssi 20 gives -113+40 = -73, which rates (42*100)/65 ≈ 64.6%.
				sSignal = String.valueOf(-113 + rssi * 2);// for GSM
				int ndBm = -113 + rssi * 2;
				int nMin=-115;
				int nMax=-50;
				// in case SC (dBm) is not in range, fix it, normally it should not be out of range
				ndBm=(ndBm<nMin) ? nMin: ndBm;
				ndBm=(ndBm>nMax) ? nMax: ndBm;
				dPCT = ((ndBm-nMin)*100)/(double)(nMax-nMin);
				// normally perct should be within 0% to 100%.
				if (dPCT<0) dPCT=0;
				else if(dPCT>100) dPCT=1;
			}
		}		
		else if (sTech.split(";")[1].equalsIgnoreCase("CDMA")){
			if (rssi==99){
				sValue = "-" + ";" + "#7CFC00";
			}
			else{
				// sSignal keeps the unclamped value, while the percent uses the value clamped to
				// -115..-50.
				sSignal = String.valueOf(rssi);
				int nMin=-115;
				int nMax=-50;
				// in case SC (dBm) is not in range, fix it, normally it should not be out of range
				rssi=(rssi<nMin) ? nMin: rssi;
				rssi=(rssi>nMax) ? nMax: rssi;
				dPCT = ((rssi-nMin)*100)/(double)(nMax-nMin);
				// normally perct should be within 0% to 100%.
				if (dPCT<0) dPCT=0;
				else if(dPCT>100) dPCT=1;
			}
		}		
		else if (sTech.split(";")[1].equalsIgnoreCase("LTE")){
			if (rssi==99){
				sValue = "-" + ";" + "#7CFC00";
			}
			else{
				sSignal = String.valueOf(rssi);
				int nMin=-115;
				int nMax=-50;
				// in case SC (dBm) is not in range, fix it, normally it should not be out of range
				rssi=(rssi<nMin) ? nMin: rssi;
				rssi=(rssi>nMax) ? nMax: rssi;
				dPCT = ((rssi-nMin)*100)/(double)(nMax-nMin);
				// normally perct should be within 0% to 100%.
				if (dPCT<0) dPCT=0;
				else if(dPCT>100) dPCT=1;
			}
		}
		else{
			if (rssi==99){
				sValue = "-" + ";" + "#7CFC00";
			}
			else{
				sSignal = String.valueOf(rssi);
				int nMin=-115;
				int nMax=-50;
				// in case SC (dBm) is not in range, fix it, normally it should not be out of range
				rssi=(rssi<nMin) ? nMin: rssi;
				rssi=(rssi>nMax) ? nMax: rssi;
				dPCT = ((rssi-nMin)*100)/(double)(nMax-nMin);
				// normally perct should be within 0% to 100%.
				if (dPCT<0) dPCT=0;
				else if(dPCT>100) dPCT=1;
			}
		}
		// Colour and the three-field result apply only to real readings; the rssi 99 case has
		// already set sValue.
		if (sValue.length() == 0) {
			if (Double.valueOf(sSignal).doubleValue() >= -80) {
				sColor = "#7CFC00";
			} else if ((Double.valueOf(sSignal).doubleValue() < -80)
					&& (Double.valueOf(sSignal).doubleValue() >= -100)) {
				sColor = "#FFFF00";
			} else if ((Double.valueOf(sSignal).doubleValue() < -100)
					&& (Double.valueOf(sSignal).doubleValue() >= -200)) {
				sColor = "#FF0000";
			}
			sValue = sSignal + ";" + String.valueOf(dPCT) + ";" + sColor;
		}
		return sValue;
	}
	/**
	 * Calls RF_Signal_getValue_SC only for its side effect on dPCT and discards the string.
	 */
	public static double RF_Signal_getValue_SCPCT(boolean bUpdate) {
		RF_Signal_getValue_SC(bUpdate);
		return dPCT;
	}

	/**
	 * The cached call state comes from onCallStateChanged. bUpdate narrows the listener to
	 * call-state events only, so signal-strength updates stop until they are requested again.
	 */
	public static String RF_State_getValue(boolean bUpdate) {
		if (bUpdate) {
			m_telephonyManager.listen(m_psl, PhoneStateListener.LISTEN_CALL_STATE);
		}
		return stateString;
	}
	// ASU to dBm
	public static int RF_AsuToDbm(int signalStrength) {
		int temp = signalStrength;
		// ASU 0 gives -113; 1–4 use -111+2a, e.g. 1 gives -109 and 4 gives -103; 5 and above use
		// -113+2a, e.g. 5 gives -103 and 31 gives -51.
		switch (temp) {
		case 0:
			temp = -113;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			temp = -111 + (temp * 2);
			break;
		default:
			temp = -113 + (2 * temp);
		}
		return temp;
	}
	/**
	 * Sends a binary lookup for one cell ID and area code over HTTP POST and parses a pair of
	 * coordinates from the reply. Any error, including network access being refused on the main
	 * thread, makes the result "UNKNOWN;UNKNOWN". The result is also stored in Coordinates.
	 */
	public static String RF_CellLocationGoogleSource(int cid, int lac){
    	Boolean cellRetrieved = false;
        String urlmmap =  "http://www.google.com/glm/mmap";
        try {

                URL url = new URL(urlmmap);

                URLConnection conn = url.openConnection();
                HttpURLConnection httpConn = (HttpURLConnection) conn;
                httpConn.setRequestMethod("POST");
                httpConn.setDoOutput(true);
                httpConn.setDoInput(true);
                // The request body must be fully written before getInputStream, which sends the
                // request and waits for the reply.
                httpConn.connect();
                OutputStream outputStream = httpConn.getOutputStream();
                WriteData(outputStream,cid, lac);

                InputStream inputStream = httpConn.getInputStream();
                DataInputStream dataInputStream = new DataInputStream(inputStream);



                // Skips a short and a byte of reply header before reading the int status code; the
                // read order must match the reply layout exactly.
                dataInputStream.readShort();
                dataInputStream.readByte();
                int code = dataInputStream.readInt();
                if (code == 0){
	                // Coordinates briefly holds the two raw ints joined by ';'. They are then
	                // parsed back and divided by 1,000,000, e.g. 40712776 becomes 40.712776.
	                Coordinates = String.valueOf(dataInputStream.readInt());
	                Coordinates = Coordinates + ";" + String.valueOf(dataInputStream.readInt());
	                // coordinates arrive in microdegrees
	                float lati=Float.valueOf(Coordinates.split(";")[0])/1000000;
	            	float longi=Float.valueOf(Coordinates.split(";")[1]) /1000000;
	            	Coordinates = String.valueOf(lati) + ";" + String.valueOf(longi);
	                cellRetrieved = true;
                }
                else{
                	Coordinates = "UNKNOWN;UNKNOWN";
                }
        } catch (Exception e) {
        	// Unlike a non-zero status, an exception leaves cellRetrieved false, but both cases
        	// return the same string.
        	Coordinates = "UNKNOWN;UNKNOWN";
        }
    return Coordinates;
    }

	 /**
	  * Writes the request with DataOutputStream, which uses big-endian fixed-width integers.
	  * writeUTF adds a two-byte length before each string. The cell ID and area code sit after a
	  * fixed header, so changing any write alters the byte layout the server parses.
	  */
	 private static void WriteData(OutputStream out, int cid, int lac) throws IOException {
         DataOutputStream dataOutputStream = new DataOutputStream(out);
         dataOutputStream.writeShort(21);
         dataOutputStream.writeLong(0);
         dataOutputStream.writeUTF("en");
         dataOutputStream.writeUTF("Android");
         dataOutputStream.writeUTF("1.0");
         dataOutputStream.writeUTF("Web");
         dataOutputStream.writeByte(27);
         dataOutputStream.writeInt(0);
         dataOutputStream.writeInt(0);
         dataOutputStream.writeInt(3);
         dataOutputStream.writeUTF("");
         dataOutputStream.writeInt(cid);
         dataOutputStream.writeInt(lac);
         dataOutputStream.writeInt(0);
         dataOutputStream.writeInt(0);
         dataOutputStream.writeInt(0);
         dataOutputStream.writeInt(0);
         // Flush pushes the buffered bytes into the connection. The stream is not closed here, so
         // the caller can still read the reply.
         dataOutputStream.flush();
     }
	/**
	 * Maps the data-traffic direction code to a word, with "UNKNOWN" for other codes.
	 */
	public static String Phone_getValue_getDataActivity()  {
		String value="";
		switch (m_telephonyManager.getDataActivity()){
		case TelephonyManager.DATA_ACTIVITY_DORMANT : 
			value = "DORMANT"; break;
		case TelephonyManager.DATA_ACTIVITY_IN : 
			value = "IN"; break;
		case TelephonyManager.DATA_ACTIVITY_INOUT : 
			value = "INOUT"; break;
		case TelephonyManager.DATA_ACTIVITY_NONE : 
			value = "NONE"; break;
		case TelephonyManager.DATA_ACTIVITY_OUT : 
			value = "OUT"; break;
		default:
			value = "UNKNOWN";
		}
		return value;
	}
	
	public static String Phone_getValue_getCallState() {
		String value="";
		switch (m_telephonyManager.getCallState()){
		case TelephonyManager.CALL_STATE_IDLE : 
			value = "IDLE"; break;
		case TelephonyManager.CALL_STATE_RINGING : 
			value = "RINGING"; break;
		case TelephonyManager.CALL_STATE_OFFHOOK : 
			value = "OFFHOOK"; break;
		default:
			value = "UNKNOWN";
		}
		return value;
	}
	
	public static String Phone_getValue_getPhoneType() {
		String value="";
		switch (m_telephonyManager.getPhoneType()){
		case TelephonyManager.PHONE_TYPE_CDMA : 
			value = "CDMA"; break;
		case TelephonyManager.PHONE_TYPE_GSM : 
			value = "GSM"; break;
		case TelephonyManager.PHONE_TYPE_NONE : 
			value = "NONE"; break;
		case TelephonyManager.PHONE_TYPE_SIP : 
			value = "SIP"; break;
		default:    
			value = "UNKNOWN";
		}
		return value;
	}
	/**
	 * Returns the line number exactly as TelephonyManager gives it, which can be null or empty.
	 */
	public static String Phone_getValue_getPhoneNumber() {
		return m_telephonyManager.getLine1Number();
	}
	/**
	 * Gives "ID [software version]-label", e.g. ID "A1" with version "05" on a GSM phone gives "A1
	 * [05]-IMEI [Version]". A null or empty ID returns the placeholder.
	 */
	public static String Phone_getValue_getDeviceId() {
		String value="UNKNOWN-Device ID [Version]";
		String sIMEI="";
		sIMEI = m_telephonyManager.getDeviceId();
		if (sIMEI == null || sIMEI.length() == 0) {
			value="UNKNOWN-Device ID [Version]";
		}else{
			String sLabel="";
			String sVersion="";
			switch (m_telephonyManager.getPhoneType()){
			case TelephonyManager.PHONE_TYPE_GSM : 
				sLabel = "IMEI [Version]"; break;
			case TelephonyManager.PHONE_TYPE_SIP : 
				sLabel = "Device ID [Version]"; break;
			case TelephonyManager.PHONE_TYPE_CDMA : 
				sLabel = "MEID/ESN [Version]"; break;
			case TelephonyManager.PHONE_TYPE_NONE : 
				sLabel = "Device ID [Version]"; break;
				default:
					sLabel = "Device ID [Version]"; break;
			}
			sVersion=m_telephonyManager.getDeviceSoftwareVersion();
			// The label is chosen from the phone type: IMEI for GSM, MEID/ESN for CDMA, and a
			// generic label otherwise.
			value=sIMEI+" ["+sVersion+"]"+"-"+sLabel;
		}
		return value;
	}
	/**
	 * Gives "serial [SIM state]", e.g. "X9 [READY]", or "UNKNOWN" when no serial is readable.
	 */
	public static String Phone_getValue_getSIMInfo() {
		String value="UNKNOWN";
		String sSIM="";
		sSIM = m_telephonyManager.getSimSerialNumber();
		if (sSIM == null || sSIM.length() == 0) {
			value="UNKNOWN";
		}else{
			String sState="";
			switch (m_telephonyManager.getSimState()){
			case TelephonyManager.SIM_STATE_ABSENT : 
				sState = "ABSENT"; break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED : 
				sState = "NETWORK LOCKED"; break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED : 
				sState ="PIN REQUIRED"; break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED : 
				sState = "PUK REQUIRED"; break;
			case TelephonyManager.SIM_STATE_READY : 
				sState = "READY"; break;
			default:
				sState = "UNKNOWN"; break;				
			}

			String sVersion=m_telephonyManager.getDeviceSoftwareVersion();
			value=sSIM+" ["+sState+"]";
		}
		return value;
	}
	
	/**
	 * These getters return "" until Init_BatteryInformationRelatedStuff has run the receiver at
	 * least once.
	 */
	public static String Battery_getValue_getBatteryLevel() {
		return BatteryLevel;
	}
	public static String Battery_getValue_getBatteryStatus() {
		return BatteryStatus;
	}
	public static String Battery_getValue_getBatteryHealth() {
		return BatteryHealth;
	}
	public static String Battery_getValue_getBatteryPresent() {
		return BatteryPresent;
	}
	public static String Battery_getValue_getBatteryScale() {
		return BatteryScale;
	}
	public static String Battery_getValue_getBatteryPlugged() {
		return BatteryPlugged;
	}
	public static String Battery_getValue_getBatteryVoltage() {
		return BatteryVoltage;
	}
	public static String Battery_getValue_getBatteryTemperature() {
		return BatteryTemperature;
	}
	public static String Battery_getValue_getBatteryTechnology() {
		return BatteryTechnology;
	}
	/**
	 * Downloads the URL line by line and joins the lines with '\r'. A malformed URL returns "",
	 * and an IO error clears any partial text, so callers get all or nothing.
	 */
	public static String HTML_getCodeToString(String URLCompleteAddress)
	{
			StringBuffer myString=new StringBuffer();
			myString.append("");
			try{
				URL u = new URL(URLCompleteAddress);
				DataInputStream theHTML =new DataInputStream(u.openStream());
		        String thisLine = "";
		        // DataInputStream.readLine is deprecated and decodes bytes without a charset, so
		        // characters outside Latin-1 may come out wrong.
		        while ((thisLine = theHTML.readLine()) != null) {
		            	myString.append(thisLine+"\r");
		        }
		        theHTML.close();
		     }  catch (MalformedURLException e) {
		     }catch (IOException e) {
		    	 // Clearing here means a connection dropped mid-download still returns "".
		    	 myString.setLength(0);
		     }
		     return myString.toString();
	}
	/**
	 * Current time formatted as month.day.year, then short and full month name, weekday, 24-hour
	 * time and 12-hour time with zone, all in the default locale.
	 */
	public static String  DateTime_getValue_Long() { 
	  SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy (MMM/MMMMM) EEE HH:mm:ss (h:mm a z)"); 
	  Date today = new Date(); 
	  return sdf.format(today); 
	}
	/**
	 * Sortable 24-hour timestamp in the device's default time zone.
	 */
	public static String  DateTime_getValue_Short() { 
	  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	  Date today = new Date(); 
	  return sdf.format(today); 
	}
	/**
	 * Integer division truncates toward zero: 90,000 ms gives "1", and -90,000 ms gives "-1".
	 */
	public static String  DateTime_getValue_MinuteDifference(Date NewDate,Date OldDate) {
      return String.valueOf((NewDate.getTime()-OldDate.getTime())/60000);
	}
	public static void Location_Launch_Intent_Settings_Activity() {
		Intent intentDisplay = new Intent();
		intentDisplay.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		foreignContext.startActivity(intentDisplay);
	}

	/**
	 * With nNoDecimal 0 or less, or a value without '.', the cached string is returned as is;
	 * otherwise it is rounded to nNoDecimal places. bUpdate only requests new fixes, and the value
	 * returned is still the cached one.
	 */
	public static String Location_getValue_Latitude(boolean bUpdate,int nNoDecimal) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),0L,0.0f,m_mll);
		}
		String sValue="";
		if (nNoDecimal<=0){
			sValue=latitude;
		}
		else{
			if (latitude.indexOf(".")==-1){
				sValue=latitude;
			}
			else{
				// Parsing through Float keeps only about seven significant digits before
				// formatting.
				double dValue = Float.valueOf(latitude).floatValue();
				// Builds the format pattern, e.g. nNoDecimal 3 gives "%." + "3f" = "%.3f".
				// String.format uses the default locale, so the decimal separator may be a comma.
				String sFormat="%."+String.format("%df", nNoDecimal);
				sValue=String.format(sFormat, dValue);
			}
		}
		return sValue;
	}
	public static String Location_getValue_Longitude(boolean bUpdate,int nNoDecimal) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),0L,0.0f,m_mll);
		}
		String sValue="";
		if (nNoDecimal<=0){
			sValue=longitude;
		}
		else{
			if (longitude.indexOf(".")==-1){
				sValue=longitude;
			}
			else{
				double dValue = Float.valueOf(longitude).floatValue();
				String sFormat="%."+String.format("%df", nNoDecimal);
				sValue=String.format(sFormat, dValue);
			}
		}
		return sValue;
	}
	public static String Location_getValue_Accuracy(boolean bUpdate) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),0L,0.0f,m_mll);
		}
		return accuracy;
	}
	/**
	 * Scales the cached speed by 2.63, e.g. "10.0" gives "26.3". An empty or non-numeric speed
	 * gives "0".
	 */
	public static String Location_getValue_Speed(boolean bUpdate) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),
					0L, 0.0f, m_mll);
		}
		String temp = "0";
		try {
			temp = String.valueOf(Double.valueOf(speed).doubleValue()	* 2.63);
		} catch (Exception e) {
		}
		return temp;
	}

	public static String Location_getValue_Altitude(boolean bUpdate,int nNoDecimal) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),0L,0.0f,m_mll);
		}
		String sValue="";
		if (nNoDecimal<=0){
			sValue=altitude;
		}
		else{
			if (altitude.indexOf(".")==-1){
				sValue=altitude;
			}
			else{
				double dValue = Float.valueOf(altitude).floatValue();
				String sFormat="%."+String.format("%df", nNoDecimal);
				sValue=String.format(sFormat, dValue);
			}
		}
		return sValue;
	}
	public static String Location_getValue_Bearing(boolean bUpdate) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),0L,0.0f,m_mll);
		}
		return bearing;
	}
	public static String Location_getValue_Time(boolean bUpdate) {
		if (bUpdate) {
			locationManager.requestLocationUpdates(GetBestProvider(),0L,0.0f,m_mll);
		}
		return time;
	}
	/**
	 * Also registers location updates as a side effect of GetBestProvider.
	 */
	public static String Location_getValue_BestProvider(){
		locProvider = GetBestProvider();
		return locProvider;
	}
	/**
	 * Geocodes the address and returns the first match's latitude with nNoDecimal places, or ""
	 * when there is no match or the lookup fails. It also overwrites the cached latitude until the
	 * next fix arrives.
	 */
	public static String Location_getValue_Latitude_FromAddress(String addressString, int nNoDecimal) {
		Geocoder coder = new Geocoder(foreignContext, Locale.getDefault());
		List<Address> address = null;
		try {
			address = coder.getFromLocationName(addressString, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (address == null || address.isEmpty()) {
			return "";
		}
		Address location = address.get(0);
		double dValue = location.getLatitude();
		String sFormat="%."+String.format("%df", nNoDecimal);
		String sValue=String.format(sFormat, dValue);
		// Storing the result makes Location_getValue_Latitude return this geocoded value as well.
		latitude=sValue;		
		return latitude;
	}
	public static String Location_getValue_Longitude_FromAddress(String addressString,int nNoDecimal) {
		Geocoder coder = new Geocoder(foreignContext, Locale.getDefault());
		List<Address> address = null;
		try {
			address = coder.getFromLocationName(addressString, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (address == null || address.isEmpty()) {
			return "";
		}
		Address location = address.get(0);
		
		double dValue = location.getLongitude();
		String sFormat="%."+String.format("%df", nNoDecimal);
		String sValue=String.format(sFormat, dValue);		
        longitude=sValue;
				
		return longitude;
	}
	/**
	 * Initial great-circle bearing from point 1 to point 2, in degrees from 0 up to 360.
	 */
	public static double Location_getValue_Bearing_UsingTwoCoordinates(double lat1,double lon1,double lat2,double lon2,double dDistance){
		//initial bearing between two points (lat1,lon1) and (lat2,lon2)
		Math_getValue_DistanceBetweenTwoCoordinates(lat1,lon1,lat2,lon2,'M');
		double LatA=DEG_2_RADIAN(lat1);
		double LongA=DEG_2_RADIAN(lon1);
		double LatB=DEG_2_RADIAN(lat2);
		double LongB=DEG_2_RADIAN(lon2);
		// dP1 and dP2 are the cosine and sine parts of the standard forward-azimuth formula, in
		// radians.
		double dP1 = Math.cos(LatA)*Math.sin(LatB) - Math.sin(LatA)*Math.cos(LatB)*Math.cos(LongB-LongA);
		double dP2=Math.sin(LongB-LongA) * Math.cos(LatB);
		double dDenomitator= 2 * Math.PI;
		double dAtan=Math.atan2(dP2, dP1);
		// atan2 already returns a value in -π..π, so the remainder by 2π leaves it unchanged.
		double dBearing = dAtan % dDenomitator;
		double dRetBearing= RADIAN_2_DEG(dBearing);
		// Negative angles are moved into 0..360, e.g. due west gives -90, which becomes 270.
		if (dRetBearing<0){
			dRetBearing=360+dRetBearing;
		}
		return dRetBearing;
	}
	/**
	 * show() returns immediately, so the value returned comes from an earlier dialog's press, or
	 * is null if no button has ever been pressed.
	 */
	public static Integer AlertDialog_YESNONEUTRAL(int iconResourceId,String Title,String MessageText,String YesText,String MaybeText,String NoText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(foreignContext);
		try{
			builder.setTitle(Title)
			.setIcon(foreignContext.getResources().getDrawable(iconResourceId))
			.setMessage(MessageText)
			.setCancelable(false)
			.setPositiveButton(YesText,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					AlertDialogAnswerInteger = Integer.valueOf(1);
				}
			})
			.setNegativeButton(NoText,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id){
					AlertDialogAnswerInteger = Integer.valueOf(0);
				}
			})
			.setNeutralButton(MaybeText,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							AlertDialogAnswerInteger = Integer.valueOf(-1);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
		}
		// Any failure while building the dialog, such as an invalid icon ID, skips showing it and
		// still returns the stale answer.
		return AlertDialogAnswerInteger;
	}
	/**
	 * Same non-blocking behaviour: the returned Boolean reflects a previous Yes/No press.
	 */
	public static Boolean AlertDialog_YESNO(int iconResourceId,String Title,String MessageText) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(foreignContext);
		try{
			builder.setTitle(Title)
			.setIcon(foreignContext.getResources().getDrawable(iconResourceId))
			.setMessage(MessageText)
			.setCancelable(false)
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					AlertDialogAnswer = true;
				}
			})
			.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id){
					AlertDialogAnswer = false;
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
		}
		return AlertDialogAnswer;
	}
	/**
	 * Shows a non-cancelable message with a single button that only closes the dialog.
	 */
	public static void AlertDialog_OKONLY(int iconResourceId,String Title,String MessageText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(foreignContext);
		try{
			builder.setTitle(Title)
			.setIcon(foreignContext.getResources().getDrawable(iconResourceId))
			.setMessage(MessageText)
			.setCancelable(false)
			.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {}
	}
	
	/**
	 * The dialog has no buttons. It keeps the default cancelable setting, so the back key
	 * dismisses it.
	 */
	public static void AlertDialog_NOBUTTON(int iconResourceId,String Title,String MessageText) {
		try{
			AlertDialog alertDialog = new AlertDialog.Builder(foreignContext).create();
		        alertDialog.setTitle(Title);
		        alertDialog.setIcon(foreignContext.getResources().getDrawable(iconResourceId));
		        alertDialog.setMessage(MessageText);
		        alertDialog.show();
		} catch (Exception e) {}
	}
	/**
	 * Visits every running app process, counts it, and asks the system to kill its background
	 * processes by name and again by the pid as a string. The count includes every process
	 * visited, whether or not anything was killed.
	 */
	public static int Apps_TaskKiller(){
		int nCount=0;
		KilledApps="";
		try {
			final ActivityManager activityManager = (ActivityManager) foreignContext
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> services = activityManager
					.getRunningAppProcesses();
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = services.iterator();
			while (iterator.hasNext()) {
				ActivityManager.RunningAppProcessInfo si = iterator.next();
				nCount=nCount+1;
				// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and
				// affects only processes the system considers safe to kill.
				activityManager.killBackgroundProcesses(String.valueOf(si.processName));		
				activityManager.killBackgroundProcesses(String.valueOf(si.pid));		
				KilledApps=KilledApps+"\r\n"+String.valueOf(si.processName) + "("+ String.valueOf(si.importance) + ")";
			}
		} catch (Exception e) {
		}
		finally
		{
			// Runs even after an exception, so the report always ends with the end marker.
			KilledApps=KilledApps+"\r\n(End of list)";
		}
		return nCount;
	}

	public static String Apps_TaskKiller_AppsKilledList(){
		return KilledApps;
	}
	/**
	 * Copies each fix into the static location strings. The enable and disable toasts fire for
	 * whichever provider changes, whatever its name.
	 */
	private static class MyLocationListener implements LocationListener {
		public MyLocationListener() {
		}

		@Override
		public void onLocationChanged(Location loc) {
			// All values are stored as decimal strings, which is why the Location_ getters parse
			// them again before formatting.
			latitude = String.valueOf(loc.getLatitude());
			longitude = String.valueOf(loc.getLongitude());
			accuracy = String.valueOf(loc.getAccuracy());
			speed = String.valueOf(loc.getSpeed());
			altitude = String.valueOf(loc.getAltitude());
			bearing =  String.valueOf(loc.getBearing());
			time = String.valueOf(loc.getTime());
		}

		@Override
		public void onProviderDisabled(String provider) {
			Toast.makeText(foreignContext, "Gps Disabled", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onProviderEnabled(String provider) {
			Toast.makeText(foreignContext, "Gps Enabled", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	/**
	 * Receives telephony callbacks and converts them into the cached dBm, bit-error-rate, Ec/Io
	 * and call-state strings read by the RF_ getters.
	 */
	private static class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			try {
				super.onSignalStrengthsChanged(signalStrength);
				// for GSM
				GSM_UMTS_SignalString_in_dBm = String
						.valueOf(AndroidLib.RF_AsuToDbm(signalStrength
								.getGsmSignalStrength()));
				// this is already in ASU
				GSM_UMTS_Signal = signalStrength.getGsmSignalStrength();
				// The bit error rate is kept as the raw code the platform reports.
				GSM_UMTS_BERString = String.valueOf(signalStrength
						.getGsmBitErrorRate());
				int tempSignal = 0;
				// for CDMA: convert dBm to ASU before converting back to dBm
				if (signalStrength.getCdmaDbm() < 0) {
					tempSignal = Math
							.round((float) (signalStrength.getCdmaDbm() + 113) / 2);
				}
				// CDMA dBm goes to ASU as round((dBm+113)/2) and back through RF_AsuToDbm, e.g.
				// -100 gives round(6.5) = 7, which gives -99. A non-negative dBm leaves ASU 0,
				// which gives -113.
				CDMA_SignalString_in_dBm = String.valueOf(RF_AsuToDbm(tempSignal));
				CDMA_EcIoString_in_dB = String.valueOf(signalStrength.getCdmaEcio());
				// for EVDO
				EVDO_SignalString_in_dBm = String.valueOf(signalStrength.getEvdoDbm());
				// EVDO_Signal keeps the numeric dBm so RF_Signal_getValue_SC can clamp it without
				// parsing.
				EVDO_Signal = signalStrength.getEvdoDbm();
				EVDO_EcIoString_in_dB = String.valueOf(signalStrength.getEvdoEcio());
			} catch (Exception ex) {
			}
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			// The ringing text includes the incoming number exactly as the platform passes it.
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				stateString = "Idle";
				break;

			case TelephonyManager.CALL_STATE_OFFHOOK:
				stateString = "Off Hook";
				break;

			case TelephonyManager.CALL_STATE_RINGING:
				stateString = "Ringing " + incomingNumber;
				break;

			}
		}


		/**
		 * Cell-location changes only reach the superclass; nothing is cached from them.
		 */
		@Override
		public void onCellLocationChanged(CellLocation location) {
			try{
				  super.onCellLocationChanged(location);
			}catch (Exception e){}
		}
	}
	/**
	 * Posts a notification whose tap intent reopens foreignContext's own class, so that class must
	 * be an Activity. FLAG_ONGOING_EVENT keeps it from being swiped away.
	 */
	public static void Notification_ShowNotification(int PictureIcon,String notificationTitle,String notificationMessage,Boolean onGoingNotification) {
		NotificationManager notificationManager = (NotificationManager) foreignContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(PictureIcon, notificationMessage, System.currentTimeMillis());		
		if (onGoingNotification){
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		notification.setLatestEventInfo(foreignContext, notificationTitle , notificationMessage, PendingIntent.getActivity(foreignContext, 0, new Intent(foreignContext, foreignContext.getClass()), 0));
		// Every call reuses ID 10001, so a new notification replaces the previous one instead of
		// stacking.
		int SIMPLE_NOTFICATION_ID =10001;
		notificationManager.notify(SIMPLE_NOTFICATION_ID, notification);
	}
	/**
	 * Cancels every notification this app has posted, including ones from other code.
	 */
	public static void Notification_ClearAllNotifications(){
		NotificationManager notificationManager = (NotificationManager) foreignContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
	/**
	 * Writes the airplane-mode flag as 1 or 0, then broadcasts the change with a "state" extra so
	 * listeners react.
	 */
	public static void AirplaneMode_Toggle(boolean Active) {
			int i = 0;
			if (Active){
				i=1;
			}
			// toggle airplane mode
			Settings.System.putInt(
				foreignContext.getContentResolver(),
			Settings.System.AIRPLANE_MODE_ON,i);
			// The broadcast is sent after the setting is written, so receivers that read the
			// setting see the new value.
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", Active);
			foreignContext.sendBroadcast(intent);
	}
	/**
	 * VolumeLevel must lie between 0 and the music stream's maximum. FLAG_SHOW_UI shows the system
	 * volume slider.
	 */
	public static void Audio_Media_SetVolume(int VolumeLevel) {
			AudioManager audioManager = (AudioManager) foreignContext.getSystemService(Context.AUDIO_SERVICE);   
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, VolumeLevel, AudioManager.FLAG_SHOW_UI);
	}
	public static boolean AirplaneMode_Status() {
			return Settings.System.getInt(
			foreignContext.getContentResolver(),
			Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}
	/**
	 * Uses wifiManager, so Init_WifiRelatedStuff must have run first.
	 */
	public static void Wifi_Toggle(boolean makeActive) {
			wifiManager.setWifiEnabled(makeActive);
	}
	public static void Wifi_ActivitySettings_Launcher() {
			foreignContext.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
	public static void Wifi_ReAssociate() {
			if (wifiManager.isWifiEnabled()) {
				wifiManager.reassociate();
			}
	}
	/**
	 * Returns the scan result with the strongest signal; on a tie the earlier result wins. An
	 * empty or null list leaves bestSignal null, the log message throws, the error is logged, and
	 * null is returned.
	 */
	public static ScanResult Wifi_calculateBestAP(List<ScanResult> sResults) {
		ScanResult bestSignal=null;
		try{
		
		    for (ScanResult result : sResults) 
		    {
		        // compareSignalLevel is negative when the second level is stronger, so the
		        // candidate replaces the current best.
		        if (bestSignal == null
		         || WifiManager.compareSignalLevel(bestSignal.level, result.level) < 0)
		            bestSignal = result;
		    }
		    String message = String.format("%s networks found. %s is the strongest. %s is the bsid",
		        sResults.size(), bestSignal.SSID,bestSignal.BSSID);
		    Log.d("jdoe",message);
		}
		catch (Exception ex){
			Log.d("jdoe","Wifi_calculateBestAP Error returned "+ex.getLocalizedMessage());
		}		
	    return bestSignal;
	}
	/**
	 * Saves a network for the scan result's SSID and may connect to it. SecurityLevel 0 builds an
	 * open config and 2 a WPA/WPA2 PSK config; other values keep WifiConfiguration defaults.
	 * Errors are logged only.
	 */
	public static void Wifi_addNewAccessPoint(ScanResult scanResult,int SecurityLevel,boolean isSSIDHidden,boolean forced){
		try
		{

			// Removing older configs with the same SSID first keeps addNetwork from creating
			// duplicate saved networks.
			Wifi_RemoveWifiAccesspointConfiguration(scanResult.SSID);
		
		 wc = new WifiConfiguration();	
		 wc.SSID="\""+scanResult.SSID+"\""; // the SSID must be in quotes
		 wc.hiddenSSID=isSSIDHidden;
		 switch (SecurityLevel){
		  case 0: //open network
		       wc.status=WifiConfiguration.Status.ENABLED;
		       wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		       wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		       wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.NONE);
		       break;
		  case 2: //WPA/WPA2 network
		       wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		       wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		       wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		       wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		       wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		       wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		       break;
		 }
		
		int res = wifiManager.addNetwork(wc);
		Log.d("jdoe", "add Network returned " + res );
			// enableNetwork with true also disables all other saved networks, forcing a switch.
			// addNetwork returns -1 on failure, and that is passed on unchecked.
			if (forced){
				boolean b = wifiManager.enableNetwork(res, true); 
				Log.d("jdoe",  "enableNetwork forced true returned " + b );	
			}
			else{
				// String.valueOf turns a null SSID into "null", so without forcing, the network is
				// enabled only when nothing is currently connected.
				if (String.valueOf(wifiManager.getConnectionInfo().getSSID()).toLowerCase().contentEquals("null")){
					boolean b = wifiManager.enableNetwork(res, true); 
					Log.d("jdoe",  "enableNetwork null ssid returned " + b );	
				}
			}
			Log.d("jdoe", "enableNetwork completed successfully");
		}
		catch (Exception ex){
			Log.d("jdoe","Wifi_addNewAccessPoint returned "+ex.getLocalizedMessage());
		}
	}
	/**
	 * Removes every saved configuration whose quoted SSID matches SSIDName. Errors, such as a null
	 * list while Wi‑Fi is off, are logged only.
	 */
	public static void Wifi_RemoveWifiAccesspointConfiguration(String SSIDName) {
		  try {		   
		   Log.d("jdoe", "Wifi_RemoveWifiAccesspointConfiguration Config networkID: "+SSIDName+" to be removed.");
		   for(WifiConfiguration wc : wifiManager.getConfiguredNetworks()) {
			Log.d("jdoe", "Wifi_RemoveWifiAccesspointConfiguration Entered to be removed.");
			// Saved SSIDs are stored with surrounding quotes, so the name is quoted before
			// comparing.
			if(wc.SSID.equals("\""+SSIDName+"\"")) {
				wifiManager.removeNetwork(wc.networkId);
		    	Log.d("jdoe", "Wifi_RemoveWifiAccesspointConfiguration Config networkID: "+String.valueOf(wc.networkId)+"removed.");
		    }
		   }
		  } 
		  catch(Exception ex) {
			  Log.d("jdoe", "Wifi_RemoveWifiAccesspointConfiguration Error : "+ex.getLocalizedMessage());
		  }
	}			
 	
	/**
	 * Keeps only scan results whose capabilities string is empty, logs the saved configs, and
	 * saves the strongest remaining network as open, connecting to it according to forced.
	 */
	public static void Wifi_GetOpenAccessPoints_ConnectToIt_AndSaveConfig(boolean forced) {
		try {
			// A null result list makes the size call in the loop throw; the outer catch logs that.
			sResults = wifiManager.getScanResults();
			if (sResults != null) {
				Log.d("WifiPreference", "sResults count" + sResults.size());
			}
			// keep only open networks; restart the scan after each removal
			for (int i = 0; i < sResults.size(); i++) {
				if ((sResults.get(i).capabilities == null) | (sResults
						.get(i).capabilities.length() < 1)) {
					Log.d("WifiPreference", sResults.get(i).SSID + " "
							+ "open");
				} else {
					Log.d("WifiPreference", sResults.get(i).SSID + " "
							+ sResults.get(i).capabilities);
					sResults.remove(i);
					// Setting i to -1 restarts the scan at index 0 after removing an item, so
					// shifted indices are never skipped.
					i = -1;
				}
			}
			configs = wifiManager.getConfiguredNetworks();
			for (WifiConfiguration config : configs) {
				Log.d("WifiPreference", config.toString());
			}
			// Nothing is added when no open network remains.
			if (sResults.size() > 0) {
				ScanResult myScanResult=Wifi_calculateBestAP(sResults);
				Wifi_addNewAccessPoint(myScanResult,0,false,forced);
			}
		} catch (Exception ex) {
			Log.d("jdoe","Wifi_GetOpenAccessPoints_ConnectToIt_AndSaveConfig Error returned "+ex.getLocalizedMessage());
		}
	}
    
  /**
   * reconnect is asked for only while Wi‑Fi is enabled; otherwise the call does nothing.
   */
  public static void Wifi_ReConnect() {
	  if (wifiManager.isWifiEnabled()) {
		  	wifiManager.reconnect();
	  }
	  
  }
  public static Boolean Wifi_getValue_isEnabled() {
	  if (wifiManager.isWifiEnabled()) {
		  return true;
	  }else{
		  return false; 
	  } 
  }
  /**
   * Snapshots the current connection into the static wifi strings read by the Wifi_getValue_
   * getters. Call it again to refresh them.
   */
  public static void Wifi_Update(){
	  wifiSignalStrength=String.valueOf(wifiManager.getConnectionInfo().getRssi());
	  wifiSpeed=String.valueOf(wifiManager.getConnectionInfo().getLinkSpeed());
	  // The IP int holds the first octet in its lowest byte, e.g. 0x0101A8C0 becomes 192.168.1.1.
	  wifiIPAddress = String.format("%d.%d.%d.%d",
				(wifiManager.getConnectionInfo().getIpAddress() & 0xff),
				(wifiManager.getConnectionInfo().getIpAddress() >> 8 & 0xff),
				(wifiManager.getConnectionInfo().getIpAddress() >> 16 & 0xff),
				(wifiManager.getConnectionInfo().getIpAddress() >> 24 & 0xff));
	  wifiMACAddress = String.valueOf(wifiManager.getConnectionInfo().getMacAddress());
	  wifiSSID = String.valueOf(wifiManager.getConnectionInfo().getSSID());
	  wifiBSSID = String.valueOf(wifiManager.getConnectionInfo().getBSSID());
  	  wifiNetworkID = String.valueOf(wifiManager.getConnectionInfo().getNetworkId());
	  wifiSupplicantState = String.valueOf(wifiManager.getConnectionInfo().getSupplicantState());

	  
  }
  /**
   * These getters return "" until Wifi_Update has run.
   */
  public static String Wifi_getValue_SignalStrength() {
		return wifiSignalStrength;
	}
  public static String Wifi_getValue_Speed() {
		return wifiSpeed;
	}

  public static String Wifi_getValue_IPAddress() {
		return wifiIPAddress;
	}
  
  public static String Wifi_getValue_MACAddress() {
		return wifiMACAddress;
	}
  public static String Wifi_getValue_SSID() {
		return wifiSSID;
	}
  
  public static String Wifi_getValue_BSSID() {
		return wifiBSSID;
	}
  public static String Wifi_getValue_NetworkID() {
		return wifiNetworkID;
	}
  public static String Wifi_getValue_SupplicantState() {
		return wifiSupplicantState;
	}
  /**
   * Each entry of the last scan is "SSID;level;frequency", e.g. "Home;-60;2437".
   */
  public static List<String>  Wifi_getValue_AvailableNetworks() {
      Log.d("jdoe", "Wifi_getValue_AvailableNetworks() START");
      List<ScanResult> AvailableNetworks = wifiManager.getScanResults();
      List<String> availableNetworks = new ArrayList<String>();

      for(ScanResult config : AvailableNetworks) {
          // level is the signal level and frequency is in MHz, both taken from the scan result
          // unchanged.
          availableNetworks.add(config.SSID.toString()+";"+String.valueOf(config.level)+";"+String.valueOf(config.frequency));

      }
      Log.d("jdoe", "Wifi_getValue_AvailableNetworks() END");
      return availableNetworks;
   }
  /**
   * Lists the saved networks' SSIDs as stored, including the surrounding quotes.
   */
  public static List<String>  Wifi_getValue_ConfiguredNetworks() {
      Log.d("jdoe", "Wifi_getValue_ConfiguredNetworks() START");
      List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
      List<String> availableNetworks = new ArrayList<String>();

      for(WifiConfiguration config : configuredNetworks) {
          availableNetworks.add(config.SSID.toString());

      }
      Log.d("jdoe", "Wifi_getValue_ConfiguredNetworks() END");
      return availableNetworks;
   }

	/**
	 * Obtains the default adapter lazily. enable and disable only start the change, which
	 * completes asynchronously. On devices without Bluetooth the adapter stays null.
	 */
	public static void Bluetooth_Toggle(boolean makeActive) {
		if (mBluetoothAdapter==null){
			mBluetoothAdapter= BluetoothAdapter.getDefaultAdapter();  
		}
		if (makeActive){
			mBluetoothAdapter.enable();
		}
		else{
			mBluetoothAdapter.disable();
		}

	}
	
	public static void Bluetooth_Launch_Intent_Settings() {
		try{
			Intent intentBluetooth = new Intent();
			intentBluetooth.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
			foreignContext.startActivity(intentBluetooth);
		} catch (Exception ex) {}
	}	
	/**
	 * Gets the adapter lazily like Bluetooth_Toggle and reports its current enabled state.
	 */
	public static Boolean Bluetooth_getValue_isEnabled() {
		
		if (mBluetoothAdapter==null){
			mBluetoothAdapter= BluetoothAdapter.getDefaultAdapter();  
		}
		if (mBluetoothAdapter.isEnabled()){
			return true;
		}
		else{
			return false;
		}

	}	
	/**
	 * Uses its own LocationManager, so it works without Init_LocationRelatedStuff.
	 */
	public static Boolean GPS_getValue_isEnabled() {
		final LocationManager manager = (LocationManager) foreignContext.getSystemService( Context.LOCATION_SERVICE );
        if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
        	return true;
        }
        else{
        	return false;
        }
	}
	public static void GPS_ActivitySettings_Launcher(){
		 foreignContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}	
	/**
	 * Counts every satellite in the last GPS status, not only those used in the fix. Requires
	 * Init_LocationRelatedStuff for locationManager.
	 */
	public static String GPS_getValue_SatelliteCount(){
		// Passing null makes getGpsStatus allocate a new status object to fill.
		GpsStatus gpsstat = locationManager.getGpsStatus(null);
	    Iterable<GpsSatellite> sats = gpsstat.getSatellites();
	    Iterator<GpsSatellite> satI = sats.iterator();
	    int count = 0;
	    while (satI.hasNext()) {
	        count++;
	        GpsSatellite satellite = satI.next();
	    }
	    return String.valueOf(count);
	}
	/**
	 * foreignContext must be an Activity; otherwise the cast throws ClassCastException.
	 */
	public static void Display_Set_FullScreen() {
		Screen_set_fullScreen(((Activity) foreignContext).getWindow(), true);
	}
	/**
	 * Plays the default alarm sound, falling back to the ringtone and then the notification sound.
	 * Any previous player is released before a new one is made.
	 */
	public static void PlaySoundfromPhoneBuiltInSoundObject(boolean looping) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException
	{
			// Each fallback is tried only when the previous default URI is null.
			Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			if (alert == null) {
				alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				if (alert == null) {
					alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				}
			}

			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(foreignContext, alert);
			AudioManager audioManager = (AudioManager) foreignContext.getSystemService(Context.AUDIO_SERVICE);
			 // Plays nothing when the alarm stream is muted. Otherwise it plays on the alarm
			 // stream at 0.3 of the stream volume.
			 if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) { 
				 mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
				 mMediaPlayer.setLooping(looping);
				 mMediaPlayer.setVolume(0.3f, 0.3f);
				 mMediaPlayer.prepare();
				 mMediaPlayer.start();

			 }
			
	}
	/**
	 * Plays an asset file through a fresh player, releasing the previous one first. openFd throws
	 * IOException for missing or compressed assets.
	 */
	public static void PlaySoundfromAssets(String filename,boolean looping) throws IOException
	{
		AssetFileDescriptor afd = foreignContext.getAssets().openFd(filename);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.reset();
		mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		// The descriptor can be closed right after setDataSource, because the player keeps its own
		// reference.
		afd.close();
		mMediaPlayer.setLooping(looping);
		mMediaPlayer.prepare();
		mMediaPlayer.start();
	}
	/**
	 * Formats with a fixed number of decimals, e.g. 3.14159 with 2 gives "3.14". A negative count
	 * makes the format pattern invalid, and "-1" is returned.
	 */
	public static String Math_setDecimalPlaces(double doubleNumber, int decimalPlaces){
		String temp="-1";
		try{
			String sFormat="%."+String.format("%df", decimalPlaces);
			temp = String.format(sFormat,Double.valueOf(doubleNumber));
		}
		catch (Exception ex){

		}
		return temp;
	}
	/**
	 * Great-circle distance by the spherical law of cosines with an earth radius of 3963.1 miles.
	 * Unit 'K' converts to km, 'N' to nautical miles and 'm' to metres; any other character keeps
	 * miles.
	 */
	public static double Math_getValue_DistanceBetweenTwoCoordinates(double lat1,double lon1,double lat2,double lon2,char unit) {
		// distance in miles, or in km ('K'), nautical miles ('N') or meters ('m')
		double theta=0;
		double dist = 0;
		// Identical points return 0 directly; rounding could otherwise push the cosine slightly
		// above 1, making acos return NaN.
		if ((lat1==lat2) && (lon1==lon2)){
			dist = 0;
		}
		else{
			theta = lon2 - lon1;
			dist = Math.sin(DEG_2_RADIAN(lat1)) * Math.sin(DEG_2_RADIAN(lat2)) + Math.cos(DEG_2_RADIAN(lat1)) * Math.cos(DEG_2_RADIAN(lat2)) * Math.cos(DEG_2_RADIAN(theta));
			dist = Math.acos(dist);
			// Angle times radius: (0,0) to (0,1) is 0.017453 rad × 3963.1 ≈ 69.17 miles, which is
			// ≈ 111.3 km after the 'K' factor.
			dist = dist*3963.1; 
			 // Unit matching is case-sensitive, so 'k' falls through and stays in miles.
			 switch(unit) {
			   case 'K': 
				 dist = dist * 1.609344;
				 break;
			   case 'N': 
				 dist = dist * 0.86897624;
				 break;
			   case 'm':
				   dist = dist * 1609.344;
				   break;
			}
			if (dist < 0)
				dist=dist*-1.0;
		} 
		return dist;
	}	
    /**
     * Degree and radian conversions used by the bearing and distance helpers.
     */
    private static double DEG_2_RADIAN(double x){
    	return Math.PI*x/180;
    }
    private static double RADIAN_2_DEG(double x){
    	return 180*x/Math.PI;
    }
	/**
	 * The check code is fixed at 1, so this always shows a toast with "1" and then launches the
	 * text-to-speech data installer.
	 */
	public static void TextToSpeech_Install() {
        int MY_DATA_CHECK_CODE = 1;
        Toast.makeText(foreignContext,String.valueOf(MY_DATA_CHECK_CODE),Toast.LENGTH_SHORT).show();
        if (MY_DATA_CHECK_CODE==1){
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            foreignContext.startActivity(installIntent);        	
        }
	}

	/**
	 * Speech is asynchronous: the text is spoken only once the new engine reports SUCCESS in
	 * onInit. QUEUE_FLUSH drops anything still queued.
	 */
	public static void TextToSpeech_Say(final String TextToSay) {
		Toast.makeText(foreignContext,"playing text to speech ..."+"\n"+TextToSay,Toast.LENGTH_SHORT).show();
		 if (tts != null) {
			 tts.shutdown();
		 }
		 // The previous engine is shut down first so that only one engine exists at a time.
		 tts = new TextToSpeech(foreignContext, new TextToSpeech.OnInitListener() {
			 public void onInit(int status) {
				 if (status == TextToSpeech.SUCCESS) {
					 tts.speak(TextToSay,TextToSpeech.QUEUE_FLUSH, null);
				 }
			 }
		 });
	}
	/**
	 * Opens or creates the database into the shared myDB. Failures are swallowed and leave the
	 * previous myDB in place.
	 */
	public static void Database_CONNECTION_OpenOrCreateDB(String DatabaseName){
		  try
		  {
			  myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		  }
		  catch(Exception ex)
		  {
		  }
	}
	/**
	 * True only when myDB exists and is open. The name is ignored, and a never-opened myDB throws
	 * NullPointerException, which gives false.
	 */
	public static boolean Database_CONNECTION_Exist(String DatabaseName){
		boolean bResult=false;
		  try
		  {
			  if (myDB.isOpen()){	
				  bResult=true;
			  }
		  }
		  catch(Exception ex)
		  {
		  }
			return bResult;
	}	
	/**
	 * Creates a key/value table with KEY as the primary key, so each key can occur at most once.
	 * The database is closed afterwards.
	 */
	public static void Database_DictionaryTable_createTable(String DatabaseName,String tableName){
		Log.d("jdoe","Database_CREATETABLE_createGenericDictionaryKeyValueTable");
		// tableName is inserted into the SQL text directly, so it must be a valid identifier.
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		try
		{
			//create default table
			myDB.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (KEY VARCHAR, VALUE VARCHAR, PRIMARY KEY(KEY ASC));");
			Log.d("jdoe","db create successful");
		}
		catch(Exception ex)
		{
		}
		finally
		{
	           if(myDB != null)
	        	   myDB.close();
		}
	}
	/**
	 * Upsert: if a row with Key exists it is updated, otherwise one is inserted. Both statements
	 * bind Key and Value as parameters.
	 */
	public static void Database_DictionaryTable_INSERTUPDATE(String DatabaseName,String tableName,String Key,String Value){
		// The count query embeds Key as a literal, so single quotes are doubled, e.g. O'Brien
		// becomes O''Brien. That helper opens and closes its own connection first; if it returns
		// -1, for example because the table is missing, the insert branch runs.
		int i=Database_QUERY_CheckRecordCount_UsingBrute(DatabaseName,String.format("SELECT VALUE FROM %s WHERE KEY='%s';",tableName,String.valueOf(Key).replace("'", "''")));
		Log.d("jdoe",String.format("Database_INSERTUPDATE_toGenericDictionaryKeyValueTable %s %s %s %s",DatabaseName,tableName,Key,Value));
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		try
		{
			
			// A count of 1 or more means the key exists, since KEY is the primary key.
			if (i>0){
				Log.d("jdoe","db update started");
				myDB.execSQL(String.format("UPDATE %s SET VALUE=? WHERE KEY=?;",tableName),new Object[] { String.valueOf(Value), String.valueOf(Key) });
				Log.d("jdoe","db update successful");
			}
			else{
				Log.d("jdoe","db insert started");
				myDB.execSQL(String.format("INSERT INTO %s (KEY, VALUE) VALUES (?,?);",tableName),new Object[] { String.valueOf(Key), String.valueOf(Value) });
				Log.d("jdoe","db insert successful");
			}
		}
		catch(Exception ex)
		{
			Log.d("jdoe","db insert update error: "+ex.getLocalizedMessage());
		}
		finally
		{
	           if(myDB != null)
	        	   myDB.close();
		}
	}
	/**
	 * Returns the VALUE for Key, or "" when there is none. Matching rows would be concatenated,
	 * but the primary key allows at most one.
	 */
	public static String Database_DictionaryTable_getKeyData(String DatabaseName,String tableName,String Key){
		Log.d("jdoe",String.format("Database_QUERY_getDataFromGenericDictionaryKeyValueTable %s %s %s",DatabaseName,tableName,Key));

	    String temp="";
		int i = 0;
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		Log.d("jdoe","Database_QUERY_getDataFromGenericDictionaryKeyValueTable open successful");

		// Key is bound as a parameter here, so quotes in it need no escaping.
		Cursor c = myDB.rawQuery("SELECT VALUE FROM "+ tableName+ " WHERE KEY = ?;", new String[] { String.valueOf(Key) });
		// check if can move first, if yes, continue
		if (c.moveToFirst()) {
			// loop through all data
		      Log.d("jdoe","Database_QUERY_getDataFromGenericDictionaryKeyValueTable Data retrieved");
			try {
				Log.d("jdoe", "db query successful");
				do {
					try {
						Log.d("jdoe", "db query successful1: " + c.getString(0));
						temp = temp + c.getString(0);
						Log.d("jdoe", "db query successful2: " + c.getString(0));
						i = i + 1;
					} catch (Exception ex) {
						Log.d("jdoe",String.format("Database_QUERY_getDataFromGenericDictionaryKeyValueTable Error: %s",ex.getLocalizedMessage()));
						i = i + 1;
					}
				} while (c.moveToNext());
			} catch (Exception ex) {}
		}
		try {
			c.close();
		} catch (Exception ex) {
		}
		myDB.close();
		Log.d("jdoe",String.format("Database_QUERY_getDataFromGenericDictionaryKeyValueTable Result: %s",temp));
		return temp;
	}
	/**
	 * Runs any non-query statement and then closes the database. SQL errors are swallowed without
	 * any signal to the caller.
	 */
	public static void Database_SQLCOMMAND_execSQLStatement(String DatabaseName,String SQL_STATEMENT) {
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		try
		{
			myDB.execSQL(SQL_STATEMENT);
		}
		catch(Exception ex)
		{
		}
		myDB.close();
	}

	/**
	 * Leaves myDB open because the returned cursor depends on it. Close the cursor and call
	 * Database_CONNECTION_Close before another Database_ method reassigns myDB.
	 */
	public static Cursor Database_QUERY_GetData(String DatabaseName,String SELECT_SQL_STATEMENT) {
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		DBResultCursor = myDB.rawQuery(SELECT_SQL_STATEMENT, null);
		return DBResultCursor;
	}
	/**
	 * Returns each row as its first ColumnCount columns, each followed by ';', e.g. "a;b;". SQL
	 * NULLs appear as "null". A row whose read throws, for example when ColumnCount exceeds the
	 * column count, is skipped.
	 */
	public static List<String> Database_QUERY_GetData_Array(String DatabaseName,String SELECT_SQL_STATEMENT,Integer ColumnCount) {
		int i=0;
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		List<String> Results = new ArrayList<String>();
		Cursor c =myDB.rawQuery(SELECT_SQL_STATEMENT, null);
		// On an empty result moveToFirst is false, but the do-while still runs once; getString
		// then throws inside the inner try, so nothing is added.
		c.moveToFirst();
		try{
			do{
				try{
					// each row becomes its columns joined with ';'
					String temp="";
					for (int x = 1; x <= ColumnCount; x++) {
						// Cursor columns are zero-based, hence x-1.
						temp=temp+c.getString(x-1)+";";
				    }
					Results.add(temp);
					i = i + 1;
				}
				catch (Exception ex){
					i = i + 1;
				}
			} while(c.moveToNext());
		}
		catch (Exception ex){
			
		}
		finally
		{
			c.close();
		}
		myDB.close();
		return Results;
	}
	/**
	 * Counts rows by stepping through the cursor. It returns -1 when the query itself fails, for
	 * example because of a missing table.
	 */
	public static int Database_QUERY_CheckRecordCount_UsingBrute(String DatabaseName,String SELECT_SQL_STATEMENT) {
		int iTemp=0;
		myDB = foreignContext.openOrCreateDatabase(DatabaseName, Context.MODE_PRIVATE, null);
		try{
			Cursor c =myDB.rawQuery(SELECT_SQL_STATEMENT, null);
			Log.d("jdoe","got init "+SELECT_SQL_STATEMENT);
			if (c.moveToFirst()) {		
				Log.d("jdoe","got data");    
			    do  {
			    	iTemp=iTemp+1;
			    	try{
			    		Log.d("jdoe","got inside");
			    	}
			    	catch (Exception ex){
			    		Log.d("jdoe",ex.getLocalizedMessage());
			    	}
			      } while(c.moveToNext());
			}
			try
			{
				c.close();
			}
			catch (Exception ex){}
		}
		catch(Exception ex){
			// -1 is how Database_DictionaryTable_INSERTUPDATE learns that the lookup failed, and
			// it then inserts.
			iTemp=-1;
		}
		finally{
			myDB.close();
		}
		Log.d("jdoe","got iTemp = "+String.valueOf(iTemp));
		return iTemp;
	}
	/**
	 * Expects a query whose first column of the first row is a number, such as SELECT COUNT(*). It
	 * returns 0 for no rows and -1 when the value is not an integer.
	 */
	public static int Database_QUERY_CheckRecordCount_UsingCountQuery(String DatabaseName,String SELECT_SQL_STATEMENT) {
		int iTemp=0;
		try{
			List<String> myData = Database_QUERY_GetData_Array(DatabaseName,SELECT_SQL_STATEMENT,1);
			Log.d("jdoe","got init "+SELECT_SQL_STATEMENT);
			if (!myData.isEmpty()) {		
				Log.d("jdoe","got data");    
			    // The row string has a trailing ';', e.g. "5;", so the first split field is "5".
			    iTemp=Integer.valueOf(myData.get(0).split(";")[0]);
			}
		}
		catch(Exception ex){
			iTemp=-1;
		}
		Log.d("jdoe","got recordcount value of "+String.valueOf(iTemp));
		return iTemp;
	}	
	/**
	 * Closes whatever connection myDB currently points to, typically the one left open by
	 * Database_QUERY_GetData.
	 */
	public static void Database_CONNECTION_Close(){
		if (myDB.isOpen()){	
			myDB.close();
		}
	}
    /**
     * Writes to a file in the app's private files directory, appending when Append is true and
     * adding "\n" when NextLine is true. Returns false on IOException.
     */
    public static Boolean IO_writeTextPhone(String sFileName,String sBody,Boolean Append,Boolean NextLine,Context mainContext){
    	boolean bResult=true;
		try {         
	        File fullPathWithFilename=new File(mainContext.getFilesDir(), sFileName);
	        FileWriter writer = new FileWriter(fullPathWithFilename,Append);
	        writer.append(sBody);
	        if (NextLine)
			{ 
	            writer.append("\n");
	        }
	        writer.flush();
	        writer.close();
	    } catch (IOException e) {
	    	bResult=false;
	    }
		return bResult;
		}
    /**
     * Writes to <external storage>/sDirectory/sFileName. When storage is not writable, nothing is
     * written but true is still returned. mainContext is unused.
     */
    public static Boolean IO_writeTextSD(String sDirectory,String sFileName,String sBody,Boolean Append,Boolean NextLine,Context mainContext){
    	boolean bResult=true;
		try {         
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File myNewFolder = new File(extStorageDirectory+"/"+sDirectory);
			myNewFolder.mkdirs();
			File fullPathWithFilename=null;
		    File root = Environment.getExternalStorageDirectory();  
		    // The folder was already created above, so only the write itself depends on storage
		    // being writable.
		    if (root.canWrite()){
			    fullPathWithFilename = new File(root+"/"+sDirectory, sFileName);  
			    
		        FileWriter writer = new FileWriter(fullPathWithFilename,Append);
		        writer.append(sBody);
		        if (NextLine)
				{ 
		            writer.append("\n");
		        }
		        writer.flush();
		        writer.close();
		    }
	    } catch (IOException e) {
	    	bResult=false;
	    }
		return bResult;
		}
    /**
     * Reads every line of a private file. It returns null when the file does not exist, and an
     * empty list when the files directory is unreadable.
     */
    public static List<String> IO_readTextPhone(String sFileName,Context mainContext){
		List<String> lines=new ArrayList<String>();
		try {         
		    File root = mainContext.getFilesDir();  
		    if (root.canRead()){
			    File f = new File(root,sFileName);
			    
			    FileReader fw = new FileReader(f);
			    
			    BufferedReader in = new BufferedReader(fw);
			    String line="";
			    if (in.toString().length()>0){
			    	try{
			    		while ((line = in.readLine()) != null) {
			    			lines.add(line);
			    		}
			    	}catch (IOException ex){}
	        	}
			    try{
			    in.close();
			    }catch (IOException ex){}
	        }
	    } catch (FileNotFoundException e) {
	    	// null, rather than an empty list, is how a caller tells a missing file from an empty
	    	// one.
	    	return null;
	    }
		return lines;
		}
	
   /**
    * Reads every line from external storage into the shared IO_readTextSDResult list. An empty
    * sDirectory reads from the storage root, and a missing file returns null.
    */
   public static List<String> IO_readTextSD(String sDirectory,String sFileName,Context mainContext){
		try {  
			IO_readTextSDResult=new ArrayList<String>();
		    File root = Environment.getExternalStorageDirectory();  
		    if (root.canRead()){
		    	File f=null;
		    	// sDirectory must not be null, since its length is checked.
		    	if (sDirectory.length()>0){
		    		f = new File(root+"/"+sDirectory,sFileName);	
		    	}
	    		else{
				    f = new File(root,sFileName);
	    		}
			    
			    FileReader fw = new FileReader(f);
			    
			    BufferedReader in = new BufferedReader(fw);
			    String line="";
			    if (in.toString().length()>0){
			    	try{
			    		while ((line = in.readLine()) != null) {
			    			IO_readTextSDResult.add(line);
			    		}
			        }catch (IOException ex){
			        	}
	        	}
			    try{
			    in.close();
			    }catch (IOException ex){
			    	}
	        }
	    } catch (FileNotFoundException e) {
	    	return null;
	    }
		return IO_readTextSDResult;
		}
   /**
    * The app's private files directory, read through the shared foreignContext.
    */
   public static File IO_getInternalPhoneStorageRootDirectory(){
	   		return foreignContext.getFilesDir();
   		}
   /**
    * Root of the primary external storage. Unlike the IO_writeTextSD path, nothing checks here
    * that it is mounted or writable.
    */
   public static File IO_getExternalStorageRootDirectory() {
		    File root = Environment.getExternalStorageDirectory();  
		    return root;
   		}
}

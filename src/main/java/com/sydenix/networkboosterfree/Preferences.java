/*
 * Shows a settings screen built from the preferences XML resource, and gives other code a static
 * way to read the notification choice from the app's default shared preferences under the
 * notificationSetting key.
 */
package com.sydenix.networkboosterfree;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	/**
	 * The value chosen in the notification list, "1" (nothing) until one is chosen.
	 */
	public static String getNotificationSettingValuePreference(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("notificationSetting", "1");
	}
}

/*
 * Holds global static state and the system-setting changes behind the three saving modes. Every
 * mode method first calls saveSettings, which records ringer, brightness, timeout, Wi-Fi and
 * Bluetooth in the default preferences, but only when no record exists yet. off restores the
 * settings from that record and then deletes it. Because of the guard, switching from one mode to
 * another keeps the settings from before the first mode. The other static fields are shared
 * memory: other screens write them and the info pages read them.
 */
package com.velvarix.battery.data;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.velvarix.battery.BatteryService;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Data shared by the screens and the service, and the saving modes, which change the phone's
 * settings. Each mode first saves the settings it may change, once, so that off can put them back.
 */
public class ConstantData {

	/** Screen timeout choices in seconds, in rising order. */
	public static final int[] timevalues = { 15, 30, 60, 120, 300, 600 };

	/**
	 * The snapshot of the last battery broadcast. InfoPageFragment reads this field again each
	 * time it makes a page view, so replacing the object is enough to change what is shown.
	 */
	public static BatteryInfo_data btInfo_Data = new BatteryInfo_data();
	/**
	 * Keyed by the broadcast's integer codes turned into strings, such as "" + 2; a code with no
	 * entry gives null.
	 */
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();

	public static ArrayList<Manufacture> manufacturelist = new ArrayList<Manufacture>();
	public static String[] display_data;
	/**
	 * These stay null until a listed device is matched; InfoPageFragment treats a null batterymAH
	 * as the device not being in the list.
	 */
	public static String batterymAH, standbytime, talktime, internet, music, video;
	public static int screenwidth, screenheight, devicesize_flag;

	/**
	 * Preference keys of the saved settings. SAVED_RINGER also marks that a record exists, so it
	 * is always written and removed together with the other four.
	 */
	private static final String SAVED_RINGER = "saved_ringer", SAVED_BRIGHTNESS = "saved_brightness",
			SAVED_TIMEOUT = "saved_timeout", SAVED_WIFI = "saved_wifi", SAVED_BLUETOOTH = "saved_bluetooth";

	/** Starts BatteryService; its onStart reads the preferences again on every call. */
	public static void connectToBatteryService(Context context) {
		context.startService(new Intent(context, BatteryService.class));
	}

	public static void super_Powersaving(Context context) {
		saveSettings(context);
		audio(context).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 25);
		wifi(context).setWifiEnabled(false);
		// timevalues[2] is 60 seconds. SCREEN_OFF_TIMEOUT is in milliseconds, so 60000 is written.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timevalues[2] * 1000);
	}

	public static void sleep_mode(Context context) {
		saveSettings(context);
		audio(context).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 25);
		wifi(context).setWifiEnabled(false);
		// Super power saving leaves Bluetooth alone; only this mode switches it off, and only when
		// an adapter exists and is on.
		setBluetooth(false);
		// timevalues[0] is 15 seconds, so 15000 ms is written.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timevalues[0] * 1000);
	}

	/** brightness runs from 0 to 255; standbyindex picks one of timevalues. */
	public static void customize_mode(Context context, int brightness, int standbyindex) {
		// Only brightness and timeout change here, but all five values are still recorded, so off
		// also writes back ringer, Wi-Fi and Bluetooth as they were.
		saveSettings(context);
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
		// standbyindex must be 0 to 5; for example, index 4 gives 300 * 1000 = 300000 ms. Any
		// other index throws ArrayIndexOutOfBoundsException.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timevalues[standbyindex] * 1000);
	}

	/** Restores the settings saved when a mode was applied, then forgets them. */
	public static void off(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With no record, no mode has been applied since the last off, so there is nothing to
		// restore and a second call does nothing.
		if (!preferences.contains(SAVED_RINGER))
			return;
		ContentResolver resolver = context.getContentResolver();
		audio(context).setRingerMode(preferences.getInt(SAVED_RINGER, AudioManager.RINGER_MODE_NORMAL));
		// The fallback values apply only if the ringer key exists without the others, which
		// saveSettings never produces because it commits all five at once.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, preferences.getInt(SAVED_BRIGHTNESS, 0));
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, preferences.getInt(SAVED_TIMEOUT, 0));
		wifi(context).setWifiEnabled(preferences.getBoolean(SAVED_WIFI, false));
		setBluetooth(preferences.getBoolean(SAVED_BLUETOOTH, false));
		// Removing the record lets the next mode take a fresh one from the restored settings.
		preferences.edit().remove(SAVED_RINGER).remove(SAVED_BRIGHTNESS).remove(SAVED_TIMEOUT)
				.remove(SAVED_WIFI).remove(SAVED_BLUETOOTH).commit();
	}

	/** Saves the current settings unless a mode already saved them. */
	private static void saveSettings(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Keeps the first record when modes are applied back to back, so off returns to the
		// settings from before any mode rather than to an earlier mode's values.
		if (preferences.contains(SAVED_RINGER))
			return;
		ContentResolver resolver = context.getContentResolver();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// All five values go into one commit, so the SAVED_RINGER marker never exists without the
		// rest. Brightness and timeout fall back to 102 and 60000 when the setting is unset, and a
		// phone without a Bluetooth adapter is recorded as having Bluetooth off.
		preferences.edit().putInt(SAVED_RINGER, audio(context).getRingerMode())
				.putInt(SAVED_BRIGHTNESS, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 102))
				.putInt(SAVED_TIMEOUT, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000))
				.putBoolean(SAVED_WIFI, wifi(context).isWifiEnabled())
				.putBoolean(SAVED_BLUETOOTH, adapter != null && adapter.isEnabled()).commit();
	}

	private static void setBluetooth(boolean on) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Does nothing when there is no adapter or when the adapter is already in the wanted
		// state.
		if (adapter == null || adapter.isEnabled() == on)
			return;
		if (on)
			adapter.enable();
		else
			adapter.disable();
	}

	private static AudioManager audio(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	private static WifiManager wifi(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}

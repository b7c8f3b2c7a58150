/*
 * Keeps an ongoing notification showing the battery percentage and the selected mode's name and
 * on/off state, refreshed on every ACTION_BATTERY_CHANGED broadcast. onStart loads preferences,
 * gets the notification manager and registers the battery receiver, which the receiver and binder
 * depend on; onDestroy unregisters it and cancels the notification. The receiver also tracks
 * charging changes in the static plug_flag to open MainActivity when charging begins. Bound
 * clients read the last percentage and remove the notification through the IBattery binder.
 */
package com.velvarix.battery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.velvarix.saver.R;

public class BatteryService extends Service {

	private NotificationManager mManager;
	/**
	 * Notification id shared by notify and cancel, so each update replaces the one notification.
	 */
	private int APP_ID = 10000;
	/**
	 * True when the last broadcast seen reported neither charging nor full; static, so it outlives
	 * this service instance.
	 */
	public static boolean plug_flag = false;
	private int currentPercent = 0;
	private boolean startbooleanflag, modebooleanflag;
	private String modeprefstr, modebooleanflagstr;
	private int modeprefdata;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public static boolean isRunning;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(mBatInfoReceiver);
		isRunning = false;
		removeServiceNotification();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		preferences = PreferenceManager.getDefaultSharedPreferences(BatteryService.this);
		editor = preferences.edit();
		modeprefdata = preferences.getInt("mode", 1);
		modebooleanflag = preferences.getBoolean("modeflag", false);
		startbooleanflag = preferences.getBoolean("startflag", false);

		Log.d("BATTERY_STAT", "battery service onCreate");
		isRunning = true;
		mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 100);

			Log.d("BATTERY_STAT", intent.getClass().getName());

			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			Log.e("status", "" + status);

			// Re-read on every broadcast because the else branch below writes it.
			startbooleanflag = preferences.getBoolean("startflag", false);
			Log.e("startbooleanflag", "" + startbooleanflag);

			// On the first broadcast with startflag unset, only the flag is saved and plug
			// tracking is skipped, so charging already under way does not open MainActivity.
			if (startbooleanflag == true) {
				// Open the main screen when charging starts after being unplugged
				if (plug_flag != false) {
					// MainActivity opens only on a change from not charging to charging or full;
					// discharging then charging launches it once, and later charging broadcasts do
					// not.
					if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
						Log.e("call if plug_flag", "" + plug_flag);
						plug_flag = false;
						Intent plug_contentIntent = new Intent(context, MainActivity.class);
						plug_contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(plug_contentIntent);

					} else {
						Log.e("call else plug_flag", "" + plug_flag);
						plug_flag = true;
					}
				} else {

					if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
						Log.e("if plug_flag", "" + plug_flag);
						plug_flag = false;

					} else {
						Log.e("else plug_flag", "" + plug_flag);
						plug_flag = true;
					}
				}
			} else {
				editor.putBoolean("startflag", true);
				editor.commit();
			}

			modeprefdata = preferences.getInt("mode", 1);
			modebooleanflag = preferences.getBoolean("modeflag", false);

			if (modebooleanflag)
				modebooleanflagstr = "On";
			else
				modebooleanflagstr = "Off";

			// Maps modes 1 to 3 to their names; any other value keeps the previous string.
			if (modeprefdata == 1) {
				modeprefstr = context.getResources().getString(R.string.Super_Power_Saving_Mode);
			} else if (modeprefdata == 2) {
				modeprefstr = context.getResources().getString(R.string.Sleep_Mode);
			} else if (modeprefdata == 3) {
				modeprefstr = context.getResources().getString(R.string.Advanced_Customized_Mode);
			}

			// Integer division truncates: level 57 on scale 200 gives 5700 / 200 = 28.
			currentPercent = (100 * level) / scale;

			Notification n = new Notification(R.drawable.ic_launcher, context.getResources().getString(R.string.your_battery_status), System.currentTimeMillis());
			// FLAG_NO_CLEAR keeps the notification from being removed when all notifications are
			// cleared.
			n.flags = Notification.FLAG_NO_CLEAR;

			Intent contentIntent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			n.setLatestEventInfo(context, context.getResources().getString(R.string.battery_status) + " " + currentPercent + "%",
					modeprefstr + ": " + modebooleanflagstr, PendingIntent.getActivity(context, 0, contentIntent, 0));
			mManager.notify(APP_ID, n);
		}
	};

	private int getPercentBatt() {
		return currentPercent;
	}

	private final IBattery.Stub binder = new IBattery.Stub() {
		@Override
		public int getPercent() {
			return getPercentBatt();
		}

		@Override
		public void stopNotification() {
			removeServiceNotification();
		}
	};

	/**
	 * Cancels only the current notification; the next battery broadcast posts it again while the
	 * receiver is registered.
	 */
	public void removeServiceNotification() {
		mManager.cancel(APP_ID);
	}
}

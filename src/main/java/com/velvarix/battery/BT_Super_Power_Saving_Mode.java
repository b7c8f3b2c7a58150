/*
 * Shows a confirm-or-cancel screen and, on confirm, applies power-saving system changes in one
 * pass: ringer set to vibrate, brightness lowered, airplane mode turned on if off, Wi-Fi turned
 * off if on, and the screen-off timeout replaced. Both buttons finish with RESULT_OK and return
 * the launching intent, whose flags value tells the caller which button was pressed.
 */
package com.velvarix.battery;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.velvarix.battery.data.ConstantData;
import com.velvarix.saver.R;

public class BT_Super_Power_Saving_Mode extends Activity {

	private Button btnsavingmodeok, btnsavingmodecancel;
	private Window window;
	private WindowManager.LayoutParams lp;
	private boolean flightmode_enable;
	private AudioManager mgr;
	private WifiManager wifiManager;
	private int newTimeoutTime, screenTimeoutMillis;
	private Intent intdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_super_saving_mode);

		intdata = getIntent();

		window = getWindow();
		lp = window.getAttributes();

		mgr = (AudioManager) getSystemService(AUDIO_SERVICE);

		btnsavingmodeok = (Button) findViewById(R.id.btnsavingmodeok);
		btnsavingmodecancel = (Button) findViewById(R.id.btnsavingmodecancel);

		btnsavingmodeok.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

				// Change Brightness Level
				try {
					// The value read here is overwritten before use; the read matters only because
					// a missing setting throws and skips every brightness change below.
					int SysBackLightValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
					float Brightness = 0.1f;
					// screenBrightness is a 0 to 1 fraction that takes effect on this window at
					// once, while the system setting below uses a 0 to 255 scale.
					lp.screenBrightness = Brightness;
					window.setAttributes(lp);
					// Converts the fraction to the system scale: 255 * 0.1f is about 25.5,
					// truncated to 25.
					SysBackLightValue = (int) (255 * Brightness);
					Log.e("SysBackLightValue", "" + SysBackLightValue);
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
				} catch (Settings.SettingNotFoundException e1) {
					e1.printStackTrace();
					Log.e("SettingNotFoundException", e1.toString());
					Toast.makeText(BT_Super_Power_Saving_Mode.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
				}

				// Change Flight Mode

				flightmode_enable = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				Log.e("flightmode_enable", "" + flightmode_enable);

				// This only acts when airplane mode is off: it writes 1 and broadcasts state true.
				// When it is on, nothing changes.
				if (flightmode_enable == false) {
					Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
					Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
					intent.putExtra("state", !flightmode_enable);
					sendBroadcast(intent);
					Log.e("if", "if");
				}

				// Change Wifi Mode
				wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				// Wi-Fi is switched off only when it is currently on; otherwise no call is made.
				if (wifiManager.isWifiEnabled())
					wifiManager.setWifiEnabled(false);

				// Change Screen Timeout
				newTimeoutTime = ConstantData.timevalues[2] * 1000;

				try {
					// Reads the old value, writes the new one and reads it back for the log; a
					// missing setting jumps to the catch before the write, leaving the timeout
					// unchanged.
					screenTimeoutMillis = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("newTimeoutTime", "" + newTimeoutTime);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
					screenTimeoutMillis = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
				}

				// Flags 1 marks confirmation and the cancel handler sends 0; both use RESULT_OK,
				// so the caller must check the flags, not the result code.
				intdata.setFlags(1);
				setResult(Activity.RESULT_OK, intdata);
				BT_Super_Power_Saving_Mode.this.finish();

			}
		});

		btnsavingmodecancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(Activity.RESULT_OK, intdata);
				BT_Super_Power_Saving_Mode.this.finish();
			}
		});

	}

}

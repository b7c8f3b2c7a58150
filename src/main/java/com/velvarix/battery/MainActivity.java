/*
 * Runs the main battery screen. It draws a fill bar sized to the charge level and a swipeable page
 * set with a dot indicator. Below them is a panel that shows charge-stage bulbs while charging or
 * full, and otherwise quick toggles for Wi-Fi, Bluetooth, GPS, flight mode and brightness.
 * onCreate loads per-device figures from an XML resource, stores screen values in ConstantData and
 * fills its lookup tables. onResume re-reads the saved mode from SharedPreferences, rebinds the
 * listeners and registers five receivers that onPause releases. The battery receiver writes each
 * broadcast into the shared ConstantData.btInfo_Data, and every receiver then redraws the fill bar
 * and rebuilds the panel from that data.
 */
package com.velvarix.battery;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvarix.battery.data.Advance_Mode_data;
import com.velvarix.battery.data.ConstantData;
import com.velvarix.battery.data.MakedataModel;
import com.velvarix.battery.data.Manufacture;
import com.velvarix.battery.viewpager.CirclePageIndicator;
import com.velvarix.battery.viewpager.MyFragmentPagerAdapter;
import com.velvarix.saver.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * State lives in fields shared by the lifecycle methods, the click listeners and the inner
 * receivers. The receiver classes are non-static inner classes, so they reach these fields and the
 * layout helpers directly.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Looked up again on each Bluetooth tap; null means the device reports no Bluetooth adapter,
	 * and only a toast is shown.
	 */
	private BluetoothAdapter mBluetoothAdapter;

	/**
	 * Current step of the brightness toggle. Steps 1 to 4 stand for 10%, 25%, 50% and 75%, and 0
	 * stands for full brightness, so the next tap from 0 goes back to 1.
	 */
	private int brighnessvalue=0;
	private WifiManager wifiManager;
	private ImageButton imgbtnwifi, imgbtnbluetooth, imgbtngps,imgbtnFlightmode,imgbtnbrightness;
	private LocationManager locationManager;
	/**
	 * Cache the last read GPS provider and flight mode states; both are read again from the system
	 * right before each toggle decision, so a stale value here never picks the action.
	 */
	private boolean gps_enabled,flightmode_enable;
	private BroadcastReceiver batteryInfoReceiver;
	/**
	 * Raw extras from the last ACTION_BATTERY_CHANGED broadcast. level is passed unscaled to
	 * layout_for_battry_charge by every panel rebuild, so it holds 0 until the first broadcast
	 * arrives.
	 */
	private int health, icon_small, plugged, temperature, voltage, level,
			status, scale;
	private boolean present;
	private String technology;

	/**
	 * Created in onCreate and reloaded after each close through requestNewInterstitial, so a fresh
	 * ad can be ready for the next show().
	 */
	InterstitialAd mInterstitialAd ;
	private BatteryFlightModeReceiver flightmodereceiver;
	private BatteryGPSModeReceiver gpsmodereceiver;
	/**
	 * The app's default preferences. One editor is reused for all writes, and each change is saved
	 * with commit(), which writes synchronously before it returns.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private ImageButton imgbtnmodeon, imgbtnmodesetting, imgbtnaboutus;
	private TextView txtmode,txtfast,txtcontinue,txttrickle;
	/**
	 * modebooleanflag holds the saved 'modeflag' as it was read. flagmodeon is the live on/off
	 * state that the power button flips and writes back under the same key.
	 */
	private boolean modebooleanflag,flagmodeon=false;
	/**
	 * Saved 'mode' value, which defaults to 1 when unset. 1 is super power saving, 2 is sleep and
	 * 3 is advanced customized, matching the texts set on txtmode.
	 */
	private int modeprefdata;
	/**
	 * Display density factor; it turns the indicator's 10 dp radius and 2 dp stroke into pixels.
	 */
	private float density;
	/**
	 * Full-bar width taken from the fill rectangle's layout params once in onCreate. baterrylevel
	 * always scales from this value, never from the current shrunk width, so repeated redraws do
	 * not compound.
	 */
	private int paramswidhtvaleu;

	LinearLayout ll_optionview, llbetteryimage;
	private NotificationManager mManager;
	/**
	 * Notification id that removeServiceNotification cancels.
	 */
	private int APP_ID = 10000;
	private FrameLayout llfillrect;
	private Intent intentBatteryUsage;
	private BatteryBluetoothReceiver bluetoothreceiver;
	private BatteryWIFIReceiver wifireceiver;

	/**
	 * brighness and standbyindex receive the advanced-mode values decoded from the saved JSON
	 * before they go to ConstantData.customize_mode; 63 is only the starting value.
	 */
	private int curBrightnessValue,brighness=63,standbyindex=0;
    /**
     * Both are set each time layout_for_options runs. The brightness listener edits
     * lp.screenBrightness and applies it through window.setAttributes.
     */
    private WindowManager.LayoutParams lp;
    private Window window;
	private String stradMode_data;
	/**
	 * Advanced-mode settings decoded by Gson from the 'adMode_data' preference string.
	 */
	private Advance_Mode_data get_text_data;

    /**
     * Display size in pixels, mirrored into ConstantData, where the width drives the 420 and 480
     * pixel layout thresholds.
     */
    private int width,height,devicesize_flag;
	public NotificationManager notificationMgr;
	private int cacheSize;
	private int memClass;
	private ImageView imgfast, imgfast_arrow,imgcontinue_arrow,imgcontinue,imgtrickle;
	/**
	 * Parsed android_devices XML document, filled by modeltesting.
	 */
	private  Document doc;
	private LruCache<String, Bitmap> bitmapCache;

	/**
	 * Launch counter kept in preferences under 'ad_counter'.
	 */
	private int ad_counter=1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The interstitial is created and a first load is requested at once, so an ad can be ready
		// by the time the back key is pressed.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd
				.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		requestNewInterstitial();

		SplashHandler mHandler = new SplashHandler();

		Message msg = new Message();

		msg.what = 0;

		// Message 0 is handled 5 s after creation. SplashHandler acts on no value.
		mHandler.sendMessageDelayed(msg, 5000);

		ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));

		// The memory class is the per-app heap limit in megabytes.
		memClass = am.getMemoryClass();

		// The cache budget is one tenth of that heap, in bytes. For example, a memory class of 64
		// gives 64 * 1048576 / 10 = 6710886 bytes.
		cacheSize = (1024*1024) * memClass / 10;

		bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Each entry is weighed in bytes (rows times bytes per row), which matches the
				// byte budget above. For example, a bitmap with 100 rows of 400 bytes counts 40000
				// toward the limit.
				return value.getHeight() * value.getRowBytes();
			}
		};

		Display display = this.getWindowManager().getDefaultDisplay();
		// getWidth and getHeight give the display size in pixels.
		width = display.getWidth();
		height = display.getHeight();
		ConstantData.screenwidth=width;
		ConstantData.screenheight=height;
        Log.e("MainActivity width",""+width);
        Log.e("MainActivity height",""+height);

		// The computed size class is copied to ConstantData before the field is overwritten from
		// preferences below.
		devicesize_flag=getDeviceSize(this);
		ConstantData.devicesize_flag=devicesize_flag;


		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		ad_counter=preferences.getInt("ad_counter", 0);
		// Replaces the value getDeviceSize put in the field with the stored preference, 0 when
		// absent. ConstantData.devicesize_flag keeps the computed value.
		devicesize_flag=preferences.getInt("devicesize_flag", 0);


		// Counts launches. For example, a stored 4 becomes 5, is committed, and is then read back
		// into the field.
		ad_counter++;
		editor.putInt("ad_counter", ad_counter);
		editor.commit();
		ad_counter=preferences.getInt("ad_counter", 0);


		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		// Kept in the static connMgr, which onBackPressed also reads.
		connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Here we get the details of available and connected network
		// connection
		if (connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isAvailable()) {

			connMgr.getActiveNetworkInfo().isConnected();

		}

		//Battery mode text view


		txtmode=(TextView)findViewById(R.id.txtmode);
		llfillrect = (FrameLayout) findViewById(R.id.llfillrect);
		llbetteryimage=(LinearLayout)findViewById(R.id.llbetteryimage);
		ViewGroup.LayoutParams  params = llfillrect.getLayoutParams();
		// Read before any baterrylevel call resizes the view, so it captures the full-bar width.
		paramswidhtvaleu=params.width;
		// Tapping the battery image opens the system battery usage screen. If the device has no
		// such screen, the ActivityNotFoundException is turned into a toast.
		llbetteryimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					startActivity(intentBatteryUsage);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
				}
			}
		});



		pager=(ViewPager)findViewById(R.id.pager);
		indicator=(CirclePageIndicator)findViewById(R.id.indicator);
		density = MainActivity.this.getResources().getDisplayMetrics().density;
		notificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Fills ConstantData.manufacturelist from the XML resource and, when a manufacturer and
		// model match this device, copies that model's figures into ConstantData.
		modeltesting();
		FragmentManager fm = getSupportFragmentManager();
        // The adapter gets this activity as its context. The indicator is then attached and
        // styled, with dp values scaled by density; for example, a 10 dp radius at density 2
        // becomes 20 px.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm,this);
		pager.setAdapter(pagerAdapter);
		indicator.setViewPager(pager);
		indicator.setBackgroundColor(0xFFCCCCCC);
		indicator.setRadius(10 * density);
		indicator.setPageColor(0x880000FF);
		indicator.setFillColor(0xFF888888);
		indicator.setStrokeColor(0xFF000000);
		indicator.setStrokeWidth(2 * density);

		ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);

		// 'startflag' is saved as false while the activity is alive; onDestroy and the back-key
		// exit path save it as true.
		editor.putBoolean("startflag", false);
		editor.commit();

        // Mode values other than 1, 2 or 3 leave txtmode with the text from the layout.
        modeprefdata = preferences.getInt("mode",1);
		flagmodeon = modebooleanflag = preferences.getBoolean("modeflag", false);

		if (modeprefdata == 1)
			txtmode.setText(R.string.Super_Power_Saving_Mode);
		if (modeprefdata == 2)
			txtmode.setText(R.string.Sleep_Mode);
		if (modeprefdata == 3)
			txtmode.setText(R.string.Advanced_Customized_Mode);


		imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
		imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
		imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);

		imgbtnaboutus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						MainActivity.this);
				builder1.setTitle(getString(R.string.app_name));
				builder1.setMessage("Designed and Developed By : Example Studio");

				builder1.setCancelable(true);
				builder1.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
			}
		});

		imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intmodesetting = new Intent(MainActivity.this,
						BT_Mode_Setting_List.class);
				startActivity(intmodesetting);
			}
		});

		// The power button icon follows the saved 'modeflag', not the live flag.
		if (modebooleanflag) {
			imgbtnmodeon.setImageResource(R.drawable.on);
		} else
			imgbtnmodeon.setImageResource(R.drawable.off);

		// Shows a loaded interstitial first and toggles the mode after it closes; with no ad
		// ready, it toggles at once through onOfFunction.
		imgbtnmodeon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// A new listener is set on every tap, so the one in place when the ad closes both
				// loads the next ad and runs the toggle.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						requestNewInterstitial();
						onOfFunction();

					}
				});
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				else {
					onOfFunction();
				}
			}
		});



		// Keys are the string forms of BatteryManager health codes, so lookups use String.valueOf
		// of the int code; for example, health 2 is BATTERY_HEALTH_GOOD and maps to Good. put
		// replaces existing keys, so running onCreate again leaves each table the same.
		ConstantData.bat_health_hashTable.put("0", "Unknown");
		ConstantData.bat_health_hashTable.put("1", "Unknown");
		ConstantData.bat_health_hashTable.put("2", "Good");
		ConstantData.bat_health_hashTable.put("3", "Over Heat");
		ConstantData.bat_health_hashTable.put("4", "Dead");
		ConstantData.bat_health_hashTable.put("5", "Over Voltage");
		ConstantData.bat_health_hashTable.put("6", "Unspecified Failure");
		ConstantData.bat_health_hashTable.put("7", "Cold");

		// Status 2 and 5 are BATTERY_STATUS_CHARGING and BATTERY_STATUS_FULL, the two states that
		// switch the panel to the charge stages.
		ConstantData.bat_status_hashTable.put("0", "Unknown");
		ConstantData.bat_status_hashTable.put("1", "Unknown");
		ConstantData.bat_status_hashTable.put("2", "Charging");
		ConstantData.bat_status_hashTable.put("3", "Discharging");
		ConstantData.bat_status_hashTable.put("4", "Not Charging");
		ConstantData.bat_status_hashTable.put("5", "Full");

		// Plug codes from BatteryManager: 1 is AC, 2 is USB and 4 is wireless. 0, which means
		// unplugged, and 3 both show as Unknown.
		ConstantData.bat_plugged_hashTable.put("0", "Unknown");
		ConstantData.bat_plugged_hashTable.put("1", "AC");
		ConstantData.bat_plugged_hashTable.put("2", "USB");
		ConstantData.bat_plugged_hashTable.put("3", "Unknown");
		ConstantData.bat_plugged_hashTable.put("4", "Wireless");
	}

	@Override
	protected void onResume()
	{
		// Preferences, the mode text and all listeners are set up again on every resume, so values
		// saved while the activity was paused show up on return.
		super.onResume();

		ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		llbetteryimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					startActivity(intentBatteryUsage);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Redraws the fill bar from the last stored battery data. The non-zero checks keep a zero
		// scale out of baterrylevel's division and skip the redraw until a battery broadcast has
		// been stored.
		if(ConstantData.btInfo_Data.getLevel()!=0&&ConstantData.btInfo_Data.getScale()!=0)
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

		// Built here for the battery image click. resolveActivity returns null when no installed
		// activity handles the power usage summary; in that case only a toast is shown and the
		// intent is kept.
		intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(intentBatteryUsage, 0);
		if(resolveInfo == null)
		{
			Toast.makeText(this, "Not Support!", Toast.LENGTH_LONG).show();
		}

		// Mode and flag are read again because they may have been saved elsewhere while paused;
		// the on/off icon below follows them.
		modeprefdata = preferences.getInt("mode",1);
		flagmodeon = modebooleanflag = preferences.getBoolean("modeflag", false);

		if (modeprefdata == 1)
		txtmode.setText(R.string.Super_Power_Saving_Mode);
		if (modeprefdata== 2)
		txtmode.setText(R.string.Sleep_Mode);
		if (modeprefdata == 3)
		txtmode.setText(R.string.Advanced_Customized_Mode);

		imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
		imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
		imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);
		imgbtnaboutus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						MainActivity.this);
				builder1.setTitle(getString(R.string.app_name));
				builder1.setMessage("Designed and Developed By : Sample Developer");

				builder1.setCancelable(true);
				builder1.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
			}
		});

		imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intmodesetting = new Intent(MainActivity.this,
						BT_Mode_Setting_List.class);
				startActivity(intmodesetting);
			}
		});

		if (modebooleanflag) {
			imgbtnmodeon.setImageResource(R.drawable.on);
		} else
			imgbtnmodeon.setImageResource(R.drawable.off);

		// Toggles the mode directly, without an ad. Turning off saves false and calls
		// ConstantData.off. Turning on saves true and applies the saved mode; mode 3 needs a
		// non-empty 'adMode_data' JSON and does nothing without it.
		imgbtnmodeon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flagmodeon) {
					imgbtnmodeon.setImageResource(R.drawable.off);
					flagmodeon = false;
					editor.putBoolean("modeflag", flagmodeon);
					editor.commit();
					ConstantData.off(MainActivity.this);
				} else {
					editor.putBoolean("modeflag", true);
					editor.commit();
					imgbtnmodeon.setImageResource(R.drawable.on);
					flagmodeon = true;
					if (modeprefdata == 1)
						ConstantData.super_Powersaving(MainActivity.this);
					if (modeprefdata == 2)
						ConstantData.sleep_mode(MainActivity.this);
					if (modeprefdata == 3) {
						stradMode_data = preferences.getString("adMode_data","");
						Gson gson = new Gson();
						get_text_data = new Advance_Mode_data();
						// An empty string means no advanced settings have been saved yet, so
						// customize_mode is not called and brighness and standbyindex keep their
						// old values.
						if (!stradMode_data
								.equalsIgnoreCase("")) {
							get_text_data = gson
									.fromJson(stradMode_data,
											Advance_Mode_data.class);
							brighness = get_text_data
									.getBrightness();
							standbyindex = get_text_data
									.getStandbytime();
                            Log.e("standbyindex",standbyindex+"");
                            Log.e("brighness",brighness+"");
							ConstantData.customize_mode(
									MainActivity.this, brighness,
									standbyindex);
						}
					}
				}

				// Only charging and full show the charge stages; every other status shows the
				// quick toggles.
				if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
						|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL)
				{
					// The old panel content is removed before inflating, so the findViewById calls
					// in the layout helpers find only the new child's views.
					ll_optionview.removeAllViews();
					View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.btry_charge, null);
					ll_optionview.addView(child);

					layout_for_battry_charge(level);

				}
				else
				{
					ll_optionview.removeAllViews();
					View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.wifi_options, null);
					ll_optionview.addView(child);

					layout_for_options();
				}

			 	// Called after every toggle, in both directions.
			 	ConstantData.connectToBatteryService(MainActivity.this);


			}
		});

		// A fresh adapter is set on every resume, and the indicator is re-attached and re-styled
		// to match it.
		FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm,this);
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setBackgroundColor(0xFFCCCCCC);
        indicator.setRadius(10 * density);
        indicator.setPageColor(0x880000FF);
        indicator.setFillColor(0xFF888888);
        indicator.setStrokeColor(0xFF000000);
        indicator.setStrokeWidth(2 * density);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering this receiver below
		// delivers the current battery state right away. The screen fills without waiting for the
		// next change.
		batteryInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                SupplicantState supState;
                supState = wifiInfo.getSupplicantState();
                Log.e("supplicant state: ",""+supState);

				// Missing int extras fall back to 0. BatteryManager sends temperature in tenths of
				// a degree Celsius and voltage in millivolts.
				health = intent.getIntExtra("health", 0);
				Log.e("health",""+health);
				icon_small = intent.getIntExtra("icon-small", 0);
                Log.e("icon_small",""+icon_small);
				plugged = intent.getIntExtra("plugged", 0);
                Log.e("plugged",""+plugged);
				present = intent.getExtras().getBoolean("present");
                Log.e("present",""+present);
				technology = intent.getExtras().getString("technology");
                Log.e("technology",""+technology);
				temperature = intent.getIntExtra("temperature", 0);
                Log.e("temperature",""+temperature);
				voltage = intent.getIntExtra("voltage", 0);
                Log.e("voltage",""+voltage);
				level = intent.getIntExtra("level", 0);
                Log.e("level",""+level);
				status = intent.getIntExtra("status", 0);
                Log.e("status",""+status);
				scale = intent.getIntExtra("scale", 0);
                Log.e("scale",""+scale);

				// Stored in the shared ConstantData.btInfo_Data, which the other receivers and the
				// mode button read for the fill bar and the panel choice.
				ConstantData.btInfo_Data.setHealth(health);
				ConstantData.btInfo_Data.setLevel(level);
				ConstantData.btInfo_Data.setPlugged(plugged);
				ConstantData.btInfo_Data.setScale(scale);
				ConstantData.btInfo_Data.setStatus(status);
				ConstantData.btInfo_Data.setTechnology(technology);
				ConstantData.btInfo_Data.setTemperature(temperature);
				ConstantData.btInfo_Data.setVoltage(voltage);

				// A new adapter is set on each battery broadcast, and the indicator is re-attached
				// and styled again.
				FragmentManager fm = getSupportFragmentManager();
				MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm, MainActivity.this);
				pager.setAdapter(pagerAdapter);
				indicator.setViewPager(pager);
				indicator.setBackgroundColor(0xFFCCCCCC);
				indicator.setRadius(10 * density);
				indicator.setPageColor(0x880000FF);
				indicator.setFillColor(0xFF888888);
				indicator.setStrokeColor(0xFF000000);
				indicator.setStrokeWidth(2 * density);

				// For example, with scale 100 and level 45 the bar is drawn at 45% of its full
				// width.
				baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

				// Charging or full: show charge stages, otherwise the quick toggles
				if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
						|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL) {
					ll_optionview.removeAllViews();
					View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.btry_charge, null);
					ll_optionview.addView(child);
					layout_for_battry_charge(level);

				} else {
					ll_optionview.removeAllViews();
					View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wifi_options, null);
					ll_optionview.addView(child);
					layout_for_options();
				}

			}
		};
		// The base context is passed here, while the toggle paths pass the activity itself.
		ConstantData.connectToBatteryService(getBaseContext());
		// All five receivers are registered here and released in onPause. A battery, Wi-Fi,
		// Bluetooth, flight mode or location change each redraws the fill bar and rebuilds the
		// panel.
		registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		wifireceiver = new BatteryWIFIReceiver();
        registerReceiver(wifireceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));

        bluetoothreceiver=new BatteryBluetoothReceiver();
		registerReceiver(bluetoothreceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

		flightmodereceiver=new BatteryFlightModeReceiver();
		registerReceiver(flightmodereceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));

		gpsmodereceiver=new BatteryGPSModeReceiver();
		registerReceiver(gpsmodereceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));


	}

	/**
	 * Builds a default request and starts the load; isLoaded() turns true only after the load
	 * completes.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume registers all five again, so they are released here.
		unregisterReceiver(batteryInfoReceiver);
		unregisterReceiver(wifireceiver);
		unregisterReceiver(bluetoothreceiver);
		unregisterReceiver(flightmodereceiver);
		unregisterReceiver(gpsmodereceiver);
	}


	//This method returns the screen size class of the device (1 small .. 4 xlarge)
	public int getDeviceSize(Context context)
	{
		// The size bits of screenLayout hold a single size value, so at most one of the four flags
		// below can be true.
		Log.e("screenLayout",(context.getResources().getConfiguration().screenLayout)+"");
		Log.e("SCREENLAYOUT_SIZE_MASK",Configuration.SCREENLAYOUT_SIZE_MASK + "");

		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		Log.e("xlarge",xlarge+"");
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		Log.e("large",large+"");
		boolean nrml = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
		Log.e("nrml",nrml+"");
		boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
		Log.e("small",small+"");

		// The result stays 2 when the size is undefined or matches none of the four; an undefined
		// size class therefore reports as normal.
		int devicesize=2;
		if (small)
			devicesize=1;

		if (nrml)
			devicesize=2;

		if (large)
			devicesize=3;

		if (xlarge)
			devicesize=4;

		return devicesize;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode",resultCode+"");
        Log.e("RESULT_OK","-1");
		// Every return from the location settings screen lands here, whatever the request code (1
		// when GPS was off, 0 when it was on). The provider is read again and the GPS icon is set
		// from it.
		gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Log.e("on activity result",gps_enabled+"");


		if (ConstantData.screenwidth<= 420) {
			if (gps_enabled)
				imgbtngps.setImageResource(R.drawable.location_selecter);
			else
				imgbtngps.setImageResource(R.drawable.location);
		}
		else {
			if (gps_enabled)
				imgbtngps.setImageResource(R.drawable.location_selecter);
			else
				imgbtngps.setImageResource(R.drawable.location);
		}
	}
	/**
	 * Must run after btry_charge has been inflated into ll_optionview, because the stage views are
	 * looked up in the activity's view hierarchy. leveldata is the raw battery level; it is
	 * compared against 20, 40, 60, 80 and 100 and is not scaled.
	 */
	private void layout_for_battry_charge(int leveldata)
	{
		 imgfast=(ImageView)findViewById(R.id.imgfast);
		 imgfast_arrow=(ImageView)findViewById(R.id.imgfast_arrow);


		 imgcontinue=(ImageView)findViewById(R.id.imgcontinue);
		 imgcontinue_arrow=(ImageView)findViewById(R.id.imgcontinue_arrow);

		 imgtrickle=(ImageView)findViewById(R.id.imgtrickle);


		 txtfast=(TextView)findViewById(R.id.txtfast);
		 txtcontinue=(TextView)findViewById(R.id.txtcontinue);
		 txttrickle=(TextView)findViewById(R.id.txttrickle);

		// Size class 4 (xlarge) gets the large text dimension for the three stage labels.
		if(ConstantData.devicesize_flag>3) {
			txtfast.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			txtcontinue.setTextSize(getResources().getDimension(R.dimen.textlargesize));
			txttrickle.setTextSize(getResources().getDimension(R.dimen.textlargesize));
		}

		 // Screens up to 480 wide hide the stage labels

		if (ConstantData.screenwidth<= 480) {
			txtfast.setVisibility(View.GONE);
			txtcontinue.setVisibility(View.GONE);
			txttrickle.setVisibility(View.GONE);

		}
		  // Screens up to 420 wide use the small bulb images
		if (ConstantData.screenwidth <= 420) {
			txtfast.setVisibility(View.GONE);
			txtcontinue.setVisibility(View.GONE);
			txttrickle.setVisibility(View.GONE);
            Log.e(" small device leveldata",leveldata+"");
			// Each step lights everything the step below lights, plus one more: up to 20 shows the
			// red bulb; up to 40 adds the yellow arrow; up to 60 adds the yellow bulb; up to 80
			// adds the green arrow; up to 100 adds the green bulb. For example, level 55 shows the
			// red bulb, yellow arrow and yellow bulb. A value above 100 changes no image.
			if(leveldata<=20)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);
			}
			else if(leveldata<=40)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
			}
			else if(leveldata<=60)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow36);
			}
			else if(leveldata<=80)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow36);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
			}
			else if(leveldata<=100)
			{
				imgfast.setImageResource(R.drawable.bulb_red36);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow36);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
				imgtrickle.setImageResource(R.drawable.bulb_green36);
			}
		}
		else
		{
            Log.e("big device leveldata",leveldata+"");
			// Same steps as the narrow branch, using the full-size bulb images.
			if(leveldata<=20)
			{
				imgfast.setImageResource(R.drawable.bulb_red);
			}
			else if(leveldata<=40)
			{
				imgfast.setImageResource(R.drawable.bulb_red);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
			}
			else if(leveldata<=60)
			{
				imgfast.setImageResource(R.drawable.bulb_red);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow);
			}
			else if(leveldata<=80)
			{
				imgfast.setImageResource(R.drawable.bulb_red);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
			}
			else if(leveldata<=100)
			{
				imgfast.setImageResource(R.drawable.bulb_red);
				imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
				imgcontinue.setImageResource(R.drawable.bulb_yellow);
				imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
				imgtrickle.setImageResource(R.drawable.bulb_green);
			}
		}

	}
	/**
	 * Must run after wifi_options has been inflated into ll_optionview. Each call reads the
	 * current brightness, Bluetooth, Wi-Fi, GPS and flight mode states into the icons and attaches
	 * fresh click listeners. That is why the receivers rebuild the panel after every system
	 * change.
	 */
	private void layout_for_options()
	{

		imgbtnwifi = (ImageButton) findViewById(R.id.imgbtnwifi);
		imgbtnbluetooth = (ImageButton) findViewById(R.id.imgbtnbluetooth);
		imgbtngps = (ImageButton) findViewById(R.id.imgbtngps);
		imgbtnFlightmode=(ImageButton)findViewById(R.id.imgbtnFlightmode);
		imgbtnbrightness=(ImageButton)findViewById(R.id.imgbtnbrightness);
		// Screens up to 420 pixels wide take this branch; wider screens take the else branch
		// below.
		if (ConstantData.screenwidth<= 420)
		{
			window = getWindow();
			lp = window.getAttributes();

			try {
				// SCREEN_BRIGHTNESS runs from 0 to 255. A missing setting is turned into 0, which
				// skips the mapping below and keeps the previous step and icon.
				curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS);
                Log.e("curBrightnessValue",curBrightnessValue+"");
			}
			catch (Settings.SettingNotFoundException e1) {
				e1.printStackTrace();
                Log.e("SettingNotFoundException",e1.toString());
				curBrightnessValue = 0;
				Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}

			if(curBrightnessValue!=0)
			{
				// The band limits are exactly the values the toggle writes: 0.1, 0.25, 0.5 and
				// 0.75 times 255 truncate to 25, 63, 127 and 191, so a value written by one tap
				// reads back as the same step. For example, a reading of 100 falls in the 127 band
				// and gives step 3.
				if (curBrightnessValue <= 25)
				{
					brighnessvalue = 1;
					imgbtnbrightness.setImageResource(R.drawable.brightness);
				}
				else if (curBrightnessValue <= 63)
				{
					brighnessvalue = 2;
					imgbtnbrightness.setImageResource(R.drawable.brightness_selecter1);
				}
				else if (curBrightnessValue <= 127)
				{
					brighnessvalue = 3;
					imgbtnbrightness.setImageResource(R.drawable.brightness_selecter2);
				}
				else if (curBrightnessValue <= 191)
				{
					brighnessvalue = 4;
					imgbtnbrightness.setImageResource(R.drawable.brightness_selecter3);
				}
				else if (curBrightnessValue <= 255) {
					brighnessvalue = 0;
					imgbtnbrightness.setImageResource(R.drawable.brightness_selecter4);
				}
			}


			// Only the on and off states set an icon; while the adapter is turning on or off, the
			// icon from the layout stays.
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter == null) {
				Toast.makeText(MainActivity.this,
						"Device does not support Bluetooth", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

					imgbtnbluetooth.setImageResource(R.drawable.bluetooth_selecter);
				} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {

					imgbtnbluetooth.setImageResource(R.drawable.bluetooth);
				}
			}

			// The Wi-Fi icon shows whether Wi-Fi is enabled at the moment of this read.
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {

				imgbtnwifi.setImageResource(R.drawable.wifi_selecter);
			} else {

				imgbtnwifi.setImageResource(R.drawable.wifi);
			}
			locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			// The GPS icon follows whether the GPS provider is enabled right now.
			gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("gps_enabled",gps_enabled+"");
			if (gps_enabled)
				imgbtngps.setImageResource(R.drawable.location_selecter);
			else
				imgbtngps.setImageResource(R.drawable.location);

			// AIRPLANE_MODE_ON is 1 when flight mode is on; a missing value reads as 0, which
			// means off.
			try {
				flightmode_enable = android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				if (flightmode_enable)
					imgbtnFlightmode.setImageResource(R.drawable.airplane_selecter);
				else
					imgbtnFlightmode.setImageResource(R.drawable.airplane);
                Log.e("flightmode_enable",flightmode_enable+"");
			} catch (Exception e) {
				Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}
			// Checks the live Wi-Fi state at tap time rather than the icon, requests the opposite
			// state, and switches the icon at once without waiting for the state broadcast.
			imgbtnwifi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (wifiManager.isWifiEnabled())
					{
						wifiManager.setWifiEnabled(false);
						imgbtnwifi.setImageResource(R.drawable.wifi);
					} else
					{
						wifiManager.setWifiEnabled(true);
						imgbtnwifi.setImageResource(R.drawable.wifi_selecter);
					}
				}
			});

			// Bluetooth tap: on disables it and off enables it; while turning off, it calls enable
			// and keeps the off icon; a tap while turning on does nothing. A null adapter only
			// shows a toast.
			imgbtnbluetooth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{

					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

					if (mBluetoothAdapter == null)
					{

						Toast.makeText(MainActivity.this,getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();

					}
					else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
					{

						mBluetoothAdapter.disable();
						imgbtnbluetooth.setImageResource(R.drawable.bluetooth);
					} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
					{
						mBluetoothAdapter.enable();
						imgbtnbluetooth.setImageResource(R.drawable.bluetooth_selecter);


					} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

						mBluetoothAdapter.enable();
						imgbtnbluetooth.setImageResource(R.drawable.bluetooth);
					}

				}
			});

			// Location is not switched from here. Both cases open the location settings screen,
			// with request code 1 when GPS was off and 0 when it was on, and onActivityResult
			// refreshes the icon on return.
			imgbtngps.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gps_enabled = locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.e("setOnClickListener gps_enabled",gps_enabled+"");
					if (!gps_enabled) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 1);
					} else {

						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 0);

					}

				}
			});
			imgbtnFlightmode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Reads the setting again at tap time. Either branch writes the opposite value
					// (1 becomes 0, 0 becomes 1) and broadcasts ACTION_AIRPLANE_MODE_CHANGED with
					// 'state' set to the new on/off value. It then shows the icon for that new
					// state.
					flightmode_enable = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;

					if (flightmode_enable) {

						android.provider.Settings.System.putInt(
								MainActivity.this.getContentResolver(),
								android.provider.Settings.System.AIRPLANE_MODE_ON,

								flightmode_enable ? 0 : 1);

						// Post an intent to reload

						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);

						intent.putExtra("state", !flightmode_enable);

						sendBroadcast(intent);

						imgbtnFlightmode
								.setImageResource(R.drawable.airplane);

					} else {
						android.provider.Settings.System.putInt(
								MainActivity.this.getContentResolver(),
								android.provider.Settings.System.AIRPLANE_MODE_ON,

								flightmode_enable ? 0 : 1);

						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);

						intent.putExtra("state", !flightmode_enable);

						sendBroadcast(intent);

						imgbtnFlightmode
								.setImageResource(R.drawable.airplane_selecter);


					}

				}
			});

			imgbtnbrightness.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Each tap advances one step: 1 gives 0.1, 2 gives 0.25, 3 gives 0.5, 4 gives
					// 0.75, and 5 gives full brightness and wraps the step to 0. The tap after
					// full brightness therefore gives 0.1 again.
					brighnessvalue += 1;
					Log.e("brighnessvalue",brighnessvalue+"");
					float brightness = 0.1f;
					if (brighnessvalue == 1) {
						imgbtnbrightness
								.setImageResource(R.drawable.brightness);
						lp.screenBrightness = 0.1F;
						brightness = 0.1f;

					} else if (brighnessvalue == 2) {
						brightness = 0.25f;
						lp.screenBrightness = 0.25F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter1);
					} else if (brighnessvalue == 3) {
						brightness = 0.5f;
						lp.screenBrightness = 0.5F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter2);

					} else if (brighnessvalue == 4) {
						brightness = 0.75f;
						lp.screenBrightness = 0.75F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter3);

					} else if (brighnessvalue == 5) {
						brighnessvalue = 0;
						brightness = 1.0f;
						lp.screenBrightness = 1.0F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter4);

					}

					Log.e("brightness",brightness+"");
					// The window attribute changes this activity's brightness at once; the putInt
					// below also writes the system brightness setting.
					window.setAttributes(lp);

					// Turns the fraction into the 0 to 255 setting. For example, 0.75 gives
					// 191.25, truncated to 191, and 1.0 gives 255.
					int SysBackLightValue = (int) (brightness * 255.0f);
                    Log.e("SysBackLightValue",SysBackLightValue+"");
					android.provider.Settings.System.putInt(getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);

				}
			});
		}
		else
		{

			// Screens wider than 420 pixels read the same states and attach the same kinds of
			// toggles.
			window = getWindow();
			lp = window.getAttributes();

			try {
				curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS);
                Log.e("curBrightnessValue",curBrightnessValue+"");
			}
			catch (Settings.SettingNotFoundException e1) {
				e1.printStackTrace();
                Log.e("SettingNotFoundException",e1.toString());
				curBrightnessValue = 0;
				Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}

			// Same band mapping as the narrow branch; 0 keeps the previous step.
			if(curBrightnessValue!=0)
			{
				if (curBrightnessValue <= 25) {
					brighnessvalue = 1;
					imgbtnbrightness.setImageResource(R.drawable.brightness);
				} else if (curBrightnessValue <= 63) {
					brighnessvalue = 2;
					imgbtnbrightness
							.setImageResource(R.drawable.brightness_selecter1);
				} else if (curBrightnessValue <= 127) {
					brighnessvalue = 3;
					imgbtnbrightness
							.setImageResource(R.drawable.brightness_selecter2);
				} else if (curBrightnessValue <= 191) {
					brighnessvalue = 4;
					imgbtnbrightness
							.setImageResource(R.drawable.brightness_selecter3);
				} else if (curBrightnessValue <= 255) {
					brighnessvalue = 0;
					imgbtnbrightness.setImageResource(R.drawable.brightness_selecter4);

				}
			}



			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter == null) {
				// Device does not support Bluetooth

				Toast.makeText(MainActivity.this,
						"Device does not support Bluetooth", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

					imgbtnbluetooth.setImageResource(R.drawable.bluetooth_selecter);
				} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {

					imgbtnbluetooth.setImageResource(R.drawable.bluetooth);
				}
			}

			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {

				imgbtnwifi.setImageResource(R.drawable.wifi_selecter);
			} else {

				imgbtnwifi.setImageResource(R.drawable.wifi);
			}
			locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);

			gps_enabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("gps_enabled",gps_enabled+"");
			if (gps_enabled)
				imgbtngps.setImageResource(R.drawable.location_selecter);
			else
				imgbtngps.setImageResource(R.drawable.location);

			try {
				flightmode_enable=android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				if(flightmode_enable)
					imgbtnFlightmode.setImageResource(R.drawable.airplane_selecter);
				else
					imgbtnFlightmode.setImageResource(R.drawable.airplane);
                Log.e("flightmode_enable",flightmode_enable+"");
			}catch(Exception e)
			{
				Toast.makeText(this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}

			// Toggles Wi-Fi from its live state at tap time, as in the narrow branch.
			imgbtnwifi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (wifiManager.isWifiEnabled()) {
						wifiManager.setWifiEnabled(false);
						imgbtnwifi.setImageResource(R.drawable.wifi);
					} else {
						wifiManager.setWifiEnabled(true);
						imgbtnwifi.setImageResource(R.drawable.wifi_selecter);
					}
				}
			});

			// Same Bluetooth state decisions as the narrow branch, with a log of the adapter state
			// code first.
			imgbtnbluetooth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

					if (mBluetoothAdapter == null) {

						Toast.makeText(MainActivity.this,getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
						// Device does not support Bluetooth
					} else {
                        Log.e("mBluetoothAdapter.getState()",mBluetoothAdapter.getState()+"");
						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

							mBluetoothAdapter.disable();
							// In this branch, the Bluetooth tap sets the icon as the button's
							// background drawable instead of its image.
							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooth);
						} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
							mBluetoothAdapter.enable();
							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooth_selecter);

						} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

							mBluetoothAdapter.enable();
							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooth);
						}

					}

				}
			});

			// Opens location settings with request code 1 or 0, and onActivityResult updates the
			// icon on return.
			imgbtngps.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					gps_enabled = locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.e("setOnClickListener gps_enabled",gps_enabled+"");
					if (!gps_enabled) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 1);
					} else {

						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 0);

					}
				}
			});
			// Writes the inverse of the live flight mode setting, broadcasts the change with the
			// new state, and swaps the icon.
			imgbtnFlightmode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					flightmode_enable = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;

					if (flightmode_enable) {

						android.provider.Settings.System.putInt(
								MainActivity.this.getContentResolver(),
								android.provider.Settings.System.AIRPLANE_MODE_ON,

								flightmode_enable ? 0 : 1);

						// Post an intent to reload
						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);

						intent.putExtra("state", !flightmode_enable);

						sendBroadcast(intent);

						imgbtnFlightmode.setImageResource(R.drawable.airplane);

					} else {
						android.provider.Settings.System.putInt(
								MainActivity.this.getContentResolver(),
								android.provider.Settings.System.AIRPLANE_MODE_ON,

								flightmode_enable ? 0 : 1);

						Intent intent = new Intent(
								Intent.ACTION_AIRPLANE_MODE_CHANGED);

						intent.putExtra("state", !flightmode_enable);

						sendBroadcast(intent);

						imgbtnFlightmode.setImageResource(R.drawable.airplane_selecter);

					}

				}
			});

			// Cycles the same five brightness steps and writes both the window and the system
			// setting.
			imgbtnbrightness.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					brighnessvalue += 1;
					Log.e("brighnessvalue",brighnessvalue+"");
					float brightness = 0.1f;
					if (brighnessvalue == 1) {
						imgbtnbrightness
								.setImageResource(R.drawable.brightness);
						lp.screenBrightness = 0.1F;
						brightness = 0.1f;
					} else if (brighnessvalue == 2) {
						brightness = 0.25f;
						lp.screenBrightness = 0.25F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter1);

					} else if (brighnessvalue == 3) {
						brightness = 0.5f;
						lp.screenBrightness = 0.5F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter2);
					} else if (brighnessvalue == 4) {
						brightness = 0.75f;
						lp.screenBrightness = 0.75F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter3);
					} else if (brighnessvalue == 5) {
						brighnessvalue = 0;
						brightness = 1.0f;
						lp.screenBrightness = 1.0F;
						imgbtnbrightness
								.setImageResource(R.drawable.brightness_selecter4);
					}

					Log.e("brightness",brightness+"");
					window.setAttributes(lp);

					// 0.1 gives 25 (from 25.5), 0.25 gives 63, and 0.5 gives 127, so the next
					// panel rebuild reads back the same step.
					int SysBackLightValue = (int) (brightness * 255.0f);
                    Log.e("SysBackLightValue",SysBackLightValue+"");
					android.provider.Settings.System.putInt(getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);

				}
			});


		}

	}
	/**
	 * Cancels the notification posted under APP_ID (10000); if none is showing, nothing happens.
	 */
	public void removeServiceNotification() {
		notificationMgr.cancel(APP_ID);
	}
	private void baterrylevel(int level,int scale)
	{
		Log.e("level",level+"");
		Log.e("scale2",scale+"");
		ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
        Log.e("params width",paramswidhtvaleu+"");
		// Integer math on full width times level over scale. For example, a 300 px bar at level 45
		// of scale 100 gives 13500 / 100 = 135 px. Level 0 gives a zero-width bar, and scale must
		// not be 0.
		int batlevel=(paramswidhtvaleu*level)/scale;
		params.width=batlevel;
        Log.e("params width",params.width+"");
		llfillrect.setLayoutParams(params);
	}
	/**
	 * Parses the android_devices raw resource into ConstantData.manufacturelist, then copies the
	 * figures for the device whose manufacturer and model match.
	 */
	public void modeltesting()
	{

		try
		{
			InputStream is = getResources().openRawResource(R.raw.android_devices);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(is);
			// normalize() merges adjacent text nodes, so each data element's first child carries
			// its whole text.
			doc.getDocumentElement().normalize();
			is.close();
		} catch (Throwable e2) {
			Log.e("Exception :", e2.toString());
		}

		// Reading data from XML
		NodeList manufacturerNodes = doc.getElementsByTagName("Manufacturer");
		// Each Manufacturer element becomes one Manufacture entry. Its name comes from the
		// attribute spelled 'comapny'; if that attribute is absent, getAttribute returns an empty
		// string.
		for (int i = 0; i < manufacturerNodes.getLength(); i++) {
			Element manufacturerElement = (Element) manufacturerNodes.item(i);
			String company = manufacturerElement.getAttribute("comapny");
			Manufacture manufacture=new Manufacture();
			manufacture.setManufacturename(company);
			ArrayList<MakedataModel>modellist=new ArrayList<MakedataModel>();

			Log.e("Company :", company);
			Log.e("Company :","&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
			// getElementsByTagName searches all descendants, not only direct children.
			NodeList modelNodes = manufacturerElement.getElementsByTagName("Model");
			for (int j = 0; j < modelNodes.getLength(); j++) {
				Element modelElement = (Element) modelNodes.item(j);
				String make = modelElement.getAttribute("make");

				MakedataModel model=new MakedataModel();
				model.setMakename(make);

				Log.e("model :", "======================================================");
				Log.e("model :", make);

				NodeList dataNodes = modelElement.getElementsByTagName("data");
				// The array is sized to the number of data elements and filled in document order,
				// which fixes the positions read during matching.
				String [] modeldata = new String[dataNodes.getLength()];
				Log.e("modeldata", modeldata.length+"");
				for (int k = 0; k < dataNodes.getLength(); k++) {
					Element dataElement = (Element) dataNodes.item(k);
					// Each data element needs a text child, and its value is stored as it is.
					String dataText = dataElement.getFirstChild().getNodeValue();
					Log.e("data :", dataText);

					modeldata [k]= dataText;

				}
				model.setModeldata(modeldata);

				modellist.add(model);
			}
			manufacture.setModel(modellist);
			ConstantData.manufacturelist.add(manufacture);
		}
		Log.e("manufacturelist.size()",ConstantData.manufacturelist.size()+"");
		// Matching is case-insensitive on both Build.MANUFACTURER and Build.MODEL.
		String  PhoneMANUFACTURER = Build.MANUFACTURER;
        Log.e("PhoneMANUFACTURER",PhoneMANUFACTURER);
		String  PhoneModel = Build.MODEL;
        Log.e("PhoneModel",PhoneModel);

		for (int i= 0; i< ConstantData.manufacturelist.size(); i++)
		{
			String manufacturename= ConstantData.manufacturelist.get(i).getManufacturename();
            Log.e("array manufacturename",manufacturename);
			if(PhoneMANUFACTURER.equalsIgnoreCase(manufacturename))
			{
				for (int j=0;j<ConstantData.manufacturelist.get(i).getModel().size();j++)
				{
					String modelname=ConstantData.manufacturelist.get(i).getModel().get(j).getMakename();
                    Log.e("array modelname", modelname);
					if (modelname.equalsIgnoreCase(PhoneModel))
					{
						// Positions 0, 1, 2, 3, 5 and 6 are copied, so a matched model needs at
						// least seven data entries; position 4 is not read here.
						ConstantData.display_data=ConstantData.manufacturelist.get(i).getModel().get(j).getModeldata();
                        Log.e("display_data",ConstantData.display_data.length+"");
						ConstantData.batterymAH=ConstantData.display_data[0];
                        Log.e("batterymAH",ConstantData.batterymAH+"");
						ConstantData.standbytime=ConstantData.display_data[1];
                        Log.e("standbytime",ConstantData.standbytime+"");
						ConstantData.talktime=ConstantData.display_data[2];
                        Log.e("talktime",ConstantData.talktime+"");
						ConstantData.internet=ConstantData.display_data[3];
                        Log.e("internet",ConstantData.internet+"");
						ConstantData.music=ConstantData.display_data[5];
                        Log.e("music",ConstantData.music+"");
						ConstantData.video=ConstantData.display_data[6];
                        Log.e("video",ConstantData.video+"");

						// break leaves only the model loop. The manufacturer loop goes on, so a
						// later entry with the same manufacturer name and a matching model would
						// overwrite these values.
						break;
					}

				}

			}

		}
	}
	 // handle button activities
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK )) {
	        event.getRepeatCount();
	    }
	    return super.onKeyDown(keyCode, event); // Always return the super event's value

	}
	/**
	 * Flips flagmodeon, saves it under 'modeflag' and swaps the button icon. It either calls
	 * ConstantData.off or applies the saved mode (1, 2, or 3 from the JSON). It then rebuilds the
	 * panel for the stored battery status and calls connectToBatteryService.
	 */
	public void onOfFunction()
	{
		if (flagmodeon)
		{
			imgbtnmodeon.setImageResource(R.drawable.off);
			flagmodeon = false;
			editor.putBoolean("modeflag", flagmodeon);
			editor.commit();

			ConstantData.off(MainActivity.this);
		} else
        {
			editor.putBoolean("modeflag", true);
			editor.commit();
			imgbtnmodeon.setImageResource(R.drawable.on);
			flagmodeon = true;
			if (modeprefdata == 1)
				ConstantData.super_Powersaving(MainActivity.this);
			if (modeprefdata == 2)
				ConstantData.sleep_mode(MainActivity.this);
			if (modeprefdata == 3)
			{
				stradMode_data = preferences.getString("adMode_data","");
                Gson gson = new Gson();
                get_text_data = new Advance_Mode_data();
                if (!stradMode_data.equalsIgnoreCase(""))
                {

                    get_text_data = gson .fromJson(stradMode_data,Advance_Mode_data.class);
					brighness = get_text_data.getBrightness();
                    standbyindex = get_text_data.getStandbytime();
                    Log.e("standbyindex", standbyindex + "");

                    Log.e("brighness", brighness + "");


                    ConstantData.customize_mode(MainActivity.this, brighness, standbyindex);
                }
			}


			editor.putBoolean("modeflag", true);
			editor.commit();
			imgbtnmodeon.setImageResource(R.drawable.on);
			flagmodeon = true;
			if (modeprefdata == 1)
				ConstantData.super_Powersaving(MainActivity.this);
			if (modeprefdata == 2)
				ConstantData.sleep_mode(MainActivity.this);
			if (modeprefdata == 3)
			{
				stradMode_data = preferences.getString("adMode_data","");
				Gson gson = new Gson();
				get_text_data = new Advance_Mode_data();
				if (!stradMode_data.equalsIgnoreCase(""))
				{

					get_text_data = gson.fromJson(stradMode_data,Advance_Mode_data.class);
					brighness = get_text_data.getBrightness();
					standbyindex = get_text_data.getStandbytime();
					Log.e("standbyindex",standbyindex+"");
					Log.e("brighness",brighness+"");
					ConstantData.customize_mode(MainActivity.this, brighness,	standbyindex);
				}
			}
		}
		// The panel follows the stored battery status: charging or full gets btry_charge with its
		// stage bulbs; any other status gets the wifi_options toggles.
		if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL)
		{
			ll_optionview.removeAllViews();
			View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.btry_charge, null);
			ll_optionview.addView(child);

			layout_for_battry_charge(level);

		}
		else
		{
			ll_optionview.removeAllViews();
			View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wifi_options, null);
			ll_optionview.addView(child);
			layout_for_options();
		}
		ConstantData.connectToBatteryService(MainActivity.this);
	}
	@Override
	protected void onDestroy()
	{
		// Saves 'startflag' as true when the activity goes away, the opposite of what onCreate
		// saves.
		editor.putBoolean("startflag", true);
        editor.commit();
        // Both calls only request a garbage collection; the runtime is free to ignore them.
        System.gc();
        Runtime.getRuntime().gc();
		super.onDestroy();
        try
        {
            // Clears drawable callbacks and empties the view tree from the root layout; any
            // failure is only logged.
            unbindDrawables(findViewById(R.id.llBatterymain));
        }
        catch(Exception e)
        {
            Log.e("llBatterymain scren Error in onDestroy",e.toString());
        }
    }

    /**
     * Depth first: every child is handled before its parent's removeAllViews, so the loop over
     * getChildCount sees a stable list. Clearing each background's callback drops the drawable's
     * reference back to its view.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // Only view groups have children to walk and remove; a plain view only has its background
        // callback cleared.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

	@Override
	public void onBackPressed() {


		// With an ad loaded, the back key shows it and the exit dialog waits for onAdClosed.
		// Otherwise 'startflag' is saved and the dialog appears at once.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		else {
			if (connMgr.getActiveNetworkInfo() != null
					&& connMgr.getActiveNetworkInfo().isAvailable()) {

				 connMgr.getActiveNetworkInfo().isConnected();
				
			}
			editor.putBoolean("startflag", true);
	        editor.commit();
			 dilogeFnction();
		}


		// Set after show(); the ad is dismissed later, so this is the listener that loads the next
		// ad and then opens the exit dialog.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				if (connMgr.getActiveNetworkInfo() != null
						&& connMgr.getActiveNetworkInfo().isAvailable()) {

					connMgr.getActiveNetworkInfo().isConnected();

				}
				editor.putBoolean("startflag", true);
				editor.commit();
				dilogeFnction();

			}
		});
	}
	 
	 /**
	  * Exit confirmation dialog. Yes closes it and finishes the activity; No or a cancel only
	  * closes the dialog.
	  */
	 public void dilogeFnction()
	    {
	    	AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	    	  builder1.setTitle(getString(R.string.app_name));
	           builder1.setMessage("Do You want to close Application");
	           
	           builder1.setCancelable(true);
	    	  		           
	           // finish() ends this activity and triggers onDestroy, which saves 'startflag' and
	           // clears the views.
	           builder1.setPositiveButton("Yes",  new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id)
	               {
	                    dialog.cancel();
	                    MainActivity.this.finish();	                    
	               }
	           });
	           builder1.setNegativeButton("No",  new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id)
	               {
	                   dialog.cancel();
	               }
	           });
	           AlertDialog alert11 = builder1.create();
	           alert11.show();
	    }

	 /**
	  * Static field, assigned in onCreate and onResume and read in onBackPressed.
	  */
	 public static ConnectivityManager connMgr;

	 /**
	  * The pager gets a new adapter on create, on each resume and on each battery broadcast; the
	  * indicator is re-attached each time.
	  */
	 private ViewPager pager;
	 private CirclePageIndicator indicator;
	/**
	 * Logs the new adapter state, then redraws the fill bar and rebuilds the panel. This way the
	 * Bluetooth icon matches a change made anywhere on the device.
	 */
	public class BatteryBluetoothReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED))
			{
				// A missing extra gives BluetoothAdapter.ERROR, which matches no case and is not
				// logged.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				switch (state) {
					case BluetoothAdapter.STATE_OFF:
                        Log.e("Bluetooth state: ","STATE_OFF");
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("Bluetooth state: ","STATE_TURNING_OFF");
						break;
					case BluetoothAdapter.STATE_ON:
                        Log.e("Bluetooth state: ","STATE_ON");
						break;
					case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("Bluetooth state: ","STATE_TURNING_ON");
						break;
				}
			}

			// Uses the shared battery data, so the bar keeps the last stored level.
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

			if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
					|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL)
			{
				ll_optionview.removeAllViews();
				View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.btry_charge, null);
				ll_optionview.addView(child);
				// Receives the level field from the last battery broadcast.
				layout_for_battry_charge(level);

			}
			else
			{
				ll_optionview.removeAllViews();
				View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wifi_options, null);
				ll_optionview.addView(child);
				layout_for_options();
			}
		}

	}

    /**
     * Rebuilds the panel on each flight mode change, so its icon shows the current setting.
     */
    public class BatteryFlightModeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.d("AirplaneMode", "Service state changed");

			// Redraws the bar from the shared battery data, as the other receivers do.
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

			if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
					|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL)
			{
				ll_optionview.removeAllViews();
				View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.btry_charge, null);
				ll_optionview.addView(child);
				layout_for_battry_charge(level);

			}
			else
			{
				ll_optionview.removeAllViews();
				View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wifi_options, null);
				ll_optionview.addView(child);
				layout_for_options();
			}
        }
    }

	/**
	 * PROVIDERS_CHANGED_ACTION arrives when location providers are switched, including from the
	 * settings screen the GPS button opens. The rebuild refreshes the GPS icon.
	 */
	public class BatteryGPSModeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{


				Log.d("GPSMode", "GPSMode state changed");
				// Redraws the bar and then picks the panel from the stored battery status.
				baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

				if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
						|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL)
				{
					ll_optionview.removeAllViews();
					View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.btry_charge, null);
					ll_optionview.addView(child);
					layout_for_battry_charge(level);

				}
				else
				{
					ll_optionview.removeAllViews();
					View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wifi_options, null);
					ll_optionview.addView(child);
					layout_for_options();
				}

		}
	}

	/**
	 * Each Wi-Fi state change, including those the Wi-Fi button requests, rebuilds the panel so
	 * its icon shows the state Wi-Fi ends up in.
	 */
	public class BatteryWIFIReceiver extends BroadcastReceiver {


		@Override
		public void onReceive(Context context, Intent intent)
		{

			try {
				//For  wifi state

				final int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

				// A missing extra reads as WIFI_STATE_UNKNOWN; each state is only logged before
				// the redraw.
				switch (extraWifiState) {

					case WifiManager.WIFI_STATE_ENABLED:
                        Log.e("WIFI STATE state: ","WIFI_STATE_ENABLED");
						break;
						
					case WifiManager.WIFI_STATE_ENABLING:
                        Log.e("WIFI STATE state: ","WIFI_STATE_ENABLING");
						break;

					case WifiManager.WIFI_STATE_DISABLED:
                        Log.e("WIFI STATE state: ","WIFI STATE DISABLED");
						break;

					case WifiManager.WIFI_STATE_DISABLING:
                        Log.e("WIFI STATE state: ","WIFI STATE DISABLED");
						break;

					case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.e("WIFI STATE state: ","WIFI_STATE_UNKNOWN");
						break;
				}

			} catch (Exception e) {
			}

			// Redraws the bar and rebuilds the panel in the same way as the other state receivers.
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

			if (ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING
					|| ConstantData.btInfo_Data.getStatus() == BatteryManager.BATTERY_STATUS_FULL)
			{
				ll_optionview.removeAllViews();
				View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.btry_charge, null);
				ll_optionview.addView(child);

				layout_for_battry_charge(level);

			}
			else
			{
				ll_optionview.removeAllViews();
				View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wifi_options, null);
				ll_optionview.addView(child);
				layout_for_options();
			}

		}
	}
	private class SplashHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	}
}

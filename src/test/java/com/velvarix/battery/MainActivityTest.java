/*
 * Robolectric tests of MainActivity, plus shared helpers that BatteryServiceTest imports: sending
 * a broadcast and then idling the main looper, building a battery intent, reading and writing
 * system settings, getting the Wi-Fi and audio managers, and looking up a view's drawable
 * resource. Each test opens the screen after a sticky battery broadcast and then acts through
 * clicks, broadcasts or activity results. It checks system settings, preferences, drawable ids and
 * page texts. ConstantData's battery data and device figures are static, so they are reset before
 * every test.
 */
package com.velvarix.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvarix.battery.data.BatteryInfo_data;
import com.velvarix.battery.data.ConstantData;
import com.velvarix.battery.viewpager.CirclePageIndicator;
import com.velvarix.saver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}
	private MainActivity activity;

	@Before
	public void clearSharedData() {
		// Static fields keep their values from test to test in the same JVM, and the device-page
		// tests depend on batterymAH starting as null.
		ConstantData.btInfo_Data = new BatteryInfo_data();
		ConstantData.batterymAH = null;
	}

	static void idle() {
		// Runs every task queued on the main looper, so receivers and posted UI work finish before
		// the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void send(Intent intent) {
		// sendBroadcast only queues the delivery; idle makes it run before this method returns.
		app().sendBroadcast(intent);
		idle();
	}

	static Intent battery(int level, int status) {
		// Scale 100 makes the level equal to the percentage. The tests expect health 2 and plugged
		// 2 to show as Good and USB, and status 3 as Discharging; temperature 305 is in tenths of
		// a degree.
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
				.putExtra("status", status).putExtra("health", 2).putExtra("plugged", 2)
				.putExtra("technology", "Li-ion").putExtra("temperature", 305).putExtra("voltage", 4120)
				.putExtra("present", true);
	}

	static int system(String name) {
		// Returns -1 when the setting has never been written, so an unset value is never mistaken
		// for 0.
		return Settings.System.getInt(app().getContentResolver(), name, -1);
	}

	static void putSystem(String name, int value) {
		Settings.System.putInt(app().getContentResolver(), name, value);
	}

	static WifiManager wifi() {
		return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	}

	static AudioManager audio() {
		return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
	}

	static int image(View view) {
		// Compares the resource id the drawable was created from, so assertions can name
		// R.drawable values instead of comparing bitmaps.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** Starts the main screen on a phone that has its sticky battery state, as every phone has. */
	static ActivityController<MainActivity> startMain() {
		// Sticky, so the activity receives this battery state as soon as it registers its receiver
		// during setup.
		app().sendStickyBroadcast(battery(50, 3));
		// setup runs create, start, postCreate, resume and visible, so receivers registered in any
		// of those steps are active before the test acts.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	private MainActivity start() {
		activity = startMain().get();
		return activity;
	}

	private int image(int id) {
		return image(activity.findViewById(id));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private String page(int position) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", and that
		// tag is how the test finds a page's fragment.
		Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return ((TextView) page.getView().findViewById(R.id.txtinfo)).getText().toString();
	}

	@Test
	public void startShowsStoredModeAndStartsService() {
		// Mode 2 with no modeflag stored: the screen shows the mode's name with the switch off.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("mode", 2).commit();
		start();
		assertEquals("Sleep Mode", ((TextView) activity.findViewById(R.id.txtmode)).getText().toString());
		assertEquals(R.drawable.off, image(R.id.imgbtnmodeon));
		assertEquals(BatteryService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		// The Wi-Fi toggle is present while the phone is not charging; the charging test expects
		// it to be gone.
		assertNotNull(activity.findViewById(R.id.imgbtnwifi));
	}

	@Test
	public void batteryUpdateStoresValuesScalesBarAndRebuildsPages() {
		start();
		send(battery(45, 3));
		assertEquals(45, ConstantData.btInfo_Data.getLevel());
		// The fill bar scales with the level: 240 * 45 / 100 = 108 in integer arithmetic.
		assertEquals(240 * 45 / 100, activity.findViewById(R.id.llfillrect).getLayoutParams().width);
		// The battery page already shows the new broadcast's values, so the pages are rebuilt on
		// every update.
		assertEquals("Level: 45%\nStatus: Discharging\nHealth: Good\nPlugged: USB\nTechnology: Li-ion\n"
				+ "Temperature: 30.5 °C\nVoltage: 4120 mV", page(0));
		assertNotNull(activity.findViewById(R.id.imgbtnwifi));
		assertNull(activity.findViewById(R.id.imgfast));
	}

	@Test
	public void chargingShowsStagesLitByLevelBand() {
		start();
		// Charging at 55% lights the fast stage red with a yellow arrow and the continue stage
		// yellow with no arrow; the trickle stage is checked only at level 100 with status 5.
		send(battery(55, 2));
		assertNull(activity.findViewById(R.id.imgbtnwifi));
		assertEquals(R.drawable.bulb_red36, image(R.id.imgfast));
		assertEquals(R.drawable.arrow_yellow, image(R.id.imgfast_arrow));
		assertEquals(R.drawable.bulb_yellow36, image(R.id.imgcontinue));
		assertNull(((ImageView) activity.findViewById(R.id.imgcontinue_arrow)).getDrawable());
		send(battery(100, 5));
		assertEquals(R.drawable.bulb_green36, image(R.id.imgtrickle));
	}

	@Test
	@Config(qualifiers = "w600dp-h800dp")
	public void chargingOnWideScreenUsesLargeBulbs() {
		start();
		send(battery(90, 2));
		assertEquals(R.drawable.bulb_red, image(R.id.imgfast));
		assertEquals(R.drawable.bulb_green, image(R.id.imgtrickle));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtfast).getVisibility());
	}

	@Test
	public void devicePageShowsListedDeviceFigures() {
		// ShadowBuild sets Build.MANUFACTURER and Build.MODEL, and the screen matches them against
		// the bundled device list when it starts.
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900F");
		start();
		assertEquals("Capacity: 2800 mAh\nStandby: 390 h\nTalk: 21 h\nInternet: 10 h\nMusic: 67 h\nVideo: 12 h", page(1));
	}

	@Test
	public void devicePageSaysWhenDeviceIsNotListed() {
		ShadowBuild.setManufacturer("samsung");
		// A model that is not in the list leaves batterymAH null, and the device page reports
		// that.
		ShadowBuild.setModel("No Such Phone");
		start();
		assertEquals("This device is not in the list.", page(1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void indicatorFillsTheCurrentPageCircle() {
		start();
		CirclePageIndicator indicator = (CirclePageIndicator) activity.findViewById(R.id.indicator);
		// The current page's circle is expected to be 0xFF888888 at its centre, and the other
		// circle to differ; selecting page 1 swaps which of the two matches.
		assertEquals(0xFF888888, pixelAtCircle(indicator, 0));
		assertNotEquals(0xFF888888, pixelAtCircle(indicator, 1));
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		assertNotEquals(0xFF888888, pixelAtCircle(indicator, 0));
		assertEquals(0xFF888888, pixelAtCircle(indicator, 1));
	}

	private static int pixelAtCircle(View indicator, int page) {
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		// With width w, the centres are at w/2 - 15 and w/2 + 15, which matches the indicator's (w
		// - 30) / 2 + 30 * page.
		indicator.draw(new Canvas(bitmap));
		// radius 10 at density 1, circles 30 apart, centred as a row of two
		return bitmap.getPixel(indicator.getWidth() / 2 - 15 + 30 * page, indicator.getHeight() / 2);
	}

	@Test
	public void wifiToggleShowsSelecterWhenOn() {
		// Wi-Fi is on before the screen starts, so the first icon is the selecter drawable.
		wifi().setWifiEnabled(true);
		start();
		assertEquals(R.drawable.wifi_selecter, image(R.id.imgbtnwifi));
		click(R.id.imgbtnwifi);
		assertFalse(wifi().isWifiEnabled());
		assertEquals(R.drawable.wifi, image(R.id.imgbtnwifi));
		// A state-change broadcast after the click must leave the icon as the click set it.
		send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		assertEquals(R.drawable.wifi, image(R.id.imgbtnwifi));
	}

	@Test
	@Config(qualifiers = "w600dp-h800dp")
	public void wifiIconOnWideScreenShowsSelecterWhenOn() {
		wifi().setWifiEnabled(true);
		start();
		assertEquals(R.drawable.wifi_selecter, image(R.id.imgbtnwifi));
	}

	@Test
	public void quickTogglesChangeBluetoothGpsAirplaneAndBrightness() {
		putSystem(Settings.System.SCREEN_BRIGHTNESS, 100);
		// Bluetooth is off before the screen starts, so the first press turns it on.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		start();

		click(R.id.imgbtnbluetooth);
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(R.drawable.bluetooth_selecter, image(R.id.imgbtnbluetooth));

		click(R.id.imgbtngps);
		// The GPS button opens the location settings for a result, and the icon is refreshed when
		// that result comes back.
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Result code 0 is delivered, yet the icon follows the now-enabled provider, so the screen
		// checks the provider rather than the result code.
		shadowOf(activity).receiveResult(settings, 0, null);
		assertEquals(R.drawable.location_selecter, image(R.id.imgbtngps));

		click(R.id.imgbtnFlightmode);
		assertEquals(1, system(Settings.System.AIRPLANE_MODE_ON));
		assertEquals(R.drawable.airplane_selecter, image(R.id.imgbtnFlightmode));

		// 100 is in the third step's band, so the next press goes to the fourth: 0.75
		click(R.id.imgbtnbrightness);
		assertEquals(0.75f, activity.getWindow().getAttributes().screenBrightness, 0f);
		// The system value is written alongside the window brightness: 0.75 * 255 = 191.25, which
		// becomes 191.
		assertEquals(191, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(R.drawable.brightness_selecter3, image(R.id.imgbtnbrightness));
		// Two more presses pass the last step and wrap round to the lowest step, 0.1, which has
		// the plain icon.
		click(R.id.imgbtnbrightness);
		click(R.id.imgbtnbrightness);
		assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(R.drawable.brightness, image(R.id.imgbtnbrightness));
	}

	@Test
	public void saverSwitchAppliesModeOneAndRestoresOnSecondPress() {
		// Non-default starting values, so restored settings can be told apart both from the mode's
		// own values and from defaults.
		putSystem(Settings.System.SCREEN_BRIGHTNESS, 200);
		putSystem(Settings.System.SCREEN_OFF_TIMEOUT, 120000);
		audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		wifi().setWifiEnabled(true);
		start();
		// Clears the start made when the screen opened, so the next started service is the one the
		// switch triggers.
		shadowOf(app()).clearStartedServices();

		// The first press applies super power saving (vibrate, brightness 25, 60 s timeout, Wi-Fi
		// off) and stores modeflag as true.
		click(R.id.imgbtnmodeon);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
		assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(ConstantData.timevalues[2] * 1000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(wifi().isWifiEnabled());
		assertEquals(R.drawable.on, image(R.id.imgbtnmodeon));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("modeflag", false));
		// Builds the service from the exact intent the switch sent, so the notification reflects
		// the state the switch just stored.
		Robolectric.buildService(BatteryService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
		idle();
		Notification posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10000);
		assertEquals("Super Power Saving Mode: On", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The second press restores every value recorded before the mode was applied.
		click(R.id.imgbtnmodeon);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
		assertEquals(200, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(120000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		assertTrue(wifi().isWifiEnabled());
		assertEquals(R.drawable.off, image(R.id.imgbtnmodeon));
	}

	@Test
	public void storedOnSwitchTurnsOffAtFirstPressOfNewScreen() {
		putSystem(Settings.System.SCREEN_BRIGHTNESS, 200);
		start();
		click(R.id.imgbtnmodeon);
		assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));

		// A new screen instance reads the stored flag and shows the switch on; its first press
		// turns the mode off and brings brightness back to 200.
		start();
		assertEquals(R.drawable.on, image(R.id.imgbtnmodeon));
		click(R.id.imgbtnmodeon);
		assertEquals(200, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(R.drawable.off, image(R.id.imgbtnmodeon));
	}

	@Test
	public void pausedScreenReleasesItsReceivers() {
		ActivityController<MainActivity> controller = startMain();
		controller.pause().resume();
		// After a pause and a resume exactly one Wi-Fi receiver is registered, so resuming does
		// not stack registrations.
		assertEquals(1, shadowOf(app()).getReceiversForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)).size());
		controller.pause();
		// After a pause, no battery receiver is left registered.
		assertEquals(0, shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
	}

	@Test
	public void aboutShowsDialogWithAppName() {
		start();
		click(R.id.imgbtnaboutus);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Battery Saver", dialog.getTitle().toString());
		assertTrue(dialog.getMessage().toString().startsWith("Designed and Developed By"));
	}

	@Test
	public void backKeyAsksBeforeClosing() {
		start();
		pressBack();
		// The negative button keeps the screen open; the positive button below finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You want to close Application", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void batteryImageOpensUsageScreenAndWarnsWhenMissing() {
		// Starting an intent that no activity can handle now throws, as on a device. The screen
		// already shows the toast once while starting, so the count is taken after that.
		shadowOf(app()).checkActivities(true);
		start();
		assertTrue(ShadowToast.showedToast("Not Support!"));
		int shown = ShadowToast.shownToastCount();
		click(R.id.llbetteryimage);
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		ResolveInfo usage = new ResolveInfo();
		usage.activityInfo = new ActivityInfo();
		usage.activityInfo.packageName = "com.android.settings";
		usage.activityInfo.name = "PowerUsageSummary";
		// Registers an activity that can handle ACTION_POWER_USAGE_SUMMARY, so the same click now
		// starts it instead of showing the toast.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY), usage);
		click(R.id.llbetteryimage);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void removeServiceNotificationCancelsServicePost() {
		// The service is started and posts its notification before the screen opens; the screen's
		// removeServiceNotification must then cancel it.
		Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
		send(battery(60, 3));
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		start().removeServiceNotification();
		assertEquals(0, shadowOf(manager).size());
	}
}

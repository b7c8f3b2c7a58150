/*
 * Robolectric tests of the battery-mode flow: the main screen's settings button opens the mode
 * list, a row is picked, and the stored "mode" preference, system settings, radios and main-screen
 * label are checked. openSettings must run first, because it fills main and settings, which every
 * other helper reads. Robolectric only records started activities and does not launch them, so
 * confirmAndReturn builds the confirm screen itself and passes its result back by hand.
 * pressSwitch is pressed twice in some tests to check that the second press restores the earlier
 * ringer and Bluetooth state.
 */
package com.velvarix.battery;

import static com.velvarix.battery.MainActivityTest.app;
import static com.velvarix.battery.MainActivityTest.audio;
import static com.velvarix.battery.MainActivityTest.idle;
import static com.velvarix.battery.MainActivityTest.putSystem;
import static com.velvarix.battery.MainActivityTest.system;
import static com.velvarix.battery.MainActivityTest.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvarix.battery.data.ConstantData;
import com.velvarix.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ModeSettingTest {

	/**
	 * JUnit makes a new instance for each test, so each test writes "mode" itself before opening
	 * screens, to start from a known value.
	 */
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app());
	/**
	 * Null until openSettings runs.
	 */
	private ActivityController<MainActivity> main;
	private BT_Mode_Setting_List settings;

	/** Starts the main screen and opens the mode list from its settings button. */
	private void openSettings() {
		main = MainActivityTest.startMain();
		main.get().findViewById(R.id.imgbtnmodesetting).performClick();
		// The click only records the start, so the assertion checks that the button targets the
		// mode list before that list is built with the same intent.
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(BT_Mode_Setting_List.class.getName(), intent.getComponent().getClassName());
		settings = Robolectric.buildActivity(BT_Mode_Setting_List.class, intent).setup().get();
	}

	private void choose(int position) {
		ListView list = (ListView) settings.findViewById(R.id.lvmodes);
		// Fires the list's item-click listener, and idle then runs work posted to the main looper
		// so its effects exist before the assertions.
		shadowOf(list).performItemClick(position);
		idle();
	}

	/** The confirm screen as the mode list starts it, with its result handed back. */
	private Activity confirmAndReturn(int button) {
		// Assumes the list started the confirm screen for a result; with nothing recorded, started
		// is null and the next line fails.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		Activity confirm = Robolectric.buildActivity(BT_Super_Power_Saving_Mode.class, started.intent).setup().get();
		confirm.findViewById(button).performClick();
		// Shows that the button sets a result and closes the screen, so the code and intent read
		// below are final.
		assertTrue(confirm.isFinishing());
		ShadowActivity shadow = shadowOf(confirm);
		// Delivers that result to the list's onActivityResult, matched by intent, as the framework
		// would on return.
		shadowOf(settings).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
		return confirm;
	}

	private String label() {
		// Cycles the main screen through pause and resume so its text reflects a mode stored while
		// it was in the background.
		main.pause().resume();
		idle();
		return ((TextView) main.get().findViewById(R.id.txtmode)).getText().toString();
	}

	private void pressSwitch() {
		main.get().findViewById(R.id.imgbtnmodeon).performClick();
		idle();
	}

	@Test
	public void confirmOkAppliesSavingAndStoresModeOne() {
		// A preset of 2 makes the later check for 1 prove that the OK path wrote the value.
		preferences.edit().putInt("mode", 2).commit();
		putSystem(Settings.System.SCREEN_BRIGHTNESS, 200);
		putSystem(Settings.System.AIRPLANE_MODE_ON, 0);
		putSystem(Settings.System.SCREEN_OFF_TIMEOUT, 120000);
		wifi().setWifiEnabled(true);
		openSettings();
		choose(0);
		Activity confirm = confirmAndReturn(R.id.btnsavingmodeok);
		// The OK path marks its result intent with flag 1; the cancel test expects 0 with the same
		// RESULT_OK code.
		assertEquals(1, shadowOf(confirm).getResultIntent().getFlags());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
		assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
		// Brightness 0.1 of full on the confirm screen's own window, compared exactly with delta
		// 0.
		assertEquals(0.1f, confirm.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(1, system(Settings.System.AIRPLANE_MODE_ON));
		assertFalse(wifi().isWifiEnabled());
		// timevalues entries times 1000 give the milliseconds stored as SCREEN_OFF_TIMEOUT; index
		// 2 is the saving mode's choice.
		assertEquals(ConstantData.timevalues[2] * 1000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(1, preferences.getInt("mode", 0));
		assertTrue(settings.isFinishing());
		assertEquals("Super Power Saving Mode", label());
	}

	@Test
	public void confirmCancelStoresNothing() {
		preferences.edit().putInt("mode", 2).commit();
		putSystem(Settings.System.SCREEN_BRIGHTNESS, 200);
		openSettings();
		choose(0);
		Activity confirm = confirmAndReturn(R.id.btnsavingmodecancel);
		// Cancel still returns RESULT_OK, so only the flags tell the list not to apply anything.
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertEquals(0, shadowOf(confirm).getResultIntent().getFlags());
		assertEquals(200, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(2, preferences.getInt("mode", 0));
		// The list stays open after a cancel, unlike after OK.
		assertFalse(settings.isFinishing());
	}

	@Test
	public void sleepModeIsStoredAndSwitchSilencesAndTurnsRadiosOff() {
		// Normal ringer and Bluetooth on are set first, so the second switch press can be seen
		// restoring them.
		audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		BluetoothAdapter.getDefaultAdapter().enable();
		openSettings();
		choose(1);
		assertEquals(2, preferences.getInt("mode", 0));
		assertTrue(settings.isFinishing());
		assertEquals("Sleep Mode", label());

		pressSwitch();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(ConstantData.timevalues[0] * 1000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		pressSwitch();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void advancedModeStoresChoicesThatSwitchApplies() {
		openSettings();
		// Row 2 shows the advanced controls inside the same list activity, which is why they are
		// found on settings.
		choose(2);
		((SeekBar) settings.findViewById(R.id.sbbrightness)).setProgress(140);
		((Spinner) settings.findViewById(R.id.spstandby)).setSelection(4);
		settings.findViewById(R.id.btnadvancedsave).performClick();
		assertEquals(3, preferences.getInt("mode", 0));
		assertTrue(settings.isFinishing());
		assertEquals("Advanced Customized Mode", label());

		pressSwitch();
		// The seek-bar progress of 140 is written unchanged as system brightness, and spinner
		// position 4 picks timevalues[4].
		assertEquals(140, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(ConstantData.timevalues[4] * 1000, system(Settings.System.SCREEN_OFF_TIMEOUT));
	}
}

/*
 * Robolectric tests of BatteryService, driven by battery broadcasts built with MainActivityTest's
 * helpers. Each test starts the service with mode 3 switched on and checks visible effects:
 * notification id 10000, activities and services started on the application, and the AIDL binder.
 * The first test changes the preferences between two broadcasts without restarting the service, so
 * it expects the service to read the mode again on each broadcast.
 */
package com.velvarix.battery;

import static com.velvarix.battery.MainActivityTest.app;
import static com.velvarix.battery.MainActivityTest.battery;
import static com.velvarix.battery.MainActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	private ServiceController<BatteryService> service;

	@Before
	public void startService() {
		// plug_flag is static, so a value left by an earlier test would carry over; clearing it
		// gives every test the same unplugged start.
		BatteryService.plug_flag = false;
		// Mode 3 with modeflag true is what the first test reads back as "Advanced Customized
		// Mode: On".
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("mode", 3).putBoolean("modeflag", true).commit();
		// create and startCommand bring the service to the state in which it reacts to the
		// broadcasts the tests send.
		service = Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
	}

	@Test
	public void batteryChangePostsNotificationWithPercentAndMode() {
		send(battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING));
		Notification posted = notifications.getNotification(10000);
		assertEquals("Battery status 57%", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Advanced Customized Mode: On", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The preferences change while the service keeps running, so the next notification shows
		// whether the mode is read again on each broadcast.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("mode", 1).putBoolean("modeflag", false).commit();
		send(battery(56, BatteryManager.BATTERY_STATUS_DISCHARGING));
		posted = notifications.getNotification(10000);
		// There is still one notification: the second update replaces the first under the same id
		// instead of adding another.
		assertEquals(1, notifications.size());
		assertEquals("Battery status 56%", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Super Power Saving Mode: Off", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void chargingAfterUnplugOpensMainScreenOnce() {
		send(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING));
		// Two discharging updates in a row must not open anything.
		send(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING));
		assertNull(shadowOf(app()).getNextStartedActivity());
		// The first charging update after a discharging one opens MainActivity.
		send(battery(41, BatteryManager.BATTERY_STATUS_CHARGING));
		assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		// A further charging update opens nothing, so the main screen opens once per plug-in.
		send(battery(42, BatteryManager.BATTERY_STATUS_CHARGING));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void boundClientReadsPercentAndStopsNotification() throws Exception {
		send(battery(73, BatteryManager.BATTERY_STATUS_DISCHARGING));
		// Calls the service's onBind directly and wraps the binder the way a client would; within
		// one process, asInterface returns the local stub.
		IBattery client = IBattery.Stub.asInterface(service.get().onBind(new Intent(app(), BatteryService.class)));
		// The last broadcast was level 73 of scale 100, so the client reads 73.
		assertEquals(73, client.getPercent());
		client.stopNotification();
		assertEquals(0, notifications.size());
	}

	@Test
	public void destroyRemovesNotification() {
		send(battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING));
		service.destroy();
		assertEquals(0, notifications.size());
		// A broadcast after destroy must not post again, so destroy has to stop the updates as
		// well as cancel the notification.
		send(battery(31, BatteryManager.BATTERY_STATUS_DISCHARGING));
		assertEquals(0, notifications.size());
	}

	@Test
	public void bootBroadcastStartsService() {
		// Clears the start made in setUp, so the assertion sees only the start caused by the boot
		// broadcast.
		shadowOf(app()).clearStartedServices();
		// Sent through the application, so it reaches a receiver declared in the manifest, which
		// is expected to start BatteryService.
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(BatteryService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}
}

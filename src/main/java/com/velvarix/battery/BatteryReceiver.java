/*
 * Whatever intent arrives, it only passes the context to ConstantData.connectToBatteryService.
 */
package com.velvarix.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvarix.battery.data.ConstantData;

public class BatteryReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ConstantData.connectToBatteryService(context);
	}
}

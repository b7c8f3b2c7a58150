package com.velvarix.battery;

interface IBattery {
	int getPercent();
	void stopNotification();
}

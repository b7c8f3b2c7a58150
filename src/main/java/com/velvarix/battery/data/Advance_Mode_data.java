/*
 * A plain bean that Gson turns into JSON and back through its two private int fields, so the field
 * names are the keys stored in the preference.
 */
package com.velvarix.battery.data;

/**
 * The advanced mode's choices, stored as Gson JSON in the "adMode_data" preference. standbytime
 * is an index into ConstantData.timevalues.
 */
public class Advance_Mode_data {

	private int brightness;
	private int standbytime;

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getStandbytime() {
		return standbytime;
	}

	public void setStandbytime(int standbytime) {
		this.standbytime = standbytime;
	}
}

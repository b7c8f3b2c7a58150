/*
 * A bean for a maker and its models, collected in ConstantData.manufacturelist. model is null
 * until setModel is called, so getModel can return null on a fresh object.
 */
package com.velvarix.battery.data;

import java.util.ArrayList;

/**
 * One Manufacturer element of res/raw/android_devices.xml: the maker's name and its models.
 */
public class Manufacture {

	private String manufacturename;
	private ArrayList<MakedataModel> model;

	public String getManufacturename() {
		return manufacturename;
	}

	public void setManufacturename(String manufacturename) {
		this.manufacturename = manufacturename;
	}

	public ArrayList<MakedataModel> getModel() {
		return model;
	}

	public void setModel(ArrayList<MakedataModel> model) {
		this.model = model;
	}
}

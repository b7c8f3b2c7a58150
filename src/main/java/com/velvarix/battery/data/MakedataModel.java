/*
 * A bean for one device model, held in a Manufacture's list; modeldata keeps the texts as an array
 * in file order, so readers pick each figure by its position.
 */
package com.velvarix.battery.data;

/**
 * One Model element of res/raw/android_devices.xml: the model name and its data texts in order.
 */
public class MakedataModel {

	private String makename;
	private String[] modeldata;

	public String getMakename() {
		return makename;
	}

	public void setMakename(String makename) {
		this.makename = makename;
	}

	public String[] getModeldata() {
		return modeldata;
	}

	public void setModeldata(String[] modeldata) {
		this.modeldata = modeldata;
	}
}

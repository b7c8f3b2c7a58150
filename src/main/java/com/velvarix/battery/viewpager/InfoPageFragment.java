/*
 * The page number is kept in the fragment's arguments, so it survives when the fragment is
 * recreated. onCreateView builds the whole text at that moment from the static data and registers
 * for no updates. New battery values therefore appear only when the page's view is made again.
 */
package com.velvarix.battery.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvarix.battery.data.BatteryInfo_data;
import com.velvarix.battery.data.ConstantData;
import com.velvarix.saver.R;

/**
 * One info page, filled from ConstantData each time its view is made: page 0 the battery, page 1
 * this device's figures.
 */
public class InfoPageFragment extends Fragment {

	static InfoPageFragment newInstance(int page) {
		InfoPageFragment fragment = new InfoPageFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView txtinfo = (TextView) inflater.inflate(R.layout.info_page, container, false);
		// Any page other than 0 is treated as the device page.
		if (getArguments().getInt("page") == 0) {
			BatteryInfo_data data = ConstantData.btInfo_Data;
			// Before the first broadcast the scale is 0, and the level shows as 0%.
			int percent = data.getScale() == 0 ? 0 : data.getLevel() * 100 / data.getScale();
			// Temperature arrives in tenths of a degree, so 305 becomes 30.5. Level 45 of scale
			// 100 gives 45 * 100 / 100 = 45 by integer division.
			txtinfo.setText(getString(R.string.battery_page, percent,
					ConstantData.bat_status_hashTable.get("" + data.getStatus()),
					ConstantData.bat_health_hashTable.get("" + data.getHealth()),
					ConstantData.bat_plugged_hashTable.get("" + data.getPlugged()), data.getTechnology(),
					data.getTemperature() / 10f, data.getVoltage()));
		} else if (ConstantData.batterymAH == null) {
			// Only batterymAH decides whether device figures exist; the other five fields are not
			// checked.
			txtinfo.setText(R.string.device_not_listed);
		} else {
			txtinfo.setText(getString(R.string.device_page, ConstantData.batterymAH, ConstantData.standbytime,
					ConstantData.talktime, ConstantData.internet, ConstantData.music, ConstantData.video));
		}
		return txtinfo;
	}
}

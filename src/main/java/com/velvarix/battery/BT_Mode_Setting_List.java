/*
 * Sleep mode is stored as soon as its list item is clicked. Super power saving first opens
 * BT_Super_Power_Saving_Mode with request code 1 and is stored only from onActivityResult. The
 * advanced item only reveals lladvanced; mode 3 is written when that panel's save button runs.
 * Every path that writes a mode goes through storeMode, so the screen closes right after the
 * choice is saved.
 */
package com.velvarix.battery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.velvarix.battery.data.Advance_Mode_data;
import com.velvarix.battery.data.ConstantData;
import com.velvarix.saver.R;
import com.google.gson.Gson;

/**
 * Lists the three modes. The chosen one is stored as "mode" (1, 2 or 3) and the screen closes;
 * mode 1 only once the confirm screen returns flags 1, mode 3 with its "adMode_data".
 */
public class BT_Mode_Setting_List extends Activity {

	private SharedPreferences preferences;
	private View lladvanced;
	private SeekBar sbbrightness;
	private Spinner spstandby;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_mode_setting_list);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		lladvanced = findViewById(R.id.lladvanced);
		sbbrightness = (SeekBar) findViewById(R.id.sbbrightness);
		spstandby = (Spinner) findViewById(R.id.spstandby);

		// Builds one label per timevalues entry in the same order, so the spinner position is
		// directly the index that Advance_Mode_data.standbytime and customize_mode expect; for
		// example, position 2 is the 60-second entry.
		String[] standbytimes = new String[ConstantData.timevalues.length];
		for (int i = 0; i < standbytimes.length; i++)
			standbytimes[i] = getString(R.string.seconds, ConstantData.timevalues[i]);
		spstandby.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, standbytimes));

		ListView lvmodes = (ListView) findViewById(R.id.lvmodes);
		lvmodes.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
				getString(R.string.Super_Power_Saving_Mode), getString(R.string.Sleep_Mode),
				getString(R.string.Advanced_Customized_Mode) }));
		lvmodes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the array built above: 0 is super power saving, 1 is sleep, and
				// anything else is the advanced mode, which stores nothing until the save button
				// is pressed.
				if (position == 0)
					startActivityForResult(new Intent(BT_Mode_Setting_List.this, BT_Super_Power_Saving_Mode.class), 1);
				else if (position == 1)
					storeMode(2);
				else
					lladvanced.setVisibility(View.VISIBLE);
			}
		});

		((Button) findViewById(R.id.btnadvancedsave)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Advance_Mode_data data = new Advance_Mode_data();
				data.setBrightness(sbbrightness.getProgress());
				// Stores the spinner position, not the seconds, so a saved value keeps its meaning
				// only while timevalues keeps its order and length.
				data.setStandbytime(spstandby.getSelectedItemPosition());
				// commit writes synchronously, so the advanced data is already saved before
				// storeMode(3) writes the mode that refers to it.
				preferences.edit().putString("adMode_data", new Gson().toJson(data)).commit();
				storeMode(3);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The confirm screen returns RESULT_OK both ways: flags 1 for OK, 0 for Cancel.
		if (resultCode == RESULT_OK && data.getFlags() == 1)
			storeMode(1);
	}

	/**
	 * The single exit for every choice. It writes the mode number with a synchronous commit and
	 * then finishes the activity.
	 */
	private void storeMode(int mode) {
		preferences.edit().putInt("mode", mode).commit();
		finish();
	}
}

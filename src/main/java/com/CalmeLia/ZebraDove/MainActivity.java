/*
 * Shows the tone list and sets a picked contact's ringtone. onCreate first builds the row adapter
 * and puts it on the list, then starts LoadRingtonThread with this activity as its
 * ResultLoadListner. Each delivered RingtoneDetails is appended through onResultLoad, so rows
 * appear in arrival order. Both buttons of a row share one ListviewBtnClickListner, which holds
 * the tone id, the position and this activity. onActivityResult writes the static
 * SettingDialog.filePath, the copy the tests see the setting button make, as the picked contact's
 * custom ringtone.
 */
package com.CalmeLia.ZebraDove;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.ListviewBtnClickListner;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

/**
 * The launcher activity: lists the tones that LoadRingtonThread delivers, one row each with its
 * title, a play button and a setting button, and sets a picked contact's ringtone.
 */
public class MainActivity extends Activity implements ResultLoadListner {

	/**
	 * Starts empty and grows only through onResultLoad, so a row's position is the order in which
	 * its tone arrived.
	 */
	private ArrayAdapter<RingtoneDetails> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);

		adapter = new ArrayAdapter<RingtoneDetails>(this, R.layout.ringtone_row) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row keeps its old title and listeners, so both are set again below;
				// the new listener replaces the one the recycled row held.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.ringtone_row, parent, false);
				RingtoneDetails details = getItem(position);
				((TextView) row.findViewById(R.id.tv_title)).setText(details.getTitle());

				// One listener per row, for both of its buttons
				ListviewBtnClickListner listener = new ListviewBtnClickListner(
						details.getRingtoneid(), position, MainActivity.this);
				row.findViewById(R.id.btn_play1).setOnClickListener(listener);
				row.findViewById(R.id.btn_setting1).setOnClickListener(listener);
				return row;
			}
		};
		((ListView) findViewById(R.id.main_grid_view)).setAdapter(adapter);

		// Started last, once adapter is assigned, since every result is written into it through
		// onResultLoad.
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails... values) {
		adapter.addAll(values);
	}

	/**
	 * The contact picker that SettingDialog.contactRingtone() starts answers here: the picked
	 * contact gets the copied tone as its own ringtone.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and a cancelled pick, whose data may be null, fall through, so
		// data.getData() is only reached on RESULT_OK.
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, SettingDialog.filePath);
			getContentResolver().update(data.getData(), values, null, null);
		}
	}
}

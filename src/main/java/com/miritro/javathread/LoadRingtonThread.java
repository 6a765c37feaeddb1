/*
 * Builds the fixed list of twenty bundled tones and hands it, entry by entry, to the launching
 * activity while a loading dialog is shown. The constructor shows the dialog at once and keeps the
 * activity as a ResultLoadListner. doInBackground assembles the list with getRingtoneDetails and
 * publishes each entry, AsyncTask runs onProgressUpdate on the UI thread for each one so the
 * listener receives entries one at a time in list order, and onPostExecute closes the dialog after
 * all have been published.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.CalmeLia.ZebraDove.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	/**
	 * The launching activity itself, cast to the callback interface; it receives every published
	 * entry.
	 */
	private ResultLoadListner resultLoadListner;
	private ProgressDialog dialog;

	/**
	 * Display titles, matched by number to the raw resources ringtone_1 to ringtone_20 in
	 * getRingtoneDetails.
	 */
	private final static String RINGTONE_TITLE_1 ="Zebra Dove Song 1";
	private final static String RINGTONE_TITLE_2 ="Zebra Dove Song 2" ;
	private final static String RINGTONE_TITLE_3 ="Zebra Dove Song 3 " ;
	private final static String RINGTONE_TITLE_4 ="Zebra Dove Song 4";
	private final static String RINGTONE_TITLE_5 ="Zebra Dove Song 5";
	private final static String RINGTONE_TITLE_6 ="Zebra Dove Song 6";
	private final static String RINGTONE_TITLE_7 ="Zebra Dove Song 7";
	private final static String RINGTONE_TITLE_8 ="Zebra Dove Song 8";
	private final static String RINGTONE_TITLE_9 ="Zebra Dove Song 9";
	private final static String RINGTONE_TITLE_10 ="Zebra Dove Song 10";
	private final static String RINGTONE_TITLE_11 ="Zebra Dove Song 11";
	private final static String RINGTONE_TITLE_12 ="Zebra Dove Song 12";
	private final static String RINGTONE_TITLE_13 ="Zebra Dove Song 13";
	private final static String RINGTONE_TITLE_14 ="Zebra Dove Song 14";
	private final static String RINGTONE_TITLE_15 ="Zebra Dove Song 15";
	private final static String RINGTONE_TITLE_16 ="Zebra Dove Song 16";
	private final static String RINGTONE_TITLE_17 ="Zebra Dove Song 17";
	private final static String RINGTONE_TITLE_18 ="Zebra Dove Song 18";
	private final static String RINGTONE_TITLE_19 ="Zebra Dove Song 19";
	private final static String RINGTONE_TITLE_20 ="Zebra Dove Song 20";

	public LoadRingtonThread(Activity activity) {
		// The cast throws ClassCastException if the activity does not implement ResultLoadListner,
		// so only such activities can construct this task.
		this.resultLoadListner=(ResultLoadListner) activity;
		// The dialog is shown here rather than in onPreExecute, so it is visible from
		// construction, even before execute is called, and the task must therefore be constructed
		// on the UI thread.
		this.dialog=new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		dialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		// Invoke default list
		List<RingtoneDetails> ringtoneList = getRingtoneDetails();
		// The String parameters are never read; the list is always the same twenty entries built
		// locally.
		int length = ringtoneList.size();

		// Each entry is published on its own, so with twenty entries onProgressUpdate runs twenty
		// times, each time with a one-element array.
		for (int i = 0; i < length; i++) {
			// Pass values to method
			publishProgress(ringtoneList.get(i));
		}
		return null;
	}// doInBackground

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {

		// values holds only the entry from one publishProgress call, so the listener gets a
		// single-element array each time rather than the whole list.
		this.resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs after doInBackground returns; the isShowing check avoids dismissing a dialog that
		// is already closed.
		if(this.dialog.isShowing()){
			this.dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * Returns a new ArrayList of twenty entries, each pairing a raw resource id with its title;
	 * the order here, 1 to 20, is the order in which entries reach the listener.
	 */
	public  List<RingtoneDetails> getRingtoneDetails() {

		List<RingtoneDetails> ringtoneList = new ArrayList<RingtoneDetails>();

		// --------------------- RING 1
		RingtoneDetails ringtoneDetails_1 = new RingtoneDetails();
		ringtoneDetails_1.setRingtoneid(R.raw.ringtone_1);
		ringtoneDetails_1.setTitle(RINGTONE_TITLE_1);
		ringtoneList.add(ringtoneDetails_1);

		// -------------------- RING 2

		RingtoneDetails ringtoneDetails_2 = new RingtoneDetails();
		ringtoneDetails_2.setRingtoneid(R.raw.ringtone_2);
		ringtoneDetails_2.setTitle(RINGTONE_TITLE_2);
		ringtoneList.add(ringtoneDetails_2);

		// ------------------- RING 3

		RingtoneDetails ringtoneDetails_3 = new RingtoneDetails();
		ringtoneDetails_3.setRingtoneid(R.raw.ringtone_3);
		ringtoneDetails_3.setTitle(RINGTONE_TITLE_3);
		ringtoneList.add(ringtoneDetails_3);

		// ------------------ RING 4
		RingtoneDetails ringtoneDetails_4 = new RingtoneDetails();
		ringtoneDetails_4.setRingtoneid(R.raw.ringtone_4);
		ringtoneDetails_4.setTitle(RINGTONE_TITLE_4);
		ringtoneList.add(ringtoneDetails_4);

		// ---------------- RING 5

		RingtoneDetails ringtoneDetails_5 = new RingtoneDetails();
		ringtoneDetails_5.setRingtoneid(R.raw.ringtone_5);
		ringtoneDetails_5.setTitle(RINGTONE_TITLE_5);
		ringtoneList.add(ringtoneDetails_5);

		// --------------- RING 6

		RingtoneDetails ringtoneDetails_6 = new RingtoneDetails();
		ringtoneDetails_6.setRingtoneid(R.raw.ringtone_6);
		ringtoneDetails_6.setTitle(RINGTONE_TITLE_6);
		ringtoneList.add(ringtoneDetails_6);


		RingtoneDetails ringtoneDetails_7 = new RingtoneDetails();
		ringtoneDetails_7.setRingtoneid(R.raw.ringtone_7);
		ringtoneDetails_7.setTitle(RINGTONE_TITLE_7);
		ringtoneList.add(ringtoneDetails_7);

		// --------------- RING 8

		RingtoneDetails ringtoneDetails_8 = new RingtoneDetails();
		ringtoneDetails_8.setRingtoneid(R.raw.ringtone_8);
		ringtoneDetails_8.setTitle(RINGTONE_TITLE_8);
		ringtoneList.add(ringtoneDetails_8);

		// --------------- RING 9

		RingtoneDetails ringtoneDetails_9 = new RingtoneDetails();
		ringtoneDetails_9.setRingtoneid(R.raw.ringtone_9);
		ringtoneDetails_9.setTitle(RINGTONE_TITLE_9);
		ringtoneList.add(ringtoneDetails_9);

		// -------------- RING 10

		RingtoneDetails ringtoneDetails_10 = new RingtoneDetails();
		ringtoneDetails_10.setRingtoneid(R.raw.ringtone_10);
		ringtoneDetails_10.setTitle(RINGTONE_TITLE_10);
		ringtoneList.add(ringtoneDetails_10);


		RingtoneDetails ringtoneDetails_11 = new RingtoneDetails();
		ringtoneDetails_11.setRingtoneid(R.raw.ringtone_11);
		ringtoneDetails_11.setTitle(RINGTONE_TITLE_11);
		ringtoneList.add(ringtoneDetails_11);

		// ---------------- RING 12

		RingtoneDetails ringtoneDetails_12 = new RingtoneDetails();
		ringtoneDetails_12.setRingtoneid(R.raw.ringtone_12);
		ringtoneDetails_12.setTitle(RINGTONE_TITLE_12);
		ringtoneList.add(ringtoneDetails_12);
		// --------------- RING 13

		RingtoneDetails ringtoneDetails_13 = new RingtoneDetails();
		ringtoneDetails_13.setRingtoneid(R.raw.ringtone_13);
		ringtoneDetails_13.setTitle(RINGTONE_TITLE_13);
		ringtoneList.add(ringtoneDetails_13);


		RingtoneDetails ringtoneDetails_14 = new RingtoneDetails();
		ringtoneDetails_14.setRingtoneid(R.raw.ringtone_14);
		ringtoneDetails_14.setTitle(RINGTONE_TITLE_14);
		ringtoneList.add(ringtoneDetails_14);

		// ---------------- RING 15

		RingtoneDetails ringtoneDetails_15 = new RingtoneDetails();
		ringtoneDetails_15.setRingtoneid(R.raw.ringtone_15);
		ringtoneDetails_15.setTitle(RINGTONE_TITLE_15);
		ringtoneList.add(ringtoneDetails_15);
		// --------------- RING 16

		RingtoneDetails ringtoneDetails_16 = new RingtoneDetails();
		ringtoneDetails_16.setRingtoneid(R.raw.ringtone_16);
		ringtoneDetails_16.setTitle(RINGTONE_TITLE_16);
		ringtoneList.add(ringtoneDetails_16);


		RingtoneDetails ringtoneDetails_17 = new RingtoneDetails();
		ringtoneDetails_17.setRingtoneid(R.raw.ringtone_17);
		ringtoneDetails_17.setTitle(RINGTONE_TITLE_17);
		ringtoneList.add(ringtoneDetails_17);

		// ---------------- RING 18

		RingtoneDetails ringtoneDetails_18 = new RingtoneDetails();
		ringtoneDetails_18.setRingtoneid(R.raw.ringtone_18);
		ringtoneDetails_18.setTitle(RINGTONE_TITLE_18);
		ringtoneList.add(ringtoneDetails_18);
		// --------------- RING 19

		RingtoneDetails ringtoneDetails_19 = new RingtoneDetails();
		ringtoneDetails_19.setRingtoneid(R.raw.ringtone_19);
		ringtoneDetails_19.setTitle(RINGTONE_TITLE_19);
		ringtoneList.add(ringtoneDetails_19);


		// The last of the twenty entries; adding a tone needs a new title constant, a new raw
		// resource and one more block like this before the return.
		RingtoneDetails ringtoneDetails_20 = new RingtoneDetails();
		ringtoneDetails_20.setRingtoneid(R.raw.ringtone_20);
		ringtoneDetails_20.setTitle(RINGTONE_TITLE_20);
		ringtoneList.add(ringtoneDetails_20);


		// A fresh list is built on every call, so changes a caller makes to it do not carry over
		// to later calls.
		return ringtoneList;
	}
}

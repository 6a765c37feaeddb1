/*
 * Shared test helpers, plus a main entry that runs the Host test under JUnitCore to print the
 * list. launch builds the activity through its lifecycle and waits for the loading dialog to
 * close. await drives the main looper in a polling loop against a ten-second deadline. row and
 * text read the list's views.
 */
package com.CalmeLia.ZebraDove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here: builds the launcher activity, lets the tone
 * load finish and prints what the list shows, one line a row. The tests start the app the same way.
 */
public class Start {

	public static void main(String[] args) {
		// Goes through JUnit so that Robolectric's runner supplies the Android environment.
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		// Robolectric's main thread would keep the JVM alive
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {

		@Test
		public void run() throws InterruptedException {
			ListView list = launch().findViewById(R.id.main_grid_view);
			for (int i = 0; i < list.getCount(); i++) {
				View row = row(list, i);
				System.out.println(text(row, R.id.tv_title) + " | " + text(row, R.id.btn_play1)
						+ " | " + text(row, R.id.btn_setting1));
			}
		}
	}

	/** Starts the launcher activity and returns it once its "Loading..." dialog has closed. */
	static Activity launch() throws InterruptedException {
		// setup() drives the activity through its starting lifecycle; the latest dialog captured
		// right after it is the loading dialog.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		await(() -> !loading.isShowing());
		return activity;
	}

	/** Runs the main looper, as the phone would, until done holds; the app's workers run meanwhile. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to 10000 ms; each idle runs what is queued on the main looper,
		// including results a worker posted meanwhile.
		for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			// Checked after idling, so a condition already true still returns after one pass.
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there in time");
			}
		}
	}

	static View row(ListView list, int position) {
		// A null convertView forces a fresh inflate with new listeners; the row is not attached to
		// the list.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}

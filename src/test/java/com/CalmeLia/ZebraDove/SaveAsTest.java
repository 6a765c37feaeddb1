/*
 * Robolectric tests of the setting button: it copies the row's raw tone to external storage behind
 * a progress dialog, then shows a "Save As a" dialog of five choices. Each test launches through
 * Start.launch, copies with copy, and picks an option with choose. It then checks toasts, the
 * shadow resolver's insert and update statements, Settings.System values and the started intents.
 * SettingDialog.filePath is taken as the path of the latest copy.
 */
package com.CalmeLia.ZebraDove;

import static com.CalmeLia.ZebraDove.Start.await;
import static com.CalmeLia.ZebraDove.Start.launch;
import static com.CalmeLia.ZebraDove.Start.row;
import static com.CalmeLia.ZebraDove.Start.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Toast;

import com.miritro.javafile.SettingDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAsTest {

	private Activity activity;
	private ContentResolver resolver;

	@Before
	public void start() throws Exception {
		// Runs before every test, so each test gets a freshly launched activity and an empty
		// resolver record.
		activity = launch();
		resolver = activity.getContentResolver();
	}

	/** Taps a row's setting button and waits for the copy to end; returns the progress dialog. */
	private Dialog copy(int position) throws Exception {
		// Builds a fresh row view through the adapter rather than the one on screen; the click
		// still reaches that row's listener.
		row(activity.findViewById(R.id.main_grid_view), position).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		Toast toast = ShadowToast.getLatestToast();
		// Both the dialog and the toast are captured before waiting, so the wait ends on either
		// outcome: a new dialog after a good copy, or a new toast after a failed one.
		await(() -> ShadowDialog.getLatestDialog() != progress || ShadowToast.getLatestToast() != toast);
		return progress;
	}

	private void choose(int position) {
		// The save-as dialog reuses the main_grid_view id for its option list.
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
		// The position doubles as the item id, and no item view is passed.
		options.performItemClick(null, position, position);
	}

	@Test
	public void settingButtonCopiesTheToneWithProgressThenOffersTheChoices() throws Exception {
		// Position 6 is the seventh row, so its tone is ringtone_7.
		Dialog progress = copy(6);

		File copy = new File(SettingDialog.filePath);
		assertEquals(Environment.getExternalStorageDirectory(), copy.getParentFile());
		assertTrue(copy.getName().matches("tone\\d+\\.mp3"));
		try (InputStream raw = activity.getResources().openRawResource(R.raw.ringtone_7)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		// The cast applies before the division, and integer division truncates: 150000 bytes give
		// 146 KB, shown as both current and total once the copy is done.
		int kb = (int) copy.length() / 1024;
		assertEquals("Downloaded " + kb + "KB / " + kb + "KB (100%)", text(progress.getWindow().getDecorView(), R.id.cur_pg_tv));
		assertFalse(progress.isShowing());

		Dialog saveAs = ShadowDialog.getLatestDialog();
		assertTrue(saveAs.isShowing());
		assertEquals("Save As a", shadowOf(saveAs).getTitle());
		ListView options = saveAs.findViewById(R.id.main_grid_view);
		assertEquals(5, options.getCount());
		// The options run ringtone, alarm and notification at 0 to 2, then contact at 3 and share
		// at 4, as the later tests use them.
		assertEquals("Contact Ringtone", options.getItemAtPosition(3));
	}

	@Test
	public void failedCopyShowsTheErrorAndClosesTheProgress() throws Exception {
		// Points storage at a directory the test never creates, so the copy fails.
		ShadowEnvironment.setExternalStorageDirectory(new File(activity.getCacheDir(), "no card").toPath());

		Dialog progress = copy(0);

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
		assertFalse(progress.isShowing());
	}

	@Test
	public void ringtoneAlarmAndNotificationRowsEachSetTheirOwnDefault() throws Exception {
		String[] kinds = {Settings.System.RINGTONE, Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND};
		String[] expected = new String[3];
		for (int row = 0; row < 3; row++) {
			// time passes between a user's taps, so each copy has its own name
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
			// Row 0 is copied and then option 0 chosen, row 1 with option 1, and so on, so each
			// round sets one kind.
			copy(row);
			choose(row);

			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			// Inserts accumulate across rounds, so this round's insert sits at index row.
			ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements().get(row);
			assertEquals(SettingDialog.filePath, insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
			// the host's resolver numbers its inserts from 1
			expected[row] = insert.getUri() + "/" + (row + 1);
			// Every round checks all three kinds: those already set keep their value, and the rest
			// still match their null entries; after round 0 only RINGTONE is set.
			for (int kind = 0; kind < 3; kind++) {
				assertEquals(expected[kind], Settings.System.getString(resolver, kinds[kind]));
			}
		}
	}

	@Test
	public void deletedCopyGivesError404AndSetsNothing() throws Exception {
		copy(0);
		// Removing the copy between the copy step and the choice makes the ringtone option find no
		// file.
		new File(SettingDialog.filePath).delete();

		choose(0);

		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
		assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
	}

	@Test
	public void contactRowGivesThePickedContactTheCopy() throws Exception {
		copy(1);
		choose(3);

		// Choosing the contact row only starts the picker; nothing is written until a result
		// arrives.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.intent.getType());
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		// An arbitrary contact URI, delivered as if the user picked it, which routes into
		// MainActivity.onActivityResult.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));

		assertEquals(1, shadowOf(resolver).getUpdateStatements().size());
		assertEquals(contact, shadowOf(resolver).getUpdateStatements().get(0).getUri());
		assertEquals(SettingDialog.filePath, shadowOf(resolver).getUpdateStatements().get(0)
				.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void cancelledContactPickChangesNothing() throws Exception {
		copy(1);
		choose(3);

		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// The null data would throw if read, so this also proves the result check comes first.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

		assertTrue(shadowOf(resolver).getUpdateStatements().isEmpty());
	}

	@Test
	public void shareRowOffersTheCopyAsAudio() throws Exception {
		copy(2);
		choose(4);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real share intent as its extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}

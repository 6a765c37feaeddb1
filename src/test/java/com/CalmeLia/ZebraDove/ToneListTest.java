/*
 * Checks that, after the loading dialog, the list holds twenty titled rows with Play and Set
 * buttons, and that a play tap creates and starts a player for that row's own raw tone.
 */
package com.CalmeLia.ZebraDove;

import static com.CalmeLia.ZebraDove.Start.launch;
import static com.CalmeLia.ZebraDove.Start.row;
import static com.CalmeLia.ZebraDove.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ToneListTest {

	@Test
	public void listsTheTwentyTonesInOrderAfterTheLoadingDialog() throws Exception {
		ListView list = launch().findViewById(R.id.main_grid_view);

		// Index 0 is the first dialog shown in this test, the loading dialog that launch waited
		// on.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());

		assertEquals(20, list.getCount());
		for (int i = 0; i < 20; i++) {
			View row = row(list, i);
			// Only the third title, at i == 2, ends with a trailing space.
			assertEquals("Zebra Dove Song " + (i + 1) + (i == 2 ? " " : ""), text(row, R.id.tv_title));
			assertEquals("Play", text(row, R.id.btn_play1));
			assertEquals("Set", text(row, R.id.btn_setting1));
		}
	}

	@Test
	public void playButtonPlaysThatRowsOwnTone() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Gives every source 1000 ms of length and no preparation delay, so a shadow player can be
		// created for any raw tone; it must be set before launch.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Collects the shadow of every player created from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ListView list = launch().findViewById(R.id.main_grid_view);

		row(list, 4).findViewById(R.id.btn_play1).performClick();

		// One tap makes exactly one player.
		assertEquals(1, players.size());
		// Positions count from 0 and tone resources from 1, so row 4 plays ringtone_5.
		assertEquals(R.raw.ringtone_5, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}
}

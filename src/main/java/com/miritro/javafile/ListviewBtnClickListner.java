package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.CalmeLia.ZebraDove.R;

/**
 * One listener per list row. The raw resource id passed as ringtoneId is used both to play the
 * tone and to copy it to a file.
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	Activity activity;
	int position, ringtoneId;
	private RingtonePlayer player;

	public ListviewBtnClickListner(int ringtoneId, int position,
			Activity activity) {
		this.position = position;
		this.activity = activity;
		this.ringtoneId = ringtoneId;
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_play1:
			// create class object for music player
			player = new RingtonePlayer(ringtoneId, activity);
			// play audio file
			player.startPlaying();
			break;

		case R.id.btn_setting1:

			// create class object for copying file
			FileDownloader downloader = new FileDownloader(activity,
					ringtoneId);
			// activate Thread for copying
			downloader.startDownload();

			break;

		}
	}
}

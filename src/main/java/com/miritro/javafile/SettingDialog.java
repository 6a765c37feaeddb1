/*
 * Presents a list of actions for a tone file already copied to disk and carries out the one the
 * user taps. The constructor records the path in a static field and builds the dialog, and
 * showDialog must then be called to fill and display it. Each tap goes through onItemClick, which
 * routes to setting the file as a default sound, picking a contact or sharing it, then closes the
 * dialog. Because the path is static, every instance and every action reads the path given to the
 * most recently constructed instance.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.CalmeLia.ZebraDove.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener {

	/**
	 * Request code that contactRingtone passes to startActivityForResult; the activity's
	 * onActivityResult receives the picked contact tagged with this value.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;

	//Parent activity
	private Activity act;

	//dialog
	private Dialog dialog;

	//hold list item options
	private String optionArray[];

	//--------------- Hold the absoute path of file
	public static String filePath;


	public SettingDialog(Activity act,String filePath) {

		this.act=act;

		//Initialize instance varible for setting file path
		SettingDialog.filePath=filePath;

		// The constructor only creates and titles the dialog; its content view and list are set
		// later in showDialog, so nothing appears until that method is called.
		this.dialog=new Dialog(act);
		this.dialog.setTitle("Save As a");
	}

	public void showDialog(){

		this.dialog.setContentView(R.layout.layout_listview);

		//set adapter for listview

		ListView lv=(ListView)dialog.findViewById(R.id.main_grid_view);


		//Get list view item
		optionArray=act.getResources().getStringArray(R.array.setting_dialog);

		// The rows are the strings of R.array.setting_dialog in array order, and onItemClick maps
		// positions 0 to 4 to fixed actions, so reordering the array changes which action each row
		// triggers.
		lv.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, optionArray));

		lv.setOnItemClickListener(this);
		lv.setBackgroundColor(Color.parseColor("#ffffff"));

		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Position 1 passes the alarm flag and position 2 the notification flag, so the order of
		// useToneAs arguments differs between these two cases.
		switch (position) {

		case 0:
			//Ringtone
			this.useToneAs(true,false,false);

			break;

		case 1:
			this.useToneAs(false, false, true);

			break;

		case 2:
			this.useToneAs(false, true, false);

			break;

		case 3:

			contactRingtone();

			break;

		case 4:
			//Share
			shareRingtone();
			break;

		default:
			break;
		}

		//Dismis dialog
		dialog.dismiss();
	}


	public void shareRingtone() {
		File file=new File(filePath);
		// A file: scheme URI pointing at the copied tone is attached as the shared stream, and the
		// chooser lets the user pick the receiving app.
		Uri uri=Uri.fromFile(file);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("audio/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		act.startActivity(Intent.createChooser(sendIntent, "Share Via"));
	}

	public void contactRingtone() {
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
		contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		act.startActivityForResult(contactPickerIntent,CONTACT_CHOOSER_ACTIVITY_CODE);
	}

	/**
	 * Only the first true flag takes effect: ringtone, then notification, then alarm. If the file is
	 * missing, a "Error--404" toast is shown and nothing is inserted.
	 */
	public void useToneAs(boolean ringtone,boolean notification,boolean alarm) {
		Uri uri = null;
		File file = new File(SettingDialog.filePath);

		if (file.exists()) {

			// The inserted row marks the file as ringtone, notification and alarm at once whatever
			// the flags are; the flags only decide which default is changed afterwards.
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "ring");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.SIZE, file.length());
			values.put(MediaStore.Audio.Media.ARTIST, "tone" + SystemClock.elapsedRealtime());
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			// Insert it into the database
			uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
			// newUri is the content URI of the new media row, and that URI, not the file path, is
			// what becomes the default sound.
			Uri newUri = act.getContentResolver().insert(uri, values);

			try {
				// Ringtone
				if (ringtone) {
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);
					Log.i("ring_path", "" + file.getAbsolutePath());
				}else if(notification){

					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);
					Log.i("notification_path", "" + file.getAbsolutePath());
				}
				else if(alarm){
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);
					Log.i("alarm_path", "" + file.getAbsolutePath());
				}
			} catch (Throwable t) {
				// A failure while setting the default is shown in place of the "Set" toast below.
				t.printStackTrace();
				Toast.makeText(act, "Error : " + t, Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
		} else {
			Log.i("file path",""+file.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}

	}
	
}

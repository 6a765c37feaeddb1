package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CalmeLia.ZebraDove.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies a raw resource into a new file in external storage on a worker thread. It shows progress
 * in a dialog, then opens SettingDialog with the new file's path.
 */
public class FileDownloader {

	Activity activity;
	ProgressBar pb;
	Dialog dialog;
	TextView cur_val;
	int downloadedSize = 0;
	int totalSize = 0;
	String downloadedFileName;
	String localStoreFilePath;
	int dwnload_file_id;


	public FileDownloader(Activity context, int file_id) {
		this.activity = context;
		this.dwnload_file_id = file_id;
	}

	/**
	 * The dialog is built first on the calling thread, so pb and cur_val already exist before the
	 * worker thread posts updates to them.
	 */
	public void startDownload() {

		// show the progress dialog
		showProgress(dwnload_file_id);

		new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		}).start();
	}

	void downloadFile() {

		try {
			// copies the raw resource into a file in external storage
			//Creating file in external storage
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// Elapsed time since boot keeps each copy's name distinct, e.g. 123456 ms gives
			// "tone123456.mp3".
			downloadedFileName="tone"+SystemClock.elapsedRealtime()+".mp3";
			File file = new File(SDCardRoot ,downloadedFileName);

			this.localStoreFilePath=file.getAbsolutePath();
			FileOutputStream fileOutput = new FileOutputStream(file);

			//Get input stream of the raw resource
			InputStream inputStream = activity.getResources()
					.openRawResource(dwnload_file_id);



			// This descriptor is used only for the length; the bytes are copied from the separate
			// stream above.
			AssetFileDescriptor afd =activity.getResources().openRawResourceFd(dwnload_file_id);

			//this is the total size of the file which we are copying
			totalSize = (int) afd.getLength();
			afd.close();

			// runOnUiThread means that the statements in the run() proprty will
			// be executed on the UI thread
			// (as opposed to some other thread)
			activity.runOnUiThread(new Runnable() {

				public void run() {

					// set the maximum of the ProgressBar
					pb.setMax(totalSize);

				}
			});



			// create a buffer
			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				// The UI runnable reads this field when it runs, not when it is posted, so it may
				// show a later total than this chunk.
				downloadedSize += bufferLength;
				activity.runOnUiThread(new Runnable() {

					public void run() {
						// Update ProgressBar
						pb.setProgress(downloadedSize);

							// Example: 51200 of 204800 bytes gives 25.0, shown as "Downloaded 50KB
							// / 200KB (25%)".
							float per = ((float) downloadedSize / totalSize) * 100;
							cur_val.setText("Downloaded " + (downloadedSize / 1024)
									+ "KB / " + (totalSize / 1024) + "KB ("
									+ (int) per + "%)");

					}
				});
			}

			// close the streams when complete //
			fileOutput.close();
			inputStream.close();



			// when the file is complete, close the progress dialog and
			// show the setting dialog on the UI thread
			activity.runOnUiThread(new Runnable() {

				// runOnUiThread posts in order, so this runs after every queued progress update.
				public void run() {


					//Dismis progess bar
					dialog.dismiss();


					//Display dialog for setting setting
					SettingDialog dlg=new SettingDialog(activity, localStoreFilePath);
					dlg.showDialog();
				}
			});
		} catch (final Exception e) {

			// Any exception from creating, reading or writing the file ends here: the progress dialog
			// closes and the error is shown as a long toast on the UI thread.
			dialog.dismiss();
			showError("Error : Please check your internet connection " + e);
		}
	}

	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {

			public void run() {

				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}




	void showProgress(int file_id) {


		// custom dialog
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);

		dialog.setTitle("Download Progress");
		dialog.setCancelable(false);


		TextView tv = (TextView) dialog.findViewById(R.id.tv1);
		tv.setText("Downloading... ");


		cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();

		pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);

		pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
	}
}

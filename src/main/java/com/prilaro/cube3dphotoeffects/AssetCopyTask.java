/*
 * Copies bundled asset images to external storage on a background thread while a progress dialog
 * the user cannot cancel is shown. onPreExecute creates that dialog and stores it on the activity.
 * doInBackground creates every missing folder from the activity's folder list, then copies each
 * asset in its image list to the same relative path under the external storage root. onPostExecute
 * dismisses the dialog. Folders come first because each save path lies inside them.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopyTask extends AsyncTask<Void, Void, Void>{
		
		final MainActivity activity;

		public AssetCopyTask(MainActivity main) {
			super();
			this.activity = main;
		}

		protected Void copyAssets(Void... params) {
			
			activity.setFolderPaths();

			for (int i =0; i < activity.folderPaths.size(); i ++) {
				String location = Environment.getExternalStorageDirectory() +"/"+activity.folderPaths.get(i);
				File dir = new File(location);
				// File.mkdir creates only the last path element, so the folder list has to name
				// parent folders before their children.
				if (! dir.exists()){
					Log.e("folder", location);
					dir.mkdir();
				}
			}			
			
			activity.setImagePaths();

			for (int i = 0; i < activity.imagePaths.size(); i ++) {			

				String readLocation = activity.imagePaths.get(i);
				// The asset's relative path is reused as the destination path under external
				// storage.
				String saveLocation = Environment.getExternalStorageDirectory() +"/"+activity.imagePaths.get(i);						

				// If one asset or destination fails to open, the error is printed and the loop
				// goes on to the next file.
				try (InputStream reader = activity.assetManager
							.open(readLocation);
					OutputStream writer = new FileOutputStream(saveLocation)) {
					try {
						copyStream(reader, writer);	

						reader.close();
						writer.flush();
						writer.close();				
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e1) {

					e1.printStackTrace();
				}
			}
			return null;
		}

		public void copyStream(InputStream input, OutputStream output)
				throws IOException {
			Log.e("Copy", "copy");
			byte[] buffer = new byte[1024];
			int bytesRead;
			// read returns -1 at end of stream, which ends the loop.
			while ((bytesRead = input.read(buffer)) > 0) {
				output.write(buffer, 0, bytesRead);
			}
			input.close();
			output.close();
		}

		protected void dismissProgress(Void result) {
			super.onPostExecute(result);
			activity.progressDialog.dismiss();

		}

		@Override
		protected Void doInBackground(Void... params) {
			return copyAssets(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			dismissProgress(result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work starts, so the dialog exists when
			// onPostExecute dismisses it.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("Please Wait...");
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
		}

	}

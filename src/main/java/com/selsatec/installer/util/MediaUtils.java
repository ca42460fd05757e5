/*
 * Asks the media scanner to index a file, and returns the two fixed photo files under
 * acme_cloudinstaller, creating each one empty when it is missing.
 */
package com.selsatec.installer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class MediaUtils {
	public static void scanMediaFile(Context context, String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		// The broadcast only requests a scan and returns at once; empty or null paths were already
		// skipped above.
		Intent midiaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(path);
		Uri contentUri = Uri.fromFile(file);
		midiaScanIntent.setData(contentUri);
		context.sendBroadcast(midiaScanIntent);
	}

	public static File getStationPicFile() {
		File imageFile = null;
		try {
			// createNewFile throws if the acme_cloudinstaller folder does not exist;
			// ImageTools.getImagePath creates that folder. The exception makes this method return
			// null.
			String stationPicPathStr = Environment.getExternalStorageDirectory() + "/acme_cloudinstaller/stationPic.jpg";
			imageFile = new File(stationPicPathStr);
			if (!imageFile.exists()) {
				imageFile.createNewFile();
			}
		} catch (Exception e) {
			Logger.logInfo(Logger.getCallerTag(), "==imagefile==" + e.getMessage());
			return null;
		}
		return imageFile;
	}

	/**
	 * Works like getStationPicFile, but for userPic.jpg.
	 */
	public static File getUserPicFile() {
		File imageFile = null;
		try {
			String userPicPathStr = Environment.getExternalStorageDirectory() + "/acme_cloudinstaller/userPic.jpg";
			imageFile = new File(userPicPathStr);
			if (!imageFile.exists()) {
				imageFile.createNewFile();
			}
		} catch (Exception e) {
			Logger.logInfo(Logger.getCallerTag(), "==imagefile==" + e.getMessage());
			return null;
		}
		return imageFile;
	}
}

/*
 * Captures, stores and uploads two kinds of photo, "stationPic" and "userPic", each kept in one
 * fixed-name file under the acme_cloudinstaller folder of external storage. createCaptureIntent
 * points the camera at that file, saveUriAsImage rewrites a picked image into it, and uploadImage
 * later posts it. uploadImage fills static upload fields, and a background UploadTask reads them
 * and reports the HTTP status to the single static listener. The listener is read only after the
 * post finishes, so it must be set by then to get the result.
 */
package com.selsatec.installer.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.manager.SettingKeys;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageTools {
	/**
	 * Single receiver of upload results; setting a new one replaces the previous one.
	 */
	private static ImageListener changeListener;

	/**
	 * URIs of the last capture target for each image type: a file URI below API 24, and a
	 * FileProvider URI from API 24 on.
	 */
	public static Uri capturePicIntent, userPicUri;
	private static String uploadUrl;
	private static int uploadResult;
	/**
	 * Form and file parts for the pending upload; uploadImage replaces both maps before it starts
	 * the task.
	 */
	static Map<String, String> formParams = new HashMap<String, String>();
	static Map<String, File> fileParams = new HashMap<String, File>();

	/**
	 * Builds <external storage>/acme_cloudinstaller/<imageType>.jpg and creates the folder first
	 * so the file can be written there; for example, "userPic" gives
	 * .../acme_cloudinstaller/userPic.jpg.
	 */
	public static String getImagePath(String imageType) {
		String path = Environment.getExternalStorageDirectory()
				+ "/acme_cloudinstaller";
		String imageName = "/" + imageType + ".jpg";
		new File(path).mkdirs();
		path = path + imageName;
		Logger.logInfo(Logger.getCallerTag(), "ImageTools--fileName = " + path);
		return path;
	}

	/**
	 * Only "stationPic" and "userPic" set EXTRA_OUTPUT and the matching static URI; any other type
	 * returns an intent with no output target.
	 */
	public static Intent createCaptureIntent(String imageType) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		File file = new File(getImagePath(imageType));

		if (imageType.equals("stationPic")) {
			capturePicIntent = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= 24) {
				capturePicIntent = FileProvider.getUriForFile(
						EApplication.getContext(), "com.selsatec.installer.fileprovider", file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePicIntent);
		} else if (imageType.equals("userPic")) {
			userPicUri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= 24) {
				userPicUri = FileProvider.getUriForFile(
						EApplication.getContext(), "com.selsatec.installer.fileprovider", file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, userPicUri);
		}
		return intent;
	}

	/**
	 * Reads the same fixed path the capture wrote, so the photo must already be saved there; the
	 * upload name is fileName plus .jpg, so "abc" becomes abc.jpg.
	 */
	public static void uploadImage(String imageType, String fileName) {
		String imagePath = getImagePath(imageType);
		Logger.logInfo(Logger.getCallerTag() + "sendImageBitmap",
				"imagePath = " + imagePath);
		formParams = new HashMap<String, String>();
		fileParams = new HashMap<String, File>();

		if (imageType.equals("stationPic")) {
			uploadUrl = SettingKeys.getThingsPictureUrl() + "upload.php";
			formParams.put("name", fileName + ".jpg");
			File file = new File(imagePath);
			fileParams.put(fileName + ".jpg", file);
		} else if (imageType.equals("userPic")) {
			uploadUrl = SettingKeys.getHumanPictureUrl() + "upload.php";
			formParams.put("name", fileName + ".jpg");
			File file = new File(imagePath);
			if (file.exists()) {
				file.length();
			}
			fileParams.put(fileName + ".jpg", file);
		}
		Logger.logInfo(Logger.getCallerTag(), "sendImageBitmap" + "imageUrl = "
				+ uploadUrl + "-->" + "imagePath=" + imagePath);

		// The post runs on a new thread so the network call stays off the caller's thread; its
		// result arrives only through the listener.
		Thread uploadTask = new Thread(new UploadTask());
		uploadTask.start();
	}

	/**
	 * Decodes the image behind uri and rewrites it to the fixed file for imageType through
	 * saveBitmap; returns null if any step throws.
	 */
	public static Uri saveUriAsImage(Context context, Uri uri, String imageType) {

		try {
			InputStream is = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			if (is != null) {
				is.close();
			}
			return saveBitmap(context, bitmap, imageType);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e2) {
			e2.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null without writing when the type is neither known name; the source bitmap is
	 * recycled on every path, so callers must not use it afterwards.
	 */
	private static Uri saveBitmap(Context context, Bitmap bm,
			String capturePicName) {
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/acme_cloudinstaller");
		if (!dir.exists()) {
			dir.mkdir();
		}
		File myCaptureFile = null;
		if (capturePicName.equals("stationPic")) {
			myCaptureFile = new File(dir.getAbsolutePath() + "/stationPic.jpg");
		} else if (capturePicName.equals("userPic")) {
			myCaptureFile = new File(dir.getAbsolutePath() + "/userPic.jpg");
		}

		if (myCaptureFile == null) {
			if (bm != null) {
				bm.recycle();
			}
			return null;
		}
		try {
			FileOutputStream bos = new FileOutputStream(myCaptureFile);
			float width = 1000;
			float height = 1000;
			int size_kb = 1000;
			// Passes a 1000x1000 bound and a size limit of 1000 to BitmapCompressor, then writes
			// the result as PNG; PNG is lossless, so the quality argument of 100 has no effect.
			Bitmap bitmap_small = BitmapCompressor.compressToSize(bm, width,
					height, size_kb);
			bitmap_small.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
			return Uri.fromFile(myCaptureFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (bm != null) {
				bm.recycle();
			}
		}
	}

	/**
	 * Sends every file in fileParams as a part named "file", with its map key as the filename, and
	 * returns the HTTP status code; res stays 0 only if no status was read.
	 */
	public static int postMultipartForm(final String urlString,
			Map<String, String> formParams, Map<String, File> fileParams)
			throws IOException {
		int res = 0;
		OutputStream out = null;
		InputStream in = null;
		DataOutputStream dos = null;

		HttpURLConnection conn = null;
		StringBuilder sb = new StringBuilder();
		try {
			URL url = new URL(urlString);
			// 通过openConnection方法获得HttpURLConnection对象。
			conn = (HttpURLConnection) url.openConnection();
			// 设置超时设置
			conn.setReadTimeout(15 * 1000);
			// 设置允许输入
			conn.setDoInput(true);
			// 设置允许输出。
			conn.setDoOutput(true);
			// Post请求不能使用缓存
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Accept",
					"text/html,application/xml;q=0.9,image/webp,*/*;q=0.8");
			conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8");
			// 设置请求报文头部
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/4.0; "
							+ "SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR"
							+ " 3.0.30729; Media Center PC 6.0; InfoPath.2)");
			// The boundary declared here must match the delimiter lines written below: each part
			// opens with two extra dashes in front of it, and the closing line also adds two
			// dashes after it.
			conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + "---------------------------7e001210b048");
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");

			out = conn.getOutputStream();
			dos = new DataOutputStream(out);
			if (fileParams != null) {
				for (Map.Entry<String, File> entry : fileParams.entrySet()) {
					String filename = "Content-Disposition: form-data; name=\"file\"; filename=\""
							+ entry.getKey() + "\"\r\n";
					dos.write(("-----------------------------7e001210b048\r\n"
							+ filename
							+ "Content-Type: application/octet-stream" + "\r\n"
							+ "Content-Transfer-Encoding: binary" + "\r\n" + "\r\n").getBytes());
					FileInputStream fis = new FileInputStream(entry.getValue());
					int s = 0;
					byte[] buffer = new byte[1024];
					// Streams the file in 1024-byte chunks, so a large photo is never held in
					// memory all at once.
					while ((s = fis.read(buffer)) != -1) {
						dos.write(buffer, 0, s);
					}
					fis.close();
					dos.write("\r\n".getBytes());
				}
			}
			dos.write(("--" + "---------------------------7e001210b048" + "--" + "\r\n").getBytes());
			dos.flush();
			res = conn.getResponseCode();
			Logger.logInfo(Logger.getCallerTag(), "ImageTools--res=" + res);
			// 思想：1.判断否连接成功，2、判断是否有输入，3、然后将其转化成string类型；
			if (res == 200) {
				in = conn.getInputStream();
				int ch;
				while ((ch = in.read()) != -1) {
					sb.append((char) ch);
				}
				Logger.logInfo(Logger.getCallerTag(), "ImageTools--CAMERA"
						+ sb.toString());
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			Logger.logInfo(Logger.getCallerTag(), "ImageTools--res=" + res);
			// After an exception the status is fetched again, so the caller still gets it when the
			// server did reply.
			if (conn != null) {
				res = conn.getResponseCode();
				Logger.logInfo(Logger.getCallerTag(), "ImageTools--res=" + res);
			}
		} finally {
			if (dos != null) {
				dos.flush();
				dos.close();
			}

			if (out != null) {
				out.flush();
				out.close();
			}
			if (in != null) {
				in.close();
			}
		}
		Logger.logInfo(Logger.getCallerTag(), "ImageTools--res=" + res);
		return res;
	}

	/**
	 * Runs one upload with the static fields as they are when it starts; any exception that
	 * escapes the post becomes result -1 for the listener.
	 */
	private static class UploadTask implements Runnable {

		@Override
		public void run() {
			try {
				uploadResult = postMultipartForm(uploadUrl, formParams,
						fileParams);
				Logger.logInfo(Logger.getCallerTag(), "ImageTools--uploadImageResult=" + uploadResult);
				if (changeListener != null) {
					Logger.logInfo(Logger.getCallerTag(), "ImageTools--changeServerPicListener is running");
					changeListener.onResult(uploadResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (changeListener != null) {
					Logger.logInfo(Logger.getCallerTag(), "ImageTools--changeServerPicListener is IOException");
					changeListener.onResult(-1);
				}
			}
		}
	}

	/**
	 * Replaces the single listener; passing null stops the delivery of results.
	 */
	public static void setChangeListener(ImageListener changeListener) {
		ImageTools.changeListener = changeListener;
	}

	public static interface ImageListener {
		public void onResult(int uploadResult);
	}

	/**
	 *
	 * @Description: 重命名指定的文件夹或者文件
	 *
	 * @param fileName
	 *            ：需要重命名的新名称
	 * @param filePath
	 *            ：需要重命名的文件夹或者文件的绝对路径
	 *
	 * @return String 重命名后的绝对路径：返回null时，表示没有重命名
	 */
	public static String renameFile(String filePath, String fileName) {
		File finput = new File(filePath);
		if (!finput.exists())
			return null;
		// The name is trimmed first; if nothing is left, no rename is made and the method returns
		// null.
		fileName = fileName.trim();
		if ("".equals(fileName) || fileName == null)
			return null;
		String end = "";
		String new_path = "";
		// A directory takes the new name as it is, while a file keeps its old extension; for
		// example, /a/b/photo.jpg with name x becomes /a/b/x.jpg.
		if (finput.isDirectory()) {
			new_path = filePath
					.substring(0, filePath.lastIndexOf("/"))
					+ "/" + fileName;
		} else {
			end = filePath.substring(filePath.lastIndexOf("."));
			new_path = filePath.substring(0, filePath.lastIndexOf("/")) + "/"
					+ fileName + end;
		}
		File newFile = new File(new_path);
		try {
			finput.renameTo(newFile);
			return new_path;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

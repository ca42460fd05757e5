/*
 * Thin wrappers over android.util.Log, plus a tag builder that names the calling location.
 */
package com.selsatec.installer.util;

import android.util.Log;

public class Logger {
	public static String getCallerTag() {
		// Index 1 of a fresh stack trace is the method that called getCallerTag, which gives tags
		// like "[ImageTools.java | 42 | uploadImage]".
		StackTraceElement caller = new Exception().getStackTrace()[1];
		return "[" + caller.getFileName() + " | " + caller.getLineNumber() + " | " + caller.getMethodName() + "]";
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

}

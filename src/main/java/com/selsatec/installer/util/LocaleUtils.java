/*
 * Reads the device language into a shared code and converts between language codes and display
 * names: 1 for Chinese, 2 for English, and 0 or the default name for anything else.
 */
package com.selsatec.installer.util;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;

import java.util.Locale;

public class LocaleUtils {
	/**
	 * Set by detectLanguage; it keeps its previous value, which starts at 0, for other languages.
	 */
	public static int languageType;

	public static void detectLanguage(Context context) {
		if (context == null) {
			return;
		}
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();
		Logger.logInfo(Logger.getCallerTag(), "language =" + language
				+ ",country=" + country);
		if (language.endsWith("zh")) {
			languageType = 1;
			return;
		}
		if (language.endsWith("en")) {
			languageType = 2;
			return;
		}
		if (language.endsWith("en")) {
			languageType = 3;
			return;
		}
	}

	/**
	 * A null context, or any code other than 1 or 2, gives the default language name.
	 */
	public static String getLocalizedName(Context context, int languageCode) {
		if (context == null) {
			return EApplication.getContext().getString(R.string.default_language_name);
		}
		context.getString(R.string.language_name);
		switch (languageCode) {
		case 1:
			return context.getString(R.string.language_name);
		case 2:
			return context.getString(R.string.language_name_english);
		default:
			return context.getString(R.string.default_language_name);
		}
	}

	public static int parseLanguageCode(Context context, String languageStr) {
		if (context == null) {
			return 0;
		}
		if (TextUtils.isEmpty(languageStr)) {
			return 0;
		}
		// These substring checks run before the English ones, so a string that contains both a
		// Chinese marker and "English" returns 1.
		if (languageStr.contains(context.getString(R.string.language_name))
				|| languageStr.contains("中文")
				|| languageStr.contains("中")) {
			// 是中文
			return 1;
		}

		if (languageStr.contains("english")
				|| languageStr.contains("English")) {
			return 2;
		}
		return 0;
	}
}

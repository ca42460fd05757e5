/*
 * Reads, writes and clears SharedPreferences, using the file named by shareName, or "share_data"
 * when that is null or empty. Writes go through EditorApplier, which invokes apply() by reflection
 * when the method exists and otherwise calls commit().
 */
package com.selsatec.installer.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {
	public static void clearPreferences(Context ctx, String shareName) {
		SharedPreferences prefs = null;
		if ((shareName != null) && !shareName.equals("")) {
			prefs = ctx.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		} else {
			prefs = ctx.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		EditorApplier.applyEditor(editor);
	}

	/**
	 * The type of dflt picks the getter, so a stored value of another type makes the getter throw
	 * ClassCastException; a null default or an unsupported type returns null.
	 */
	public static Object getPreference(Context ctx, String key, Object dflt,
			String shareName) {
		SharedPreferences prefs = null;
		if ((shareName != null) && !shareName.equals("")) {
			prefs = ctx.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		} else {
			prefs = ctx.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		}

		if (dflt instanceof String) {
			return prefs.getString(key, (String) dflt);
		}
		if (dflt instanceof Integer) {
			return prefs.getInt(key, (Integer) dflt);
		}
		if (dflt instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) dflt);
		}
		if (dflt instanceof Float) {
			return prefs.getFloat(key, (Float) dflt);
		}
		if (dflt instanceof Long) {
			return prefs.getLong(key, (Long) dflt);
		}
		return null;
	}

	public static void putPreference(Context ctx, String key, Object value,
			String shareName) {
		SharedPreferences.Editor editor = null;
		if ((shareName != null) && !shareName.equals("")) {
			editor = ctx.getSharedPreferences(shareName, Context.MODE_PRIVATE)
					.edit();
		} else {
			editor = ctx.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
		}
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Other types are stored as their toString text, so reading them back needs a String
			// default; a null value throws here.
			editor.putString(key, value.toString());
		}
		EditorApplier.applyEditor(editor);
	}

	// Uses Editor.apply() when available, falling back to commit()
	private static class EditorApplier {
		/**
		 * Looked up once, when the class loads; it is null when Editor has no apply method.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class[] arrayOfClass = new Class[0];
				return SharedPreferences.Editor.class.getMethod("apply", arrayOfClass);
			} catch (NoSuchMethodException e) {
			}
			return null;
		}

		/**
		 * apply() writes to disk asynchronously; if it is missing or the reflective call fails,
		 * commit() writes synchronously instead.
		 */
		public static void applyEditor(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					applyMethod.invoke(editor, new Object[0]);
					return;
				}
			} catch (InvocationTargetException localInvocationTargetException) {

			} catch (IllegalAccessException localIllegalAccessException) {

			} catch (IllegalArgumentException localIllegalArgumentException) {
			}
			editor.commit();
		}
	}
}

/*
 * Thin static wrappers over a private SharedPreferences file whose name each caller passes,
 * reached through the application context from BaseApplication. Writes use apply, which returns
 * before the data reaches disk, while remove and clear use commit, which writes synchronously.
 * String entries can be stored with both key and value Base64-encoded; the three-argument String
 * methods and all other types never encode.
 */
package org.xutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.base.BaseApplication;

public class SharePrefsUtils {
	/**
	 * 默认是否加密存储
	 */
	private static final boolean DEFAULT_ENCRYPT = false;
	
	private static SharedPreferences getSharedPreferences(String name) {
        return BaseApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

	private static SharedPreferences.Editor getEditor(String name) {
        return getSharedPreferences(name).edit();
    }

	/**
	 * Null passes through unencoded, so an absent value stays absent.
	 */
	private static String encode(String input) {
		if (input == null)
			return null;
		return Base64Utils.stringToBase64(input);
	}

	private static String decode(String input) {
		if (input == null)
			return null;
		return Base64Utils.base64ToString(input);
	}

	/**
	 * String
	 */
	public static final void setString(String prefName, String key,
									   String value, boolean needCrypt) {
		// Both key and value are encoded, so the entry is found only by getString with needCrypt
		// true; a plain lookup of the same key misses it.
		if (needCrypt) {
			key = encode(key);
			value = encode(value);
			getEditor(prefName).putString(key, value).apply();
		} else {
			getEditor(prefName).putString(key, value).apply();
		}
	}

	public static final String getString(String prefName, String key,
			String defValue, boolean needCrypt) {
		// Only the key is encoded for the lookup; defValue is returned as given when the encoded
		// key is absent.
		if (needCrypt) {
			key = encode(key);
			String result = getSharedPreferences(prefName).getString(key,
					null);
			if (result != null) {
				return decode(result);
			} else {
				return defValue;
			}
		} else {
			return getSharedPreferences(prefName).getString(key,
					defValue);
		}
	}

	public static final void setString(String prefName, String key, String value) {
		setString(prefName, key, value, DEFAULT_ENCRYPT);
	}

	public static final String getString(String prefName, String key,
			String defValue) {
		return getString(prefName, key, defValue, DEFAULT_ENCRYPT);
	}

	/**
	 * int
	 */
	public static final void setInt(String prefName, String key, int value) {
		getEditor(prefName).putInt(key, value).apply();
	}

	public static final int getInt(String prefName, String key, int defValue) {
		return getSharedPreferences(prefName).getInt(key, defValue);
	}

	/**
	 * float
	 */
	public static final void setFloat(String prefName, String key, float value) {
		getEditor(prefName).putFloat(key, value).apply();
	}

	public static final float getFloat(String prefName, String key,
			float defValue) {
		return getSharedPreferences(prefName).getFloat(key, defValue);
	}

	/**
	 * long
	 */
	public static final void setLong(String prefName, String key, long value) {
		getEditor(prefName).putLong(key, value).apply();
	}

	public static final long getLong(String prefName, String key,
			long defValue) {
		return getSharedPreferences(prefName).getLong(key, defValue);
	}

	/**
	 * boolean
	 */
	public static final void setBoolean(String prefName, String key,
			boolean value) {
		getEditor(prefName).putBoolean(key, value).apply();
	}

	public static final boolean getBoolean(String prefName, String key,
			boolean defValue) {
		return getSharedPreferences(prefName).getBoolean(key, defValue);
	}

    /**
     * Removes both the plain key and its Base64 form, so entries written with or without encoding
     * are both dropped.
     */
    public static final void remove(String prefName, String key){
	    SharedPreferences.Editor editor = getEditor(prefName);
	    editor.remove(key) ;
        editor.remove(encode(key)) ;
        editor.commit();
    }

	/**
	 * Removes every key in the named file.
	 */
	public static final void clear(String prefName){
		SharedPreferences.Editor editor = getEditor(prefName);
		editor.clear() ;
		editor.commit();
	}
}

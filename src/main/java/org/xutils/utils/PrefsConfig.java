/*
 * A key-value configuration store that puts a soft-reference memory cache in front of one
 * SharedPreferences file named by CONFIG_FILE. setValue caches the object and writes it through
 * SharePrefsUtils: primitives are stored natively, and other Serializable objects as Base64 text
 * of their serialized bytes. getValue returns the cached object while it is still reachable;
 * otherwise it reads the file, and the type of the default value decides how. The cache map is
 * static and unsynchronized, shared by all callers.
 */
package org.xutils.utils;

import android.util.Log;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地软件配置信息
 */
public class PrefsConfig {

    /**
     * Public and mutable: changing it sends later reads and writes to another file, while the
     * memory cache keeps its entries.
     */
    public static String CONFIG_FILE = "prefs_config" ;

    public static String NAME() {
        return CONFIG_FILE;
    }

    /**
     * Soft references let cached objects be reclaimed under memory pressure, after which getValue
     * falls back to the file.
     */
    public static Map<String, SoftReference<Object>> mValueMap = new HashMap<String, SoftReference<Object>>();

    /**
     * 清理配置
     * @param key
     */
    public static void remove(String key){
        // Drops the cache entry and removes both the plain and the Base64-encoded key from the
        // file.
        mValueMap.remove(key);
        SharePrefsUtils.remove(NAME(),key);
    }

    public static void setValue(String key, Object value) {
        setValue(key, value, true);
    }

    @SuppressWarnings("unchecked")
    public static void setValue(String key, Object value,
                                boolean isSaveInMemory) {
        // The flag only decides whether the old soft reference is cleared first; the new value is
        // cached either way.
        if (isSaveInMemory) {
            SoftReference<Object> softRef = mValueMap.get(key);
            if (softRef != null) {
                softRef.clear();
            }
        }
        mValueMap.put(key, new SoftReference<Object>(value));

        // Order matters: String, Integer, Long, Float and Boolean are all Serializable, so they
        // must be tested before the Serializable branch to be stored as native types.
        if (value instanceof String) {
            SharePrefsUtils.setString(NAME(), key, (String) value);
        } else if (value instanceof Integer) {
            SharePrefsUtils.setInt(NAME(), key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            SharePrefsUtils.setLong(NAME(), key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            SharePrefsUtils.setFloat(NAME(), key, ((Float) value).floatValue());
        } else if (value instanceof Boolean) {
            SharePrefsUtils.setBoolean(NAME(), key, ((Boolean) value).booleanValue());
        }else if (value instanceof Serializable) {
            try {
                byte[] buf = ObjectConverter.ObjectToByte(value);
                SharePrefsUtils.setString(NAME(), key, Base64Utils.byteArrayToBase64(buf));
            } catch (Exception e) {
                // When serialization fails the cache entry is dropped, so the next get reads the
                // previously stored value from the file.
                mValueMap.remove(key);
                e.printStackTrace();
            }
        } else {
            // Values of any other type are only logged, yet they stay in the cache, so getValue
            // returns them until they are reclaimed.
            Log.e("error","unknown set " + value.toString() );
        }
    }

    @SuppressWarnings("unchecked")
    public static <T>T getValue(String key, T defaultValue) {

        // A cache hit is returned as is, whatever the type of defaultValue.
        SoftReference<Object> softRef = mValueMap.get(key);
        Object value = softRef == null ? null : softRef.get();

        if (value != null) {
            return (T)value ;
        }

        // 从SharedPreferences中取数据
        if (defaultValue instanceof String) {
            value = SharePrefsUtils.getString(NAME(), key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = SharePrefsUtils.getInt(NAME(), key,
                    ((Integer) defaultValue).intValue());
        } else if (defaultValue instanceof Long) {
            value = SharePrefsUtils.getLong(NAME(), key,
                    ((Long) defaultValue).longValue());
        } else if (defaultValue instanceof Float) {
            value = SharePrefsUtils.getFloat(NAME(), key,
                    ((Float) defaultValue).floatValue());
        } else if (defaultValue instanceof Boolean) {
            value = SharePrefsUtils.getBoolean(NAME(), key,
                    ((Boolean) defaultValue).booleanValue());
        } else if (defaultValue instanceof Serializable) {
            // Reads back the Base64 string that setValue wrote; an absent key or a deserialization
            // failure yields defaultValue.
            String base64Msg = SharePrefsUtils.getString(NAME(), key, null) ;
            if(base64Msg != null){
                byte[] msgBuffer = Base64Utils.base64ToByteArrays(base64Msg);
                try {
                    value = ObjectConverter.ByteToObject(msgBuffer);
                } catch (Exception e) {
                    e.printStackTrace();
                    value = defaultValue;
                }
            }else {
                value = defaultValue;
            }
        } else {
            // A null defaultValue matches no branch above and lands here, so the result is null.
            value = defaultValue;
            Log.e("error","unknown get " + defaultValue );
        }
        // Values read from the file are not put back into the cache, so each miss reads the file
        // again.
        return (T)value;
    }
}

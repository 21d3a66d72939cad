package com.evnelia.pictures.Utils;

import com.evnelia.pictures.bean.CommonUploadEntityV2;

import org.xutils.utils.Base64Utils;
import org.xutils.utils.ObjectConverter;
import org.xutils.utils.PrefsConfig;
import org.xutils.utils.SharePrefsUtils;

/**
 * Keeps the unfinished upload of CommonUploadActivityV2 across launches: each edit saves the whole
 * entity, and the next visit starts from it.
 */
public class CacheCommonUpload {

    private static final String KEY = "cache_common_upload";

    public static void saveCache(CommonUploadEntityV2 entity) {
        PrefsConfig.setValue(KEY, entity);
    }

    /**
     * The saved upload, or null if none was saved or it can no longer be read.
     */
    public static CommonUploadEntityV2 loadCache() {
        String base64 = SharePrefsUtils.getString(PrefsConfig.NAME(), KEY, null);
        if (base64 == null) {
            return null;
        }
        try {
            return (CommonUploadEntityV2) ObjectConverter.ByteToObject(Base64Utils.base64ToByteArrays(base64));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Holds the endpoint URLs that the HTTP controllers call, in two nested classes: Baidu for the
 * image-search and token endpoints built from a configurable host, and Ble for app-server paths
 * appended to Constants.SERVER_URL. Each nested class builds its values once, when it is
 * initialized.
 */
package com.valratro.api.http;

import com.evnelia.pictures.retrofit.Constants;

public class Url {
    public static class Baidu {
        /**
         * Read from the pictures.baidu system property when the class initializes, with a fallback
         * to the default host; setting the property afterwards has no effect.
         */
        private static final String HOST = System.getProperty("pictures.baidu", "https://aip.baidubce.com");
        /**
         * Each similar-image operation below appends its path here, so ADD resolves to HOST +
         * "/rest/2.0/image-classify/v1/realtime_search/similar/add".
         */
        public static final String BASE_URL = HOST + "/rest/2.0/image-classify/v1/realtime_search";

        public static final String GET_ACCESS_TOKEN = HOST + "/oauth/2.0/token";

        public static final String ADD = BASE_URL + "/similar/add";

        public static final String UPDATE = BASE_URL + "/similar/update";

        public static final String SEARCH = BASE_URL + "/similar/search";

        public static final String DELETE = BASE_URL + "/similar/delete";
    }

    public static class Ble {
        /**
         * The paths below start without a slash, so they join correctly only when SERVER_URL ends
         * with one.
         */
        public static final String BASE_URL = Constants.SERVER_URL;
        public static final String PICTURE_FRAME_ADD = BASE_URL + "mobile/pictureFrame/add";
        public static final String GET_FRAME_INFO = BASE_URL + "";
        public static final String GET_ARTIST_INFO = BASE_URL + "mobile/uploadArt/secondBluetoothWrite";
        public static final String GET_VERIFY_CODE = BASE_URL + "mobile/user/getVitification";
        public static final String VERIFY_AUTH = BASE_URL + "mobile/uploadArt/authentication";
        public static final String RFID_PASSWORD = BASE_URL + "mobile/artLabel/getArtLabelPassWord";
        public static final String UPDATE_PASSWORD = BASE_URL + "mobile/artLabel/updateArtLabelPassword";
        public static final String DELETE_ARTID_MESSAGE = BASE_URL + "mobile/artLabel/deleteArtLabelArtWork";
        public static final String WRITE_CIRCULATION_INFO = BASE_URL + "mobile/circulation/add";
        public static final String WRITE_ARTIST_INFO = BASE_URL + "mobile/uploadArt/bluetoothWrite";
        /**
         * 蓝牙第二次鉴权获取艺术品信息
         */
        public static String SECOND_BLUETOOTH_WRITE = BASE_URL + "mobile/uploadArt/secondBluetoothWrite";

        //获取标签信息
        public static String GET_ART_LABEL_DETAIL = BASE_URL + "mobile/artLabel/getArtLabelDetail";

        //获取固件版本号
        public static String GET_FIRMWARE_VERSION_NO = BASE_URL + "mobile/artLabel/getFirmwareVersion";
    }

}

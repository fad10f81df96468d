/*
 * Holds the server addresses, media path segments, list-load type codes and push alias values that
 * the app reads from one place.
 */
package com.taltalio.zjyd_android;

public class Constant {
    public static final String BASE_URL = "https://c.app.example/";
    public static final String BASE_MEDIA_URL = "https://c.app.example/";

    public static final String MEDIA_URL = "https://c.app.example/api/media/api/v1/media/getMedia/";
    // 图片基础地址
    public static final String BASE_IMG_URL = "https://c.app.example/";
    /**
     * Relative paths with no leading slash; MyApp passes both, together with BASE_URL, to the
     * image loading strategy.
     */
    public static final String IMG_THUMBNAIL = "api/media/api/v1/media/showThumbnail/";
    public static final String IMG_MEDIA = "api/media/api/v1/media/getMedia/";
    public static final int LOAD_TYPE_REFRESH = 0;
    public static final int LOAD_TYPE_MORE = 1;
    public static int JPUSH_ALIAS_USER = 110;
    public static String SOCKET_CONNENT_URL = "";

}

/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds; for example, 3725 gives
 * 3725/3600 = 1, 125/60 = 2 and 5, so 01:02:05.
 */
package com.taltalio.zjyd_android.liveroom;

import java.util.Locale;

public class TCUtils {

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    public static String formattedTime(long second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}

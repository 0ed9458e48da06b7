/*
 * Builds a .jpg file name from an optional prefix, the current millisecond time and an optional
 * suffix.
 */
package com.bririlia.utils;

/**
 * 获取相册图片URI类
 */

public class ImageUriUtil {

    /**
     * 获取图片的uri
     */
    public static String getImageUrl(String tele, String fix) {

        fix = fix == null ? "" : fix;
        if (tele == null) {
            // With tele null and fix "_s" at time 1000, this returns "1000_s.jpg".
            return System.currentTimeMillis() + fix + ".jpg";
        } else {
            return tele + System.currentTimeMillis() + fix + ".jpg";
        }
    }
}

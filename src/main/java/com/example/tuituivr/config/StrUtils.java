package com.example.tuituivr.config;

import java.io.File;

public class StrUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobileNo(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    public static int strLength(String str) {
        return str == null ? 0 : str.length();
    }

    /** True when the path names a file on this device. */
    public static boolean isExists(String path) {
        return !isEmpty(path) && new File(path).isFile();
    }

    /** A local image file (an upload), as opposed to an image on the server. */
    public static boolean isLocalImgPath(String path) {
        return isExists(path) && path.toLowerCase().matches(".+\\.(jpg|jpeg|png|gif|bmp|webp)$");
    }

    /** A local audio file (a recording), as opposed to audio on the server. */
    public static boolean isLocalMp3Path(String path) {
        return isExists(path);
    }
}

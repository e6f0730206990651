// Stand-in for the THETA sample code's file format codes (com.theta360.sample.v2.network.ImageInfo).
package com.theta360.sample.v2.network;

public class ImageInfo {
    public static final String FILE_FORMAT_CODE_EXIF_JPEG = "JPEG";
    public static final String FILE_FORMAT_CODE_EXIF_MPEG = "MPEG";
}

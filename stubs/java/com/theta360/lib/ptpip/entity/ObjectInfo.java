// Stand-in for the RICOH THETA PTP/IP library's object description (com.theta360.lib.ptpip.entity.ObjectInfo).
package com.theta360.lib.ptpip.entity;

public class ObjectInfo {
    private final String filename, captureDate;
    private final int objectFormat;

    public ObjectInfo(String filename, String captureDate, int objectFormat) {
        this.filename = filename;
        this.captureDate = captureDate;
        this.objectFormat = objectFormat;
    }

    public String getFilename() {
        return filename;
    }

    /** PTP date-time, "yyyyMMdd'T'HHmmss". */
    public String getCaptureDate() {
        return captureDate;
    }

    /** 0x3801 for an EXIF/JPEG photo, 0x300B for a video. */
    public int getObjectFormat() {
        return objectFormat;
    }
}

/*
 * Holds a file name and a path for one image on the device as a plain pair of getters and setters
 * with no checks; both stay null until set.
 */
package com.example.tuituivr.changephoto;

/**
 * An image file on the phone.
 */
public class LocalImgBeen {
    private String filename;
    private String filepath;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}

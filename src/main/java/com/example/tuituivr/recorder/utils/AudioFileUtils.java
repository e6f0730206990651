/*
 * Gives the external storage root path and copies an input stream into a file, creating the file's
 * folders first.
 */
package com.example.tuituivr.recorder.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioFileUtils {

    public String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Copies the stream into file, making its folder. */
    public void saveFile(InputStream in, File file) throws IOException {
        // Creating the folders first lets callers pass a path under folders that do not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // The loop ends on a read that returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            // The input is closed even when writing fails, so the caller gives up ownership of it.
            in.close();
        }
    }
}

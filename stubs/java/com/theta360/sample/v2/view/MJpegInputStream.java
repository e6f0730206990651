// Stand-in for the THETA sample code's live-view stream reader (com.theta360.sample.v2.view.MJpegInputStream): reads
// multipart MJPEG parts ("Content-Length" header, blank line, JPEG bytes) and decodes each frame.
package com.theta360.sample.v2.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MJpegInputStream extends DataInputStream {

    public MJpegInputStream(InputStream in) {
        super(new BufferedInputStream(in));
    }

    /** The next frame, or null at the end of the stream. */
    public Bitmap readMJpegFrame() throws IOException {
        int length = -1;
        StringBuilder line = new StringBuilder();
        for (int c; (c = read()) != -1; ) {
            if (c != '\n') {
                if (c != '\r') {
                    line.append((char) c);
                }
                continue;
            }
            String l = line.toString().trim();
            line.setLength(0);
            if (l.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(l.substring(15).trim());
            } else if (l.isEmpty() && length >= 0) {
                byte[] frame = new byte[length];
                readFully(frame);
                return BitmapFactory.decodeByteArray(frame, 0, length);
            }
        }
        return null;
    }
}

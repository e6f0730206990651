// Stand-in for the THETA sample code's HTTP camera client (com.theta360.sample.v2.network.HttpConnector). Nothing goes
// over the network: every call answers from the camera stand-in (com.theta360.lib.ThetaDevice, setting "theta.dir");
// when the camera isn't reachable, calls answer as an unanswered request does (null, false, FAIL_CAMERA_DISCONNECTED).
package com.theta360.sample.v2.network;

import android.graphics.Bitmap;

import com.theta360.lib.ThetaDevice;
import com.theta360.lib.ThetaException;
import com.theta360.sample.v2.model.ImageSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;

public class HttpConnector {
    public enum ShootResult {
        SUCCESS, FAIL_CAMERA_DISCONNECTED, FAIL_STORE_FULL, FAIL_DEVICE_BUSY
    }

    private static final String DATE_FORMAT = "yyyy:MM:dd HH:mm:ssXXX";
    private static int sessions;

    /**
     * This stub ignores the address; the sample's connector sends its HTTP requests to that
     * camera.
     */
    public HttpConnector(String cameraIpAddress) {
    }

    /** Opens a session: its id, or null when the camera doesn't answer. */
    public String connect() {
        return ThetaDevice.dir() == null ? null : "SID_" + String.format(Locale.US, "%04d", ++sessions);
    }

    public StorageInfo getStorageInfo() {
        try {
            long free = ThetaDevice.freeSpace();
            return new StorageInfo(ThetaDevice.totalSpace(), free, free / ThetaDevice.photoSize());
        } catch (IOException e) {
            return null;
        }
    }

    public String getBatteryLevel() {
        return ThetaDevice.dir() == null ? null : String.valueOf(ThetaDevice.battery());
    }

    public ImageSize getImageSize() {
        if (ThetaDevice.dir() == null) {
            return null;
        }
        int[] size = ThetaDevice.getImageSize();
        for (ImageSize s : ImageSize.values()) {
            if (s.getWidth() == size[0] && s.getHeight() == size[1]) {
                return s;
            }
        }
        return null;
    }

    public void setImageSize(ImageSize imageSize) {
        if (ThetaDevice.dir() != null) {
            ThetaDevice.setImageSize(imageSize.getWidth(), imageSize.getHeight());
        }
    }

    /**
     * Empty in this stub, whereas the sample's connector sends the value to the camera as an
     * option.
     */
    public void setExposureCompensation(double value) {
    }

    public void setOptions(double exposureCompensation, int exposureProgram, String filter, int iso, double shutterSpeed, String whiteBalance) {
    }

    public String getDateTimeZone() {
        return ThetaDevice.dir() == null ? null : ThetaDevice.now(DATE_FORMAT);
    }

    public void setDateTimeZone(String dateTimeZone) {
        if (ThetaDevice.dir() == null) {
            return;
        }
        try {
            ThetaDevice.setClock(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(dateTimeZone));
        } catch (ParseException ignored) {
        }
    }

    /** The camera's files, newest first: name, uri (file id), size, dateTimeZone, and recordTime for a video. */
    public JSONArray getJsonAllList() {
        try {
            JSONArray list = new JSONArray();
            for (File f : ThetaDevice.files()) {
                JSONObject entry = new JSONObject();
                entry.put("name", f.getName());
                entry.put("uri", ThetaDevice.fileId(f));
                entry.put("size", f.length());
                entry.put("dateTimeZone", ThetaDevice.date(f, DATE_FORMAT));
                if (!ThetaDevice.isPhoto(f)) {
                    // Always 0 here, while a real camera's listing gives a video's recording
                    // length.
                    entry.put("recordTime", 0);
                }
                list.put(entry);
            }
            return list;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public Bitmap getThumb(String fileId) {
        try {
            return ThetaDevice.scaled(ThetaDevice.byId(fileId), 160, 0);
        } catch (IOException e) {
            return null;
        }
    }

    /** Downloads a file in 64 KB pieces; the data is null when the camera or the file can't be reached. */
    public ImageData getImage(String fileId, HttpDownloadListener listener) {
        byte[] data;
        try {
            data = ThetaDevice.read(ThetaDevice.byId(fileId));
        } catch (IOException e) {
            return new ImageData(null);
        }
        if (listener != null) {
            listener.onTotalSize(data.length);
            for (int done = 0; done < data.length; done += 65536) {
                listener.onDataReceived(Math.min(65536, data.length - done));
            }
        }
        return new ImageData(data);
    }

    /** An endless multipart MJPEG stream of the camera's view (its newest photo, 640x320). */
    public InputStream getLivePreview() throws IOException, JSONException {
        // The sample returns the camera's live MJPEG response; this stub repeats one still frame
        // forever, taken from the newest photo or a blank image.
        byte[] jpeg = null;
        for (File f : ThetaDevice.files()) {
            if (ThetaDevice.isPhoto(f)) {
                jpeg = ThetaDevice.jpeg(ThetaDevice.scaled(f, 640, 320));
                break;
            }
        }
        if (jpeg == null) {
            Bitmap blank = Bitmap.createBitmap(640, 320, Bitmap.Config.RGB_565);
            jpeg = ThetaDevice.jpeg(blank);
        }
        String header = "--boundary\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n";
        final byte[] head = header.getBytes(StandardCharsets.US_ASCII), frame = jpeg, tail = "\r\n".getBytes(StandardCharsets.US_ASCII);
        return new SequenceInputStream(new Enumeration<InputStream>() {
            private int part;

            @Override
            public boolean hasMoreElements() {
                return true;
            }

            @Override
            public InputStream nextElement() {
                byte[][] parts = {head, frame, tail};
                return new ByteArrayInputStream(parts[part++ % 3]);
            }
        });
    }

    /** Shoots: the new file is reported through onObjectChanged and onCompleted before the result is returned. */
    public ShootResult takePicture(HttpEventListener listener) {
        // Here the callbacks run on the caller's thread before SUCCESS is returned; in the sample
        // they arrive later from a thread that checks the capture status.
        File shot;
        try {
            shot = ThetaDevice.capture();
        } catch (IOException e) {
            return ShootResult.FAIL_CAMERA_DISCONNECTED;
        } catch (ThetaException e) {
            return e.getStatus() == ThetaDevice.STORE_FULL ? ShootResult.FAIL_STORE_FULL : ShootResult.FAIL_DEVICE_BUSY;
        }
        if (listener != null) {
            listener.onCheckStatus(true);
            listener.onObjectChanged(ThetaDevice.fileId(shot));
            listener.onCompleted();
        }
        return ShootResult.SUCCESS;
    }
}

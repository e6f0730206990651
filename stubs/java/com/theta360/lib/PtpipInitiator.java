// Stand-in for the RICOH THETA PTP/IP library's session (com.theta360.lib.PtpipInitiator). Nothing goes over the
// network: the session opens only when the camera stand-in (ThetaDevice, setting "theta.dir") is reachable, else the
// constructor fails with IOException as an unanswered connect would; every call answers from the camera's folder.
package com.theta360.lib;

import com.theta360.lib.ptpip.connector.PtpipConnector;
import com.theta360.lib.ptpip.entity.ObjectHandles;
import com.theta360.lib.ptpip.entity.ObjectInfo;
import com.theta360.lib.ptpip.entity.PtpObject;
import com.theta360.lib.ptpip.entity.StorageIds;
import com.theta360.lib.ptpip.entity.StorageInfo;
import com.theta360.lib.ptpip.eventlistener.DataReceivedListener;
import com.theta360.lib.ptpip.eventlistener.PtpipEventListener;
import com.theta360.lib.ptpip.settingvalue.BatteryLevel;
import com.theta360.lib.ptpip.settingvalue.ShutterSpeed;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.net.SocketFactory;

public class PtpipInitiator {
    private static final int STORAGE_ID = 0x00010001, FORMAT_JPEG = 0x3801, FORMAT_VIDEO = 0x300B, RESPONSE_OK = 0x2001;

    public PtpipInitiator(SocketFactory socketFactory, String ipAddress) throws IOException, ThetaException {
        try {
            ThetaDevice.requireDir();
        } catch (IOException e) {
            PtpipConnector.setConnected(false);
            throw new IOException("failed to connect to " + ipAddress, e);
        }
        PtpipConnector.setConnected(true);
    }

    public static void close() throws ThetaException {
        PtpipConnector.setConnected(false);
    }

    public StorageIds getStorageIDs() throws IOException, ThetaException {
        ThetaDevice.requireDir();
        return new StorageIds(new int[]{STORAGE_ID});
    }

    public StorageInfo getStorageInfo(int storageId) throws IOException, ThetaException {
        long free = ThetaDevice.freeSpace();
        return new StorageInfo(ThetaDevice.totalSpace(), free, free / ThetaDevice.photoSize());
    }

    public BatteryLevel getBatteryLevel() throws IOException, ThetaException {
        ThetaDevice.requireDir();
        double b = ThetaDevice.battery();
        return b >= 1.0 ? BatteryLevel.FULL : b >= 0.67 ? BatteryLevel.HALF : b >= 0.33 ? BatteryLevel.NEAR_END : BatteryLevel.END;
    }

    public ObjectHandles getObjectHandles(int storageId, int objectFormat, int parent) throws IOException, ThetaException {
        List<File> files = ThetaDevice.files();
        int[] handles = new int[files.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = ThetaDevice.handle(files.get(i));
        }
        return new ObjectHandles(handles);
    }

    public ObjectInfo getObjectInfo(int objectHandle) throws IOException, ThetaException {
        File f = ThetaDevice.byHandle(objectHandle);
        return new ObjectInfo(f.getName(), ThetaDevice.date(f, "yyyyMMdd'T'HHmmss"), ThetaDevice.isPhoto(f) ? FORMAT_JPEG : FORMAT_VIDEO);
    }

    public PtpObject getThumb(int objectHandle) throws IOException, ThetaException {
        return new PtpObject(ThetaDevice.jpeg(ThetaDevice.scaled(ThetaDevice.byHandle(objectHandle), 160, 0)));
    }

    public PtpObject getResizedImageObject(int objectHandle, int width, int height, DataReceivedListener listener) throws IOException, ThetaException {
        byte[] data = ThetaDevice.jpeg(ThetaDevice.scaled(ThetaDevice.byHandle(objectHandle), width, height));
        if (listener != null) {
            for (int p = 10; p <= 100; p += 10) {
                listener.onDataPacketReceived(p);
            }
        }
        return new PtpObject(data);
    }

    public void initiateCapture(PtpipEventListener listener) throws IOException, ThetaException {
        File shot = ThetaDevice.capture();
        if (listener != null) {
            listener.onObjectAdded(ThetaDevice.handle(shot));
            listener.onCaptureComplete(RESPONSE_OK);
        }
    }

    public void setSleepDelay(short seconds) throws IOException, ThetaException {
        ThetaDevice.requireDir();
    }

    public void setExposureBiasCompensation(short value) throws IOException, ThetaException {
        ThetaDevice.requireDir();
    }

    public void setShutterSpeed(ShutterSpeed speed) throws IOException, ThetaException {
        ThetaDevice.requireDir();
    }
}

// Stand-in for the RICOH THETA PTP/IP library's camera event callback (com.theta360.lib.ptpip.eventlistener.PtpipEventListener).
package com.theta360.lib.ptpip.eventlistener;

public abstract class PtpipEventListener {
    public void onObjectAdded(int objectHandle) {
    }

    public void onCaptureComplete(int status) {
    }
}

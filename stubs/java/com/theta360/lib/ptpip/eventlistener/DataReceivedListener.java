// Stand-in for the RICOH THETA PTP/IP library's download progress callback (com.theta360.lib.ptpip.eventlistener.DataReceivedListener).
package com.theta360.lib.ptpip.eventlistener;

public interface DataReceivedListener {
    void onDataPacketReceived(int progress);
}

// Stand-in for the RICOH THETA PTP/IP library's connection state (com.theta360.lib.ptpip.connector.PtpipConnector).
package com.theta360.lib.ptpip.connector;

public class PtpipConnector {
    private static volatile boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean c) {
        connected = c;
    }
}

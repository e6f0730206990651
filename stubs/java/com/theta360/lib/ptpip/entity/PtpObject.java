// Stand-in for the RICOH THETA PTP/IP library's object data (com.theta360.lib.ptpip.entity.PtpObject).
package com.theta360.lib.ptpip.entity;

public class PtpObject {
    private final byte[] data;

    public PtpObject(byte[] data) {
        this.data = data;
    }

    public byte[] getDataObject() {
        return data;
    }
}

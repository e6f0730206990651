// Stand-in for the RICOH THETA PTP/IP library's error (com.theta360.lib.ThetaException): carries the PTP response code.
package com.theta360.lib;

public class ThetaException extends Exception {
    private final int status;

    public ThetaException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

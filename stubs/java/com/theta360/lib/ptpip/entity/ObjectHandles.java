// Stand-in for the RICOH THETA PTP/IP library's object handle list (com.theta360.lib.ptpip.entity.ObjectHandles).
package com.theta360.lib.ptpip.entity;

public class ObjectHandles {
    private final int[] handles;

    public ObjectHandles(int[] handles) {
        this.handles = handles;
    }

    public int size() {
        return handles.length;
    }

    public int getObjectHandle(int index) {
        return handles[index];
    }
}

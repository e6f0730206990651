// Stand-in for the RICOH THETA PTP/IP library's storage id list (com.theta360.lib.ptpip.entity.StorageIds).
package com.theta360.lib.ptpip.entity;

public class StorageIds {
    private final int[] ids;

    public StorageIds(int[] ids) {
        this.ids = ids;
    }

    public int getStorageId(int index) {
        return ids[index];
    }
}

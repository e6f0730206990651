// Stand-in for the THETA sample code's download progress callback (com.theta360.sample.v2.network.HttpDownloadListener).
package com.theta360.sample.v2.network;

public interface HttpDownloadListener {
    void onTotalSize(long totalSize);

    void onDataReceived(int size);
}

// Stand-in for the THETA sample code's capture callback (com.theta360.sample.v2.network.HttpEventListener).
package com.theta360.sample.v2.network;

public interface HttpEventListener {
    void onCheckStatus(boolean newStatus);

    void onObjectChanged(String latestCapturedFileId);

    void onCompleted();

    void onError(String errorMessage);
}

// Stand-in for SmartRefreshLayout 1.x (not served in that API generation): a header view that
// shows the refresh state (SmartRefreshLayout.STATE_*).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    void onStateChanged(int state, boolean success);
}

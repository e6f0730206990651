// Stand-in for the jingchen pull-to-refresh library (not served): a content view that tells
// whether it sits at its top (may be pulled down) or at its end (may be pulled up).
package com.jingchen.pulltorefresh.pullableview;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}

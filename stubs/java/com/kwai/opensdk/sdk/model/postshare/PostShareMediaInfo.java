// Stand-in for the Kuaishou open SDK share media description (com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo).
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
    public boolean mDisableFallback;
}

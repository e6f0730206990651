// Stand-in for the Kuaishou open SDK multi-clip share request (com.kwai.opensdk.sdk.model.postshare.MultiMediaClip).
package com.kwai.opensdk.sdk.model.postshare;

public class MultiMediaClip {
    public static class Req {
        public String sessionId;
        public PostShareMediaInfo mediaInfo;
    }
}

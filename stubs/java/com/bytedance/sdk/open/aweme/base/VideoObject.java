// Stand-in for the Douyin open SDK video content (com.bytedance.sdk.open.aweme.base.VideoObject).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}

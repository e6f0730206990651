// Stand-in for the OkGo 3.x HTTP library (not served): upload progress of a request body.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}

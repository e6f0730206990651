/*
 * Two no-argument callbacks, success() and faild(), for reporting an outcome.
 */
package com.example.tuitui99;

public interface upCallogsCallBack {
     void success();
     void faild();
}

/*
 * Callback through which a fragment reports an update count to its hosting activity.
 */
package com.example.hb.entity;

//接口实现广播窗口跟Framgent3跟activity通讯
public interface IAddListener {
    public void update(int num);
}

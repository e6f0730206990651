package com.example.hb.config;

/**
 * chat聊天的url
 */
public class chatstants {
    /**
     * 聊天服务器地址
     */
    public static final String CHAT_SERVER_URL = System.getProperty("chat.server.url", "http://203.0.113.10:62120/");
}

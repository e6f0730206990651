/*
 * Plain holder of one message. ChatDataCore.addListData skips entries whose msgId it already holds
 * and sorts by the date string. ChatDataCore.getDate's "yyyy-MM-dd HH:mm:ss" form sorts correctly
 * as text.
 */
package com.example.hb.chatutils;

/**
 * One chat message. msgType true means it came from the other party; msgT is its kind (文字, 图片,
 * 语音, 房源).
 */
public class ChatMsgEntity {
    private String name;
    private String date;
    private String message;
    private String msgT;
    /**
     * isComMeg and getMsgType both return this flag.
     */
    private boolean msgType;
    private String sendId;
    private String ivUserHead;
    private int sendstate;
    private String errmsg;
    /**
     * A null id is never treated as a duplicate, so such a message is always added.
     */
    private String msgId;

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgT() {
        return msgT;
    }

    public void setMsgT(String msgT) {
        this.msgT = msgT;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public boolean isComMeg() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getIvUserHead() {
        return ivUserHead;
    }

    public void setIvUserHead(String ivUserHead) {
        this.ivUserHead = ivUserHead;
    }

    public int getSendstate() {
        return sendstate;
    }

    public void setSendstate(int sendstate) {
        this.sendstate = sendstate;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}

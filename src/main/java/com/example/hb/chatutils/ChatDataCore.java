package com.example.hb.chatutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.hb.utils.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;

/**
 * In-memory chat messages per topic, oldest first. Observers hear of every addition.
 */
public class ChatDataCore extends Observable {
    private static final ChatDataCore instance = new ChatDataCore();
    private final Map<String, List<ChatMsgEntity>> topics = new HashMap<String, List<ChatMsgEntity>>();

    public static ChatDataCore getInstance() {
        return instance;
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The live list of a topic (adapters hold it). */
    public synchronized List<ChatMsgEntity> getTopicDatas(String topic) {
        List<ChatMsgEntity> list = topics.get(topic);
        if (list == null) {
            list = new ArrayList<ChatMsgEntity>();
            topics.put(topic, list);
        }
        return list;
    }

    public synchronized void clearArrs() {
        for (List<ChatMsgEntity> list : topics.values()) list.clear();
    }

    public void addData(String topic, ChatMsgEntity entity) {
        getTopicDatas(topic).add(entity);
        changed();
    }

    /** Adds the messages whose id is not held yet and keeps the topic in date order. */
    public void addListData(String topic, List<ChatMsgEntity> entities) {
        List<ChatMsgEntity> list = getTopicDatas(topic);
        synchronized (this) {
            for (ChatMsgEntity e : entities) {
                boolean held = false;
                for (ChatMsgEntity old : list) {
                    if (e.getMsgId() != null && e.getMsgId().equals(old.getMsgId())) held = true;
                }
                if (!held) list.add(e);
            }
            Collections.sort(list, (a, b) -> String.valueOf(a.getDate()).compareTo(String.valueOf(b.getDate())));
        }
        changed();
    }

    /**
     * Receives the live message that WDService sends to the open chat (RecvMessagePush, extra
     * "msg") and adds it to the topic of its recipient, the user's own openid.
     */
    public static class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Map<String, Object> m = JsonUtil.parseJsonObjectStrToMapObject(intent.getStringExtra("msg"));
            ChatMsgEntity e = new ChatMsgEntity();
            e.setMsgId(m.get("id") == null ? null : m.get("id").toString());
            e.setDate(m.get("send_time") == null ? getDate() : m.get("send_time").toString());
            e.setMessage(m.get("content").toString());
            e.setMsgT(m.get("msgType") == null ? "文字" : m.get("msgType").toString());
            e.setSendId(m.get("sender_id").toString());
            e.setMsgType(true);
            e.setIvUserHead(m.get("senderHeader").toString());
            getInstance().addListData(m.get("to_id").toString(), Collections.singletonList(e));
        }
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }
}

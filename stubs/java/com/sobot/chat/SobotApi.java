// Stand-in for the Sobot customer-service chat SDK entry point (com.sobot.chat.SobotApi).
// The chat service can't be reached here: settings are kept, and starting a chat opens nothing remote.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.apiUtils.SobotApp;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public class SobotApi {

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content) {
        SobotApp.setApplicationContext(context);
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
        SobotApp.setApplicationContext(context);
    }

    public static void setEvaluationCompletedExit(Context context, boolean exit) {
        SobotApp.setApplicationContext(context);
    }

    /** No chat server is reachable: the request is logged and no chat screen opens. */
    public static void startSobotChat(Context context, Information info) {
        if (context == null || info == null || info.getAppkey() == null) {
            return;
        }
        SobotApp.setApplicationContext(context);
        Log.i("SobotApi", "chat service unreachable; not started for uid " + info.getUid());
    }
}

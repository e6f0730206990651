/*
 * Posts three kinds of system notification from a NotifInfo holder: a tap-to-open message, a
 * self-advancing progress bar and a full-screen alert. Each method reads its context, icon, texts
 * and target activity from the holder. Each kind posts under its own fixed id (0, 2 and 3), so a
 * new call replaces the previous notification of that kind but not the others. The holder's
 * context must be set before any call, and its activity class before the message and full-screen
 * calls.
 */
package com.example.hb.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.hb.R;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationUtil {

    public static void showNotification(NotifInfo info) {
        Intent notificationIntent = new Intent(info.getmContext(),
                info.getActivity());// 点击消息时向指定的Activity发送一个显式意图
        // NEW_TASK lets the activity start from outside an activity context; CLEAR_TOP brings an
        // existing instance forward instead of stacking a new one on top of it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("openid", info.getSenderId());
        notificationIntent.putExtra("nickName", info.getSenderNickName());
        notificationIntent.putExtra("photo", info.getSenderHeader());
        // FLAG_CANCEL_CURRENT with the fixed request code 1 discards the previous pending intent,
        // so a tap always delivers the latest sender's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(info.getmContext(), 1,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The logo resource is used as the small icon and, decoded to a bitmap, as the large icon.
        Notification notification = new NotificationCompat.Builder(info.getmContext())
                .setLargeIcon(
                        BitmapFactory.decodeResource(info.getmContext().getResources(),
                                info.getLogo()))
                .setSmallIcon(info.getLogo())
                .setTicker(info.getTicker())
                .setContentTitle(info.getTitle())
                .setContentText(info.getCon())
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent).build();

        ((NotificationManager) info.getmContext().getSystemService(
                Context.NOTIFICATION_SERVICE)).notify(0, notification);
    }

    /**
     * 显示一个进度条的通知消息
     *
     * @param info
     */
    public static void showNotificationProgress(NotifInfo info) {
        //创建一个通知消息
        final NotificationCompat.Builder builderProgress = new NotificationCompat.Builder(info.getmContext());
        //设置通知消息的标题
        builderProgress.setContentTitle(info.getTitle());

        //设置通知消息的图标
        builderProgress.setSmallIcon(info.getLogo());
        builderProgress.setTicker(info.getTicker());

        //设置进度条，参数一为进度条最大值，二为当前进度值，三为进度条是否是不明确的
        builderProgress.setProgress(100, 0, false);

        //创建通知消息
        final Notification notification = builderProgress.build();
        //获取通知管理者
        Context ctx = info.getmContext();
        // The manager is final so the timer task below can keep posting updates to it.
        final NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        //向手机显示通知消息
        notificationManager.notify(2, notification);

        //实现一个进度条的效果
        final Timer timer = new Timer();
        // The task runs once, straight away, on the Timer's background thread; its loop does all
        // the work, so the sleeps do not block the caller's thread.
        timer.schedule(new TimerTask() {
            //进度
            int progress = 0;

            @Override
            public void run() {
                // Logs the starting value, which is 0 because the loop has not run yet.
                Log.i("progress", "" + progress);
                // Advances 1 percent every 100 ms, so the bar fills from 0 to 100 in 100 steps,
                // about 10 seconds, rebuilding and reposting under id 2 at each step.
                while (progress < 100) {
                    progress++;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    builderProgress.setProgress(100, progress, false);
                    notificationManager.notify(2, builderProgress.build());
                }
                // Cancelling the timer ends its thread after the single run; the notification is
                // then removed rather than left at 100 percent.
                timer.cancel();
                //进度完成后取消通知消息
                notificationManager.cancel(2);
            }
        }, 0);
    }

    public static void showFullScreen(NotifInfo info) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(info.getmContext());

        //启动一个intent到浏览器
        Uri uri = Uri.parse("http://blog.example/");
        // Tapping the notification body opens a fixed web address in a browser rather than the
        // app.
        Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
        builder.setContentIntent(PendingIntent.getActivity(info.getmContext(), 0, intent3, 0));
        builder.setSmallIcon(info.getLogo());
        builder.setLargeIcon(BitmapFactory.decodeResource(info.getmContext().getResources(), info.getLogo()));
        builder.setAutoCancel(true);
        builder.setContentTitle(info.getTitle());


        Intent intent2 = new Intent();
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setClass(info.getmContext(), info.getActivity());
        // The full-screen intent opens the holder's activity class, separate from the browser
        // intent used for a normal tap.
        builder.setFullScreenIntent(PendingIntent.getActivity(info.getmContext(), 0, intent2, Intent.FLAG_ACTIVITY_NEW_TASK), true);
        ((NotificationManager) info.getmContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify(3, builder.build());

    }

    /**
     * Parameter holder filled through setters before a show method is called; every text field
     * defaults to an empty string and both icon fields to the launcher icon.
     */
    public static class NotifInfo {
        /**
         * Has no default and must be set before any show method, because all of them get resources
         * and system services from it.
         */
        private Context mContext;
        /**
         * Target of the tap intent in showNotification and of the full-screen intent in
         * showFullScreen.
         */
        private Class<?> activity;
        /**
         * Drawable id used for both the small and the large icon.
         */
        private int logo = R.mipmap.ic_launcher;
        private int customview = R.mipmap.ic_launcher;
        private String title = "";
        private String con = "";
        private String toId = "";
        /**
         * senderId, senderNickName and senderHeader are copied into the tap intent's extras by
         * showNotification.
         */
        private String senderId = "";
        private String senderNickName = "";
        private String senderHeader = "";
        private String msgT = "";
        private String ticker = "";

        public String getMsgT() {
            return msgT;
        }

        public void setMsgT(String msgT) {
            this.msgT = msgT;
        }

        public Context getmContext() {
            return mContext;
        }

        public void setmContext(Context mContext) {
            this.mContext = mContext;
        }

        public Class<?> getActivity() {
            return activity;
        }

        public void setActivity(Class<?> activity) {
            this.activity = activity;
        }

        public int getLogo() {
            return logo;
        }

        public void setLogo(int logo) {
            this.logo = logo;
        }

        public int getCustomview() {
            return customview;
        }

        public void setCustomview(int customview) {
            this.customview = customview;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public String getSenderNickName() {
            return senderNickName;
        }

        public void setSenderNickName(String senderNickName) {
            this.senderNickName = senderNickName;
        }

        public String getSenderHeader() {
            return senderHeader;
        }

        public void setSenderHeader(String senderHeader) {
            this.senderHeader = senderHeader;
        }
    }


}

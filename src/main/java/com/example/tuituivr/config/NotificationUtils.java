/*
 * Posts or cancels system notifications whose tap either opens an activity or sends a broadcast.
 * Each method builds an auto-cancelling notification with the launcher icon and the current time.
 * Keyed by notifyNum, it then either cancels the existing notification with that number (cancel ==
 * 1) or posts the new one, which replaces any earlier notification with the same number.
 */
package com.example.tuituivr.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.tuituivr.R;

import java.util.ArrayList;
import java.util.Random;

public class NotificationUtils {

	/**
	 * @param context
	 * @param cls 页面值
	 * @param title 标题
	 * @param content 内容
	 * @param notifyNum 通知的编号
	 * @param cancel 是否取消 1取消 0 不取消
	 */
	public static void OpenNotification(Context context, Class<?> cls, String title, String content, int notifyNum, int cancel) {
		// 点击跳转
		Intent myIntent = new Intent(context, cls);
		// Request code 0 with no flags means an existing matching PendingIntent for this activity
		// is reused as it is; that matters little here because this intent carries no extras.
		PendingIntent myPendingIntent = PendingIntent.getActivity(context, 0,
				myIntent, 0);

		Notification notification = new Notification.Builder(context)
				.setAutoCancel(true).setContentTitle(title).setContentText(content)
				.setContentIntent(myPendingIntent)
				.setSmallIcon(R.drawable.ic_launcher)// 设置图标
				.setWhen(System.currentTimeMillis())
				.build();

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling uses only notifyNum, so the title, content and class play no part in that
		// case.
		if (cancel == 1) {
			manager.cancel(notifyNum);
		} else {
			manager.notify(notifyNum, notification);
		}
	}
	
	/**
	 * Overload with a fixed title; kidsArr is used only when notifyNum is 2.
	 */
	public static void OpenNotification(Context context, Class<?> cls, String content, int notifyNum, int cancel,ArrayList<String> kidsArr) {
		// 点击跳转
		Intent myIntent = new Intent(context, cls);
		// Only notification number 2 carries the "kids" list in its extras; other numbers open the
		// activity with no extras.
		if (notifyNum==2) {
			Bundle bundle=new Bundle();
			bundle.putStringArrayList("kids", kidsArr);
			myIntent.putExtras(bundle);
		}
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
		// repeated number-2 notification opens the activity with the latest kids list rather than
		// the first one.
		PendingIntent myPendingIntent = PendingIntent.getActivity(context, 0,
				myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setAutoCancel(true).setContentTitle("蜂鸟全景").setContentText(content)
				.setContentIntent(myPendingIntent)
				.setSmallIcon(R.drawable.ic_launcher)// 设置图标
				.setWhen(System.currentTimeMillis())
				.build();

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (cancel == 1) {
			manager.cancel(notifyNum);
		} else {
			manager.notify(notifyNum, notification);
		}
	}

	/**
	 * 发送广播
	 * @param action
	 * @param context
	 * @param cls
	 * @param title
	 * @param content
	 * @param notifyNum
	 * @param cancel
	 * @param notifyType
	 */
	public static void OpenNotificationBroadcast(String action,
			Context context, Class<?> cls,
			String title, String content, int notifyNum,int cancel,int notifyType) {

		
		Intent broadcastIntent = new Intent(action);
		broadcastIntent.putExtra("notifyType", notifyType);
		// A random request code below 10000 usually makes each broadcast PendingIntent distinct.
		// With flags 0, a repeated code and action would reuse the existing PendingIntent along
		// with its older notifyType extra.
		PendingIntent openplay = PendingIntent.getBroadcast(context,
				new Random().nextInt(10000), broadcastIntent, 0);

		Notification notification = new Notification.Builder(context)
				.setAutoCancel(true).setContentTitle(title).setContentText(content)
				.setContentIntent(openplay)
				.setSmallIcon(R.drawable.ic_launcher)// 设置图标
				.setWhen(System.currentTimeMillis())
				.build();

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (cancel == 1) {
			manager.cancel(notifyNum);
		} else {
			manager.notify(notifyNum, notification);
		}
	}
}

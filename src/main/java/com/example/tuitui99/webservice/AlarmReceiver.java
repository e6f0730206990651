/*
 * Forwards each broadcast it gets to MyService by copying the intent's extras, if any, onto a new
 * start-service intent.
 */
package com.example.tuitui99.webservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 跟进闹铃：把闹铃的内容（ActionType=2）交给 MyService，由它发出跟进通知
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, MyService.class);
		// Without extras the service is still started, with a bare intent.
		if (intent.getExtras() != null)
			service.putExtras(intent.getExtras());
		context.startService(service);
	}
}

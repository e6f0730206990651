package com.example.tuitui99.configs;

import android.app.Activity;
import android.content.Context;

import com.example.tuituivr.web.NetworkTool;

/** The tuitui99 name for the network checks of com.example.tuituivr.web.NetworkTool. */
public class config_networkTools {

	public static boolean checkNetworkAvailable(Activity activity) {
		return NetworkTool.checkNetworkAvailable(activity);
	}

	/** "wifi", "mobile" or "none". */
	public String getNetworkType(Context context) {
		return new NetworkTool(context).getNetworkType(context);
	}
}

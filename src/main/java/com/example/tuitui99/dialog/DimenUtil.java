/*
 * Reads the screen size in pixels from the display metrics of the application context held by
 * UMModuleRegister, so callers need no Context of their own.
 */
package com.example.tuitui99.dialog;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.umeng.commonsdk.framework.UMModuleRegister;

//获取屏幕相关信息
public class DimenUtil {

	public static int getScreenWidth() {
		final Resources resources = UMModuleRegister.getAppContext().getResources();

		final DisplayMetrics dm = resources.getDisplayMetrics();//获取手机像素信息
		
		// widthPixels follows the current orientation, so width and height swap when the device
		// rotates.
		return dm.widthPixels;
	}
	
	public static int getScreenHeight(){
		final Resources resources = UMModuleRegister.getAppContext().getResources();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.heightPixels;
	}

}

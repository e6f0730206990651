/*
 * Sends one share request to QQ, QQ Zone, WeChat friends, WeChat Moments or SMS, chosen by an
 * integer type code. A loading dialog is shown first, then the network type is checked; if it
 * reports none, the dialog is closed and a toast ends the call. Otherwise the dialog is scheduled
 * to close after about one second, and the platform-specific parameters are built from the content
 * map's "title", "text", "url", "titleUrl" and "filePath" keys. When the QQ client is not valid,
 * both QQ paths authorize instead of sharing and ask the user to tap again. The dialog and the
 * handler are static, so they are shared by every call.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.tuitui99.configs.config_networkTools;
import com.example.tuitui99.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享共用方法。
 *
 */
public class ShareUtils {

	/** 微信好友 */
	public static final int SHARE_TYPE_WX = 22;

	/** 朋友圈 */
	public static final int SHARE_TYPE_WX_PYQ = 23;

	/** QQ好友 */
	public static final int SHARE_TYPE_QQ = 6;

	/** QQ空间 */
	public static final int SHARE_TYPE_QQ_PYQ = 24;

	/** SMS */
	public static final int SHARE_TYPE_SMS = 110;

	/**
	 * Refers only to the dialog from the most recent showLoading call.
	 */
	private static LoadingDialog m_pDialog;
	/**
	 * Handler() binds to the Looper of the thread that first initializes this class, so that
	 * thread must have a Looper; onDismisLoaing posts its dismissal there.
	 */
	private static Handler handler = new Handler();;

	/**
	 * 公共分享方法
	 * 
	 * @param shareType
	 *            分享方式
	 * @param content
	 *            分享内容，key为title/text
	 */
	public static void toShareContent(final Context mContext, int shareType,
			final Map<String, String> content) {
		// Shown before the network check so the user sees feedback at once.
		showLoading(mContext);
		config_networkTools netstatues = new config_networkTools();
		String nettype = netstatues.getNetworkType(mContext);
		if (nettype.contains("none")) {
			if (m_pDialog != null && m_pDialog.isShowing()) {
				m_pDialog.dismiss();
			}
			Toast.makeText(mContext, " 请检查网络...", Toast.LENGTH_SHORT).show();
			return;
		}
		// This does not close the dialog now; a background thread closes it about 1000 ms later.
		onDismisLoaing();

		switch (shareType) {
		case SHARE_TYPE_QQ: // qq分享
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			if (qq.isClientValid()) {
				ShareParams sp = new ShareParams();
				sp.setText(content.get("text"));
				sp.setTitle(content.get("title"));
				// QQ reads the link from "titleUrl", while the WeChat cases read "url", so the
				// caller's map must carry the key that matches the chosen type.
				sp.setTitleUrl(content.get("titleUrl"));
				// A missing "filePath" key yields null, which TextUtils.isEmpty treats as empty,
				// so no image is set.
				if (!TextUtils.isEmpty(content.get("filePath")))
					sp.setImagePath(content.get("filePath"));
				// The site name and site URL are fixed values, not taken from the content map.
				sp.setSite("示例站点");
				sp.setSiteUrl("www.site.example");
				qq.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();

					}
					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap arg2) {
						Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {

						Log.i("------", "onCancel---");
					}
				}); // 设置分享事件回调
				qq.share(sp);
			} else {
				Log.i("------", "isNotValid---");
				qq.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						Log.i("------", "onError---");
						arg2.printStackTrace();
						Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						Log.i("------", "success---");
						Toast.makeText(mContext, " 授权成功,请重新点击分享", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {
						Log.i("------", "onCancel---");
					}
				}); // 设置分享事件回调
				qq.authorize();
			}

			break;
		case SHARE_TYPE_WX:
			// 微信分享
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

			ShareParams sp = new ShareParams();
			sp.setTitle(content.get("title"));
			sp.setText(content.get("text"));
			// SHARE_WEBPAGE sends a link card built from title, text, url and the optional image.
			sp.setShareType(Platform.SHARE_WEBPAGE); // 微信图文分享
			sp.setUrl(content.get("url"));
			if (!TextUtils.isEmpty(content.get("filePath")))
				sp.setImagePath(content.get("filePath")); // 图片
			wechat.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					Log.i("------", "onError---");
					arg2.printStackTrace();
					Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					Log.i("------", "success---");
					Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onCancel(Platform arg0, int arg1) {
					Log.i("------", "onCancel---");
				}
			}); // 设置分享事件回调
			wechat.share(sp); // 执行分享
			break;

		case SHARE_TYPE_WX_PYQ:
			// 朋友圈
			Platform wechatMoments = ShareSDK
					.getPlatform(WechatMoments.NAME);
			// Uses the same parameters as the WeChat friends case; only the platform differs.
			ShareParams spPyq = new ShareParams();
			spPyq.setTitle(content.get("title"));
			spPyq.setText(content.get("text"));
			spPyq.setShareType(Platform.SHARE_WEBPAGE); // 微信图文分享
			spPyq.setUrl(content.get("url"));

			if (!TextUtils.isEmpty(content.get("filePath")))
				spPyq.setImagePath(content.get("filePath")); // 图片
			wechatMoments.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					Log.i("------", "onError---");
					arg2.printStackTrace();
					Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					Log.i("------", "success---");
					Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onCancel(Platform arg0, int arg1) {
					Log.i("------", "onCancel---");
				}
			}); // 设置分享事件回调
			wechatMoments.share(spPyq); // 执行分享
			break;
		case SHARE_TYPE_SMS:
			// 短信分享
			Uri mMmsSmsUri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_VIEW, mMmsSmsUri);
			it.putExtra("sms_body", content.get("text"));
			mContext.startActivity(it);
			break;
		case SHARE_TYPE_QQ_PYQ:
			// Looks up the same QQ platform as SHARE_TYPE_QQ; this case differs only in leaving
			// out the site fields.
			Platform qqZone = ShareSDK.getPlatform(QQ.NAME);
			if (qqZone.isClientValid()) {
				ShareParams spqqpyq = new ShareParams();
				spqqpyq.setTitle(content.get("title"));
				spqqpyq.setTitleUrl(content.get("titleUrl"));
				spqqpyq.setText(content.get("text"));

				if (!TextUtils.isEmpty(content.get("filePath")))
					spqqpyq.setImagePath(content.get("filePath")); // 图片
				qqZone.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						Log.i("------", "onError---");
						arg2.printStackTrace();
						Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						Log.i("------", "success---");
						Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {
						Log.i("------", "onCancel---");
					}
				}); // 设置分享事件回调
				qqZone.share(spqqpyq); // 执行分享
			} else {
				Log.i("------", "isNotValid---");
				qqZone.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						Log.i("------", "onError---");
						arg2.printStackTrace();
						Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						Log.i("------", "success---");
						m_pDialog.dismiss();
						Toast.makeText(mContext, " 授权成功,请重新点击分享", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {
						Log.i("------", "onCancel---");
					}
				}); // 设置分享事件回调
				qqZone.authorize();
			}
			break;
		// Type 0 closes the dialog and then falls through to default; nothing is shared.
		case 0:
			m_pDialog.dismiss();
		default:
			break;
		}

	}

	/**
	 * 关闭进度条
	 */
	public static void onDismisLoaing() {
		// Sleeps 1000 ms off the main thread, then posts the dismissal to handler so the dialog is
		// touched on the handler's thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Checks the field at the time the posted runnable runs, so if a
							// second call showed a new dialog within the second, this timer closes
							// that newer dialog.
							if (m_pDialog != null && m_pDialog.isShowing()) {
								m_pDialog.dismiss();
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	/**
	 * 显示进度条
	 * @param mContext 上下文
	 */
	private static void showLoading(Context mContext) {
		// Overwrites the previous reference, so later dismiss calls only reach this dialog.
		m_pDialog = new LoadingDialog(mContext);
		m_pDialog.setMessage("正在请求数据");
		m_pDialog.show();
	}
}

/*
 * Runs the membership purchase screen: it loads up to four price plans and a list of sales
 * advisers from the server, lets the user pick a plan, an adviser and a payment method, then
 * creates an order and starts either WeChat or Alipay payment. initData fills prices and salers,
 * which setViewData, payAction and showSaler all read, so a payment only works after that load has
 * succeeded. paytype and curentIndex hold the current choices and are changed only by the
 * onChecked and itemSelected click handlers. Alipay runs on a worker thread and reports back
 * through mHandler, while the WeChat path only sends the request.
 */
package com.example.hb;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class pay_activity extends AppCompatActivity {

	private EditText salerName;

	private SweetAlertDialog dialog;

	/**
	 * "1" selects the WeChat path and "2" the Alipay path in payAction; the default is WeChat, and
	 * these are the same values onChecked writes.
	 */
	private String paytype = "1";
	/**
	 * Row index into prices, 0 to 3 as set by itemSelected; because it starts at 0, the first plan
	 * counts as chosen before any tap.
	 */
	private int curentIndex = 0;

	/**
	 * Each map is one plan with day, discount, money and money1 keys; the list is null until
	 * initData succeeds.
	 */
	private List<Map<String, Object>> prices;
	/**
	 * Advisers with Name and Mobile keys, filled together with prices and null until then.
	 */
	private List<Map<String, Object>> salers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		MobclickAgent.onEvent(this,"openMembership_page");
		getSupportActionBar().hide();
		getTopView();
		// initView must come before initData because initData shows the dialog created there.
		initView();
		initData();
	}

	public void initData() {
		dialog.setTitleText("加载中");
		dialog.show();
		HttpParams params = config_info.getHttpParams(this);
		params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString(), new boolean[0]);
		OkGo.<String>post(URL_PATH.getprices())
				.tag(this)
				.params(params)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						dialog.cancel();
						Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
						// The success flag must be a Boolean true; a missing or false flag sends
						// the whole map to ErrUtils.
						if (map.get("success") != null && (boolean) map.get("success")) {
							// con stays a JSONObject after parsing and must carry a prices array
							// and a salers array; if salers is missing, prices is already replaced
							// but no row is shown, and the JSONException is only logged.
							JSONObject object = (JSONObject) map.get("con");
							if (object == null) {
								return;
							}
							try {
								prices = JsonUtil.parseJsonArrayStrToListForMaps(object.get("prices").toString());
								salers = JsonUtil.parseJsonArrayStrToListForMaps(object.get("salers").toString());
								setViewData(prices);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							ErrUtils.errAction(pay_activity.this, map);
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						dialog.cancel();
					}
				});
	}

	public void setViewData(List<Map<String, Object>> prices) {
		// Only indexes 0 to 3 have rows, so plans past the fourth are ignored; with fewer than
		// four plans the unused rows keep their layout visibility.
		for (int i = 0; i < prices.size(); i++) {
			Object discount = prices.get(i).get("discount");
			switch (i) {
				case 0:
					// The row is revealed and filled with the day count and the discount label,
					// plus money struck through as the original price and money1 as the price
					// payment actually sends.
					findViewById(R.id.ll1).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.day1)).setText(prices.get(i).get("day").toString() + "天");
					if (discount != null) {
						// The discount is a fraction scaled to tenths for the label, so 0.8
						// becomes 8.0 followed by the suffix; a null discount hides the label
						// instead.
						float a = Float.valueOf(String.valueOf(discount));
						((TextView) findViewById(R.id.discount1)).setText(String.valueOf(a * 10) + "折");
					}else{
						findViewById(R.id.discount1).setVisibility(View.GONE);
					}
					((TextView) findViewById(R.id.money1)).setText("¥" + prices.get(i).get("money").toString());
					((TextView) findViewById(R.id.money1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					((TextView) findViewById(R.id.money11)).setText(prices.get(i).get("money1").toString());

					break;
				// Cases 1 to 3 repeat case 0 for rows ll2 to ll4 and their matching views.
				case 1:
					findViewById(R.id.ll2).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.day2)).setText(prices.get(i).get("day").toString() + "天");
					if (discount != null) {
						float a = Float.valueOf(String.valueOf(discount));
						((TextView) findViewById(R.id.discount2)).setText(String.valueOf(a * 10) + "折");
					}else{
						findViewById(R.id.discount2).setVisibility(View.GONE);
					}
					((TextView) findViewById(R.id.money2)).setText("¥" + prices.get(i).get("money").toString());
					((TextView) findViewById(R.id.money2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					((TextView) findViewById(R.id.money12)).setText(prices.get(i).get("money1").toString());
					break;
				case 2:
					findViewById(R.id.ll3).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.day3)).setText(prices.get(i).get("day").toString() + "天");
					if (discount != null) {
						float a = Float.valueOf(String.valueOf(discount));
						((TextView) findViewById(R.id.discount3)).setText(String.valueOf(a * 10) + "折");
					}else{
						findViewById(R.id.discount3).setVisibility(View.GONE);
					}
					((TextView) findViewById(R.id.money3)).setText("¥" + prices.get(i).get("money").toString());
					((TextView) findViewById(R.id.money3)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					((TextView) findViewById(R.id.money13)).setText(prices.get(i).get("money1").toString());
					break;
				case 3:
					findViewById(R.id.ll4).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.day4)).setText(prices.get(i).get("day").toString() + "天");
					if (discount != null) {
						float a = Float.valueOf(String.valueOf(discount));
						((TextView) findViewById(R.id.discount4)).setText(String.valueOf(a * 10) + "折");
					}else{
						findViewById(R.id.discount4).setVisibility(View.GONE);
					}
					((TextView) findViewById(R.id.money4)).setText("¥" + prices.get(i).get("money").toString());
					((TextView) findViewById(R.id.money4)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					((TextView) findViewById(R.id.money14)).setText(prices.get(i).get("money1").toString());
					break;
			}
		}
	}

	public void getTopView() {
		((TextView) findViewById(R.id.center_text)).setText("开通会员");
		findViewById(R.id.right_ll).setVisibility(View.GONE);
	}

	public void initView() {
		dialog = new SweetAlertDialog(this);
		salerName = (EditText) findViewById(R.id.salerName);
	}

	public void leftmethod(View view) {
		finish();
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.saler:
				showSaler();
				break;
			case R.id.paying:

				if (curentIndex < 0) {
					T.showToast(this, "请选择要开通的时间");
					return;
				}
				// Payment starts only with a non-blank adviser name, which is filled by picking an
				// entry in showSaler.
				if (salerName.getText() == null || salerName.getText().toString().trim().equals("")) {
					T.showToast(this, "请选择销售顾问");
				} else {
					payAction();
				}
				break;
		}
	}

	public void payAction() {
		dialog.setTitleText("加载中");
		dialog.show();
		HttpParams params = config_info.getHttpParams(this);
		params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString(), new boolean[0]);
		params.put("paytype", paytype, new boolean[0]);
		// Requires prices to be loaded and to contain curentIndex; days and the charged money1
		// come from the chosen plan.
		params.put("days", prices.get(curentIndex).get("day").toString(), new boolean[0]);
		params.put("money", prices.get(curentIndex).get("money1").toString(), new boolean[0]);
		params.put("saler", salerName.getText().toString().trim(), new boolean[0]);
		OkGo.<String>post(URL_PATH.setwdorder()).tag(this).params(params).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				dialog.cancel();
				Map map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
				if (map.get("success") != null && (boolean) map.get("success")) {
					// For WeChat, con is parsed as a JSON object of signed payment fields; for
					// Alipay, con is passed on as the ready order string.
					if (paytype.equals("1")) {
						Map<String, Object> map1 = JsonUtil.parseJsonObjectStrToMapObject(map.get("con").toString());
						if (map1 != null)
							wxPayAction(map1);
					} else {
						alipayAction(map.get("con").toString());
					}
				} else {
					ErrUtils.errAction(pay_activity.this, map);
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				dialog.cancel();
			}
		});
	}

	public void wxPayAction(Map<String, Object> conmap) {
		PayReq request = new PayReq();
		request.appId = conmap.get("appid").toString();
		request.partnerId = conmap.get("partnerid").toString();
		request.prepayId = conmap.get("prepayid").toString();
		request.packageValue = conmap.get("package").toString();
		request.nonceStr = conmap.get("noncestr").toString();
		request.timeStamp = conmap.get("timestamp").toString();
		request.sign = conmap.get("sign").toString();
		// Returns as soon as the request is sent through the shared app API, so this method does
		// not report the payment outcome.
		MyApplication.wxApi.sendReq(request);
	}

	private final int SDK_PAY_FLAG = 1;

	public void alipayAction(String orderInfo) {
		// payV2 blocks until the Alipay flow ends, so it runs on its own thread and passes its
		// result map back through mHandler instead of touching views here.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(pay_activity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created on the UI thread with the default constructor, so handleMessage runs on the main
	 * looper and may show toasts.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);

				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Only status 9000 shows the success toast; any other status, or none, shows the
				// failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					T.showToast(pay_activity.this, "支付成功");
				} else {
					T.showToast(pay_activity.this, "支付失败");
				}
			}
		}
	};

	public void showSaler() {
		// Without advisers loaded, the tap only reloads the data, so the user has to tap again to
		// see the list.
		if (salers == null) {
			initData();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < salers.size(); i++) {
			// Items read Name - Mobile, but picking one writes only the Name into salerName; which
			// can index salers directly because the items keep its order.
			list.add(salers.get(i).get("Name").toString() + " - " + salers.get(i).get("Mobile").toString());
		}
		builder.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which:哪个item被点击了，那item在数组中的索引位置
				salerName.setText(salers.get(which).get("Name").toString());
			}
		});
		builder.create().show();
	}

	/**
	 * Highlights the tapped row with the yellow shape, resets the other three and records its
	 * index for payAction.
	 */
	public void itemSelected(View view) {
		switch (view.getId()) {
			case R.id.ll1:
				findViewById(R.id.ll1).setBackgroundResource(R.drawable.button_circle_shape_edit_yellow);
				findViewById(R.id.ll2).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll3).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll4).setBackgroundResource(R.drawable.button_circle_shape_edit);
				curentIndex = 0;
				break;
			case R.id.ll2:
				findViewById(R.id.ll1).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll2).setBackgroundResource(R.drawable.button_circle_shape_edit_yellow);
				findViewById(R.id.ll3).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll4).setBackgroundResource(R.drawable.button_circle_shape_edit);
				curentIndex = 1;
				break;
			case R.id.ll3:
				findViewById(R.id.ll1).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll2).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll3).setBackgroundResource(R.drawable.button_circle_shape_edit_yellow);
				findViewById(R.id.ll4).setBackgroundResource(R.drawable.button_circle_shape_edit);
				curentIndex = 2;
				break;
			case R.id.ll4:
				findViewById(R.id.ll1).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll2).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll3).setBackgroundResource(R.drawable.button_circle_shape_edit);
				findViewById(R.id.ll4).setBackgroundResource(R.drawable.button_circle_shape_edit_yellow);
				curentIndex = 3;
				break;
		}
	}

	/**
	 * Swaps the two check icons and sets paytype to the matching value.
	 */
	public void onChecked(View view) {
		switch (view.getId()) {
			case R.id.wxpay:
				((ImageView) findViewById(R.id.wxpay)).setImageResource(R.mipmap.circle_check_on);
				((ImageView) findViewById(R.id.alipay)).setImageResource(R.mipmap.circle_check);
				paytype = "1";
				break;
			case R.id.alipay:
				((ImageView) findViewById(R.id.wxpay)).setImageResource(R.mipmap.circle_check);
				((ImageView) findViewById(R.id.alipay)).setImageResource(R.mipmap.circle_check_on);
				paytype = "2";
				break;
		}
	}

	public void callkf(View view) {
		Intent intent = new Intent();
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:4000000000"));
		startActivity(intent);
	}
}

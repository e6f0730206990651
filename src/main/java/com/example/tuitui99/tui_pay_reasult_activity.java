/*
 * Shows the result of an online top-up payment. onCreate reads a "type" string extra, sets up the
 * shared title bar and finds the result views. setdata then picks the message by testing that
 * string for one of two channel names and then for the success word. On success the amount comes
 * from the ServiceCheck's payMoney field. The back key and the second button both open
 * Tui_New_Edition_Activity and close this screen, and the first button places a phone call.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.ServiceCheck;

public class tui_pay_reasult_activity extends Activity implements View.OnClickListener {
	private LinearLayout left_ll, right_ll;
	private TextView center_text;
	private TextView leftbtn, rightbtn;
	private ImageView leftimg, rightimg;
	private MyAppData myApp;
	private ServiceCheck network;
	private RadioGroup house_btnGroup;

	private LinearLayout ll_pay_reasult;
	private TextView tv_pay_content;
	private TextView tv_pay_money;// 充值多少元
	private TextView textView3;
	private TextView pay_yuan;// 元
	private TextView tv_btn1;
	private TextView tv_btn2;

	private String typeStr = "";

	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature must be requested before the content view is set; setFeatureInt
		// below then installs the titlebar layout into it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_pay_result);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		myApp = (MyAppData) this.getApplication();
		// Registers this screen in the application's activity list.
		MyAppData.getInstance().addActivity(this);
		network = myApp.getServiceCheck();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		myApp.SetDisplayDensity(dm.density);
		// Falls back to a new ServiceCheck when the application has none, and payMoney is then
		// read from that new instance.
		if (network == null) {
			network = new ServiceCheck(this);
		}
		Bundle bundle = this.getIntent().getExtras();
		// The type extra is the only input setdata uses. For example, a value with the first
		// channel name and the success word shows the first success line followed by payMoney.
		typeStr = bundle.get("type").toString();
		// The views have to be looked up first, because the listener setup and setdata use them.
		getTopView();
		initview();
		onclickListener();
		setdata();
	}

	/**
	 * The channel is tested before success. A type that matches neither channel leaves the
	 * layout's default text unchanged.
	 */
	private void setdata() {
		if (typeStr.contains("微信")) {
			if (typeStr.contains("成功")) {
				tv_pay_content.setText("恭喜您！微信在线支付成功 充值：");
				tv_pay_money.setText(network.payMoney);
			} else {
				tv_pay_content.setText("很抱歉！微信在线支付失败");
				// On failure the amount and its currency unit are hidden, so only the apology text
				// remains.
				tv_pay_money.setVisibility(View.GONE);
				pay_yuan.setVisibility(View.GONE);
			}
		} else if (typeStr.contains("支付宝")) {
			if (typeStr.contains("成功")) {
				tv_pay_content.setText("恭喜您！支付宝在线支付成功 充值：");
				tv_pay_money.setText(network.payMoney);
			} else {
				tv_pay_content.setText("很抱歉！支付宝在线支付失败");
				tv_pay_money.setVisibility(View.GONE);
				pay_yuan.setVisibility(View.GONE);
			}
		}
	}

	private void onclickListener() {
		tv_btn1.setOnClickListener(this);
		tv_btn2.setOnClickListener(this);
	}

	/**
	 * Sets up the shared title bar so that only the centred title is visible; the right-hand area
	 * and the radio group are hidden.
	 */
	private void getTopView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("在线支付");

		right_ll.setVisibility(View.GONE);
		house_btnGroup.setVisibility(View.GONE);
	}

	/**
	 * Closes only this screen and does not open the main screen the way the back key does.
	 */
	public void leftmethod(View v) {
		this.finish();
	}

	private void initview() {
		ll_pay_reasult = (LinearLayout) findViewById(R.id.ll_pay_reasult);
		tv_pay_content = (TextView) findViewById(R.id.tv_pay_content);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		textView3 = (TextView) findViewById(R.id.textView3);
		pay_yuan = (TextView) findViewById(R.id.pay_yuan);
		tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
		tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Tui_New_Edition_Activity instead of returning to the previous screen, then
		// finishes this one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			i.setClass(this, Tui_New_Edition_Activity.class);
			this.startActivity(i);
			this.finish();
		}
		return false;
	}

	@Override
	public void onClick(View arg0) {
		// The buttons are matched by object identity against the views stored in initview.
		if (tv_btn2 == arg0) {
			Intent i = new Intent();
			i.setClass(this, Tui_New_Edition_Activity.class);
			this.startActivity(i);
			this.finish();
		}
		if (tv_btn1 == arg0) {
			// ACTION_CALL places the call directly rather than opening the dialer, and the
			// platform allows this only with the call-phone permission.
			Intent intent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse("tel:4000000000"));
			this.startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}
}

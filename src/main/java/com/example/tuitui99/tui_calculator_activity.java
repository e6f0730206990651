/*
 * Fee calculator screen for buying a new or second-hand home. It reads area, total price, down
 * payment, loan amounts and rates from input fields, along with the state of several toggles. It
 * checks them into a CalculatorInfo, then works out taxes, fees and mortgage repayments and swaps
 * the form for a result panel. Picker buttons open DialogActivity with request codes 3000 to 3004,
 * and onActivityResult writes the chosen answer back into cinfo and the matching label. On submit,
 * collectdata must pass before the fee methods and getfangdai run; showResultData then reads the
 * static result fields of CalculatorInfo. Text watchers keep the unit price and the commercial
 * loan in step with the total and the down payment.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.info.CalculatorInfo;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用计算器
 */
public class tui_calculator_activity extends Activity {

	/**
	 * cinfo holds the user's inputs and toggle flags, and initViewData reads its starting values;
	 * the computed results are written to static fields of CalculatorInfo, not to this instance.
	 */
	private CalculatorInfo cinfo = new CalculatorInfo();
	/**
	 * ratenums holds the labels shown in the rate picker; ratesllv and rategllv hold the
	 * commercial and provident-fund rates at the same positions, so the one index picked under
	 * request 3004 is used in all three arrays.
	 */
	private String[] ratenums = null;
	private String[] ratesllv = null;
	private String[] rategllv = null;

	// 数据库操作类
	private SqlInterface dbHelper;
	// 网络判断状态
	private ServiceCheck network;
	// 全局变量
	private MyAppData myApp;

	private LinearLayout left_ll, right_ll;
	private TextView center_text, leftbtn, rightbtn;
	private ImageView leftimg, rightimg;
	private RadioGroup house_btnGroup;
	
	private ScrollView scrollView1;
	private LinearLayout ll_calculator;// 计算器
	private LinearLayout ll_result;// 结果呈现

	private LinearLayout ll_secondhouse;// 二手房
	private LinearLayout ll_yuanjia;// 是否按原价合同

	private LinearLayout ll_newhouse;// 新房
	private ToggleButton TogglehouseType;// 二手房和新房的切换
	private TextView second, newhouse;
	private ToggleButton Togglejizheng;// 是按原价合同还是按网签成交价合同
	private TextView tv_zongjia, tv_chajia;// 显示总价和差价
	private ToggleButton Toggleweiyi;// 是否为唯一住房
	private TextView tv_weiyiYes, tv_weiyiNo;// 显示是否唯一住房
	private ToggleButton Togglebuyfirst;// 是否首次购房
	private TextView buyfirstYes, buyfirstNo;// 显示是否购买首套房
	private ToggleButton ToggleHKFS;// 公积金等额本金还是等额本息;
	private TextView tb_benjin, tb_benxi;
	private EditText ev_square;
	private EditText ev_total;
	private EditText ev_firstpay;
	private TextView tv_houseType;// 房屋类型
	private EditText ev_yongjin;// 中介费用
	private TextView tv_gouzhiyear;// 购置房屋年限
	private EditText ev_yuanjia;// 原价合同
	private EditText ev_price;// 单价
	private EditText ev_gongjj;// 公积金
	private EditText ev_shangy;// 商业贷款
	private TextView tv_anjie;// 按揭年限
	private TextView tv_lilv;// 利率设置
	private EditText ev_gongjjLiLv;// 公积金利率
	private EditText ev_shangyLiLv;// 商业利率

	// 计算结果
	private TextView tv_zcben;// 资产本金
	private TextView tv_sfu;// 首付
	private TextView tv_hkze;// 还款总额
	private TextView tv_fwf;// 服务费
	private TextView tv_shuif;// 税费
	private TextView hkze;// 还款总额

	private LinearLayout ll_bj_yjhk;// [等额本金已还款项]
	private ListView lv_pay_everymonth;// 每月还款
	private LinearLayout ll_bx_yjhk;// 等额本息
	private TextView tv_yjhk, tv_month, tv_lixi, tv_dkze;
	private TextView tv_shuifee, tv_qshui, tv_yhshui, tv_yyshui, tv_grsdshui,
			tv_gbshui, tv_djkuan, tv_fuwu, tv_zhongjie, tv_gongzheng,
			tv_chanquan, tv_mmshouxu;

	private TextView tv_res_pg_zj, tv_res_gh_zj, tv_res_fuwufei, tv_res_shoufu,
			tv_res_qishui, tv_res_yinhua, tv_res_month_money;

	/**
	 * Selects which panel is visible: MetSubmitAction sets it true after a successful calculation,
	 * and leftmethod sets it back to false.
	 */
	private boolean isShowResult = false;
	
	@Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_calculator_activity);
		// Hides the system status bar, and the next line makes any status bar area translucent so
		// the layout can draw under it.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = (MyAppData) getApplication();
		// Registers this screen in the application's shared activity list.
		MyAppData.getInstance().addActivity(this);
		network = myApp.getServiceCheck();
		// Falls back to a new ServiceCheck bound to this activity when the application holds none.
		if (network == null) {
			network = new ServiceCheck(this);
		}
		dbHelper = new SqlInterface(this);
		
		// The rate tables are built here, using the term held when the activity is created.
		// Choosing a new term under 3003 rebuilds them.
		ratenums = config_oftenFunction.arrToNums(config_stringarray.rates);
		ratesllv = config_oftenFunction.arrToSrate(config_stringarray.rates, cinfo.getAnjieyear());
		rategllv = config_oftenFunction.arrToGrate(config_stringarray.rates, cinfo.getAnjieyear());
		// getTopView and findviews must run before initViewData, because initViewData writes into
		// the views they look up.
		getTopView();
		findviews();
		initViewData();
		
		// These extras are applied after initViewData, so they overwrite the values taken from
		// cinfo. ev_square is set before ev_total, so the total watcher computes the unit price
		// from the new area. Setting ev_firstpay last lets its watcher recompute the commercial
		// loan from the new total.
		Intent intent = getIntent();
		ev_square.setText(intent.getStringExtra("square"));
		ev_total.setText(intent.getStringExtra("total"));
		ev_firstpay.setText(intent.getStringExtra("firstpay"));
	}

	/**
	 * Each isX helper called here recolours its two labels and then calls setChecked. If that
	 * changes the toggle's state, the toggle's listener runs and calls the same helper again,
	 * writing the same value back into cinfo.
	 */
	private void initViewData() {
		// 结果显示、隐藏
		showResultView(isShowResult);
		// 类型选择
		isShowNewHouse(cinfo.isNewhouse());
		// 原价合同、总价显示
		isJiZhengZongjia(cinfo.isJzZong());
		// 是否已有唯一住房
		isOnlyHouse(cinfo.isOnlyHouse());
		// 是否首次购房
		isFirstbuy(cinfo.isFirstbuy());
		// 等额本金还是等额本息
		isHkfs_bj(cinfo.isHkfs_bj());
		// The setText calls run in this order on purpose: ev_total's watcher recomputes ev_price
		// and ev_shangy, then ev_firstpay's watcher recomputes ev_shangy, and finally ev_price is
		// overwritten with cinfo's own price.
		ev_square.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo
				.getHouseArea())));
		ev_total.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo
				.getHousetotal())));
		ev_firstpay.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo
				.getFirstPay())));
		ev_price.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo
				.getPrice())));
		// cinfo keeps rates as fractions and the fields show percentages; for example 0.049 is
		// shown as 4.9, and collectdata divides by 100 again on submit.
		ev_shangyLiLv.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo
				.getSylilv()*100)));// 商业贷款利率
		ev_gongjjLiLv.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo
				.getGjjlilv()*100)));// 公积金贷款利率
	}

	private void findviews() {
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		ll_calculator = (LinearLayout) findViewById(R.id.ll_calculator);
		ll_result = (LinearLayout) findViewById(R.id.ll_result);

		ll_secondhouse = (LinearLayout) findViewById(R.id.ll_secondhouse);// 二手房
		ll_yuanjia = (LinearLayout) findViewById(R.id.ll_yuanjia);// 是否原价计算
		ll_newhouse = (LinearLayout) findViewById(R.id.ll_newhouse);// 新房
		TogglehouseType = (ToggleButton) findViewById(R.id.TogglehouseType);
		second = (TextView) findViewById(R.id.second);
		newhouse = (TextView) findViewById(R.id.newhouse);
		Togglejizheng = (ToggleButton) findViewById(R.id.Togglejizheng);
		tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
		tv_chajia = (TextView) findViewById(R.id.tv_chajia);

		Toggleweiyi = (ToggleButton) findViewById(R.id.Toggleweiyi);
		tv_weiyiYes = (TextView) findViewById(R.id.tv_weiyiYes);
		tv_weiyiNo = (TextView) findViewById(R.id.tv_weiyiNo);
		Togglebuyfirst = (ToggleButton) findViewById(R.id.Togglebuyfirst);
		buyfirstYes = (TextView) findViewById(R.id.buyfirstYes);
		buyfirstNo = (TextView) findViewById(R.id.buyfirstNo);
		ToggleHKFS = (ToggleButton) findViewById(R.id.ToggleHKFS);
		tb_benjin = (TextView) findViewById(R.id.tb_benjin);
		tb_benxi = (TextView) findViewById(R.id.tb_benxi);
		ev_square = (EditText) findViewById(R.id.ev_square);
		ev_total = (EditText) findViewById(R.id.ev_total);
		ev_firstpay = (EditText) findViewById(R.id.ev_firstpay);
		tv_houseType = (TextView) findViewById(R.id.tv_houseType);// 房屋类型设置
		ev_yongjin = (EditText) findViewById(R.id.ev_yongjin);// 中介佣金设置
		tv_gouzhiyear = (TextView) findViewById(R.id.tv_gouzhiyear);
		ev_yuanjia = (EditText) findViewById(R.id.ev_yuanjia);
		ev_price = (EditText) findViewById(R.id.ev_price);
		ev_gongjj = (EditText) findViewById(R.id.ev_gongjj);
		ev_shangy = (EditText) findViewById(R.id.ev_shangy);
		tv_anjie = (TextView) findViewById(R.id.tv_anjie);
		tv_lilv = (TextView) findViewById(R.id.tv_lilv);
		ev_gongjjLiLv = (EditText) findViewById(R.id.ev_gongjjLiLv);// 公积金利率设置
		ev_shangyLiLv = (EditText) findViewById(R.id.ev_shangyLiLv);// 商业贷款利率

		tv_zcben = (TextView) findViewById(R.id.tv_zcben);// 资产本金
		tv_sfu = (TextView) findViewById(R.id.tv_sfu);// 首付
		tv_hkze = (TextView) findViewById(R.id.tv_hkze);// 还款总额
		tv_fwf = (TextView) findViewById(R.id.tv_fwf);// 服务费
		tv_shuif = (TextView) findViewById(R.id.tv_shuif);// 税费

		hkze = (TextView) findViewById(R.id.hkze);// 还款总额
		ll_bj_yjhk = (LinearLayout) findViewById(R.id.ll_bj_yjhk);
		lv_pay_everymonth = (ListView) findViewById(R.id.lv_pay_everymonth);
		ll_bx_yjhk = (LinearLayout) findViewById(R.id.ll_bx_yjhk);
		tv_yjhk = (TextView) findViewById(R.id.tv_yjhk);
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_lixi = (TextView) findViewById(R.id.tv_lixi);
		tv_dkze = (TextView) findViewById(R.id.tv_dkze);

		tv_shuifee = (TextView) findViewById(R.id.tv_shuifee);
		tv_qshui = (TextView) findViewById(R.id.tv_qshui);
		tv_yhshui = (TextView) findViewById(R.id.tv_yhshui);
		tv_yyshui = (TextView) findViewById(R.id.tv_yyshui);
		tv_grsdshui = (TextView) findViewById(R.id.tv_grsdshui);
		tv_gbshui = (TextView) findViewById(R.id.tv_gbshui);
		tv_djkuan = (TextView) findViewById(R.id.tv_djkuan);
		tv_fuwu = (TextView) findViewById(R.id.tv_fuwu);
		tv_zhongjie = (TextView) findViewById(R.id.tv_zhongjie);
		tv_gongzheng = (TextView) findViewById(R.id.tv_gongzheng);
		tv_chanquan = (TextView) findViewById(R.id.tv_chanquan);
		tv_mmshouxu = (TextView) findViewById(R.id.tv_mmshouxu);

		tv_res_pg_zj = (TextView) findViewById(R.id.tv_res_pg_zj);
		tv_res_gh_zj = (TextView) findViewById(R.id.tv_res_gh_zj);
		tv_res_fuwufei = (TextView) findViewById(R.id.tv_res_fuwufei);
		tv_res_shoufu = (TextView) findViewById(R.id.tv_res_shoufu);
		tv_res_qishui = (TextView) findViewById(R.id.tv_res_qishui);
		tv_res_yinhua = (TextView) findViewById(R.id.tv_res_yinhua);
		tv_res_month_money = (TextView) findViewById(R.id.tv_res_month_money);

		// The month list sits inside scrollView1. On each touch the list asks the scroll view not
		// to intercept the gesture, so the list itself scrolls. Returning false still lets the
		// list handle the event.
		lv_pay_everymonth.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollView1.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		ev_total.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field is read as 0.00, so clearing the total gives a unit price of 0
				// rather than a parse failure.
				double totals = Utils.isDouble(Utils.isEmpty(s.toString()) ? "0.00" : s.toString());
				double dsquares = Utils.isDouble(Utils.isEmpty(ev_square.getText().toString())?"0.00"
						: ev_square.getText().toString());
				double dfirstpay = Utils.isDouble(!Utils.isEmpty(ev_firstpay.getText().toString()) ? ev_firstpay.getText().toString()
						: "0.00");
				// Converts the total, entered in units of 10,000 yuan, to yuan per square metre: a
				// total of 150 over 100 m² gives 10000*150/100 = 15000. With an area of zero the
				// price field is left as it was.
				if (dsquares > 0) {
					ev_price.setText(String
							.valueOf(Utils.parseDecimalDouble2(10000 * totals
									/ dsquares)));
				}
				// The commercial loan defaults to the total minus the down payment (150 - 45 =
				// 105). When the down payment is equal to or above the total, ev_shangy keeps its
				// old text.
				if (totals > dfirstpay) {
					ev_shangy.setText(String.valueOf(Utils
							.parseDecimalDouble2(totals - dfirstpay)));
				}
			}
		});

		ev_firstpay.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the total watcher: any change to the down payment recomputes the
				// commercial loan as total minus down payment, but only while that difference is
				// positive.
				double dfirstpays = Utils.isDouble(Utils.isEmpty(s.toString()) ? "0.00" : s.toString());
				double dtotal = Utils.isDouble(!Utils.isEmpty(ev_total.getText().toString()) ? ev_total.getText().toString()
						: "0.00");
				if (dtotal > dfirstpays) {
					ev_shangy.setText(String.valueOf(Utils
							.parseDecimalDouble2(dtotal - dfirstpays)));
				}
			}
		});
		// The same watcher instance is shared by area and unit price, limiting each to two decimal
		// places.
		ev_square.addTextChangedListener(watcher);
		ev_price.addTextChangedListener(watcher);

		// Each toggle listener first restyles the labels, which includes a setChecked to the state
		// it already has, and then stores the flag in cinfo, where collectdata and the fee methods
		// read it.
		TogglehouseType
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isShowNewHouse(isChecked);
						// 二手房还是新房
						cinfo.setNewhouse(isChecked);
					}
				});
		Togglejizheng
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isJiZhengZongjia(isChecked);
						// 是否按原值合同
						cinfo.setJzZong(isChecked);
					}
				});
		Toggleweiyi
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isOnlyHouse(isChecked);
						cinfo.setOnlyHouse(isChecked);
					}
				});
		Togglebuyfirst
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isFirstbuy(isChecked);
						cinfo.setFirstbuy(isChecked);

					}
				});
		ToggleHKFS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isHkfs_bj(isChecked);
				cinfo.setHkfs_bj(isChecked);
			}
		});

	}

	// 二手房和新房的切换
	private void isShowNewHouse(boolean isChecked) {
		// A checked toggle means new home: the second-hand section is hidden, the new-home section
		// is shown, and the chosen side's label gets the highlight colour. The final setChecked
		// keeps the toggle in step when this is called from initViewData.
		if (isChecked) {
			ll_secondhouse.setVisibility(View.GONE);
			ll_newhouse.setVisibility(View.VISIBLE);

			second.setTextColor(getResources().getColor(
					R.color.addhouse_btn));

			newhouse.setTextColor(getResources().getColor(
							R.color.addhoue_checked_selector));
		} else {
			ll_secondhouse.setVisibility(View.VISIBLE);
			ll_newhouse.setVisibility(View.GONE);

			second.setTextColor(getResources().getColor(
							R.color.addhoue_checked_selector));
			newhouse.setTextColor(getResources().getColor(R.color.addhouse_btn));
		}
		TogglehouseType.setChecked(isChecked);
	}

	/**
	 * The parameter shadows the field of the same name. When results are shown, the repayment mode
	 * picks the panel: equal principal shows the per-month list, and otherwise the single fixed
	 * monthly figure is shown.
	 */
	private void showResultView(boolean isShowResult) {
		if (isShowResult) {
			ll_calculator.setVisibility(View.GONE);
			ll_result.setVisibility(View.VISIBLE);
			if (cinfo.isHkfs_bj()) {
				ll_bj_yjhk.setVisibility(View.VISIBLE);
				ll_bx_yjhk.setVisibility(View.GONE);
			} else {
				ll_bj_yjhk.setVisibility(View.GONE);
				ll_bx_yjhk.setVisibility(View.VISIBLE);
			}

		} else {
			ll_calculator.setVisibility(View.VISIBLE);
			ll_result.setVisibility(View.GONE);
		}
	}

	// 总价和差价的选择
	private void isJiZhengZongjia(boolean isChecked) {
		// Checked means tax on the full total, so the original-price row is hidden. Unchecked
		// shows ev_yuanjia, and collectdata then requires it for second-hand homes.
		if (isChecked) {
			// 原价输入框隐藏
			ll_yuanjia.setVisibility(View.GONE);
			tv_zongjia.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			tv_chajia.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
		} else {
			// 原价输入框显示
			ll_yuanjia.setVisibility(View.VISIBLE);
			tv_zongjia.setTextColor(getResources()
					.getColor(R.color.addhouse_btn));
			tv_chajia
					.setTextColor(getResources().getColor(
							R.color.addhoue_checked_selector));
		}
		Togglejizheng.setChecked(isChecked);
	}

	// 是否唯一住房
	private void isOnlyHouse(boolean isChecked) {
		// Checked highlights "yes" for the only-home question; cinfo's flag then exempts some
		// property types from income tax in getgrsdshui.
		if (isChecked) {
			tv_weiyiNo.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
			tv_weiyiYes.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
		} else {
			tv_weiyiNo.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			tv_weiyiYes.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
		}
		Toggleweiyi.setChecked(isChecked);
	}

	// 是否第一次购房
	private void isFirstbuy(boolean isChecked) {
		// Checked highlights "yes" for first purchase; getqishui uses this flag to choose the
		// tiered deed tax rates.
		if (isChecked) {
			buyfirstNo.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
			buyfirstYes.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
		} else {
			buyfirstNo.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			buyfirstYes.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
		}
		Togglebuyfirst.setChecked(isChecked);
	}

	// 是等额本金还是本息
	private void isHkfs_bj(boolean isChecked) {
		// Checked means equal principal, which makes getfangdai build a month-by-month list;
		// unchecked means a fixed monthly payment.
		if (isChecked) {
			tb_benxi.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
			tb_benjin.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
		} else {
			tb_benxi.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			tb_benjin.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
		}
		ToggleHKFS.setChecked(isChecked);
	}

	// 顶部控件
	private void getTopView() {
		// Sets up the shared top bar for this screen: the title is shown, while the right-hand
		// area and the radio group are hidden.
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);

		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);

		center_text.setVisibility(View.VISIBLE);// 标题

		center_text.setText("费用计算");
		right_ll.setVisibility(View.GONE);
		house_btnGroup.setVisibility(View.GONE);

	}

	/**
	 * 左上角的点击事件：结果页返回计算页，否则关闭页面
	 */
	public void leftmethod(View v) {
		// From the result panel this returns to the form and keeps every input. From the form it
		// closes the screen.
		if (isShowResult) {
			isShowResult = !isShowResult;
			showResultView(isShowResult);
		} else {
			this.finish();
		}
	}

	/** 房屋类型选择 **/
	public void MetHouseTypeChange(View v) {
		// Builds a single-choice dialog request. The preselected index is the current label looked
		// up in column 1 of fwlx, and request code 3000 sends the answer to onActivityResult.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		DialogBeen mdialoginfor = new DialogBeen();
		mdialoginfor.setListnumber(1); // 设置为单项选择
		mdialoginfor.setTitle(""); // 设置选项的标题对话框
		mdialoginfor.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.fwlx, tv_houseType.getText().toString(),1));
		mdialoginfor.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.fwlx,1));
		bundle.putSerializable("dialogInfo", mdialoginfor);
		intent.setClass(this, DialogActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 3000);
	}

	// 中介佣金选择
	public void MetYongjinChange(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		DialogBeen mdialoginfor = new DialogBeen();
		mdialoginfor.setListnumber(1); // 设置为单项选择
		mdialoginfor.setTitle(""); // 设置选项的标题对话框
		
		// The lookup uses column 0 because ev_yongjin holds the column-0 value written under
		// request 3001. Unlike the other pickers, a miss (-1) is passed on to the dialog as -2.
		int indexYongjin = config_oftenFunction.findArrays(
				config_stringarray.zhjf, ev_yongjin.getText().toString(), 0);
		indexYongjin = indexYongjin == -1 ? -2 : indexYongjin;
		mdialoginfor.setSingleindex(indexYongjin);
		mdialoginfor.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.zhjf,1));
		bundle.putSerializable("dialogInfo", mdialoginfor);
		intent.setClass(this, DialogActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 3001);
	}

	// 购置房屋年限
	public void MetGouzhiYearChange(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		DialogBeen mdialoginfor = new DialogBeen();
		mdialoginfor.setListnumber(1); // 设置为单项选择
		mdialoginfor.setTitle(""); // 设置选项的标题对话框
		mdialoginfor.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.gfnx, tv_gouzhiyear.getText().toString(),1));
		mdialoginfor.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.gfnx,1));
		bundle.putSerializable("dialogInfo", mdialoginfor);
		intent.setClass(this, DialogActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 3002);
	}
	
	// 按揭年限选择
	public void MetAnjieChange(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		DialogBeen mdialoginfor = new DialogBeen();
		mdialoginfor.setListnumber(1); // 设置为单项选择
		mdialoginfor.setTitle(""); // 设置选项的标题对话框
		// years_pay is searched with the two-argument findArrays overload, matching the label
		// currently shown in tv_anjie.
		mdialoginfor.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.years_pay,tv_anjie.getText().toString()));
		
		mdialoginfor.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.years_pay));
		bundle.putSerializable("dialogInfo", mdialoginfor);
		intent.setClass(this, DialogActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 3003);
	}

	// 利率设置
	public void MetLiLvChange(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		DialogBeen mdialoginfor = new DialogBeen();
		mdialoginfor.setListnumber(1); // 设置为单项选择
		mdialoginfor.setTitle(""); // 设置选项的标题对话框
		// The rate picker lists ratenums. Its chosen index is later reused for ratesllv and
		// rategllv, so the three arrays must stay the same length.
		mdialoginfor.setSingleindex(config_oftenFunction
				.findArrays(ratenums, tv_lilv.getText().toString()));
		
		mdialoginfor.setSingledatas(config_oftenFunction.StringsToListStr(ratenums));
		bundle.putSerializable("dialogInfo", mdialoginfor);
		intent.setClass(this, DialogActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 3004);
	}

	/** 提交数据 **/
	public void MetSubmitAction(View v) {

		// 收集数据
		String flag = collectdata();
		// collectdata returns "ok" or an error message; on a message it is toasted and no
		// calculation or panel switch takes place.
		if (!flag.equals("ok")) {
			config_oftenFunction.ToastFunction(this, flag);
			return;
		}
		// Every result lives in static fields of CalculatorInfo. The new-house path does not compute
		// the income, business, land or agency figures, and the second-hand path does not compute the
		// notary, entrustment or trading-fee figures. showResultData still prints all of them, so
		// each path sets the ones it skips to 0.
		if (cinfo.isNewhouse()) {
			// getyhshui and getqishui branch on isNewhouse themselves, so in this branch they use
			// unit price × area rather than the total price.
			getyhshui();// 印花税
			getqishui();// 契税
			getgzfandwtf();// 公证费，物托费
			getmmsxf();// 买卖双方的手续费
			getfangdai();// 房贷
			CalculatorInfo.grsdshui = 0;
			CalculatorInfo.yyshui = 0;
			CalculatorInfo.gbshui = 0;
			CalculatorInfo.zhdijikuai = 0;
			CalculatorInfo.yongMoney = 0;
		} else {
			// 地价款
			getzhdijikuai();
			
			// In this branch getyhshui yields 0 because the home is not new, and getgbshui adds a
			// flat 5 yuan.
			getyhshui();
			getgbshui();
			getgrsdshui();
			getyyshui();
			getqishui();
			// 中介佣金
			getzhjf();
			CalculatorInfo.gzf = 0;
			CalculatorInfo.wtf = 0;
			CalculatorInfo.mmsxf = 0;
			
			getfangdai();
		}

		// 是否显示结果
		isShowResult = true;
		showResultView(isShowResult);

		showResultData();

	}

	/**
	 * 呈现计算结果
	 */
	private void showResultData() {

		// Everything is summed in yuan: the repayment total, the down payment converted from units
		// of 10,000 (45 becomes 450000), and the service and tax totals from cinfo. The result is
		// then shown divided back by 10,000.
		double zc_total = CalculatorInfo.all_total + cinfo.getFirstPay() * 10000
				+ cinfo.getServiceTotal() + cinfo.getShuiTotal();

		tv_zcben.setText(Utils.parseDecimalDouble2(zc_total / 10000) + "万元");
		tv_sfu.setText(Utils.parseDecimalDouble2(cinfo.getFirstPay()) + "万元");
		tv_hkze.setText(Utils.parseDecimalDouble2(CalculatorInfo.all_total
				/ 10000) + "万元");
		tv_fwf.setText(Utils.parseDecimalDouble2(cinfo.getServiceTotal() / 10000)
				+ "万元");
		tv_shuif.setText(Utils.parseDecimalDouble2(cinfo.getShuiTotal() / 10000) + "万元");
		hkze.setText(Utils.parseDecimalDouble2(CalculatorInfo.all_total / 10000)
				+ "万元");

		// A new adapter is built over list_month_money2 from the latest getfangdai, so the list
		// matches the loan just computed.
		if (cinfo.isHkfs_bj()) {
			MyAdapter adapter = new MyAdapter(tui_calculator_activity.this,
					CalculatorInfo.list_month_money2);
			lv_pay_everymonth.setAdapter(adapter);// 装载数据
		} else {
			tv_yjhk.setText(Utils.parseDecimalDouble2(CalculatorInfo.month_money1) + "元");
		}

		// 按揭月数
		tv_month.setText(Utils.parseDecimalDouble2(cinfo.getAnjiemonth()) + "(月)");
		tv_lixi.setText(Utils.parseDecimalDouble2(CalculatorInfo.accrual / 10000) + "万元");
		tv_dkze.setText(Utils.parseDecimalDouble2(CalculatorInfo.daikuan_total1 / 10000) + "万元");

		tv_shuifee.setText(Utils.parseDecimalDouble2(cinfo.getShuiTotal() / 10000)
				+ "万元");
		tv_qshui.setText(Utils.parseDecimalDouble2(CalculatorInfo.qishui) + "元");
		tv_yhshui.setText(Utils.parseDecimalDouble2(CalculatorInfo.yhshui) + "元");
		tv_yyshui.setText(Utils.parseDecimalDouble2(CalculatorInfo.yyshui) + "元");
		tv_grsdshui.setText(Utils.parseDecimalDouble2(CalculatorInfo.grsdshui) + "元");
		tv_gbshui.setText(Utils.parseDecimalDouble2(CalculatorInfo.gbshui) + "元");
		
		tv_djkuan.setText(Utils.parseDecimalDouble2(CalculatorInfo.zhdijikuai) + "元");
		
		tv_fuwu.setText(Utils.parseDecimalDouble2(cinfo.getServiceTotal() / 10000)
				+ "万元");
		tv_zhongjie.setText(Utils.parseDecimalDouble2(CalculatorInfo.yongMoney)
				+ "元");
		tv_gongzheng.setText(Utils.parseDecimalDouble2(CalculatorInfo.gzf) + "元");
		tv_chanquan.setText(Utils.parseDecimalDouble2(CalculatorInfo.wtf) + "元");
		tv_mmshouxu.setText(Utils.parseDecimalDouble2(CalculatorInfo.mmsxf) + "元");

		tv_res_pg_zj.setText(Utils.parseDecimalDouble2(cinfo.getFirstPay())
				+ "万元");
		// This result slot shows the buyer-and-seller handling fee in yuan, which is 0 for
		// second-hand homes.
		tv_res_gh_zj.setText(Utils.parseDecimalDouble2(CalculatorInfo.mmsxf)
				+ "元");

		tv_res_fuwufei.setText(String.valueOf(Utils.parseDecimalDouble2(CalculatorInfo.yongMoney)));
		tv_res_shoufu.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo.getFirstPay())));
		tv_res_qishui.setText(String.valueOf(Utils.parseDecimalDouble2(CalculatorInfo.qishui)));
		tv_res_yinhua.setText(String.valueOf(Utils.parseDecimalDouble2(CalculatorInfo.yhshui)));
		tv_res_month_money.setText(String.valueOf(Utils.parseDecimalDouble2(CalculatorInfo.month_money1)));

	}
	
	// 中介佣金 = 总价 * 佣金比例
	private void getzhjf() {
		// yongjin is a percentage: a total of 1,500,000 yuan with yongjin 2 gives 1,500,000 × 0.02
		// = 30000.
		CalculatorInfo.yongMoney = cinfo.getHousetotal() * (cinfo.getYongjin() / 100);
		
	}
	
	// 地价款：房屋类型1、2不收取，其他按总价*10%
	private void getzhdijikuai() {
		// Land fee: house types 1 and 2 pay nothing, and every other type pays 10% of the total,
		// so 1,000,000 gives 100000.
		int fwtype = cinfo.getHouse();// 房屋类型
		double total = cinfo.getHousetotal();//房屋总价			
		if (fwtype == 1) {
			CalculatorInfo.zhdijikuai = 0;
		} else if(fwtype == 2) {
			CalculatorInfo.zhdijikuai = 0;
		} else{
			CalculatorInfo.zhdijikuai = (total * 10) / 100;
		}
	}
		
	// 买卖双方的手续费，按房屋面积计算--只有新房才计算
	private void getmmsxf() {

		// Flat fee by area band: up to 120 m² gives 500, above 120 and up to 5000 m² gives 1500,
		// and above 5000 m² gives 5000. The bands don't overlap, so the separate final if never
		// overrides an earlier band.
		if (cinfo.getHouseArea() <= 120) {
			CalculatorInfo.mmsxf = 500;
		} else if (120 < cinfo.getHouseArea()
				&& cinfo.getHouseArea() <= 5000) {
			CalculatorInfo.mmsxf = 1500;
		}

		if (cinfo.getHouseArea() > 5000) {
			CalculatorInfo.mmsxf = 5000;
		}
	}

	// 委托公证费
	private void getgzfandwtf() {
		// 费用（元）= 房屋单价（元/平方米）×建筑面积（平方米）×0.3%
		CalculatorInfo.wtf = CalculatorInfo.gzf = cinfo.getPrice() * cinfo.getHouseArea() * 0.003;
	}

	// 个人所得税：按总价1%或差价20%计算
	private void getgrsdshui() {
		// 选择房屋类型
		int fwtype = cinfo.getHouse();
		// 是否全价
		boolean jzcost = cinfo.isJzZong();
		// 原价
		double ycost = cinfo.getYtotal();
		// 房屋总价
		double hometotal = cinfo.getHousetotal();
		// 是否为唯一住房
		boolean isdhouse = cinfo.isOnlyHouse();
		// 是否为首次购房
		boolean isfirhouse = cinfo.isFirstbuy();
		// 购房年限
		double nx = cinfo.getGznx();

		// 商品房

		if (fwtype == 1) {
			// For type 1, a purchase period of 3 (gfnx code) held as the only home is exempt.
			// Otherwise it is 1% of the total when taxing the full price (2,000,000 gives 20000),
			// or 20% of total minus ytotal.
			if (nx == 3) {
				if (isdhouse) {
					CalculatorInfo.grsdshui = 0;// 0来计费
				} else {
					if (jzcost) {
						CalculatorInfo.grsdshui = (hometotal * 1) / 100;
					} else {
						CalculatorInfo.grsdshui = (((hometotal - ycost) * 20) / 100);
					}
				}
			} else {
				if (jzcost) {
					CalculatorInfo.grsdshui = (hometotal * 1) / 100;
				} else {
					CalculatorInfo.grsdshui = (((hometotal - ycost) * 20) / 100);
				}
			}

		} else if (fwtype == 2) {
			// 保障性安居工程回购住房
			if (nx == 3 && isfirhouse) {
				// Both branches use the same formula, so for type 2 neither the year code nor the
				// first-purchase flag changes the result.
				if (jzcost) {
					CalculatorInfo.grsdshui = (hometotal * 1) / 100;
				} else {
					CalculatorInfo.grsdshui = (((hometotal - ycost) * 20) / 100);
				}
			} else {
				if (jzcost) {
					CalculatorInfo.grsdshui = (hometotal * 1) / 100;
				} else {
					CalculatorInfo.grsdshui = (((hometotal - ycost) * 20) / 100);
				}
			}
		} else {
			
			// For all other types the only-home exemption applies whatever the purchase period.
			if (isdhouse) {
				CalculatorInfo.grsdshui = 0;// 0来计费
			} else {
				if (jzcost) {
					CalculatorInfo.grsdshui = (hometotal * 1) / 100;
				} else {
					CalculatorInfo.grsdshui = (((hometotal - ycost) * 20) / 100);
				}
			}
		}
	}

	// 营业税：按总价或差价的5.6%计算
	private void getyyshui() {
		
		int fwtype = cinfo.getHouse();// 房屋类型
		boolean jzcost = cinfo.isJzZong();//是否全价
		double ycost = cinfo.getYtotal();//房屋原价
		double hometotal = cinfo.getHousetotal();//房屋总价
		boolean isdhouse = cinfo.isOnlyHouse();//是否为唯一住房
		boolean isfirhouse = cinfo.isFirstbuy();//是否为首次购房
		double nx = cinfo.getGznx();//购房年限
		double tzmj = cinfo.getHouseArea();// 房屋面积
		
		//商品房
		if (fwtype == 1) {
			// Type 1 with year code 3: areas of 140 m² or more pay 5.6% of the total or of the
			// difference (2,000,000 × 56 / 1000 = 112000), and smaller areas pay 0.
			if (nx == 3) {
				// 面积达到140时按总价或差价计算
				if (tzmj > 140 || tzmj == 140) {
					if (jzcost) {
						CalculatorInfo.yyshui = hometotal * 56 / 1000;
					} else {
						CalculatorInfo.yyshui = (hometotal - ycost) * 56 / 1000;
					}
				} else {
					// 减免为零元
					CalculatorInfo.yyshui = 0;
				}
			} else {
				// Any other year code for type 1 pays 5.6% of the full total, even when the
				// price-difference mode is selected.
				CalculatorInfo.yyshui = hometotal * 56 / 1000;
			}
			
		} else 
			if (fwtype == 2) {
			// 保障性安居工程回购住房
			if (jzcost) {
				// Type 2 always pays 5.6%, on the total or on the difference as the jzZong flag
				// selects, with no area or year exemption.
				CalculatorInfo.yyshui = hometotal * 56 / 1000;
			} else {
				CalculatorInfo.yyshui = (hometotal - ycost) * 56 / 1000;
			}
		} else {
			//其他类型
			// 面积达到144时按总价计算
			if (tzmj > 144 || tzmj == 144) {

				// Other types pay 5.6% of the full total from 144 m² up, and nothing below that.
				CalculatorInfo.yyshui = hometotal * 56 / 1000;
			} else {
				// 减免为零元
				CalculatorInfo.yyshui = 0;
			}
		}
	}

	// 新房计算印花税：
	private void getyhshui() {
		// 0.05% of unit price × area, rounded by Utils: 15000 yuan/m² × 100 m² × 0.0005 = 750.
		if (cinfo.isNewhouse()) {
			CalculatorInfo.yhshui = Utils.formatDoubleReturnDouble((cinfo.getPrice() * cinfo
					.getHouseArea()) * 0.0005);
		} else {
			CalculatorInfo.yhshui = 0;
		}
	}

	// 工本印花税：二手房按件收取5元
	private void getgbshui() {
		// A fixed 5 yuan per transaction, set only on the second-hand path.
		CalculatorInfo.gbshui = 5;
	}
		
	// 契税
	private void getqishui() {
		// 选择房屋类型
		int fwtype = cinfo.getHouse();
		// 房屋总价
		double hometotal = cinfo.getHousetotal();
		// 是否为首次购房
		boolean isfirhouse = cinfo.isFirstbuy();
		// 房屋面积
		double tzmj = cinfo.getHouseArea();

		// 新房契税
		if (cinfo.isNewhouse()) {
			// 新房契税=单价*住房面积*税率
			double totals = cinfo.getPrice() * tzmj;// 房子的总价
			// 按单价确定税率
			if (cinfo.getPrice() <= 9432) {
				// The rate depends on unit price: at or below 9432 yuan/m² it is 1.5%, above it
				// 3%. For example 15000 × 100 m² = 1,500,000, × 0.03 = 45000.
				CalculatorInfo.qishui = totals * 0.015;
			} else if (cinfo.getPrice() > 9432) {
				CalculatorInfo.qishui = totals * 0.03;
			}
		}
		// 二手房住宅
		else if (fwtype == 1) {
			// 面积小于90平方米，应纳税额 = 计税金额*1%
			if (isfirhouse) {
				// First-purchase brackets: under 90 m² pays 1%, 90 to 144 m² inclusive pays 1.5%
				// (2,000,000 at 100 m² gives 30000), and above 144 m² pays 3%.
				if (tzmj < 90) {
					CalculatorInfo.qishui = (hometotal * 1) / 100;
				} else if ((90 < tzmj && tzmj < 144) || (tzmj == 90)
						|| (tzmj == 144)) {
					// 面积大于等于90平方米但小于等于144平方米，应纳税额 =
					// 计税金额*1.5%
					CalculatorInfo.qishui = (hometotal * 1.5) / 100;
				}
				// 面积大于144平方米，应纳税额 = 计税金额*3%
				if (tzmj > 144) {
					CalculatorInfo.qishui = (hometotal * 3) / 100;
				}
			} else {// 不是首次购房，按照3%计算
				CalculatorInfo.qishui = (hometotal * 3) / 100;
			}

		} else if (fwtype == 2) {
			// Type 2 second-hand homes always pay 3% of the total.
			CalculatorInfo.qishui = (hometotal * 3) / 100;
		} else {// 其他的房屋类型
				// 面积小于90平方米，应纳税额 = 计税金额*1%
			if (isfirhouse) {
				if (tzmj < 90) {
					CalculatorInfo.qishui = (hometotal * 1) / 100;
				} else if ((90 < tzmj && tzmj < 144) || (tzmj == 90)
						|| (tzmj == 144)) {
					// 面积大于等于90平方米但小于等于144平方米，应纳税额 =
					// 计税金额*1.5%
					CalculatorInfo.qishui = (hometotal * 1.5) / 100;
				}
				// 面积大于144平方米，应纳税额 = 计税金额*3%
				if (tzmj > 144) {
					CalculatorInfo.qishui = (hometotal * 3) / 100;
				}
			} else {// 不是首次购房，按照3%计算
				CalculatorInfo.qishui = (hometotal * 3) / 100;
			}
		}
	}
	
	// 等额本息，每月的还款额
	private double getMonthMoney1(double lilv, double jiekuan,
			int monthlimit) {
		// Fixed-payment formula M = P·r·(1+r)^n / ((1+r)^n − 1) with r = annual rate / 12. For
		// example P = 1,000,000, rate 0.049, n = 360 gives about 5307.27. A zero rate makes this
		// 0/0, giving NaN; collectdata rejects rates below 1% for any loan field that is filled.
		double tempLixi = lilv / 12;// 月利息
		double month_money_all = jiekuan * tempLixi// 月还房贷款及利息
				* Math.pow(1 + tempLixi, monthlimit)
				/ (Math.pow(1 + tempLixi, monthlimit) - 1);
		return month_money_all;
	}

	// 等额本金，第looptimes期的还款金额
	private double getMonthMoney2(double lilv, double jiekuan,
			int monthlimit, int looptimes) {
		// looptimes is zero-based, so the first month charges interest on the whole loan. With P =
		// 1,200,000, n = 240 and rate 0.06, month 0 is 5000 + 1,200,000 × 0.005 = 11000 and month
		// 1 is 5000 + 1,195,000 × 0.005 = 10975.
		double month_money2 = jiekuan // 月还房贷款及利息
				/ monthlimit + (jiekuan - (jiekuan / monthlimit) * looptimes)
				* (lilv / 12);
		return month_money2;
	}

	// 房贷：还款金额、利息金额（四舍五入保留两位小数）
	private void getfangdai() {
		/**
		 * 1、商业贷款和公积金贷款 2、公积金贷款单种类型贷款 3、商业贷款单种类型贷款
		 *
		 */
		int pay_total_month = cinfo.getAnjieyear() * 12;// 按揭月数
		// Loan amounts are entered in units of 10,000 yuan and converted to yuan here, so 105
		// becomes 1,050,000.
		double shangyedaikuan = (cinfo.getShangTotal() * 10000);// 商业贷款
		double gongjjdaikuan = cinfo.getGongTotal() * 10000;// 公积金贷款(这里换算成元，默认用户输入的是万单位)
		List<String> list = new ArrayList<String>();

		// 商业贷款与公积金贷款之和
		double daikuan_total = shangyedaikuan + gongjjdaikuan;
		CalculatorInfo.daikuan_total1 = daikuan_total;// 总贷款金额

		double all_accrual = 0;// 所有的利息总额

		// There are three cases: both loans, provident fund only, or commercial only. An amount
		// under 1 yuan counts as absent. If both are under 1, no branch runs and the static
		// results keep the values from the previous submit.
		if (shangyedaikuan > 0 && gongjjdaikuan > 0) {
			// 商业贷款利率
			double shangyedailv = (cinfo.getSylilv());
			// 公积金贷款利率
			double gongjijindailv = (cinfo.getGjjlilv());
			double month_money_all = 0;// 还款总额
			if (cinfo.isHkfs_bj()) {// 等额本金还是等额本息
				// 等额本金
				for (int i = 0; i < pay_total_month; i++) {
					// Each month adds the two loans' equal-principal payments; the list entry
					// reads month number, comma, amount in yuan.
					double a = getMonthMoney2(shangyedailv, shangyedaikuan,
							pay_total_month, i);
					double b = getMonthMoney2(gongjijindailv, gongjjdaikuan,
							pay_total_month, i);
					double total = a + b;
					month_money_all += total;
					// Rounds to cents by scaling by 100, rounding to a whole number and scaling
					// back, so 11000.456 becomes 11000.46.
					double year_shi = Math.round(total * 100);
					year_shi = (year_shi / 100);
					list.add((i + 1) + "月," + year_shi + "(元)");// 四舍五入保留俩小数点
				}
				CalculatorInfo.list_month_money2 = list;
			} else {
				// 等额本息
				double a = getMonthMoney1(shangyedailv, shangyedaikuan,
						pay_total_month);
				double b = getMonthMoney1(gongjijindailv, gongjjdaikuan,
						pay_total_month);
				double total = a + b;
				double year_shi = Math.round(total * 100);
				year_shi = (year_shi / 100); // 四舍五入保留俩小数点
				CalculatorInfo.month_money1 = year_shi;
				// The total uses the unrounded monthly amount × months, so it can differ by a few
				// cents from the displayed monthly figure × months.
				month_money_all = total * pay_total_month;
			}
			double all_shi = Math.round(month_money_all * 100);
			all_shi = (all_shi / 100); // 四舍五入保留俩小数点
			CalculatorInfo.all_total = all_shi;
			// Interest is total repaid minus total borrowed, rounded to cents the same way.
			all_accrual = month_money_all - daikuan_total;
			all_shi = Math.round(all_accrual * 100);
			all_shi = (all_shi / 100);
			CalculatorInfo.accrual = all_shi;
		} else if (shangyedaikuan < 1 && gongjjdaikuan > 0) {// 公积金
			double gongjijindailv = (cinfo.getGjjlilv());
			if (cinfo.isHkfs_bj()) {
				// 等额本金
				double month_money_all = 0;// 还款总额
				for (int i = 0; i < pay_total_month; i++) {
					// Equal principal on the provident-fund loan: each month's unrounded amount
					// goes into the total, while the rounded amount goes into the list.
					double a = getMonthMoney2(gongjijindailv, gongjjdaikuan,
							pay_total_month, i);
					month_money_all += a;
					double year_shi = Math.round(a * 100);// 四舍五入保留俩小数点
					year_shi = (year_shi / 100);
					list.add((i + 1) + "月," + year_shi + "(元)");
				}
				CalculatorInfo.list_month_money2 = list;
				// 总得还款金额
				double all_shi = Math.round(month_money_all * 100);
				all_shi = (all_shi / 100);// 四舍五入保留俩小数点
				CalculatorInfo.all_total = all_shi;
				// 总得还款利息
				all_accrual = month_money_all - gongjjdaikuan;
				all_shi = Math.round(all_accrual * 100);
				all_shi = (all_shi / 100);
				CalculatorInfo.accrual = all_shi;
			} else {
				// 等额本息
				double a = getMonthMoney1(gongjijindailv, gongjjdaikuan,
						pay_total_month);
				// month_money1 holds the rounded monthly figure; the total below multiplies the
				// unrounded value by the number of months.
				double year_shi = Math.round(a * 100);// 四舍五入保留俩小数点
				year_shi = (year_shi / 100);
				CalculatorInfo.month_money1 = year_shi;
				double month_money_all = a * pay_total_month;// 还款总额
				// 总得还款金额
				double all_shi = Math.round(month_money_all * 100);
				all_shi = (all_shi / 100);
				CalculatorInfo.all_total = all_shi;
				all_accrual = month_money_all - gongjjdaikuan;
				all_shi = Math.round(all_accrual * 100);
				all_shi = (all_shi / 100);
				CalculatorInfo.accrual = all_shi;
			}
		} else if (gongjjdaikuan < 1 && shangyedaikuan > 0) {// 商业贷款
			// 商业贷款利率
			double shangyedailv = (cinfo.getSylilv());
			if (cinfo.isHkfs_bj()) {
				// 等额本金
				double month_money_all = 0;// 还款总额
				for (int i = 0; i < pay_total_month; i++) {
					double a = getMonthMoney2(shangyedailv, shangyedaikuan,
							pay_total_month, i);
					month_money_all += a;

					double year_shi = Math.round(a * 100);// 四舍五入保留俩小数点
					year_shi = (year_shi / 100);
					list.add((i + 1) + "月," + year_shi + "(元)");
				}
				CalculatorInfo.list_month_money2 = list;
				// 总得还款金额
				double all_shi = Math.round(month_money_all * 100);
				all_shi = (all_shi / 100);
				CalculatorInfo.all_total = all_shi;
				// 总得还款利息
				all_accrual = month_money_all - shangyedaikuan;
				all_shi = Math.round(all_accrual * 100);
				all_shi = (all_shi / 100);
				CalculatorInfo.accrual = all_shi;
			} else {
				// 等额本息
				double a = getMonthMoney1(shangyedailv, shangyedaikuan,
						pay_total_month);

				double year_shi = Math.round(a * 100);// 四舍五入保留俩小数点
				year_shi = (year_shi / 100);
				CalculatorInfo.month_money1 = year_shi;
				double month_money_all = a * pay_total_month;// 还款总额

				// 总得还款金额
				double all_shi = Math.round(month_money_all * 100);
				all_shi = (all_shi / 100);// 四舍五入保留俩小数点
				CalculatorInfo.all_total = all_shi;
				all_accrual = month_money_all - shangyedaikuan;
				all_shi = Math.round(all_accrual * 100);
				all_shi = (all_shi / 100);
				CalculatorInfo.accrual = all_shi;
			}
		}
	}

	/** 提交前数据的合理性验证 **/
	private String collectdata() {

		// 房屋面积
		if (Utils.isEmpty(ev_square.getText().toString())) {
			// Checks run in a fixed order and the first failure returns its message; cinfo keeps
			// any values already stored by the earlier checks.
			return "请填写房屋面积";
		}
		// Area is stored in square metres, rounded by Utils to two decimals.
		cinfo.setHouseArea(Utils.parseDecimalDouble2(ev_square.getText()
				.toString()));
		// 房屋总价
		if (Utils.isEmpty(ev_total.getText().toString())) {
			return "请填写房屋总价";
		}

		// The total is entered in units of 10,000 yuan and stored in yuan, so 150 becomes
		// 1,500,000.
		cinfo.setHousetotal(Utils.parseDecimalDouble2(ev_total.getText()
				.toString()) * 10000);

		// 房屋单价
		if (cinfo.isNewhouse()) {
			if (Utils.isEmpty(ev_price.getText().toString())) {
				return "请填写房屋单价";
			}

			cinfo.setPrice(Utils
					.parseDecimalDouble2(ev_price.getText().toString()));
		} else {
			// Unit price is required only for new homes. A second-hand home taxed on the price
			// difference instead requires the original price.
			if (!cinfo.isJzZong()) {

				if (Utils.isEmpty(ev_yuanjia.getText().toString())) {
					return "请填写房屋原价";
				}
				cinfo.setYtotal(Utils
						.parseDecimalDouble2(ev_yuanjia.getText().toString()));
			}
		}

		// 房屋首付
		if (Utils.isEmpty(ev_firstpay.getText().toString())) {
			return "请填写房屋首付";
		}

		cinfo.setFirstPay(Utils.parseDecimalDouble2(ev_firstpay.getText()
				.toString()));

		// 都没有填写的时候
		if (Utils.isEmpty(ev_shangy.getText().toString())
				&& Utils.isEmpty(ev_gongjj.getText().toString())) {
			// At least one of the two loan fields must be filled.
			return "请填写房屋贷款额度";
		}
		// A rate is needed for each filled loan field, and a percentage below 1 (for example 0.5)
		// is rejected.
		if ((!Utils.isEmpty(ev_shangy.getText().toString()))
				&& Utils.isEmpty(ev_shangyLiLv.getText().toString())) {
			return "请选择（填写）房屋商业贷款利率";
		} else if ((!Utils.isEmpty(ev_shangy.getText().toString()))
				&& Utils.parseDecimalDouble2(ev_shangyLiLv.getText().toString()) < 1) {
			return "房屋商业贷款利率不合法";

		}

		if ((!Utils.isEmpty(ev_gongjj.getText().toString()))
				&& Utils.isEmpty(ev_gongjjLiLv.getText().toString())) {
			return "请选择（填写）房屋公积金贷款利率";
		} else if ((!Utils.isEmpty(ev_gongjj.getText().toString()))
				&& Utils.parseDecimalDouble2(ev_gongjjLiLv.getText().toString()) < 1) {
			return "房屋公积金贷款利率不合法";

		}

		// An empty loan field stores 0, which makes getfangdai treat that loan as absent.
		if (!Utils.isEmpty(ev_shangy.getText().toString())) {
			cinfo.setShangTotal(Utils.parseDecimalDouble2(ev_shangy.getText()
					.toString()));
		} else {
			cinfo.setShangTotal(0);
		}

		if (!Utils.isEmpty(ev_gongjj.getText().toString())) {
			cinfo.setGongTotal(Utils.parseDecimalDouble2(ev_gongjj.getText()
					.toString()));
		} else {
			cinfo.setGongTotal(0);
		}

		// The percentage fields are converted back to fractions, so 4.9 becomes 0.049. Empty rate
		// fields leave cinfo's earlier rate in place.
		if (!Utils.isEmpty(ev_gongjjLiLv.getText().toString())) {
			cinfo.setGjjlilv(Double.parseDouble(ev_gongjjLiLv.getText()
					.toString())/100);
		}

		if (!Utils.isEmpty(ev_shangyLiLv.getText().toString())) {
			cinfo.setSylilv(Double.parseDouble(ev_shangyLiLv.getText()
					.toString())/100);
		}

		return "ok";
	}

	/**
	 * List adapter that shows one preformatted month string per row; getItem and getItemId return
	 * fixed values, so rows are read by position only.
	 */
	class MyAdapter extends BaseAdapter {
		private List<String> data;
		private Context context;
		private LayoutInflater mInflater;

		public MyAdapter(Context c, List<String> data2) {
			context = c;
			this.data = data2;
			mInflater = LayoutInflater.from(c);

		}

		@Override
		public int getCount() {
			// 获得数据源里数据的个数
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0l;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Row views are reused: a new row is inflated only when convertView is null, and its
			// TextView is cached in the tag so reused rows skip findViewById.
			if (convertView == null) {
				// 加载每月还款的列表项布局
				convertView = View.inflate(tui_calculator_activity.this,
						R.layout.html_calculator_bj_myhk_item, null);
				holder = new ViewHolder();
				holder.itemtext = (TextView) convertView
						.findViewById(R.id.item_text);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 把list数据绑定在已经创建的item布局中
			holder.itemtext.setText(data.get(position));

			// 返回已经绑定好数据的view
			return convertView;
		}

		class ViewHolder {
			TextView itemtext;// 文本框
		}
	}

	/**
	 * Limits input to two digits after the dot. Text with no dot, or with the dot first, is left
	 * unchanged.
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String temp = s.toString();
			//判断是否包含小数点
			int posDot = temp.indexOf(".");
			
			//不包含小数点
			if (posDot <= 0)
				return;

			//判断小数点后只能有两位
			if(s.length() - posDot - 1 > 2)
			{
				// Deletes one character at the third decimal place. The deletion fires this
				// watcher again, so pasting "1.23456" shrinks step by step, through "1.2356" and
				// "1.236", to "1.23".
				s.delete(posDot + 3, posDot + 4);
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled dialog changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		ResultDalogBeen result = (ResultDalogBeen) data
				.getSerializableExtra("resultInfo");
		// val is the code read from column 0 of the chosen table row; "1" is only a starting value
		// before any case sets it.
		String val="1";
		switch (requestCode) {

		case 3000:
			if (result != null) {
				//获取房屋类型
				String fwtype = result.getModle();
				// The dialog returns the display text; its row is found in column 1 and the code
				// in column 0 is stored. A code that is not an integer falls back to 1.
				int index = config_oftenFunction.findArrays(config_stringarray.fwlx, fwtype,1);
				tv_houseType.setText(fwtype);
				val = config_stringarray.fwlx[index][0];
				cinfo.setHouse(Integer.parseInt(Utils.isInteger1(val)?val:"1"));
			}

			break;
		case 3001:
			if (result != null) {
				//获取中介费
				String hgxy = result.getModle();
				int index = config_oftenFunction.findArrays(config_stringarray.zhjf, hgxy,1);
				 val = config_stringarray.zhjf[index][0];
				ev_yongjin.setText(val);
				// The commission code is shown in ev_yongjin and stored as a percentage; a code
				// that is not numeric stores 0.0.
				cinfo.setYongjin(Double.parseDouble(Utils.isDouble1(val)?val:"0.0"));
			}
			break;
		case 3002:
			
			if (result != null) {
				//获取购房年限
				String nxs = result.getModle();
				int index = config_oftenFunction.findArrays(config_stringarray.gfnx, nxs,1);
				tv_gouzhiyear.setText(nxs);
				val = config_stringarray.gfnx[index][0];
				// The year code from column 0 is what getgrsdshui and getyyshui compare against 3;
				// a code that is not an integer stores 1.
				cinfo.setGznx(Integer.parseInt(Utils.isInteger1(val)?val:"1"));
			}
			break;
		case 3003:
			
			if (result != null) {
				//获取按揭年限
				String jshy = result.getModle();
				int index = config_oftenFunction.findArrays(config_stringarray.years_pay, jshy);
				tv_anjie.setText(jshy);
				// The term in years is the list position plus one, so the third entry gives 3
				// years and 36 months in getfangdai.
				cinfo.setAnjieyear(index + 1);
				// Only the two rate arrays depend on the term; ratenums, the picker's labels,
				// stays as built in onCreate.
				ratesllv = config_oftenFunction.arrToSrate(config_stringarray.rates, cinfo.getAnjieyear());
				rategllv = config_oftenFunction.arrToGrate(config_stringarray.rates, cinfo.getAnjieyear());
			}
			break;
		case 3004:
			if (result != null) {
				//获取利率
				String lilv = result.getModle();
				int index = config_oftenFunction.findArrays(ratenums, lilv);
				tv_lilv.setText(lilv);
				//利率为小数，转换为%表示
				cinfo.setGjjlilv(Double.parseDouble(rategllv[index])*100);
				cinfo.setSylilv(Double.parseDouble(ratesllv[index])*100);
				ev_gongjjLiLv.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo.getGjjlilv())));// 公积金贷款利率
				ev_shangyLiLv.setText(String.valueOf(Utils.parseDecimalDouble2(cinfo.getSylilv())));// 商业贷款利率
			}
			break;

		}
	}
	
	
	
}

/*
 * Builds the personal-center tab by inflating its layout, binding its views and filling them from
 * values stored in shared preferences. initdata reads the stored openid, the JSON user info under
 * "uesrInfo" and the subscribeNum count. It then shows either the avatar, nickname and expiry date
 * or a login prompt, and sets the subscription badge and the dot on tab 4 of
 * MainActivity.mTabLayout_2. It runs when the view is created, on each onResume and on update, so
 * the screen follows changes saved by other activities. Click listeners set in initView start the
 * related activities, or send a login request when no openid is stored.
 */
package com.example.hb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.hb.MainActivity;
import com.example.hb.R;
import com.example.hb.application.MyApplication;
import com.example.hb.dialog.CommonDialog;
import com.example.hb.hb_collectfolder_activity;
import com.example.hb.hb_dinyue_activity;
import com.example.hb.hb_feedback_activity;
import com.example.hb.hb_person_info_activity;
import com.example.hb.hb_sysset_activity;
import com.example.hb.hb_visitor_activity;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.pay_activity;
import com.example.hb.sign_activity;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 个人中心TAB
 */
public class Fragment4 extends Fragment{
	/**
	 * Host activity saved in onAttach and used as the context for preferences, Glide and starting
	 * activities, so it must be set before onCreateView runs.
	 */
	private Activity mActivity;
	private ImageView img_photo , img_vnum , img_dnum;
	private TextView tv_nickname , endTime;
	/**
	 * Last openid read by initdata; the login row's click handler checks this cached value, so it
	 * is only as current as the latest refresh.
	 */
	private String openid = "";
	private TextView tv_vnum , tv_dnum ,payBtn;
	private LinearLayout ll_login , ll_my_collect_folder ,ll_ding_manager , ll_visitor_manager , ll_system_set , ll_feedback , ll_service , ll_sign;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast assumes the fragment is attached through an Activity context.
		mActivity = (Activity) context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frament_forth, container, false);
		// initView must run first, because initdata writes into the view fields it assigns.
		initView(view);
		initdata();
		return view;
	}

	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的");
		// Re-reads the stored state each time the page becomes visible, so values saved elsewhere
		// show on return.
		initdata();
	}
	
	public void update(int id){
		initdata();
	}
	
	private void initdata(){
		// An empty openid means no login, and the else branch resets the header to the login
		// prompt.
		openid = SharedPreferencesUtils.getParam(mActivity, "openid", "").toString();
		if(!StrUtils.isEmpty(openid)){
			Map<String , String> map = JsonUtil.parseJsonObjectStrToMapString(
						SharedPreferencesUtils.getParam(mActivity, "uesrInfo", "").toString());
			if(map!=null){
				// The avatar is scaled to 200 by 200 and rounded, with a fallback image if loading
				// fails.
				Glide.with(mActivity).load(map.get("photo").toString())
				.error(R.mipmap.news7)
				.override(200, 200)
				.transform(new GlideRoundTransform(mActivity, 45))
				.into(img_photo);
				tv_nickname.setText(map.get("nickName").toString());
				String str = map.get("endTime");
				if(str!=null&&str.length()>0){
					// Only the text before the first space is shown, so a value "A B" displays
					// 到期时间：A; with no stored endTime the label is left as it was.
					String[] ss = str.split(" ");
					endTime.setText("到期时间："+ss[0]);
					endTime.setVisibility(View.VISIBLE);
				}
			}
		}else{
			img_photo.setImageResource(R.mipmap.my_login_bg);
			tv_nickname.setText("点击登录");
			endTime.setVisibility(View.GONE);
		}
		// The default "0" keeps the badge hidden when nothing is stored; a stored "3" shows "+3"
		// and puts a dot on tab index 4.
		String dnum =  SharedPreferencesUtils.getParam(mActivity, "subscribeNum", "0").toString();
		if(StrUtils.strToInteger(dnum)>0){
			img_dnum.setVisibility(View.VISIBLE);
			tv_dnum.setVisibility(View.VISIBLE);
			tv_dnum.setText("+"+dnum);
		}else{
			img_dnum.setVisibility(View.GONE);
			tv_dnum.setVisibility(View.GONE);
		}
		if(StrUtils.strToInteger(dnum)>0){
			MainActivity.mTabLayout_2.showDot(4);
		}else{
			MainActivity.mTabLayout_2.hideMsg(4);
		}
	}

	private void initView(View view){
		img_photo = (ImageView) view.findViewById(R.id.img_photo);
		img_vnum = (ImageView) view.findViewById(R.id.img_vnum);
		img_dnum = (ImageView) view.findViewById(R.id.img_dnum);
		tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
		endTime = (TextView) view.findViewById(R.id.endTime);
		// Hidden until initdata finds a non-empty endTime.
		endTime.setVisibility(View.GONE);
		tv_vnum = (TextView) view.findViewById(R.id.tv_vnum);
		tv_dnum = (TextView) view.findViewById(R.id.tv_dnum);
		ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
		ll_my_collect_folder = (LinearLayout) view.findViewById(R.id.ll_my_collect_folder);
		ll_ding_manager = (LinearLayout) view.findViewById(R.id.ll_ding_manager);
		ll_visitor_manager = (LinearLayout) view.findViewById(R.id.ll_visitor_manager);
		ll_service = (LinearLayout) view.findViewById(R.id.ll_service);
		ll_feedback = (LinearLayout)view.findViewById(R.id.ll_feedback);
		payBtn = (TextView)view.findViewById(R.id.payBtn);
		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads openid fresh from preferences instead of the field; with none stored the
				// tap does nothing, and a logged-in user whose phone data fails isHasPhone gets
				// the completion dialog instead of the payment screen.
				String openid = SharedPreferencesUtils.getParam(getActivity(), "openid", "").toString();
				if(!StrUtils.isEmpty(openid)) {
					if (!isHasPhone(SharedPreferencesUtils.getParam(getActivity(), "uesrInfo", "").toString())) {
						initDialog();
					} else {
						Intent intent = new Intent();
						intent.setClass(mActivity, pay_activity.class);
						mActivity.startActivity(intent);
					}
				}
			}
		});


		ll_sign = (LinearLayout)view.findViewById(R.id.ll_sign);
		ll_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mActivity, sign_activity.class);
				mActivity.startActivity(intent);
			}
		});

		ll_system_set = (LinearLayout) view.findViewById(R.id.ll_system_set);
		ll_system_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mActivity, hb_sysset_activity.class);
				mActivity.startActivity(intent);
			}
		});
		ll_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		ll_ding_manager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mActivity, hb_dinyue_activity.class);
				mActivity.startActivity(intent);
			}
		});
		ll_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// Uses the field cached by initdata; when it is empty, a SendAuth request with the
				// userinfo scope is sent through MyApplication.wxApi instead of opening the
				// profile.
				if(StrUtils.isEmpty(openid)) {
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "diandi_wx_login";
					MyApplication.wxApi.sendReq(req);
				}else{
					intent.setClass(mActivity, hb_person_info_activity.class);
					mActivity.startActivity(intent);
				}
			}
		});

		ll_my_collect_folder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mActivity, hb_collectfolder_activity.class);
				mActivity.startActivity(intent);
			}
		});


		ll_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mActivity, hb_feedback_activity.class);
				mActivity.startActivity(intent);
			}
		});
		
		
		ll_visitor_manager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mActivity, hb_visitor_activity.class);
				mActivity.startActivity(intent);
			}
		});
		
		
	}

	//是否填写了手机号
	public boolean isHasPhone(String userInfo){
		// True only when the parsed info has a mobile of exactly 11 characters that passes
		// StrUtils.isNumber, plus a non-null zone that also passes it; a 10-character mobile, a
		// missing zone or unparsable JSON (null map) all give false.
		Map<String , String> map = JsonUtil.parseJsonObjectStrToMapString(userInfo);
		if(map!=null && map.get("mobile")!=null && map.get("mobile").length()==11){
			if(!StrUtils.isNumber(map.get("mobile"))){
				return false;
			}
			if(map!=null && map.get("zone")!=null){
				if(!StrUtils.isNumber(map.get("zone"))){
					return false;
				}
			}else{
				return false;
			}
			return true;
		}
		return false;
	}

	public void initDialog(){
		// A single-button dialog that explains that the profile is incomplete and leads to the
		// profile screen.
		final CommonDialog dialog = new CommonDialog(getActivity());
		dialog.setMessage("系统检测到您的资料尚未完善").setMessage2("请先完善资料")
				.setMaxEms(14).setPositive("去完善资料")
				.setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
			@Override
			public void onPositiveClick() {
				// The dialog is dismissed before navigating, so it does not stay over the
				// fragment.
				dialog.dismiss();
				gotoPersonInfo();
			}

			@Override
			public void onNegtiveClick() {
				dialog.dismiss();
			}
		}).show();
	}

	public void gotoPersonInfo(){
		Intent intent = new Intent();
		String openiid = SharedPreferencesUtils.getParam(getActivity(), "openid", "").toString();
		// If the stored login has vanished since the dialog opened, it shows a toast and finishes
		// the host activity instead of opening the profile.
		if(StrUtils.isEmpty(openiid)) {
			Toast.makeText(mActivity, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
			getActivity().finish();
		}else{
			intent.setClass(getActivity(), hb_person_info_activity.class);
			startActivity(intent);
		}
	}

}

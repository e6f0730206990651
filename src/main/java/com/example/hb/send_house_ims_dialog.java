/*
 * Shows a dialog-style screen that offers to send a house card to a chat partner, then opens the
 * chat screen with the same data. onCreate reads the stored openid from shared preferences, wires
 * the views in initView and only then fills them in initdata, because initdata writes into those
 * views. The house arrives as a JSON string extra. It is parsed into houseMap for display and
 * passed on unchanged when send is tapped, together with the partner's openid, nickname and photo.
 */
package com.example.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;

import java.util.HashMap;
import java.util.Map;

public class send_house_ims_dialog extends Activity {

	private View             mDecorView;
	private String           openid = "";
	private TextView         tv_nickname,tv_comm,tv_room_area_price,tv_cancel,tv_send;
	private ImageView        img_house_pic;
	private Map<String, Object> houseMap  = new HashMap<String, Object>();
	private SweetAlertDialog dialog;
	private String           toOpenid="",toPhoto="",houseData="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView installs the layout, or
		// Android throws a runtime exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_send_house_ims);
		mDecorView = getWindow().getDecorView();
		MyApplication.addActivity(this);
		dialog          = new SweetAlertDialog(this);
		openid          = SharedPreferencesUtils.getParam(this,"openid","").toString();
		// When no openid is stored, the screen finishes.
		if (StrUtils.isEmpty(openid)){
			finish();
		}
		initView();
		initdata(getIntent());
	}

	private void initdata(Intent intent){
		// Without a houseData extra, houseMap stays empty and the house card is not filled in,
		// while houseData stays an empty string for the send button.
		if (getIntent().getStringExtra("houseData")!=null){
			houseData   = getIntent().getStringExtra("houseData");
			houseMap    = JsonUtil.parseJsonObjectStrToMapObject(houseData);
		}
		toOpenid        = getIntent().getStringExtra("openid");
		tv_nickname.setText(getIntent().getStringExtra("nickName"));
		toPhoto         = getIntent().getStringExtra("photo");
		if (houseMap.size() > 0){
			// The room text joins the "shi" part, 室, the "ting" part and 厅 from the room value,
			// and it is cleared for housetype "5".
			String d_room       = StrUtils.getRoom(houseMap.get("room").toString(), "shi") + "室" + StrUtils.getRoom(houseMap.get("room").toString(), "ting") + "厅";
			if (houseMap.get("housetype")!=null && houseMap.get("housetype").toString().equals("5")){
				d_room = "";
			}
			String d_area       = houseMap.get("square").toString() + "㎡";
			String d_total      = "";
			// Rent prices go through StrUtils.getRentPrice, and every other type gets 万 appended
			// to total, as in the list adapter.
			if (houseMap.get("tradingType").toString().equals("rent")){
				d_total         = StrUtils.getRentPrice(houseMap.get("total"));
			}else{
				d_total         = houseMap.get("total").toString() + "万";
			}
			tv_comm.setText(houseMap.get("community").toString());
			tv_room_area_price.setText(d_room + " " + d_area + " " + d_total);
			String picPath      = houseMap.get("picsPath").toString();
			String photoPath    = "";
			// Only picsPath values longer than one character are split. The first comma-separated
			// entry is appended to the picture base URL.
			if (picPath.length() > 1){
				photoPath       = URL_PATH.getPicBaseUrl() + picPath.split(",")[0];
			}
			Glide.with(this).load(photoPath).error(R.mipmap.house_default).override(400, 300).into(img_house_pic);
			if (houseMap.get("vImage").toString().length() > 5){
				findViewById(R.id.videoBtn).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.videoBtn).setVisibility(View.GONE);
			}
		}
	}

	private void initView(){
		tv_nickname         = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_nickname);
		img_house_pic       = (ImageView) ViewFindUtils.find(mDecorView, R.id.img_house_pic);
		tv_comm             = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_comm);
		tv_room_area_price  = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_room_area_price);
		tv_cancel           = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_cancel);
		tv_send             = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_send);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send_house_ims_dialog.this.finish();
			}
		});

		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The nickname is taken from the label's text, which initdata set from the
				// incoming nickName extra.
				Intent intent = new Intent();
				intent.setClass(send_house_ims_dialog.this,hb_chat_activity.class);
				intent.putExtra("houseData",houseData);
				intent.putExtra("openid",toOpenid);
				intent.putExtra("nickName",tv_nickname.getText());
				intent.putExtra("photo",toPhoto);
				startActivity(intent);
				send_house_ims_dialog.this.finish();
			}
		});
	}
}

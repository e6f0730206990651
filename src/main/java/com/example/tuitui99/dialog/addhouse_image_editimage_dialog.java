/*
 * Shows one house photo with an editable title and order slot, then returns the edits to the
 * caller. Intent extras supply a PicInfo under "imagelist", the picture count, the current
 * position and a flag; flag 1 hides the cover button. The close icon, cover button and delete
 * button all go through serResults. It packs the PicInfo with the updated title, a picture-type
 * code, the original and chosen positions, and the isDel/isFen flags. The back key sends a similar
 * bundle without those two flags. The bitmap is recycled in onStop and decoded again in onStart.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.PicInfo;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;

public class addhouse_image_editimage_dialog extends Activity implements View.OnClickListener{
	private ImageView redcha,tupian;
	private EditText title;
	private MyAppData myApp;
	private Bitmap btm;
	private Button shunxu,editimage_del,editimage_fengmian_btn;
	private ServiceCheck network;
	private ArrayList<String> shunxunumarray;
    private PicInfo shunxuarray;
    /**
     * position is the chosen 0-based order index; mypostion keeps the starting index so the caller
     * can compare the two.
     */
    private int position = -1,mypostion = -1,flag;
    private SqlInterface dbHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.html_addhouse_image_editimage_dialog);
		dbHelper = new SqlInterface(this);
		myApp = (MyAppData) getApplication();
		network = myApp.getServiceCheck();
		myApp.getInstance().addActivity(this);
		redcha = (ImageView)findViewById(R.id.editimage_redcha);
		tupian = (ImageView)findViewById(R.id.editimage_tupian);
		editimage_del = (Button)findViewById(R.id.editimage_del);
		editimage_fengmian_btn = (Button)findViewById(R.id.editimage_fengmian_btn);
		editimage_del.setOnClickListener(this);
		editimage_fengmian_btn.setOnClickListener(this);
		title = (EditText)findViewById(R.id.editimage_title);
		shunxu = (Button)findViewById(R.id.editimage_shunxu);
		redcha.setOnClickListener(this);
		
		shunxunumarray = new ArrayList<String>();
		
		Intent intent = this.getIntent();
		shunxuarray = (PicInfo)intent.getExtras().getSerializable("imagelist");
		int count = intent.getExtras().getInt("piccount");
		position = intent.getExtras().getInt("position");
		flag = intent.getExtras().getInt("flag");
		if(flag == 1){
			editimage_fengmian_btn.setVisibility(View.GONE);
		}else{
			editimage_fengmian_btn.setVisibility(View.VISIBLE);
		}
		btm = BitmapFactory.decodeFile(shunxuarray.getPicpath());
		tupian.setImageBitmap(btm);
		title.setText(shunxuarray.getTexttitle());
		// Builds the labels "1".."count", so index i holds i+1. Example: count 3 gives
		// "1","2","3", and position 2 shows "3". The get below needs 0 <= position < count.
		for(int i =1;i<=count;i++){
			shunxunumarray.add(""+i);
		}
		shunxu.setText(shunxunumarray.get(position));
		shunxu.setOnClickListener(this);
		mypostion = position;
		
	}
	@Override
	public void onClick(View view) {
		if(view == redcha){
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
			// Closing with the red icon sets neither cover nor delete.
			imm.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			serResults(false,false);
		}
		if(view==editimage_fengmian_btn){
			serResults(true,false);
		}
		
		if(view==editimage_del){
			serResults(false,true);
		}
		if(view == shunxu){
			final String[] shunxunum = new String[shunxunumarray.size()];
			shunxunumarray.toArray(shunxunum);
			new AlertDialog.Builder(this).setTitle("")
	         .setItems(shunxunum,new DialogInterface.OnClickListener() {
		   
		                   public void onClick(
		                       DialogInterface dialog, int which)
		                   {
		                	   // which is a 0-based index into the same labels, so it is stored
		                	   // directly as the new position.
		                	   position = which;
		                       shunxu.setText(shunxunumarray.get(which));
		                       
		                       dialog.dismiss();
		                   }
		               }).show();
		}
	}
	
	private void serResults(boolean isFen,boolean isDel){
		Intent intent = new Intent();//创建意图
	    Bundle bundle = new Bundle();//想传递的数据装到Bundle
	     
	    // Type code comes from the path: HUPICS gives 1, SHIPICS 2, XIAOPICS 3, otherwise 0. The
	    // first match in that order wins.
	    boolean hupic = shunxuarray.getPicpath().contains("HUPICS");
	    boolean shipic = shunxuarray.getPicpath().contains("SHIPICS");
	    boolean xiaopic = shunxuarray.getPicpath().contains("XIAOPICS");
	    int value = 0;
	    if(hupic){
	    	value = 1;
	    }else if(shipic){
	    	value = 2;
	    }else if(xiaopic){
	    	value = 3;
	    }
	    shunxuarray.setTexttitle(title.getText().toString());
	    bundle.putSerializable("imagelist", shunxuarray);//数据存到bundle
	    bundle.putInt("pichype", value);
	    bundle.putInt("mypostion", mypostion);
	    bundle.putInt("position", position);
	    bundle.putBoolean("isDel", isDel);
	    bundle.putBoolean("isFen", isFen);
	    intent.putExtras(bundle);//bundle数据存到intent
	    setResult(RESULT_OK, intent);//返回这个intent
	    finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent();//创建意图
		    Bundle bundle = new Bundle();
		    
		    // The back key tests different substrings ("hu_", "shi_", "xiao_") and puts no pichype
		    // at all when none match. serResults always puts one. isDel and isFen are not set on
		    // this path.
		    boolean hupic = shunxuarray.getPicpath().contains("hu_");
		    boolean shipic = shunxuarray.getPicpath().contains("shi_");
		    boolean xiaopic = shunxuarray.getPicpath().contains("xiao_");
		    if(hupic){
		    	bundle.putInt("pichype", 1);
		    }else if(shipic){
		    	bundle.putInt("pichype", 2);
		    }else if(xiaopic){
		    	bundle.putInt("pichype", 3);
		    }
		    shunxuarray.setTexttitle(title.getText().toString());
		    bundle.putSerializable("imagelist", shunxuarray);//数据存到bundle
		    bundle.putInt("mypostion", mypostion);
		    bundle.putInt("position", position);
		    intent.putExtras(bundle);//bundle数据存到intent
		    setResult(RESULT_OK, intent);//返回这个intent
			finish();
			break;
		}
		return false;
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// The image view is cleared before recycling so it never draws a recycled bitmap while the
		// activity is hidden.
		if(btm != null && !btm.isRecycled()){
			tupian.setImageBitmap(null);
			btm.recycle();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Decodes again only after onStop recycled it, so the first start reuses the bitmap
		// decoded in onCreate. A null decode result skips this.
		if(btm != null && btm.isRecycled()){
			btm = BitmapFactory.decodeFile(shunxuarray.getPicpath());
			tupian.setImageBitmap(btm);
		}
	}
}

/*
 * Shows the about screen. It registers itself with the shared MyAppData instance, hides the title
 * bar's right area and titles the bar "关于". The version view shows "V" followed by the version
 * name PublicBeen reports for the app context, and leftmethod closes the screen.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.webservice.PublicBeen;

public class AboutTuiTuiActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		MyAppData.getInstance().addActivity(AboutTuiTuiActivity.this);
		findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
		TextView version = (TextView) findViewById(R.id.version);
		version.setText("V" + PublicBeen.getAppVersionName(getApplicationContext()));
		TextView hometitle=(TextView)findViewById(R.id.center_text);
		hometitle.setText("关于");
		hometitle.setVisibility(View.VISIBLE);
	}
	
	//返回按钮
	public void leftmethod(View view){
		finish();
	}
}

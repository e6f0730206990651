/*
 * Shows the check-in screen with the title 签到 and the right header area hidden, and handles two
 * buttons. toInvite opens the invite screen. toShare stores "sign" under the "from" preference,
 * starts MainActivity and closes this screen.
 */
package com.example.hb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.utils.SharedPreferencesUtils;

public class sign_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        getSupportActionBar().hide();   //隐藏ActionBar
        getTopView();
    }

    public void leftmethod(View view){
        finish();
    }

    public void getTopView(){
        ((TextView)findViewById(R.id.center_text)).setText("签到");
        findViewById(R.id.right_ll).setVisibility(View.GONE);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toInvite) {
            Intent intent = new Intent();
            intent.setClass(sign_activity.this,invite_activity.class);
            startActivity(intent);
        } else if (id == R.id.toShare) {
            // The preference is written before MainActivity is started, so it is already stored
            // when that activity is created.
            SharedPreferencesUtils.setParam(sign_activity.this,"from","sign");
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
            finish();
        }
    }
}

/*
 * Shows the sensitive words found in a listing's title and body and lets the user pick what to do
 * with them, then hands the edited data back to the caller. onCreate binds the views first and
 * then reads the DialogSensitiveWordsBeen passed as "sensitiveInfo", so findviews must run before
 * initdata. The radio group writes the chosen mode into that same object, and MetSure reads the
 * mode back, rewrites topic and content, and returns the object under "resultInfo" with RESULT_OK.
 * MetClosed finishes without setting a result.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.R;
import com.example.tuitui99.info.DialogSensitiveWordsBeen;

public class DialogSensitiveWordsAction extends Activity {

    /**
     * Shared by the radio listener, which sets its type, and by MetSure, which reads the type and
     * edits its topic and content before returning it.
     */
    private DialogSensitiveWordsBeen diaInfo = null;
    private TextView mg_tv_title;
    private TextView mg_tv_content;
    private EditText mg_et_th;
    private RadioGroup radioGroup1;
    private RadioButton radio0;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    /**
     * Filled once in initdata and only read in MetSure; stArr holds the title words and scArr the
     * body words.
     */
    private String[] stArr = null;
    private String[] scArr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sensitivewords_action);
        findviews();
        initdata(getIntent());

    }

    private void initdata(Intent intent) {

        diaInfo = (DialogSensitiveWordsBeen) intent.getSerializableExtra("sensitiveInfo");
        // Without the extra, a fresh object is used so later calls on diaInfo have something to
        // work on.
        if (diaInfo == null) {
            diaInfo = new DialogSensitiveWordsBeen();
        }

        // Both text views start hidden (see findviews) and become visible only when their word
        // list is non-empty.
        if (!Utils.isEmpty(diaInfo.getSensitiveTopic())) {
            mg_tv_title.setVisibility(View.VISIBLE);
        }
        if (!Utils.isEmpty(diaInfo.getSensitiveContent())) {
            mg_tv_content.setVisibility(View.VISIBLE);
        }

        // The word lists are comma separated, e.g. "a,b" gives ["a","b"]; in MetSure each element
        // is passed to replace and so is matched as literal text.
        stArr = diaInfo.getSensitiveTopic().split(",");
        scArr = diaInfo.getSensitiveContent().split(",");

        mg_tv_title.setText(diaInfo.getSensitiveTopic());
        mg_tv_content.setText(diaInfo.getSensitiveContent());

    }

    private void findviews() {
        mg_tv_title = (TextView) findViewById(R.id.mg_tv_title);
        mg_tv_content = (TextView) findViewById(R.id.mg_tv_content);
        mg_et_th = (EditText) findViewById(R.id.mg_et_th);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radio0 = (RadioButton) findViewById(R.id.radio0);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radio3 = (RadioButton) findViewById(R.id.radio3);

        // Hidden here so a list that stays empty in initdata never shows an empty line.
        mg_tv_title.setVisibility(View.GONE);
        mg_tv_content.setVisibility(View.GONE);


        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a mode from 0 to 3; only modes 1 and 2 change any text in
                // MetSure.
                switch (checkedId) {
                    case R.id.radio0:
                        diaInfo.setType(0);
                        break;
                    case R.id.radio1:
                        diaInfo.setType(1);
                        break;
                    case R.id.radio2:
                        diaInfo.setType(2);
                        break;
                    case R.id.radio3:
                        diaInfo.setType(3);
                        break;
                }
            }
        });
    }


    /**
     * Takes a View, the signature that android:onClick handlers need; finishing without setResult
     * gives the caller RESULT_CANCELED.
     */
    public void MetClosed(View v) {
        this.finish();
    }

    public void MetSure(View v) {

        // Mode 1 deletes every listed word in list order, e.g. topic "abcab" with stArr ["a","b"]
        // becomes "bcb" after "a" and then "c" after "b".
        if (diaInfo.getType() == 1) {
            String result = diaInfo.getTopic();

            for (int i = 0; i < stArr.length; i++) {
                result = result.replace(stArr[i], "");
            }
            diaInfo.setTopic(result);

            String content = diaInfo.getContent();
            for (int i = 0; i < scArr.length; i++) {
                content = content.replace(scArr[i], "");
            }
            diaInfo.setContent(content);
        } else if (diaInfo.getType() == 2){
            if(!Utils.isEmpty(diaInfo.getSensitiveTopic())) {
                String result = diaInfo.getTopic();

                for (int i = 0; i < stArr.length; i++) {
                    result = result.replace(stArr[i], mg_et_th.getText().toString());
                }
                diaInfo.setTopic(result);
            }

            if(!Utils.isEmpty(diaInfo.getSensitiveContent())) {
                String content = diaInfo.getContent();
                for (int i = 0; i < scArr.length; i++) {
                    content = content.replace(scArr[i], mg_et_th.getText().toString());
                }
                diaInfo.setContent(content);
            }
        }

        // Modes 0 and 3, or no selection, reach this point with topic and content unchanged.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultInfo", diaInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Feedback and contact screen. It shows a cached list of consultants whose rows open the dialer,
 * lets the user submit a suggestion of 5 to 300 characters, and offers a direct service call.
 * onCreate registers the activity, takes the ServiceCheck from the application (creating one when
 * it is absent), builds the views, and then fills the list from SharedPreferences. Submitting
 * posts the text on a background thread through network.UpPublicData and passes the returned code
 * to handler on the main thread. The handler toasts network.content for 1 and network.errInfo for
 * -1.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.Utility;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 联系我们
 */
public class ConnectUsActivity extends Activity implements View.OnClickListener {


    private MyAppData myApp;
    private ServiceCheck network;
    private EditText suggestion;
    /**
     * MyListAdapter shares this list by reference. It is cleared and refilled in place, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    private List<Map<String, Object>> consultantList = new ArrayList<Map<String, Object>>();
    private ListView m_listview;
    private MyListAdapter listAdapter;

    /**
     * Created during construction on the main thread, so messages sent from the upload thread run
     * there and can show toasts. Any code other than 1 or -1 shows nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg
        ) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 调取成功

                Toast.makeText(ConnectUsActivity.this, network.content,
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == -1) {
                Toast.makeText(ConnectUsActivity.this, network.errInfo,
                        Toast.LENGTH_SHORT).show();
            }
        }


    };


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
        setContentView(R.layout.connect_us_activity);
        MyAppData.getInstance().addActivity(this);
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }

        // initViews must run before getData, because getData uses listAdapter and m_listview.
        initViews();
        getData();
    }

    /**
     * Reads the consultant JSON cached under the key city plus UID plus Consultant. The
     * empty-string default means nothing is cached, and the list then stays empty.
     */
    private void getData() {

        // 读取本地数据
        String tempJson = (String) SharedPreferencesUtils.getParam(getApplicationContext(),
                network.city + network.UID + "Consultant", "");

        if (tempJson.length() > 0) {
            consultantList.clear();
            consultantList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(tempJson));
            listAdapter.notifyDataSetChanged();
            // The height is recomputed after the rows change, because the call in initViews ran
            // while the list was still empty.
            Utility.setListViewHeightBasedOnChildren(m_listview);
        }
    }

    private void initViews() {

        findViewById(R.id.connect_commit).setOnClickListener(this); // 提交
        findViewById(R.id.connect_service).setOnClickListener(this); // 直接联系
        m_listview = (ListView) findViewById(R.id.m_listview);
        suggestion = (EditText) findViewById(R.id.connect_suggestion); // 建议反馈

        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("意见反馈");
        center_text.setVisibility(View.VISIBLE);

        listAdapter = new MyListAdapter(getApplicationContext(),
                consultantList);
        m_listview.setAdapter(listAdapter);
        Utility.setListViewHeightBasedOnChildren(m_listview);
        // Tapping a row opens the dialer with that consultant's Mobile value filled in.
        // ACTION_DIAL does not place the call.
        m_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"
                        + consultantList.get(position).get("Mobile")));
                startActivity(intent);
            }
        });

    }

    /**
     * 返回
     */
    public void leftmethod(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_commit:
                final Map<String, Object> map = new HashMap<String, Object>();
                // Length counts the characters in the field. For example, 4 or 301 characters are
                // rejected with a toast and nothing is sent, while 5 and 300 are accepted.
                if (suggestion.getText().length() < 5
                        || suggestion.getText().length() > 300) {
                    Toast.makeText(ConnectUsActivity.this, "字数应不少于5个，不大于300个",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // map is final so the worker thread can read it after this method returns.
                    map.put("Con", suggestion.getText());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The network call runs off the main thread. Its return code becomes
                            // msg.what, so only 1 and -1 give the user feedback.
                            int errCode = network.UpPublicData("User", "Feedback",
                                    map);
                            handler.sendEmptyMessage(errCode);
                        }
                    }).start();

                }
                break;
            case R.id.connect_service:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer with the fixed service number.
                intent.setData(Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Adapter over the consultant maps. getItem and getItemId return placeholders, so rows are
     * read straight from data by position.
     */
    class MyListAdapter extends BaseAdapter {
        private Context context;
        @SuppressWarnings("unused")
        private LayoutInflater mInflater;
        private List<Map<String, Object>> data;

        public MyListAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Each row is inflated once and reused. The ViewHolder kept in the tag avoids a
            // findViewById on every reuse.
            if (convertView == null) {

                convertView = View.inflate(ConnectUsActivity.this,
                        R.layout.connect_us_item, null);
                holder = new ViewHolder();
                holder.itemtext = (TextView) convertView
                        .findViewById(R.id.tv1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each row reads as Name:Mobile. A missing key is shown as the text null, because of
            // string concatenation.
            holder.itemtext
                    .setText(data.get(position).get("Name")
                            + ":"
                            + data.get(position).get("Mobile"));
            return convertView;
        }

        class ViewHolder {
            TextView itemtext;
        }
    }
}

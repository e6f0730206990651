/*
 * Shows a paged list of notices fetched from the server and, on tapping a row, a dialog with that
 * notice's details. Each request runs on a new thread through network.UpWebPublicData, then posts
 * a Message whose what is the result flag and whose obj names the request kind: 1 for a list page,
 * 2 for one notice's details. The handler, on the main thread, reads the response body from
 * network.content, caches list pages, fills the shared list behind the adapter and closes the
 * loading dialog. Pull-down resets page to 1, and pull-up moves to the next page only while page
 * is below total. The adapter puts each notice's ID into its row view's id, which the item click
 * reads to request details.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the refresh listener lets pull gestures on the list drive paging.
 */
public class NoticeActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView refreshListView;
    private ListView notice;
    //当前页数
    private int page = 1;
    //总页数
    private int total = -1;
    private Myadapter adapter;
    /**
     * Taken from the application when available; after each request its content and errInfo fields
     * hold the response body and error text that the handler reads.
     */
    private ServiceCheck network;
    private LoadingDialog dialog;
    /**
     * Same list object the adapter holds, so the handler changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Map<String, String>> noticeList;
    private SqlInterface dbHelper;
    private MyAppData myApp;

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
        setContentView(R.layout.notice_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //把本类的一个实例添加到Application集合里
        MyAppData.getInstance().addActivity(this);
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }
        network.clickCount = 0;
        dbHelper = new SqlInterface(this);
        dialog = new LoadingDialog(this);
        dialog.setMessage("数据加载中");
        initViews();
        // When ServiceCheck.detect(this) is false, no request starts here; a listener is set whose
        // onLoadError runs getData, and checkCommunityData(this, 0) is called instead.
        if (ServiceCheck.detect(this)) {
            dialog.show();
            getData();
        } else {
            network.setListener(new WebServiceCheck.LoadErrorListener() {
                @Override
                public void onLoadError() {
                    getData();
                }
            });
            network.checkCommunityData(this, 0);
        }
    }

    /**
     * Reads page when the thread runs, so callers set page first; for page 3 the path is
     * "my/notice/3". obj 1 sends the result to the list branch of the handler.
     */
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> content = new HashMap<>();
                int flag = network.UpWebPublicData("my/notice/" + page, null, content);
                Message message = new Message();
                message.what = flag;
                message.obj = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.notice_list);
        refreshListView.setPullLoadEnabled(false);
        // The later call wins, so pull-up loading ends up enabled.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        notice = refreshListView.getRefreshableView();
        notice.setDividerHeight(0);
        notice.setVerticalScrollBarEnabled(false);
        notice.setFastScrollEnabled(false);

        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        TextView text = (TextView) findViewById(R.id.center_text);
        text.setText("通知消息");
        text.setVisibility(View.VISIBLE);

        noticeList = new ArrayList<>();
        adapter = new Myadapter(this, noticeList);
        notice.setAdapter(adapter);
        notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // view.getId() is the notice ID the adapter stored in the row, so ID 42 requests
            // "my/notice/info/42"; obj 2 sends the result to the detail branch.
            public void onItemClick(AdapterView<?> arg0, final View view, int arg2, long arg3) {
                dialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> content = new HashMap<>();
                        int flag = network.UpWebPublicData("my/notice/info/"+view.getId(), null, content);
                        Message message = new Message();
                        message.what = flag;
                        message.obj = 2;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A flag of 1 calls checkCommunityData(this, 1) for both request kinds before either
            // branch runs.
            if (msg.what == 1) {
                network.checkCommunityData(NoticeActivity.this, 1);
            }
            // Ends the pull animation whatever the outcome, including for detail requests.
            refreshListView.onRefreshComplete();
            if ((int) msg.obj == 1) {
                // Undoes the increment from onPullUpToRefresh when a later page fails, so the next
                // pull-up asks for the same page again; page 3 failing returns page to 2, while
                // page 1 stays 1.
                if (msg.what != 1 && page > 1) {
                    page -= 1;
                }
                if (msg.what == 1) {
                    // Each successful list page is written to the local cache under the name
                    // "Dotice" with the current time in milliseconds.
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("condition", "Realtor");
                    dataMap.put("cacheName", "Dotice");
                    dataMap.put("content", network.content);
                    dataMap.put("date", "" + System.currentTimeMillis());
                    CacheUtils.saveLocaldata(network, dbHelper, dataMap);
                    List<Map<String, String>> infoList = new ArrayList<>();
                    try {
                        String info = network.content;

                        JSONObject object = new JSONObject(info);
                        total = object.getInt("num");
                        infoList = config_oftenFunction.jsonArrToList(object.getString("list"));
                    } catch (JSONException | NullPointerException e) {}
                    // Old rows are cleared only when page 1 returns items; an empty first page
                    // leaves the rows already shown.
                    if (infoList.size() > 0 && page == 1) {
                        noticeList.clear();
                    }
                    noticeList.addAll(infoList);
                    adapter.notifyDataSetChanged();
                } else if (msg.what == -1) {
                    Toast.makeText(NoticeActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                }
            }else if ((int) msg.obj == 2) {
                if (msg.what == 1) {
                    // A new dialog and inflated view are built for each successful detail
                    // response.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(NoticeActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
                    View showView = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.notice_info_window, null);
                    TextView content = (TextView) showView.findViewById(R.id.notice_info_content);
                    TextView date = (TextView) showView.findViewById(R.id.notice_info_date);
                    TextView topic = (TextView) showView.findViewById(R.id.notice_info_title);

                    try {
                        JSONObject object = new JSONObject(network.content);
                        topic.setText(object.getString("Topic"));
                        date.setText("发布时间：" + object.getString("Date"));
                        // Memo is rendered as HTML, with each link given a span that opens
                        // WebActivity; the movement method is what makes those spans react to
                        // taps.
                        content.setText(getClickableHtml(object.getString("Memo")));
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        builder.setView(showView);
                        final AlertDialog noticeDialog = builder.create();
                        noticeDialog.show();
                        showView.findViewById(R.id.closebtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap builds a new dialog. This one is dismissed when
                                // closed.
                                noticeDialog.dismiss();
                            }
                        });
                    } catch (JSONException e) {
                        // A malformed detail body shows the load-failed toast and no dialog.
                        e.printStackTrace();
                        Toast.makeText(NoticeActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (msg.what == -1) {
                    Toast.makeText(NoticeActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                }
            }
            // Runs for every message of either kind, so the loading dialog shown before a request
            // is always closed when its result arrives.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Adds a ClickableSpan over the same start, end and flags as the given URLSpan; its click
        // starts WebActivity with the link's URL in the "path" extra.
        private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
            int start = clickableHtmlBuilder.getSpanStart(urlSpan);
            int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
            int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View view) {
                    Intent intent = new Intent(NoticeActivity.this, WebActivity.class);
                    intent.putExtra("path", urlSpan.getURL());
                    startActivity(intent);
                }
            };
            clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        }

        // Parses the HTML, copies it into a mutable builder, and adds a click span for every
        // URLSpan found across the whole text.
        private CharSequence getClickableHtml(String html) {
            Spanned spannedHtml = Html.fromHtml(html);
            SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
            URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
            for(final URLSpan span : urls) {
                setLinkClickable(clickableHtmlBuilder, span);
            }
            return clickableHtmlBuilder;
        }
    };


    /**
     * Takes a View so it has the signature a click handler needs; it only closes the screen.
     */
    public void leftmethod(View v) {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Setting page to 1 makes the handler replace the rows when the response has items.
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With total 3 and page 3 no request is made; the toast shows and the refresh indicator is
        // stopped here since no handler message will do it.
        if (page < total) {
            page += 1;
            getData();
        } else {
            Toast.makeText(NoticeActivity.this, "就这么多了", Toast.LENGTH_SHORT).show();
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * Builds one row per notice map, reading the keys "Topic", "Time" and "ID".
     */
    private class Myadapter extends BaseAdapter {
        private Context mContext;
        private List<Map<String, String>> contents;

        public Myadapter(Context mContext, List<Map<String, String>> contents) {
            this.mContext = mContext;
            this.contents = contents;
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public Object getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as item id; the notice ID travels in the row view's id
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder stored in its tag, avoiding another inflate and
            // lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.topic = (TextView) convertView.findViewById(R.id.notice_topic);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Topic in dark grey, then two non-breaking spaces and the time in lighter grey, both
            // rendered through Html.fromHtml.
            String text = "<font size=\"14\" color=\"#434343\">" + contents.get(position).get("Topic") +
                    "&nbsp;&nbsp;<font size=\"14\" color=\"#959595\"><span>" + contents.get(position).get("Time") + "</font></span></font>";
            viewHolder.topic.setText(Html.fromHtml(text));
            // 通知ID存在视图ID里，点击时据此请求详情
            convertView.setId(Integer.parseInt(contents.get(position).get("ID")));
            return convertView;
        }

        private class ViewHolder {
            private TextView topic;
        }
    }
}

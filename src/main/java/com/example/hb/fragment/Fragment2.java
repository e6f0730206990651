/*
 * Shows a paged list of papers fetched from the server, with two tabs that pick the request type,
 * pull-to-refresh and load-more, plus a title-bar button that swaps the list for a WebView showing
 * a bundled submission page. getData posts page, limit and type and merges the reply into
 * paperList, the same list the adapter was built on, so notifying the adapter is enough to redraw.
 * The tab handler and the refresh and load-more listeners only adjust page, isalldata, pulldown
 * and showDialog before calling getData. onAttach must run before onCreateView, because the
 * dialog, adapter and requests all use the attached activity.
 */
package com.example.hb.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.R;
import com.example.hb.adapter.PapeRecyclerAdapter;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Fragment2 extends Fragment  {
    /**
     * Host activity captured in onAttach; the cast throws ClassCastException if the context is not
     * an Activity.
     */
    private Activity mActivity;
    private WebView webView;
    private LinearLayout ll_mmainss;
    private TextView tv_zhuan,tv_tui;
    private View view_zhuan,view_tui;
    RecyclerView recyclerView;
    /**
     * Shared with recycleAdapter: getData clears and appends to this same list instead of
     * replacing it, so the adapter keeps seeing the data.
     */
    List<Map<String, Object>> paperList=new ArrayList<Map<String, Object>>();
    private PapeRecyclerAdapter recycleAdapter;
    private LinearLayout right_ll,left_ll;
    private TextView rightbtn, center_text;
    private boolean hasGet = false;
    RefreshLayout refreshLayout;
    private String type="推荐";
    private SweetAlertDialog dialog;
    /**
     * Starts true so the first loads show the loading dialog; refresh and load-more set it false
     * and nothing here sets it back.
     */
    private boolean showDialog=true;
    /**
     * Next page to request, starting at 1; getData clears the list when this is 1 and increments
     * it only after a full page.
     */
    private int page=1;
    /**
     * Page size sent to the server; a reply of exactly this many items is taken to mean more may
     * follow.
     */
    private int limit=10;
    /**
     * Set only by load-more. A short response sets isalldata only while this is true.
     */
    private boolean pulldown=false;
    /**
     * When true, load-more shows a toast instead of requesting; refresh and checkType clear it.
     */
    private boolean isalldata=false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发现");
        // The adapter only exists once initView has run, hence the null check before redrawing
        // from paperList.
        if(recycleAdapter!=null)
            recycleAdapter.notifyDataSetChanged();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_second, container, false);
        // Created before initView because initView ends by calling checkType, which calls getData,
        // and getData uses the dialog at once.
        dialog= new SweetAlertDialog(mActivity);
        initView(view);
        getTopView(view);
        return view;
    }
    /**
     * Posts the current page, limit and type on top of the common parameters from config_info; on
     * success it merges the result into paperList and redraws, on failure it only stops the dialog
     * and the refresh animations. page and isalldata change only when the response arrives.
     */
    public void getData() {

        dialog.setTitle("加载中");
        if(showDialog)
            dialog.show();
        HttpParams httpParams = config_info.getHttpParams(mActivity);

        httpParams.put("page", page);
        httpParams.put("limit", limit);
        httpParams.put("type", type);
        httpParams.put("AppType", "lookHouse");


        PostRequest postRequest = (PostRequest) OkGo.<String>post(URL_PATH.getGetPaperlist()).tag(this).params(httpParams);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dialog.cancel();
                String body = response.body();
                Map<String, Object> jsonMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // Proceeds only when success is present and true; anything else goes to
                // ErrUtils.errAction with the parsed map.
                if (jsonMap.get("success") != null && (boolean) jsonMap.get("success")) {
                    // Page 1 means a fresh load, so old rows are dropped, but only here on
                    // success: a failed refresh keeps the previous list on screen.
                    if(page==1){

                        paperList.clear();
                    }
                    List<Map<String, Object>> mList = JsonUtil.parseJsonArrayStrToListForMaps(jsonMap.get("con").toString());

                    // With limit 10: a reply of 10 rows appends them and moves page from 1 to 2; a
                    // later load-more reply of 7 rows appends them, leaves page at 2 and sets
                    // isalldata. An empty reply changes neither page nor isalldata, though on page
                    // 1 the list has already been cleared.
                    if(mList.size()>0) {
                        if(mList.size()==limit)
                            page++;
                        else if(pulldown)
                            isalldata=true;
                        paperList.addAll(mList);
                    }

                    recycleAdapter.notifyDataSetChanged();

                } else {
                    ErrUtils.errAction(mActivity, jsonMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });

    }
    /**
     * Hides the WebView and shows the list container, wires the RecyclerView to recycleAdapter
     * over paperList, hooks refresh and load-more, and finally selects the first tab, which issues
     * the first request.
     */
    private void initView(View view) {
        webView=(WebView) view.findViewById(R.id.mWebview);
        webView.setVisibility(View.GONE);
        ll_mmainss=(LinearLayout) view.findViewById(R.id.ll_mmainss);
        ll_mmainss.setVisibility(View.VISIBLE);
        tv_zhuan=(TextView) view.findViewById(R.id.tv_zhuan);
        tv_tui=(TextView)view.findViewById(R.id.tv_tui);
        view_zhuan=view.findViewById(R.id.view_zhuan);
        view_tui=view.findViewById(R.id.view_tui);
        // 第二步 获取RecyclerView实例
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //第三步 new 一个适配器
        recycleAdapter = new PapeRecyclerAdapter(mActivity,paperList);
        //第四步 new 一个LayoutManager管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        //第五步 设置管理器方向
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //第六步 设置RecyclerView适配器
        recyclerView.setAdapter(recycleAdapter);
        //第七步 设置Recyclerview动画为默认
        //要想使用动画必须Adapter.notifyitemChanged();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //第八步 设置Recyclerview Item分隔符
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        //刷新
        //获取刷新和加载更多的控件
        refreshLayout= (RefreshLayout) view.findViewById(R.id.refreshLayout);
        //设置刷新控件监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(true);//表示动画结束并且成功了
                showDialog=false;
                // Refresh restarts from page 1 and forgets the end-of-data flag, so getData clears
                // the list on success.
                page=1;
                isalldata=false;
                getData();
            }
        });

        //设置加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);//表示成功
                showDialog=false;
                pulldown=true;
                // Requests the page held in page, which getData already advanced after the last
                // full reply; once isalldata is set only the toast appears.
                if(!isalldata)
                    getData();
                else     T.showAnimToast(mActivity,"已经没有更多数据了");
            }
        });
        // Selects the first tab at startup; checkType also resets paging and issues the first
        // getData.
        checkType(tv_tui);
        OnChecked(tv_tui);
        OnChecked(tv_zhuan);

    }
    /**
     * The view is final so the listener can pass the clicked view itself to checkType.
     */
    private void OnChecked(final View view) {
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                checkType(view);
            }
        });
    }
    /**
     * Treats tv_tui as the first tab and any other view as the second: it highlights the chosen
     * text, shows its underline and sets type, then resets page and isalldata and reloads, so
     * every tab switch requests page 1 and, on success, replaces the list.
     */
    private void checkType(View view){
        if(view==tv_tui){
            tv_tui.setTextColor(getResources().getColor(R.color.title_black_color));
            tv_zhuan.setTextColor(getResources().getColor(R.color.title_gray_color));
            view_tui.setVisibility(View.VISIBLE);
            view_zhuan.setVisibility(View.INVISIBLE);
            type="推荐";
        }else{
            tv_tui.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_zhuan.setTextColor(getResources().getColor(R.color.title_black_color));
            view_tui.setVisibility(View.INVISIBLE);
            view_zhuan.setVisibility(View.VISIBLE);
            type="专栏";
        }
        page=1;
        isalldata=false;
        getData();
    }

    /**
     * 设置头部栏左右按钮
     */
    private void getTopView(View view) {
        right_ll = (LinearLayout) view.findViewById(R.id.right_ll);
        rightbtn = (TextView) view.findViewById(R.id.rightbtn);
        center_text = (TextView) view.findViewById(R.id.center_text);
        left_ll = (LinearLayout) view.findViewById(R.id.left_ll);
        // The back area starts hidden; rightmethod shows it and leftmethod hides it again.
        left_ll.setVisibility(View.GONE);
        center_text.setText("发现");
        rightbtn.setText("投稿");
        right_ll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightmethod();
                    }
                }
        );
        left_ll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftmethod();
                    }
                }
        );
    }

    /**
     * 点击标题栏左右按钮后的响应事件
     * 左返回按钮
     */
    public void leftmethod() {
        center_text.setText("发现");
        left_ll.setVisibility(View.GONE);
        right_ll.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        ll_mmainss.setVisibility(View.VISIBLE);
    }

    /**
     * 右菜单按钮
     */
    public void rightmethod() {
        webView.setVisibility(View.VISIBLE);
        ll_mmainss.setVisibility(View.GONE);

        center_text.setText("投稿");
        left_ll.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.GONE);
        // Loads the bundled asset page each time the button is pressed, so the page is reloaded on
        // every visit.
        webView.loadUrl("file:///android_asset/discover/submission.html");

    }
}

/*
 * Shows the signed-in user's subscription list filtered by one of four push-mode tabs, and lets
 * the push mode of each entry be changed. onCreate builds the header, pull-to-refresh and tabs,
 * then closes the screen if no openid is stored. The selected tab's code is kept in the field
 * type, and getData posts it along with the openid. The parsed rows fill dinyuedata, the list the
 * adapter reads. Tapping a row opens a four-option dialog; upState posts the chosen index for that
 * row and then calls getData to reload.
 */
package com.example.hb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.baoyz.widget.PullRefreshLayout;
import com.example.hb.adapter.DingListAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
订阅
 */
public class hb_dinyue_activity extends AppCompatActivity {
    private TextView center_title, center_text;
    private TextView rightbtn;
    private LinearLayout right_ll;
    private View mDecorView;
    private SweetAlertDialog dialog;
    private ListView follow_listview, ding_listview; // 关注、订阅列表
    /**
     * Tab code posted by getData: checkType sets "3" for tv_push, "2" for tv_pushsale, "1" for
     * tv_pushrent and "0" for the not-push tab. The initial "1" is overwritten in initView when
     * checkType(tv_push) runs.
     */
    private String type = "1";
    private DingListAdapter dAdapter;
    private TextView tv_push, tv_pushsale, tv_pushrent, tv_notpush, tv_comm, tv_area,
        tv_data, tv_room, tv_door_no, tv_total;
    private View view_push, view_notpush, view_pushrent, view_pushsale;
    private PullRefreshLayout layout_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_dinyue);
        MobclickAgent.onEvent(this, "managementSubscription_page");
        //隐藏标题栏
        getSupportActionBar().hide();
        // Every ViewFindUtils.find lookup searches from this root view, so it must be set before
        // getTopView and initView run.
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(this);
        // getTopView must run before initView, because initView's checkType can call getData,
        // whose success handler writes center_text. getData also shows the dialog created just
        // above.
        getTopView();
        initView();
        // Login is checked after initView, so the tabs and list are built even when the activity
        // is about to close. With an empty openid no request is made, since checkType and the
        // refresh listener make the same check.
        if (StrUtils.isEmpty(SharedPreferencesUtils.getParam(this, "openid", "").toString())) {
            T.showAnimToast(this, "请先登录");
            finish();
            return;
        }
        getData();
    }

    @Override
    protected void onDestroy() {
        // Every request in this class is tagged with this activity, so cancelling by tag drops
        // pending calls whose callbacks would otherwise touch the views and dialog after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initView() {
        layout_2 = (PullRefreshLayout) ViewFindUtils.find(mDecorView, R.id.swipeRefreshLayout);
        layout_2.setRefreshStyle(0);
        layout_2.setColor(getResources().getColor(R.color.title_yellow_color));
        layout_2.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches only when an openid is stored; setRefreshing(false) is called
                // only from getData's callbacks, on success or error.
                if(!StrUtils.isEmpty(SharedPreferencesUtils.getParam(hb_dinyue_activity.this, "openid", "").toString())){
                    getData();
                }
            }
        });
        layout_2.setRefreshing(false);
        tv_notpush = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_notpush);
        tv_push = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_push);
        tv_pushsale = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_pushsale);
        tv_pushrent = (TextView) ViewFindUtils.find(mDecorView, R.id.tv_pushrent);

        view_push = ViewFindUtils.find(mDecorView, R.id.view_push);
        view_notpush = ViewFindUtils.find(mDecorView, R.id.view_notpush);
        view_pushrent = ViewFindUtils.find(mDecorView, R.id.view_pushrent);
        view_pushsale = ViewFindUtils.find(mDecorView, R.id.view_pushsale);

        ding_listview = (ListView) ViewFindUtils.find(mDecorView, R.id.ding_listview);
        // dinyuedata and onitemclicklistener are field initializers declared further down; they
        // run at construction, so both are non-null here. getData clears and refills this same
        // list in place and then notifies the adapter.
        dAdapter = new DingListAdapter(this, dinyuedata, onitemclicklistener);
        ding_listview.setAdapter(dAdapter);
        // Selects the first tab, which sets type to "3" and, when logged in, triggers the first
        // fetch.
        checkType(tv_push);
        OnChecked(tv_push);
        OnChecked(tv_pushsale);
        OnChecked(tv_pushrent);
        OnChecked(tv_notpush);
    }

    /**
     * Each tab gets a listener that passes its own view back into checkType, which tells the tabs
     * apart by object identity.
     */
    private void OnChecked(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                checkType(view);
            }
        });
    }

    /**
     * Turns the chosen tab black, grays the other three, shows only its indicator and stores its
     * code in type. Any view other than the first three falls to the last branch and gives "0".
     * Every selection, including tapping the current tab again, refetches when logged in.
     */
    private void checkType(View view) {
        if (view == tv_push) {
            tv_push.setTextColor(getResources().getColor(R.color.title_black_color));
            tv_pushsale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_pushrent.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_notpush.setTextColor(getResources().getColor(R.color.title_gray_color));
            view_push.setVisibility(View.VISIBLE);
            view_pushsale.setVisibility(View.INVISIBLE);
            view_pushrent.setVisibility(View.INVISIBLE);
            view_notpush.setVisibility(View.INVISIBLE);
            type = "3";
        } else if (view == tv_pushsale) {
            tv_push.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_pushsale.setTextColor(getResources().getColor(R.color.title_black_color));
            tv_pushrent.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_notpush.setTextColor(getResources().getColor(R.color.title_gray_color));
            view_push.setVisibility(View.INVISIBLE);
            view_pushsale.setVisibility(View.VISIBLE);
            view_pushrent.setVisibility(View.INVISIBLE);
            view_notpush.setVisibility(View.INVISIBLE);
            type = "2";
        } else if (view == tv_pushrent) {
            tv_push.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_pushsale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_pushrent.setTextColor(getResources().getColor(R.color.title_black_color));
            tv_notpush.setTextColor(getResources().getColor(R.color.title_gray_color));
            view_push.setVisibility(View.INVISIBLE);
            view_pushsale.setVisibility(View.INVISIBLE);
            view_pushrent.setVisibility(View.VISIBLE);
            view_notpush.setVisibility(View.INVISIBLE);
            type = "1";
        } else {
            tv_push.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_pushsale.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_pushrent.setTextColor(getResources().getColor(R.color.title_gray_color));
            tv_notpush.setTextColor(getResources().getColor(R.color.title_black_color));
            view_push.setVisibility(View.INVISIBLE);
            view_pushsale.setVisibility(View.INVISIBLE);
            view_pushrent.setVisibility(View.INVISIBLE);
            view_notpush.setVisibility(View.VISIBLE);
            type = "0";
        }
        if (!StrUtils.isEmpty(SharedPreferencesUtils.getParam(this, "openid", "").toString())) {
            getData();
        }
    }

    /**
     * 返回btn
     *
     * @param view
     */
    public void leftmethod(View view) {
        finish();
    }

    /**
     * 右侧btn
     *
     * @param view
     */
    public void rightmethod(View view) {
    }

    /**
     * Rows of the subscription list, as maps parsed from the response's con field; the adapter
     * reads this list and upState indexes it by position.
     */
    List<Map<String, Object>> dinyuedata = new ArrayList<Map<String, Object>>();

    /**
     * Posts the openid as bid plus the current type while a loading dialog shows. The list is
     * cleared only on success, so a failed request leaves the previous rows on screen.
     */
    public void getData() {
        dialog.setTitle("加载中");
        dialog.show();

        HttpParams params = config_info.getHttpParams(this);
        params.put("bid", SharedPreferencesUtils.getParam(this, "openid", "").toString());
        params.put("type", this.type);
        params.put("AppType", "lookHouse");
        OkGo.<String>post(URL_PATH.getSubscribedList())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        layout_2.setRefreshing(false);
                        dialog.cancel();
                        String value = response.body();
                        Map<String, Object> mb = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // success must be present and true; if the key is missing, the response
                        // goes to ErrUtils.errAction instead of failing on the cast.
                        if (mb.get("success") != null && (boolean) mb.get("success")) {
                            dinyuedata.clear();
                            // con carries the array as a string. When it is empty, the list stays
                            // cleared and the header keeps its previous count text, for example an
                            // earlier "5人订阅".
                            if (!StrUtils.isEmpty(mb.get("con").toString())) {
                                dinyuedata.addAll(JsonUtil.parseJsonArrayStrToListForMaps(mb.get("con").toString()));
                                center_text.setText(mb.get("count").toString() + "人订阅");
                            }
                            dAdapter.notifyDataSetChanged();
                        } else {
                            ErrUtils.errAction(hb_dinyue_activity.this, mb);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        layout_2.setRefreshing(false);
                    }
                });
    }

    /**
     * Here type is the dialog index 0 to 3 and shadows the tab field. position must be a valid
     * index into dinyuedata, and that row's fid is sent as id.
     */
    public void upState(int position, int type) {
        dialog.setTitle("操作中");
        dialog.show();

        HttpParams params = config_info.getHttpParams(this);
        params.put("id", dinyuedata.get(position).get("fid").toString());
        params.put("type", type);
        params.put("AppType", "lookHouse");
        OkGo.<String>post(URL_PATH.getUpSubscribe())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                        String value = response.body();
                        Map<String, Object> mb = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (mb.get("success") != null && (boolean) mb.get("success")) {
                            // A successful change reloads the list for the current tab instead of
                            // editing the row locally.
                            getData();
                        } else {
                            ErrUtils.errAction(hb_dinyue_activity.this, mb);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                    }
                });
    }

    DingListAdapter.OnItemClickClass onitemclicklistener = new DingListAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, final int Position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(hb_dinyue_activity.this);
            // Option indexes use the same codes as the tabs: 0 不推送 like the not-push tab, 1 只推租
            // like tv_pushrent, 2 只推售 like tv_pushsale, 3 全推送 like tv_push. For example, picking
            // 只推租 calls upState(Position, 1).
            builder.setItems(new String[]{"不推送", "只推租", "只推售", "全推送"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    upState(Position, which);
                }
            });
            builder.show();
        }
    };

    private void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        center_text = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        // The header stays blank until a successful load with a non-empty con writes the
        // subscriber count.
        center_text.setText("");
        right_ll.setVisibility(View.GONE);
    }
}

/*
 * Fragment that lists the signed-in user's houses in three tabs, filters them and acts on a single
 * house. The fields sort and upDown pick the tab: 6/0 is sale, 3/0 is rent, and the third tab uses
 * fSort (6, 3 or 9) with upDown 1. getData turns the shared postdata map into a paged OkGo POST
 * and fills houseList, which HouseListRecyclerAdapter shows. Each change of tab, filter, search or
 * community rewrites postdata and reloads page 1. Tapping a row runs getHouseData, which stores
 * houseStr; initPopupWindowdialog then parses it into housedata for the action popup's handlers.
 * The import and copy dialogs post to the server and, on success, switch to the third tab through
 * setzlf.
 */
package com.example.hb.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.DialogActivity;
import com.example.hb.MainActivity;
import com.example.hb.R;
import com.example.hb.adapter.CommChangeAdapter;
import com.example.hb.adapter.HouseListRecyclerAdapter;
import com.example.hb.adapter.LeftAdapter;
import com.example.hb.adapter.RightAdapter;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.customView.CommonPopupWindow;
import com.example.hb.dialog.CommonDialog;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.haibaoWebView;
import com.example.hb.hb_addhouse_activity;
import com.example.hb.hb_locatcom_activity;
import com.example.hb.hb_send_imslist_activity;
import com.example.hb.hb_share_wen;
import com.example.hb.info.OtherChangeInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.DateUtils;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源管理
 */
public class Fragment1 extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and used as the context for every dialog, request parameter set, resource
     * lookup and window dimming below, so the fragment must be attached before any of those run.
     */
    private Activity mActivity;
    private RecyclerView recyclerView;
    /**
     * Rows of the filter popup's right-hand list. RightAdapter is given this same list, so
     * initOtherChangeData clears and refills it in place, and a notifyDataSetChanged is enough to
     * show the new rows.
     */
    private List<OtherChangeInfo> datas = new ArrayList<>();
    private TextView top_center_text, tv_sale, tv_rent, tv_btn_comm, tv_btn_change, tv_comm, tv_door_no, allFBtn,
            tv_mobile, tv_name, center_text, top_rightbtn, tv_zl, saleFBtn, rentFBtn;
    private ListView mLeft, mRight;
    private ImageView img_sale, img_rent, img_zl, img_del;
    private LinearLayout top_right_ll, top_left_ll, ll_call_owner, ll_share_friend, ll_share_friend_circle, ll_dismiss,
            ll_share_haibao, emptyH, emptyZ, ll_paste_link, ll_share_chat, ll_reset_online, ll_save_down, ll_del,
            left_ll, ll_update_house, fillterView;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private TextView tv_btn_reset, tv_btn_submit;
    /**
     * window is the filter popup and is rebuilt on every open. windowdialog is the per-house
     * action popup and is rebuilt after each house fetch. commwindow is the community picker and
     * is built once in onCreateView.
     */
    private CommonPopupWindow window,windowdialog,commwindow;
    private View activityPopup;
    private RefreshLayout refreshLayout;
    private EditText et_search;
    private EditText copyUrl;
    private HouseListRecyclerAdapter houseListAdapter;
    private ListView commlist;
    private CommChangeAdapter commChangeAdapter;
    private static final int THUMB_SIZE = 100;
    /**
     * commPrpoList backs CommChangeAdapter and houseList backs HouseListRecyclerAdapter. Both are
     * only cleared and refilled, never reassigned, so the adapters keep pointing at the live data.
     */
    List<Map<String, Object>> commPrpoList = new ArrayList<>(),houseList=new ArrayList<>();
    private SweetAlertDialog dialog;
    private Button delHoseBtn;
    private DialogPlus copydialog;
    /**
     * Parsed from houseStr when the action popup is built. Its "id", "contactMobile" and
     * "tradingType" entries are read later by the popup's buttons and by upHouseState.
     */
    Map<String, Object> housedata = new HashMap<>();
    /**
     * JSON text of the "con" object returned by getHouseData, with a "Sort" key added. It is
     * passed as an extra to the share, chat, poster and edit screens.
     */
    private String houseStr = "";
    /**
     * Query parameters for the house list. initData rebuilds the base keys (bid, type, upDown).
     * Search, the community picker and the filter popup add kw, communityId and filter keys.
     * getData sends every entry through toString, so no value may be null.
     */
    Map<String, Object> postdata = new HashMap<>();
    /**
     * 6 selects sale and 3 selects rent. The third tab uses 6, 3 or 9. Only 6 and 3 map to a
     * "type" of "sale" and "rent"; any other value, such as 9, sends an empty type.
     */
    private int sort = 6;
    private int upDown = 0;//默认在架0，在下1
    /**
     * These three start with the sale arrays because sort is already 6 when the field initializers
     * run. initOtherChangeData reassigns all three from the current sort.
     */
    private String[] select_type = config_info.sale_type;
    private String[] select_type_key = sort==6? config_info.sale_type_key:(sort==3?config_info.rent_type_key:config_info.both_type_key);
    private Map<String, String[]> arrs_name_status = sort==6? config_info.arrs_sale_status:(sort==3?config_info.arrs_rent_status:config_info.arrs_both_status);

    /**
     * Guard against overlapping list requests. getData returns at once while it is true, and both
     * callbacks clear it. A reload triggered during a running load, for example a filter submit
     * during a refresh, is dropped rather than queued.
     */
    private boolean hasGet = false;
    /**
     * Starts true, so the loads started during onCreateView show the loading dialog. onResume,
     * pull-to-refresh and load-more set it false, and nothing here sets it back.
     */
    private boolean showDialog = true;
    /**
     * One-based page number sent to the list request. limit is the page size and also the row
     * count that means "there may be more".
     */
    private int page = 1;
    private int limit = 10;
    /**
     * When true, getData treats a successful response as a load-more: it advances page and chooses
     * between finishLoadMore and finishLoadMoreWithNoMoreData. Load-more sets it.
     */
    private boolean pulldown = false;
    private boolean isalldata = false;
    /**
     * House type sent by the import and copy requests: "6" for sale or "3" for rent.
     * showHouseTypeDialog sets it, and the copy button resets it to "6" before opening the import
     * dialog.
     */
    private String hType = "6";
    /**
     * Sent as "housetype" by importHouse. showRoomTypeDialog sets it to "0" or "12".
     */
    private String roomType = "0";
    /**
     * Sort used by the third tab. The three filter buttons in onClick set it to 6, 3 or 9, and
     * checkType reuses it the next time the third tab is chosen.
     */
    private int fSort=9;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity. The top bar later narrows it further to
        // MainActivity.
        mActivity = (Activity) context;
    }

    /**
     * Builds the screen in order. getTopView wires the title bar. initView wires the list and
     * tabs, and through checkType(tv_sale) it already starts the first list load and the tab
     * counts. initData then rebuilds postdata for the sale tab without sending a request.
     * initCommPopupWindow builds the community picker that the community button needs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_first,container,false);
        dialog = new SweetAlertDialog(mActivity);
        dialog.setTitleText("\u52a0\u8f7d\u4e2d");
        getTopView(view);
        initView(view);
        initData();
        initCommPopupWindow();
        return view;
    }

    /**
     * Ends the analytics page that onResume starts, so each visible period is reported as one
     * start and end pair.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u623f\u6e90\u7ba1\u7406");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u623f\u6e90\u7ba1\u7406");
        // "QRResult" is a one-shot handoff in SharedPreferences. It is removed before use so the
        // same text is not copied again on the next resume. It is then sent to copyHouse with the
        // current hType, which requires login and reuses copydialog.
        String text =  SharedPreferencesUtils.getParam(getActivity(),"QRResult","").toString();
        if(!text.isEmpty()) {
            SharedPreferencesUtils.removeParam(getActivity(), "QRResult");
            String openId = SharedPreferencesUtils.getParam(mActivity, "openid", "").toString();
            if (StrUtils.isEmpty(openId)) {
                T.showAnimToast(mActivity,"\u8bf7\u5148\u767b\u5f55");
                return;
            }
            copyHouse(copydialog, hType,text,openId);
        }else{
            // Without a pending result, each resume quietly reloads page 1 with the current tab
            // and filters.
            showDialog = false;
            page = 1;
            getData();
        }
    }

    /**
     * Sets the title-bar texts and wires the right button that starts adding a house. The button
     * requires a stored openid. When isHasPhone reports false for the stored "uesrInfo" value, it
     * calls MainActivity.initDialog instead. Otherwise it asks for one of two house kinds.
     */
    private void getTopView(View view) {
        top_right_ll = view.findViewById(R.id.right_ll);
        top_rightbtn = view.findViewById(R.id.rightbtn);
        top_center_text = (TextView) view.findViewById(R.id.center_text);
        top_center_text.setText("\u9996\u9875");
        top_rightbtn.setText("\u5f55\u623f");
        top_left_ll = view.findViewById(R.id.left_ll);
        top_right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrUtils.isEmpty(SharedPreferencesUtils.getParam(mActivity, "openid", "").toString())) {
                    T.showAnimToast(mActivity, "\u8bf7\u5148\u767b\u5f55");
                    return;
                }
                // The cast throws ClassCastException if the host is not a MainActivity, so this
                // fragment is only usable there.
                MainActivity mainActivity = ((MainActivity) mActivity);
                if (mainActivity != null && !StrUtils.isEmpty(SharedPreferencesUtils.getParam(mActivity, "openid", "").toString())) {
                    if (!mainActivity.isHasPhone(SharedPreferencesUtils.getParam(mActivity, "uesrInfo", "").toString())) {
                        mainActivity.initDialog();
                    } else {

                        final String[] arr = new String[]{"\u4f4f\u5b85", "\u5199\u5b57\u697c"};
                        new AlertDialog.Builder(mActivity)
                                .setTitle("\u8bf7\u9009\u62e9\u60a8\u8981\u5f55\u5165\u7684\u623f\u5c4b\u7c7b\u578b")
                                .setCancelable(true)
                                .setItems(arr, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The second choice (which == 1) maps to "5" and the first
                                        // to "0". The value travels as the "housetype" extra, the
                                        // same code the action popup checks to hide the door
                                        // number.
                                        String type = which == 1 ? "5" : "0";
                                        MobclickAgent.onEvent(getActivity(), "clickTheSource_button");
                                        // A non-empty "cacheHouseData" value marks a saved draft.
                                        // Yes opens hb_addhouse_activity without extras to
                                        // continue it. No deletes the draft and starts
                                        // hb_locatcom_activity with the chosen housetype, just as
                                        // the no-draft path does.
                                        Object  obj =  SharedPreferencesUtils.getParam(mActivity,"cacheHouseData","");
                                        if (obj != null&&!obj.toString().equals("")) {
                                            //有缓存的录房数据
                                            final CommonDialog commonDialog = new CommonDialog(mActivity);
                                            commonDialog.setTitle("\u6e29\u99a8\u63d0\u793a")
                                                    .setMessage("\u60a8\u4e0a\u6b21\u6709\u672a\u4fdd\u5b58\u7684\u623f\u6e90\uff0c\u662f\u5426\u7ee7\u7eed\u5f55\u5165\uff1f  ")
                                                    .setMaxEms(14)
                                                    .setPositive("\u662f")
                                                    .setNegtive("\u5426")
                                                    .setSingle(false)
                                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                                        @Override
                                                        public void onPositiveClick() {
                                                            commonDialog.dismiss();
                                                            Intent intent = new Intent();//设置跳转哪个页面，需要有精确的类名
                                                            intent.setClass(mActivity, hb_addhouse_activity.class);
                                                            startActivity(intent);
                                                        }
                                                        @Override
                                                        public void onNegtiveClick() {
                                                            commonDialog.dismiss();
                                                            SharedPreferencesUtils.removeParam(mActivity,"cacheHouseData");
                                                            Intent intent = new Intent();//设置跳转哪个页面，需要有精确的类名
                                                            intent.setClass(mActivity, hb_locatcom_activity.class);
                                                            intent.putExtra("housetype", type);
                                                            startActivity(intent);
                                                        }
                                                    })
                                                    .show();
                                        }else{
                                            Intent intent = new Intent();//设置跳转哪个页面，需要有精确的类名
                                            intent.setClass(mActivity, hb_locatcom_activity.class);
                                            intent.putExtra("housetype", type);
                                            startActivity(intent);
                                        }
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    private void initView(View view) {
        dialog = new SweetAlertDialog(mActivity);
        activityPopup = view.findViewById(R.id.activity_popup);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_RecyclerView);
        tv_sale = view.findViewById(R.id.tv_sale);
        tv_rent = view.findViewById(R.id.tv_rent);
        allFBtn = view.findViewById(R.id.allFBtn);
        saleFBtn = view.findViewById(R.id.saleFBtn);
        rentFBtn = view.findViewById(R.id.rentFBtn);
        fillterView = view.findViewById(R.id.fillterView);
        allFBtn.setOnClickListener(this);
        saleFBtn.setOnClickListener(this);
        rentFBtn.setOnClickListener(this);
        tv_zl = view.findViewById(R.id.tv_zl);
        img_sale = (ImageView) view.findViewById(R.id.img_sale);
        img_rent = (ImageView) view.findViewById(R.id.img_rent);
        img_zl = (ImageView) view.findViewById(R.id.img_zl);
        img_del = view.findViewById(R.id.img_del);
        // The clear-search icon stays hidden until the TextWatcher below sees text in the search
        // box.
        img_del.setVisibility(View.GONE);
        tv_btn_comm = view.findViewById(R.id.tv_btn_comm);
        tv_btn_change = view.findViewById(R.id.tv_btn_change);
        et_search = view.findViewById(R.id.et_search);

        emptyH = view.findViewById(R.id.emptyH);
        emptyZ = view.findViewById(R.id.emptyZ);
        emptyZ.setVisibility(View.GONE);
        emptyH.setVisibility(View.GONE);
        Button copyHouseBtn = view.findViewById(R.id.copyHoseBtn);
        delHoseBtn = view.findViewById(R.id.delHoseBtn);
        // Despite the field name, this button opens the import dialog, not the copy-link dialog.
        // Setting hType to "6" first means the dialog always starts as a sale import, whatever was
        // chosen last time.
        copyHouseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "copyroomsource_button");
                hType="6";
                showImportHouseDialog();
            }
        });
        // Asks for confirmation and then calls delHouseall. checkType shows this button only in
        // the third tab.
        delHoseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mActivity).setTitle("\u6ce8\u610f").setMessage("\u662f\u5426\u786e\u8ba4\u5220\u9664\u8d44\u6599\u623f\u5168\u90e8\u7684\u623f\u6e90\uff1f")
                        .setPositiveButton("\u786e\u8ba4",new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delHouseall();
                                    }
                                }
                        ).setNegativeButton("\u53d6\u6d88",new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        // A row tap passes the row's "id" to getHouseData, which fetches that house and opens the
        // action popup. Every row map must therefore contain a non-null "id".
        houseListAdapter = new HouseListRecyclerAdapter(mActivity,houseList,new HouseListRecyclerAdapter.OnItemClickClass() {
            @Override
            public void OnItemClick(View v, Map<String, Object> map) {
                getHouseData(map.get("id").toString());
            }
        });
        // The adapter renders according to sort. getData sets it again after every response, so
        // rows follow tab switches.
        houseListAdapter.setSort(sort);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(houseListAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//应用RecycleView的默认动画，所以一般情况下可以不用设置；
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The spinner is finished at once, and the reload runs silently from page 1. getData
        // clears houseList for page 1 before the request goes out.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(true);
                showDialog = false;
                page = 1;
                isalldata = false;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                showDialog = false;
                // Load-more asks for the page after the rows already shown. getData advances it
                // after a successful page.
                page = houseList.size() / limit + 1;
                // Worked example: with 20 rows shown and limit 10, page becomes 20 / 10 + 1 = 3.
                // Setting pulldown makes getData append the new rows instead of treating the
                // response as a refresh.
                pulldown = true;
                getData();
            }
        });
        // Selecting the sale tab here sets sort 6 and upDown 0, loads the first page and requests
        // the tab counts. The three OnChecked calls then route later taps on the tabs through
        // checkType.
        checkType(tv_sale);
        OnChecked(tv_sale);
        OnChecked(tv_rent);
        OnChecked(tv_zl);

        // Shows the community picker, dims the activity window to alpha 0.3 and fetches the user's
        // communities into it. The dismiss listener in initCommPopupWindow restores alpha 1.
        tv_btn_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commwindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                commwindow.showAtLocation(activityPopup, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 0.3f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
                getCommData();
            }
        });
        // The filter popup is rebuilt on each open so its left list gets the current select_type
        // array and its right list the current datas rows for this tab's sort.
        tv_btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopupWindow();
                window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                window.showAtLocation(activityPopup, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 0.3f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        });

        // Only the IME search action triggers a search. Empty text leaves kw unchanged and sends
        // nothing, but still hides the keyboard. Returning false lets the editor keep its default
        // handling of the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_search.getText().toString().length() > 0) {
                        postdata.put("kw", et_search.getText().toString());
                        page = 1;
                        getData();
                    }
                    hideInput(mActivity);
                }
                return false;
            }
        });

        // Clearing the search removes kw from the query by setting it to an empty string, then
        // reloads page 1.
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_del.setVisibility(View.GONE);
                et_search.setText("");
                postdata.put("kw", "");
                page = 1;
                getData();
            }
        });

        // Only afterTextChanged does work: it shows the clear icon while the box has text.
        // checkType's setText("") also lands here and hides it.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    img_del.setVisibility(View.VISIBLE);
                } else {
                    img_del.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posts the user's openid to URL_PATH.getDelDownHouse(). On success it shows the server's msg,
     * reloads page 1 and refreshes the tab counts. On a server failure it only shows msg, so both
     * branches expect a msg entry. A network error just closes the loading dialog.
     */
    public void delHouseall(){
        dialog.setTitleText("\u52a0\u8f7d\u4e2d");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("openid", SharedPreferencesUtils.getParam(mActivity, "openid", "").toString());
        PostRequest<String> req = OkGo.<String>post(URL_PATH.getDelDownHouse()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Fragment1", response.body() );
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean) data.get("success")) {
                    Toast.makeText(mActivity, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
                    page = 1;
                    getData();
                    gethouseNum();
                }else{
                    Toast.makeText(mActivity, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }


    public void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive()&& mActivity.getCurrentFocus()!=null){
            // Hides the soft keyboard only when the input method is active and the activity has a
            // focused view with a window token. Otherwise it does nothing. The filter popup calls
            // it on close and on submit.
            if (mActivity.getCurrentFocus().getWindowToken()!=null) {
                //拿到view的token 不为空
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
            }
        }
    }

    //隐藏键盘
    private static InputMethodManager manager = null;
    /**
     * The InputMethodManager is cached in a static field on the first call and reused afterwards.
     * The activity must have a focused view, because its window token is read without a null
     * check.
     */
    private void hideInput(Context context) {
        if (manager == null) {
            manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Makes a tab's click select it through checkType, so all three tabs share one switching path.
     */
    private void OnChecked(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkType(view);
            }
        });
    }

    /**
     * Switches tab. tv_sale sets sort 6 and upDown 0. tv_rent sets sort 3 and upDown 0. Any other
     * view is the third tab: it sets sort to fSort and upDown to 1, shows the delete-all button
     * and toggles the sale/rent/all filter bar, so tapping the third tab again hides the bar. All
     * paths then reset the query and reload.
     */
    private void checkType(View view) {
        if (view == tv_sale) {
            fillterView.setVisibility(View.GONE);
            tv_sale.setTextColor(mActivity.getResources().getColor(R.color.title_black_color));
            tv_rent.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
            tv_zl.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
            img_sale.setVisibility(View.VISIBLE);
            img_rent.setVisibility(View.INVISIBLE);
            img_zl.setVisibility(View.INVISIBLE);
            delHoseBtn.setVisibility(View.GONE);
            sort = 6;
            upDown =0;
        } else if (view == tv_rent) {
            fillterView.setVisibility(View.GONE);
            tv_sale.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
            tv_rent.setTextColor(mActivity.getResources().getColor(R.color.title_black_color));
            tv_zl.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
            img_sale.setVisibility(View.INVISIBLE);
            img_rent.setVisibility(View.VISIBLE);
            img_zl.setVisibility(View.INVISIBLE);
            delHoseBtn.setVisibility(View.GONE);
            sort = 3;
            upDown =0;
        } else {
            tv_sale.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
            tv_rent.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
            tv_zl.setTextColor(mActivity.getResources().getColor(R.color.title_black_color));
            img_sale.setVisibility(View.INVISIBLE);
            img_rent.setVisibility(View.INVISIBLE);
            img_zl.setVisibility(View.VISIBLE);
            delHoseBtn.setVisibility(View.VISIBLE);
            sort =fSort;
            upDown =1;
            if (fillterView.getVisibility() == View.VISIBLE) {
                fillterView.setVisibility(View.GONE);
            } else {
                fillterView.setVisibility(View.VISIBLE);
            }
        }

        // Order matters: initData reads the sort and upDown just set and rebuilds postdata from
        // scratch, so any community, filter or keyword is dropped. The search box is emptied, page
        // 1 is loaded and the tab counts are refreshed.
        houseList.clear();
        initData();
        et_search.setText("");
        postdata.put("kw","");
        page = 1;
        isalldata = false;
        getData();
        gethouseNum();
    }

    /**
     * Rebuilds the base query. "bid" is the stored openid as returned by SharedPreferencesUtils,
     * "type" follows sort, and "upDown" selects listed or down-listed. It then rebuilds the filter
     * rows for the same sort.
     */
    private void initData() {
        postdata.clear();
        postdata.put("bid", SharedPreferencesUtils.getParam(mActivity, "openid", ""));
        // Worked example: sort 3 gives "rent", sort 6 gives "sale", and sort 9 (all, third tab)
        // gives "", so the all view sends an empty type.
        postdata.put("type", sort == 3?"rent":(sort == 6?"sale":""));
        postdata.put("upDown",upDown);

        initOtherChangeData();
    }

    /**
     * Rebuilds the filter rows for the current sort. 6 uses the sale arrays, 3 the rent arrays and
     * any other sort the both arrays. One row is made per index of config_info.sale_type, so the
     * rent and both arrays must be at least that long.
     */
    public void initOtherChangeData(){
        datas.clear();
        select_type =  sort==6? config_info.sale_type:(sort==3?config_info.rent_type:config_info.both_type);
        select_type_key = sort==6? config_info.sale_type_key:(sort==3?config_info.rent_type_key:config_info.both_type_key);
        arrs_name_status = sort==6? config_info.arrs_sale_status:(sort==3?config_info.arrs_rent_status:config_info.arrs_both_status);

        for (int i = 0; i < config_info.sale_type.length; i++) {
            OtherChangeInfo data = new OtherChangeInfo();
            data.setName(select_type[i]);
            // Net effect of the two checks: rows at indices 1 and 2 end up with type 1, and every
            // other row ends up with type 2.
            if (i == 1 || i == 2) {
                data.setType(0);//多选
            }
            if (i == 1 || i == 2) {
                data.setType(1);//区间多选
            } else {
                data.setType(2);//单选
            }
            // Each row carries the sort and its query key so the submit handler can write it into
            // postdata. Its values come from the status map, looked up by the row's label, so a
            // label missing from the map gives null values.
            data.setSort(sort);
            data.setKey(select_type_key[i]);
            data.setValues(arrs_name_status.get(select_type[i]));
            datas.add(data);
        }
    }

    /**
     * Fetches one house by id, with createID set to the user's openid and type "1". On success it
     * keeps "con" as houseStr, builds a fresh action popup and shows it dimmed at the bottom. On a
     * server failure it hands the response to ErrUtils.errAction. A network error only closes the
     * loading dialog.
     */
    public void getHouseData(String houseid){
        dialog.setTitleText("\u52a0\u8f7d\u4e2d");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("id", houseid);
        params.put("createID", SharedPreferencesUtils.getParam(mActivity, "openid", "").toString());
        params.put("type","1");
        PostRequest<String> req = OkGo.<String>post(URL_PATH.getGetHouseinfo()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String res = response.body();
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean) data.get("success")) {
                    houseStr = data.get("con").toString();
                    try {
                        JSONObject jsonObject = new JSONObject(houseStr);
                        // Adds the current tab's sort under "Sort", so it travels with every
                        // houseStr extra. If "con" is not valid JSON, the stack trace is printed
                        // and houseStr keeps the raw text.
                        jsonObject.put("Sort",sort);
                        houseStr = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Must come after houseStr is set, because the popup's initView parses
                    // houseStr into housedata.
                    initPopupWindowdialog();
                    windowdialog.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                    windowdialog.showAtLocation(activityPopup, Gravity.BOTTOM, 0, 0);
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 0.3f;
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);
                } else {
                    ErrUtils.errAction(mActivity, data);
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Requests the per-tab counts with a GET whose openid is appended straight into the query
     * string. Nothing is sent when the user is not logged in. On success, con's downCount,
     * rentCount and saleCount, which must all be present, are shown in the three tab labels in
     * parentheses. A failed response leaves the labels unchanged.
     */
    public void gethouseNum(){
        String openid = SharedPreferencesUtils.getParam(mActivity, "openid", "").toString();
        if(StrUtils.isEmpty(openid)){
            return;
        }
        GetRequest<String> req = OkGo.<String>get(URL_PATH.getHouseCount()+"?openid="+openid).tag(this);
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean) data.get("success")) {
                    Map<String,Object> mapData = JsonUtil.parseJsonObjectStrToMapObject(data.get("con").toString());
                    if(mapData!=null){
                        String downCount = mapData.get("downCount").toString();
                        String rentCount = mapData.get("rentCount").toString();
                        String saleCount = mapData.get("saleCount").toString();
                        tv_rent.setText("\u79df\u623f"+"("+rentCount+")");
                        tv_sale.setText("\u552e\u623f"+"("+saleCount+")");
                        tv_zl.setText("\u8d44\u6599\u623f"+"("+downCount+")");
                    }
                }
            }
        });
    }

    /**
     * Loads one page of houses. It stops when no openid is stored or a request is already running.
     * It rebuilds postdata if bid is empty, so postdata must already contain a "bid" key. Every
     * postdata entry is sent as a string, plus page and limit. The response either appends rows
     * (load-more or refresh) or reports an error, and it always redraws the list and picks the
     * empty view.
     */
    public void getData() {
        if(StrUtils.isEmpty(SharedPreferencesUtils.getParam(mActivity, "openid", "").toString())){
            return;
        }
        if (hasGet) return;
        if(StrUtils.isEmpty(postdata.get("bid").toString())){
            initData();
        }
        if (showDialog) {
            dialog.show();
        }
        hasGet = true;
        // Page 1 empties the list before the request goes out, so old rows vanish even if the
        // request then fails. Both success branches can simply append because of this.
        if(page == 1) {
            houseList.clear();
            houseListAdapter.notifyDataSetChanged();
        }

        // "type" is recomputed from sort on every call, so a tab switch is reflected even where
        // postdata was not rebuilt.
        HttpParams params = config_info.getHttpParams(mActivity);
        postdata.put("type",sort == 3?"rent":(sort == 6?"sale":""));
        for (String key : postdata.keySet()) {
            // "room" values of two or more characters are cut to their first character. For
            // example, a value starting with "3" is sent as "3". A value containing the escaped
            // marker text is sent as "6" instead. One-character values pass unchanged.
            if (key.equals("room")) {
                if (postdata.get(key).toString().length() > 1) {
                    String value = postdata.get(key).toString().substring(0, 1);
                    if (postdata.get(key).toString().contains("\u5ba4\u4ee5\u4e0a")) {
                        value = "6";
                    }
                    params.put(key, value);
                } else {
                    params.put(key, postdata.get(key).toString());
                }
            }else{
                params.put(key, postdata.get(key).toString());
            }
        }

        params.put("page",page);
        params.put("limit",limit);
        PostRequest<String> req = OkGo.<String>post(URL_PATH.getGetHouseList()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // Cleared before parsing, so a parse problem further down cannot leave later loads
                // blocked by the guard.
                hasGet = false;
                String res = response.body();
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean) data.get("success")) {
                    List<Map<String, Object>>  maps = JsonUtil.parseJsonArrayStrToListForMaps(data.get("con").toString());
                    if (pulldown) {//上拉加载
                        houseList.addAll(maps);
                        page += 1;
                        // Worked example with limit 10: a page of 10 rows may have more after it
                        // and finishes normally. A page of 4 rows marks the list as having no more
                        // data, which stops further load-more triggers.
                        if (maps.size() == limit) {
                            refreshLayout.finishLoadMore(true);//传入false表示加载失败
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        }
                    } else {
                        houseList.addAll(maps);
                        refreshLayout.finishRefresh(true);//传入false表示刷新失败
                    }
                } else {
                    // Both indicators are finished because a failure can happen during either a
                    // refresh or a load-more.
                    refreshLayout.finishLoadMore(true);//传入false表示加载失败
                    refreshLayout.finishRefresh(true);//传入false表示刷新失败
                    ErrUtils.errAction(mActivity, data);
                }
                houseListAdapter.setSort(sort);
                houseListAdapter.notifyDataSetChanged();
                // The empty view follows upDown. The listed tabs (0) use emptyH and the
                // down-listed third tab (1) uses emptyZ, and at most one of them is visible.
                if (houseList.isEmpty()) {
                    if (upDown == 0) {
                        emptyH.setVisibility(View.VISIBLE);
                        emptyZ.setVisibility(View.GONE);
                    } else {
                        emptyZ.setVisibility(View.VISIBLE);
                        emptyH.setVisibility(View.GONE);
                    }
                } else {
                    emptyZ.setVisibility(View.GONE);
                    emptyH.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the indicator of the gesture in progress is finished with false. houseList
                // keeps whatever was there, which for page 1 is nothing.
                super.onError(response);
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                hasGet = false;

                if (pulldown) {//上拉加载
                    refreshLayout.finishLoadMore(false);//传入false表示加载失败
                } else {
                    refreshLayout.finishRefresh(false);//传入false表示加载失败
                }
            }
        });
    }

    /**
     * Replaces the shared dialog field with a new SweetAlertDialog, so later calls to
     * dialog.show() and cancel() use this one. On success the community list is replaced in place
     * and the picker redraws. Each row is expected to contain "community_ID".
     */
    private void getCommData() {
        dialog = new SweetAlertDialog(mActivity);
        dialog.setTitleText("\u52a0\u8f7d\u4e2d");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("bid", SharedPreferencesUtils.getParam(mActivity, "openid", "").toString());
        PostRequest<String> req = OkGo.<String>post(URL_PATH.getGetCommByBrokerid()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String res = response.body();
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean) data.get("success")) {
                    commPrpoList.clear();
                    commPrpoList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(data.get("con").toString()));
                    commChangeAdapter.notifyDataSetChanged();
                } else {
                    ErrUtils.errAction(mActivity, data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Builds the community picker at 95% of the screen height, for example 1900 px on a 2000 px
     * tall screen. The overrides supply its list, its close and pick handlers, and a dismiss
     * listener that removes the dimming.
     */
    private void initCommPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        commwindow = new CommonPopupWindow(mActivity, R.layout.comm_change_list, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.95)) {
            @Override
            protected void initView() {
                View view = getContentView();
                commlist = view.findViewById(R.id.commlist);
                left_ll = view.findViewById(R.id.left_ll);
                center_text = view.findViewById(R.id.center_text);
                commChangeAdapter = new CommChangeAdapter(mActivity, commPrpoList);
                commlist.setAdapter(commChangeAdapter);
            }

            @Override
            protected void initEvent() {
                left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commwindow.getPopupWindow().dismiss();
                    }
                });

                commlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        commwindow.getPopupWindow().dismiss();
                        // The chosen community goes into postdata as communityId and stays there
                        // until initData rebuilds postdata on the next tab switch.
                        postdata.put("communityId", commPrpoList.get(i).get("community_ID").toString());
                        page = 1;
                        getData();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Every way the popup closes ends here, restoring alpha 1 and clearing
                // FLAG_DIM_BEHIND to undo the dimming applied when it was shown.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        mActivity.getWindow().setAttributes(lp);
                    }
                });
            }
        };
        // The picker is not focusable, and touching outside it dismisses it, which also runs the
        // dismiss listener.
        commwindow.getPopupWindow().setFocusable(false);
        commwindow.getPopupWindow().setOutsideTouchable(true);
    }

    /**
     * Builds the filter popup. Labels on the left come from select_type and rows on the right from
     * datas. Tapping a label highlights it and scrolls the right list to the same position, which
     * works because both lists are built index for index from the same arrays.
     */
    private void initPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        window = new CommonPopupWindow(mActivity, R.layout.other_change_list, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.95)) {
            @Override
            protected void initView() {
                View view = getContentView();
                mLeft = view.findViewById(R.id.leftlist);
                mRight = view.findViewById(R.id.rightlist);
                left_ll = view.findViewById(R.id.left_ll);
                center_text = view.findViewById(R.id.center_text);
                tv_btn_reset = view.findViewById(R.id.tv_btn_reset);
                tv_btn_submit = view.findViewById(R.id.tv_btn_submit);

                leftAdapter = new LeftAdapter(mActivity, select_type);
                mLeft.setAdapter(leftAdapter);

                rightAdapter = new RightAdapter(mActivity, datas);
                mRight.setAdapter(rightAdapter);

                mLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        leftAdapter.setSelectItem(position);
                        leftAdapter.notifyDataSetChanged();
                        mRight.setSelection(position);
                    }
                });
            }

            @Override
            protected void initEvent() {
                left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing without submitting keeps any edits made in the rows, but
                        // postdata is not touched, so the list is not reloaded.
                        rightAdapter.notifyDataSetChanged();
                        window.getPopupWindow().dismiss();
                        hintKeyboard();
                    }
                });

                tv_btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies every row into postdata. A sort row is looked up in orderby_type,
                        // and only a match (index > -1) writes the value at the same index of
                        // orderby_type_value plus orType. Area and the two total rows write St/Et
                        // range pairs. Any other row writes its keyValue under its key. getData
                        // later calls toString on each value, so none may be null.
                        List<OtherChangeInfo> data = rightAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            OtherChangeInfo other = data.get(i);
                            if (other.getKey().equals("orColumn")) {
                                if(StrUtils.SwitchList(config_info.orderby_type,other.getKeyValue())>-1) {
                                    postdata.put("orColumn", config_info.orderby_type_value[StrUtils.SwitchList(config_info.orderby_type, other.getKeyValue())]);
                                    postdata.put("orType", other.getOrType());
                                }
                            } else {
                                if (other.getKey().equals("area")) {
                                    postdata.put("areaSt", other.getAreaSt());
                                    postdata.put("areaEt", other.getAreaEt());
                                } else if (other.getKey().equals("total")) {
                                    postdata.put("totalSt", other.getTotalSt());
                                    postdata.put("totalEt", other.getTotalEt());
                                }else if (other.getKey().equals("total2")) {
                                    postdata.put("total2St", other.getTotal2St());
                                    postdata.put("total2Et", other.getTotal2Et());
                                }else{
                                    postdata.put(other.getKey(), other.getKeyValue());
                                }
                            }
                        }
                        window.getPopupWindow().dismiss();
                        hintKeyboard();
                        page = 1;
                        getData();
                    }
                });
                tv_btn_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reset rebuilds the rows for the current sort and redraws them. The query
                        // in postdata is unchanged until the next submit.
                        initOtherChangeData();
                        rightAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        mActivity.getWindow().setAttributes(lp);
                    }
                });
            }
        };
        // Like the community picker, this popup is not focusable and closes on an outside touch.
        window.getPopupWindow().setFocusable(false);
        window.getPopupWindow().setOutsideTouchable(true);
    }

    /**
     * Deletes one house by id and reloads page 1 on success. Server failures go to
     * ErrUtils.errAction, and a network error only closes the dialog.
     */
    public void delHouse(String hid){
        dialog.setTitleText("\u64cd\u4f5c\u4e2d");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("id",hid);
        PostRequest<String> req = OkGo.<String>post(URL_PATH.getDelHouse()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String res = response.body();
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean)data.get("success")){
                    page = 1;
                    getData();
                }else{
                    ErrUtils.errAction(mActivity,data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Changes a house's listing state: up "1" takes it down and "0" puts it back, with content as
     * the reason text. type is "sale" for sort 6, "rent" for sort 3, and in the all view (sort 9)
     * "rent" only for a rent house. The reload keeps the current page.
     */
    public void upHouseState(String hid,String content,String up){
        dialog.setTitleText("\u64cd\u4f5c\u4e2d");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("hid",hid);
        params.put("bid",SharedPreferencesUtils.getParam(mActivity, "openid", "").toString());
        params.put("upDown",up);
        params.put("content",content);
        // && binds tighter than ||, so this reads sort==6 || (sort==9 && tradingType is not
        // "rent"). Worked example: sort 9 with tradingType "sale" sends "sale". Sort 9 with no
        // tradingType also sends "sale", because "rent".equals(null) is false.
        params.put("type",sort==6||sort==9&&!"rent".equals(housedata.get("tradingType"))?"sale":"rent");
        PostRequest<String> req = OkGo.<String>post(URL_PATH.getUpHouseState()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String res = response.body();
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (data.get("success") != null && (boolean)data.get("success")){
                    getData();
                }else{
                    ErrUtils.errAction(mActivity,data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Offers four take-down reasons. The first three are worded for sale when sort is 6 and for
     * rent otherwise. The chosen text becomes the content of upHouseState with up "1". This path
     * is reachable only from listed houses, which exist only in the tabs with sort 6 or 3.
     */
    private void changeDownHouse(String houseid){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,android.R.style.Theme_Holo_Light_Dialog);
        builder.setTitle("\u9009\u62e9\u4e0b\u67b6\u623f\u6e90\u539f\u56e0");
        final String[] reason = {sort==6?"\u7531\u4ed6\u4eba\u51fa\u552e":"\u7531\u4ed6\u4eba\u51fa\u79df", sort==6?"\u7531\u672c\u4eba\u51fa\u552e":"\u7531\u672c\u4eba\u51fa\u79df", sort==6?"\u4e1a\u4e3b\u4e0d\u51fa\u552e\u4e86":"\u4e1a\u4e3b\u4e0d\u51fa\u79df\u4e86", "\u5176\u4ed6\u539f\u56e0\u4e0b\u67b6"};
        builder.setItems(reason,new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                upHouseState(houseid,reason[which],"1");
            }
        });
        builder.show();
    }

    /**
     * Builds the action popup for the house in houseStr at 55% of the screen height. Unlike the
     * other two popups it is focusable. Its buttons read housedata, so a new popup is made after
     * every fetch.
     */
    private void initPopupWindowdialog(){
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        windowdialog = new CommonPopupWindow(mActivity, R.layout.dialog_house_other_action, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.55)) {
            @Override
            protected void initView() {
                View view = getContentView();
                tv_comm = view.findViewById(R.id.tv_comm);
                tv_door_no = view.findViewById(R.id.tv_door_no);
                tv_mobile = view.findViewById(R.id.tv_mobile);
                tv_name = view.findViewById(R.id.tv_name);
                TextView onlyMe = view.findViewById(R.id.onlyMe);
                ll_call_owner = view.findViewById(R.id.ll_call_owner);
                ll_reset_online = view.findViewById(R.id.ll_reset_online);
                ll_save_down = view.findViewById(R.id.ll_save_down);
                ll_del = view.findViewById(R.id.ll_del);
                ll_share_friend = view.findViewById(R.id.ll_share_friend);
                ll_share_friend_circle = view.findViewById(R.id.ll_share_friend_circle);
                ll_share_chat = view.findViewById(R.id.ll_share_chat);
                ll_dismiss = view.findViewById(R.id.ll_dismiss);
                ll_share_haibao = view.findViewById(R.id.ll_share_haibao);
                ll_paste_link = view.findViewById(R.id.ll_paste_link);
                ll_update_house = view.findViewById(R.id.ll_update_house);
                // housedata is replaced here, so every handler below acts on the house that was
                // just fetched. "community" and "doorNO" must be present, because toString is
                // called on them without a null check.
                housedata = JsonUtil.parseJsonObjectStrToMapObject(houseStr);
                // Down-listed houses (upDown 1, every third-tab view) show relist. Listed houses
                // show take-down.
                if(upDown == 1){
                    ll_reset_online.setVisibility(View.VISIBLE);
                    ll_save_down.setVisibility(View.GONE);
                }else{
                    ll_reset_online.setVisibility(View.GONE);
                    ll_save_down.setVisibility(View.VISIBLE);
                }
                // Houses with housetype "5" hide the door number line. The text is still filled in
                // below.
                if( housedata.get("housetype")!=null&&housedata.get("housetype").toString().equals("5")){
                    tv_door_no.setVisibility(View.GONE);
                }
                tv_comm.setText(housedata.get("community").toString());
                // An empty result from StrUtils.getDoorNO falls back to the fixed escaped
                // placeholder text, so the line is never blank.
                tv_door_no.setText(StrUtils.getDoorNO(housedata.get("doorNO").toString()).isEmpty()?"0\u53f7\u697c0\u5355\u51430\u5ba4":StrUtils.getDoorNO(housedata.get("doorNO").toString()));
                tv_mobile.setText(housedata.get("contactMobile") == null ? "" : housedata.get("contactMobile").toString());
                // Semicolons in the contact name are shown as "-". A missing name, phone or onlyMe
                // value shows as an empty string.
                tv_name.setText(housedata.get("contact") == null ? "" : housedata.get("contact").toString().replace(";","-"));
                onlyMe.setText(housedata.get("onlyMe") != null ? housedata.get("onlyMe").toString() : "");
            }

            @Override
            protected void initEvent() {
                ll_call_owner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. Unlike the label above, this line requires
                        // "contactMobile" to be present.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + housedata.get("contactMobile").toString());
                        intent.setData(data);
                        startActivity(intent);
                        windowdialog.getPopupWindow().dismiss();
                    }
                });

                ll_reset_online.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                        // Relists the house (up "0") with a content text built from DateUtils'
                        // current date-time followed by a fixed escaped suffix.
                        upHouseState(housedata.get("id").toString(),DateUtils.getTodayDateTime2()+"\u91cd\u65b0\u653e\u76d8","0");
                    }
                });

                ll_save_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                        // The popup is dismissed first, and the reason picker then performs the
                        // take-down.
                        changeDownHouse(housedata.get("id").toString());
                    }
                });

                ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                        // A second confirmation is needed because the delete is sent straight to
                        // the server. Cancelling does nothing.
                        new AlertDialog.Builder(mActivity).setTitle("\u6ce8\u610f").setMessage("\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u8ba4\u8981\u5220\u9664\u8be5\u623f\u6e90\uff1f")
                                .setPositiveButton("\u5220\u9664",new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                                delHouse(housedata.get("id").toString());
                                    }
                                }
                                ).setNegativeButton("\u53d6\u6d88",new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                });

                // Both share buttons open hb_share_wen with houseStr. They differ only in the
                // boolean wxtype extra (false here, true below) and the analytics event they log.
                ll_share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                        MobclickAgent.onEvent(getActivity(), "circleOfFriends");
                        Intent intent = new Intent(); //设置跳转哪个页面，需要有精确的类名
                        intent.setClass(getActivity(), hb_share_wen.class);
                        intent.putExtra("houseStr",houseStr);
                        intent.putExtra("wxtype",false);
                        startActivity(intent);
                    }
                });
                ll_share_friend_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                        MobclickAgent.onEvent(getActivity(), "shareWithFriends");
                        Intent intent = new Intent(); //设置跳转哪个页面，需要有精确的类名
                        intent.setClass(getActivity(), hb_share_wen.class);
                        intent.putExtra("houseStr",houseStr);
                        intent.putExtra("wxtype",true);
                        startActivity(intent);
                    }
                });

                // Sends houseStr as "houseData" to the chat-list screen and then closes the popup.
                ll_share_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "shareToChat");
                        Intent intent = new Intent(); //设置跳转哪个页面，需要有精确的类名
                        intent.setClass(getActivity(), hb_send_imslist_activity.class);
                        intent.putExtra("houseData",houseStr);
                        startActivity(intent);
                        windowdialog.getPopupWindow().dismiss();
                    }
                });

                // The poster screen receives both the full houseStr and the house id separately.
                ll_share_haibao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(); //设置跳转哪个页面，需要有精确的类名
                        intent.setClass(getActivity(), haibaoWebView.class);
                        intent.putExtra("houseData",houseStr);
                        intent.putExtra("houseID",housedata.get("id").toString());
                        startActivity(intent);
                        windowdialog.getPopupWindow().dismiss();
                    }
                });

                ll_paste_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The link is the base URL plus "houseBaby/house/wxInfo?id=<id>&type=",
                        // ending in "sale" for sort 6, "rent" for sort 3, and in the all view
                        // (sort 9) "rent" only for a rent house.
                        cm.setText(URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + housedata.get("id").toString()+"&type="+(sort == 6||sort == 9&&!"rent".equals(housedata.get("tradingType"))?"sale":"rent"));
                        T.showToast(mActivity, "\u590d\u5236\u6210\u529f\uff0c\u53ef\u4ee5\u53d1\u7ed9\u670b\u53cb\u4eec\u4e86\u3002");
                    }
                });
                // Opens the same add-house screen used for drafts, but with houseData set to this
                // house's JSON.
                ll_update_house.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(); //设置跳转哪个页面，需要有精确的类名
                        intent.setClass(mActivity, hb_addhouse_activity.class);
                        intent.putExtra("houseData",houseStr);
                        startActivity(intent);
                        windowdialog.getPopupWindow().dismiss();
                    }
                });

                ll_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        windowdialog.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        mActivity.getWindow().setAttributes(lp);
                    }
                });
            }
        };
        // Focusable, unlike the filter and community popups, so this popup takes key events while
        // shown. An outside touch still dismisses it and restores the window alpha.
        windowdialog.getPopupWindow().setFocusable(true);
        windowdialog.getPopupWindow().setOutsideTouchable(true);
    }

    /**
     * Opens the import dialog and keeps it in copydialog so importHouse can close it on success.
     * The house type label feeds hType and the nature label feeds roomType. The import button
     * requires login and then sends both values with the openid.
     */
    public void showImportHouseDialog(){
        ViewHolder holder = new ViewHolder(R.layout.import_house);
         copydialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setContentBackgroundResource(R.drawable.button_circle_copy_bg)
                .create();
        copydialog.show();

        // All views are looked up in the holder's inflated layout, which exists once the dialog
        // has been created.
        ImageView hideBtn = (ImageView) holder.getInflatedView().findViewById(R.id.hideCHbtn);
        Button copyOtherBtn  =  (Button) holder.getInflatedView().findViewById(R.id.copyOtherBtn);
        TextView housType = (TextView) holder.getInflatedView().findViewById(R.id.housType);
        TextView genterNature = (TextView) holder.getInflatedView().findViewById(R.id.HouseNature);
        genterNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the nature picker first resets roomType to "0" and the label to the
                // first choice, so cancelling the picker keeps the first choice.
                roomType = "0";
                genterNature.setText("\u4f4f\u5b85");
                showRoomTypeDialog(view);
            }
        });
        housType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHouseTypeDialog(view);
            }
        });
        hideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard using the tapped view's window token, then closes the dialog.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏软键盘
                copydialog.dismiss();
            }
        });

        copyOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String openId =  SharedPreferencesUtils.getParam(mActivity, "openid", "").toString();
                if (StrUtils.isEmpty(openId)) {
                    T.showAnimToast(mActivity,"\u8bf7\u5148\u767b\u5f55");
                    return;
                }
                importHouse(copydialog,hType,roomType,openId);
            }
        });
    }
    /**
     * Opens the copy dialog, which has two modes switched by clickQRBtn: QR mode, shown first, and
     * link mode with a URL box and copy button. The copy button requires login and passes the
     * trimmed box text to copyHouse. The QR button starts myQR with request code 100.
     */
    public void showCopyHouseDialog(){
        ViewHolder holder = new ViewHolder(R.layout.copy_house);
        copydialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setContentBackgroundResource(R.drawable.button_circle_copy_bg)
                .create();
        copydialog.show();

        ImageView hideBtn = (ImageView) holder.getInflatedView().findViewById(R.id.hideCHbtn);
        copyUrl = (EditText) holder.getInflatedView().findViewById(R.id.copyUrl);
        Button copyOtherBtn  =  (Button) holder.getInflatedView().findViewById(R.id.copyOtherBtn);
        LinearLayout QRView = (LinearLayout) holder.getInflatedView().findViewById(R.id.QRView);
        Button QRView_btn = (Button) holder.getInflatedView().findViewById(R.id.QRView_btn);
        TextView tipsbtn = (TextView) holder.getInflatedView().findViewById(R.id.tipsbtn);
        TextView qrbtn = (TextView) holder.getInflatedView().findViewById(R.id.qrbtn);
        TextView qrbtn2 = (TextView) holder.getInflatedView().findViewById(R.id.qrbtn2);


        // Starts in QR mode (true), so the URL box and copy button stay hidden until the second
        // mode button is tapped.
        clickQRBtn(copyUrl,copyOtherBtn,QRView,tipsbtn,qrbtn,qrbtn2,true);

        qrbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickQRBtn(copyUrl,copyOtherBtn,QRView,tipsbtn,qrbtn,qrbtn2,true);
            }
        });

        qrbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickQRBtn(copyUrl,copyOtherBtn,QRView,tipsbtn,qrbtn,qrbtn2,false);
            }
        });
        TextView housType = (TextView) holder.getInflatedView().findViewById(R.id.housType);
        housType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHouseTypeDialog(view);
            }
        });
        hideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏软键盘
                copydialog.dismiss();
            }
        });

        copyOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String openId = SharedPreferencesUtils.getParam(mActivity, "openid", "").toString();
                if (StrUtils.isEmpty(openId)) {
                    T.showAnimToast(mActivity,"\u8bf7\u5148\u767b\u5f55");
                    return;
                }
                copyHouse(copydialog,hType,copyUrl.getText().toString(),openId);
            }
        });

        QRView_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner is started through the activity, so Android delivers its result to
                // the activity's onActivityResult. This fragment's override only sees it if the
                // activity passes it on.
                Intent intent = new Intent(mActivity, myQR.class);
                mActivity.startActivityForResult(intent, 100);
            }
        });

        tipsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
    }

    /**
     * Reacts only to RESULT_OK with data and request code 100. It shows the scanned SCAN_RESULT
     * text in a toast and does not start a copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent){
        super.onActivityResult(requestCode, resultCode, mIntent);

        if (resultCode==Activity.RESULT_OK && mIntent!=null){ // 二维码
            if (requestCode==100){
                String result =  mIntent.getStringExtra("SCAN_RESULT");
                Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * istrue selects QR mode: the QR view and tips are shown, the URL box and copy button are
     * hidden, and qrbtn is highlighted in yellow. false does the reverse and highlights qrbtn2.
     */
    private void clickQRBtn(EditText copyUrl,Button copyOtherBtn,LinearLayout QRView,TextView tipsbtn,TextView qrbtn,TextView qrbtn2,boolean istrue){
        if(istrue){
            copyUrl.setVisibility(View.GONE);
            copyOtherBtn.setVisibility(View.GONE);
            QRView.setVisibility(View.VISIBLE);
            tipsbtn.setVisibility(View.VISIBLE);

            qrbtn.setTextColor(getResources().getColor(R.color.title_yellow_color));
            qrbtn.setBackgroundResource(R.drawable.yellow_corners2_bg);

            qrbtn2.setTextColor(getResources().getColor(R.color.title_black_color));
            qrbtn2.setBackgroundResource(R.drawable.gary_corners_bg);
        }else{
            copyUrl.setVisibility(View.VISIBLE);
            copyOtherBtn.setVisibility(View.VISIBLE);
            QRView.setVisibility(View.GONE);
            tipsbtn.setVisibility(View.GONE);

            qrbtn2.setTextColor(getResources().getColor(R.color.title_yellow_color));
            qrbtn2.setBackgroundResource(R.drawable.yellow_corners2_bg);

            qrbtn.setTextColor(getResources().getColor(R.color.title_black_color));
            qrbtn.setBackgroundResource(R.drawable.gary_corners_bg);
        }
    }

    /**
     * The tips are shown as a separate DialogActivity rather than as a dialog inside this
     * fragment.
     */
    public void showTipDialog(){
        Intent intent = new Intent(getActivity(), DialogActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * The first choice sets hType "6" and the second "3". view is the tapped label, and
     * View.findViewById returns the view itself when its id matches, so the lookup finds that same
     * label and shows the choice on it.
     */
    public void showHouseTypeDialog(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String[] reason = {"\u51fa\u552e\u623f\u6e90","\u51fa\u79df\u623f\u6e90"};
        builder.setItems(reason,new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0) {
                    hType="6";
                    TextView housType = (TextView) view.findViewById(R.id.housType);
                    housType.setText(reason[which]);
                }else if(which==1){
                    hType="3";
                    TextView housType = (TextView) view.findViewById(R.id.housType);
                    housType.setText(reason[which]);
                }
            }
        });
        builder.create().show();
    }

    /**
     * The first choice sets roomType "0" and the second "12". The label is found through the same
     * self-match of findViewById on the tapped view.
     */
    public void showRoomTypeDialog(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String[] reason = {"\u4f4f\u5b85", "\u5199\u5b57\u697c"};
        builder.setItems(reason,new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0) {
                    roomType="0";
                    TextView houseNature = (TextView) view.findViewById(R.id.HouseNature);
                    houseNature.setText(reason[which]);
                }else if(which==1){
                    roomType="12";
                    TextView houseNature = (TextView) view.findViewById(R.id.HouseNature);
                    houseNature.setText(reason[which]);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Posts type, housetype and openid to the import endpoint behind a new loading dialog. On
     * success it closes the import dialog and switches to the third tab. The server's msg is shown
     * in every successful response, so msg must be present.
     */
    public void importHouse(DialogPlus copydialog,String type,String housetype,String openid){
        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("\u6b63\u5728\u5bfc\u5165\u623f\u6e90,\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("type", type);
        params.put("housetype",housetype);
        params.put("openid", openid);
        PostRequest<String> req = OkGo.<String>post(URL_PATH.ImportHouse()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                dialog.cancel();
                if (data.get("success") != null && (boolean)data.get("success")) {
                    copydialog.dismiss();
                    setzlf();
                }
                showDialog(data.get("msg").toString());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Single-button notice dialog for a server message. This method is separate from the boolean
     * field of the same name, which Java allows.
     */
    public void showDialog(String message){
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        dialog.setMessage2(message);
        dialog.setPositive("\u77e5\u9053\u4e86");
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
        dialog.setSingle(true);
        dialog.create();
        dialog.show();
    }

    /**
     * Rejects a blank URL and any URL without "http" with a toast, before any request is sent. The
     * request sends the field hType, the trimmed URL and the openid. Every response goes to
     * ErrUtils.errAction, and a success also closes the dialog and switches to the third tab.
     */
    public void copyHouse(DialogPlus copydialog,String type,String url,String openid){
        if(url==null||url.trim().length()<1) {
            T.showAnimToast(getActivity(), "\u623f\u6e90\u94fe\u63a5\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if(!url.contains("http")){
            T.showAnimToast(getActivity(), "\u62b1\u6b49\uff0c \u6ca1\u6709\u8bc6\u522b\u5230\u6b64\u623f\u6e90\u94fe\u63a5");
            return;
        }

        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("\u6b63\u5728\u590d\u5236\u623f\u6e90,\u9884\u8ba1\u9700\u898130\u79d2");
        dialog.show();
        HttpParams params = config_info.getHttpParams(mActivity);
        params.put("type", hType);
        params.put("url", url.trim());
        params.put("openid", openid);
        PostRequest<String> req = OkGo.<String>post(URL_PATH.CopyHouse()).tag(this);
        req.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> data = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                dialog.cancel();
                ErrUtils.errAction(mActivity,data);
                if (data.get("success") != null && (boolean)data.get("success")) {
                    copydialog.dismiss();
                    setzlf();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }

    /**
     * Switches to the third tab in the all view (sort 9, upDown 1) and reloads page 1 with a fresh
     * query. Unlike checkType, it leaves fSort, the filter bar, the delete-all button and the tab
     * counts as they are.
     */
    public  void setzlf(){
        tv_sale.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
        tv_rent.setTextColor(mActivity.getResources().getColor(R.color.title_gray_color));
        tv_zl.setTextColor(mActivity.getResources().getColor(R.color.title_black_color));
        img_sale.setVisibility(View.INVISIBLE);
        img_rent.setVisibility(View.INVISIBLE);
        img_zl.setVisibility(View.VISIBLE);
        sort = 9;
        upDown =1;

        houseList.clear();
        initData();
        et_search.setText("");
        postdata.put("kw","");
        page = 1;
        isalldata = false;
        getData();
    }

    /**
     * Handles the third tab's three filter buttons. It hides the filter bar, highlights the chosen
     * button and sets fSort: 6 for saleFBtn, 3 for rentFBtn, and 9 for allFBtn or any other view.
     * It then applies fSort with upDown 1 and reloads page 1 with a fresh query.
     */
    @Override
    public void onClick(View v) {
        fillterView.setVisibility(View.GONE);
        if (v.getId() == R.id.saleFBtn) {
            saleFBtn.setTextColor(getResources().getColor(R.color.title_yellow_color));
            rentFBtn.setTextColor(getResources().getColor(R.color.title_gray_color));
            allFBtn.setTextColor(getResources().getColor(R.color.title_gray_color));
            fSort =6;
        }else if (v.getId() == R.id.rentFBtn) {
            saleFBtn.setTextColor(getResources().getColor(R.color.title_gray_color));
            rentFBtn.setTextColor(getResources().getColor(R.color.title_yellow_color));
            allFBtn.setTextColor(getResources().getColor(R.color.title_gray_color));
            fSort =3;
        }else{
            saleFBtn.setTextColor(getResources().getColor(R.color.title_gray_color));
            rentFBtn.setTextColor(getResources().getColor(R.color.title_gray_color));
            allFBtn.setTextColor(getResources().getColor(R.color.title_yellow_color));
            fSort =9;
        }

        // fSort is kept, so choosing the third tab again later through checkType reuses this
        // choice.
        sort = fSort;
        upDown =1;

        houseList.clear();
        initData();
        et_search.setText("");
        postdata.put("kw","");
        page = 1;
        isalldata = false;
        getData();
    }
}

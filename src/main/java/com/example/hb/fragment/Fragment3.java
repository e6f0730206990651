/*
 * Shows the message tab: three rows for system, collect and chat messages, each with a summary
 * line and a new-item marker, and sets badge dots on MainActivity's tab bar. A broadcast receiver
 * registered in onCreateView and unregistered in onDestroyView calls getData when the matching
 * action arrives; getData posts the stored openid, walks the returned list by its type field and
 * updates rows, badges and stored counts. hasGet keeps a second request from starting while one is
 * in flight, and aNum carries the latest system article count into the system row's click handler.
 * The host activity must implement IAddListener, which getData notifies after each successful
 * load.
 */
package com.example.hb.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.hb.MainActivity;
import com.example.hb.R;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.entity.IAddListener;
import com.example.hb.hb_ims_list_activity;
import com.example.hb.hb_sys_collect_msg_activity;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class Fragment3 extends Fragment {
    private SweetAlertDialog dialog;
    private Activity mActivity;
    private LinearLayout ll_system_msg,ll_collect_msg,ll_im_msg;
    private boolean hasGet =false;
    private ImageView img_new_sys,img_new_collect,img_new_chat;
    private TextView tv_sys,tv_collect,tv_chat;
    private MessageReceiver mMessageReceiver;
    /**
     * The host activity itself, cast in onAttach, so onAttach must run before any getData.
     */
    private  IAddListener listener;
    /**
     * Latest system articleNum from the server, 0 until a reply arrives; clicking the system row
     * saves it as the seen count.
     */
    private int aNum=0;
    /**
     * True when any of the system, collect or chat rows shows its marker in the current reply;
     * decides the dot on tab 3.
     */
    boolean hasnew=false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        // Rethrows with a clearer message when the host activity does not implement IAddListener,
        // failing at attach time rather than at the first update.
        try {
            listener = (IAddListener) mActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IAddListener");
        }
    }

    /**
     * The action string here must match the one checked in MessageReceiver.onReceive.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.tuitui99.hb.RecvMessageNeW");
        mActivity.registerReceiver(mMessageReceiver, filter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_third, container, false);
        initView(view);
        dialog= new SweetAlertDialog(mActivity);
        // Registered here and unregistered in onDestroyView, so the pair stays balanced across
        // view recreation.
        registerMessageReceiver();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity.unregisterReceiver(mMessageReceiver);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息");
    }
    private void initView(View view){


        img_new_sys=(ImageView)view.findViewById(R.id.img_new_sys);
        img_new_collect=(ImageView)view.findViewById(R.id.img_new_collect);
        img_new_chat=(ImageView)view.findViewById(R.id.img_new_chat);
        tv_sys=(TextView)view.findViewById(R.id.tv_sys);
        tv_collect=(TextView)view.findViewById(R.id.tv_collect);
        tv_chat=(TextView)view.findViewById(R.id.tv_chat);
        // Markers start hidden; only getData turns them on.
        img_new_sys.setVisibility(View.GONE);
        img_new_collect.setVisibility(View.GONE);
        img_new_chat.setVisibility(View.GONE);
        ll_system_msg=(LinearLayout) view.findViewById(R.id.ll_system_msg);
        ll_collect_msg=(LinearLayout) view.findViewById(R.id.ll_collect_msg);
        ll_im_msg=(LinearLayout) view.findViewById(R.id.ll_im_msg);
        ll_im_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, hb_ims_list_activity.class);
                mActivity.startActivity(intent);
            }
        });
        ll_system_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores aNum as the seen system count before opening the list, so the next
                // getData hides the system marker unless the server count grows or num is
                // positive. With no reply yet aNum is 0 and 0 is stored.
                if (aNum > -1) {
                    SharedPreferencesUtils.setParam(mActivity, "articleNum", String.valueOf(aNum));
                }
                Intent intent = new Intent();
                intent.setClass(mActivity, hb_sys_collect_msg_activity.class);
                intent.putExtra("type","system");
                mActivity.startActivity(intent);
            }
        });
        ll_collect_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, hb_sys_collect_msg_activity.class);
                intent.putExtra("type","collect");
                mActivity.startActivity(intent);
            }
        });

    }
    /**
     * Reloads on the new-message broadcast; any exception from getData is caught and dropped so it
     * does not escape onReceive.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.example.tuitui99.hb.RecvMessageNeW".equals(intent.getAction())) {
                    getData();
                }
            } catch (Exception e){

            }
        }
    }
    public void getData(){
        // Cleared before each load so the tab-3 dot reflects only this reply.
        hasnew=false;
        // An empty stored openid means no login: a toast is shown and the host activity is
        // finished before any request or hasGet change.
        if(StrUtils.isEmpty(SharedPreferencesUtils.getParam(mActivity, "openid", "").toString())) {
            //注意一下判断语句是否正确
            Toast.makeText(mActivity, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        // Drops the call while a request is outstanding; both callbacks clear hasGet so the next
        // broadcast can load again.
        if(hasGet)
            return;
        else
            hasGet=true;
        dialog= new SweetAlertDialog(mActivity);
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams httpParams =config_info.getHttpParams(mActivity);
        // The openid read here is the one just checked as non-empty.
        httpParams.put("openid",SharedPreferencesUtils.getParam(mActivity, "openid", "").toString());


        PostRequest postRequest = (PostRequest) OkGo.<String>post(URL_PATH.getGetMsgListBroker()).tag(this).params(httpParams);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                hasGet=false;
                String body = response.body();
                Map<String, Object> jsonMap = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if (jsonMap.get("success") != null && (boolean) jsonMap.get("success")) {

                    List<Map<String, Object>> mList = JsonUtil.parseJsonArrayStrToListForMaps(jsonMap.get("con").toString());
                    for(int i=0;i<mList.size();i++) {
                        Map<String, Object>  map=mList.get(i);
                        // Null or empty entries are skipped; entries with an unknown type match
                        // none of the branches and change nothing.
                        if(map!=null&&map.size()>0) {
                            if (map.get("type").toString().equals("system")) {
                                // Seen count saved by the system row click, default 0.
                                int nNum=StrUtils.strToInteger(SharedPreferencesUtils.getParam(mActivity, "articleNum", "0").toString());
                                tv_sys.setText(StrUtils.parseEmpty(map.get("content").toString()));
                                aNum=StrUtils.strToInteger(map.get("articleNum").toString());
                                // Marker hidden only when num is below 1 and the seen count is at
                                // least articleNum. Example: seen 5, articleNum 5, num 0 hides it;
                                // articleNum 6 or num 1 shows it until the row is opened and 6 is
                                // saved.
                                if ( StrUtils.strToInteger(map.get("num").toString())<1&&(nNum>aNum||nNum==aNum)) {
                                    img_new_sys.setVisibility(View.GONE);
                                } else {
                                    img_new_sys.setVisibility(View.VISIBLE);
                                    if(!hasnew)
                                        hasnew=true;
                                }
                            }
                            if (map.get("type").toString().equals("collect")) {
                                tv_collect.setText(StrUtils.parseEmpty(map.get("content").toString()));
                                if (StrUtils.strToInteger(map.get("num").toString()) > 0) {
                                    img_new_collect.setVisibility(View.VISIBLE);
                                    if(!hasnew)
                                        hasnew=true;
                                } else {
                                    img_new_collect.setVisibility(View.GONE);
                                }
                            }
                            if (map.get("type").toString().equals("chat")) {
                                tv_chat.setText(StrUtils.parseEmpty(map.get("content").toString()));
                                if (StrUtils.strToInteger(map.get("num").toString()) > 0) {
                                    img_new_chat.setVisibility(View.VISIBLE);
                                    if(!hasnew)
                                        hasnew=true;
                                } else {
                                    img_new_chat.setVisibility(View.GONE);
                                }
                            }
                            // Visitor counts drive the dot on tab 2 directly and are saved as
                            // visitorNum; they do not affect hasnew.
                            if (map.get("type").toString().equals("visitor")) {
                                if (StrUtils.strToInteger(map.get("num").toString()) > 0) {
                                    MainActivity.mTabLayout_2.showDot(2);
                                } else {
                                    MainActivity.mTabLayout_2.hideMsg(2);
                                }
                                SharedPreferencesUtils.setParam(mActivity, "visitorNum", map.get("num").toString());
                            }
                            // Only stored; nothing in this file reads it back.
                            if (map.get("type").toString().equals("subscribe")) {
                                SharedPreferencesUtils.setParam(mActivity, "subscribeNum", map.get("num").toString());
                            }
                        }
                    }
                    // Applied after the whole list is read, so one row with a marker is enough to
                    // keep the dot on tab 3.
                    if(hasnew)
                        MainActivity.mTabLayout_2.showDot(3);
                    else MainActivity.mTabLayout_2.hideMsg(3);
                    // Notifies the host activity with 1 after every successful load, whether or
                    // not anything is new.
                    listener.update(1);
                } else {
                    ErrUtils.errAction(mActivity, jsonMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Clearing hasGet here as well as on success keeps a failed request from blocking
                // later loads.
                dialog.cancel();
                hasGet=false;

            }
        });

    }
}

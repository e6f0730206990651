/*
 * Builds the side-menu fragment. It inflates the layout and fills a RecyclerView with menu entries
 * from a string array paired with four icons. It also posts a cookie-bearing request for the
 * user's profile, copies the reply into the shared ServiceCheck object and SharedPreferences, and
 * then shows it in the header views. Menu clicks switch on the entry's label text to open screens,
 * a login prompt, the profile editor, a support chat, an exit dialog, or a background check before
 * the picture upload screen. Most branches read network.UID and network.Name, which the profile
 * request fills and any other code sharing that object may also fill.
 */
package com.example.tuitui99.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.CustomerManagerActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.adapter.MenuItemAdapter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.bean.MenuItem;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.tui_addhouse_image_activity;
import com.example.tuitui99.tui_calculator_activity;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.ServiceCheckConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuFragment extends Fragment {
    /**
     * Request code passed to startActivityForResult on each of the three login redirects in this
     * class.
     */
    public final int LOGIN_SUCCESS = 1;
    private ImageView new_user_photo;
    private TextView new_user_name, new_user_phone, new_user_company;
    private LinearLayout zxKf;
    @BindView(R.id.zi_lin)
    LinearLayout ziLin;
    private ServiceCheckConfig serviceCheckConfig;
    private ServiceCheck network;
    private MyAppData myApp;
    private String cookie;
    /**
     * Held as a field so CheckUpPicDate can create it in onPreExecute and dismiss it in
     * onPostExecute or onCancelled.
     */
    private LoadingDialog mLoadingDialog;
    private Information info;
    private MenuItemAdapter adapter;
    /**
     * Backing list of the adapter; the click handler reads it by adapter position, so it must stay
     * in the same order as the adapter's items.
     */
    private List<MenuItem> menuItemList = new ArrayList<>();
    private RecyclerView mListView;
    @BindView(R.id.menu_list_view)
    ListView menuListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_menu, container, false);
        zxKf = (LinearLayout) view.findViewById(R.id.zx_kf);
        new_user_name = (TextView) view.findViewById(R.id.new_user_name);
        new_user_photo = (ImageView) view.findViewById(R.id.new_user_photo);
        new_user_phone = (TextView) view.findViewById(R.id.new_user_phone);
        new_user_company = (TextView) view.findViewById(R.id.new_user_company);
        mListView = (RecyclerView) view.findViewById(R.id.menu_list_view);

        // The ServiceCheck comes from the application object, so profile fields written here are
        // seen by other screens using it; a fresh instance is used only when the application has
        // none.
        myApp = (MyAppData) this.getActivity().getApplication();
        network = myApp.getServiceCheck();
        if (network == null)
            network = new ServiceCheck(getActivity());
        info = new Information();
        serviceCheckConfig = new ServiceCheckConfig();
        // Must run after the findViewById calls, because it uses mListView and zxKf; setName_Img
        // then fills the header later, when its request completes.
        initListView();
        setName_Img("1");

        return view;
    }

    /***
     * type 为 "1" 时，请求未返回有效 ret 会以 "2" 再请求一次
     */
    private void setName_Img(final String type) {
        // The stored cookie gets ";IsTemplate=1" appended, e.g. "sid=x" becomes
        // "sid=x;IsTemplate=1".
        cookie = (String) SharedPreferencesUtils.getParam(getActivity(), "Cookie", "") + ";IsTemplate=1";
        OkGo.<String>post(serviceCheckConfig.getWebPub(network.CityNameJX, true) + "my/newapp.html")
                .headers("Cookie", cookie)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gives up and may retry when the body does not parse to a map or carries
                        // no usable "ret".
                        Map map = JsonUtil.parseJsonObjectStrToMap(response.body());
                        if (map != null && map.get("ret") != null) {
                            String ret = map.get("ret").toString();
                            if (!ret.equals("")) {
                                // A ret of "110" sends the user to the login screen and ends
                                // without retrying.
                                if (map.get("ret").toString().equals("110")) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }

                                // "con" holds a nested JSON object as a string, so it is parsed a
                                // second time.
                                Map map1 = map.get("con") != null ? JsonUtil.parseJsonObjectStrToMap(map.get("con").toString()) : null;
                                if (map1 != null) {
                                    try {
                                        // A missing or empty Group becomes -1; any other value
                                        // must be an integer or parseInt throws.
                                        network.Group = Integer.parseInt(map1.get("Group") != null && (map1.get("Group").toString().length() > 0) ? map1.get("Group").toString() : "-1");
                                        // A missing key in this block throws NullPointerException,
                                        // caught below; fields set before it keep their new values
                                        // and setMianDatas is skipped.
                                        network.UID = Integer.parseInt(map1.get("UID").toString());

                                        network.city = map1.get("City").toString();
                                        network.Name = map1.get("Name").toString();
                                        network.mobile = map1.get("Mobile").toString();
                                        network.company1 = map1.get("Company1").toString();
                                        network.PushRestNum = map1.get("PushRestNum").toString();
                                        network.imgURL = map1.get("pathurl").toString();
                                        // Builds a photo download request from the returned Photo
                                        // URL with the update flag set, and hands it to PublicBeen
                                        // together with the shared ServiceCheck.
                                        DownPicBeen downPicBeen = new DownPicBeen();
                                        downPicBeen.setType("Photo");
                                        downPicBeen.setUrl(map1.get("Photo").toString());
                                        downPicBeen.setUpdateImg(true);
                                        network.Photo = map1.get("Photo").toString();
                                        PublicBeen.toDownPic(downPicBeen, network).getPaths();

                                        // Key joins city and UID, e.g. city "bj" and UID 42 give
                                        // "bj42Consultant"; the next call stores cityRound under
                                        // city + "item" only when it is longer than six
                                        // characters, otherwise an empty string.
                                        SharedPreferencesUtils.setParam(getActivity().getApplicationContext(),
                                                network.city + network.UID + "Consultant",
                                                map1.get("MostSalesList").toString());
                                        //设置栏目ID
                                        SharedPreferencesUtils.setParam(getActivity().getApplicationContext(),
                                                network.city + "item",
                                                map1.get("cityRound") != null && map1.get("cityRound").toString().length() > 6 ? map1.get("cityRound").toString() : "");

                                        // Runs only after every field above was read, so the
                                        // header never shows a half-filled profile.
                                        setMianDatas();
                                    } catch (NullPointerException e) {
                                        Log.d("UID", "UID" + e);
                                    }
                                }
                                // Any non-empty ret other than "110" ends here, even when "con" is
                                // absent, so no retry follows.
                                return;
                            }
                        }
                        // Reached when ret is missing or empty; the first call ("1") retries once
                        // with "2", and the retry does not call again.
                        if (type.equals("1")) setName_Img("2");
                    }
                });
    }

    /**
     * Fills the header from network. A user with UID above 0 first gets placeholder text. All
     * three fields are overwritten as soon as any one of them is non-empty, so an empty one can
     * replace its placeholder.
     */
    private void setMianDatas() {
        if (network.UID > 0) {
            new_user_name.setText("未填写");
            new_user_phone.setText("未填写");
            new_user_company.setText("未填写");
        }
        if (!Utils.isEmpty(network.Name) || !Utils.isEmpty(network.mobile) || !Utils.isEmpty(network.company1)) {
            new_user_name.setText(network.Name);
            new_user_phone.setText(network.mobile);
            new_user_company.setText(network.company1);
        }

        // Loads the photo with Glide only when it is non-empty and does not contain "tuitui99/";
        // otherwise the image view keeps whatever it already shows.
        if (!Utils.isEmpty(network.Photo) && !network.Photo.contains("tuitui99/")) {
            Glide.with(this.getActivity()).load(network.Photo).asBitmap().placeholder(R.drawable.photo).into(new_user_photo);
        }
    }

    public void initListView() {
        String[] item_text = this.getResources().getStringArray(R.array.menu_zh);
        // Icons are paired with labels by index, so the menu_zh array may hold at most four
        // entries.
        int[] item_img = new int[]{R.drawable.left_ioc, R.drawable.left_ioc_one, R.drawable.left_ioc_two, R.drawable.drawer_exit};
        menuItemList.clear();
        for (int i = 0; i < item_text.length; i++) {
            MenuItem menuItem = new MenuItem(item_text[i], item_img[i]);
            menuItemList.add(menuItem);
        }
        //设置RecyclerView 类型
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        //展示RecyclerView
        adapter = new MenuItemAdapter(R.layout.menu_list_item, menuItemList);
        mListView.setAdapter(adapter);
        // The support row outside the list opens the chat screen.
        zxKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在线客服
                sobotChatAction();
            }
        });
        //设置item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by label text, so each case string must match the array entry
                // exactly; a label with no matching case does nothing.
                switch (menuItemList.get(position).getItem_text_zh()) {
                    case "常用设置":
                        //常用设置
                        config_oftenFunction.ToastFunction(getActivity(), "功能正在开发中！");
                        break;
                    case "客源管理":
                        //客源管理
                        MobclickAgent.onEvent(MenuFragment.this.getActivity(), "sourceManagement_page");
                        toAction(true, CustomerManagerActivity.class, 0);
                        break;
                    case "视频管理":
                        //视频管理
                        myApp.userindex = "https://" + network.CityNameJX + ".fangsite.example/" + network.v5 + "/?wx/post/selecthousesetting.html";
                        toAction(true, TXWebView.class, 0);
                        break;
                    case "费用计算":
                        //费用计算
                        MobclickAgent.onEvent(MenuFragment.this.getActivity(), "Costing_page");
                        toAction(true, tui_calculator_activity.class, 0);
                        break;
                    case "云传图":
                        //云传图
                        if (network.UID == 0) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            MenuFragment.this.startActivityForResult(intent, LOGIN_SUCCESS);
                        } else if (Utils.isEmpty(network.Name)) {
                            config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
                            Intent intent = new Intent(getActivity(), tui_editpersonal_activity.class);
                            startActivity(intent);
                        } else if (ServiceCheck.detect(getActivity()))
                            new CheckUpPicDate().execute();
                        else
                            config_oftenFunction.ToastFunction(getActivity(), "请检查网络");
                        break;
                    case "修改个人资料":
                        //修改个人资料
                        toEditPersonal();
                        break;
                    case "退出":
                        //退出
                        exitDialog();
                        break;
                }
            }
        });
    }

    /**
     * @param type        true 需要登录  false 不需要登录
     * @param targetClass 跳转的类
     */
    public void toAction(boolean type, Class targetClass, int isRight) {
        if (isRight == 1 && network.Group < 2) {
            config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
        }
        // Login is enforced only when type is true and UID is below 1; the empty-name check
        // applies either way before the target is opened.
        if (type && network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        } else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
            startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), targetClass);
            startActivity(intent);
        }
    }

    /**
     * Fills the chat library's Information from the shared profile and starts the support chat,
     * unless the manifest lacks an app key.
     */
    private void sobotChatAction() {
        MobclickAgent.onEvent(MenuFragment.this.getActivity(), "onlineCustomerService_page");

        Map<String, String> customerFields = new HashMap<String, String>();
        // company2 is appended after a dash when non-empty, e.g. "A" and "B" give "A-B", and "A"
        // with empty company2 stays "A".
        String companyStr = network.company1 + (network.company2.isEmpty() ? "" : "-" + network.company2);
        customerFields.put("customField2", companyStr);
        info.setCustomerFields(customerFields);
        info.setUseRobotVoice(false);

        //设置用户信息
        info.setTel(network.mobile);
        // The city name is appended only when it has more than one character, e.g. "Li" and
        // "Shanghai" give "Li-Shanghai".
        info.setRealname(network.CityName.length() > 1 ? network.Name + "-" + network.CityName : network.Name);
        info.setEmail(network.email);
        info.setUname(network.userName);

        info.setConsultingContent(null);

        //设置用户id
        info.setUid(String.valueOf(network.UID));
        info.setTranReceptionistFlag(0);
        //不使用机器人
        info.setArtificialIntelligence(false);
        //使用语音
        info.setUseVoice(true);
        info.setShowSatisfaction(true);

        String appkey = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The key is read from the manifest's application meta-data entry "SobotAppKey".
        appkey = appInfo.metaData.getString("SobotAppKey");//获取AndroidManifest文件中AppKey
        // Without a key only a toast is shown and the chat is never opened.
        if (TextUtils.isEmpty(appkey)) {
            ToastUtil.showToast(getActivity(), "AppKey 不能为空 ！！！");
        } else {

            info.setAppkey(appkey);
            // Title text, notification icons and exit-after-rating are set before startSobotChat
            // so the chat screen opens with them.
            SobotApi.setChatTitleDisplayMode(getActivity().getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服");
            SobotApi.setNotificationFlag(getActivity().getApplicationContext(), true, R.drawable.logo, R.drawable.logo);
            SobotApi.setEvaluationCompletedExit(getActivity().getApplicationContext(), true);
            //开启聊天界面
            SobotApi.startSobotChat(getActivity(), info);
        }
    }

    /**
     * 退出dialog
     */
    private void exitDialog() {
        // Cancel only closes the dialog; confirm calls myApp.exit(null).
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("您确定要退出云店应用程序吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                myApp.exit(null);
            }
        });
        builder.create().show();
    }

    //编辑个人信息
    public void toEditPersonal() {
        // A logged-in user always gets the "complete your profile" toast before the editor opens,
        // whether or not the profile is already complete.
        if (network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        } else {
            config_oftenFunction.ToastFunction(this.getActivity(), "请先完善资料，填写姓名和身份证");
            Intent intent = new Intent(this.getActivity(), tui_editpersonal_activity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs the server check off the main thread behind a loading dialog, then opens the picture
     * upload screen.
     */
    private class CheckUpPicDate extends AsyncTask<Void, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setMessage("正在请求数据");
            mLoadingDialog.show();
        }
        @Override
        protected Integer doInBackground(Void... params) {

            HashMap<String, Object> map = new HashMap<String, Object>();
            // Sends an empty parameter map; the call's reply content is read afterwards from
            // network.content.
            return network.UpPublicData("User", "CheckUpPicDate", map);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if(mLoadingDialog != null)
                mLoadingDialog.dismiss();
            // The upload screen is opened whatever code was returned, with network.content passed
            // as the "data" extra.
            Intent intent = new Intent();

            intent.putExtra("data", network.content);
            intent.setClass(getActivity(), tui_addhouse_image_activity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "cloudAtlas_page");

        }

        @Override
        protected void onCancelled() {
            // Cancelling only closes the dialog; no screen is opened.
            super.onCancelled();
            if(mLoadingDialog != null)
                mLoadingDialog.dismiss();
        }
    }
}

/*
 * Lists the user's collection folders and leads to the screens that create a folder or show one
 * folder's houses. getdata fetches the folders into folderlist, which backs FolderListAdapter.
 * onCreate loads the list once, and onActivityResult loads it again when either child screen
 * returns, whatever its result. A tapped row is passed on as a JSON string in the "fdata" extra,
 * which is the format hb_collect_house_activity parses.
 */
package com.example.hb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.adapter.FolderListAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//收藏房源
public class hb_collectfolder_activity extends AppCompatActivity {

    private View mDecorView;
    private TextView center_title;

    private LinearLayout left_ll;
    private TextView leftbtn;
    private LinearLayout right_ll;
    private TextView rightbtn;
    //请求CODE
    public static final int REQUEST_CODE_COLLECTFOLDER = 202;//新建收藏夹
    public static final int REQUEST_CODE_COLLECTHOUSE = 203;//收藏夹房源列表

    private SweetAlertDialog dialog;
    private TextView center_text;

    private ListView folder_listview;
    private FolderListAdapter folderAdapter;
    /**
     * Replaced as a whole on each successful load through clear and addAll, then the adapter is
     * notified.
     */
    private List<Map<String,Object>> folderlist=new ArrayList<Map<String,Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_collect_folder);
        getSupportActionBar().hide();

        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog=new SweetAlertDialog(this);
        // The title is set only once, since getdata is the only user of the dialog.
        dialog.setTitleText("加载中");

        getTopView();
        initView();
        getdata();
    }

    private void initView(){
        folder_listview=ViewFindUtils.find(mDecorView,R.id.folder_listview);
        folderAdapter=new FolderListAdapter(hb_collectfolder_activity.this,folderlist);
        folder_listview.setAdapter(folderAdapter);
        folder_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转收藏夹房源列表
                Intent intent=new Intent();
                // The whole folder map goes out as JSON; the receiving screen needs at least its
                // "id" and "fName".
                intent.putExtra("fdata",JsonUtil.parseMapToJsonObjectStrBase(folderlist.get(i)));
                intent.setClass(hb_collectfolder_activity.this,hb_collect_house_activity.class);
                startActivityForResult(intent,REQUEST_CODE_COLLECTHOUSE);
            }
        });
    }

    //顶部
    public void getTopView(){
        right_ll = ViewFindUtils.find(mDecorView,R.id.right_ll);
        left_ll = ViewFindUtils.find(mDecorView,R.id.left_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView,R.id.rightbtn);
        leftbtn = (TextView) ViewFindUtils.find(mDecorView,R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView,R.id.center_text);

        center_title.setText("收藏房源");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("新建");
        right_ll.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
    }
    //顶部控件
    public void rightmethod(View view){
        Intent intent=new Intent();
        // Type 0 here, whereas the edit path in hb_collect_house_activity sends Type 1 together
        // with the folder data.
        intent.putExtra("Type",0);
        intent.setClass(this,hb_add_collectfolder_activity.class);
        startActivityForResult(intent,REQUEST_CODE_COLLECTFOLDER);
    }

    public void leftmethod(View view)
    {
        finish();
    }

    private void getdata(){
        //检查网络连接
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this,"请先连接网络");
            return;
        }

        dialog.show();
       HttpParams params = config_info.getHttpParams(this);
        // Folders are requested by the creator id stored in the "openid" preference.
        params.put("createId",SharedPreferencesUtils.getParam(this,"openid","").toString());
        params.put("type","1");
       OkGo.<String>post(URL_PATH.getGetFolderList())
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.cancel();
                       String result = response.body();

                        Map<String,Object> collectFolderMap= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // On failure the old rows stay and errAction gets the parsed map.
                        if(collectFolderMap.get("success")!=null&&(boolean)(collectFolderMap.get("success"))){
                            folderlist.clear();
                            folderlist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(collectFolderMap.get("con").toString()));
                            folderAdapter.notifyDataSetChanged();
                        }else {
                           ErrUtils.errAction(hb_collectfolder_activity.this,collectFolderMap);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only closes the dialog; the list keeps its previous
                        // rows.
                        dialog.cancel();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Neither branch checks resultCode, so cancelling the child screen still reloads; a folder
        // deleted in hb_collect_house_activity leaves the list this way.
        if (requestCode == REQUEST_CODE_COLLECTFOLDER) {
            // 从添加收藏夹返回
            getdata();
        }
        if (requestCode == REQUEST_CODE_COLLECTHOUSE) {
            // 从收藏夹房源列表返回
            getdata();
        }

    }
}

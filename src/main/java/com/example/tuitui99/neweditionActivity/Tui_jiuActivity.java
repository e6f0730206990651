/*
 * Shows three grids of function entries described by the "allnone" JSON extra, each grid under its
 * group title, and opens the page behind an entry when it is tapped. onCreate binds the views and
 * picks a ServiceCheck, then getData parses the extra and setDataAdapter builds one 5-column grid
 * per group. Every tap first calls setData, which moves the tapped entry to the front of a
 * recent-use list and writes that list to shared preferences. The tap then chooses a target screen
 * by the entry's label and sends most targets through toAction, which redirects to login or
 * profile editing when the session or name is missing. The savedRs field carries the reordered
 * list from one tap to the next.
 */
package com.example.tuitui99.neweditionActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.CodeScanningRoomActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.PhouseWebView;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.newadapter.newEsAdapter;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.webservice.ServiceCheck;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tui_jiuActivity extends AppCompatActivity {

    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.leftbtn)
    TextView leftbtn;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.check_left)
    RadioButton checkLeft;
    @BindView(R.id.check_right)
    RadioButton checkRight;
    @BindView(R.id.house_btnGroup)
    RadioGroup houseBtnGroup;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_text_container)
    LinearLayout centerTextContainer;
    @BindView(R.id.searchbtn)
    ImageView searchbtn;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    @BindView(R.id.rightimg)
    ImageView rightimg;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.searchbtn_t)
    ImageView searchbtnT;
    @BindView(R.id.rightbtn_t)
    TextView rightbtnT;
    @BindView(R.id.rightimg_t)
    ImageView rightimgT;
    @BindView(R.id.right_ll_t)
    LinearLayout rightLlT;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.lt_text)
    TextView ltText;
    @BindView(R.id.luru_rcy)
    RecyclerView luruRcy;
    @BindView(R.id.tg_text)
    TextView tgText;
    @BindView(R.id.tuiguang_rcy)
    RecyclerView tuiguangRcy;
    @BindView(R.id.gj_text)
    TextView gjText;
    @BindView(R.id.gaoji_rcy)
    RecyclerView gaojiRcy;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;
    /**
     * Application object. Its userindex field receives the page address before a web view screen
     * is started.
     */
    private MyAppData myApp;
    /**
     * Supplies the city name (CityNameJX) and the path segment v5 used in page addresses, plus the
     * UID, Name and Group that toAction checks.
     */
    private ServiceCheck network;
    /**
     * Null until the first tap. Afterwards it holds the JSON last written to preferences, so later
     * taps build on it instead of on the intent's "tui9" value.
     */
    private String savedRs;
    /**
     * Request code passed to startActivityForResult when the login screen is opened.
     */
    public final int LOGIN_SUCCESS = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_jiu);
        // Binding must follow setContentView, because the view lookups search the layout it
        // inflated. Every @BindView field is null before this call.
        ButterKnife.bind(this);

        myApp = (MyAppData) this.getApplication();
        MyAppData.getInstance().addActivity(this);
        network = myApp.getServiceCheck();
        // Falls back to a ServiceCheck created for this activity when the application has none, so
        // network is non-null in the click handlers.
        if (network == null) {
            network = new ServiceCheck(Tui_jiuActivity.this);
        }
        // Runs last, so the bound views and network are ready before titles, grids and listeners
        // are set.
        getData();
    }

    private void getData() {
        centerText.setText("全部功能");
        centerText.setVisibility(View.VISIBLE);
        // Hides the right-hand title bar actions; leftLl serves as the back control.
        rightLl.setVisibility(View.GONE);

        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expected to be a JSON array of at least three objects, each with a "title" and a "list".
        // Indexes 0, 1 and 2 feed the first, second and third grid, and a shorter array makes the
        // get calls below throw.
        String allNone = getIntent().getStringExtra("allnone");
        // rs is the intent's value. The first click reorders it; later clicks reorder what the
        // earlier click saved.
        String rs = getIntent().getStringExtra("tui9");
        List<Map<String, Object>> listm = JsonUtil.parseJsonArrayStrToListForMaps(allNone);
        ltText.setText(listm.get(0).get("title").toString());
        tgText.setText(listm.get(1).get("title").toString());
        gjText.setText(listm.get(2).get("title").toString());

        setDataAdapter(listm, rs);


    }

    private void setDataAdapter(List<Map<String, Object>> listm, String rs) {
        // Each group's "list" value is turned back into text with String.valueOf and parsed again,
        // giving one list of entry maps per grid.
        List<Map<String, Object>> tui9_list_lr = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(listm.get(0).get("list")));
        List<Map<String, Object>> tui9_list_tg = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(listm.get(1).get("list")));
        List<Map<String, Object>> tui9_list_gj = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(listm.get(2).get("list")));
        // Five columns, with vertical scrolling turned off on the grid itself so the enclosing
        // scrollView1 scrolls the page. For example, 12 entries lay out as rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManagerlr = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        luruRcy.setLayoutManager(gridLayoutManagerlr);
        // Each adapter holds the same list that its click handler later indexes by position, so a
        // position maps directly to the tapped entry's map.
        newEsAdapter allAdapterlR = new newEsAdapter(R.layout.newhome_item, tui9_list_lr);
        luruRcy.setAdapter(allAdapterlR);

        GridLayoutManager gridLayoutManagertg = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        tuiguangRcy.setLayoutManager(gridLayoutManagertg);
        newEsAdapter allAdaptertg = new newEsAdapter(R.layout.newhome_item, tui9_list_tg);
        tuiguangRcy.setAdapter(allAdaptertg);

        GridLayoutManager gridLayoutManagergj = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gaojiRcy.setLayoutManager(gridLayoutManagergj);
        newEsAdapter allAdaptergj = new newEsAdapter(R.layout.newhome_item, tui9_list_gj);
        gaojiRcy.setAdapter(allAdaptergj);
        // Listeners are attached only after all three adapters exist. rs is passed through
        // unchanged to each handler's setData call.
        tuijiuClick(allAdaptergj, allAdapterlR, allAdaptertg, tui9_list_lr, tui9_list_tg, tui9_list_gj, listm, rs);

    }

    private void tuijiuClick(newEsAdapter allAdaptergj, newEsAdapter allAdapterlR, newEsAdapter allAdaptertg, List<Map<String, Object>> tui9_list_lr, List<Map<String, Object>> tui9_list_tg, List<Map<String, Object>> tui9_list_gj, List<Map<String, Object>> listm, String rs) {


        // All three handlers follow the same steps and differ only in the list they read.
        allAdaptergj.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tap before navigating, so the entry moves to the front even if the
                // next screen is blocked by login or missing profile data.
                setData(rs, tui9_list_gj, position);
                TextView tv = view.findViewById(R.id.item_text);
                String text = tv.getText().toString();
                // Branches on the label shown in the cell. A scan entry opens
                // CodeScanningRoomActivity directly, skipping the login and profile checks in
                // toAction.
                if (text.contains("扫码录房")) {
                    startActivity(new Intent(Tui_jiuActivity.this, CodeScanningRoomActivity.class));
                } else if (text.contains("业主房源")) {
                    myApp.userindex = "http://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/" + "?wx/owner/subscribe/6.html";
                    toAction(true, PhouseWebView.class, 0);
                } else {
                    myApp.userindex = "http://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/" + tui9_list_gj.get(position).get("url").toString();
                    toAction(true, TXWebView.class, 0);
                }
            }
        });


        allAdapterlR.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                setData(rs, tui9_list_lr, position);
                TextView tv = view.findViewById(R.id.item_text);
                String text = tv.getText().toString();
                if (text.contains("扫码录房")) {
                    startActivity(new Intent(Tui_jiuActivity.this, CodeScanningRoomActivity.class));
                } else if (text.contains("业主房源")) {
                    myApp.userindex = "http://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/" + "?wx/owner/subscribe/6.html";
                    toAction(true, PhouseWebView.class, 0);
                } else {
                    myApp.userindex = "http://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/" + tui9_list_lr.get(position).get("url").toString();
                    toAction(true, TXWebView.class, 0);
                }
            }
        });
        allAdaptertg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setData(rs, tui9_list_tg, position);
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                String text = tv.getText().toString();
                if (text.contains("扫码录房")) {
                    startActivity(new Intent(Tui_jiuActivity.this, CodeScanningRoomActivity.class));
                } else if (text.contains("业主房源")) {
                    myApp.userindex = "http://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/" + "?wx/owner/subscribe/6.html";
                    toAction(true, PhouseWebView.class, 0);
                } else {
                    myApp.userindex = "http://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/" + tui9_list_tg.get(position).get("url").toString();
                    toAction(true, TXWebView.class, 0);
                }


            }
        });
    }

    /**
     * Moves the tapped entry to the front of the list last saved here, or else the list parsed
     * from rs, and saves the result as JSON
     * under "sort_all_data" in the "sortData_cs3" preferences.
     */
    private void setData(String rs, List<Map<String, Object>> ls, int position) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        // The map only carries the source text to the parse below. Once a tap has been saved,
        // savedRs takes precedence over rs.
        stringObjectHashMap.put("list", savedRs != null ? savedRs : rs);
        List<Map<String, Object>> stringObjectMap = JsonUtil.parseJsonArrayStrToListForMaps((String) stringObjectHashMap.get("list"));
        for (int i = 0; i < stringObjectMap.size(); i++) {
            Map<String, Object> list_son = stringObjectMap.get(i);
            // Map.equals compares every key and value, so only an entry identical to the tapped
            // one is removed from the stored list.
            if (list_son.equals(ls.get(position))) {
                stringObjectMap.remove(i);
            }
        }
        // The tapped entry goes to index 0 whether or not it was in the list before.
        stringObjectMap.add(0, ls.get(position));
        // Removes the element just before the last once the list reaches 11. For example, with 10
        // stored entries and a new tap, insertion gives 11 and index 9 is dropped while the last
        // entry stays. A tapped entry that was already stored leaves the size at 10, so nothing is
        // dropped.
        if (stringObjectMap.size() >= 11) {
            stringObjectMap.remove(stringObjectMap.size() - 2);
        }
        SharedPreferences share = getSharedPreferences("sortData_cs3", Activity.MODE_PRIVATE);
        SharedPreferences.Editor desc = share.edit();
        // savedRs is updated together with the preference so the next tap starts from this result.
        // apply writes the preference in the background.
        savedRs = new Gson().toJson(stringObjectMap);
        desc.putString("sort_all_data", savedRs).apply();
    }

    /**
     * Opens cl only when login is satisfied and a name is on record; otherwise it routes to the
     * login or profile screen. Every call in this class passes true and level 0.
     */
    public void toAction(boolean isLogin, Class<?> cl, final int level) {

        // With level 1 and a Group below 2, a permission toast is shown. Calls from this class
        // pass level 0, so this branch is not reached from here.
        if (level == 1 && network.Group < 2) {
            config_oftenFunction.ToastFunction(Tui_jiuActivity.this, "你还没有该权限，请更换套餐");
        }
        // A UID below 1 counts as not logged in. The login screen is then started for a result
        // with request code LOGIN_SUCCESS, and cl is not opened.
        if (isLogin && (network.UID < 1)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, LOGIN_SUCCESS);
        } else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(Tui_jiuActivity.this, "请先完善资料，填写姓名和身份证");
            startActivity(new Intent(Tui_jiuActivity.this, tui_editpersonal_activity.class));
        } else {
            // The target receives a bare explicit intent. Any page address travels through
            // myApp.userindex, set by the caller beforehand.
            Intent intent = new Intent();
            intent.setClass(this, cl);
            startActivity(intent);
        }
    }
}

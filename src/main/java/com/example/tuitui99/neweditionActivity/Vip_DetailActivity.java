/*
 * Shows a membership detail screen made of two parts: a vertical list built from a JSON array
 * passed in the launching intent, and a comparison table fetched from the server. onCreate binds
 * views with ButterKnife and gets the shared ServiceCheck (or makes one). It then fills the list
 * at once through vip_list and starts the table request in vip_ban, whose success callback builds
 * the table through vip_ban_adapter. Each table row is its own fixed RecyclerView fed by an inner
 * BaseQuickAdapter subclass, and each package row nests one horizontal list per row.
 * VipListAdapter depends on a "color" key that vip_list writes into every map before the adapter
 * is attached.
 */
package com.example.tuitui99.neweditionActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.bean.SvcConFigBean;
import com.example.tuitui99.webservice.ServiceCheck;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Vip_DetailActivity extends AppCompatActivity {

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
    @BindView(R.id.vip_list)
    RecyclerView vipList;
    @BindView(R.id.vip_t_ban)
    RecyclerView vipTBan;
    @BindView(R.id.vip_ji_num)
    RecyclerView vipJiNum;
    @BindView(R.id.vip_byear_num)
    RecyclerView vipByearNum;
    @BindView(R.id.vip_n_num)
    RecyclerView vipNNum;
    @BindView(R.id.vip_t_ban_two)
    RecyclerView vipTBanTwo;
    @BindView(R.id.vip_package)
    RecyclerView vipPackage;

    @BindView(R.id.scrollview1)
    ScrollView scrollview1;

    /**
     * Supplies CityNameJX and v5, which vip_ban puts into the request URL; it is set in onCreate
     * before any request starts.
     */
    private ServiceCheck network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip__detail);
        ButterKnife.bind(this);
        // The cast requires the application class to be MyAppData, so the ServiceCheck is shared
        // with other screens when the application already holds one.
        network = ((MyAppData) (this.getApplication())).getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }
        // The "vipdetail" extra is a JSON array; each element becomes one map, which is one row of
        // vipList.
        String jsonList = getIntent().getStringExtra("vipdetail");
        List<Map<String, Object>> list = JsonUtil.parseJsonArrayStrToListForMaps(jsonList);
        rightLl.setVisibility(View.GONE);
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // vip_list runs synchronously, while vip_ban only starts a request, so the list appears
        // before the table and does not wait for the network.
        vip_list(list);
        vip_ban();

    }

    private void vip_ban() {
        // The host is built from the city value held by ServiceCheck, and the path segment comes
        // from its v5 field.
        String url = "https://" + network.CityNameJX + ".tuitui99.com/" + network.v5 + "/?docs/getPackDetail.html";
        OkGo.<String>get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that does not parse as a JSON object is shown as raw text in a
                        // toast, and the table is left empty.
                        if (JsonUtil.parseJsonObjectStrToMap(response.body()) == null) {
                            Toast.makeText(Vip_DetailActivity.this, response.body(), Toast.LENGTH_SHORT).show();
                        } else {
                            SvcConFigBean list = new Gson().fromJson(response.body(), SvcConFigBean.class);
                            // Each row gets a label at index 0, so the names row and the three
                            // price rows start with a header cell and their values line up in the
                            // same columns.
                            list.getSvcNames().add(0, "套餐版本");
                            list.getSvcPrice().get_$3().add(0, "季付");
                            list.getSvcPrice().get_$6().add(0, "半年");
                            list.getSvcPrice().get_$12().add(0, "年付");
                            vip_ban_adapter(list);
                        }
                    }


                });
    }

    /**
     * Builds six rows from one SvcConFigBean: the names, three price rows, the names again, and
     * the package matrix. Every layout manager refuses scrolling in both directions, so each row
     * lays out all its cells and never scrolls by itself.
     */
    private void vip_ban_adapter(SvcConFigBean list) {
        //vip对比表格
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止左右滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vipTBan.setLayoutManager(linearLayoutManager);
        Vip_t_List_Adapter adapter_t = new Vip_t_List_Adapter(R.layout.vip_ban_item, list.getSvcNames());
        vipTBan.setAdapter(adapter_t);

        // Each price list is turned into a string with toString and passed to JsonUtil, which
        // returns the array that Arrays.asList wraps for the adapter.
        String[] jiList = JsonUtil.parseJsonArryToStrs(list.getSvcPrice().get_$3().toString());
        String[] banList = JsonUtil.parseJsonArryToStrs(list.getSvcPrice().get_$6().toString());
        String[] yearList = JsonUtil.parseJsonArryToStrs(list.getSvcPrice().get_$12().toString());
        LinearLayoutManager jilinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止左右滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vipJiNum.setLayoutManager(jilinearLayoutManager);
        Vip_t_List_Adapter jiadapter_t = new Vip_t_List_Adapter(R.layout.vip_ban_item, Arrays.asList(jiList));
        vipJiNum.setAdapter(jiadapter_t);


        LinearLayoutManager banlinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止左右滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vipByearNum.setLayoutManager(banlinearLayoutManager);
        Vip_t_List_Adapter banadapter_t = new Vip_t_List_Adapter(R.layout.vip_ban_item, Arrays.asList(banList));
        vipByearNum.setAdapter(banadapter_t);


        LinearLayoutManager yearlinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止左右滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vipNNum.setLayoutManager(yearlinearLayoutManager);
        Vip_t_List_Adapter yearadapter_t = new Vip_t_List_Adapter(R.layout.vip_ban_item, Arrays.asList(yearList));
        vipNNum.setAdapter(yearadapter_t);


        LinearLayoutManager banlinearLayoutManager_two = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止左右滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vipTBanTwo.setLayoutManager(banlinearLayoutManager_two);
        Vip_t_List_Adapter adapter_t_two = new Vip_t_List_Adapter(R.layout.vip_ban_item, list.getSvcNames());
        vipTBanTwo.setAdapter(adapter_t_two);

        // Unlike the other rows this one is vertical, because each item is a whole package row
        // that contains its own horizontal list.
        LinearLayoutManager packageManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止左右滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vipPackage.setLayoutManager(packageManager);
        // getSvcConfig yields one list of strings per row; Vip_package_Adapter builds a nested
        // RecyclerView for each of them.
        Vip_package_Adapter vip_package_adapter = new Vip_package_Adapter(R.layout.vip_package, list.getSvcConfig());
        vipPackage.setAdapter(vip_package_adapter);
    }

    //vip列表
    private void vip_list(List<Map<String, Object>> list) {
        // Only vertical scrolling is turned off here, so the list lays out every row at its full
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false) {
            //禁止上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //隔行背景色标记
        for (int i = 0; i < list.size(); i++) {
            // Marks the stripes in the maps themselves: index 0 gets "1", index 1 gets "0", index
            // 2 gets "1", and so on. VipListAdapter reads this key, so the marking must happen
            // before setAdapter.
            if (i % 2 != 0) {
                list.get(i).put("color", "0");
            } else {
                list.get(i).put("color", "1");
            }
        }
        vipList.setLayoutManager(linearLayoutManager);
        VipListAdapter vipListAdapter = new VipListAdapter(R.layout.vip_list_item, list);
        vipList.setAdapter(vipListAdapter);
    }

    //套餐表示
    public class Vip_package_Adapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

        /**
         * Each item is one row of cell strings and is shown through Vip_package_item_Adapter.
         */
        public Vip_package_Adapter(int item_layout_id, List<List<String>> list) {
            super(item_layout_id, list);
        }

        @Override
        protected void convert(final BaseViewHolder helper, List<String> s) {

            // A new non-scrolling manager and adapter are made for each bound row, so a recycled
            // holder is refilled with the new row's cells.
            RecyclerView vip_ban_item = helper.getView(R.id.vip_package_item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false) {
                //禁止上下滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                //禁止左右滑动
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            vip_ban_item.setLayoutManager(linearLayoutManager);
            Vip_package_item_Adapter adapter = new Vip_package_item_Adapter(R.layout.vip_ban_item, s);
            vip_ban_item.setAdapter(adapter);
        }

    }

    //套餐详细单个显示
    public class Vip_package_item_Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> newdata;

        public Vip_package_item_Adapter(int item_layout_id, List<String> newdata) {
            super(item_layout_id, newdata);
            this.newdata = newdata;

        }

        @Override
        protected void convert(final BaseViewHolder helper, String s) {
            // Layout positions start at 0, so even cells (the first one included) get the alpha-30
            // warm tint and odd cells get the alpha-30 blue tint.
            if (helper.getLayoutPosition() % 2 != 0) {
                helper.getView(R.id.vip_item_ban).setBackgroundColor(Color.argb(30, 199, 228, 251));
            } else {
                helper.getView(R.id.vip_item_ban).setBackgroundColor(Color.argb(30, 244, 213, 166));
            }
            // "0" and "1" are flags that show the vip_no or vip_yes view instead of text; any
            // other value is written as the cell's text.
            if (s.equals("0")) {
                helper.getView(R.id.vip_no).setVisibility(View.VISIBLE);
            } else if (s.equals("1")) {

                helper.getView(R.id.vip_yes).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.vip_item_ban, s);
            }
        }
    }

    //vip对比表格
    public class Vip_t_List_Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> newdata;

        public Vip_t_List_Adapter(int item_layout_id, List<String> newdata) {

            super(item_layout_id, newdata);
            this.newdata = newdata;
        }

        @Override
        protected void convert(final BaseViewHolder helper, String newData) {
            helper.getView(R.id.ll_vip).getLayoutParams();
            newdata.size();

            // Uses the same alternating tint as the package cells, so columns look alike in every
            // row of the table.
            if (helper.getLayoutPosition() % 2 != 0) {
                helper.getView(R.id.vip_item_ban).setBackgroundColor(Color.argb(30, 199, 228, 251));
            } else {
                helper.getView(R.id.vip_item_ban).setBackgroundColor(Color.argb(30, 244, 213, 166));
            }

            helper.setText(R.id.vip_item_ban, newData);


        }
    }


    //vip列表显示
    public class VipListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        public VipListAdapter(int item_layout_id, List<Map<String, Object>> mData) {
            super(item_layout_id, mData);

        }

        @Override
        protected void convert(final BaseViewHolder helper, Map<String, Object> newData) {
            // Reads the key written by vip_list; a map without it would throw here, so this
            // adapter must only get lists that vip_list has marked.
            if (newData.get("color").equals("1")) {
                helper.getView(R.id.vip_bg).setBackgroundResource(R.drawable.ioc_bg_two);
            } else {
                helper.getView(R.id.vip_bg).setBackgroundResource(R.drawable.ioc_bg_one);
            }
            // String.valueOf turns the stored value into text before the emptiness check.
            if (!Utils.isEmpty(String.valueOf(newData.get("GroupCN")))) {
                helper.setText(R.id.vip_ban, newData.get("GroupCN") + "");
            }
            // Group, MaxPushNum and TestTime are read with toString or concatenation, so Group and
            // TestTime must be present in every map.
            if (!Utils.isEmpty(newData.get("Group").toString())) {
                if (newData.get("Group").equals("--")) {
                    // For group "--" the count is shown bare; for any other group the unit 套 is
                    // appended to it.
                    helper.setText(R.id.vip_num, newData.get("MaxPushNum") + "");
                } else {
                    helper.setText(R.id.vip_num, newData.get("MaxPushNum") + "套");
                }

            }


            // TestTime is epoch seconds; the remaining days are counted from the start of today to
            // that moment.
            if (!Utils.isEmpty(newData.get("TestTime").toString())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // Integer division by 86,400,000 drops the time of day in UTC, and the raw zone
                // offset is then subtracted. In UTC+8 the offset is 28,800,000, so the result is
                // local midnight of the current UTC date.
                long todayStart = (System.currentTimeMillis() / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000)) - TimeZone.getDefault().getRawOffset();
                String myDate1 = sdf.format(new Date(todayStart));
                String myDate =newData.get("TestTime").toString();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // The stored value is in seconds, so it is multiplied by 1000 to get milliseconds
                // before formatting.
                String myDate2 = sdf1.format(new Date(Long.parseLong(myDate) * 1000));
                // Both instants are formatted with the same pattern that is passed to dateDiff,
                // and one is added to its result.
                Long days = com.example.tuituivr.config.Utils.dateDiff(myDate1, myDate2, "yyyy-MM-dd HH:mm:ss") + 1;
                String[] day = {""};
                // A count of zero or more shows the number with 天, and a negative count shows the
                // expired label.
                if (days >= 0) {
                    day[0] = days + "天";
                } else {
                    day[0] = "已到期";
                }

                helper.setText(R.id.vip_day, day[0]);
            }

        }

    }


}

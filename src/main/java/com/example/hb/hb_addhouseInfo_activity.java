/*
 * Presents a form for the details of one property listing and returns the entries to the calling
 * screen as a JSON string. onCreate seeds a shared key-value map from the "houseData" extra, reads
 * the trading type and edit flag, then builds views, header and data in that order. Each option
 * grid writes its choice into the map under its own key. The text boxes are copied into the map
 * only on confirm or when a grid tap triggers caching. When not in edit mode, grid taps also save
 * the map to shared preferences, and leaving the screen by back button or key goes through the
 * confirm path.
 */
package com.example.hb;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hb.adapter.MyGridViewAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.config.config_info;
import com.example.hb.customView.MyGridView;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;

import java.util.HashMap;
import java.util.Map;

public class hb_addhouseInfo_activity extends AppCompatActivity {
    private View mDecorView;
    private LinearLayout right_ll, left_ll,electricalDevice_ll,payment_ll,property_ll,pricepace_ll,mentality_ll,
    office_ll,isOnly_ll,exterior_ll,elevator_ll,housetate_ll;
    private TextView leftbtn, rightbtn, center_text, center_title,textnum,onlyMenum;
    private MyGridView towards_gardView, notOnly_gardView, elevator_gardView, officeType_gardView, officeLevel_gardView, officeCut_gardView, property_gardView,
    decorate_gardView,lastDecorate_gardView,housetate_gardView,pricepace_gardView,mentality_gardView,exterior_gardView
            ,seeime_gardView,parking_gardView,payment_gardView,electricalDevice_gardView;
    private int scrollPosition = -1;
    /**
     * Holds every form value by key, such as grid keys like "towards" or "parking" and text keys
     * like "houseNO" or "contactMobile"; it starts from the incoming JSON and is serialised back
     * out on confirm or cache.
     */
    private Map<String, Object> houseInfoMap = new HashMap<>();
    /**
     * Read from the "tradingType" extra; "rent" or "sale" choose which sections initView shows,
     * and any other value takes the third layout.
     */
    private String tradingType = "";
    private EditText
            et_house_no,          //"房源编号"
            et_reviews,           //"特别描述"
            onlyMe,
            et_name,              //"联系人"
            et_phone;             //"联系电话"
    /**
     * isEdit is 1 when an existing listing is being edited, which turns off caching and lets back
     * leave without saving. MAX_NUM caps both free-text boxes at 50 characters.
     */
    private int isEdit,MAX_NUM=50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_add_house_info);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);

        // Incoming listing data is merged into the map before any view is built, because initView
        // and initdata both read it.
        String houseData = getIntent().getStringExtra("houseData");
        if(houseData!=null&&!TextUtils.isEmpty(houseData)) {
            houseInfoMap.putAll(JsonUtil.parseJsonObjectStrToMapObject(houseData));
        }
        tradingType = getIntent().getStringExtra("tradingType");
        // Defaults to 0 when the extra is absent, so a missing flag is treated as a new listing.
        isEdit =getIntent().getIntExtra("isEdit",0);
        // Order matters: initView needs tradingType and the map for section visibility, and
        // initdata needs the views found here.
        initView();
        getTopView();
        initdata();
    }

    private void initView(){
        towards_gardView = (MyGridView)ViewFindUtils.find(mDecorView,R.id.towards_gardView);
        notOnly_gardView = (MyGridView)ViewFindUtils.find(mDecorView,R.id.notOnly_gardView);
        elevator_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.elevator_gardView);
        officeType_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.officeType_gardView);
        officeLevel_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.officeLevel_gardView);
        officeCut_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.officeCut_gardView);
        property_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.property_gardView);
        housetate_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.housetate_gardView);
        pricepace_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.pricepace_gardView);
        decorate_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.decorate_gardView);
        lastDecorate_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.lastDecorate_gardView);
        payment_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.payment_gardView);
        mentality_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.mentality_gardView);
        exterior_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.exterior_gardView);
        seeime_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.seeime_gardView);
        parking_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.parking_gardView);
        electricalDevice_gardView =(MyGridView)ViewFindUtils.find(mDecorView,R.id.electricalDevice_gardView);
        electricalDevice_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.electricalDevice_ll);
        payment_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.payment_ll);
        property_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.property_ll);
        pricepace_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.pricepace_ll);
        mentality_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.mentality_ll);


        et_house_no= (EditText) ViewFindUtils.find(mDecorView, R.id.et_house_no);
        et_reviews= (EditText) ViewFindUtils.find(mDecorView, R.id.et_reviews);
        onlyMe= (EditText) ViewFindUtils.find(mDecorView, R.id.onlyMe);
        et_name= (EditText) ViewFindUtils.find(mDecorView, R.id.et_name);
        et_phone= (EditText) ViewFindUtils.find(mDecorView, R.id.et_phone);


        office_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.office_ll);
        isOnly_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.isOnly_ll);
        exterior_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.exterior_ll);
        housetate_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.housetate_ll);
        elevator_ll =(LinearLayout) ViewFindUtils.find(mDecorView,R.id.elevator_ll);

        textnum = (TextView) ViewFindUtils.find(mDecorView, R.id.textnum);
        onlyMenum = (TextView) ViewFindUtils.find(mDecorView, R.id.onlyMenum);

        // Example: "rent" shows appliances and payment but hides property, price room and owner
        // mentality; "sale" shows all five; any other type hides appliances and payment.
        if(tradingType.equals("rent")){
            electricalDevice_ll.setVisibility(View.VISIBLE);
            payment_ll.setVisibility(View.VISIBLE);
            property_ll.setVisibility(View.GONE);
            pricepace_ll.setVisibility(View.GONE);
            mentality_ll.setVisibility(View.GONE);
        }else if(tradingType.equals("sale")){
            electricalDevice_ll.setVisibility(View.VISIBLE);
            payment_ll.setVisibility(View.VISIBLE);
            property_ll.setVisibility(View.VISIBLE);
            pricepace_ll.setVisibility(View.VISIBLE);
            mentality_ll.setVisibility(View.VISIBLE);
        }else{
            electricalDevice_ll.setVisibility(View.GONE);
            payment_ll.setVisibility(View.GONE);
            property_ll.setVisibility(View.VISIBLE);
            pricepace_ll.setVisibility(View.VISIBLE);
            mentality_ll.setVisibility(View.VISIBLE);
        }
        // A "housetype" of "5" switches to the office layout, hiding exclusivity, exterior,
        // elevator and house state. It also hides the appliance section even if the trading type
        // showed it, since this block runs second.
        if(houseInfoMap.get("housetype")!=null){
            if(houseInfoMap.get("housetype").toString().equals("5")){
                office_ll.setVisibility(View.VISIBLE);
                isOnly_ll.setVisibility(View.GONE);
                electricalDevice_ll.setVisibility(View.GONE);
                exterior_ll.setVisibility(View.GONE);
                elevator_ll.setVisibility(View.GONE);
                housetate_ll.setVisibility(View.GONE);
            }else{
                office_ll.setVisibility(View.GONE);
                isOnly_ll.setVisibility(View.VISIBLE);
                exterior_ll.setVisibility(View.VISIBLE);
                elevator_ll.setVisibility(View.VISIBLE);
                housetate_ll.setVisibility(View.VISIBLE);
            }
        }else{
            office_ll.setVisibility(View.GONE);
            isOnly_ll.setVisibility(View.VISIBLE);
            exterior_ll.setVisibility(View.VISIBLE);
            elevator_ll.setVisibility(View.VISIBLE);
            housetate_ll.setVisibility(View.VISIBLE);
        }

        et_reviews.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than the cap is cut back in place. Pasting 53 characters leaves the
                // first 50 and the counter reads "50/50". The delete fires this watcher again, and
                // that second pass finds the length within the cap.
                if (s.length()> MAX_NUM){
                    s.delete(MAX_NUM,s.length());
                }
                // The counter is refreshed on every change, including the setText in initdata, so
                // a restored comment shows its length at once.
                textnum.setText(s.length()+"/"+MAX_NUM);
            }
        });
        onlyMe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 50-character truncation and counter update as the description box, here for
                // the onlyMe field.
                if (s.length()> MAX_NUM){
                    s.delete(MAX_NUM,s.length());
                }
                onlyMenum.setText(s.length()+"/"+MAX_NUM);
            }
        });
    }


    private void initdata() {
        // Each call pairs a grid with the string array it shows and the map key its choice is
        // stored under. The same array goes to the adapter and to the click handler, so a tapped
        // position maps to the label at that index.
        initGardaaViews(towards_gardView,new MyGridViewAdapter(this, config_info.HOUSE_TOWARDS,""),config_info.HOUSE_TOWARDS,"towards");
        initGardaaViews(notOnly_gardView,new MyGridViewAdapter(this, config_info.HOUSE_NOT_ONLY,""),config_info.HOUSE_NOT_ONLY,"notOnly");
        initGardaaViews(elevator_gardView,new MyGridViewAdapter(this, config_info.HOUSE_ELEVATOR,""),config_info.HOUSE_ELEVATOR,"elevator");
        initGardaaViews(officeType_gardView,new MyGridViewAdapter(this, config_info.OFFICE_TYPE,""),config_info.OFFICE_TYPE,"officeType");
        initGardaaViews(officeLevel_gardView,new MyGridViewAdapter(this, config_info.OFFICE_LEVEL,""),config_info.OFFICE_LEVEL,"officeLevel");
        initGardaaViews(officeCut_gardView,new MyGridViewAdapter(this, config_info.OFFICE_CUT,""),config_info.OFFICE_CUT,"officeCut");
        initGardaaViews(property_gardView,new MyGridViewAdapter(this, config_info.HOUSE_ZHENG,""),config_info.HOUSE_ZHENG,"property");
        initGardaaViews(decorate_gardView,new MyGridViewAdapter(this, config_info.HOUSE_DECORATE,""),config_info.HOUSE_DECORATE,"decorate");
        initGardaaViews(lastDecorate_gardView,new MyGridViewAdapter(this, config_info.HOUSE_LAST_DEC,""),config_info.HOUSE_LAST_DEC,"lastDecorate");
        initGardaaViews(housetate_gardView,new MyGridViewAdapter(this, config_info.house_state,""),config_info.house_state,"houseState");
        initGardaaViews(pricepace_gardView,new MyGridViewAdapter(this, config_info.price_space,""),config_info.price_space,"priceSpace");
        initGardaaViews(mentality_gardView,new MyGridViewAdapter(this, config_info.owner_mentality,""),config_info.owner_mentality,"mentality");
        initGardaaViews(exterior_gardView,new MyGridViewAdapter(this, config_info.HOUSE_OUTSEE,""),config_info.HOUSE_OUTSEE,"exterior");
        initGardaaViews(seeime_gardView,new MyGridViewAdapter(this, config_info.see_time,""),config_info.see_time,"seeTime");
        initGardaaViews(parking_gardView,new MyGridViewAdapter(this, config_info.house_park,""),config_info.house_park,"parking");
        initGardaaViews(electricalDevice_gardView,new MyGridViewAdapter(this, config_info.electricalDevice,""),config_info.electricalDevice,"electricalDevice");
        initGardaaViews(payment_gardView,new MyGridViewAdapter(this, config_info.payments,""),config_info.payments,"payment");
        // Text fields are filled only for keys present in the map, so a new listing keeps the
        // layout's empty fields.
        if(houseInfoMap.get("houseNO")!=null){
            et_house_no.setText(houseInfoMap.get("houseNO").toString());
        }
        if(houseInfoMap.get("comments")!=null){
            et_reviews.setText(houseInfoMap.get("comments").toString());
        }
        if(houseInfoMap.get("onlyMe")!=null){
            onlyMe.setText(houseInfoMap.get("onlyMe").toString());
        }
        if(houseInfoMap.get("contact")!=null){
            et_name.setText(houseInfoMap.get("contact").toString());
        }
        if(houseInfoMap.get("contactMobile")!=null){
            et_phone.setText(houseInfoMap.get("contactMobile").toString());
        }


    }

    /**
     * Binds one option grid: restores any saved choice from the map into the adapter, then
     * installs a click handler that records the new choice and caches. The values array must be
     * the one the adapter displays, or positions will map to the wrong labels.
     */
    private void initGardaaViews(MyGridView gridView, MyGridViewAdapter adapter, String[] values, String key){
        gridView.setAdapter(adapter);
        if(houseInfoMap.get(key)!=null){
            // "notOnly" is the one key stored as a position rather than a label, so it must be
            // turned back into a label before reaching the adapter.
            if(key.equals("notOnly")){
                // "notOnly" is stored as an index into HOUSE_NOT_ONLY
                if(!StrUtils.isEmpty(houseInfoMap.get(key).toString())){
                    String v = houseInfoMap.get(key).toString();
                    // Guards the parse against an empty string by falling back to the first
                    // option, index 0.
                    if(v.length()<1){
                        v = "0";
                    }
                    // Example: a stored "2" parses to 2, and HOUSE_NOT_ONLY[2] is handed to the
                    // adapter as the current value.
                    int position = Integer.parseInt(v);
                    adapter.setV(config_info.HOUSE_NOT_ONLY[position]);
                }
            }else{
                adapter.setV(houseInfoMap.get(key).toString());
            }
            // The redraw is needed so the restored value shows when the screen opens.
            adapter.notifyDataSetChanged();
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped label becomes the adapter's value, and the redraw makes the grid show
                // the new choice.
                adapter.setV(values[position]);
                adapter.notifyDataSetChanged();
                if(key.equals("notOnly")){
                    // Example: tapping the third exclusivity option stores "2", not its label,
                    // matching the parse on restore.
                    houseInfoMap.put(key, String.valueOf(position));
                }else{
                    houseInfoMap.put(key, adapter.getV());
                }
                // Every grid tap saves a snapshot of the whole form, except in edit mode, where
                // cacheHouseData returns at once.
                cacheHouseData();
            }
        });
    }

    /**
     * Sets up the shared title bar. The left "返回" and right "确定" labels are shown here, while the
     * leftmethod and rightmethod handlers take a View, as layout click handlers do.
     */
    public void getTopView(){
        right_ll = (LinearLayout)ViewFindUtils.find(mDecorView,R.id.right_ll);
        left_ll = (LinearLayout)ViewFindUtils.find(mDecorView,R.id.left_ll);
        rightbtn = (TextView)ViewFindUtils.find(mDecorView,R.id.rightbtn);
        leftbtn = (TextView)ViewFindUtils.find(mDecorView,R.id.leftbtn);
        center_title = (TextView)ViewFindUtils.find(mDecorView,R.id.center_text);
        center_title.setText("房源详情");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("确定");
        right_ll.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * For a new listing, back goes through rightmethod, so entries are returned instead of
     * dropped. For an edit it finishes with no result.
     */
    public void leftmethod(View v){
        if(isEdit!=1){
            rightmethod(null);
        }else{
            finish();
        }
    }

    /**
     * Validates the phone, copies the five text boxes into the map, and returns the map as JSON
     * under "houseInfo" with RESULT_OK. The View argument is never read, so callers can pass null.
     */
    public void rightmethod(View v){
        Intent intent = new Intent();
        // The phone is optional: an empty field skips validation, and only a non-empty value that
        // StrUtils.isMobileNo rejects blocks the save.
        if(et_phone.getText()!=null&&et_phone.getText().toString().length()>0){
            if(!StrUtils.isMobileNo(et_phone.getText().toString())){
                Toast.makeText(this,"业主联系方式填写格式不对", Toast.LENGTH_LONG).show();
                // An invalid phone shows a toast and returns before finish, so the user stays on
                // the form, including when this was reached from back.
                return;
            }
        }
        houseInfoMap.put("houseNO",et_house_no.getText().toString());
        houseInfoMap.put("comments",et_reviews.getText().toString());
        houseInfoMap.put("onlyMe",onlyMe.getText().toString());
        houseInfoMap.put("contact",et_name.getText().toString());
        houseInfoMap.put("contactMobile",et_phone.getText().toString());
        // Grid choices are already in the map from their click handlers, so only the text fields
        // need copying before serialising.
        intent.putExtra("houseInfo", JsonUtil.parseMapToJsonObjectStrBase(houseInfoMap));
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * Saves the current form to shared preferences under "cacheHouseData" for new listings only.
     * It runs only from grid taps, so text typed after the last tap is not cached until another
     * tap or confirm.
     */
    private void cacheHouseData(){
        if(isEdit==1){
            return;
        }
        // The text boxes are copied in first so the saved snapshot matches what is on screen at
        // the moment of the tap.
        houseInfoMap.put("houseNO",et_house_no.getText().toString());
        houseInfoMap.put("comments",et_reviews.getText().toString());
        houseInfoMap.put("onlyMe",onlyMe.getText().toString());
        houseInfoMap.put("contact",et_name.getText().toString());
        houseInfoMap.put("contactMobile",et_phone.getText().toString());
        if(!houseInfoMap.isEmpty()){
            SharedPreferencesUtils.setParam(this,"cacheHouseData",JsonUtil.parseMapToJsonObjectStrBase(houseInfoMap));
        }
    }


    /**
     * Handles the hardware back key the same way as the left header button, and returns true so
     * the default back handling does not also finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(isEdit!=1){
                    // For a new listing this may leave the screen open if the phone number fails
                    // validation, since rightmethod returns early without finishing.
                    rightmethod(null);
                }else{
                    finish();
                }
                return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Drives a form for entering or editing a property listing for sale or rent. The edited values
 * live in one HouseBaseInfo object (HBInfo), which is saved as a row in the local ff_second_sale
 * or ff_rent table before the row id is passed on to the image step. onCreate picks one of three
 * starting points: an existing local row named in the intent, an unsent draft the user can resume
 * or delete, or a listing passed as a HouseInfo parcel. Most fields are chosen in DialogActivity
 * pickers started for a result, and onActivityResult turns each chosen label back into its stored
 * key in HBInfo. The sort field (3 for rent, 6 for sale) and HBInfo's house type decide which
 * table is used and which sections showItemViews shows.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.FileUtil;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.customView.MyGridView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.DialogLocationCommunity;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.dialog.SearchDialogActivity;
import com.example.tuitui99.entity.HouseInfo;
import com.example.tuitui99.info.CheckInfo;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.HouseBaseInfo;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tui_addhouse_activity extends Activity {
	private SqlInterface dbHelper;
	private LoadingDialog mLoadingDialog;
	private Intent in;
	private MyAppData myApp;
	private ServiceCheck network;
	private ToggleButton saleRent;
	private TextView tv_sale, tv_rent, tv_zone, tv_communitycon, tv_house_type,
			tv_towards, tv_decroate, tvSeeTime, tvProfeeYes, tvProfeeNo,
			tvDevideYes, tvDevideNo, tv_RentUnitDaily, tv_Type4Property3,
			tv_BaseType, tv_Type4Villa, tv_Lobby, tv_Level, tv_Type4Office,
			tv_Proper4Shop, tv_Type4Shop, tv_Target, tv_rentstyle, tv_paytype,
			tv_plant_type;
	private EditText ev_shi, ev_ting, ev_chu, ev_wei, ev_yang, ev_year,
			ev_square, ev_saletotal, ev_rentmoney, ev_dfloor, ev_zfloor,
			ev_square2, ev_addresscon;
	private MyGridView gv_house_pt, gv_house_dt, gv_house_sn;
	private EditText evYearMin;
	private EditText evCheckInTime;
	private LinearLayout ll_plant;
	private LinearLayout ll_gzcity;
	private TextView tv_gzcity;
	/**
	 * Facility names for the default and plant house types; cllectbase2data marks one as checked
	 * when its exact text appears in the saved comma-separated infrastructure string.
	 */
	private String[] Infrastructure = { "水", "电", "燃气", "暖气", "有线电视", "宽带",
			"电梯", "车位" };
	/**
	 * Facility names shown instead of the default list when the house type is "4" (the branch that
	 * also shows the villa section).
	 */
	private String[] Infrastructure4 = { "露台", "阁楼", "游泳池", "阳光房", "地下室",
			"花园", "车库", "车位" };
	/**
	 * Facility names for house type "11", the branch that shows the shop section.
	 */
	private String[] Infrastructure11 = { "客梯", "货梯", "扶梯", "暖气", "空调",
			"停车位", "水", "燃气", "网络" };
	/**
	 * Facility names for house type "12", the branch that shows the office section; the entries
	 * match the type 11 list.
	 */
	private String[] Infrastructure12 = { "客梯", "货梯", "扶梯", "暖气", "空调",
			"停车位", "水", "燃气", "网络" };
	/**
	 * Furnishing names for the configuration grid, which showItemViews shows only in its final
	 * catch-all branch.
	 */
	private String[] Configuration = { "热水器", "空调", "洗衣机", "冰箱", "床" };
	/**
	 * Backing list for the infrastructure grid (adapter type 1); setShowInfraView rebuilds it and
	 * metListToString reads its checked names back when the form is collected.
	 */
	private List<CheckInfo> infraList = new ArrayList<CheckInfo>();
	/**
	 * Backing list for the configuration grid (adapter type 2), rebuilt by setShowConfigView.
	 */
	private List<CheckInfo> configList = new ArrayList<CheckInfo>();
	/**
	 * Backing list for the feature grid (adapter type 3), filled by getInfrastructure from the
	 * infrastructure.txt JSON.
	 */
	private List<CheckInfo> supportsList = new ArrayList<CheckInfo>();
	/**
	 * Selected features keyed by grid position as a string, so checking the same cell twice
	 * overwrites rather than duplicates; the adapter caps it at three entries and CollectDate
	 * joins its values into HBInfo's feature string.
	 */
	private Map<String, String> suppMap = new HashMap<String, String>();
	private LinearLayout ll_location, ll_sale, ll_villa, ll_rent, ll_shop,
			ll_rentstyle, ll_fee, ll_profee, ll_devide, ll_yearmin,
			ll_checkintime, ll_seetime, ll_office, ll_otherTarget,
			ll_house_sn;
	private LinearLayout ll_publicother, ll_housetype, ll_buildyear,
			ll_Type4Property3, ll_housefloor, ll_housetoward, ll_housedecrote,
			ll_housesn_sn, ll_housetd_td, ll_plant_hidden;
	private EditText evFees; // 物业管理费
	private ToggleButton tbProfee, tbDevide; // 定金 可否分租
	private EditText ev_Floors, ev_BaseSquare, ev_GardenSquare, ev_Garages,
			ev_Parks, ev_otherTarget; // 别墅结构
	/**
	 * Zone rows from the last getZoneDataTask response; onActivityResult case 1000 uses the picked
	 * position to read that row's "fud" value, so the list must stay in the order the dialog was
	 * shown.
	 */
	private List<Map<String, Object>> streetlist = new ArrayList<Map<String, Object>>();
	/**
	 * Listing mode: 3 selects rent and the ff_rent table, any other value (6 by default) selects
	 * sale and ff_second_sale; the sale/rent toggle and the intent extra both set it.
	 */
	private int sort = 6;
	/**
	 * City id the listing belongs to; it starts as the account city, is replaced by a loaded
	 * record's city, and changes when another city is picked in case 1017.
	 */
	private String city_gz = "";
	/**
	 * Base path for server lookups, recomputed from GZCitysJP whenever the city changes or a zone
	 * or community request starts.
	 */
	private String CityPath = "";
	/**
	 * City tables built by getGZCitys: GZCitys rows are [id, name] for the picker and GZCitysJP
	 * rows are [id, Subs] for building CityPath; GZCitys is only filled when cityRound is true.
	 */
	private String[][] GZCitys = null, GZCitysJP = null;
	/**
	 * True when a stored multi-city map was found; it controls whether the city row is shown and
	 * whether initData reads GZCitys.
	 */
	private boolean cityRound = false;
	/**
	 * Static field map filled by MetNextAction just before saving; SaveHouseData converts it into
	 * table columns.
	 */
	public static Map<String, String> PostDate = new HashMap<String, String>();
	/**
	 * Single in-memory copy of the listing being edited; pickers, toggles and CollectDate write to
	 * it, and initData and showItemViews read from it.
	 */
	private HouseBaseInfo HBInfo = new HouseBaseInfo();
	/**
	 * Column/value pairs that dbHelper.GetTableKey produces from PostDate for the current table;
	 * used for both insert and update.
	 */
	private String[][] TruePostDate;
	/**
	 * Row id in the current mode's table; -1 means none yet. It is set from the intent, by
	 * getLoalHouseData when a draft exists, and by every save, and it is reset when the mode
	 * toggles.
	 */
	private long localID = -1; // 本地房源ID
	private int EditType = 0;
	private String ServiceID = "";
	/**
	 * Posts trimmed numbers back to the three decimal fields; setting the text through a message
	 * keeps it out of the TextWatcher callback that asked for it.
	 */
	private Handler settext;
	private RadioGroup house_btnGroup;
	private TextView center_text;
	private TextView leftbtn;
	private TextView rightbtn;
	private ImageView leftimg, rightimg; 
	private LinearLayout left_ll, right_ll; 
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
		// A custom title feature must be requested before setContentView, otherwise the window
		// rejects the request and setFeatureInt cannot install the titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_addhouse_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(  
                Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		// Registers this screen with the app singleton; myApp (the same application object) later
		// receives addHouseActivity when moving to the image step.
		MyAppData.getInstance().addActivity(this);
		myApp = (MyAppData) getApplication();
		// Reuses the app's shared ServiceCheck, which carries the account fields (UID, city,
		// contact data), and creates a local one only when none exists yet.
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		dbHelper = new SqlInterface(this);
		in = getIntent();
		if (in.getExtras() != null) {
			// An intent with phouseflag 1 carries a HouseInfo parcel instead of a local row, so
			// localID stays -1 and sort keeps its default; any other extras must hold localID and
			// sort as numeric strings or parseLong/parseInt throw.
			if (in.getIntExtra("phouseflag", 0) == 1) {

			} else {
				localID = Long
						.parseLong(in.getExtras().getString("localID"));
				sort = Integer.parseInt(in.getExtras().getString("sort"));
			}
		}
		city_gz = network.city;
		CityPath = network.getWebPub();
		// City tables and cityRound must exist before findviews, which shows or hides the city row
		// based on cityRound.
		getGZCitys();
		getTopView();
		// findviews binds every view and installs the listeners; all later population steps rely
		// on these fields being non-null.
		findviews();
		// Without connectivity the screen closes at once, because zone and community lookups need
		// the server.
		if (!ServiceCheck.detect(this)) {
			config_oftenFunction.ToastFunction(this, "请先连接网络");
			finish();
		} else {
			// A non-negative localID means an existing local row is being edited: load it, take
			// its city, and lock the sale/rent toggle so the row cannot be moved to the other
			// table.
			if (localID > -1) {
				HBInfo = getHouseData();
				city_gz = HBInfo.getCity();
				// The zone label is only fetched from the server when a positive community id is
				// stored; an empty id skips the parse.
				if (HBInfo.getCommunity_ID().length() > 0 ) {
					if (Integer.parseInt(HBInfo.getCommunity_ID()) > 0) {
							new getZoneStreetComm().execute();
					}
				}
					initData();
					isEditData(true, saleRent);
			} else {
				// Looks for a draft of this user in the current table with no ServiceID;
				// getLoalHouseData also sets localID to that row as a side effect.
				if (getLoalHouseData() != null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							tui_addhouse_activity.this);
					builder.setTitle("");
					builder.setMessage("您上次录入的房源还没上传是否继续上次操作");
					builder.setNegativeButton("删除记录",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Discarding deletes every such draft row before filling the
									// form from the intent parcel, if any.
									delLocalHouse();
									getPhouseData(in);
									if (HBInfo.getCommunity_ID().length() > 0 ) {
										if (Integer.parseInt(HBInfo.getCommunity_ID()) > 0) {
												new getZoneStreetComm().execute();
										}
									}
								}
							});
					builder.setPositiveButton("继续操作",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Continuing reloads the draft (setting localID again), so a
									// later save updates that row instead of inserting a new one.
									HBInfo = getLoalHouseData();
									city_gz = HBInfo.getCity();
									if (HBInfo.getCommunity_ID().length() > 0 ) {
										if (Integer.parseInt(HBInfo.getCommunity_ID()) > 0) {
												new getZoneStreetComm().execute();
										}
									}
									initData();
								}
							});
					builder.create().show();
				} else {
					// No draft: the form is prefilled only if the intent carries a phouseinfo
					// parcel.
					getPhouseData(in);
				}
			}
		}

	}

	/**
	 * Builds the city tables from the preference stored under the account city plus "item". A
	 * string longer than six characters is parsed as a JSON object whose values each hold ID, Name
	 * and Subs; each entry becomes one row in GZCitys ([ID, Name]) and one in GZCitysJP ([ID,
	 * Subs]), in the map's iteration order. Otherwise only the account city is available:
	 * GZCitysJP gets one row from network.city and CityNameJX and GZCitys stays null.
	 */
	private void getGZCitys() {
		String keyStr = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), network.city + "item", "");

		if (keyStr.length() > 6) {
			cityRound = true;
			Map<String, Object> param = JsonUtil.parseJsonObjectStrToMap(keyStr);
			int i = 0;
			GZCitys = new String[param.size()][2];
			GZCitysJP = new String[param.size()][2];
			for (Map.Entry<String, Object> entry : param.entrySet()) {
				Map<String, Object> itemchild = JsonUtil
						.parseJsonObjectStrToMap(entry.getValue().toString());
				GZCitys[i][0] = itemchild.get("ID").toString();
				GZCitys[i][1] = itemchild.get("Name").toString();
				GZCitysJP[i][0] = itemchild.get("ID").toString();
				GZCitysJP[i][1] = itemchild.get("Subs").toString();
				i++;
			}
		} else {
			cityRound = false;
			GZCitysJP = new String[][] { { network.city, network.CityNameJX } };
		}
	}

	/**
	 * Prefills the form from a HouseInfo parcel. Rent and wanted-to-rent listings switch the
	 * toggle to rent (the toggle listener sets sort 3) and fill the rent fields; all others fill
	 * the sale total. Only zone and street keys, towards and decorate keys are copied into HBInfo;
	 * the other values go to the text fields, where CollectDate reads them later.
	 */
	private void getPhouseData(Intent in) {
		HouseInfo pinfo = in.getParcelableExtra("phouseinfo");
		if (pinfo != null) {
			if (pinfo.getRentOrSell().equals("出租")
					|| pinfo.getRentOrSell().equals("求租")) {
				saleRent.setChecked(true);
				try {
					// The rent type is a 1-based index into Type4Property: "2" shows the label in
					// row 1. An index outside the table leaves the label unchanged, and
					// non-numeric text is shown as it is.
					tv_rentstyle
							.setText(config_stringarray.Type4Property[Integer
									.parseInt(pinfo.getRentType()) - 1][1]);
				} catch (ArrayIndexOutOfBoundsException e) {
				} catch (NumberFormatException ea) {
					tv_rentstyle.setText(pinfo.getRentType());
				}
				// Drops the last two characters of the price string before putting it in the
				// editable field, so the price is expected to end in a two-character suffix.
				ev_rentmoney.setText(pinfo.getPrice().substring(0,
						pinfo.getPrice().length() - 2));
			} else {
				ev_saletotal.setText(pinfo.getPrice().substring(0,
						pinfo.getPrice().length() - 2));
			}
			tv_zone.setText(pinfo.getZoneN() + "-" + pinfo.getStreetN());
			HBInfo.setZone(pinfo.getZone());
			HBInfo.setStreet(pinfo.getStreet());
			if (pinfo.getTowards() > 0) {
				// Towards and decorate codes are 1-based, and 0 means unset: code 3 reads row 2,
				// putting its label on screen and its key (column 0) into HBInfo.
				tv_towards.setText(config_stringarray.Towards[pinfo
						.getTowards() - 1][1]);
				HBInfo.setTowards(config_stringarray.Towards[pinfo.getTowards() - 1][0]);
			}
			if (pinfo.getDecorate() > 0) {
				tv_decroate.setText(config_stringarray.Decorate[pinfo
						.getDecorate() - 1][1]);
				HBInfo.setDecorate(config_stringarray.Decorate[pinfo.getDecorate() - 1][0]);
			}
			// 室、厅
			try {
				// Reads the room count from the first character and the hall count from the third;
				// for example, a room string with digits at positions 0 and 2, such as "3?2?",
				// gives 3 and 2. Shorter strings are skipped silently.
				ev_shi.setText(pinfo.getRoom().substring(0, 1));
				ev_ting.setText(pinfo.getRoom().substring(2, 3));
			} catch (IndexOutOfBoundsException e) {
			}
			ev_square.setText(pinfo.getSquare() + "");
			// 楼层
			if (pinfo.getFloor() != 0) {
				// Floor is packed as total*100 + floor: 1205 shows floor 5 of 12. A value of 0
				// leaves both fields empty.
				ev_dfloor.setText(pinfo.getFloor() % 100 + "");
				ev_zfloor.setText(pinfo.getFloor() / 100 + "");
			}
		}
	}

	/**
	 * Fills the feature grid from the JSON text that FileUtil returns for infrastructure.txt. It
	 * looks up the city object (falling back to key "0"), then "house", then the current sort as a
	 * key, then the array named L1. A feature starts checked when JsonLibs contains its name as a
	 * substring. suppMap is cleared first because the new adapter's getView adds the checked items
	 * back. A JSON error is only logged, which leaves the lists cleared.
	 */
	private void getInfrastructure(String JsonLibs, String CityName, String L1) {
		try {
			supportsList.clear();
			suppMap.clear();

			String json = FileUtil.getJson(getApplicationContext(),
					"infrastructure.txt");
			JSONObject jo = new JSONObject(json);
			JSONObject jo_city = jo.optJSONObject(CityName);
			if (jo_city == null) {
				jo_city = (JSONObject) jo.get("0");
			}
			JSONObject jo_house = (JSONObject) jo_city.get("house");
			JSONObject jo_L1 = (JSONObject) jo_house.get(String.valueOf(sort));

			JSONArray caContent = jo_L1.getJSONArray(L1);
			for (int i = 0; i < caContent.length(); i++) {
				CheckInfo item = new CheckInfo();
				item.setName(caContent.getString(i));
				item.setChecked(false);
				if (JsonLibs.contains(caContent.getString(i))) {
					item.setChecked(true);
				}
				supportsList.add(item);
			}
			MyAdapter madapter = new MyAdapter(getApplicationContext(),
					supportsList);
			madapter.setType(3);
			gv_house_dt.setAdapter(madapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies a loaded HBInfo into the views. Picker-backed fields go through initButtonData, which
	 * turns stored keys into labels. Rent-only fields are filled only when sort is 3, and the
	 * Type4Property3 row appears only for rent type "2". The final calls refresh the toggles and
	 * the section visibility from the loaded values.
	 */
	private void initData() {
		if (HBInfo != null) {
			if (cityRound) {
				tv_gzcity.setText(GZCitys[config_oftenFunction.findArrays(
						GZCitys, HBInfo.getCity(), 0)][1]);
			}
			tv_communitycon.setText(HBInfo.getCommunity());
			ev_addresscon.setText(HBInfo.getAddress());
			initButtonData(tv_Target, config_stringarray.extTarget, HBInfo.getTarget());
			initButtonData(tv_Type4Shop, config_stringarray.extType4Shop, HBInfo.getType4Shop());
			initButtonData(tv_Proper4Shop, config_stringarray.extProper4Shop, HBInfo.getProper4Shop());
			initButtonData(tv_Type4Office, config_stringarray.Type4Office, HBInfo.getType4Office());
			initButtonData(tv_Level, config_stringarray.extLevel, HBInfo.getLevel());
			initButtonData(tv_Lobby, config_stringarray.extLobby, HBInfo.getLobby());
			initButtonData(tv_Type4Villa, config_stringarray.extType2, HBInfo.getType4Villa());
			initButtonData(tv_BaseType, config_stringarray.BaseType, HBInfo.getBaseType());
			initButtonData(tvSeeTime, config_stringarray.SeeTime, HBInfo.getSeeTime());
			initButtonData(tv_decroate, config_stringarray.Decorate, HBInfo.getDecorate());
			initButtonData(tv_towards, config_stringarray.Towards, HBInfo.getTowards());
			initButtonData(tv_house_type, config_stringarray.Type4Property2, HBInfo.getHouseType());
			initButtonData(tv_plant_type, config_stringarray.Type4Plant, HBInfo.getPlantType());
			ev_shi.setText(HBInfo.getShi());
			ev_ting.setText(HBInfo.getTing());
			ev_chu.setText(HBInfo.getChu());
			ev_wei.setText(HBInfo.getWei());
			ev_yang.setText(HBInfo.getYangtai());
			ev_year.setText(HBInfo.getYears());
			ev_square.setText(HBInfo.getSquare());
			ev_square2.setText(HBInfo.getSquare2());
			if(sort==3) {
				if(HBInfo.getType4Property().equals("2")){
					ll_Type4Property3.setVisibility(View.VISIBLE);
				} else {
					ll_Type4Property3.setVisibility(View.GONE);
				}
				ev_rentmoney.setText(HBInfo.getTotal());
				initButtonData(tv_Type4Property3, config_stringarray.Type4Property3, HBInfo.getType4Property3());
				initButtonData(tv_RentUnitDaily, config_stringarray.RentUnitDaily, HBInfo.getRentUnitDaily());
				initButtonData(tv_paytype, config_stringarray.Payment, HBInfo.getPayment());
				initButtonData(tv_rentstyle, config_stringarray.Type4Property, HBInfo.getType4Property());
			} else {
				ev_saletotal.setText(HBInfo.getTotal());
			}
			ev_dfloor.setText(HBInfo.getD_Floor());
			ev_zfloor.setText(HBInfo.getZ_Floor());
			evCheckInTime.setText(HBInfo.getCheckInTime());
			evYearMin.setText(HBInfo.getYearMin());
			ev_Floors.setText(HBInfo.getFloors());
			ev_BaseSquare.setText(HBInfo.getBaseSquare());
			ev_GardenSquare.setText(HBInfo.getGardenSquare());
			ev_Garages.setText(HBInfo.getGarages());
			ev_Parks.setText(HBInfo.getParks());
			evFees.setText(HBInfo.getFees());
			ev_otherTarget.setText(HBInfo.getTargetOther());

			ev_Parks.setText(HBInfo.getParks());
			IsProfee(HBInfo.getProfee());
			IsDevide(HBInfo.getDevide());
			IsSale(sort);
			showItemViews(sort);
		}
	}
	
	/**
	 * Looks up keyId in column 0 of a key/label table with config_oftenFunction.binarySearch2 and
	 * shows the label from column 1. An empty key or a negative result leaves the TextView's
	 * current text.
	 */
	private void initButtonData(TextView tv,String[][] StrArray, String keyId) {
		if (!TextUtils.isEmpty(keyId)) {
			int pos = 0;
			pos = config_oftenFunction.binarySearch2(0, StrArray, keyId);
			if (pos > -1)
				tv.setText(StrArray[pos][1]);
		}
	}
	
	/**
	 * Removes this user's unsent drafts (rows with a null ServiceID) from the current mode's
	 * table; the UID is concatenated directly into the SQL.
	 */
	private void delLocalHouse() {
		String tabName = sort == 6 ? "ff_second_sale" : "ff_rent";
		String sql = "delete from " + tabName + " where UID = " + network.UID
				+ " and  ServiceID is null ";
		dbHelper.delete(sql);
	}

	/**
	 * Returns the first unsent draft of this user in the current mode's table, or null, and points
	 * localID at it. House type comes from Type4Property in sale mode and Type4Property2 in rent
	 * mode, and a blank value defaults to "1". Columns are read by type: villa fields for 4, shop
	 * fields for 11, office fields for 12, fees for 11, 12 and 13 or above. Rent mode also reads
	 * Payment, rent type, check-in, minimum-term and Profee. Configuration is kept only for types
	 * other than 4, 11 and 12.
	 */
	private HouseBaseInfo getLoalHouseData() {
		String tabName = sort == 6 ? "ff_second_sale" : "ff_rent";
		String sql = "select * from "
				+ tabName
				+ " where UID = "
				+ network.UID
				+ " and ServiceID is null limit 1";
		List<HashMap<String, String>> R = dbHelper.selectListMapData(sql);
		HouseBaseInfo hinfo = null;
		if (R.size() > 0) {
			localID = Long.parseLong(R.get(0).get("_id"));
			hinfo = new HouseBaseInfo();
			hinfo.setServiceID(R.get(0).get("ServiceID"));
			hinfo.setCity(R.get(0).get("City"));
			hinfo.setZone(R.get(0).get("Zone"));
			// A blank Street column is stored as "0", so later street checks see a value rather
			// than null.
			hinfo.setStreet(Utils.isEmpty(R.get(0).get("Street")) ? "0" : R
					.get(0).get("Street"));
			hinfo.setCommunity(R.get(0).get("Community"));
			hinfo.setCommunity_ID(R.get(0).get("Community_ID"));
			hinfo.setAddress(R.get(0).get("Address"));
			hinfo.setHouseType(sort == 6 ? R.get(0).get("Type4Property") : R
					.get(0).get("Type4Property2"));
			hinfo.setShi(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"shi"));
			hinfo.setTing(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"ting"));
			hinfo.setChu(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"chu"));
			hinfo.setWei(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"wei"));
			hinfo.setYangtai(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"yang"));
			hinfo.setSquare(R.get(0).get("Square"));
			hinfo.setSquare2(R.get(0).get("Square2"));
			hinfo.setYears(R.get(0).get("Years"));
			hinfo.setD_Floor(config_oftenFunction.getFloor(R.get(0).get("Floor"),
					"floor"));
			hinfo.setZ_Floor(config_oftenFunction.getFloor(R.get(0).get("Floor"),
					"total"));
			hinfo.setTowards(R.get(0).get("Towards"));
			hinfo.setDecorate(R.get(0).get("Decorate"));
			hinfo.setTotal(R.get(0).get("Total"));
			hinfo.setPlantType(R.get(0).get("Type4Plant"));
			if (hinfo.getHouseType() == null || hinfo.getHouseType().equals("")) {
				hinfo.setHouseType("1");
			}
			if (sort == 3) {
				hinfo.setPayment(R.get(0).get("Payment"));
				hinfo.setType4Property(R.get(0).get("Type4Property"));
				// Integer.valueOf needs the house type to be numeric; the blank case was already
				// replaced by "1" just above.
				if (Integer.valueOf(hinfo.getHouseType()) != 1) {
					hinfo.setSeeTime(R.get(0).get("SeeTime"));
					hinfo.setCheckInTime(R.get(0).get("CheckInTime"));
					hinfo.setYearMin(R.get(0).get("YearMin"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11
						|| Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setFees(R.get(0).get("Fees"));
					if (!TextUtils.isEmpty(R.get(0).get("Profee"))) {
						hinfo.setProfee(Integer.parseInt(R.get(0)
								.get("Profee")));
					}
					if (!TextUtils.isEmpty(R.get(0).get("Devide"))) {
						hinfo.setDevide(Integer.parseInt(R.get(0)
								.get("Devide")));
					}
				}
				if (Integer.valueOf(hinfo.getHouseType()) >= 13) {
					hinfo.setFees(R.get(0).get("Fees"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 4) {
					hinfo.setType4Villa(R.get(0).get("Type4Villa"));
					hinfo.setLobby(R.get(0).get("Lobby"));
					hinfo.setFloors(R.get(0).get("Floors"));
					hinfo.setBaseType(R.get(0).get("BaseType"));
					hinfo.setBaseSquare(R.get(0).get("BaseSquare"));
					hinfo.setGardenSquare(R.get(0).get("GardenSquare"));
					hinfo.setGarages(R.get(0).get("Garages"));
					hinfo.setParks(R.get(0).get("Parks"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11) {
					hinfo.setProper4Shop(R.get(0).get("Proper4Shop"));
					hinfo.setType4Shop(R.get(0).get("Type4Shop"));
					hinfo.setTarget(R.get(0).get("Target"));
					hinfo.setTargetOther(R.get(0).get("TargetOther"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setLevel(R.get(0).get("Level"));
					if (!TextUtils.isEmpty(R.get(0).get("Type4Office"))) {
						hinfo.setType4Office(R.get(0).get("Type4Office"));
					}
				}
			} else {
				if (Integer.valueOf(hinfo.getHouseType()) != 1) {
					hinfo.setSeeTime(R.get(0).get("SeeTime"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11
						|| Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setFees(R.get(0).get("Fees"));
					if (!TextUtils.isEmpty(R.get(0).get("Devide"))) {
						hinfo.setDevide(Integer.parseInt(R.get(0)
								.get("Devide")));
					}
				}
				if (Integer.valueOf(hinfo.getHouseType()) >= 13) {
					hinfo.setFees(R.get(0).get("Fees"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 4) {
					hinfo.setType4Villa(R.get(0).get("Type4Villa"));
					hinfo.setLobby(R.get(0).get("Lobby"));
					hinfo.setFloors(R.get(0).get("Floors"));
					hinfo.setBaseType(R.get(0).get("BaseType"));
					hinfo.setBaseSquare(R.get(0).get("BaseSquare"));
					hinfo.setGardenSquare(R.get(0).get("GardenSquare"));
					hinfo.setGarages(R.get(0).get("Garages"));
					hinfo.setParks(R.get(0).get("Parks"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11) {
					hinfo.setProper4Shop(R.get(0).get("Proper4Shop"));
					hinfo.setType4Shop(R.get(0).get("Type4Shop"));
					hinfo.setTarget(R.get(0).get("Target"));
					hinfo.setTargetOther(R.get(0).get("TargetOther"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setLevel(R.get(0).get("Level"));
					hinfo.setType4Office(R.get(0).get("Type4Office"));
				}
			}
			hinfo.setInfrastructureStr(R.get(0).get("Infrastructure"));
			if (Integer.valueOf(hinfo.getHouseType()) != 4
					&& Integer.valueOf(hinfo.getHouseType()) != 11
					&& Integer.valueOf(hinfo.getHouseType()) != 12) {
				hinfo.setConfigurationStr(R.get(0).get("Configuration"));
			}
			hinfo.setFeature(R.get(0).get("Feature"));
		}
		return hinfo;
	}

	/**
	 * Loads the row with _id equal to localID from the current mode's table, using the same column
	 * mapping as the draft loader. It returns null when localID is negative or no row matches, and
	 * unlike the draft loader it leaves localID unchanged.
	 */
	private HouseBaseInfo getHouseData() {
		String tabName = sort == 6 ? "ff_second_sale" : "ff_rent";
		if (localID < 0) {
			return null;
		}
		String sql = "select * from " + tabName + " where _id=" + localID
				+ " limit 1";
		List<HashMap<String, String>> R = dbHelper.selectListMapData(sql);
		HouseBaseInfo hinfo = null;
		if (R.size() > 0) {
			hinfo = new HouseBaseInfo();
			hinfo.setServiceID(R.get(0).get("ServiceID"));
			hinfo.setCity(R.get(0).get("City"));
			hinfo.setZone(R.get(0).get("Zone"));
			hinfo.setStreet(Utils.isEmpty(R.get(0).get("Street")) ? "0" : R
					.get(0).get("Street"));
			hinfo.setCommunity(R.get(0).get("Community"));
			hinfo.setCommunity_ID(R.get(0).get("Community_ID"));
			hinfo.setAddress(R.get(0).get("Address"));
			hinfo.setHouseType(sort == 6 ? R.get(0).get("Type4Property") : R
					.get(0).get("Type4Property2"));
			hinfo.setShi(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"shi"));
			hinfo.setTing(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"ting"));
			hinfo.setChu(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"chu"));
			hinfo.setWei(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"wei"));
			hinfo.setYangtai(config_oftenFunction.getRoom(R.get(0).get("Room"),
					"yang"));
			hinfo.setSquare(R.get(0).get("Square"));
			hinfo.setSquare2(R.get(0).get("Square2"));
			hinfo.setYears(R.get(0).get("Years"));
			hinfo.setD_Floor(config_oftenFunction.getFloor(R.get(0).get("Floor"),
					"floor"));
			hinfo.setZ_Floor(config_oftenFunction.getFloor(R.get(0).get("Floor"),
					"total"));
			hinfo.setTowards(R.get(0).get("Towards"));
			hinfo.setDecorate(R.get(0).get("Decorate"));
			hinfo.setTotal(R.get(0).get("Total"));
			hinfo.setPlantType(R.get(0).get("Type4Plant"));
			// Same default as the draft path: a missing property type is treated as type "1" so
			// the numeric comparisons below can parse it.
			if (hinfo.getHouseType() == null || hinfo.getHouseType().equals("")) {
				hinfo.setHouseType("1");
			}
			if (sort == 3) {
				hinfo.setPayment(R.get(0).get("Payment"));
				hinfo.setType4Property(R.get(0).get("Type4Property"));
				if (Integer.valueOf(hinfo.getHouseType()) != 1) {
					hinfo.setSeeTime(R.get(0).get("SeeTime"));
					hinfo.setCheckInTime(R.get(0).get("CheckInTime"));
					hinfo.setYearMin(R.get(0).get("YearMin"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11
						|| Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setFees(R.get(0).get("Fees"));
					if (!TextUtils.isEmpty(R.get(0).get("Profee"))) {
						hinfo.setProfee(Integer.parseInt(R.get(0)
								.get("Profee")));
					}
					if (!TextUtils.isEmpty(R.get(0).get("Devide"))) {
						hinfo.setDevide(Integer.parseInt(R.get(0)
								.get("Devide")));
					}
				}
				if (Integer.valueOf(hinfo.getHouseType()) >= 13) {
					hinfo.setFees(R.get(0).get("Fees"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 4) {
					hinfo.setType4Villa(R.get(0).get("Type4Villa"));
					hinfo.setLobby(R.get(0).get("Lobby"));
					hinfo.setFloors(R.get(0).get("Floors"));
					hinfo.setBaseType(R.get(0).get("BaseType"));
					hinfo.setBaseSquare(R.get(0).get("BaseSquare"));
					hinfo.setGardenSquare(R.get(0).get("GardenSquare"));
					hinfo.setGarages(R.get(0).get("Garages"));
					hinfo.setParks(R.get(0).get("Parks"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11) {
					hinfo.setProper4Shop(R.get(0).get("Proper4Shop"));
					hinfo.setType4Shop(R.get(0).get("Type4Shop"));
					hinfo.setTarget(R.get(0).get("Target"));
					hinfo.setTargetOther(R.get(0).get("TargetOther"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setLevel(R.get(0).get("Level"));
					if (!TextUtils.isEmpty(R.get(0).get("Type4Office"))) {
						hinfo.setType4Office(R.get(0).get("Type4Office"));
					}
				}
			} else {
				if (Integer.valueOf(hinfo.getHouseType()) != 1) {
					hinfo.setSeeTime(R.get(0).get("SeeTime"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11
						|| Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setFees(R.get(0).get("Fees"));
					if (!TextUtils.isEmpty(R.get(0).get("Devide"))) {
						hinfo.setDevide(Integer.parseInt(R.get(0)
								.get("Devide")));
					}
				}
				if (Integer.valueOf(hinfo.getHouseType()) >= 13) {
					hinfo.setFees(R.get(0).get("Fees"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 4) {
					hinfo.setType4Villa(R.get(0).get("Type4Villa"));
					hinfo.setLobby(R.get(0).get("Lobby"));
					hinfo.setFloors(R.get(0).get("Floors"));
					hinfo.setBaseType(R.get(0).get("BaseType"));
					hinfo.setBaseSquare(R.get(0).get("BaseSquare"));
					hinfo.setGardenSquare(R.get(0).get("GardenSquare"));
					hinfo.setGarages(R.get(0).get("Garages"));
					hinfo.setParks(R.get(0).get("Parks"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 11) {
					hinfo.setProper4Shop(R.get(0).get("Proper4Shop"));
					hinfo.setType4Shop(R.get(0).get("Type4Shop"));
					hinfo.setTarget(R.get(0).get("Target"));
					hinfo.setTargetOther(R.get(0).get("TargetOther"));
				}
				if (Integer.valueOf(hinfo.getHouseType()) == 12) {
					hinfo.setLevel(R.get(0).get("Level"));
					hinfo.setType4Office(R.get(0).get("Type4Office"));
				}
			}
			hinfo.setInfrastructureStr(R.get(0).get("Infrastructure"));
			if (Integer.valueOf(hinfo.getHouseType()) != 4
					&& Integer.valueOf(hinfo.getHouseType()) != 11
					&& Integer.valueOf(hinfo.getHouseType()) != 12) {
				hinfo.setConfigurationStr(R.get(0).get("Configuration"));
			}
			hinfo.setFeature(R.get(0).get("Feature"));
		}
		return hinfo;
	}

	/**
	 * Shows the rent block for sort 3 and the sale block otherwise, highlighting the matching
	 * label. Setting the toggle here can fire its listener, which sets sort to the same value and
	 * resets localID to -1.
	 */
	private void IsSale(int sort) {
		if (sort == 3) {
			saleRent.setChecked(true);
			ll_sale.setVisibility(View.GONE);
			ll_rent.setVisibility(View.VISIBLE);
			tv_sale.setTextColor(getResources().getColor(R.color.addhouse_btn));
			tv_rent.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
		} else {
			saleRent.setChecked(false);
			ll_sale.setVisibility(View.VISIBLE);
			ll_rent.setVisibility(View.GONE);
			tv_sale.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			tv_rent.setTextColor(getResources().getColor(R.color.addhouse_btn));
		}
	}

	/**
	 * A Profee of 1 leaves the toggle unchecked and highlights the "yes" label; any other value
	 * checks it and highlights "no". The toggle listener maps checked back to 0 and unchecked to
	 * 1, so the two directions agree, and calling setChecked with the current state fires nothing,
	 * so the callbacks do not loop.
	 */
	private void IsProfee(int Profee) {
		if (Profee == 1) {
			tbProfee.setChecked(false);
			tvProfeeNo.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
			tvProfeeYes.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
		} else {
			tbProfee.setChecked(true);
			tvProfeeNo.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			tvProfeeYes.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
		}
	}


	
	/**
	 * Same mapping as IsProfee, for the Devide toggle and its labels.
	 */
	private void IsDevide(int Devide) {
		if (Devide == 1) {
			tbDevide.setChecked(false);
			tvDevideNo.setTextColor(getResources()
					.getColor(R.color.addhouse_btn));
			tvDevideYes.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
		} else {
			tbDevide.setChecked(true);
			tvDevideNo.setTextColor(getResources().getColor(
					R.color.addhoue_checked_selector));
			tvDevideYes.setTextColor(getResources().getColor(
					R.color.addhouse_btn));
		}
	}

	/**
	 * Passing true turns off clicks and focus on the view (used to lock the sale/rent toggle while
	 * editing an existing row); false turns them back on.
	 */
	private void isEditData(boolean isEdit, View view) {
		if (isEdit) {
			view.setClickable(false);
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		} else {
			view.setClickable(true);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		}
	}

	// 一些控件初始化
	private void findviews() {

		// 主页面控件
		saleRent = (ToggleButton) findViewById(R.id.saleRent);
		// The remaining lookups bind the layout's views; the ids must exist in
		// html_addhouse_activity or the later casts and calls fail.
		tv_sale = (TextView) findViewById(R.id.tv_sale);
		tv_rent = (TextView) findViewById(R.id.tv_rent);
		ll_gzcity = (LinearLayout) findViewById(R.id.ll_gzcity);
		tv_gzcity = (TextView) findViewById(R.id.tv_gzcity);
		ll_location = (LinearLayout) findViewById(R.id.ll_location);
		tv_zone = (TextView) findViewById(R.id.tv_zone);
		tv_communitycon = (TextView) findViewById(R.id.tv_communitycon);
		ev_addresscon = (EditText) findViewById(R.id.tv_addresscon);
		tv_house_type = (TextView) findViewById(R.id.tv_house_type);
		ev_shi = (EditText) findViewById(R.id.ev_shi);
		ev_ting = (EditText) findViewById(R.id.ev_ting);
		ev_chu = (EditText) findViewById(R.id.ev_chu);
		ev_wei = (EditText) findViewById(R.id.ev_wei);
		ev_yang = (EditText) findViewById(R.id.ev_yang);
		ev_year = (EditText) findViewById(R.id.ev_year);
		ev_square = (EditText) findViewById(R.id.ev_square);
		ev_square2 = (EditText) findViewById(R.id.ev_squares);
		ll_sale = (LinearLayout) findViewById(R.id.ll_sale);
		ev_saletotal = (EditText) findViewById(R.id.ev_saletotal);
		ll_rent = (LinearLayout) findViewById(R.id.ll_rent);
		tv_rentstyle = (TextView) findViewById(R.id.tv_rentstyle);
		ev_rentmoney = (EditText) findViewById(R.id.ev_rentmoney);
		tv_paytype = (TextView) findViewById(R.id.tv_paytype);

		ev_dfloor = (EditText) findViewById(R.id.ev_dfloor);
		ev_zfloor = (EditText) findViewById(R.id.ev_zfloor);
		tv_towards = (TextView) findViewById(R.id.tv_towards);
		tv_decroate = (TextView) findViewById(R.id.tv_decroate);

		gv_house_pt = (MyGridView) findViewById(R.id.gv_house_pt);
		gv_house_dt = (MyGridView) findViewById(R.id.gv_house_dt);
		gv_house_sn = (MyGridView) findViewById(R.id.gv_house_sn);

		ll_house_sn = (LinearLayout) findViewById(R.id.ll_house_sn);
	
		ll_otherTarget = (LinearLayout) findViewById(R.id.ll_otherTarget);
		ev_otherTarget = (EditText) findViewById(R.id.ev_otherTarget);
		ll_otherTarget.setVisibility(View.GONE);

		evYearMin = (EditText) findViewById(R.id.evYearMin);
		evCheckInTime = (EditText) findViewById(R.id.CheckInTime);
		tvSeeTime = (TextView) findViewById(R.id.tvSeeTime);
		tbProfee = (ToggleButton) findViewById(R.id.Profee);
		tvProfeeYes = (TextView) findViewById(R.id.tvProfeeYes);
		tvProfeeNo = (TextView) findViewById(R.id.tvProfeeNo);
		tbDevide = (ToggleButton) findViewById(R.id.Devide);
		tvDevideYes = (TextView) findViewById(R.id.tvDevideYes);
		tvDevideNo = (TextView) findViewById(R.id.tvDevideNo);
		tv_RentUnitDaily = (TextView) findViewById(R.id.tv_RentUnitDaily);

		evFees = (EditText) findViewById(R.id.evFees);
		ll_Type4Property3 = (LinearLayout) findViewById(R.id.ll_Type4Property3);
		ll_Type4Property3.setVisibility(android.view.View.GONE);
		tv_Type4Property3 = (TextView) findViewById(R.id.tv_Type4Property3);
		
		ll_villa = (LinearLayout) findViewById(R.id.ll_villa);
		ev_Floors = (EditText) findViewById(R.id.ev_Floors);
		tv_BaseType = (TextView) findViewById(R.id.tv_BaseType);
		ev_BaseSquare = (EditText) findViewById(R.id.ev_BaseSquare);
		ev_GardenSquare = (EditText) findViewById(R.id.ev_GardenSquare);
		ev_Garages = (EditText) findViewById(R.id.ev_Garages);
		ev_Parks = (EditText) findViewById(R.id.ev_Parks);
		tv_Type4Villa = (TextView) findViewById(R.id.tv_Type4Villa);
		tv_Lobby = (TextView) findViewById(R.id.tv_Lobby);
		ll_office = (LinearLayout) findViewById(R.id.ll_office);
		tv_Level = (TextView) findViewById(R.id.tv_Level);
		tv_Type4Office = (TextView) findViewById(R.id.tv_Type4Office);
		ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
		tv_Proper4Shop = (TextView) findViewById(R.id.tv_Proper4Shop);
		tv_Type4Shop = (TextView) findViewById(R.id.tv_Type4Shop);
		tv_Target = (TextView) findViewById(R.id.tv_Target);
		ll_fee = (LinearLayout) findViewById(R.id.ll_fee);
		ll_profee = (LinearLayout) findViewById(R.id.ll_profee);
		ll_devide = (LinearLayout) findViewById(R.id.ll_devide);
		ll_checkintime = (LinearLayout) findViewById(R.id.ll_checkintime);
		ll_yearmin = (LinearLayout) findViewById(R.id.ll_yearmin);
		ll_seetime = (LinearLayout) findViewById(R.id.ll_seetime);
		ll_publicother = (LinearLayout) findViewById(R.id.ll_publicother);
		ll_housetype = (LinearLayout) findViewById(R.id.ll_housetype);
		ll_buildyear = (LinearLayout) findViewById(R.id.ll_buildyear);
		ll_housefloor = (LinearLayout) findViewById(R.id.ll_housefloor);
		ll_housetoward = (LinearLayout) findViewById(R.id.ll_housetoward);
		ll_housedecrote = (LinearLayout) findViewById(R.id.ll_housedecrote);
		ll_housesn_sn = (LinearLayout) findViewById(R.id.ll_housesn_sn);
		ll_housetd_td = (LinearLayout) findViewById(R.id.ll_housetd_td);
		ll_rentstyle = (LinearLayout) findViewById(R.id.ll_rentstyle);
		ll_plant = (LinearLayout)findViewById(R.id.ll_plant);
		tv_plant_type = (TextView)findViewById(R.id.tv_plant_type);
		ll_plant_hidden = (LinearLayout)findViewById(R.id.ll_plant_hidden);
		// After binding, the toggle is enabled and the sections are laid out for the default
		// HBInfo. The lines that follow then fix the opening state: public-other section hidden,
		// sale block shown, rent block hidden, house type label set to the residential default,
		// and both grids built from the default lists.
		isEditData(false, saleRent);
		ev_addresscon.setCursorVisible(false);
		IsSale(sort);
		showItemViews(sort);
		IsProfee(HBInfo.getProfee());
		IsDevide(HBInfo.getDevide());
		ll_publicother.setVisibility(View.GONE);
		ll_sale.setVisibility(View.VISIBLE);
		ll_rent.setVisibility(View.GONE);
		tv_house_type.setText("住宅");
		setShowInfraView(Infrastructure);
		setShowConfigView(Configuration);
		// The city row is shown only when several cities were loaded, starting with the account
		// city's name.
		if (cityRound == true) {
			ll_gzcity.setVisibility(View.VISIBLE);
			tv_gzcity.setText(network.CityName);
		} else {
			ll_gzcity.setVisibility(View.GONE);
		}

		saleRent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// Checked means rent (3) and unchecked means sale (6); sort then picks the table
				// used by every later load, delete and save.
				if (isChecked == true) {
					sort = 3;
				} else {
					sort = 6;
				}
				// A local ID belongs to the table of the previous mode.
				localID = -1;
				IsSale(sort);
				showItemViews(sort);
			}
		});
		tbProfee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked is stored as 0 and unchecked as 1, matching what IsProfee expects when
				// it redraws.
				if (isChecked == true) {
					HBInfo.setProfee(0);
				} else {
					HBInfo.setProfee(1);
				}
				IsProfee(HBInfo.getProfee());
			}
		});

		tbDevide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					HBInfo.setDevide(0);
				} else {
					HBInfo.setDevide(1);
				}
				IsDevide(HBInfo.getDevide());
			}
		});

		// Opening the location chooser returns zone, street and community through request 1019.
		ll_location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(tui_addhouse_activity.this,
						DialogLocationCommunity.class);
				startActivityForResult(in, 1019);
			}
		});
		settext = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what 1, 2 and 3 stand for the sale total, square and second square fields; the
				// cursor is moved to the end so typing continues after the trimmed text.
				if (msg.what == 1) {
					ev_saletotal.setText(msg.obj.toString());
					ev_saletotal
							.setSelection(ev_saletotal.getText().toString()
									.length());
				} else if (msg.what == 2) {
					ev_square.setText(msg.obj.toString());
					ev_square.setSelection(ev_square.getText().toString()
							.length());
				} else if (msg.what == 3) {
					ev_square2.setText(msg.obj.toString());
					ev_square2.setSelection(ev_square2.getText().toString()
							.length());
				}
			}

		};

		ev_saletotal.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Allows at most two decimal places. For "12.345", the dot is at index 2 and 6-1-2
				// = 3 digits follow, so "12.34" is posted back; that text has two decimals and
				// does not trigger again. Text without a dot gives index -1 and is left unchanged.
				String text = s.toString();
				int index = text.indexOf(".");
				int len = text.length() - 1 - index;
				if (index > -1 && len > 2) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = text.substring(0,(index + 3));
					settext.sendMessage(msg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same two-decimal limit for the square field, posted with what 2.
		ev_square.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String text = s.toString();
				int index = text.indexOf(".");
				int len = text.length() - 1 - index;
				if (index > -1 && len > 2) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = text.substring(0, (index + 3));
					settext.sendMessage(msg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same two-decimal limit for the second square field, posted with what 3.
		ev_square2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String text = s.toString();
				int index = text.indexOf(".");
				int len = text.length() - 1 - index;
				if (index > -1 && len > 2) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = text.substring(0, index + 3);
					settext.sendMessage(msg);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 输入一位后焦点跳到下一个输入框，最后一个跳回第一个
		final EditText[] mArray = { ev_shi, ev_ting, ev_chu, ev_wei, ev_yang };
		// index is copied into a final local so each anonymous watcher keeps its own position in
		// mArray.
		for (int i = 0; i < mArray.length; i++) {
			final int index = i;
			mArray[i].addTextChangedListener(new TextWatcher() {
				private CharSequence temp;
				private int sStart;
				private int sEnd;

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					temp = s;
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					sStart = mArray[index].getSelectionStart();
					sEnd = mArray[index].getSelectionEnd();
					// temp is the full text captured in onTextChanged; once a field holds exactly
					// one character, focus moves from positions 0–3 to the next field, and from
					// position 4 back to the first.
					if (temp.length() == 1) {
						if (index == 0 || index == 1 || index == 2
								|| index == 3) {
							mArray[index + 1].setFocusable(true);
							mArray[index + 1].setFocusableInTouchMode(true);
							mArray[index + 1].requestFocus();
						}

					}
					if (temp.length() == 1 && index == 4) {
						mArray[0].setFocusable(true);
						mArray[0].setFocusableInTouchMode(true);
						mArray[0].requestFocus();
					}

				}
			});
		}

	}

	/**
	 * Builds one CheckInfo per name in strings and checks it when the name exactly equals one of
	 * the comma-separated entries of ServerData; the order follows strings, not the saved data.
	 */
	private List<CheckInfo> cllectbase2data(String ServerData, String[] strings) {
		List<CheckInfo> cilist = new ArrayList<CheckInfo>();
		String[] serData2 = ServerData.split(",");
		for (int i = 0; i < strings.length; i++) {
			CheckInfo item = new CheckInfo();
			item.setName(strings[i]);
			if (serData2.length > 0) {
				item.setChecked(false);
				for (int m = 0; m < serData2.length; m++) {
					if (serData2[m].equals(strings[i])) {
						item.setChecked(true);
						break;
					}
				}
			} else {
				item.setChecked(false);
			}
			cilist.add(item);
		}
		return cilist;
	}

	/**
	 * Sets section visibility for the mode t and HBInfo's house type. It first restores the common
	 * residential rows, then branches: "4" shows villa, "11" shop, "12" office, a set of plant
	 * codes hides residential detail and shows the plant row, and every other type shows the
	 * configuration grid. The villa, shop, office and catch-all branches also reload the feature
	 * grid with a matching JSON key; the plant branch rebuilds only the infrastructure grid.
	 */
	private void showItemViews(int t) {

		String houseType = HBInfo.getHouseType();
		ll_house_sn.setVisibility(View.GONE);
		ll_housetoward.setVisibility(View.VISIBLE);
		ll_housetype.setVisibility(View.VISIBLE);
		ll_buildyear.setVisibility(View.VISIBLE);
		ll_housefloor.setVisibility(View.VISIBLE);
		ll_housedecrote.setVisibility(View.VISIBLE);
		ll_housesn_sn.setVisibility(View.VISIBLE);
		ll_housetd_td.setVisibility(View.VISIBLE);
		ll_rentstyle.setVisibility(View.VISIBLE);
		ll_plant.setVisibility(View.GONE);
		ll_plant_hidden.setVisibility(View.VISIBLE);

		if (houseType.equals("4")) {
			ll_villa.setVisibility(View.VISIBLE);
			ll_office.setVisibility(View.GONE);
			ll_shop.setVisibility(View.GONE);
			// In rent mode a villa gets check-in, minimum-term and viewing-time rows; sale mode
			// keeps only viewing time. Fee, Profee and Devide rows stay hidden in both modes.
			if (t == 3) {
				ll_fee.setVisibility(View.GONE);
				ll_profee.setVisibility(View.GONE);
				ll_devide.setVisibility(View.GONE);
				ll_checkintime.setVisibility(View.VISIBLE);
				ll_yearmin.setVisibility(View.VISIBLE);
				ll_seetime.setVisibility(View.VISIBLE);
				ll_publicother.setVisibility(View.VISIBLE);
			} else {
				ll_fee.setVisibility(View.GONE);
				ll_profee.setVisibility(View.GONE);
				ll_devide.setVisibility(View.GONE);
				ll_checkintime.setVisibility(View.GONE);
				ll_yearmin.setVisibility(View.GONE);
				ll_seetime.setVisibility(View.VISIBLE);
				ll_publicother.setVisibility(View.VISIBLE);
			}
			setShowInfraView(Infrastructure4);
			getInfrastructure(HBInfo.getFeature(), city_gz, "4");
		} else if (houseType.equals("11")) {
			ll_villa.setVisibility(View.GONE);
			ll_office.setVisibility(View.GONE);
			ll_shop.setVisibility(View.VISIBLE);
			// Shops show fee and Devide in both modes; Profee, check-in and minimum-term rows
			// appear only for rent.
			if (t == 3) {
				ll_fee.setVisibility(View.VISIBLE);
				ll_profee.setVisibility(View.VISIBLE);
				ll_devide.setVisibility(View.VISIBLE);
				ll_checkintime.setVisibility(View.VISIBLE);
				ll_yearmin.setVisibility(View.VISIBLE);
				ll_seetime.setVisibility(View.VISIBLE);
				ll_publicother.setVisibility(View.VISIBLE);
			} else {
				ll_fee.setVisibility(View.VISIBLE);
				ll_profee.setVisibility(View.GONE);
				ll_devide.setVisibility(View.VISIBLE);
				ll_checkintime.setVisibility(View.GONE);
				ll_yearmin.setVisibility(View.GONE);
				ll_seetime.setVisibility(View.VISIBLE);
				ll_publicother.setVisibility(View.VISIBLE);
			}
			setShowInfraView(Infrastructure11);
			getInfrastructure(HBInfo.getFeature(), city_gz, "11");
		} else if (houseType.equals("12")) {
			ll_villa.setVisibility(View.GONE);
			ll_office.setVisibility(View.VISIBLE);
			ll_shop.setVisibility(View.GONE);
			// Offices follow the same row rules as shops.
			if (t == 3) {
				ll_fee.setVisibility(View.VISIBLE);
				ll_profee.setVisibility(View.VISIBLE);
				ll_devide.setVisibility(View.VISIBLE);
				ll_checkintime.setVisibility(View.VISIBLE);
				ll_yearmin.setVisibility(View.VISIBLE);
				ll_seetime.setVisibility(View.VISIBLE);
				ll_publicother.setVisibility(View.VISIBLE);
			} else {
				ll_fee.setVisibility(View.VISIBLE);
				ll_profee.setVisibility(View.GONE);
				ll_devide.setVisibility(View.VISIBLE);
				ll_checkintime.setVisibility(View.GONE);
				ll_yearmin.setVisibility(View.GONE);
				ll_seetime.setVisibility(View.VISIBLE);
				ll_publicother.setVisibility(View.VISIBLE);
			}
			setShowInfraView(Infrastructure12);
			getInfrastructure(HBInfo.getFeature(), city_gz, "12");
		} else if (houseType.equals("13") || houseType.equals("14") || houseType.equals("17")
				|| houseType.equals("18") || houseType.equals("99") ) {
			ll_housetoward.setVisibility(View.GONE);
			ll_housetype.setVisibility(View.GONE);
			ll_buildyear.setVisibility(View.GONE);
			ll_housefloor.setVisibility(View.GONE);
			ll_housedecrote.setVisibility(View.GONE);
			ll_housesn_sn.setVisibility(View.GONE);
			ll_housetd_td.setVisibility(View.GONE);
			ll_plant.setVisibility(View.VISIBLE);
			ll_plant_hidden.setVisibility(View.GONE);
			ll_villa.setVisibility(View.GONE);
			ll_office.setVisibility(View.GONE);
			ll_shop.setVisibility(View.GONE);
			// Codes above 13 (14, 17, 18, 99) relabel the type field with the plant label; 13
			// keeps the current label.
			if (Integer.parseInt(houseType) > 13 ) {
				tv_house_type.setText("厂房");
			}
			// Rent mode hides the rent-style row for these types and shows the public-other
			// section; sale mode hides that section.
			if (sort == 3) {
				ll_rentstyle.setVisibility(View.GONE);
				ll_plant_hidden.setVisibility(View.GONE);
				ll_publicother.setVisibility(View.VISIBLE);
			} else {
				ll_publicother.setVisibility(View.GONE);
			}
			setShowInfraView(Infrastructure);
		} else {
			ll_villa.setVisibility(View.GONE);
			ll_office.setVisibility(View.GONE);
			ll_shop.setVisibility(View.GONE);
			ll_publicother.setVisibility(View.GONE);
			ll_house_sn.setVisibility(View.VISIBLE);
			setShowInfraView(Infrastructure);
			setShowConfigView(Configuration);
			getInfrastructure(HBInfo.getFeature(), city_gz, "1");
		}
	}

	/**
	 * Rebuilds configList from HBInfo's saved configuration string and attaches a new type 2
	 * adapter; the field is reassigned, so the adapter and the collector both use the new list.
	 */
	private void setShowConfigView(String[] Configuration) {
		configList.clear();
		configList = cllectbase2data(HBInfo.getConfigurationStr(),
				Configuration);
		MyAdapter madapter = new MyAdapter(getApplicationContext(), configList);
		madapter.setType(2);
		gv_house_sn.setAdapter(madapter);
	}

	/**
	 * Rebuilds infraList from HBInfo's saved infrastructure string and attaches a new type 1
	 * adapter to the facility grid.
	 */
	private void setShowInfraView(String[] Infrastructure) {
		infraList.clear();
		infraList = cllectbase2data(HBInfo.getInfrastructureStr(),
				Infrastructure);
		MyAdapter madapter = new MyAdapter(getApplicationContext(), infraList);
		madapter.setType(1);
		gv_house_pt.setAdapter(madapter);
	}

	// 标题栏
	private void getTopView() {
		// Binds the shared titlebar installed in onCreate: the radio group and right side are
		// hidden and the centre shows the screen title.
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("添加房源");
		right_ll.setVisibility(View.GONE);
	}

	public void leftmethod(View view) {
		finish();
	}

	// 列表自定义事件
	public void MetChangeGzCity(View view) {
		// Offers the names from GZCitys (column 1); it is reachable only through the city row,
		// which is visible only when cityRound filled GZCitys. The result returns as request 1017.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingledatas(config_oftenFunction.StringsToListStr(GZCitys, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1017);
	}

	// 区域街道
	public void MetChangeZone(View view) {
		// Finds the GZCitysJP row whose id matches city_gz and builds CityPath from its second
		// column before loading zones in the background.
		CityPath = network
				.getWebPub(
						GZCitysJP[config_oftenFunction.findArrays(GZCitysJP,
								city_gz, 0)][1], false);
		new getZoneDataTask().execute();
	}

	// 小区
	public void MetChangeCommunity(View view) {
		// A street must be chosen first, because the community search is scoped by zone, street,
		// city and CityPath; the result returns as request 1001.
		if (TextUtils.isEmpty(HBInfo.getStreet())) {
			Toast.makeText(tui_addhouse_activity.this, "请先选择区域街道",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent in = new Intent();
		in.putExtra("zone", HBInfo.getZone());
		in.putExtra("street", HBInfo.getStreet());
		in.putExtra("city", city_gz);
		in.putExtra("cityPath", CityPath);
		in.setClass(tui_addhouse_activity.this, SearchDialogActivity.class);
		startActivityForResult(in, 1001);
	}

	// 房屋类型
	public void MetChangeHoueType(View view) {
		// Every picker follows this pattern: the labels in column 1 of a key/label table become
		// the dialog list, the current label is preselected through findArrays on column 1, and
		// onActivityResult maps the chosen label back to its column 0 key. This one edits the
		// house type and returns as 1002.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("房屋类型");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Type4Property2, tv_house_type.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Type4Property2, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1002);
	}

	// 厂房类型
	public void MetChangePlantType(View view) {
		// Plant-type picker, returning as 1020; the result sets both the plant type and the house
		// type.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("厂房类型");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Type4Plant, tv_plant_type.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Type4Plant, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1020);
	}

	// 出租类型
	public void MetRentType(View view) {
		// Rent-type picker over Type4Property, returning as 1009.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Type4Property, tv_rentstyle.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Type4Property, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1009);
	}

	// 付款方式
	public void MetPayType(View view) {
		// Payment picker over Payment, returning as 1010.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Payment, tv_paytype.getText().toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Payment, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1010);
	}

	// 朝向
	public void MetChangTowards(View view) {
		// Towards picker, returning as 1003.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Towards, tv_towards.getText().toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Towards, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1003);
	}

	// 装修类型
	public void MetChangeDecroate(View view) {
		// Decoration picker, returning as 1004.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Decorate, tv_decroate.getText().toString(),
				1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Decorate, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1004);
	}

	// 地基类型
	public void MetChangeBaseType(View view) {
		// BaseType picker for the villa section, returning as 1006.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.BaseType, tv_BaseType.getText().toString(),
				1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.BaseType, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1006);
	}

	// 别墅类型
	public void MetChangeType4Villa(View view) {
		// Villa-type picker over extType2, returning as 1007.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.extType2, tv_Type4Villa.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.extType2, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1007);
	}

	// 客厅
	public void MetChangeLobby(View view) {
		// Lobby picker over extLobby, returning as 1008.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.extLobby, tv_Lobby.getText().toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.extLobby, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1008);
	}

	// 楼层
	public void MetChangeLevel(View view) {
		// Level picker over extLevel, returning as 1011.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.extLevel, tv_Level.getText().toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.extLevel, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1011);
	}

	/***
	 * 写字楼区间
	 * 
	 * @param view
	 */
	public void MetChangeType4Office(View view) {
		// Office-range picker over Type4Office, returning as 1012.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Type4Office, tv_Type4Office.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Type4Office, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1012);
	}

	/***
	 * 商铺适合经营
	 * 
	 * @param view
	 */
	public void MetChangeProper4Shop(View view) {
		// Shop business picker over extProper4Shop, returning as 1013.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.extProper4Shop, tv_Proper4Shop.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.extProper4Shop, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1013);
	}

	/***
	 * 商铺类型
	 * 
	 * @param view
	 */
	public void MetChangeType4Shop(View view) {
		// Shop-type picker over extType4Shop, returning as 1014.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.extType4Shop, tv_Type4Shop.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.extType4Shop, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1014);
	}

	/***
	 * 商铺目标
	 * 
	 * @param view
	 */
	public void MetChangeTarget(View view) {
		// Unlike the other pickers, no preselected index is set here; the result returns as 1015.
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.extTarget, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1015);
	}

	/**
	 * Picker for the Type4Property3 row, which is shown only for rent type "2"; returns as 1018.
	 */
	public void MetType4Property3(View view) {
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.Type4Property3, tv_Type4Property3.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.Type4Property3, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1018);
	}


	/**
	 * Rent-unit picker over RentUnitDaily, returning as 1016.
	 */
	public void MetChangeRentUnitDaily(View view) {
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.RentUnitDaily, tv_RentUnitDaily.getText()
						.toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.RentUnitDaily, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1016);
	}

	/**
	 * Viewing-time picker over SeeTime, returning as 1005.
	 */
	public void MetChangeSeeTime(View view) {
		Intent in = new Intent();
		Bundle b = new Bundle();
		DialogBeen item = new DialogBeen();
		item.setListnumber(1);
		item.setTitle("");
		item.setSingleindex(config_oftenFunction.findArrays(
				config_stringarray.SeeTime, tvSeeTime.getText().toString(), 1));
		item.setSingledatas(config_oftenFunction.StringsToListStr(
				config_stringarray.SeeTime, 1));
		b.putSerializable("dialogInfo", item);
		in.setClass(tui_addhouse_activity.this, DialogActivity.class);
		in.putExtras(b);
		startActivityForResult(in, 1005);
	}

	/**
	 * Collects and validates the form; any message other than "ok" is shown as a toast and nothing
	 * is saved. On success PostDate is rebuilt from config_oftenFunction.TruePostDate plus the
	 * account's contact fields, UID, company and the chosen city. The listing is then saved, and
	 * only a successful save moves on. The order matters: SaveHouseData reads PostDate, and the
	 * image screen receives the localID that the save produced.
	 */
	public void MetNextAction(View view) {
		String message = CollectDate();
		if (!message.equals("ok")) {
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
					.show();
		} else {
			PostDate.clear();
			PostDate.putAll(config_oftenFunction.TruePostDate);
			PostDate.put("Contact", network.Name);
			PostDate.put("ContactMobile", network.mobile);
			PostDate.put("ContactMail", network.email);
			PostDate.put("ContactQQ", network.qq);
			PostDate.put("ContactMSN", "");
			PostDate.put("Type4Info", "2");
			PostDate.put("UID", Integer.toString(network.UID));
			PostDate.put("Company", network.company1);
			PostDate.put("City", city_gz);
			String value = SaveHouseData();
			if (!value.equals("ok")) {
				Toast.makeText(tui_addhouse_activity.this, value,
						Toast.LENGTH_SHORT).show();
				return;
			} 
			// Remembers the Subs value of the chosen city in preferences under GZCityJP.
			SharedPreferencesUtils.setParam(
					getApplicationContext(),
					"GZCityJP",
					GZCitysJP[config_oftenFunction.findArrays(GZCitysJP,
							city_gz, 0)][1]);
			Intent in = new Intent();
			Bundle b = new Bundle();
			b.putInt("sort", sort);
			b.putLong("localID", localID);
			b.putString("cityid", city_gz);
			b.putString("Community_ID", PostDate.get("Community_ID"));
			in.putExtras(b);
			in.setClass(tui_addhouse_activity.this,
					tui_addhouse_image_activity.class);
			startActivity(in);
			// Registers this screen with the application after starting the image step; this
			// screen is not finished here.
			myApp.addHouseActivity(this);
		}

	}

	/**
	 * Copies every text field into HBInfo, taking the total from the rent field when sort is 3 and
	 * from the sale field otherwise. The grids and the feature map are turned into comma-separated
	 * strings. The return value is config_oftenFunction.CheckTrueData's verdict, where "ok" means
	 * valid.
	 */
	public String CollectDate() {
		HBInfo.setShi(ev_shi.getText().toString());
		HBInfo.setTing(ev_ting.getText().toString());
		HBInfo.setChu(ev_chu.getText().toString());
		HBInfo.setWei(ev_wei.getText().toString());
		HBInfo.setYangtai(ev_yang.getText().toString());
		HBInfo.setYears(ev_year.getText().toString());
		HBInfo.setSquare(ev_square.getText().toString());
		HBInfo.setSquare2(ev_square2.getText().toString());
		if (sort == 3) {
			HBInfo.setTotal(ev_rentmoney.getText().toString());
		} else {
			HBInfo.setTotal(ev_saletotal.getText().toString());
		}
		HBInfo.setD_Floor(ev_dfloor.getText().toString());
		HBInfo.setZ_Floor(ev_zfloor.getText().toString());
		HBInfo.setCheckInTime(evCheckInTime.getText().toString());
		HBInfo.setYearMin(evYearMin.getText().toString());
		HBInfo.setFloors(ev_Floors.getText().toString());
		HBInfo.setBaseSquare(ev_BaseSquare.getText().toString());
		HBInfo.setGardenSquare(ev_GardenSquare.getText().toString());
		HBInfo.setGarages(ev_Garages.getText().toString());
		HBInfo.setParks(ev_Parks.getText().toString());
		HBInfo.setFees(evFees.getText().toString());
		HBInfo.setTargetOther(ev_otherTarget.getText().toString());

		HBInfo.setInfrastructureStr(metListToString(infraList));
		HBInfo.setConfigurationStr(metListToString(configList));

		HBInfo.setFeature(getMapValueToStr(suppMap));
		return config_oftenFunction.CheckTrueData(HBInfo, sort);
	}

	/**
	 * Writes TruePostDate to the current table. A positive ServiceID in PostDate updates the row
	 * with that ServiceID, or inserts one if none exists. Otherwise a positive localID updates
	 * that row, or inserts when it is gone. With neither, a new row is inserted. localID always
	 * ends as the resulting row id, and a value below 1 is reported as a failed save.
	 */
	private String SaveHouseData() {
		String tabName = sort == 3 ? "ff_rent" : "ff_second_sale";
		// 房源参数转换
		TruePostDate = dbHelper.GetTableKey(tabName, PostDate);
		if (PostDate.containsKey("ServiceID")
				&& Integer.parseInt(PostDate.get("ServiceID")) > 0) {
			String keysql = "select _id from " + tabName
					+ " where ServiceID = " + PostDate.get("ServiceID")
					+ " limit 1";
			List<String[]> R = dbHelper.selectListData(keysql);
			if (R.size() > 0) {
				String whereclause = "ServiceID = ?";
				String[] whereargs = { PostDate.get("ServiceID") };
				dbHelper.update(tabName, whereclause, whereargs, TruePostDate);
				localID = Long.parseLong(R.get(0)[0]);
			} else {
				localID = dbHelper.insertData(tabName, TruePostDate);
			}
		} else if (localID > 0) {
			String keysql = "select * from " + tabName + " where _id = "
					+ localID + " limit 1";
			List<String[]> R = dbHelper.selectListData(keysql);
			if (R.size() > 0) {
				String whereclause = "_id = ?";
				String[] whereargs = { String.valueOf(localID) };
				dbHelper.update(tabName, whereclause, whereargs, TruePostDate);
			} else {
				localID = dbHelper.insertData(tabName, TruePostDate);
			}
		} else {
			localID = dbHelper.insertData(tabName, TruePostDate);
		}
		return localID < 1 ? "保存失败请重试" : "ok";
	}

	/**
	 * Joins the map's values with commas and drops the trailing comma; the order follows HashMap
	 * iteration, not the grid order. An empty or null map gives an empty string.
	 */
	private String getMapValueToStr(Map<String, String> suppM) {
		String storeAddSupports = "";
		if (suppM != null && suppM.size() > 0) {
			for (Iterator<Map.Entry<String, String>> iter = suppM.entrySet()
					.iterator(); iter.hasNext();) {
				Map.Entry<String, String> element = iter
						.next();
				storeAddSupports += element.getValue() + ",";
			}
		}

		if (storeAddSupports.endsWith(",")) {
			storeAddSupports = storeAddSupports.substring(0,
					storeAddSupports.length() - 1);
		}
		return storeAddSupports;
	}

	/**
	 * Joins the names of checked items with commas in list order: checked "A" and "C" give "A,C".
	 */
	private String metListToString(List<CheckInfo> mList) {
		String storeAddSupports = "";
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).isChecked() == true) {
				storeAddSupports += mList.get(i).getName() + ",";
			}
		}

		if (storeAddSupports.endsWith(",")) {
			storeAddSupports = storeAddSupports.substring(0,
					storeAddSupports.length() - 1);
		}
		return storeAddSupports;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled dialogs are ignored. Each case reads the ResultDalogBeen under resultInfo,
		// updates the label and stores the matching key in HBInfo.
		if (resultCode == RESULT_OK) {
			ResultDalogBeen result = (ResultDalogBeen) data
					.getSerializableExtra("resultInfo");
			String Rs;
			int n;
			switch (requestCode) {
			case 1000: // 跳转出来的区域
				if (result != null) {
					String fups = data.getStringExtra("fup");
					tv_zone.setText(result.getModle() + "-全部");
					// The picked position indexes streetlist, which getZoneDataTask filled in the
					// same order it showed the dialog. The community and address are cleared
					// because they belonged to the previous zone.
					HBInfo.setZone(streetlist.get(result.getPositiopn()).get("fud")
							.toString());
					tv_communitycon.setText("");
					ev_addresscon.setText("");
					HBInfo.setCommunity("");
					HBInfo.setCommunity_ID("");
					HBInfo.setAddress("");
				}
				break;
			case 1001: // 小区回来的
				if (result != null) {
					
					// A community result also supplies its zone and street ids and names, so
					// picking a community overrides any earlier zone choice.
					String Name = result.getReusltData().get("Community")
							.toString();
					String Id = result.getReusltData().get("Community_ID")
							.toString();
					String Address = result.getReusltData().get("Address")
							.toString();
					String Zone = result.getReusltData().get("Zone").toString();
					String Street = result.getReusltData().get("Street").toString();
					String StreetN = result.getReusltData().get("StreetName").toString();
					String Zonen = result.getReusltData().get("Zonename").toString();
					String Complete = result.getReusltData().get("Complete").toString();
					tv_zone.setText(Zonen + "-" + StreetN);
					tv_communitycon.setText(Name);
					ev_addresscon.setText(Address);
					// A positive Complete value is written into the build-year field and HBInfo; 0
					// keeps what the user typed. Complete must be numeric or parseInt throws.
					if (Integer.parseInt(Complete) > 0) {
						ev_year.setText(Complete);
						HBInfo.setYears(Complete);
					}
					HBInfo.setCommunity(Name);
					HBInfo.setCommunity_ID(Id);
					HBInfo.setAddress(Address);
					HBInfo.setZone(Zone);
					HBInfo.setStreet(Street);
				}
				break;
			case 1002: // 房屋类型
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Type4Property2, Rs, 1);
					tv_house_type.setText(Rs);
					HBInfo.setHouseType(config_stringarray.Type4Property2[n][0]);
					// A new house type changes which sections and grids apply, so the layout is
					// rebuilt at once.
					showItemViews(sort);
				}
				break;
			case 1003: // 朝向
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Towards, Rs, 1);
					tv_towards.setText(Rs);
					HBInfo.setTowards(config_stringarray.Towards[n][0]);
				}
				break;
			case 1004: // 装修
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Decorate, Rs, 1);
					tv_decroate.setText(Rs);
					HBInfo.setDecorate(config_stringarray.Decorate[n][0]);
				}
				break;
			case 1005:// SeeTime
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.SeeTime, Rs, 1);
					tvSeeTime.setText(Rs);
					HBInfo.setSeeTime(config_stringarray.SeeTime[n][0]);
				}
				break;
			case 1006: // 地基类型
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.BaseType, Rs, 1);
					tv_BaseType.setText(Rs);
					HBInfo.setBaseType(config_stringarray.BaseType[n][0]);
				}
				break;
			case 1007: // 别墅类型
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.extType2, Rs, 1);
					tv_Type4Villa.setText(Rs);
					HBInfo.setType4Villa(config_stringarray.extType2[n][0]);
				}
				break;
			case 1008: // 客厅
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.extLobby, Rs, 1);
					tv_Lobby.setText(Rs);
					HBInfo.setLobby(config_stringarray.extLobby[n][0]);
				}
				break;
			case 1009: // 出租类型
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Type4Property, Rs, 1);
					tv_rentstyle.setText(Rs);
					HBInfo.setType4Property(config_stringarray.Type4Property[n][0]);
					// The Type4Property3 row is shown only for rent-type key "2", the same rule
					// initData applies when loading.
					if (HBInfo.getType4Property().equals("2")){
						ll_Type4Property3.setVisibility(View.VISIBLE);
					} else {
						ll_Type4Property3.setVisibility(View.GONE);
					}
				}
				break;
			case 1010: // 付款方式
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Payment, Rs, 1);
					tv_paytype.setText(Rs);
					HBInfo.setPayment(config_stringarray.Payment[n][0]);
				}
				break;
			case 1011: // 楼层
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.extLevel, Rs, 1);
					tv_Level.setText(Rs);
					HBInfo.setLevel(config_stringarray.extLevel[n][0]);
				}
				break;
			case 1012: // 写字楼区间
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Type4Office, Rs, 1);
					tv_Type4Office.setText(Rs);
					HBInfo.setType4Office(config_stringarray.Type4Office[n][0]);
				}
				break;
			case 1013: // 商铺适合经营
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.extProper4Shop, Rs, 1);
					tv_Proper4Shop.setText(Rs);
					HBInfo.setProper4Shop(config_stringarray.extProper4Shop[n][0]);
				}
				break;
			case 1014: // 商铺类型
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.extType4Shop, Rs, 1);
					tv_Type4Shop.setText(Rs);
					HBInfo.setType4Shop(config_stringarray.extType4Shop[n][0]);
				}
				break;
			case 1015: // 经营目标
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.extTarget, Rs, 1);
					tv_Target.setText(Rs);
					HBInfo.setTarget(config_stringarray.extTarget[n][0]);
				}
				break;
			case 1016: // 租赁单位
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.RentUnitDaily, Rs, 1);
					tv_RentUnitDaily.setText(Rs);
					HBInfo.setRentUnitDaily(config_stringarray.RentUnitDaily[n][0]);
				}
				break;
			case 1017: // 城市列表
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(GZCitys, Rs, 1);
					tv_gzcity.setText(Rs);
					// Switching city moves later zone and community lookups to that city's path
					// and clears the zone label; stored zone, street and community ids are left
					// unchanged.
					city_gz = GZCitys[n][0];
					HBInfo.setCity(city_gz);
					CityPath = network.getWebPub(
							GZCitysJP[config_oftenFunction.findArrays(
									GZCitysJP, city_gz, 0)][1], false);
					tv_zone.setText("");
				}
				break;
			case 1018:// Type4Property3
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Type4Property3, Rs, 1);
					tv_Type4Property3.setText(Rs);
					HBInfo.setType4Property3(config_stringarray.Type4Property3[n][0]);
				}
				break;
			case 1019:// Location
				if (result != null) {
					String Zone = result.getReusltData().get("Zone").toString();
					String Street = result.getReusltData().get("Street").toString();
					String Address = result.getReusltData().get("Address").toString();
					String Community = result.getReusltData().get("Community")
							.toString();
					String CommunityID = result.getReusltData().get("Community_ID").toString();
					// Resolves zone and street names locally through PublicBeen, filtered by the
					// account city and the returned street and zone ids; the label changes only
					// when a matching row exists, but the ids are stored either way.
					List<Map<String, Object>> resulytJson = JsonUtil
							.parseJsonArrayStrToListForMaps(PublicBeen
									.getJsonZoneStreetStr(
											tui_addhouse_activity.this,
											"where city = " + network.city
													+ " and fid = " + Street
													+ " and fup = " + Zone)
									.toString());
					if (resulytJson.size() > 0) {
						Map<String, Object> zoneRow = resulytJson.get(0);
						tv_zone.setText(zoneRow.get("Zonename").toString() + "-"
								+ zoneRow.get("Streetname").toString());
					}
					tv_communitycon.setText(Community);
					ev_addresscon.setText(Address);
					HBInfo.setZone(Zone);
					HBInfo.setStreet(Street);
					HBInfo.setCommunity(Community);
					HBInfo.setCommunity_ID(CommunityID);
					HBInfo.setAddress(Address);
				}
				break;
			case 1020://Plant P
				if (result != null) {
					Rs = result.getModle();
					n = config_oftenFunction.findArrays(
							config_stringarray.Type4Plant, Rs, 1);
					tv_plant_type.setText(Rs);
					HBInfo.setPlantType(config_stringarray.Type4Plant[n][0]);
					// The plant code is also stored as the house type so that showItemViews takes
					// its plant branch.
					HBInfo.setHouseType(config_stringarray.Type4Plant[n][0]);
					showItemViews(sort);
				}
				break;
			}
		}
	}

	// 基础功能
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;
		private List<CheckInfo> data;
		/**
		 * Selects the row layout and how check changes are stored: 1 infrastructure, 2
		 * configuration, 3 features with a three-item cap; the default is 1.
		 */
		private int type = 1;

		public MyAdapter(Context context, List<CheckInfo> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			CheckBox itemchecked;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				if (type == 3) {
					convertView = mInflater.inflate(
							R.layout.addhouse_gardview_item2, null);
				} else {
					convertView = mInflater.inflate(
							R.layout.addhouse_gardview_item, null);
				}
				holder = new ViewHolder();
				holder.itemchecked = (CheckBox) convertView
						.findViewById(R.id.itemchecked);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The old listener is removed before the checkbox is rebound, so a recycled view does
			// not report the new row's state to the previous position's listener.
			holder.itemchecked.setOnCheckedChangeListener(null);
			holder.itemchecked.setText(data.get(position).getName());
			holder.itemchecked.setChecked(data.get(position).isChecked());
			// Checked features are registered in suppMap as they are drawn, so items preloaded
			// from saved data count toward the cap. Position keys make repeated draws overwrite
			// rather than add.
			if (type == 3 && data.get(position).isChecked() == true) {
				suppMap.put(String.valueOf(position), data.get(position)
						.getName());
			}
			holder.itemchecked
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							data.get(position).setChecked(isChecked);
							if (type == 1) {
								infraList.get(position).setChecked(isChecked);
							} else if (type == 2) {
								configList.get(position).setChecked(isChecked);
							} else {
								if (isChecked == true) {
									// More than two entries means three are already selected.
									// Unchecking the box fires this listener again with false,
									// which sets the item back to unchecked; since that position
									// was never added to suppMap, nothing is removed.
									if (suppMap.size() > 2) {
										buttonView.setChecked(false);
										config_oftenFunction.ToastFunction(tui_addhouse_activity.this, "只能选三个房屋特点");
									} else {
										suppMap.put(String.valueOf(position), data.get(position)
												.getName());
									}
									
								}else{
									if (suppMap.get(String.valueOf(position)) != null) {
										suppMap.remove(String.valueOf(position));
									}
								}
							}
						}
					});

			return convertView;
		}
	}

	/**
	 * Shows a loading dialog, requests my/getzone/getzone under CityPath on a worker thread, and
	 * on a result of 1 parses network.content into streetlist. Its "zone" values become a
	 * DialogActivity list returning as 1000. Any other result shows network.errInfo when it is
	 * longer than one character, or a generic message.
	 */
	class getZoneDataTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_addhouse_activity.this);
			mLoadingDialog.setMessage("数据加载中");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int R = network.WebOtherURLPublicData(CityPath, "my/getzone/getzone",
					null, null);
			return R;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			if (result == 1) {
				streetlist.clear();
				int m = 0;
				streetlist = JsonUtil
						.parseJsonArrayStrToListForMaps(network.content);
				Intent in = new Intent();
				Bundle b = new Bundle();
				DialogBeen item = new DialogBeen();
				List<String> StreetleList = new ArrayList<String>();
				// An empty zone list with no connectivity is reported as a network failure and no
				// dialog opens. An empty list while online still opens an empty dialog.
				if (streetlist.size() == 0 && !ServiceCheck.detect(tui_addhouse_activity.this)) {
					Toast.makeText(tui_addhouse_activity.this, "网络连接失败",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					for (m = 0; m < streetlist.size(); m++) {
						StreetleList.add(streetlist.get(m).get("zone")
								.toString());
					}
				}
				item.setListnumber(1);
				item.setTitle("区域选择");
				item.setSingledatas(StreetleList);
				b.putSerializable("dialogInfo", item);
				b.putString("citypath", CityPath);
				in.setClass(tui_addhouse_activity.this, DialogActivity.class);
				in.putExtras(b);
				startActivityForResult(in, 1000);

			} else {
				config_oftenFunction.ToastFunction(tui_addhouse_activity.this,
						(network.errInfo.length() > 1 ? network.errInfo
								: "数据获取失败，请重试"));
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}

	}

	/**
	 * Fetches the zone and street names for HBInfo's community id so a loaded record can show its
	 * location label. The path is built from the GZCitysJP row for city_gz, and the request sends
	 * conditions {0, community id}. On success only the first element of the returned array is
	 * read. A parse error is only logged and the label stays unchanged.
	 */
	class getZoneStreetComm extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_addhouse_activity.this);
			mLoadingDialog.setMessage("数据加载中");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			String citypath = GZCitysJP[config_oftenFunction.findArrays(
					GZCitysJP, city_gz, 0)][1];
			CityPath = network.getWebPub(citypath, false);
			Object[] conditions = { 0, HBInfo.getCommunity_ID()
					};
			int R = network.WebOtherURLPublicData(CityPath,
					"my/getzone/getcommunity", conditions, null);
			return R;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			if (result == 1) {
				JSONArray resulytJson;
				try {
					resulytJson = new JSONArray(network.content);
					Map<String, Object> zoneRow = JsonUtil
							.parseJsonObjectStrToMap(resulytJson.get(0)
									.toString());
					tv_zone.setText(zoneRow.get("Zonename") + "-"
							+ zoneRow.get("StreetName"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}

	}
}

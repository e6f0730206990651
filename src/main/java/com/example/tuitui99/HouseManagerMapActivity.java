/*
 * Shows a map centred on a location passed in the launching intent and lets the user browse nearby
 * places by category. Each of eight tab views calls onClick, which removes the previous category's
 * markers, resets every tab through clearDrawable, highlights the chosen tab and starts a nearby
 * keyword search through getPOIs. Search results arrive asynchronously and become markers kept in
 * the shared markers list, each carrying its name and position in a Bundle. Tapping such a marker
 * opens an info window with the place name and its straight-line distance from the centre point.
 * The activity forwards its lifecycle callbacks to the MapView.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.example.tuitui99.appaction.MyAppData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HouseManagerMapActivity extends Activity implements OnClickListener {

	private MapView map;

	private BaiduMap mMap;

	private PoiSearch mPoiSearch;

	/**
	 * Markers for the category currently shown; filled by the search listener and emptied by
	 * onClick before the next search.
	 */
	private List<Marker> markers;

	/**
	 * Centre point from the intent; used as the map target, the search centre and the origin of
	 * every distance shown.
	 */
	private LatLng ll;

	/**
	 * Holds the eight tab TextViews; their child order (0 to 7) is what onClick and clearDrawable
	 * index into.
	 */
	private LinearLayout service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyAppData.getInstance().addActivity(this);

		// The map SDK must be initialised before the layout containing the MapView is inflated by
		// setContentView.
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.html_housemanager_map_activity);

		initTitileBar("位置及周边");

		markers = new ArrayList<Marker>();

		map = (MapView) findViewById(R.id.map);

		mMap = map.getMap();

		// Rotate and overlook gestures are turned off, so the map stays flat and unrotated.
		UiSettings mUiSettings = mMap.getUiSettings();

		mUiSettings.setRotateGesturesEnabled(false);

		mUiSettings.setOverlookingGesturesEnabled(false);

		// Precondition: the caller supplies a LatLng extra under "latlngs".
		this.ll = (LatLng) getIntent().getParcelableExtra("latlngs");

		// This centre marker gets no extra info, so the marker click listener ignores taps on it.
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_select_point);

		OverlayOptions option = new MarkerOptions().position(this.ll).icon(bitmap);

		mMap.addOverlay(option);

		// Zoom level 15 centred on the passed point, so the 1000 m search radius fits roughly on
		// screen.
		mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(15).build()));

		initView();

		initListenres();

	}

	@Override
	protected void onStart() {

		super.onStart();

		// Runs each time the activity becomes visible, so the yinhang category is the default. It
		// goes through onClick, which first clears the markers and tab of the category shown before.
		onClick(findViewById(R.id.yinhang));
	}

	private void initView() {
		findViewById(R.id.gouwu).setOnClickListener(this);

		findViewById(R.id.yule).setOnClickListener(this);

		findViewById(R.id.ditie).setOnClickListener(this);

		findViewById(R.id.gongjiao).setOnClickListener(this);

		findViewById(R.id.yinhang).setOnClickListener(this);

		findViewById(R.id.yiliao).setOnClickListener(this);

		findViewById(R.id.jiaoyu).setOnClickListener(this);

		findViewById(R.id.meishi).setOnClickListener(this);

		service = (LinearLayout) findViewById(R.id.service_content);
	}

	private void initTitileBar(String title) {

		findViewById(R.id.house_btnGroup).setVisibility(View.GONE);
		findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);

		TextView center_text = (TextView) findViewById(R.id.center_text);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText(title);

		// The left title-bar area acts as a back button.
		findViewById(R.id.left_ll).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initListenres() {

		mMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {

				float z = mMap.getMapStatus().zoom;

				// Only search-result markers carry a Bundle; any other marker falls through and
				// just returns false.
				if (marker.getExtraInfo() != null) {

					Bundle Bu = marker.getExtraInfo();

					String name = (String) Bu.get("name");

					LatLng ll2 = (LatLng) Bu.get("latlng");

					View contentView4 = LayoutInflater.from(HouseManagerMapActivity.this).inflate(R.layout.map_infowindow_layout, null);

					TextView pop_finish = (TextView) contentView4.findViewById(R.id.window_finish);

					TextView pop_address = (TextView) contentView4.findViewById(R.id.window_name);

					TextView pop_distance = (TextView) contentView4.findViewById(R.id.window_distance);

					pop_address.setText(name);

					// Straight-line distance in metres from the centre point to the tapped place.
					double s = DistanceUtil.getDistance(ll, ll2);

					BigDecimal bs = new BigDecimal(s);

					// BigDecimal rounds half up to two places, e.g. 123.456 gives "123.46" and
					// 80.005 could give "80.00" or "80.01" depending on the exact binary double
					// value.
					pop_distance.setText("距离：" + bs.setScale(2, BigDecimal.ROUND_HALF_UP) + "米");

					pop_finish.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							mMap.hideInfoWindow();
						}
					});

					// The -80 y offset lifts the window above the marker's anchor so it does not
					// cover the icon.
					InfoWindow infoWindow = new InfoWindow(contentView4, ll2, -80);

					marker.setToTop();

					mMap.showInfoWindow(infoWindow);
				}
				// Returning false leaves the map's default marker-click handling in place.
				return false;
			}
		});
	}

	/**
	 * Starts an asynchronous nearby search for keyword what around ll and draws each result with
	 * the icon resource res; markers appear only when onGetPoiResult runs later.
	 */
	private void getPOIs(String what, final int res) {

		mPoiSearch = PoiSearch.newInstance();

		OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult poi) {

				List<PoiInfo> infos = poi.getAllPoi();

				// One descriptor is created per result batch and shared by every marker in it.
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(res);

				// getAllPoi can be null when the search finds nothing, in which case no markers
				// are added.
				if (infos != null) {

					for (PoiInfo info : infos) {

						OverlayOptions option = new MarkerOptions().position(info.location).icon(bitmap);

						Marker marker = (Marker) mMap.addOverlay(option);

						Bundle bundle = new Bundle();

						bundle.putString("name", info.name);

						bundle.putParcelable("latlng", info.location);

						marker.setExtraInfo(bundle);

						// Recording the marker lets the next onClick remove it from the map.
						markers.add(marker);
					}
				}
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult poi) {

			}

			public void onGetPoiDetailResult(PoiDetailSearchResult detail) {

			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {

			}
		};

		PoiNearbySearchOption PPsearch = new PoiNearbySearchOption();

		mPoiSearch.setOnGetPoiSearchResultListener(listener);

		// Searches within 1000 metres of the centre and asks for up to 50 results; only the first
		// page is requested.
		PPsearch.location(ll).keyword(what).radius(1000).pageCapacity(50);

		mPoiSearch.searchNearby(PPsearch);
	}

	@Override
	public void onClick(View v) {

		// An open info window may belong to a marker about to be removed, so it is hidden first.
		mMap.hideInfoWindow();

		for (int i = 0; i < markers.size(); i++) {

			markers.get(i).remove();
		}

		// After removing each marker from the map, the list is cleared so the listener starts
		// fresh.
		markers.clear();

		// Resets every tab to black text and its unselected icon, so only the case below ends up
		// highlighted.
		clearDrawable();

		TextView textView = null;

		// Each case picks its tab by fixed index: yinhang 0, gongjiao 1, ditie 2, yiliao 3, jiaoyu
		// 4, meishi 5, yule 6, gouwu 7. It shows that tab's selected icon and searches with the
		// matching keyword and marker icon.
		switch (v.getId()) {

			case R.id.gouwu:

				textView = (TextView) service.getChildAt(7);

				Drawable top7 = getResources().getDrawable(R.drawable.dot8);

				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first or the icon would not appear.
				top7.setBounds(0, 0, top7.getMinimumWidth(), top7.getMinimumHeight());

				textView.setCompoundDrawables(null, top7, null, null);

				getPOIs("购物", R.drawable.dotpoint7);
				break;
			case R.id.yule:

				textView = (TextView) service.getChildAt(6);

				Drawable top6 = getResources().getDrawable(R.drawable.dot7);

				top6.setBounds(0, 0, top6.getMinimumWidth(), top6.getMinimumHeight());

				textView.setCompoundDrawables(null, top6, null, null);

				getPOIs("娱乐", R.drawable.dotpoint6);
				break;
			case R.id.ditie:

				textView = (TextView) service.getChildAt(2);

				Drawable top2 = getResources().getDrawable(R.drawable.dot3);

				top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());

				textView.setCompoundDrawables(null, top2, null, null);

				getPOIs("地铁", R.drawable.dotpoint2);
				break;
			case R.id.gongjiao:

				textView = (TextView) service.getChildAt(1);

				Drawable top1 = getResources().getDrawable(R.drawable.dot2);

				top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());

				textView.setCompoundDrawables(null, top1, null, null);

				getPOIs("公交", R.drawable.dotpoint1);
				break;
			case R.id.yinhang:

				textView = (TextView) service.getChildAt(0);

				Drawable top0 = getResources().getDrawable(R.drawable.dot1);

				top0.setBounds(0, 0, top0.getMinimumWidth(), top0.getMinimumHeight());

				textView.setCompoundDrawables(null, top0, null, null);

				getPOIs("银行", R.drawable.dotpoint0);
				break;
			case R.id.yiliao:

				textView = (TextView) service.getChildAt(3);

				Drawable top3 = getResources().getDrawable(R.drawable.dot4);

				top3.setBounds(0, 0, top3.getMinimumWidth(), top3.getMinimumHeight());

				textView.setCompoundDrawables(null, top3, null, null);

				getPOIs("医疗", R.drawable.dotpoint3);
				break;
			case R.id.jiaoyu:

				textView = (TextView) service.getChildAt(4);

				Drawable top4 = getResources().getDrawable(R.drawable.dot5);

				top4.setBounds(0, 0, top4.getMinimumWidth(), top4.getMinimumHeight());

				textView.setCompoundDrawables(null, top4, null, null);

				getPOIs("教育", R.drawable.dotpoint4);
				break;
			case R.id.meishi:

				textView = (TextView) service.getChildAt(5);

				Drawable top5 = getResources().getDrawable(R.drawable.dot6);

				top5.setBounds(0, 0, top5.getMinimumWidth(), top5.getMinimumHeight());

				textView.setCompoundDrawables(null, top5, null, null);

				getPOIs("美食", R.drawable.dotpoint5);
				break;
		}

		// The chosen tab's label is tinted teal (RGB 19, 181, 177) to mark it as selected.
		textView.setTextColor(Color.rgb(19, 181, 177));
	}

	/**
	 * Restores all eight tabs at indices 0 to 7 to their unselected icons and black text; each
	 * block sets bounds before attaching for the same reason as in onClick.
	 */
	private void clearDrawable() {

		TextView t0 = (TextView) service.getChildAt(0);

		t0.setTextColor(Color.BLACK);

		Drawable t00 = getResources().getDrawable(R.drawable.dot11);

		t00.setBounds(0, 0, t00.getMinimumWidth(), t00.getMinimumHeight());

		t0.setCompoundDrawables(null, t00, null, null);

		TextView t1 = (TextView) service.getChildAt(1);

		t1.setTextColor(Color.BLACK);

		Drawable t11 = getResources().getDrawable(R.drawable.dot22);

		t11.setBounds(0, 0, t11.getMinimumWidth(), t11.getMinimumHeight());

		t1.setCompoundDrawables(null, t11, null, null);

		TextView t2 = (TextView) service.getChildAt(2);

		t2.setTextColor(Color.BLACK);

		Drawable t22 = getResources().getDrawable(R.drawable.dot33);

		t22.setBounds(0, 0, t22.getMinimumWidth(), t22.getMinimumHeight());

		t2.setCompoundDrawables(null, t22, null, null);

		TextView t3 = (TextView) service.getChildAt(3);

		t3.setTextColor(Color.BLACK);

		Drawable t33 = getResources().getDrawable(R.drawable.dot44);

		t33.setBounds(0, 0, t33.getMinimumWidth(), t33.getMinimumHeight());

		t3.setCompoundDrawables(null, t33, null, null);

		TextView t4 = (TextView) service.getChildAt(4);

		t4.setTextColor(Color.BLACK);

		Drawable t44 = getResources().getDrawable(R.drawable.dot55);

		t44.setBounds(0, 0, t44.getMinimumWidth(), t44.getMinimumHeight());

		t4.setCompoundDrawables(null, t44, null, null);

		TextView t5 = (TextView) service.getChildAt(5);

		t5.setTextColor(Color.BLACK);

		Drawable t55 = getResources().getDrawable(R.drawable.dot66);

		t55.setBounds(0, 0, t55.getMinimumWidth(), t55.getMinimumHeight());

		t5.setCompoundDrawables(null, t55, null, null);

		TextView t6 = (TextView) service.getChildAt(6);

		t6.setTextColor(Color.BLACK);

		Drawable t66 = getResources().getDrawable(R.drawable.dot77);

		t66.setBounds(0, 0, t66.getMinimumWidth(), t66.getMinimumHeight());

		t6.setCompoundDrawables(null, t66, null, null);

		TextView t7 = (TextView) service.getChildAt(7);

		t7.setTextColor(Color.BLACK);

		Drawable t77 = getResources().getDrawable(R.drawable.dot88);

		t77.setBounds(0, 0, t77.getMinimumWidth(), t77.getMinimumHeight());

		t7.setCompoundDrawables(null, t77, null, null);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		map.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();

		map.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();

		map.onPause();

		// Only the latest PoiSearch is kept in the field, and it is released here when the
		// activity pauses.
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
	}
}

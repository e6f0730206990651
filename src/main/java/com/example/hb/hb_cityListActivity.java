package com.example.hb;

/**
 * City picker of the hb screens: returns RESULT_OK with "resultCityInfo" (a citylist.City).
 */
public class hb_cityListActivity extends com.example.tuitui99.dialog.CityListDialogActivity {
}

package com.example.hb;

import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.tuitui99.citylist.City;

import java.util.Map;

/**
 * City picker of the hb screens: lists the hb city list that its callers cache under "citysStr" (czs/getCityList)
 * and returns RESULT_OK with "resultCityInfo" (a citylist.City).
 */
public class hb_cityListActivity extends com.example.tuitui99.dialog.CityListDialogActivity {
    @Override
    protected void loadCities(String content) {
        for (Map<String, Object> m : JsonUtil.parseJsonArrayStrToListForMaps(SharedPreferencesUtils.getParam(this, "citysStr", "").toString())) {
            City city = new City();
            city.setName(m.get("name").toString());
            city.setCityid(m.get("id").toString());
            allCities.add(city);
        }
    }
}

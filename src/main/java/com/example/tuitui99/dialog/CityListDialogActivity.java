/*
 * Reads the cached city JSON through CacheUtils, parses each row into a City and sorts the cities
 * by pinyin. It shows them in two lists that share one click handler: the full list with
 * initial-letter headers and a letter bar, and a search list that replaces it while the search box
 * has text. Picking from either list puts the City in the result and finishes. searchCities is
 * cleared and refilled on each change of the search text.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.citylist.City;
import com.example.tuitui99.citylist.MyLetterListView;
import com.example.tuitui99.databinding.DialogCityListBinding;
import com.example.tuitui99.databinding.DialogCityListItemBinding;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City picker for login and registration. Lists the cities cached under "GetCitys2" (each Data entry is
 * [name, cityid, jianpin, pinyi, cityurl]) by initial, with a search box and a letter bar, and returns the
 * chosen one as "resultCityInfo" with RESULT_OK.
 */
public class CityListDialogActivity extends Activity {
    private DialogCityListBinding binding;
    protected final List<City> allCities = new ArrayList<City>();
    private final List<City> searchCities = new ArrayList<City>();
    private CityAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyAppData.getInstance().addActivity(this);
        ServiceCheck network = ((MyAppData) getApplication()).getServiceCheck();
        // Falls back to a new ServiceCheck when the application has none.
        if (network == null) {
            network = new ServiceCheck(this);
        }
        // Runs before the adapters are built, so the first draw already has the sorted list.
        loadCities(CacheUtils.getLocaldata(network, new SqlInterface(this), "GetCitys2"));

        binding.listView.setAdapter(new CityAdapter(allCities, true));
        searchAdapter = new CityAdapter(searchCities, false);
        binding.searchResult.setAdapter(searchAdapter);
        AdapterView.OnItemClickListener pick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Reading the item through parent lets one listener serve both lists.
                intent.putExtra("resultCityInfo", (City) parent.getItemAtPosition(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        binding.listView.setOnItemClickListener(pick);
        binding.searchResult.setOnItemClickListener(pick);
        binding.MyLetterListView01.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A linear scan for the first city with that initial, relying on the pinyin sort
                // to keep each letter together. A letter with no city leaves the list where it is.
                for (int i = 0; i < allCities.size(); i++) {
                    if (initial(allCities.get(i)).equals(s)) {
                        binding.listView.setSelection(i);
                        break;
                    }
                }
            }
        });
        binding.sh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces shows the full list.
                search(s.toString().trim());
            }
        });
        // Sets the starting visibilities: the full list and letter bar are shown, and the search
        // list and no-result text are hidden.
        search("");
    }

    protected void loadCities(String content) {
        // Shorter content counts as no data and leaves the list empty.
        if (content == null || content.length() < 5) {
            return;
        }
        try {
            JSONArray data = new JSONObject(content).getJSONArray("Data");
            for (int i = 0; i < data.length(); i++) {
                JSONArray row = data.getJSONArray(i);
                City city = new City();
                // optString yields an empty string for a missing cell, so short rows still make a
                // City.
                city.setName(row.optString(0));
                city.setCityid(row.optString(1));
                city.setJianpin(row.optString(2));
                city.setPinyi(row.optString(3));
                city.setCityurl(row.optString(4));
                allCities.add(city);
            }
        } catch (JSONException e) {
            // A parse error keeps the cities read before it, and they are still sorted below.
            e.printStackTrace();
        }
        Collections.sort(allCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                // Case-insensitive pinyin order groups cities by initial, which both the letter
                // bar and the header logic depend on.
                return a.getPinyi().compareToIgnoreCase(b.getPinyi());
            }
        });
    }

    private static String initial(City city) {
        // Cities with empty pinyin fall under "#".
        return city.getPinyi().length() > 0 ? city.getPinyi().substring(0, 1).toUpperCase(Locale.ROOT) : "#";
    }

    /** An empty key shows the full list; otherwise matches on name, pinyin or short name. */
    private void search(String key) {
        searchCities.clear();
        if (key.length() > 0) {
            String lower = key.toLowerCase(Locale.ROOT);
            for (City city : allCities) {
                // Names match the raw key anywhere and case-sensitively; pinyin and short name
                // must start with the key, ignoring case. Example: "bj" matches a jianpin of "BJ".
                if (city.getName().contains(key) || city.getPinyi().toLowerCase(Locale.ROOT).startsWith(lower)
                        || city.getJianpin().toLowerCase(Locale.ROOT).startsWith(lower)) {
                    searchCities.add(city);
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
        boolean searching = key.length() > 0;
        binding.listView.setVisibility(searching ? View.GONE : View.VISIBLE);
        binding.MyLetterListView01.setVisibility(searching ? View.GONE : View.VISIBLE);
        // While searching, either the results list or the no-result text shows, never both.
        binding.searchResult.setVisibility(searching && !searchCities.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvNoresult.setVisibility(searching && searchCities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class CityAdapter extends BaseAdapter {
        private final List<City> cities;
        private final boolean showAlpha;

        CityAdapter(List<City> cities, boolean showAlpha) {
            this.cities = cities;
            this.showAlpha = showAlpha;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound rather than inflated again.
            DialogCityListItemBinding item = convertView == null
                    ? DialogCityListItemBinding.inflate(getLayoutInflater(), parent, false)
                    : DialogCityListItemBinding.bind(convertView);
            City city = cities.get(position);
            item.name.setText(city.getName());
            String letter = initial(city);
            // A header shows only on the first city of each initial, and only in the full list.
            // position - 1 is read only when position is above 0.
            boolean first = position == 0 || !initial(cities.get(position - 1)).equals(letter);
            item.alpha.setText(letter);
            item.alpha.setVisibility(showAlpha && first ? View.VISIBLE : View.GONE);
            return item.getRoot();
        }
    }
}

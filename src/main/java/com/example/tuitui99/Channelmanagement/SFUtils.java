package com.example.tuitui99.Channelmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor's storage in the prefs "ceshi": "allData" holds the sections (TabItem JSON, written by
 * PindaoActivity), "saveData" all tiles with their state, "selData" the tiles the user picked.
 */
public class SFUtils {
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SFUtils(Activity activity) {
        sp = activity.getSharedPreferences("ceshi", Context.MODE_PRIVATE);
    }

    /** The picked tiles in their order; empty when none were saved. */
    public List<FunctionItem> getSelectFunctionItem() {
        List<FunctionItem> list = gson.fromJson(sp.getString("selData", ""), new TypeToken<List<FunctionItem>>() {
        }.getType());
        return list != null ? list : new ArrayList<FunctionItem>();
    }

    public void saveSelectFunctionItem(List<FunctionItem> items) {
        sp.edit().putString("selData", gson.toJson(items)).apply();
    }

    public void saveAllFunctionWithState(List<FunctionItem> items) {
        sp.edit().putString("saveData", gson.toJson(items)).apply();
    }

    /** Each section as a title row followed by its tiles; a tile already picked is marked selected. */
    public List<FunctionItem> getAllFunctionWithState() {
        List<String> picked = new ArrayList<String>();
        for (FunctionItem item : getSelectFunctionItem()) {
            picked.add(item.name);
        }
        List<FunctionItem> all = new ArrayList<FunctionItem>();
        for (TabItem tab : getTabs()) {
            all.add(new FunctionItem(tab.tabName, true, tab.functionItems.size()));
            for (FunctionItem item : tab.functionItems) {
                item.isSelect = picked.contains(item.name);
                all.add(item);
            }
        }
        return all;
    }

    /** The section titles in order. */
    public List<FunctionItem> getTabNames() {
        List<FunctionItem> names = new ArrayList<FunctionItem>();
        for (TabItem tab : getTabs()) {
            names.add(new FunctionItem(tab.tabName, true));
        }
        return names;
    }

    private List<TabItem> getTabs() {
        List<TabItem> tabs = gson.fromJson(sp.getString("allData", ""), new TypeToken<List<TabItem>>() {
        }.getType());
        return tabs != null ? tabs : new ArrayList<TabItem>();
    }
}

package com.example.tuitui99.Channelmanagement;

import java.util.ArrayList;

/** One section of the channel editor: its name and its function tiles (stored as Gson JSON). */
public class TabItem {
    public String tabName;
    public ArrayList<FunctionItem> functionItems;

    public TabItem(String tabName, ArrayList<FunctionItem> functionItems) {
        this.tabName = tabName;
        this.functionItems = functionItems;
    }
}

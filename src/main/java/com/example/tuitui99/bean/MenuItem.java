package com.example.tuitui99.bean;

/** A side-drawer row: its label and its icon's drawable id. */
public class MenuItem {
    private String item_text_zh;
    private int item_text_en;

    public MenuItem(String item_text_zh, int item_text_en) {
        this.item_text_zh = item_text_zh;
        this.item_text_en = item_text_en;
    }

    public String getItem_text_zh() {
        return item_text_zh;
    }

    public int getItem_text_en() {
        return item_text_en;
    }
}

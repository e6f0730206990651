package com.example.tuitui99.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy home's function tiles by section, handed to the channel editor as Gson JSON. Tiles carry a
 * drawable id as image, except the server's second-hand tiles, which carry an image URL.
 */
public class allListBean {
    public List<kjBean> kjBeanList = new ArrayList<kjBean>();
    public List<moreBean> moreBeanList = new ArrayList<moreBean>();
    public List<esBean> esBeanList = new ArrayList<esBean>();
    public List<newHouseBean> newHouseBeanList = new ArrayList<newHouseBean>();
    public List<renwuBean> renwuBeanList = new ArrayList<renwuBean>();
    public List<offBean> offBeanList = new ArrayList<offBean>();

    public void setKjBeanList(List<kjBean> kjBeanList) {
        this.kjBeanList = kjBeanList;
    }

    public void setMoreBeanList(List<moreBean> moreBeanList) {
        this.moreBeanList = moreBeanList;
    }

    public List<esBean> getEsBeanList() {
        return esBeanList;
    }

    public void setEsBeanList(List<esBean> esBeanList) {
        this.esBeanList = esBeanList;
    }

    public void setNewHouseBeanList(List<newHouseBean> newHouseBeanList) {
        this.newHouseBeanList = newHouseBeanList;
    }

    public void setRenwuBeanList(List<renwuBean> renwuBeanList) {
        this.renwuBeanList = renwuBeanList;
    }

    public void setOffBeanList(List<offBean> offBeanList) {
        this.offBeanList = offBeanList;
    }

    /** A tile with a drawable id, a label and a target URL. */
    public static class Tile {
        private int item_image;
        private String item_text;
        private String item_url;
        public boolean isSelect = false;
        public boolean isTitle = false;

        public int getItem_image() {
            return item_image;
        }

        public void setItem_image(int item_image) {
            this.item_image = item_image;
        }

        public String getItem_text() {
            return item_text;
        }

        public void setItem_text(String item_text) {
            this.item_text = item_text;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }
    }

    /** 快捷 (shortcut) tiles. */
    public static class kjBean extends Tile {
    }

    /** 更多平台 tiles. */
    public static class moreBean extends Tile {
    }

    /** 新房 tiles. */
    public static class newHouseBean extends Tile {
    }

    /** 任务 tiles. */
    public static class renwuBean extends Tile {
    }

    /** 办公 tiles. */
    public static class offBean extends Tile {
    }

    /** 二手房 tiles: the image is a URL. */
    public static class esBean {
        private String item_image;
        private String item_text;
        private String item_url;

        public String getItem_image() {
            return item_image;
        }

        public void setItem_image(String item_image) {
            this.item_image = item_image;
        }

        public String getItem_text() {
            return item_text;
        }

        public void setItem_text(String item_text) {
            this.item_text = item_text;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }
    }
}

/*
 * Plain data holder for a function entry or a section title, with public fields that the adapters
 * read and write directly. The title constructors set isTitle. The tile constructors take either a
 * local resource id or an image URL, and imageUrl stays "" in the first case, which is what the
 * adapters use to pick the local icon.
 */
package com.example.tuitui99.Channelmanagement;

public class FunctionItem {

    public String name; //名称
    public boolean isSelect = false;    //是否已选中
    public String imageUrl ="";        //图片地址
    public int imgUrl = 0;        //本地图片资源ID
    public String Url="";        //跳转地址
    public boolean isTitle = false; //是否为标题
    public int subItemCount = 0;

    public FunctionItem(String name, boolean isTitle) {
        this.name = name;
        this.isTitle = isTitle;
    }

    public FunctionItem(String name, boolean isTitle, int subItemCount) {
        this.name = name;
        this.isTitle = isTitle;
        this.subItemCount = subItemCount;
    }

    public FunctionItem(String name, boolean isSelect, int imgUrl, String Url) {
        this.name = name;
        this.isSelect = isSelect;
        this.imgUrl = imgUrl;
        this.Url = Url;
    }
    public FunctionItem(String name, boolean isSelect, String imageUrl, String Url) {
        this.name = name;
        this.isSelect = isSelect;
        this.imageUrl = imageUrl;
        this.Url = Url;
    }


}

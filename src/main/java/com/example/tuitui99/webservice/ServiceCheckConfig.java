/*
 * Holds the signed-in user's profile, city selection and app settings as public mutable fields,
 * and builds server URLs from them. The URL getters combine CityHTTP, a city subdomain (CityNameJX
 * or CityNameQP) and a path prefix chosen by the "onoff" preference read through
 * SharedPreferencesUtils. They switch to a fixed separate host when msn is "2001". getWebPub,
 * getImgBasePath and getWebCom re-read that preference and overwrite the onoff field, so context
 * must be set before any of them is called. The upload and online-service getters build on
 * getWebPub or on the stored user fields.
 */
package com.example.tuitui99.webservice;

import android.content.Context;

import com.example.hb.bean.tuituiBean;
import com.example.tuitui99.bean.HouseBean;
import com.example.tuitui99.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceCheckConfig {

    public static final String OADATA = "http://oa.estate-platform.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId";
    public static final String GETCITYLIST = "https://bj.estate-platform.example/v5/?getcitylist.html";

    /**
     * Fixed absolute path of the app's internal files directory for this package name.
     */
    public static final String DATAURL = "/data/data/com.example.tuitui99/files";
    private static String ONLINE_SERVICE_URL = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SYS_NUM";

    public Context context;
    public String v5 = "v5t";
    public String userKey;
    public String errInfo = "";
    public String content = "";
    public String img_content = "";
    public String city = "1";
    public String CityNameJX = "";
    public String TCityNameJX = "tbeijing";
    public String CityNameQP = "beijing";
    public String CityHTTP = "https:";
    public String TCityHTTP = "http:";
    //---------------------------------当前用户数据
    public List<tuituiBean.SvcListBean> svcList;
    public String payMoney = "";
    public String checkSum = "";
    public int Group = -1;
    public String userName;
    public int UID = 0;
    public String OAID = "";
    public String Name = "";
    public String company1 = "";
    public String company2 = "";
    public String mobile = "";
    public String email = "";
    public String tel = "";
    public String qq = "";
    public String msn = "";
    public String Manager = "";
    public String Street = "";
    public String Company3 = "";
    public String Gender = "";
    public String IDCard = "";
    public String Zone = "";
    public String webaccount = "";
    public String WebCheckcontent = "";
    public String GroupName = "";
    public String TestTime = "";
    public String Photo = "";
    public String Photo1 = "";
    public String PhotoIDCard = "";
    public String PhotoBusinessCard = "";
    public String Photodatas = "";
    public String CompanyID = "0";
    public String MaxDateID = "";
    public String MaxPushNum = "";
    public String HasPushNum = "";
    public String PushRestNum = "";
    public String HasPushPID = "";
    public String WebdisabledID = "";
    //---------------------------------其他数据
    public String userId = "";
    public String oaId = "";
    public String channelId = "";
    public String appid = "";
    public String isloadImgStr = "0"; //是否加载图片
    public String isOpenStr = "0";
    public float DisplayID = 1;
    public int first2report = 0;
    /**
     * Cached copy of the "onoff" preference: 1 selects the v5 path prefix and any other value
     * selects v5t. Most getters below refresh it from preferences, so setting this field alone
     * does not last.
     */
    public int onoff = 1;

    /*环信登录、注册状态*/
    public boolean isLoginEasemob = false;
    public boolean isRegisetrEasemob = false;
    public String shopTitleStr = "";
    public Map<String, String> helpContent = new HashMap<>();     //帮助文档内容
    //---------------------------------附加数据参数
    public String imgURL = "";
    public String CityName = "北京";
    public List<HouseBean.ConBean> houseList;

    //----------------------------------官网地址-------------------------------------------
    public String web_pri = "http://bj.estate-platform.example/mobileV2/?app.html";
    public String web_pub = "http://bj.estate-platform.example/mobileV2/?apph5.html";
    /**
     * Evaluated once when the object is built, using CityNameJX's initial value, so later changes
     * to CityNameJX do not reach it. getUpImgPath builds the current address instead.
     */
    public String up_file = "https://" + CityNameJX + ".estate-platform.example/v5/?my/post/upfile.html";
    public String webversion = "http://bj.estate-platform.example/mobileV2/?version.php";    //获取版本路径

    /**站点图片地址*/
    public String getSiteImgUrl() {
        return CityHTTP + "//" + CityNameJX + ".estate-platform.example/v5/img/site/";
    }

    /*v5/V5t接口的地址主目录*/
    public String getWebPub() {
        onoff = (Integer) SharedPreferencesUtils.getParam(context, "onoff", 1);
        if (!msn.equals("2001")) return CityHTTP + "//" + CityNameJX + ".estate-platform.example/" + ((onoff == 1) ? "v5/?" : "v5t/?");
        else return getWebCom() + ((onoff == 1) ? "v5/?" : "v5t/?");
    }

    /**
     * Builds the same address for an explicitly given subdomain, which shadows the CityNameJX
     * field. onoff is forced to 1 here, so the prefix is always v5/?. Only a partner call with msn
     * "2001" uses getWebCom's host.
     */
    public String getWebPub(String CityNameJX, boolean ispartner) {
        onoff = 1;
        if (!ispartner) return CityHTTP + "//" + CityNameJX + ".estate-platform.example/" + ((onoff == 1) ? "v5/?" : "v5t/?");
        else if (msn.equals("2001")) return getWebCom() + ((onoff == 1) ? "v5/?" : "v5t/?");
        else return CityHTTP + "//" + CityNameJX + ".estate-platform.example/" + ((onoff == 1) ? "v5/?" : "v5t/?");
    }

    /**图片的主目录路径*/
    public String getImgBasePath() {
        // Same host choice as getWebPub but without the trailing "?", so the result is a directory
        // that image paths can be appended to.
        onoff = (Integer) SharedPreferencesUtils.getParam(context, "onoff", 1);
        if (!msn.equals("2001")) return CityHTTP + "//" + CityNameJX + ".estate-platform.example/" + ((onoff == 1) ? "v5/" : "v5t/");
        else return getWebCom() + ((onoff == 1) ? "v5/" : "v5t/");
    }

    /**推广版或城市站点的地址*/
    public String getWebCom() {
        // Reads onoff only to keep the field current, since the returned host does not depend on
        // it. Uses CityNameQP (default "beijing") rather than CityNameJX.
        onoff = (Integer) SharedPreferencesUtils.getParam(context, "onoff", 1);
        return msn.equals("2001") ? "http://gz.partner-site.example/" : CityHTTP + "//" + CityNameQP + ".estate-platform.example/";
    }

    /**上传图片接口*/
    public String getUpImgPath() {
        return getWebPub() + "my/post/upfile.html";
    }

    /**上传个人图片接口*/
    public String getUpPersonalImgPath() {
        return getWebPub() + "my/docs/upfile";
    }

    /**获取在线客服地址*/
    public String getOnlineServicePath() {
        // Appends UID, userName, and Name joined to mobile with "-" as query parameters, inserted
        // as they are. While userName is unset, string concatenation writes "null" for uname.
        return ONLINE_SERVICE_URL + "&partnerId=" + UID + "&uname=" + userName + "&realname=" + Name
                + "-" + mobile;
    }

}

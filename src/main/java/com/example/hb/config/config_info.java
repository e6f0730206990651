/*
 * Holds fixed option lists for the house listing forms and filters, plus helpers that build the
 * common parameters sent with HTTP calls. The label arrays feed three filter maps (sale, rent, and
 * both) that link each filter label to its choices, and a fourth map that starts every label at an
 * empty string. getPublicBeen reads the stored openid and the device UUID, adds fixed fields, and
 * signs them with an MD5 over app type, openid, UUID, TaskKey and a time bucket from getTime.
 * getHttpParams copies that map into OkGo HttpParams, while getPath writes the same fields as a
 * query string.
 */
package com.example.hb.config;

import android.content.Context;
import android.text.TextUtils;

import com.example.hb.R;
import com.example.hb.info.DeviceInfo;
import com.example.hb.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class config_info {

    /**
     * Sent as ff_type and placed first in the verify hash input.
     */
    public static final String AppType = "lookHouse";
    /**
     * Appended to the hash input in getPublicBeen and getPath, but never sent as a parameter
     * itself.
     */
    public static final String TaskKey = "YOUR_TASK_KEY";
    /**
     * Unix time in seconds that getTime subtracts from the current time before bucketing.
     */
    public static final int TimeSt = 1512057600; //20171201

    public static final String[] OFFICE_TYPE = new String[]{"纯写字楼", "商住楼", "商住综合体", "酒店写字楼", "其他"};
    public static final String[] OFFICE_LEVEL = new String[]{"甲级", "乙级", "丙级", "商住两用", "其他"};
    public static final String[] OFFICE_CUT = new String[]{"可分割", "不可分割"};
    public static final String[] HOUSE_TYPE = new String[]{"住宅", "复式住宅", "公寓", "别墅", "商铺", "写字楼"};
    public static final String[] HOUSE_TOWARDS = new String[]{"南北通透", "东西通透", "朝东", "朝南", "朝西", "朝北", "东南", "东北", "西南", "西北"};
    public static final String[] HOUSE_OUTSEE = new String[]{"花园景", "城市景", "开阔景", "山景", "湖景", "河景", "江景"};
    public static final String[] HOUSE_ELEVATOR = new String[]{"有电梯", "无电梯", "电梯入户"};
    public static final String[] HOUSE_DECORATE = new String[]{"毛坯房", "一般装修", "中等装修", "精装修", "豪华装修"};
    public static final String[] HOUSE_LAST_DEC = new String[]{"1年以内", "2年以内", "5年以内", "5年以前"};
    public static final String[] HOUSE_DEGREE = new String[]{"未使用", "使用中"};
    public static final String[] HOUSE_ZHENG = new String[]{"不满2年", "满2年", "满5年"};
    public static final String[] HOUSE_NOT_ONLY = new String[]{"不唯一", "唯一住宅"};

    public static final String[] owner_mentality = new String[]{"急售", "稳定", "不急", "不稳定"};
    public static final String[] price_space = new String[]{"价格可谈", "空间有限", "到价可签", "可能返价"};
    public static final String[] owner_attitude = new String[]{"很好说话", "好说话", "一般", "不好说话"};
    public static final String[] house_state = new String[]{"钥匙在手", "业主自住", "租客在住"};  //钥匙在手,业主自住,租客在住
    public static final String[] see_time = new String[]{"随时可看", "提前预约", "不方便看"};
    public static final String[] electricalDevice = new String[]{"家电齐全", "部分家电", "房东可配", "空房"};

    public static final String[] payments = new String[]{"押一付三", "押一付一", "押一付六", "押二付三", "押二付二", "押二付一", "押一付十二", "半年付不押", "年付不押"};
    public static final String[] house_park = {"固定车位", "私家车位", "临时卡车位", "月卡车位"};

    public static final String[] hz_roon_type = new String[]{"主卧", "次卧", "隔断", "床位"};

    /**
     * Parallel to orderby_type_value by index; both 总价↑ at index 1 and 总价↓ at index 4 give
     * "total", so the sent value alone does not carry the direction.
     */
    public static final String[] orderby_type = new String[]{"更新时间", "总价↑", "面积↑", "录入时间", "总价↓", "面积↓"};
    public static final String[] orderby_type_value = new String[]{"updated", "total", "square", "date", "total", "square"};

    public static final String[] room_select = new String[]{"1室", "2室", "3室", "4室", "5室", "5室以上"};
    public static final String[] select_floor = new String[]{"低层", "中层", "高层"};
    /**
     * Lines up by index with sale_type_key, e.g. index 2 售价 pairs with "total"; both arrays hold
     * 12 entries and must be changed together.
     */
    public static final String[] sale_type = new String[]{"排序", "面积", "售价", "户型", "电梯", "楼层", "朝向", "装修", "房产证", "车位", "房源状态", "看房时间"};
    public static final String[] sale_type_key = new String[]{"orColumn", "area", "total", "room", "elevator", "floor", "towards",
            "decorate", "property", "parking", "houseState", "seeTime"};

    /**
     * Same keys as the sale list, so 租金 at index 2 also pairs with "total".
     */
    public static final String[] rent_type = new String[]{"排序", "面积", "租金", "户型", "电梯", "楼层", "朝向", "装修", "房产证", "车位", "房源状态", "看房时间"};
    public static final String[] rent_type_key = new String[]{"orColumn", "area", "total", "room", "elevator", "floor", "towards",
            "decorate", "property", "parking", "houseState", "seeTime"};

    /**
     * Thirteen labels: 售价 keeps "total" and the added 租金 at index 3 takes "total2", which shifts
     * every later label one place against the sale and rent lists.
     */
    public static final String[] both_type = new String[]{"排序", "面积", "售价", "租金", "户型", "电梯", "楼层", "朝向", "装修", "房产证", "车位", "房源状态", "看房时间"};
    public static final String[] both_type_key = new String[]{"orColumn", "area", "total", "total2", "room", "elevator", "floor", "towards",
            "decorate", "property", "parking", "houseState", "seeTime"};

    //每项编辑图标下面的信息的颜色
    public static final int[] colors = new int[]{R.color.title_yellow_color, R.color.foot_txt_gray,
            R.color.title_yellow_color, R.color.foot_txt_gray};

    /**
     * Keyed by the labels of sale_type; HashMap keeps no order, so any display order has to come
     * from sale_type. 面积 and 售价 map to the single entry 输入范围, a range the user types rather than a
     * pick list.
     */
    public static final Map<String, String[]> arrs_sale_status = new HashMap<>();

    static {
        arrs_sale_status.put("排序", orderby_type);
        arrs_sale_status.put("面积", new String[]{"输入范围"});
        arrs_sale_status.put("售价", new String[]{"输入范围"});
        arrs_sale_status.put("户型", room_select);
        arrs_sale_status.put("电梯", HOUSE_ELEVATOR);
        arrs_sale_status.put("楼层", select_floor);
        arrs_sale_status.put("朝向", HOUSE_TOWARDS);
        arrs_sale_status.put("装修", HOUSE_DECORATE);
        arrs_sale_status.put("房产证", HOUSE_ZHENG);
        arrs_sale_status.put("车位", house_park);
        arrs_sale_status.put("房源状态", house_state);
        arrs_sale_status.put("看房时间", see_time);
    }


    /**
     * Keyed by the rent_type labels, with 租金 taking the range entry where the sale map has 售价.
     */
    public static final Map<String, String[]> arrs_rent_status = new HashMap<>();

    static {
        arrs_rent_status.put("排序", orderby_type);
        arrs_rent_status.put("面积", new String[]{"输入范围"});
        arrs_rent_status.put("租金", new String[]{"输入范围"});
        arrs_rent_status.put("户型", room_select);
        arrs_rent_status.put("电梯", HOUSE_ELEVATOR);
        arrs_rent_status.put("楼层", select_floor);
        arrs_rent_status.put("朝向", HOUSE_TOWARDS);
        arrs_rent_status.put("装修", HOUSE_DECORATE);
        arrs_rent_status.put("房产证", HOUSE_ZHENG);
        arrs_rent_status.put("车位", house_park);
        arrs_rent_status.put("房源状态", house_state);
        arrs_rent_status.put("看房时间", see_time);
    }

    /**
     * Holds both 售价 and 租金, matching the thirteen labels of both_type.
     */
    public static final Map<String, String[]> arrs_both_status = new HashMap<>();

    static {
        arrs_both_status.put("排序", orderby_type);
        arrs_both_status.put("面积", new String[]{"输入范围"});
        arrs_both_status.put("售价", new String[]{"输入范围"});
        arrs_both_status.put("租金", new String[]{"输入范围"});
        arrs_both_status.put("户型", room_select);
        arrs_both_status.put("电梯", HOUSE_ELEVATOR);
        arrs_both_status.put("楼层", select_floor);
        arrs_both_status.put("朝向", HOUSE_TOWARDS);
        arrs_both_status.put("装修", HOUSE_DECORATE);
        arrs_both_status.put("房产证", HOUSE_ZHENG);
        arrs_both_status.put("车位", house_park);
        arrs_both_status.put("房源状态", house_state);
        arrs_both_status.put("看房时间", see_time);
    }

    /**
     * One empty-string value per both_type label; the map is public, static and mutable, so a put
     * from any caller is seen by all others.
     */
    public static final Map<String, String> arrs_change_status = new HashMap<>();

    static {
        arrs_change_status.put("排序", "");
        arrs_change_status.put("面积", "");
        arrs_change_status.put("售价", "");
        arrs_change_status.put("租金", "");
        arrs_change_status.put("户型", "");
        arrs_change_status.put("电梯", "");
        arrs_change_status.put("楼层", "");
        arrs_change_status.put("朝向", "");
        arrs_change_status.put("装修", "");
        arrs_change_status.put("房产证", "");
        arrs_change_status.put("车位", "");
        arrs_change_status.put("房源状态", "");
        arrs_change_status.put("看房时间", "");
    }

    private static Map<String, Object> PubBase;

    /**
     * 拼接公共参数
     *
     * @param context context
     * @return map pub
     */
    public static Map<String, Object> getPublicBeen(Context context) {
        // A new map on each call, so a caller can change the result without affecting later calls.
        Map<String, Object> PubBase = new HashMap<>();
        String openid = (String) SharedPreferencesUtils.getParam(context, "openid", "");
        // Stored openids shorter than three characters, including the empty default, are sent as
        // an empty string.
        openid = (openid == null || openid.length() < 3) ? "" : openid;
        String IMEI = DeviceInfo.getUUID(context);
        PubBase.put("ff_type", config_info.AppType);  //公共参数
        PubBase.put("ff_openid", openid);          //公共参数
        // A null UUID is sent as an empty string.
        PubBase.put("ff_IMEI", IMEI != null ? IMEI : "");            //公共参数
        PubBase.put("ff_wd", "1");           //公共参数
        // The hash input is app type, openid and UUID joined and trimmed, then TaskKey and the
        // current 100-second bucket appended; within one bucket the same inputs give the same
        // verify, and it changes when the bucket does.
        String verify = md5((config_info.AppType + openid + IMEI).trim() + config_info.TaskKey + getTime());
        PubBase.put("verify", verify);
        return PubBase;
    }

    /**
     * 获取时间
     *
     * @return i
     */
    private static int getTime() {
        long ndate = new Date().getTime();
        // Seconds elapsed since TimeSt.
        long tdate = (ndate / 1000L) - TimeSt;
        // tdate / 100L is long division and already whole, so the result is the count of full
        // 100-second blocks; e.g. 250 seconds after TimeSt gives 250 / 100 = 2, and ceil(2.0) = 2.
        int i = (int) Math.ceil(tdate / 100L);
        return i;
    }

    /**
     * 转MD5
     *
     * @param content 字符串
     */
    public static String md5(String content) {
        // Null or empty input gives an empty string rather than the hash of empty input.
        if (TextUtils.isEmpty(content)) return "";
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes as that
            // encoding's bytes.
            byte[] bytes = digest.digest(content.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF stops sign extension: byte -1 becomes "ff" instead of
                // "ffffffff".
                String str = Integer.toHexString(b & 0xFF);
                // Pads single-digit values, e.g. 0x0a gives "a" and becomes "0a", so the 16 digest
                // bytes always give 32 hex characters.
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then get the same empty string as for
        // empty input.
        return "";
    }

    /**
     * 拼接http请求参数
     *
     * @param context context
     * @return params
     */
    public static HttpParams getHttpParams(Context context) {
        HttpParams params = new HttpParams();
        // Calls getPublicBeen once, so verify reflects the time bucket at this call.
        Map<String, Object> pub = getPublicBeen(context);
        Set<String> keys = pub.keySet();
        for (String key : keys) {
            // Every value put by getPublicBeen is a non-null String, so toString() just returns
            // it.
            params.put(key, pub.get(key).toString());
        }
        return params;
    }


    /**
     * 拼接路径
     */
    public static String getPath(Context context, String url) {
        String openid = (String) SharedPreferencesUtils.getParam(context, "openid", "");
        openid = openid == null || openid.length() < 3 ? "" : openid;
        String IMEI = DeviceInfo.getUUID(context);
        // Same hash inputs in the same order as getPublicBeen, so for the same openid, UUID and
        // time bucket both produce the same verify value.
        String verify = config_info.AppType + openid + IMEI;
        String verify1 = verify.trim() + config_info.TaskKey + getTime();
        String verify2 = md5(verify1);
        // Appends with '?', so url must carry no query string of its own; values go in as they
        // stand, in the fixed order ff_wd, ff_type, ff_openid, ff_IMEI, verify.
        return url + "?ff_wd=1&ff_type=" + config_info.AppType + "&ff_openid=" + openid + "&ff_IMEI=" + IMEI + "&verify=" + verify2;
    }

}

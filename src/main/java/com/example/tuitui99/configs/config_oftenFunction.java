/*
 * Static helpers behind a property-posting form and its data feeds. CheckTrueData validates a
 * HouseBaseInfo field by field and fills the shared static TruePostDate map with normalised post
 * values. It returns either a message for the user or "ok", and getFloor and getRoom decode the
 * packed Floor and Room strings it builds. Most other methods turn "|.|"/"|,|" delimited text,
 * maps or JSON arrays into lists of two-column key/value tables or string maps, driven by a
 * comma-separated key list, with some keys read from differently named source fields. The rest
 * cover bitmap resizing and saving, file writes, HTTP image download, layout heights, linear
 * lookups in arrays and lists, and comma joining.
 */
package com.example.tuitui99.configs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.R;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.HouseBaseInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class config_oftenFunction {
    /**
     * Output of CheckTrueData, shared by every caller and cleared at the start of each call; its
     * contents are only complete after that call has returned "ok".
     */
    public static Map<String,String> TruePostDate= new HashMap<String,String>() ;

    // Map 转换为二维数组 (key, value)
    public static String[][] MapToStrings(Map<String, String> map){

        // Rows follow the map's key iteration order, which for a HashMap is unspecified; each row
        // holds the key in column 0 and its value in column 1.
        String[][] pairs = new String[map.size()][2];
        int row=0;
        for (String key : map.keySet()){
            pairs[row][0]=key;
            pairs[row][1]=map.get(key);
            row++;
        }
        return pairs;
    }

    /**
     * Patterns are tried as whole-string matches in order: digits only, including the empty
     * string, give "int"; a single ASCII letter gives "letter"; a single ideograph in U+4E00 to
     * U+9FA5 gives "character"; anything else, such as "ab" or "-1", gives the text "null".
     */
    public static String getStringType(String string){
        Pattern p = null;
        Matcher m = null;
        p = Pattern.compile("[0-9]*");
        m = p.matcher(string);
        if(m.matches())
            return "int";
        p = Pattern.compile("[a-zA-Z]");
        m = p.matcher(string);
        if(m.matches())
            return "letter";
        p = Pattern.compile("[\u4e00-\u9fa5]");
        m = p.matcher(string);
        if(m.matches())
            return "character";
        else return "null";
    }

    /**
     * Checks the form in a fixed order (zone, community, room layout, areas, year and floors,
     * orientation and decoration, price, then type-specific fields) and returns at the first
     * failed check with a message for the user, or "ok" when every check passed. Values are
     * written into TruePostDate as they pass, so after an early return the map holds only the
     * fields checked before the failure. PostType 3 and 6 change the price and field layout, and
     * house types below 13 also need the room and floor sections.
     */
    public static String CheckTrueData(HouseBaseInfo bInfo, int PostType){
        String strResult="";
        // Clearing first keeps keys from an earlier call, such as SeeTime or Level for another
        // house type, out of this result.
        TruePostDate.clear();
        //区域街道
        if(!getStringType(bInfo.getZone()).equals("int")){
            strResult="请选择区域异常请重试！";
            return strResult;
        }
        // Zone must parse to at least 1; Street is stored alongside it without any check.
        if(TextUtils.isEmpty(bInfo.getZone())||Integer.parseInt(bInfo.getZone()) < 1){
            strResult="请选择区域！";
            return strResult;
        }else{
            TruePostDate.put("Zone", bInfo.getZone());
            TruePostDate.put("Street", bInfo.getStreet());
        }
        //小区地址
        if(bInfo.getCommunity()==null||bInfo.getCommunity().length() < 1){
            strResult="请选择小区！";
            return strResult;
        }else if(bInfo.getCommunity_ID()==null||bInfo.getCommunity_ID().length() < 1||bInfo.getAddress()==null||bInfo.getAddress().length() < 1){
            strResult="请重新选择小区！";
            return strResult;
        }else {
            TruePostDate.put("Community", bInfo.getCommunity());
            TruePostDate.put("Community_ID", bInfo.getCommunity_ID());
            TruePostDate.put("Address", bInfo.getAddress());
        }
        //房屋信息 1新二手 2新写字楼 3新商业 4新别墅 5租二手 6租写字楼 7租商业 8求二手房 9求写字楼 10求商业 11商铺 12写字楼 13出车位 14求车位 15 厂房 16租车位
        String Room="";
        // Room is one digit string per part in the order shi, ting, chu, wei, yangtai, with "0"
        // for an empty or below-1 part; only shi is mandatory. Example: 3, 2, empty, 1, 0 gives
        // "32010", which getRoom later reads back by position.
        if(Integer.parseInt(bInfo.getHouseType()) < 13){
            if(TextUtils.isEmpty(bInfo.getShi())||Integer.parseInt(bInfo.getShi())<1){
                strResult="请正确填写户型 --室";
                return strResult;
            }
            Room=Room+bInfo.getShi();
            if(TextUtils.isEmpty(bInfo.getTing())||Integer.parseInt(bInfo.getTing())<1){
                Room=Room+"0";
            }else{Room=Room+bInfo.getTing();}

            if(TextUtils.isEmpty(bInfo.getChu())||Integer.parseInt(bInfo.getChu())<1){
                Room=Room+"0";
            }else{Room=Room+bInfo.getChu();}

            if(TextUtils.isEmpty(bInfo.getWei())||Integer.parseInt(bInfo.getWei())<1){
                Room=Room+"0";
            }else{Room=Room+bInfo.getWei();}

            if(TextUtils.isEmpty(bInfo.getYangtai())||Integer.parseInt(bInfo.getYangtai())<1){
                Room=Room+"0";
            }else{Room=Room+bInfo.getYangtai();}
        }

        // For house types 13 and above the room section is skipped and Room is stored as an empty
        // string.
        TruePostDate.put("Room", Room);

        double Square;
        if(TextUtils.isEmpty(bInfo.getSquare())){
            strResult="请正确填写建筑面积！";return strResult;
        }else{
            DecimalFormat df2 = new DecimalFormat( "#0.00");
            // The area is rounded to two decimals through DecimalFormat, e.g. "89.456" becomes
            // 89.46, only for the comparison below; the raw input strings are what get stored.
            Square = Double.parseDouble(df2.format(Double.parseDouble(bInfo.getSquare())));
        }
        // Usable area is optional; when given it may equal the building area but not exceed it
        // after both are rounded.
        if(!TextUtils.isEmpty(bInfo.getSquare2())) {
            DecimalFormat df2 = new DecimalFormat("#0.00");
            if(Double.parseDouble(df2.format(Double.parseDouble(bInfo.getSquare2()))) > Square){  // 使用面积错误
                strResult = "使用面积不能大于建筑面积！";return strResult;
            }
        }
        TruePostDate.put("Square",bInfo.getSquare());
        TruePostDate.put("Square2",bInfo.getSquare2());
        //年代楼层
        if(Integer.parseInt(bInfo.getHouseType()) < 13){
            // The year must be exactly four characters and lie between 1900 and the device's
            // current calendar year, both inclusive.
            if(bInfo.getYears().equals("")||bInfo.getYears().length() != 4){ // 建筑年代错误
                strResult = "请正确填写建筑年代";
                return strResult;
            }else if(Integer.parseInt(bInfo.getYears()) > Calendar.getInstance().get(Calendar.YEAR)||Integer.parseInt(bInfo.getYears()) < 1900){ // 建筑年代错误
                strResult = "请正确填写建筑年代("+"1900-"+Integer.toString(Calendar.getInstance().get(Calendar.YEAR))+")";
                return strResult;
            }else
                TruePostDate.put("Years",bInfo.getYears());
            if(bInfo.getD_Floor().equals("")){
                strResult = "楼层用数字，若是地下室，请填负数(减号)";
                return strResult;
            }
            if(bInfo.getZ_Floor().equals("")){
                strResult = "楼层用数字，若是地下室，请填负数(减号)";
                return strResult;
            }
            // Floor rules, in order: the floor may be at most five levels underground, the total
            // at most 99 and at least 1, and the total may not be below the floor number.
            if(Integer.parseInt(bInfo.getD_Floor()) < -5){
                strResult = "地下室最多到地下5层";
                return strResult;
            }
            if(Integer.parseInt(bInfo.getZ_Floor()) > 99 ){
                strResult = "请认真填写总楼层数";
                return strResult;
            }
            if(bInfo.getZ_Floor() == null || Integer.parseInt(bInfo.getZ_Floor()) < 1){
                strResult = "总楼层不能小于1";
                return strResult;
            }
            if(Integer.parseInt(bInfo.getZ_Floor()) < Integer.parseInt(bInfo.getD_Floor())){
                strResult = "总楼层必须大于等于第几层";
                return strResult;
            }
            // Floor packs total and floor into one string: floors 10 and up are appended as is,
            // single digits get a "0" pad, and a basement moves the minus sign to the front. With
            // total 12: floor 15 gives "1215", floor 3 gives "1203", floor -2 gives "-1202";
            // getFloor splits these by dividing by 100.
            if(Integer.parseInt(bInfo.getD_Floor()) > 9){
                TruePostDate.put("Floor", bInfo.getZ_Floor() + bInfo.getD_Floor());
            }
            else if(bInfo.getD_Floor().contains("-")){
                String NoFuHao=bInfo.getD_Floor().substring(1);
                TruePostDate.put("Floor", "-"+bInfo.getZ_Floor() + "0" + NoFuHao);
            }
            else TruePostDate.put("Floor", bInfo.getZ_Floor() + "0" + bInfo.getD_Floor());
        }
        //朝向装修
        if(bInfo.getTowards()==null) TruePostDate.put("Towards","1");
        TruePostDate.put("Towards",bInfo.getTowards());
        if(bInfo.getDecorate()==null) TruePostDate.put("Decorate","1");
        TruePostDate.put("Decorate", bInfo.getDecorate());
        //交易价格
        if(bInfo.getTotal().equals("")){
            strResult = "请正确填写价格";
            return strResult;
        }
        DecimalFormat df = new DecimalFormat( "#0.00");
        double Total=Double.parseDouble(df.format(Double.parseDouble(bInfo.getTotal())));
        if(Total < 1){
            strResult = "请正确填写价格";
            return strResult;
        }
        // Price is the unit price, the total divided by the building area and rounded to two
        // decimals, e.g. 150 over 75 gives 2.0; it is stored only for PostType 6, where Total
        // keeps the raw input.
        Double dSquare = Double.valueOf(bInfo.getSquare());
        double Price =Double.parseDouble(df.format(Total / dSquare));
        if(PostType==6){
            TruePostDate.put("Price", Double.toString(Price));
            TruePostDate.put("Total",bInfo.getTotal());
        }else {
            // Other post types store Total as a whole number rounded half-up, e.g. "150.5" becomes
            // "151". Shops (11) and offices (12) with a rent unit set turn a per-area rent into a
            // monthly total: unit "1" is per day, so 2 on 100 square metres gives 2 * 100 * 30 =
            // 6000.0; unit "2" is per month, giving 200.0.
            BigDecimal total = new BigDecimal(bInfo.getTotal()).setScale(0, BigDecimal.ROUND_HALF_UP);
            if(Integer.valueOf(bInfo.getHouseType()) == 11) {// 房源性质：商铺
                if (bInfo.getRentUnitDaily().equals("1")) {  // 判断租金单位是否是(元/平米/天)
                    double Total2 = Double.parseDouble(df.format(Total * dSquare * 30));
                    TruePostDate.put("Total", String.valueOf(Total2));
                } else if (bInfo.getRentUnitDaily().equals("2")) {  // 租金单位 (元/平米/月)
                    double Total2 = Double.parseDouble(df.format(Total * dSquare));
                    TruePostDate.put("Total", String.valueOf(Total2));
                } else {
                    TruePostDate.put("Total", total.toString());
                }
            }else if (Integer.valueOf(bInfo.getHouseType()) == 12) {// 房源性质：写字楼
                if (bInfo.getRentUnitDaily().equals("1")) {  // 判断租金单位是否是(元/平米/天)
                    double Total2 = Double.parseDouble(df.format(Total * dSquare * 30));
                    TruePostDate.put("Total", String.valueOf(Total2));
                } else if (bInfo.getRentUnitDaily().equals("2")) {  // 租金单位 (元/平米/月)
                    double Total2 = Double.parseDouble(df.format(Total * dSquare));
                    TruePostDate.put("Total", String.valueOf(Total2));
                } else {
                    TruePostDate.put("Total", total.toString());
                }
            }else {
                TruePostDate.put("Total", total.toString());
            }
        }
        // PostType 3 stores the house type as Type4Property2 and defaults Payment and
        // Type4Property to "1"; the other branch stores the house type as Type4Property and sets
        // no Payment. Both branches apply the same villa (4), shop (11) and office (12) checks,
        // with this one also storing CheckInTime, YearMin and Profee.
        if(PostType==3){
            //交易类型
            if(bInfo.getPayment()==null||bInfo.getPayment().equals("")){
                TruePostDate.put("Payment","1");
            }else{
                TruePostDate.put("Payment",bInfo.getPayment());
            }
            //产权性质
            if(bInfo.getType4Property()==null||bInfo.getType4Property().equals("")){
                TruePostDate.put("Type4Property","1");
            }else{
                TruePostDate.put("Type4Property", bInfo.getType4Property());
            }
            //房源性质
            if(bInfo.getHouseType()==null||bInfo.getHouseType().equals("")){
                TruePostDate.put("Type4Property2","1");
            }else{
                TruePostDate.put("Type4Property2", bInfo.getHouseType());
            }
            // Villas, shops and offices must give a viewing time before the type-specific checks
            // below run.
            if(Integer.valueOf(bInfo.getHouseType())==4||Integer.valueOf(bInfo.getHouseType())==11||Integer.valueOf(bInfo.getHouseType())==12) {
                // 看房时间
                if (bInfo.getSeeTime() == null || bInfo.getSeeTime().equals("")) {
                    strResult = "请输入看房时间";
                    return strResult;
                } else {
                    TruePostDate.put("SeeTime", bInfo.getSeeTime());
                }
                TruePostDate.put("CheckInTime", bInfo.getCheckInTime());
                TruePostDate.put("YearMin", bInfo.getYearMin());
            }
            if(Integer.valueOf(bInfo.getHouseType())==11||Integer.valueOf(bInfo.getHouseType())==12) {
                TruePostDate.put("Fees", bInfo.getFees());
                TruePostDate.put("Profee", String.valueOf(bInfo.getProfee()));
                TruePostDate.put("Devide", String.valueOf(bInfo.getDevide()));
            }
            if(Integer.valueOf(bInfo.getHouseType())>=13) {
                TruePostDate.put("Fees",bInfo.getFees());
            }
            if(Integer.valueOf(bInfo.getHouseType())==4){
                //建筑形式
                if(bInfo.getType4Villa()==null||bInfo.getType4Villa().equals("")){
                    strResult = "请选择建筑形式";
                    return strResult;
                }
                //厅结构
                if(bInfo.getLobby()==null||bInfo.getLobby().equals("")){
                    strResult = "请选择厅结构";
                    return strResult;
                }

                TruePostDate.put("Type4Villa",bInfo.getType4Villa());
                TruePostDate.put("Lobby",bInfo.getLobby());
                TruePostDate.put("Floors",bInfo.getFloors());
                TruePostDate.put("BaseType", bInfo.getBaseType());
                TruePostDate.put("BaseSquare", bInfo.getBaseSquare());
                TruePostDate.put("GardenSquare", bInfo.getGardenSquare());
                TruePostDate.put("Garages", bInfo.getGarages());
                TruePostDate.put("Parks", bInfo.getParks());
            }
            if(Integer.valueOf(bInfo.getHouseType())==11){
                //商铺类型
                if(bInfo.getProper4Shop()==null||bInfo.getProper4Shop().equals("")){
                    strResult = "请选择商铺类型";
                    return strResult;
                }
                //铺面类型
                if(bInfo.getType4Shop()==null||bInfo.getType4Shop().equals("")){
                    strResult = "请选择铺面类型";
                    return strResult;
                }
                //目标业态
                if(bInfo.getTarget()==null||bInfo.getTarget().equals("")) {
                    strResult = "请选择目标业态";
                    return strResult;
                }else if(bInfo.getTarget().equals("0")){
                    if(bInfo.getTargetOther()==null||bInfo.getTargetOther().equals("")){
                        strResult = "请填写目标业态";
                        return strResult;
                    }
                }
                TruePostDate.put("Proper4Shop",bInfo.getProper4Shop());
                TruePostDate.put("Type4Shop",bInfo.getType4Shop());
                TruePostDate.put("Target",bInfo.getTarget());
                TruePostDate.put("TargetOther",bInfo.getTargetOther());

            }

            if(Integer.valueOf(bInfo.getHouseType())==12) {
                //写字楼等级
                if(bInfo.getLevel()==null||bInfo.getLevel().equals("")){
                    strResult = "请选择写字楼等级";
                    return strResult;
                }
                //写字楼类型
                if(bInfo.getType4Office()==null||bInfo.getType4Office().equals("")){
                    strResult = "请选择写字楼类型";
                    return strResult;
                }

                TruePostDate.put("Level",bInfo.getLevel());
                TruePostDate.put("Type4Office", bInfo.getType4Office());
            }
        }else{
            //房源性质
            if(bInfo.getHouseType()==null||bInfo.getHouseType().equals("")){
                strResult = "请填选择房源性质！";return strResult;
            }else{
                TruePostDate.put("Type4Property",bInfo.getHouseType());
            }
            if(Integer.valueOf(bInfo.getHouseType())==4||Integer.valueOf(bInfo.getHouseType())==11||Integer.valueOf(bInfo.getHouseType())==12) {
                // 看房时间
                if (bInfo.getSeeTime() == null || bInfo.getSeeTime().equals("")) {
                    strResult = "请输入看房时间";
                    return strResult;
                } else {
                    TruePostDate.put("SeeTime", bInfo.getSeeTime());
                }
            }

            if(Integer.valueOf(bInfo.getHouseType())==11||Integer.valueOf(bInfo.getHouseType())==12) {
                TruePostDate.put("Fees", bInfo.getFees());
                TruePostDate.put("Devide", String.valueOf(bInfo.getDevide()));
            }

            if(Integer.valueOf(bInfo.getHouseType())>=13) {
                TruePostDate.put("Fees",bInfo.getFees());
            }

            if(Integer.valueOf(bInfo.getHouseType())==4){
                //建筑形式
                if(bInfo.getType4Villa()==null||bInfo.getType4Villa().equals("")){
                    strResult = "请选择建筑形式";
                    return strResult;
                }
                //厅结构
                if(bInfo.getLobby()==null||bInfo.getLobby().equals("")){
                    strResult = "请选择厅结构";
                    return strResult;
                }

                TruePostDate.put("Type4Villa",bInfo.getType4Villa());
                TruePostDate.put("Lobby",bInfo.getLobby());
                TruePostDate.put("Floors",bInfo.getFloors());
                TruePostDate.put("BaseType", bInfo.getBaseType());
                TruePostDate.put("BaseSquare", bInfo.getBaseSquare());
                TruePostDate.put("GardenSquare", bInfo.getGardenSquare());
                TruePostDate.put("Garages", bInfo.getGarages());
                TruePostDate.put("Parks", bInfo.getParks());
            }
            if(Integer.valueOf(bInfo.getHouseType())==11){
                //商铺类型
                if(bInfo.getProper4Shop()==null||bInfo.getProper4Shop().equals("")){
                    strResult = "请选择商铺类型";
                    return strResult;
                }
                //铺面类型
                if(bInfo.getType4Shop()==null||bInfo.getType4Shop().equals("")){
                    strResult = "请选择铺面类型";
                    return strResult;
                }
                //目标业态
                if(bInfo.getTarget()==null||bInfo.getTarget().equals("")) {
                    strResult = "请选择目标业态";
                    return strResult;
                }else if(bInfo.getTarget().equals("0")){
                    if(bInfo.getTargetOther()==null||bInfo.getTargetOther().equals("")){
                        strResult = "请填写目标业态";
                        return strResult;
                    }
                }
                TruePostDate.put("Proper4Shop",bInfo.getProper4Shop());
                TruePostDate.put("Type4Shop",bInfo.getType4Shop());
                TruePostDate.put("Target",bInfo.getTarget());
                TruePostDate.put("TargetOther",bInfo.getTargetOther());

            }

            if(Integer.valueOf(bInfo.getHouseType())==12) {
                //写字楼等级
                if(bInfo.getLevel()==null||bInfo.getLevel().equals("")){
                    strResult = "请选择写字楼等级";
                    return strResult;
                }
                //写字楼类型
                if(bInfo.getType4Office()==null||bInfo.getType4Office().equals("")){
                    strResult = "请选择写字楼类型";
                    return strResult;
                }

                TruePostDate.put("Level",bInfo.getLevel());
                TruePostDate.put("Type4Office", bInfo.getType4Office());
            }

        }

        // These trailing fields are stored for every house type, except that Configuration is left
        // out for villas, shops and offices; ServiceID is added only when it parses to a number
        // above 0.
        TruePostDate.put("Infrastructure", bInfo.getInfrastructureStr());
        if(Integer.valueOf(bInfo.getHouseType()) !=4 && Integer.valueOf(bInfo.getHouseType()) !=11 && Integer.valueOf(bInfo.getHouseType()) !=12) {
            TruePostDate.put("Configuration", bInfo.getConfigurationStr());
        }
        TruePostDate.put("Feature",bInfo.getFeature());
        if(!TextUtils.isEmpty(bInfo.getServiceID())&&Integer.parseInt(bInfo.getServiceID()) > 0) TruePostDate.put("ServiceID",bInfo.getServiceID());

        strResult = "ok";
        return strResult;
    }

    /**
     * Returns the configured sensitive words found anywhere in text, comma-joined in list order,
     * or an empty string when none match; e.g. hits on "a" and "b" give "a,b". Matching is plain
     * substring containment, and each word is listed once however often it occurs.
     */
    public static String checkSensitiveWords(String text){  // 检测文本 敏感词汇
        String[] words=config_stringarray.SensitiveWords;
        String str="";
        for(int i=0;i<words.length;i++){
            if(text.contains(words[i])){
                str=str+words[i]+",";
            }
        }
        if(str.endsWith(","))
        {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
    /**
     * Scales the bitmap, writes it as JPEG quality 90 to Spath and returns the scaled copy. When
     * the longer side exceeds newW, both axes use newW over the longer side. Example: 2000x1000 with
     * newW 800 gives 800x400, and 1000x2000 gives 400x800. A bitmap no larger than newW on either
     * side is written and returned as it is.
     */
    public static Bitmap ChangeSizeBitMap(Bitmap isBm,int newW,String Spath) {

        // 获得图片的宽高
        int width = isBm.getWidth();
        int height = isBm.getHeight();
        float fwidth = (float)isBm.getWidth();
        float fheight = (float)isBm.getHeight();
        float fnewW = (float)newW;
        // Per-axis scales start as newW over each side; they stay unequal only when neither side
        // exceeds newW, and then at least one is above 1 unless the bitmap is exactly newW square.
        float scaleWidth =fnewW/fwidth;
        float scaleHeight =fnewW/fheight;

        // 较长边超过目标尺寸时 两边都按较长边比例缩放
        if (fwidth >= fheight ? fwidth > fnewW : fheight > fnewW) {
            scaleWidth = scaleHeight = fnewW / Math.max(fwidth, fheight);
        }
        // 缩放比例大于1 说明本身照片就小 保存原图 不放大
        if (scaleWidth > 1 || scaleHeight > 1){
            // The file at Spath is overwritten, and a write failure is only printed; the bitmap is
            // returned either way.
            try {
                FileOutputStream out = new FileOutputStream(Spath);
                isBm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isBm;
        }
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Reached when the longer side exceeded newW, or for a bitmap exactly newW square, which
        // gets a 1.0 scale here.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap resizedBitMap = Bitmap.createBitmap(isBm, 0, 0, width, height,
                matrix, true);
        try {
            FileOutputStream out = new FileOutputStream(Spath);
            resizedBitMap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resizedBitMap;
    }

    /**
     * Decodes a Floor value built by CheckTrueData: "total" yields the part above the last two
     * digits and "floor" the last two digits, negated when the value starts with a minus.
     * Examples: "1203" gives total 12 and floor 3; "-1202" gives total 12 and floor -2. An empty
     * value or a lone "-" returns "0".
     */
    public static String getFloor(String s,String types) {
        int number = 0;
        String digits = "";
        // Only the first character is dropped for a negative value, so the minus must lead the
        // string.
        if(s.contains("-")){
            digits=s.substring(1,s.length());
        }else {digits=s;}
        if (digits.equals("")){
            return "0";
        }
        number = Integer.parseInt(digits);
        if (types == "total") {
            number = (int) Math.floor(number / 100);
        } else if (types =="floor") {
            if(s.contains("-")){
                number = (int) ( number -Math.floor(number / 100)*100);  // 负数正转化
                // The line above leaves the last two digits, e.g. 1202 becomes 2; subtracting
                // twice that value then yields -2.
                number = number - ((int) ( number -Math.floor(number / 100)*100)) *2; // 楼层必须是负数
            }else{
                number = (int) ( number -Math.floor(number / 100)*100);
            }
        }
        return Integer.toString(number);
    }

    /**
     * Reads one character of the five-character Room string by position: shi, ting, chu, wei and
     * yang map to the first to fifth characters. A null string is treated as "00000" and a shorter
     * one is right-padded with zeros, so "32" returns "0" for wei; an unknown type returns an
     * empty string.
     */
    public static String getRoom(String str,String types) {
        if(str==null){
            str="00000";
        }
        String type;

        if(str.length()<5){
            for (int i = str.length(); i < 5; i++) {
                str=str+"0";
            }
        }
        // Indexes 1 to 5 are read for the five parts, so one filler element goes ahead of the digits.
        String[] sVal = (" " + str).split("");
        if (types == "shi") {
            type=sVal[1];
        } else if (types == "ting") {
            type=sVal[2];
        } else if (types == "chu") {
            type=sVal[3];
        } else if (types == "wei") {
            type=sVal[4];
        } else if (types == "yang") {
            type=sVal[5];
        } else {
            return "";
        }
        return type;
    }

    /**
     * Returns the index of the first element equal to targetValue with both sides trimmed,
     * searching for "1" when the target is blank. No match returns 0, the same value as a hit on
     * the first element.
     */
    public static int findArrays(String[] arr, String targetValue) {
        if(targetValue.trim().length() < 1){
            targetValue="1";
        }
        int matchIndex=0;
        for(int i = 0; i< arr.length; i++){
            if(targetValue.trim().equals(arr[i].trim())) {
                matchIndex=i;
                break;
            }
        }
        return matchIndex;
    }

    /**
     * Same trimmed search over one column of a table, but returns -1 when no row matches;
     * ColumnNumber must be a valid index in every row scanned.
     */
    public static int findArrays(String[][] arr, String targetValue,int ColumnNumber) {
        if(targetValue.trim().length() < 1){
            targetValue="1";
        }
        for(int i = 0; i< arr.length; i++){
            if(targetValue.trim().equals(arr[i][ColumnNumber].trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cast requires the view to sit in a LinearLayout; other layout params throw
     * ClassCastException, and the same holds for the sibling height setters below.
     */
    public static void linearParamsTextView(TextView tv, int Height) {  // 修改控件高度
        LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        llparams.height = Height;
        tv.setLayoutParams(llparams);
    }
    /**
     * Visi 0 collapses the table to zero height; any other value restores WRAP_CONTENT, so the
     * number is never used as a height itself.
     */
    static void TableParamsTableLayout(TableLayout tl, int Visi) {  // 修改控件高度
        LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) tl.getLayoutParams();
        if(Visi==0){
            llparams.height =Visi;
        }else {
            llparams.height = llparams.WRAP_CONTENT;
        }
        tl.setLayoutParams(llparams);
    }

    static void linearParamsSpinner(Spinner spinner, int Height) {  // 修改控件高度
        LinearLayout.LayoutParams llparams2 = (LinearLayout.LayoutParams) spinner.getLayoutParams();
        llparams2.height = Height;
        spinner.setLayoutParams(llparams2);
    }

    public static void linearParamsEditText(EditText et, int Height) {
        LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) et.getLayoutParams();
        llparams.height = Height;
        et.setLayoutParams(llparams);
    }

    static void linearParamsCheckBox(CheckBox cb, int Height) {
        LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) cb.getLayoutParams();
        llparams.height = Height;
        cb.setLayoutParams(llparams);
    }

    static void linearParamsImageView(ImageView iv, int Height) {
        LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        llparams.height = Height;
        iv.setLayoutParams(llparams);
    }

    /**
     * Collects column 1 of each row into a parallel array, so index i here matches row i of the
     * input and of zoneID's result.
     */
    public static String[] zonestr(String[][] arrays) {
        String[] adcode_name = new String[arrays.length];
        for (int position = 0; position < arrays.length; position++) {
            Arrays.fill(adcode_name, position, position + 1, arrays[position][1]);
        }
        return adcode_name;
    }

    /**
     * Column 0 counterpart of zonestr; the two results line up index by index.
     */
    public static String[] zoneID(String[][] arrays) {
        String[] adcode_Id = new String[arrays.length];
        for (int position = 0; position < arrays.length; position++) {
            Arrays.fill(adcode_Id, position, position + 1, arrays[position][0]);
        }
        return adcode_Id;
    }

    /**
     * Parses an integer with an optional leading minus and a radix prefix: "0x" or "0X" and "#"
     * for hex, a leading "0" for octal, otherwise decimal. Examples: "-0x1F" gives -31, "010"
     * gives 8, "#FF" gives 255, "0" gives 0. Null returns defaultValue, but an empty string or
     * invalid digits throw instead of falling back.
     */
    public static int convertValueToInt(CharSequence charSeq, int defaultValue)
    {
        if (null == charSeq)
            return defaultValue;

        String nm = charSeq.toString();

        // 检查符号
        int sign = 1;
        int index = 0;
        int len = nm.length();
        int base = 10;

        if ('-' == nm.charAt(0))
        {
            sign = -1;
            index = 1;
        }

        // 检查进制
        if ('0' == nm.charAt(index))
        {
            // `0x`,`0X`表示16进制, `0`表示8进制
            if (index == (len - 1))
                return 0;

            // A lone "0" or "-0" has already returned 0, so the character after the zero exists
            // here.
            char digit = nm.charAt(index + 1);

            if ('x' == digit || 'X' == digit)
            {
                index += 2;
                base = 16;
            }
            else
            {
                index++;
                base = 8;
            }
        }
        else if ('#' == nm.charAt(index))
        {
            index++;
            base = 16;
        }

        // The digits after the prefix are parsed as a magnitude and the sign is applied
        // afterwards.
        return sign * Integer.parseInt(nm.substring(index), base);
    }

    /**
     * Creates the directory and file if needed, swallowing any failure there, then appends
     * content. The write only happens while external storage reports MEDIA_MOUNTED, so otherwise
     * the call leaves at most an empty file.
     */
    public static void file_write(String savePath, String fileNameStr, String content) {
        File dirFile = new File(savePath);
        //检测是否存在目录
        if (!dirFile.exists()) {
            try {
                dirFile.mkdirs();//新建目录
            } catch (Exception e) {
            }
        }
        //创建文件
        File file = new File(savePath + "/" + fileNameStr);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
            }
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // The true flag opens the file in append mode, so repeated calls add to it instead
                // of replacing it.
                OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream(file, true));
                try {
                    write.write(content);
                    write.flush();
                    write.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //通过Url得到图片的二进制数据
    public static byte[] getImage(String urlPath) throws Exception {
        // Sends a GET with a six-second read timeout and returns the whole body on HTTP 200, null
        // on any other status; connection and read errors propagate to the caller.
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setReadTimeout(6 * 1000);
        if (conn.getResponseCode() == 200) {
            InputStream inputSream = conn.getInputStream();// 得到图片的二进制数据
            //以下是把图片转化为字节数组
            byte[] data = readStream(inputSream);
            inputSream.close();
            return data;
        }
        return null;
    }

    /**
     * 将图片写入到指定路径
     */
    public static void saveBitmapToFile(byte[] mContent, String path) throws IOException {
        // Creates the parent directory and the file, then writes the bytes through createFile,
        // which opens its own stream and overwrites; with null content the file is left empty.
        BufferedOutputStream fos = null;
        try {
            // The parent directory is the text before the last File.separator, so path must
            // contain one or the substring below throws StringIndexOutOfBoundsException.
            File file_nomedia = new File(path);
            //获取上一级目录不带/
            String path_String_0 = path.substring(0, path.lastIndexOf(File.separator));

            File structDirectory = new File(path_String_0);
            //文件夹是否已经存在
            if (!structDirectory.exists()) {
                //创建文件夹
                structDirectory.mkdirs();
            }
            file_nomedia.createNewFile();
            fos = new BufferedOutputStream(new FileOutputStream(file_nomedia));

            if (mContent != null) {
                try {
                    createFile(path, mContent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes mContent to pathString, replacing any earlier content, and closes the stream even
     * when the write fails; a missing parent directory makes the constructor throw
     * FileNotFoundException.
     */
    public static void createFile(String pathString, byte[] mContent) throws IOException {
        FileOutputStream fos;
        File file = new File(pathString);
        fos = new FileOutputStream(file);
        try {
            fos.write(mContent);
        } finally {
            fos.close();
        }
    }

    /**
     * 从输入流中获取数据
     * @param inStream 输入流
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Copies the stream in 1 KB chunks until read returns -1 and closes the input too, so
        // callers cannot read from it afterwards.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * Returns null both for null input and for bytes that BitmapFactory cannot decode.
     */
    public static Drawable ByteToDrawable(byte[] imagedata){
        if (imagedata == null) {
            return null;
        } else {
            Bitmap bmap = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length, null);
            if (bmap != null) {
                return new BitmapDrawable(bmap);
            } else {
                return null;
            }
        }
    }

    /**
     * Builds one status line for a site id, ending in "<br>". A keyword longer than two characters
     * gives the short form, the site label plus the keyword; otherwise the counts in sinfo fill a
     * sentence, reading up to sinfo[3] depending on the site, so sinfo must be long enough. An id
     * outside the six cases returns just "<br>".
     */
    public static String chkBySite(int web_id,String[] sinfo,String get_Keyword){
        String Syntemp_htm="";
        switch (web_id) {
            case 236:  // 搜狐焦点
            {
                if(get_Keyword.length()>2){    // 简洁版
                    Syntemp_htm="搜狐焦点"+": "+get_Keyword;
                }else{
                    Syntemp_htm="搜狐焦点"+":";
                    Syntemp_htm+="新发布"+sinfo[0]+"条,";// 新发布数
                    Syntemp_htm+="刷新点数剩余"+sinfo[1]+"点,";// 点数额度
                    Syntemp_htm+="推荐房源"+sinfo[2]+"条。";// 推荐房源数
                }
            }
            break;
            case 220:  // 百度乐居
            {
                if(get_Keyword.length()>2){    // 简洁版
                    Syntemp_htm="百度乐居"+": "+get_Keyword;
                }else{
                    Syntemp_htm="百度乐居"+":";
                    Syntemp_htm+="新发布"+sinfo[0]+"条,";// 新发布数
                    Syntemp_htm+="刷新点数剩余"+sinfo[1]+"点,";// 点数额度
                    Syntemp_htm+="优质房源"+sinfo[2]+"条。";// 优质房源数
                }
            }
            break;
            case 218:  // 58网邻通
            {
                if(get_Keyword.length()>2){    // 简洁版
                    Syntemp_htm="58网邻通"+": "+get_Keyword;
                }else{
                    Syntemp_htm="58网邻通"+":";
                    Syntemp_htm+="新发布"+sinfo[0]+"条,";// 新发布数
                    Syntemp_htm+="刷新点数剩余"+sinfo[1]+"点。";// 点数额度
                }
            }
            break;
            case 206:  // 赶集
            {
                if(get_Keyword.length()>2){    // 简洁版
                    Syntemp_htm="赶集"+": "+get_Keyword;
                }else{
                    Syntemp_htm="赶集"+":";
                    Syntemp_htm+="新发布"+sinfo[0]+"条,";// 新发布数目
                    Syntemp_htm+="刷新点数剩余"+sinfo[1]+"点。";// 点数额度
                }
            }
            break;
            case 119:  // 搜房帮
            {
                if(get_Keyword.length()>2){    // 简洁版
                    Syntemp_htm="搜房帮"+": "+get_Keyword;
                }else{
                    Syntemp_htm="搜房帮"+":";
                    Syntemp_htm+="新发布"+sinfo[0]+"条,";// 新发布数
                    Syntemp_htm+="刷新点数剩余"+sinfo[1]+"点,";// 点数额度
                    Syntemp_htm+="架上房源总数"+sinfo[2]+"条,";// 架上房源总数
                    Syntemp_htm+="多图房源总数"+sinfo[3]+"条。";// 多图房源总数
                }
            }
            break;
            case 110:  // 安居客
            {
                if(get_Keyword.length()>2){    // 简洁版
                    // Unlike the other short forms, this one puts no space after the colon.
                    Syntemp_htm="安居客"+":"+get_Keyword;
                }else{
                    Syntemp_htm="安居客"+":";
                    Syntemp_htm+="新发布"+sinfo[0]+"条,";// 新发布数
                    Syntemp_htm+="推荐架"+sinfo[1]+"条,";// 推荐架数目
                    Syntemp_htm+="非优质"+sinfo[2]+"条。";// 非优质房源额度
                }
            }
            break;
        }
        return Syntemp_htm+"<br>";
    }

    /**
     * Finds a drawable id by the name of its field in R.drawable through reflection; a name with
     * no such field is printed and returns 0.
     */
    public static int PicSwitch(String s) {
        // 根据资源名获得drawable的int类型的id
        int drawableId = 0;
        try {
            Field f = R.drawable.class.getDeclaredField(s);
            // The R fields are static, so the object passed to getInt is ignored.
            drawableId = f.getInt(f.getName());
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return drawableId;
    }

    /**
     * Splits valueStr into rows on "|.|" and fields on "|,|", pairing each field with the key at
     * the same position; rows whose field count differs from the key count are skipped. Whenever
     * more than 4000 rows are buffered they are bulk-inserted into ff_community through si and the
     * buffer is cleared, so the returned list holds only rows after the last flush, which are not
     * inserted here.
     */
    public static List<String[][]> StringSwitchList1(String keyStr, String valueStr,SqlInterface si) {  // 通过文本 转换哈希表数组
        String[] rows,fields;
        List<String[][]> resData=new ArrayList<String[][]>();
        // The separators are escaped because "|" and "." are regex metacharacters.
        rows=valueStr.split("\\|\\.\\|");
        int batch=rows.length/500;

        for(int i=0;i<rows.length;i++){  // 按照顺序生成Map 超过4000条数据 存到数据库
            fields=rows[i].split("\\|\\,\\|");
            String[] keyt= keyStr.split(",");
            if(keyt.length != fields.length) continue;

            fields[3].equals("527");
            String[][] myArray = new String[keyt.length][2];
            for(int j=0;j<keyt.length;j++){
                myArray[j][0] = keyt[j];
                myArray[j][1] = fields[j];
            }
            resData.add(myArray);
            // The flush happens at 4001 rows, e.g. 9000 matching rows give two inserts of 4001 and
            // return the last 998.
            if(resData.size()>4000){  // 当队列装载超过4000条数据后  存到数据库
                si.InsertMassData("ff_community",resData);
                resData.removeAll(resData);
            }
        }
        return resData;
    }

    /**
     * Builds one key/value table per map in listData, with keys taken from the comma-separated
     * valueStr. A key containing "ServiceID" reads the map's "ID" entry, and absent entries become
     * empty strings.
     */
    public static List<String[][]> StringSwitchList(String keyStr, String valueStr,List<Map<String, String>> listData) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        int j;
        for(int i=0;i<listData.size();i++){  // 按照顺序生成Map
            String[] keyt= valueStr.split(",");
            String[][] myArray = new String[keyt.length][2];
            for(j=0;j<keyt.length;j++){
                myArray[j][0] = keyt[j];
                if(keyt[j].contains("ServiceID")){
                    myArray[j][1] = listData.get(i).get("ID")!=null?listData.get(i).get("ID"):"";
                }else {
                    myArray[j][1] = listData.get(i).get(keyt[j])!=null?listData.get(i).get(keyt[j]):"";
                }
            }
            resData.add(myArray);
        }
        return resData;
    }

    /**
     * Splits like StringSwitchList1 but keeps every row: missing fields become empty strings and
     * fields beyond the key count are dropped.
     */
    public static List<String[][]> StringSwitchList(String keyStr, String valueStr) {
        String[] rows,fields;
        List<String[][]> resData=new ArrayList<String[][]>();
        rows=valueStr.split("\\|\\.\\|");
        int j;
        for(int i=0;i<rows.length;i++){  // 按照顺序生成Map
            fields=rows[i].split("\\|\\,\\|");
            String[][] myArray = new String[keyStr.split(",").length][2];
            String[] keyt= keyStr.split(",");
            for(j=0;j<keyt.length;j++){
                myArray[j][0] = keyt[j];
                // split drops trailing empty fields, so a row ending in empty values also lands
                // here and gets "" for them.
                if(fields.length <= j) myArray[j][1]="";
                else myArray[j][1] = fields[j];
            }
            resData.add(myArray);
        }
        return resData;
    }

    /**
     * rowRegex and fieldRegex are regexes. The -1 limit keeps trailing empty fields. The first row whose
     * field count differs from the keys ends the loop, and every row after it is dropped, not just
     * that one.
     */
    public static List<String[][]> StringSwitchListCustom(String keyStr, String valueStr,String rowRegex,String fieldRegex) {
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] rows,fields;
        rows=valueStr.split(rowRegex);
        int j;
        for(int i=0;i<rows.length;i++){  // 按照顺序生成Map
            fields=rows[i].split(fieldRegex,-1);
            String[] keyt= keyStr.split(",");
            if(keyt.length != fields.length) break;
            String[][] myArray = new String[keyt.length][2];

            for(j=0;j<keyt.length;j++){
                myArray[j][0] = keyt[j];
                myArray[j][1] = fields[j];
            }
            resData.add(myArray);
        }
        return resData;
    }

    /**
     * Same as StringSwitchListCustom but split without a limit, so trailing empty fields vanish
     * before the count check: with three keys, the row "a|b|" split on "\\|" gives two fields and
     * ends the loop, dropping that row and every row after it.
     */
    public static List<String[][]> StringSwitchListTemple(String keyStr, String valueStr,String rowRegex,String fieldRegex) {
        String[] rows,fields;
        List<String[][]> resData=new ArrayList<String[][]>();
        rows=valueStr.split(rowRegex);
        int j;
        for(int i=0;i<rows.length;i++){  // 按照顺序生成Map
            fields=rows[i].split(fieldRegex);
            String[] keyt= keyStr.split(",");
            if(keyt.length != fields.length) break;
            String[][] myArray = new String[keyt.length][2];

            for(j=0;j<keyt.length;j++){
                myArray[j][0] = keyt[j];
                myArray[j][1] = fields[j];
            }
            resData.add(myArray);
        }
        return resData;
    }

    /**
     * Shows a short toast centred on screen, with a line break added before and after the message.
     */
    public static void ToastFunction(Context _context, String ToastStr){
        Toast mToast = Toast.makeText(_context, "\r\n" + ToastStr+"\r\n", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Scans from index 0 and returns the first index whose element equals value, or -1; the array
     * need not be sorted. A null value throws NullPointerException on a non-empty array.
     */
    public static int binarySearch(String arr[], String value) {
        int low = 0;
        int high = arr.length;
        while (low<high) {
            if (value.equals(arr[low])) {
                return low;
            } else {
                low++;
            }
        }
        return -1;
    }

    /**
     * Same scan over column key of each row; a row shorter than key + 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int binarySearch2(int key, String [][]arr, String value) {
        int low = 0;
        int high = arr.length;
        while (low<high) {
            if (value.equals(arr[low][key])) {
                return low;
            } else {
                low++;
            }
        }
        return -1;
    }


    /**
     * Finds the first row whose column key equals value and returns that row's column 0, or "0"
     * when no row matches.
     */
    public static String binaryCity(int key, String [][]arr, String value) {
        int low = 0;
        int high = arr.length;
        while (low<high) {
            if (value.equals(arr[low][key])) {
                return arr[low][0];
            } else {
                low++;
            }
        }
        return "0";
    }

    /**
     * Decodes a raw resource as RGB_565, two bytes per pixel with no alpha, and closes the stream
     * afterwards; the result is null when the data cannot be decoded.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Takes element [0][0] of each entry, so every entry needs a non-empty first row; null input
     * returns null.
     */
    public static String[] arrToNums(String[][][] arrs) {
        if (arrs==null){
            return null;
        }
        String[] arr=new String[arrs.length];
        for(int i=0;i<arrs.length;i++){
            arr[i]=arrs[i][0][0];
        }
        return arr;
    }

    /**
     * Picks one column of row 1 from each entry by s: 1 reads column 0, 2 to 3 column 1, 4 to 5
     * column 2, and any other s, including 0 or a negative, column 3. E.g. s = 4 reads
     * arrs[i][1][2].
     */
    public static String[] arrToSrate(String[][][] arrs,int s) {
        if (arrs==null){
            return null;
        }
        String[] arr=new String[arrs.length];
        for(int i=0;i<arrs.length;i++){
            if(s==1){
                arr[i]=arrs[i][1][0];
            }else if(s > 1 && s <= 3){
                arr[i]=arrs[i][1][1];
            }else if(s > 3 && s <= 5){
                arr[i]=arrs[i][1][2];
            }else{
                arr[i]=arrs[i][1][3];
            }


        }
        return arr;
    }

    /**
     * Reads row 2 of each entry: s from 1 to 5 picks column 0, any other s column 1.
     */
    public static String[] arrToGrate(String[][][] arrs,int s) {
        if (arrs==null){
            return null;
        }
        String[] arr=new String[arrs.length];
        for(int i=0;i<arrs.length;i++){
            if(s >= 1 && s <= 5){
                arr[i]=arrs[i][2][0];
            }else{
                arr[i]=arrs[i][2][1];
            }
        }
        return arr;
    }

    /**
     * Scales by 10 to the precision, adds 0.5 and floors, e.g. 3.14159 to 2 places: 314.159 + 0.5
     * floors to 314, giving 3.14. Halves go upward, so -2.5 to 0 places gives -2.0.
     */
    public static Double roundDouble(double val, int precision) {
        Double ret=null;
        try {
            double factor = Math.pow(10, precision);
            ret = Math.floor(val * factor + 0.5) / factor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * getString turns numbers and nested values into their text; the result is null when the input
     * is not a JSON array.
     */
    public static String[] JsonSSSwitchList(String jsonArray) {  //通过jSon数组 取得字符串集合
        String[] resData=null;
        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            resData= new String[jsonA.length()];
            for (int i = 0; i < jsonA.length(); i++) {
                resData[i]= jsonA.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Pairs each key with the same-named field of every object in the array, except MaxServiceID,
     * which reads "id"; optString yields "" for a missing field. A JSONException returns the rows
     * built so far, an empty list when the text is not an array.
     */
    public static List<String[][]> JsonTiConList(String keyStr, String jsonArray) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] keyt= keyStr.split(",");

        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                // The cast expects every element to be an object; any other element throws
                // ClassCastException, which the JSONException handler does not catch.
                JSONObject tempObj = (JSONObject) jsonA.get(i);

                String[][] myArray = new String[keyt.length][2];

                for(int j=0;j<keyt.length;j++){

                    String stest;
                    if(keyt[j].equals("MaxServiceID")) stest = tempObj.optString("id");
                    else stest = tempObj.optString(keyt[j]);
                    myArray[j][0] = keyt[j];
                    myArray[j][1] = stest;
                }
                resData.add(myArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }
    /**
     * Like JsonTiConList, but Zonename reads "fupname", Streetname reads "name", and City is the
     * city argument on every row rather than a JSON field.
     */
    public static List<String[][]> JsonStreetList(String keyStr, String jsonArray,String city) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] keyt= keyStr.split(",");

        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject tempObj = (JSONObject) jsonA.get(i);

                String[][] myArray = new String[keyt.length][2];

                for(int j=0;j<keyt.length;j++){

                    String stest;
                    if(keyt[j].equals("Zonename")) stest = tempObj.optString("fupname");
                    else if(keyt[j].equals("Streetname")) stest = tempObj.optString("name");
                    else if(keyt[j].equals("City")) stest = city;
                    else stest = tempObj.optString(keyt[j]);
                    myArray[j][0] = keyt[j];
                    myArray[j][1] = stest;
                }
                resData.add(myArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Plain key-to-field mapping with no renamed keys; missing fields become "".
     */
    public static List<String[][]> JsonCommList(String keyStr, String jsonArray) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] keyt= keyStr.split(",");

        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject tempObj = (JSONObject) jsonA.get(i);

                String[][] myArray = new String[keyt.length][2];

                for(int j=0;j<keyt.length;j++){

                    String stest;

                    stest = tempObj.optString(keyt[j]);

                    myArray[j][0] = keyt[j];
                    myArray[j][1] = stest;
                }
                resData.add(myArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * WID reads "ID", Weight reads lowercase "weight", and City is the city argument on every row.
     */
    public static List<String[][]> JsonWebsitesList(String keyStr, String jsonArray,String city) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] keyt= keyStr.split(",");

        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject tempObj = (JSONObject) jsonA.get(i);

                String[][] myArray = new String[keyt.length][2];

                for(int j=0;j<keyt.length;j++){

                    String stest;
                    if(keyt[j].equals("WID")) stest = tempObj.optString("ID");
                    else if(keyt[j].equals("Weight")) stest = tempObj.optString("weight");
                    else if(keyt[j].equals("City")) stest = city;
                    else stest = tempObj.optString(keyt[j]);
                    myArray[j][0] = keyt[j];
                    myArray[j][1] = stest;
                }
                resData.add(myArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Mode 2 reads inner arrays positionally, giving the j-th key the j-th value; every other
     * mode, 1 included, reads objects by key name in the same way.
     */
    public static List<String[][]> JsonPubSwitchList(int mode,String keyStr, String jsonArray) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] keyt= keyStr.split(",");

        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            if(mode==1){  // 数据在JSONObject 里面
                for (int i = 0; i < jsonA.length(); i++) {
                    JSONObject tempObj = (JSONObject) jsonA.get(i);

                    String[][] myArray = new String[keyt.length][2];

                    for(int j=0;j<keyt.length;j++){

                        String stest;

                        stest = tempObj.optString(keyt[j]);

                        myArray[j][0] = keyt[j];
                        myArray[j][1] = stest;
                    }
                    resData.add(myArray);
                }
            }else if (mode==2){  // 数据 在JSONArray 里面
                for (int i = 0; i < jsonA.length(); i++) {
                    JSONArray tempObj = jsonA.getJSONArray(i);

                    String[][] myArray = new String[keyt.length][2];

                    for(int j=0;j<keyt.length;j++){
                        myArray[j][0] = keyt[j];
                        // getString throws JSONException when an inner array is shorter than the
                        // key list, which ends parsing and returns the rows already added.
                        myArray[j][1] = tempObj.getString(j);
                    }
                    resData.add(myArray);
                }
            }else{
                for (int i = 0; i < jsonA.length(); i++) {
                    JSONObject tempObj = (JSONObject) jsonA.get(i);

                    String[][] myArray = new String[keyt.length][2];

                    for(int j=0;j<keyt.length;j++){

                        String stest;

                        stest = tempObj.optString(keyt[j]);

                        myArray[j][0] = keyt[j];
                        myArray[j][1] = stest;
                    }
                    resData.add(myArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Reads objects by key with three overrides, tested in this order with contains, so any key
     * containing the text matches: ServiceID reads "ID", ContactMobile joins the mobile and
     * PhoneCity with a colon (mobile "123" and city "5" give "123:5"), and isNew is always "1".
     */
    public static List<String[][]> JsonSwitchList(String keyStr, String jsonArray) {  // 通过文本 转换哈希表数组
        List<String[][]> resData=new ArrayList<String[][]>();
        String[] keyt= keyStr.split(",");

        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject tempObj = (JSONObject) jsonA.get(i);

                String[][] myArray = new String[keyt.length][2];

                for(int j=0;j<keyt.length;j++){

                    String stest;

                    if(keyt[j].contains("ServiceID")) stest = tempObj.optString("ID");
                    else if(keyt[j].contains("ContactMobile")) stest = tempObj.optString("ContactMobile")+":"+tempObj.optString("PhoneCity");
                    else if(keyt[j].contains("isNew")) stest = "1";
                    else stest = tempObj.optString(keyt[j]);
                    myArray[j][0] = keyt[j];
                    myArray[j][1] = stest;
                }
                resData.add(myArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Builds one map per object: keys containing "SID" read "wid", keys containing "WID" read
     * "id", and others their own name. Each map also gets TagID, the object's position in the
     * array as text, "0" for the first.
     */
    public static List<Map<String, String>> jsonSiteArrToList(String keyStr, String jsonArray) {  // 通过文本 转换哈希表集合
        List<Map<String, String>> resultList = new ArrayList<Map<String,String>>(); // 返回哈希表集合
        String[] keyt= keyStr.split(",");
        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject jObj = jsonA.getJSONObject(i);
                String stest;
                Map<String, String> tempMap = new HashMap<String, String>();
                for(int j=0;j<keyt.length;j++){
                    if(keyt[j].contains("SID")) stest= jObj.optString("wid");
                    else if(keyt[j].contains("WID")) stest= jObj.optString("id");
                    else stest= jObj.optString(keyt[j]);
                    tempMap.put(keyt[j], stest);
                }
                tempMap.put("TagID", Integer.toString(i));
                resultList.add(tempMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Converts every object in the array to a string map through jsonToMap; a parse error returns
     * the maps built so far.
     */
    public static List<Map<String, String>> jsonArrToList(String jsonArray) {  // 通过文本 转换哈希表集合
        List<Map<String, String>> resultList = new ArrayList<Map<String,String>>(); // 返回哈希表集合
        try {
            JSONArray jsonA = new JSONArray(jsonArray );
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject jObj = jsonA.getJSONObject(i);
                resultList.add(jsonToMap(jObj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Each two-column row becomes a map with column 0 under "value" and column 1 under "name".
     */
    public static List<Map<String, Object>> stringArrToList(String[][] jsonArray){  // 二维数组 转换哈希表集合
        List<Map<String, Object>> mylists = new ArrayList<Map<String,Object>>(); // 返回哈希表集合
        for (int i = 0; i < jsonArray.length; i++) {
            Map<String, Object> tempMap = new HashMap<String, Object>();
            tempMap.put("value", jsonArray[i][0]);
            tempMap.put("name",jsonArray[i][1]);
            mylists.add(tempMap);
        }
        return mylists;
    }

    /**
     * Copies every top-level key with its value as text; nested objects and arrays are stored as
     * their JSON strings, numbers and booleans as their printed form.
     */
    public static Map jsonToMap(JSONObject jsonStr) {
        Map map = new HashMap();
        String value = null;
        Iterator<String> it = jsonStr.keys();
        while(it.hasNext()){
            String key = it.next();
            try {
                value = jsonStr.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Serialises each map as one JSON object in list order, e.g. a single map {name=a} gives
     * [{"name":"a"}]; a failing put is printed and that key is left out.
     */
    public static String listmap_to_json_string(List<Map<String, Object>> list) {
        // 先把List<Map<String, Object>> 转成JSONArry
        JSONArray jsonArray = new JSONArray();
        // 把List<Map<String, Object>> 转成JSONObject
        for (Map<String, Object> map : list) {
            JSONObject jsonObject = new JSONObject();
            Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * String-valued counterpart of listmap_to_json_string, producing output of the same shape.
     */
    public static String listmap2JsonString(List<Map<String, String>> list) {
        // 先把List<Map<String, String>> 转成JSONArry
        JSONArray jsonArray = new JSONArray();
        // 把List<Map<String, String>> 转成JSONObject
        for (Map<String, String> map : list) {
            JSONObject jsonObject = new JSONObject();
            Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }
    //传进来一个二维数组,转换成list
    public static List<String> StringsToListStr (String[][] str,int index){
        // Null or empty input returns null rather than an empty list; otherwise column index of
        // each row is copied in order.
        if (str==null||str.length<1){
            return null;
        }
        List<String> listStr=new ArrayList<>();
        for (int i=0;i<str.length;i++){
            listStr.add(str[i][index]);
        }
        return listStr;
    }

    /**
     * Copies the array into a new list in order, also returning null for null or empty input.
     */
    public static List<String> StringsToListStr (String[] str){
        if (str==null||str.length<1){
            return null;
        }
        List<String> listStr=new ArrayList<>();
        for (int i=0;i<str.length;i++){
            listStr.add(str[i]);
        }
        return listStr;
    }

    //传进来list ,转换成string
    public static String ListToStr(List<String> strList){
        // Joins with commas and trims the last one, e.g. ["a","b"] gives "a,b"; a null or empty
        // list gives an empty string, and null elements appear as "null".
        String sTemp="";
        if (strList==null||strList.size()<1){
            return sTemp;
        }
        List<String> listStr=new ArrayList<>();
        for (int i=0;i<strList.size();i++){
            sTemp+=strList.get(i)+",";
        }
        if(sTemp.endsWith(","))
        {
            sTemp = sTemp.substring(0, sTemp.length() - 1);
        }
        return sTemp;
    }

    /**
     * Returns the first index whose element equals sSearch, or -1 when none does or sSearch is
     * null or empty.
     */
    public static int SwitchList(List<String> strList,String sSearch){
        int iValue=-1;
        if (sSearch==null||sSearch.length()<1){
            return iValue;
        }
        for (int i=0;i<strList.size();i++){
            if(strList.get(i).equals(sSearch))    {
                iValue=i;      //记录元素出现的位置
                break;         //找到跳出循环
            }
        }
        return iValue;
    }

    /**
     * Unlike ListToStr, a null list returns null while an empty list returns an empty string;
     * ["a","b"] gives "a,b".
     */
    public static String listToString(List<String> list) {
        if (list== null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            }else{
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();

    }

    /**
     * True when any element contains sTest as a substring, so "ab" is found in "cab"; an empty
     * sTest matches any non-empty array, and a null element throws NullPointerException.
     */
    public static  boolean   isHave(String[] strArry, String sTest) {
        boolean   isHaveFlag = false;
        for (int i = 0; i < strArry.length; i++) {
            if   (strArry[i].indexOf(sTest) != -1){
                isHaveFlag = true;
                break;
            }
        }
        return isHaveFlag;
    }

}

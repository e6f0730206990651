/*
 * Holds int codes that tag which picker or dialog a screen opened. Codes are grouped by prefix
 * into blocks: AddHOUSE in the 1000s, ADDCUSTOMER in the 2000s, CALCULATOR in the 3000s, PUSH in
 * the 4000s and EDITPERSONAl in the 5000s, plus the single values 4 and 5 and three negative
 * values. Every value listed is distinct, so a new code must not reuse one. GetZoneTask passes the
 * literal 1000, which equals AddHOUSE_ZONE.
 */
package com.example.tuitui99.dialog;

public class DialogTagUtil {

    // 房源录入
    public final static int AddHOUSE_SEARCH = 1001;
    public final static int AddHOUSE_ZONE = 1000;
    public final static int AddHOUSE_HOUSETYPE = 1002;
    public final static int AddHOUSE_TOWARDS = 1003;
    public final static int AddHOUSE_DECORATE = 1004;
    public final static int AddHOUSE_SEETIME = 1005;
    public final static int AddHOUSE_BASETYPE = 1006;
    public final static int AddHOUSE_EXTTYPE2 = 1007;
    public final static int AddHOUSE_EXTLOBBY = 1008;
    public final static int AddHOUSE_TYPE4PROPERTY = 1009;
    public final static int AddHOUSE_PAYMENT = 1010;
    public final static int AddHOUSE_EXTLEVEL = 1011;
    public final static int AddHOUSE_TYPE4OFFICE = 1012;
    /**
     * Values here are not in declaration order (1014 comes before 1013), so check by value when
     * adding a code; the next free one in this block is 1022.
     */
    public final static int AddHOUSE_EXTTYPE4SHOP = 1014;
    public final static int AddHOUSE_EXTPROPER4SHOP = 1013;
    public final static int AddHOUSE_EXTTARGET = 1015;
    public final static int AddHOUSE_RENTUNITDAILY = 1016;
    public final static int AddHOUSE_GZCITYS = 1017;
    public final static int AddHOUSE_TYPE4PROPERTY3 = 1018;
    /**
     * Again swapped: LOCATION is 1019 and SENSITIVE is 1020.
     */
    public final static int AddHOUSE_SENSITIVE = 1020;
    public final static int AddHOUSE_LOCATION = 1019;
    public final static int AddHOUSE_PLANTTYPE = 1021;
    // 添加客户
    public final static int ADDCUSTOMER_ROOM = 2000;
    public final static int ADDCUSTOMER_INTENTION = 2001;
    public final static int ADDCUSTOMER_HOUSETYPE = 2002;
    public final static int ADDCUSTOMER_SEARCH = 2003;
    public final static int ADDCUSTOMER_ZONE = 2004;
    public final static int ADDCUSTOMER_GENJIN = 2005;
    // 计算器
    public final static int CALCULATOR_FXLX = 3000;
    public final static int CALCULATOR_YONGJIN = 3001;
    public final static int CALCULATOR_GOUZHIYEAR = 3002;
    public final static int CALCULATOR_ANJIEYEAR = 3003;
    public final static int CALCULATOR_RATES = 3004;
    // 登陆
    public final static int LOGIN_CITY = 4;
    // 拨打电话
    public final static int RECORDS_TYPE_ALL = -16777215;
    public final static int RECORDS_TYPE_HOUSE = -16777214;
    public final static int RECORDS_TYPE_SITE = -16777213;
    // 首页线上房源搜索条件
    public final static int PHOUSE_SEARCH_DIALOG = 5;

    /**
     * PUSH_RECORDS and PUSH_HOUSR_TYPE start the 4000 block.
     */
    public final static int PUSH_RECORDS = 4000;
    public final static int PUSH_HOUSR_TYPE = 4001;
    //个人信息
    public final static int EDITPERSONAl_ZONE = 5000;
    public final static int EDITPERSONAl_MAINBUSY = 5001;

}

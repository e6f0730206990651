/*
 * Holds fixed lookup tables for a property-listing client as public static arrays, plus three
 * helpers that turn numeric codes into strings. Most two-dimensional tables are rows of {code,
 * label}: index 0 is the code value and index 1 the text shown. Codes do not always follow row
 * order (for example, a "0" row is often placed last), so a row's position is not its code. The
 * loan data pairs a repayment-term list, where position i means i+1 years and (i+1)*12 periods,
 * with a rate table whose rows each hold a label, a group of four rates and a group of two rates
 * as decimal strings. No field is final, so any code may overwrite these arrays, and the change is
 * seen by every reader for the life of the process.
 */
package com.example.tuitui99.configs;

import android.graphics.Color;

/**
 * Every member is static, so callers use the tables through the class name and need no instance.
 * The pinyin lists CityName and CityName2 each have 40 entries, aligned index for index. Their
 * first 31 entries follow the order of the city table, so city id n matches pinyin index n-1 (id
 * "1" gives index 0, "bj" and "beijing").
 */
public class config_stringarray {

	// 还款年限
	public static String[] years_pay = { "1年(12)期", "2年(24)期", "3年(36)期",
			"4年(48)期", "5年(60)期", "6年(72)期", "7年(84)期", "8年(96)期", "9年(108)期",
			"10年(120)期", "11年(132)期", "12年(144)期", "13年(156)期",
			"14年(168)期", "15年(180)期", "16年(192)期", "17年(204)期",
			"18年(216)期", "19年(228)期", "20年(240)期", "21年(252)期",
			"22年(264)期", "23年(276)期", "24年(288)期", "25年(300)期",
			"26年(312)期", "27年(324)期", "28年(336)期", "29年(348)期",
			"30年(360)期" };

	// 三级联动贷款利率数据
	public static String[][][] rates = {
			{ { "15年10月24日基准利率" }, { "0.0435", "0.0475", " 0.0475", "0.049" },
					{ "0.0275", "0.0325" } },
			{ { "15年5月11日利率上限（1.1倍）" },
					{ "0.0561", "0.0605", "0.0605", "0.06215" },
					{ "0.03575", "0.04125" } },
			{ { "15年5月11日利率下限（85折）" },
					{ "0.04335", "0.04675", "0.04675", "0.048025" },
					{ "0.027625", "0.031875" } },
			{ { "15年5月11日利率下限（7折）" }, { "0.0357", "0.0385", "0.0385", "0.03955" },
					{ "0.02275", "0.02625" } },
			{ { "15年5月11日基准利率" }, { "0.0510", "0.0550", "0.0550", "0.0565" },
					{ "0.03250", "0.03750" } },
			{ { "15年3月1日利率上限（1.1倍）" },
					{ "0.05885", "0.06325", "0.06325", "0.0649" },
					{ "0.03850", "0.0440" } },
			{ { "15年3月1日利率下限（85折）" },
					{ "0.045475", "0.0488750", "0.0488750", "0.05015" },
					{ "0.02975", "0.03400" } },
			{ { "15年3月1日利率下限（7折）" },
					{ "0.03745", "0.04025", "0.04025", "0.04130" },
					{ "0.02450", "0.02800" } },
			{ { "15年3月1日基准利率" }, { "0.0535", "0.0575", "0.0575", "0.0590" },
					{ "0.0350", "0.0400" } },
			{ { "14年11月22日利率上限（1.1倍）" }, { "0.0616", "0.066", "0.066", "0.06765" },
					{ "0.04125", "0.04675" } },
			{ { "14年11月22日利率下限（85折）" }, { "0.0476", "0.051", "0.051", "0.052275" },
					{ "0.031875", "0.036125" } },
			{ { "14年11月22日利率下限（7折）" }, { "0.0392", "0.0420", "0.0420", "0.04305" },
					{ "0.02625", "0.02975" } },
			{ { "14年11月22日基准利率" }, { "0.0560", "0.0600", "0.0600", "0.0615" },
					{ "0.0375", "0.0425" } },
			{ { "12年7月6日利率上限（1.1倍）" }, { "0.066", "0.06765", "0.0704", "0.07205" },
					{ "0.0400", "0.0450" } },
			{ { "12年7月6日利率下限（85折）" }, { "0.051", "0.052275", "0.0544", "0.055675" },
					{ "0.0400", "0.0450" } },
			{ { "12年7月6日利率下限（7折）" }, { "0.042", "0.04305", "0.0448", "0.04585" },
					{ "0.0400", "0.0450" } },
			{ { "12年7月6日基准利率" }, { "0.0600", "0.0615", "0.0640", "0.0655" },
					{ "0.0400", "0.0450" } },
			{ { "12年6月8日利率上限（1.1倍）" }, { "0.06941", "0.0704", "0.07315", "0.0748" },
					{ "0.0420", "0.0470" } },
			{ { "12年6月8日利率下限（85折）" }, { "0.053635", "0.0544", "0.056525", "0.0578" },
					{ "0.0420", "0.0470" } },
			{ { "12年6月8日利率下限（7折）" }, { "0.04417", "0.0448", "0.04655", "0.0476" },
					{ "0.0420", "0.0470" } },
			{ { "12年6月8日基准利率" }, { "0.0631", "0.0640", "0.0665", "0.0680" },
					{ "0.0420", "0.0470" } } };
	// 房屋类型
	public static String[][] fwlx = { { "1", "普通住宅" }, { "2", "非普通住宅" },
			{ "3", "经济适用房" } };
	// 购房年限
	public static String[][] gfnx = { { "1", "2年以内" }, { "2", "2-5年" },
			{ "3", "5年以上" } };
	// 中介费比例
	public static String[][] zhjf = { { "0.5", "0.5%" }, { "1", "1%" },
			{ "1.5", "1.5%" }, { "2", "2%" }, { "2.5", "2.5%" },
			{ "0", "其他" } };
	// 客户端城市列表
	public static String[][] city = { { "1", "北京" }, { "2", "广州" },
			{ "3", "深圳" }, { "4", "成都" }, { "5", "上海" }, { "6", "天津" },
			{ "7", "重庆" }, { "8", "长春" }, { "9", "苏州" }, { "10", "杭州" },
			{ "11", "大连" }, { "12", "郑州" }, { "13", "武汉" }, { "14", "东莞" },
			{ "15", "珠海" }, { "16", "沈阳" }, { "17", "石家庄" }, { "18", "西安" },
			{ "19", "济南" }, { "20", "昆明" }, { "21", "福州" }, { "22", "南京" },
			{ "23", "长沙" }, { "24", "惠州" }, { "25", "海南" }, { "26", "佛山" },
			{ "27", "无锡" }, { "28", "贵阳" }, { "29", "厦门" }, { "30", "中山" },
			{ "31", "榆林" } };
	// 房源--房源信息--房子类型
	public static String[][] HouseType2 = { { "0", "全部" }, { "1", "普通住宅" },
			{ "4", "别墅" }, { "12", "写字楼" }, { "11", "商铺" } };
	// 房源--房源信息--房子类型2
	public static String[][] HouseType3 = { { "1&house", "住宅" },
			{ "4&villa", "别墅" }, { "11&shop", "商铺" }, { "12&office", "写字楼" },
			{ "13&plant", "厂房" } };
	// 按执行状态查询
	public static String[][] ExeSituation = { { "0", "全部" }, { "1", "已推房源" },
			{ "2", "未推房源" } };
	// 消息--消息类型
	public static String[][] msgType = { { "1", "系统通知" }, { "2", "业主房源" },
			{ "3", "客源跟进通知" } };
	// 活动--特惠--底价字体大小
	public static String[][] Size = { { "", "" }, { "12", "12PX" },
			{ "14", "14PX" }, { "18", "18PX" }, { "24", "24PX" },
			{ "36", "36PX" }, { "48", "48PX" } };
	// 活动--特惠--底价颜色名称
	public static String[][] Colorname = { { "", "" }, { "12", "黑色" },
			{ "14", "白色" }, { "18", "红色" }, { "24", "绿色" }, { "36", "蓝色" } };
	// 活动--特惠--底价颜色值
	public static String[] ColorArr =
			{ "#FF0000", "#00FF00", "#0000FF", "#FFFF00", "#000000", "#FFFFFF", "#FF00FF", "#00FFFF" };
	// 活动--特惠--底价颜色字体大小单位PX
	public static String[] SizeArr =
			{ "8PX", "12PX", "14PX", "18PX", "24PX", "30PX", "36PX", "48PX" };
	// 活动--特惠--底价值颜色编码--
	public static int[] ColorID =
			{ Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE };
	// 活动--特惠--看房时间
	public static String[][] SeeTime = { { "1", " 随时看房" },
			{ "2", " 非工作时间" }, { "3", " 电话预约" }, { "0", "其他" } };
	// 活动--特惠--底座
	public static String[][] BaseType = { { "1", " 全明" }, { "2", " 半明" },
			{ "3", " 暗" }, { "0", "无" } };
	// 活动--特惠--房间数
	public static String[][] Room = { { "0", "0" }, { "1", "1" }, { "2", "2" },
			{ "3", "3" }, { "4", "4" }, { "5", "5" }, { "6", "6" },
			{ "7", "7" }, { ">8", ">8" } };
	// 活动--特惠--朝向
	public static String[][] Towards = { { "1", "南北通透" }, { "2", "东西通透" },
			{ "3", "朝东" }, { "4", "朝南" }, { "5", "朝西" }, { "6", "朝北" },
			{ "7", "东南" }, { "8", "东北" }, { "9", "西南" }, { "10", "西北" } };
	// 活动--特惠--装修
	public static String[][] Decorate = { { "1", "毛坯房" }, { "2", "一般装修" },
			{ "3", "中等装修" }, { "4", "精装修" }, { "5", "豪华装修" } };
	// 录入房源--物业类型
	public static String[][] Type4Property2 = { { "0", "住宅" },
			{ "4", "别墅" }, { "11", "商铺" }, { "12", "写字楼" }, { "13", "厂房" } };
	// 录入房源--物业类型--厂房
	public static String[][] Type4Plant = { { "13", "厂房" }, { "14", "仓库" },
			{ "17", "土地" }, { "18", "车位" }, { "99", "其他" } };
	// 录入房源--类型名称
	public static String[] ExehouseType4P =
			{ "住宅", "别墅", "商铺", "写字楼" };
	// 录入房源--出租方式
	public static String[][] Type4Property =
			{ { "1", "整租" }, { "2", "合租" } };
	// 录入房源--住宅--合租房间类型
	public static String[][] Type4Property3 =
			{ { "0", "主卧" }, { "1", "次卧" }, { "2", "隔断" }, { "3", "床位" } };
	// 录入房源--别墅等建筑形式
	public static String[][] extType2 = { { "1", "独栋" }, { "2", "双拼" },
			{ "3", "联排" }, { "4", "叠加" }, { "0", "其他" }, { "11", "商铺" },
			{ "12", "写字楼" } };
	// 客厅类型
	public static String[][] extLobby = { { "1", "平层" }, { "2", "挑高" },
			{ "0", "其他" } };
	// 租金单位
	public static String[][] RentUnitDaily = { { "0", "元/月" },
			{ "1", "元/天/平方米" }, { "2", "元/月/平方米" } };
	// 商铺物业类型
	public static String[][] extProper4Shop = { { "1", "住宅底商" },
			{ "2", "商业街商铺" }, { "3", "旅游商铺" }, { "4", "写字楼配套底商" },
			{ "5", "卖场(如百货、服装、家具、电子等)" }, { "6", "社区商铺" },
			{ "7", "沿街门脸" }, { "8", "酒店底商" }, { "9", "购物中心/综合体" },
			{ "0", "其他" } };
	// 商铺类型
	public static String[][] extType4Shop = { { "1", "店铺" }, { "2", "摊位" },
			{ "3", "柜台" }, { "0", "其他" } };
	// 商铺经营行业
	public static String[][] extTarget = { { "1", "百货" }, { "2", "家居建材" },
			{ "3", "服装服饰" }, { "4", "连锁超市/卖场/折扣店" }, { "5", "饰品/化妆品" },
			{ "6", "健身" }, { "7", "酒店" }, { "8", "餐饮文化" }, { "9", "生活服务" },
			{ "10", "健康/娱乐/休闲" }, { "11", "鞋/皮具/箱包" }, { "0", "其他" } };
	// 写字楼级别
	public static String[][] extLevel = { { "1", "甲级" }, { "2", "乙级" },
			{ "3", "丙级" }, { "4", "商住两用" }, { "0", "其他" } };
	// 写字楼类型
	public static String[][] Type4Office = { { "1", "纯写字楼" },
			{ "2", "商住楼" }, { "3", "商业综合体" }, { "4", "酒店写字楼" },
			{ "0", "其他" } };
	// 活动--特惠---付款方式
	public static String[][] Payment = { { "1", "押一付三" }, { "2", "押一付一" },
			{ "3", "押一付六" }, { "4", "押二付三" }, { "5", "押二付二" },
			{ "6", "押二付一" }, { "7", "押一付十二" }, { "8", "半年付不押 " },
			{ "9", "年付不押" } };

	/**
	 * Position is the meaning here: 0 is the "all" filter, 1 is sale and 2 is rent. A caller that
	 * stores the selected index depends on this order.
	 */
	public static String[] HouseType = { "全部", "出售", "出租" };
	/**
	 * This list has 25 entries, from hour 0 to hour 24, so it can express an end time at the close
	 * of the day. Use ShiTime2 where only the 24 start hours are valid.
	 */
	public static String[] ShiTime = { "0点", "1点", "2点", "3点", "4点", "5点",
			"6点", "7点", "8点", "9点", "10点", "11点", "12点", "13点", "14点",
			"15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点",
			"23点", "24点" };
	/**
	 * This list has 24 entries, for hours 0 to 23. Its index equals the hour, so index 9 is the
	 * label for 9 o'clock.
	 */
	public static String[] ShiTime2 = { "0点", "1点", "2点", "3点", "4点", "5点",
			"6点", "7点", "8点", "9点", "10点", "11点", "12点", "13点", "14点",
			"15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点",
			"23点" };
	/**
	 * This array holds 24 flags, the same length as ShiTime2, so flag h pairs with hour h. Because
	 * it is static and mutable, a flag set on one screen stays set for every later reader until
	 * something resets it.
	 */
	public static boolean[] ShiTimeSelect = { false, false, false, false,
			false, false, false, false, false, false, false, false, false,
			false, false, false, false, false, false, false, false, false,
			false, false };
	// 分
	public static String[] fenTime = { "00分", "01分", "02分", "03分", "04分",
			"05分", "06分", "07分", "08分", "09分", "10分", "11分", "12分",
			"13分", "14分", "15分", "16分", "17分", "18分", "19分", "20分",
			"21分", "22分", "23分", "24分", "25分", "26分", "27分", "28分",
			"29分", "30分", "31分", "32分", "33分", "34分", "35分", "36分",
			"37分", "38分", "39分", "40分", "41分", "42分", "43分", "44分",
			"45分", "46分", "47分", "48分", "49分", "50分", "51分", "52分",
			"53分", "54分", "55分", "56分", "57分", "58分", "59分" };
	// 意向类型
	public static String[] IntentionType =
			{ "出售", "出租", "求租", "求售" };
	// 意向类型，含全部
	public static String[] IntentionType2 = { "全部", "出售", "出租", "求租", "求售" };

	/**
	 * This list holds the same four labels in the same order as ExehouseType4P. Both must be
	 * changed together if the order matters to callers.
	 */
	public static String[] HouseTypeS = { "住宅", "别墅", "商铺", "写字楼" };
	// 跟进状态
	public static String[] GenJinType = { "跟进状态", "待跟进", "不跟进", "结束" };

	// 支付站点
	public static String[] PaySiteID = { "119", "236", "220", "206", "218", };
	// 拼音城市数据
	public static String[] CityName = { "bj", "gz", "sz", "cd", "sh", "tj",
			"cq", "cc", "suzhou", "hz", "dl", "zz", "wh", "dg", "zh", "sy",
			"sjz", "xa", "jn", "km", "fz", "nj", "cs", "huizhou", "hn", "fs",
			"wx", "gy", "xm", "gdzs", "yulin", "hf", "hrb", "sdzb", "sdqd",
			"sdwf", "hbbd", "ty", "hblf", "sdwh"
			};
	// 拼音城市数据2
	public static String[] CityName2 = { "beijing", "guangzhou", "shenzhen",
			"chengdu", "shanghai", "tianjin", "chongqing", "changchun",
			"suzhou", "hangzhou", "dalian", "zhengzhou", "wuhan", "dongguan",
			"zhuhai", "shenyang", "shijiazhuang", "xian", "jinan", "kunming",
			"fuzhou", "nanjing", "changsha", "huizhou", "hainan", "foshan",
			"wuxi", "guiyang", "xiamen", "zhongshan", "yulin", "hefei",
			"haerbin", "zibo", "qingdao", "weifang", "baoding", "taiyuan",
			"langfang", "weihai" };
	// 居室选项
	public static String[][] SeveralRoom = { { "0", "居室" }, { "1", "一居" },
			{ "2", "二居" }, { "3", "三居" }, { "4", "四居" }, { "5", "五居" },
			{ "6", "六居以上" } };
	// 不用付费权限的功能
	public static String[] notPay = { "4", "11", "16", "19" };
	// 不需要登录的接口
	public static String[] NotHasLogin = { "MainView.MainData",
			"Realtor.Devices", "PHouse.GetNPH", "PubData.GetComm",
			"PubData.GetZoneStreet", "PubData.GetHelpTitleCon" };
	/**
	 * 口袋租房--不需要登入的WEB页面
	 */
	public static String[] NotHasWebLogin = { "my.html" };

	// 口袋租房module
	public static String[][] PhouseRoom =
	{ { "0", "不限" }, { "1", "一居" }, { "2", "二居" }, { "3", "三居" }, { "4", "四居以上" } };

	/**
	 * The key of each row is "min-max" in square metres, to be split on the hyphen. "0-0" stands
	 * for the unlimited choice. The last row uses 9999 as an open upper bound, so "150-9999"
	 * covers everything above 150.
	 */
	public static String[][] PhouseSquare =
	{ { "0-0", "不限" }, { "0-50", "50㎡以下" }, { "50-70", "50-70㎡" },
			{ "70-90", "70-90㎡" }, { "90-110", "90-110㎡" },
			{ "110-130", "110-130㎡" }, { "130-150", "130-150㎡" },
			{ "150-9999", "150㎡以上" }
	};
	/**
	 * The sale price keys use the same "min-max" form, in units of ten thousand yuan, as the
	 * labels show. "0-0" is the unlimited row, and 9999 closes the top bucket, so "1000-9999"
	 * means above 1000.
	 */
	public static String[][] PhouseSalePirce =
	{ { "0-0", "不限" }, { "0-200", "200万以下" }, { "200-250", "200-250万" },
			{ "250-300", "250-300万" }, { "300-400", "300-400万" },
			{ "400-500", "400-500万" }, { "500-800", "500-800万" },
			{ "800-1000", "800-1000万" }, { "1000-9999", "1000万以上" }
	};
	/**
	 * The rent keys are monthly amounts in yuan, in the same "min-max" form. "0-0" means no limit,
	 * and "8000-9999" is the open-ended top range.
	 */
	public static String[][] PhouseRentPirce =
	{ { "0-0", "不限" }, { "0-600", "600元以下" }, { "600-1000", "600-1000元" },
			{ "1000-1500", "1000-1500元" }, { "1500-2000", "1500-2000元" },
			{ "2000-3000", "2000-3000元" }, { "3000-5000", "3000-5000元" },
			{ "5000-8000", "5000-8000元" }, { "8000-9999", "8000元以上" }
	};
	/**
	 * Only two sort options exist, and their codes run 9 then 8, not from zero. Send index 0 of
	 * the chosen row, not its position.
	 */
	public static String[][] PhouseSort =
	{ { "9", "按发布时间排序" }, { "8", "按刷新时间排序" }
	};

	// 敏感字
	public static String[] SensitiveWords =
	{ "最", "最佳", "最具", "最爱", "最赚", "最优", "最好", "最大",
			"最高", "最奢侈", "最低", "最底", "最便宜", "最流行", "最受欢迎", "最时尚",
			"最聚拢", "最符合", "最舒适", "最先", "最后", "国家领导人", "最新", "第一",
			"NO.1", "NO1", "TOP1", "top1", "独一无二", "遗留", "一天", "仅此一次", "仅此一款",
			"最后一波", "销冠", "大品牌之一", "国家级", "国际级", "世界级", "百万级", "星级",
			"5A", "甲级", "顶级", "顶尖", "尖端", "高级", "极品", "极佳", "绝佳",
			"绝对", "终极", "极致", "致极", "极具", "完美", "至尊", "至臻", "臻品",
			"臻致", "臻席", "压轴", "问鼎", "空前", "绝后", "绝版", "无双", "非此莫属",
			"巅峰", "前所未有", "无人能及", "鼎级", "鼎冠", "定鼎", "翘楚之作", "不可再生",
			"不可复制", "绝无仅有", "寸土寸金", "淋漓尽致", "无与伦比", "唯一", "卓越", "卓著",
			"前无古人", "后无来者", "珍稀", "臻稀", "绝不再有", "绝不在有", "稀世珍宝", "千金难求",
			"世所罕见", "不可多得", "空前绝后", "寥寥无几", "屈指可数", "独家", "独创", "独具", "独据",
			"开发者", "缔造者", "创始者", "发明者", "首个", "首选", "首发", "首席", "首府", "首屈一指",
			"全国首家", "国内领导人", "国门", "国宅", "首次", "填补国内空白", "国际品质", "黄金", "黄金旺铺",
			"黄金价值", "黄金地段", "金融汇币图片", "外国货币", "大牌", "金牌", "名牌", "王牌", "领先上市",
			"巨星", "著名", "掌门人", "冠军", "地王", "之王", "王者", "墅王", "皇家", "楼王",
			"领先", "领导者", "领袖", "引领", "创领", "领航", "耀领", "史无前例", "永久", "万能",
			"百分之百", "百分百", "特供", "专供", "专家推荐", "领导人推荐", "点击领奖", "恭喜获奖", "全民免单",
			"点击有惊喜", "点击获取", "点击转身", "领取奖品", "抽奖", "售罄", "售空", "再不抢就没了", "史上最低价",
			"不会再便宜", "没有他就", "错过不再", "错过即无", "错过就没机会了", "未曾有过", "万人疯抢", "全民疯抢",
			"全抢购", "免费领", "免费住", "0首付", "零首付", "免首付", "零距离", "价格你来定", "升学",
			"教育护航", "九年制教育", "一站式教育", "入住学区房", "优先入学", "12年教育无忧", "全程无忧",
			"让孩子赢在起跑线上", "承诺户口", "蓝印户口", "承诺移民", "买个房啥都解决了", "上风上水", "聚财纳气",
			"宝地", "圣地", "府邸", "龙脉", "贵脉", "龙脉之地", "风水宝地", "天人合一", "天干地支",
			"享上等上城", "帝王", "堪舆", "帝都", "皇城", "皇室领地", "皇家", "皇室", "皇族",
			"殿堂", "白宫", "王府", "府邸", "皇室住所", "政府机关", "行政大楼", "使馆", "境线",
			"贵族", "高贵", "隐贵", "上流", "层峰", "富人区", "名门", "阶层", "阶级", "冬奥会",
			"奥林匹克运动会", "世界杯", "双十一", "升值价值", "价值洼地", "价值天成", "千亿价值", "投资回报",
			"众筹", "抄涨", "炒股不如买房", "升值潜力无线", "买到即赚到", "直达家门口", "地铁上盖", "咫尺地铁站",
			"万亩公园", "几大商场环绕", "万达在旁", "机场辐射区", "超市", "商场", "学校", "医院",
			"地铁旁", "条地铁", "条公交", "CBD坐标", "CBD核心", "城市核心地段", "你在城心",
			"我在你心", "中央", "中心", "重心", "中枢", "重点", "腹地", "地标", "城市中央",
			"凌驾于世界之上", "倒计时", "趁现在", "就限", "仅限", "周末", "周年庆", "特惠趴",
			"购物大趴", "闪购", "品牌团", "随时结束", "随时涨价", "马上降价", "第二", "第三", "首家",
			"三甲", "十强", "得房率", "亩", "公里", "平方米", "热销", "绿化率", "容积率",
			"位业主", "投资回报率", "风水" };

	// 房源类型编号转类型名
	public static String GetHouseType(String hoseTypeStr){
		//plant厂房、office写字楼、shop商铺、villa别墅、house住宅
		int houseType = Integer.parseInt(hoseTypeStr);
		// The code is parsed with Integer.parseInt first, so a null or non-numeric argument throws
		// NumberFormatException before any branch runs. Input such as "013" is accepted as 13.
		if(houseType == 13){
			// The returned words match the text after "&" in the HouseType3 keys: "13&plant" pairs
			// code 13 with "plant".
			return "plant";
		}else if(houseType == 12){
			return "office";
		}else if(houseType == 11){
			return "shop";
		}else if(houseType == 4){
			return "villa";
		}else if(houseType == 1){
			return "house";
		}else {
			// Any code not listed falls through to the empty string. That includes 0, which
			// Type4Property2 labels as residential, and the plant subtypes 14, 17, 18 and 99.
			// Callers get "" rather than an exception for these codes.
			return "";
		}
	}
	/**
	 * This method builds the base URL for cover images. Cities 1, 2 and 3 and the special id 100
	 * each get a fixed host with path segment "2". Every other id, including 100's neighbours and
	 * ids past the 31 in the city table, shares one host with the city id added to the path.
	 */
	public static String GetFengMianImgURL(String cityId) {
		// Parsing removes leading zeros, so "007" becomes 7 in the built path. A null or
		// non-numeric id throws NumberFormatException.
		int cityIdInt = Integer.parseInt(cityId);
		if(cityIdInt == 1){
			return "http://img.housing-app.example/2/";
		}else if(cityIdInt == 2){
			return "http://img2.housing-app.example/2/";
		}else if(cityIdInt == 3){
			return "http://img3.housing-app.example/2/";
		}else if(cityIdInt == 100){
			// Id 100 is not in the city table, but it gets its own host here and in GetImgURL.
			return "http://img.partner-estate.example/2/";
		}else{
			// For example, id "25" yields the shared host followed by "/11/25/". The trailing
			// slash lets callers append a file name directly.
			return "http://img4.housing-app.example/11/"+cityIdInt+"/";
		}
	}
	/**
	 * This method uses the same id-to-host choice as GetFengMianImgURL, but returns only the host
	 * root with no path, and the fallback does not include the city id. All cities outside 1, 2, 3
	 * and 100 therefore share one base URL here.
	 */
	public static String GetImgURL(String cityId) {
		int cityIdInt = Integer.parseInt(cityId);
		if(cityIdInt == 1){
			return "http://img.housing-app.example/";
		}else if(cityIdInt == 2){
			return "http://img2.housing-app.example/";
		}else if(cityIdInt == 3){
			return "http://img3.housing-app.example/";
		}else if(cityIdInt == 100){
			return "http://img.partner-estate.example/";
		}else{
			// Unlike the cover-image fallback, this root is the same for every remaining id, so
			// "25" and "4" both give the identical base URL.
			return "http://img4.housing-app.example/";
		}
	}

}

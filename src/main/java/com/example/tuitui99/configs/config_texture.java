/*
 * Builds property listing titles and body texts by filling text templates, read through
 * SqlInterface, with the fields of one listing. getTopic and getContent first pick a template
 * category from the listing kind. They load keyword alternatives with outkey, load random
 * templates with outtxt, and turn the listing map into display strings with juxr. Each template is
 * cut at #$# markers, its segments are swapped for alternatives or listing values, and the
 * segments are joined before {$name} placeholders are filled. getContent then wraps 《…》 phrases in
 * HTML spans with addstyle. The query helper and LimitID are static and shared, so an instance
 * must exist before any query runs, and the public method sets LimitID before outtxt reads it.
 */
package com.example.tuitui99.configs;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.db.SqlInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getTopic and getContent are instance methods, but all the state they use is static, so every
 * instance shares one helper and one LimitID.
 */
public class config_texture {

	/**
	 * Each constructor call overwrites this field, and outkey, outtxt and getStreetName read it,
	 * so the helper given to the latest instance serves all of them; it is null until the first
	 * instance is built.
	 */
	private static SqlInterface dbHelper;
	private static SQLiteDatabase db;
	/**
	 * Row cap that outtxt writes into its LIMIT clause as text; getTopic sets it to 10 and
	 * getContent to 5 just before calling outtxt.
	 */
	private static String LimitID;
	private String CityName;

	public config_texture(SqlInterface dbHelper2) {
		dbHelper = dbHelper2;
	}

	private static String[][] arrayRoom = { { "0", "不限" }, { "1", "一室" },
			{ "2", "二室" }, { "3", "三室" }, { "4", "四室" }, { "5", "五室" },
			{ "6", "五室以上" } };

	/**
	 * Row n holds id n, so getType4Property indexes this table directly and accepts 0 to 13 only,
	 * a range juxr enforces by clamping; ids 4 to 7 all show 别墅.
	 */
	private static String[][] arrayType4Property = { { "0", "住宅" },
			{ "1", "普通住宅" }, { "2", "复式住宅" }, { "3", "公寓" }, { "4", "别墅" },
			{ "5", "别墅" }, { "6", "别墅" }, { "7", "别墅" }, { "8", "四合院" },
			{ "9", "平房" }, { "10", "小产权房" }, { "11", "底商" },
			{ "12", "写字楼" }, { "13", "厂房" } };

	/**
	 * getDecorate indexes this table directly, so decoration ids must be 0 to 5.
	 */
	private static String[][] arrayDecorate = { { "0", "不详" }, { "1", "毛坯房" },
			{ "2", "一般装修" }, { "3", "中等装修" }, { "4", "精装修" },
			{ "5", "豪华装修" } };

	private String[][] arrayUpdate = { { "0", "不限" }, { "1", "近一天" },
			{ "2", "近三天" }, { "3", "近一周 " } };
	private String[][] arrayType4Info = { { "0", "不详" },
			{ "1", "非中介" }, { "2", "中介" } };

	private static String[][] arrayPublic = { { "0", "不限" }, { "1", "一天" },
			{ "2", "三天" }, { "3", "一周 " } };

	/**
	 * getTowards indexes this table directly, so orientation ids must be 0 to 10.
	 */
	private static String[][] arrayTowards = { { "0", "不详" }, { "1", "南北通透" },
			{ "2", "东西通透" }, { "3", "朝东" }, { "4", "朝南" }, { "5", "朝西" },
			{ "6", "朝北" }, { "7", "东南" }, { "8", "东北" }, { "9", "西南" },
			{ "10", "西北" } };

	/**
	 * gettransPayment sends any id outside 1 to 9 to row 0, 面议.
	 */
	private static String[][] transPayment = { { "0", "面议" }, { "1", "押一付三" },
			{ "2", "押一付一" }, { "3", "押一付六" }, { "4", "押二付三" },
			{ "5", "押二付二" }, { "6", "押二付一" }, { "7", "押一付十二" },
			{ "8", "半年付不押" }, { "9", "年付不押" }, };

	private String[][] arraySale2Price;

	private static String officeLevel[][] = { { "0", "其它" }, { "1", "甲级" },
			{ "2", "乙级" }, { "3", "丙级" }, { "4", "商住两用" } };

	private static String arrayType4Shop[][] = { { "0", "其它" },
			{ "1", "店铺" }, { "2", "摊位" }, { "3", "柜台" } };

	private static String arrayProper4Shop[][] = { { "0", "其他" },
			{ "1", "住宅底商" }, { "2", "商业街商铺" }, { "3", "旅游商铺" },
			{ "4", "写字楼配套底商" }, { "5", "卖场" }, { "6", "社区商铺" }, { "7", "沿街门脸" },
			{ "8", "酒店底商" }, { "9", "购物中心/综合体" } };

	private static String[][] arrayTarget = { { "0", "其它" }, { "1", "百货" },
			{ "2", "家居建材" }, { "3", "服装服饰" },
			{ "4", "连锁超市/卖场/折扣店" }, { "5", "饰品/化妆品" }, { "6", "健身" },
			{ "7", "酒店" }, { "8", "餐饮文化" }, { "9", "生活服务" },
			{ "10", "健康/娱乐/休闲" }, { "11", "鞋/皮具/箱包" }, { "12", "其他" } };

	private String[][] arrayTotal;

	private String[][] arrayRentPrice;

	private static String[][] arrayType4Villa = { { "0", "其它" }, { "1", "独栋" },
			{ "2", "双拼" }, { "3", "联排" }, { "4", "叠加" } };

	private static String[][] arrayLobby = { { "0", "其它" }, { "1", "平层" },
			{ "2", "挑高" } };

	private static String[][] SeeTime = { { "0", "其它" }, { "1", "随时看房" },
			{ "2", "非工作时间" }, { "3", "电话预约" } };

	private String[][] arraySquare;

	private String[][] arrayZone;

	/**
	 * Loads the keyword rows of one template category from ff_help_id and returns them as en name
	 * to content, where content is usually a |-separated list of alternatives. Each attributive
	 * row with text gets its own numbered key. For any other name, a later row overwrites an
	 * earlier row with the same name. Rows with empty content are dropped. For type 0 the query
	 * still runs, but the empty map is returned.
	 */
	public static Map<String, String> outkey(int type) {
		Map<String, String> data = new HashMap<String, String>();
		String sql = "select type,en,cn,content from ff_help_id where type="
				+ Integer.toString(type);
		List<HashMap<String, String>> list_result = dbHelper
				.selectListMapData(sql);

		// Each row becomes four name/value pairs, and the id slot holds the type column; only the
		// en and content slots are read afterwards.
		String[][][] rows = new String[list_result.size()][4][2];
		for (int i = 0; i < list_result.size(); i++) {
			rows[i][0][0] = "id";
			rows[i][0][1] = list_result.get(i).get("type").toString();

			rows[i][1][0] = "en";
			rows[i][1][1] = list_result.get(i).get("en").toString();

			rows[i][2][0] = "cn";
			rows[i][2][1] = list_result.get(i).get("cn").toString();

			rows[i][3][0] = "content";
			rows[i][3][1] = list_result.get(i).get("content").toString();
		}

		// rows is never null here. The check only turns an empty result or type 0 into the empty
		// map.
		if (rows != null && rows.length != 0 && type != 0) {
			Map<String, String> outData = new HashMap<String, String>();
			// Counter for attributive keys that rises only when a row is stored, so the numbers
			// have no gaps: three non-empty attributive rows give attributive0, attributive1 and
			// attributive2.
			int it = 0;
			for (int i = 0; i < rows.length; i++) {
				String txt = rows[i][3][1];
				String[] txt1 = rows[i][3][1].split("\\|");

				if ("attributive".equals(rows[i][1][1])) {
					if (!Utils.isEmpty(rows[i][3][1])) {
						outData.put("attributive" + Integer.toString(it),
								rows[i][3][1]);
						it++;
					}
				} else {
					if (!Utils.isEmpty(rows[i][3][1]))
						outData.put(rows[i][1][1], rows[i][3][1]);
				}
			}

			return outData;
		}
		return data;
	}

	/**
	 * Fetches at most LimitID random visible templates of one type and falt; getTopic passes falt
	 * 1 and getContent passes 2. An empty array comes back when nothing matches, and both callers
	 * then return null.
	 */
	public static String[] outtxt(int type, int falt) {
		String[] retData = new String[0];
		// ORDER BY RANDOM() makes repeated calls return different samples; LimitID must already
		// hold a number when this string is built.
		String sql = "select _id,content from ff_help_content where look=0 and content !=\"\" and type="
				+ Integer.toString(type)
				+ " and falt="
				+ Integer.toString(falt)
				+ " ORDER BY RANDOM() limit " + LimitID;
		List<HashMap<String, String>> list_result = dbHelper
				.selectListMapData(sql);
		String[] data = new String[list_result.size()];
		for (int i = 0; i < list_result.size(); i++) {
			data[i] = list_result.get(i).get("content").toString();
		}

		if (data.length == 0) {
			return retData;
		}
		// The SQL already excludes empty content, and this filter also drops null or empty
		// strings, so the result holds only non-empty templates, possibly fewer than the rows
		// read.
		List<String> listData = new ArrayList<String>();
		for (int i = 0; i < data.length; i++) {
			String txt = data[i];
			if (txt != null && txt.length() != 0) {
				listData.add(txt);
			}
		}
		retData = listData.toArray(new String[0]);

		return retData;
	}

	/**
	 * Turns raw listing fields into two maps. tmp is keyed by the placeholder names that templates
	 * write as {$name} and holds labelled text such as 面积：90平方米. form is keyed by field names and
	 * holds short values such as 90平 that replace whole segments. Both start with every key set to
	 * the empty string, so missing fields clear their placeholders instead of leaving them in the
	 * text. A field is filled only when it is present and non-empty, except Community, which is
	 * copied whenever it is non-null.
	 */
	public static Map<String, Map<String, String>> juxr(
			Map<String, String> data, String from) {
		Map<String, Map<String, String>> ret = new HashMap<String, Map<String, String>>();

		Map<String, String> tmp = new HashMap<String, String>();
		Map<String, String> form = new HashMap<String, String>();

		tmp.put("community", "");
		tmp.put("street", "");
		tmp.put("mj", ""); // 面积
		tmp.put("hx", ""); // 户型

		tmp.put("ju", ""); // 居
		tmp.put("lc", ""); // 楼层
		tmp.put("Total", ""); // 总价
		tmp.put("fk", ""); // 付款
		tmp.put("nd", ""); // 年代
		tmp.put("cx", ""); // 朝向
		tmp.put("zx", ""); // 装修

		tmp.put("lx", ""); // 类型
		tmp.put("ss", ""); // 设施
		tmp.put("pz", ""); // 配置
		tmp.put("gs", ""); // 公司
		tmp.put("na", ""); // 顾问
		tmp.put("nags", ""); // 拼接

		form.put("Total", ""); // 总价
		form.put("Room", ""); // 户型
		form.put("Towards", ""); // 朝向
		form.put("Type4Property", ""); // 类型
		form.put("Community", ""); // 小区
		form.put("Decorate", ""); // 装修
		form.put("Square", ""); // 面积
		form.put("Street", ""); // 商圈

		if (data.get("Square") != null && data.get("Square").length() != 0) {
			tmp.put("mj", "面积：" + data.get("Square") + "平方米");
			form.put("Square", data.get("Square") + "平");
		} // 面积

		// Room is a digit string in 室厅厨卫阳台 order; tmp gets all five parts and form only the
		// bedroom count. Example: 32110 gives 户型：3室2厅1厨1卫 and 3室.
		if (data.get("Room") != null && data.get("Room").length() != 0) {
			getTransRoom(data.get("Room"), 0);
			tmp.put("hx", "户型：" + getTransRoom(data.get("Room"), 0));
			form.put("Room", getTransRoom(data.get("Room"), 1));
		} // 户型

		// Floor packs the building's floor count and the floor number as count*100 + floor, so
		// 1205 yields 5层,共12层 and -1203 yields -3层,共12层.
		if (data.get("Floor") != null && data.get("Floor").length() != 0) {
			tmp.put("lc", getFloor(data.get("Floor"), "floor") + "层,共"
					+ getFloor(data.get("Floor"), "total") + "层");
		} // 楼层

		// The unit depends on from: any from that contains sale is priced in 万元, and everything
		// else in 元. For example, from second_sale with Total 120 gives 120万元 in both maps.
		if (data.get("Total") != null && data.get("Total").length() != 0) {
			String arrange = "";
			if (from.indexOf("sale") == -1) {
				arrange = "元";
			} else {
				arrange = "万元";
			}
			tmp.put("Total", data.get("Total") + arrange);
			form.put("Total", data.get("Total") + arrange);
		} // 总价

		if (data.get("Payment") != null && data.get("Payment").length() != 0) {
			tmp.put("fk", gettransPayment(data.get("Payment")));
		} // 付款

		if (data.get("Years") != null && data.get("Years").length() != 0) {
			tmp.put("nd", "房屋年代：" + data.get("Years") + "年");
		} // 年代

		if (data.get("Towards") != null && data.get("Towards").length() != 0) {
			tmp.put("cx", "朝向：" + getTowards(data.get("Towards")));
			form.put("Towards", getTowards(data.get("Towards")));
		} // 朝向

		if (data.get("Decorate") != null && data.get("Decorate").length() != 0) {
			tmp.put("zx", getDecorate(data.get("Decorate")));
			form.put("Decorate", getDecorate(data.get("Decorate")));
		} // 装修

		// The Street id is looked up in ff_street for the listing's City, and only form receives
		// the name; an unmatched id leaves the form value empty.
		if (data.get("Street") != null && data.get("Street").length() != 0) {
			form.put("Street",
					getStreetName(data.get("Zone"), data.get("Street"),
							data.get("City")));
		}

		if (data.get("Type4Property") != null
				&& data.get("Type4Property").length() != 0) {
			String TypeID = data.get("Type4Property");
			// 13 is the last index of arrayType4Property, so larger sale types fall back to its
			// last entry. getTypeRent shows "-" for a rent type above 2.
			if (Integer.parseInt(TypeID) > 13) {
				TypeID = "13";
			}
			// Non-sale listings show 整租 for 1, 合租 for 2 and - for anything else; sale listings
			// read arrayType4Property.
			if (from.indexOf("sale") == -1) {
				tmp.put("lx", getTypeRent(TypeID));
				form.put("Type4Property", getTypeRent(TypeID));
			} else {
				tmp.put("lx", getType4Property(TypeID));
				form.put("Type4Property", getType4Property(TypeID));
			}

		} // 物业类型

		if (data.get("Community") != null) {
			tmp.put("community", data.get("Community")); // 小区名称
			form.put("Community", data.get("Community")); // 小区名称
		}

		if (data.get("Infrastructure") != null
				&& data.get("Infrastructure").length() != 0) {
			tmp.put("ss", "基础设施：" + data.get("Infrastructure"));
		} // 设施

		if (data.get("Configuration") != null
				&& data.get("Configuration").length() != 0) {
			tmp.put("pz", "房屋配置：" + data.get("Configuration"));
		} // 配置

		if (data.get("Company") != null && data.get("Company").length() != 0) {
			tmp.put("gs", "" + data.get("Company"));
		} // 公司

		if (data.get("Contact") != null && data.get("Contact").length() != 0) {
			tmp.put("na", data.get("Contact"));
		}// 顾问

		// The closing sentence needs both UserName and Company; if either is missing, nags stays
		// empty.
		if (data.get("UserName") != null && data.get("Company") != null
				&& data.get("UserName").length() != 0
				&& data.get("Company").length() != 0) {
			tmp.put("nags", "了解更多请联系：" + data.get("UserName") + "！"
					+ data.get("Company") + "为您提供服务保证！");
		}

		ret.put("tmp", tmp);
		ret.put("form", form);

		return ret;
	}

	/**
	 * Copies every entry of contents into two new maps returned under cn and en, so both hold the
	 * same field-name pairs, and a change to one reaches neither the other nor the input. Values
	 * go through toString, so contents must hold no null value; juxr's form map always meets this.
	 */
	private static Map<String, Map<String, String>> getDateArr(String[] keys,
			Map<String, String> contents) {
		Map<String, Map<String, String>> ret = new HashMap<String, Map<String, String>>();
		Map<String, String> data1 = new HashMap<String, String>();
		Map<String, String> data2 = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : contents.entrySet()) {
			data2.put(entry.getKey().toString(), entry.getValue().toString());
		}
		for (Map.Entry<String, String> entry : contents.entrySet()) {
			data1.put(entry.getKey().toString(), entry.getValue().toString());
		}
		ret.put("cn", data1);
		ret.put("en", data2);
		return ret;
	}

	/**
	 * Rewrites template segments in the caller's key array. A segment that names an entry in
	 * contents is replaced by one of that entry's |-separated alternatives. There is one random
	 * draw per alternative, and a draw is kept only when config_oftenFunction.binarySearch returns
	 * a negative value for it against the current segments. The last kept draw wins, and a segment
	 * with no kept draw stays as written. The result maps position strings 0 to n-1 to the final
	 * segments, so its size equals key.length.
	 */
	private static Map<String, String> key_replace(String[] key,
			Map<String, String> contents) {
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < key.length; i++) {
			// replaceKey holds the original segment, so later draws keep reading the same
			// alternatives after key[i] has been replaced.
			String replaceKey = key[i];
			if (contents.get(replaceKey) != null) {
				String replaceValue = contents.get(replaceKey).toString();
				String[] arr = replaceValue.split("\\|");
				Random generator = new Random();
				for (int j = 0; j < arr.length; j++) {
					Object names[] = arr;
					String name = (String) names[generator.nextInt(arr.length)];
					if (config_oftenFunction.binarySearch(key, name) < 0)
						key[i] = name;
				}
			}
		}
		for (int i = 0; i < key.length; i++) {
			result.put(Integer.toString(i), key[i]);
		}
		return result;
	}

	/**
	 * Picks one random element from each array in content and returns it under the same key; an
	 * empty array makes nextInt throw.
	 */
	private static Map<String, String> getKeyArr(Map<String, String[]> content) {
		Map<String, String> newArr = new HashMap<String, String>();
		Object os[] = content.keySet().toArray();
		Random random = new Random();
		for (int j = 0; j < content.size(); j++) {
			String key = (String) os[j];
			int y = random.nextInt(content.get(os[j]).length);
			newArr.put(key, content.get(os[j])[y]);
		}
		return newArr;
	}

	/**
	 * Reads room digit by digit and names each non-zero count with 室, 厅, 厨, 卫 and 阳台 in turn.
	 * isform is the number of digits to read, and 0 or less means all five. room must have at
	 * least that many characters, each a digit, or parseInt or the array index throws.
	 */
	private static String getTransRoom(String room, int isform) {
		isform = isform > 0 ? isform : 5;
		String retData = "";
		// Splitting on the empty pattern yields one string per character, so the added space takes
		// index 0, and digit n of room sits at temp[n], lined up with typeText[n - 1].
		String[] temp = (" " + room).split("");
		String[] typeText = new String[] { "室", "厅", "厨", "卫", "阳台" };
		for (int n = 1; n <= isform; n++) {
			int x = Integer.parseInt(temp[n]);
			if (Integer.parseInt(temp[n]) > 0) {
				retData += temp[n] + typeText[n - 1];
			}
		}

		return retData;
	}

	/**
	 * Decodes a floor code whose last two digits are the floor and whose remaining digits are the
	 * building's floor count, with a leading - marking a floor below ground. fmt total returns the
	 * count, and fmt floor returns the floor, negated when the code has a -. fmt is compared with
	 * ==, so callers pass the literals as juxr does; any other fmt returns the parsed number
	 * unchanged.
	 */
	public static String getFloor(String roomfloor, String fmt) {
		// Only the first character is stripped when the code contains -, so the minus sign must
		// lead.
		int floorValue = Integer.parseInt(roomfloor.contains("-") ? roomfloor
				.substring(1, roomfloor.length()) : roomfloor);

		if (fmt == "total") {
			// floorValue / 100 is already integer division, so 1205 gives 12 and Math.floor
			// changes nothing.
			floorValue = (int) Math.floor(floorValue / 100); // 总楼层分析
		} else if (fmt == "floor") {
			if (roomfloor.contains("-")) {
				// Keeps the last two digits: 1203 - 12 * 100 = 3.
				floorValue = (int) (floorValue - Math.floor(floorValue / 100) * 100.0);
				// Negates floorValue: 3 - 6 = -3.
				floorValue = floorValue - floorValue * 2;
			} else {
				floorValue = (int) (floorValue - Math.floor(floorValue / 100) * 100.0); // 楼层分析
			}
		}
		return Integer.toString(floorValue);
	}

	/**
	 * Example: 3 gives 押一付六, while 0, 10 and -1 give 面议; a non-numeric string makes parseInt
	 * throw.
	 */
	private static String gettransPayment(String payment) {
		int arrid = Integer.parseInt(payment);
		if (arrid > 9 || arrid < 1)
			arrid = 0;
		return transPayment[arrid][1];
	}

	/**
	 * A null id shows row 0, 不详; otherwise the parsed id is used directly as the row index.
	 */
	private static String getTowards(String towards) {
		if (towards != null) {
			int arrid = Integer.parseInt(towards);
			if (arrayTowards[arrid][1] != null)
				return arrayTowards[arrid][1];
			else
				return "-";
		} else {
			return arrayTowards[0][1];
		}
	}

	private static String getDecorate(String decorate) {
		if (decorate != null) {
			int arrid = Integer.parseInt(decorate);
			if (arrayDecorate[arrid][1] != null)
				return arrayDecorate[arrid][1];
			else
				return "-";
		} else {
			return arrayDecorate[0][1];
		}
	}

	/**
	 * Looks up a street name by Street id within city and returns the first column of the first
	 * matching row. The empty string comes back for a null or empty id, when no row matches, and
	 * when the name is null.
	 */
	private static String getStreetName(String zone, String Street, String city) {

		String retData = "";

		if (Street == null) {
			return retData;
		}

		if (Street.length() < 1) {
			return retData;
		}
		// 商圈

		String zoneid = Street;
		String sql = "SELECT Streetname from ff_street WHERE City  = " + city
				+ " and fid = " + zoneid;

		List list = dbHelper.selectListData(sql);

		// Only the first row is read, so when several rows match, whichever the query returns
		// first wins.
		if (list.size() > 0 && ((String[]) list.get(0))[0] != null) {
			retData = ((String[]) list.get(0))[0];
		}

		return retData;
	}

	private static String getType4Property(String property) {
		if (property != null) {
			int arrid = Integer.parseInt(property);
			if (arrayType4Property[arrid][1] != null)
				return arrayType4Property[arrid][1];
			else
				return "-";
		} else {
			return arrayType4Property[0][1];
		}
	}

	/**
	 * Maps 1 to 整租 and 2 to 合租; 0, any value above 2, and null all give -.
	 */
	private static String getTypeRent(String property) { // 合租 ， 整租
		String[] defaultProperty = { "-", "整租", "合租" };
		if (property != null) {
			int arrid = Integer.parseInt(property);
			if (arrid < defaultProperty.length && defaultProperty[arrid] != null)
				return defaultProperty[arrid];
			else
				return "-";
		} else {
			return defaultProperty[0];
		}
	}

	/**
	 * Styles each text for display by turning 《…》 phrases into 16pt HTML spans with random styles,
	 * then removes pieces that contradict themselves about 毛坯. The result has the same length as
	 * data. Texts without both marks are copied as they are, and a styled text that ends up empty
	 * leaves its slot null. data must hold no null entries.
	 */
	private static String[] addstyle(String[] data) {
		// Foreground styles; nextInt(27) can pick any of the 27 rows, and the repeated rows make
		// some colours more likely.
		String[][] colors1 = { // 随机出现
		{ "<b><span style=\"font-size:16pt;color:purple;\">", "</span></b>" },
				{ "<b><span style=\"font-size:16pt;\">", "</span></b>" },
				{ "<b><span style=\"font-size:16pt;\">", "</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:#ff9900;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:#ff9900;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:#ff9900;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:#ff9900;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:#ff9900;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:#ff9900;\">",
								"</span></b>" }, { 
										"<span style=\"font-size:16pt;color:#ff9900;\">",
										"</span>" }, { 
												"<span style=\"font-size:16pt;color:#ff9900;\">",
												"</span>" },
				{ "<span style=\"font-size:16pt;color:#ff9900;\">", "</span>" },
				{ "<b><span style=\"font-size:16pt;color:#ff6600;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:#ff6600;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:lime;\">", "</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:lime;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:red;\">", "</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:red;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:green;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;color:green;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;color:#33cccc;\">",
						"</span></b>" }, { 
								"<span style=\"font-size:16pt;color:#33cccc;\">",
								"</span>" },
				{ "<span style=\"font-size:16pt;color:olive;\">", "</span>" }, { 
								"<span style=\"font-size:16pt;color:olive;\">",
								"</span>" },
				{ "<span style=\"font-size:16pt;color:fuchsia;\">", "</span>" }, { 
								"<span style=\"font-size:16pt;color:blue;\">",
								"</span>" },
				{ "<span style=\"font-size:16pt;color:blue;\">", "</span>" } };

		// Background styles used for at most one piece per text; nextInt(24) covers all 24 rows.
		String[][] colors2 = { { 
				"<span style=\"font-size:16pt;background:#ff9900;color:#purple;\">",
				"</span>" },
				{ "<b><span style=\"font-size:16pt;background:#ff9900;color:#330033;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;background:#ccff99;color:#330033;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;background:#99cc33;color:#330033;\">",
						"</span></b>" }, { 
								"<span style=\"font-size:16pt;background:#ff9900;color:#330033;\">",
								"</span>" },
				{ "<span style=\"font-size:16pt;background:#ccff99;color:#330033;\">",
						"</span>" }, { 
								"<span style=\"font-size:16pt;background:#99cc33;color:#330033;\">",
								"</span>" },
				{ "<b><span style=\"font-size:16pt;background:#ccff99;color:#33cccc;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;background:gray;color:#ff9900;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;background:teal;color:#ff9900;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;background:green;color:#ff9900;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;background:purple;color:#ff9900;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;background:maroon;color:#ff9900;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;background:olive;color:#ff9900;\">",
						"</span></b>" }, { 
								"<span style=\"font-size:16pt;background:#ccff99;color:#ff9900;\">",
								"</span>" },
				{ "<span style=\"font-size:16pt;background:teal;color:#ff9900;\">",
						"</span>" }, { 
								"<span style=\"font-size:16pt;background:green;color:#ff9900;\">",
								"</span>" },
				{ "<span style=\"font-size:16pt;background:purple;color:#ff9900;\">",
						"</span>" }, { 
								"<b><span style=\"font-size:16pt;background:#ff9900;color:#ccff99;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;background:gray;color:#ccff99;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;background:teal;color:#ccff99;\">",
								"</span></b>" },
				{ "<b><span style=\"font-size:16pt;background:purple;color:#ccff99;\">",
						"</span></b>" }, { 
								"<b><span style=\"font-size:16pt;background:olive;color:#ccff99;\">",
								"</span></b>" },
				{ "<span style=\"font-size:16pt;background:gray;color:#ccff99;\">",
						"</span>" } };

		String[] txt = new String[data.length];
		String txtText = ""; // 内容

		for (int i = 0; i < data.length; i++) {
			if (data[i].contains("》") && data[i].contains("《")) {
				// Each piece ends where a 》 stood, and 》 is put back before the marks are
				// replaced, so 《 becomes the opening tags and 》 the closing tags of the same
				// style.
				String[] dataText = data[i].split("》");

				String keyText = "";
				Random random = new Random();
				// colorKey lies between 1 and the piece count, so piece 0 never gets a background
				// style, and when colorKey equals the count no piece does. With three pieces, 1 or
				// 2 highlights the second or third piece, and 3 highlights none.
				int colorKey = random.nextInt(dataText.length) + 1;
				int keyIt = 0;
				for (int x = 0; x < dataText.length; x++) {
					if (keyIt == colorKey) {
						keyIt++;
						int styleIndex = random.nextInt(24);
						keyText += (dataText[x] + "》").replaceAll("《",
								colors2[styleIndex][0])
								.replaceAll("》", colors2[styleIndex][1]);
					} else {
						keyIt++;
						int styleIndex = random.nextInt(27);
						keyText += (dataText[x] + "》").replaceAll("《",
								colors1[styleIndex][0])
								.replaceAll("》", colors1[styleIndex][1]);
					}
				}

				// Splitting around <p…>…</p> blocks leaves the text outside those blocks, and the
				// loop below checks each such piece.
				String regex = "<p(.{0,60})>(.*)</p>";
				Pattern p = Pattern.compile(regex);
				String[] tmp = p.split(keyText);

				if (tmp[0] != null) {
					for (int i1 = 0; i1 < tmp.length; i1++) {
						String regex2 = "[\\x{4e00}-\\x{9fa5}]";
						p = Pattern.compile(regex2);
						String firstWord = p.split(tmp[i1])[0];
						// Drops a piece that calls the home 毛坯 while also claiming decoration or
						// move-in readiness. tmp[i1] is matched as literal text here.
						if (tmp[i1].contains("毛坯")
								&& (tmp[i1].contains("装修")
										|| tmp[i1].contains("齐全")
										|| tmp[i1].contains("豪华")
										|| tmp[i1].contains("提包") || tmp[i1]
										.contains("拎包"))) {
							keyText = keyText.replace(tmp[i1], "");
						}
					}
				}

				// An empty styled text leaves txt[i] null.
				if (!keyText.equals("")) {
					txtText = keyText;
					txt[i] = txtText;
				}
			} else {
				txtText = data[i];
				txt[i] = txtText;
			}
		}

		return txt;
	}

	/**
	 * Returns the community placeholder values: 13 keys such as memo and bus, each set to the Java
	 * string \{\}. Used as a replaceAll replacement, that string yields the text {}, which
	 * getContent then strips. An id below 1 returns these defaults at once.
	 */
	private static Map<String, String> getcomm(int id) {
		Map<String, String> retData = new HashMap<String, String>();
		retData.put("memo", "\\{\\}");
		retData.put("support", "\\{\\}");
		retData.put("medical", "\\{\\}");
		retData.put("bus", "\\{\\}");
		retData.put("metro", "\\{\\}");

		retData.put("school", "\\{\\}");
		retData.put("shopping", "\\{\\}");
		retData.put("dining", "\\{\\}");
		retData.put("finance", "\\{\\}");
		retData.put("parking", "\\{\\}");

		retData.put("rongji", "\\{\\}");
		retData.put("green", "\\{\\}");
		retData.put("fee", "\\{\\}");

		if (id < 1) {
			return retData;
		}

		Map<String, String> result = new HashMap<String, String>();

		if (result.equals("")) {
			if (!result.get("Memo").equals("")) {
				retData.put("memo", "小区简介：" + result.get("Memo"));
			} // 简介

			if (!result.get("Supporting").equals("")) {
				retData.put("support", "周边设施：" + result.get("Supporting"));
			} // 设施

			if (!result.get("Medical").equals("")) {
				retData.put("medical", "周边医院：" + result.get("Medical"));
			} // 医院

			if (!result.get("Bus").equals("")) {
				retData.put("bus", "周边公交：" + result.get("Bus"));
			} // 公交

			if (!result.get("Metro").equals("")) {
				retData.put("metro", "附近地铁：" + result.get("Metro"));
			} // 地铁

			if (!result.get("School").equals("")) {
				retData.put("school", "附近学校：" + result.get("School"));

			} // 学校

			if (!result.get("Shopping").equals("")) {
				retData.put("shopping", "周围商店：" + result.get("Shopping"));

			} // 商店

			if (!result.get("Dining").equals("")) {
				retData.put("dining", "餐饮：" + result.get("Dining"));

			} // 餐饮

			if (!result.get("Finance").equals("")) {
				retData.put("finance", "周边银行：" + result.get("Finance"));

			} // 银行

			if (!result.get("Parking").equals("")) {
				retData.put("parking", "车位：" + result.get("Parking"));

			} // 车位

			if (!result.get("FAR").equals("")) {
				retData.put("rongji", "容积率：" + result.get("FAR"));

			} // 容积率

			if (!result.get("Green").equals("")) {
				retData.put("green", "" + result.get("Green"));

			} // 绿化

			if (!result.get("Fees").equals("")) {
				retData.put("fee", "物业费：" + result.get("Fees"));

			} // 物业费
		}
		return retData;
	}

	/**
	 * Produces candidate titles for one listing. Up to ten random templates with falt 1 are
	 * expanded with the listing's fields. A text is kept at its template's index only if its
	 * length lies strictly between startStr and endStr; other slots stay null. Returns null when
	 * the chosen category has no template.
	 */
	public String[] getTopic(Map<String, String> data, String from,
			int startStr, int endStr) {
		// Must come before outtxt, which reads LimitID when it builds its query.
		LimitID = "10";
		// Category: second_sale gives 3 when Type4Property is 11 and 1 otherwise; any other from
		// gives 4 when Type4Property or Type4Property2 is 11 and 2 otherwise. from is compared
		// with ==, so a second_sale string built at run time does not count as equal.
		int nType = 2;
		if (from == "second_sale") {
			// Values ending in null are skipped, so parseInt sees only other non-empty strings,
			// which must then be numeric.
			if (!TextUtils.isEmpty(data.get("Type4Property"))
					&& !data.get("Type4Property").endsWith("null")
					&& Integer.parseInt(data.get("Type4Property")) == 11) {
				nType = 3;
			} else {
				nType = 1;
			}
		} else {
			if ((!TextUtils.isEmpty(data.get("Type4Property"))
					&& !data.get("Type4Property").endsWith("null") && Integer
					.parseInt(data.get("Type4Property")) == 11)
					|| (!TextUtils.isEmpty(data.get("Type4Property2"))
							&& !data.get("Type4Property2").endsWith("null") && Integer
								.parseInt(data.get("Type4Property2")) == 11)) {
				nType = 4;
			} else {
				nType = 2;
			}
		}

		// keys must hold an other entry, because getDateArr's first argument is built from
		// keys.get("other").
		Map<String, String> keys = outkey(nType);
		String[] contents = outtxt(nType, 1);

		if (contents.length < 1) {
			return null;
		}
		Map<String, Map<String, String>> DisplayMaps = juxr(data, from);

		if (DisplayMaps.size() < 1) {
			return null;
		}
		Map<String, String> tmps = new HashMap<String, String>(); // 替换标签
		Map<String, Map<String, String>> datearr = getDateArr(
				keys.get("other").split("\\|"), DisplayMaps.get("form"));

		String[] txt = new String[contents.length];
		for (int it = 0; it < contents.length; it++) {
			if (!Utils.isEmpty(contents[it])) {
				// Templates are cut at the #$# marker. Each segment is literal text, a keyword
				// name looked up in keys, a field name looked up in form, or the word other.
				String[] key = contents[it].split("\\#\\$\\#");
				String[] keyLimit = new String[10];
				Map<String, String> postArr = key_replace(key, keys);

				for (int k2 = 0; k2 < postArr.size(); k2++) {
					String is = Integer.toString(k2);
					String trimText = postArr.get(is);
					Pattern p = Pattern.compile("[a-z]+");
					trimText = trimText.trim().toString();

					if (!trimText.equals("")) {
						// A segment that starts with a lowercase letter is capitalised so that,
						// for example, total matches the form key Total; replaceFirst treats that
						// letter as a pattern, and a letter matches itself.
						if (p.matcher(postArr.get(is).substring(0, 1)).matches()) {
							trimText = postArr
									.get(is)
									.replaceFirst(
											postArr.get(is).substring(0, 1),
											postArr.get(is).substring(0, 1)
													.toUpperCase());
						}

						// Only a segment made entirely of letters or digits, and having a form
						// entry, is replaced; Total becomes 120万元, for example. Segments with
						// spaces or Chinese text stay as written.
						p = Pattern.compile("[a-zA-Z0-9]+");
						if (p.matcher(trimText).matches()) {
							if (datearr.get("en").get(trimText) != null)
								postArr.put(is, datearr.get("en").get(trimText)
										.toString());
						}
					}

					// A segment reading other is replaced by rdata, which is looked up in the cn
					// map by index strings. The first seven passes use random indices and skip
					// those already in keyLimit, and later passes use 0.
					if ("other".equals(postArr.get(Integer.toString(k2)))) {

						String rdata = null;
						for (int itr = 0; "other".equals(postArr.get(Integer.toString(k2)))
								&& itr < 10; itr++) {

							if (itr < 7) {
								Random random = new Random();
								int dataCon = random.nextInt(datearr.get("cn")
										.size());
								boolean contain = false;
								for (int n1 = 0; n1 < 10; n1++) {
									if (Integer.toString(dataCon)
											.equals(keyLimit[n1])) {
										contain = true;
									}
								}
								if (!(contain)) {
									rdata = datearr.get("cn").get(
											Integer.toString(dataCon));
									keyLimit[itr] = Integer.toString(dataCon); // 除重
								}
							} else
								rdata = datearr.get("cn").get("0");
						}
						postArr.put(Integer.toString(k2), rdata);
					}
				}
				StringBuffer temstr = new StringBuffer();
				String tempText = "";
				// postArr keys run from 0 without gaps, so reading 0 to size-1 rebuilds the
				// segments in template order.
				for (int i = 0; i < postArr.size(); i++) {
					temstr.append(postArr.get(Integer.toString(i)));
				}
				tempText = temstr.toString();

				// Each {$name} placeholder is replaced with its tmp value, for example {$hx} with
				// 户型：3室2厅1厨1卫, and fields the listing lacks become the empty string.
				Object os[] = DisplayMaps.get("tmp").keySet().toArray();
				for (int j = 0; j < DisplayMaps.get("tmp").size(); j++) {
					// The field value is quoted, so any $ or \ inside it is inserted literally.
					tempText = tempText.replaceAll("\\{\\$" + os[j] + "\\}",
							Matcher.quoteReplacement(DisplayMaps.get("tmp").get(os[j])));
				}

				// Both bounds are exclusive: with startStr 10 and endStr 30, a text of exactly 10
				// or 30 characters is dropped.
				if (tempText.length() < endStr && tempText.length() > startStr
						&& !Utils.isEmpty(tempText)) {
					txt[it] = tempText;
				}
			}
		}

		// For non-sale categories the wording follows Type4Property: 1 turns every 合租 into 整租, and
		// 2 turns every 整租 into 整租合租.
		if (nType == 2 || nType == 4) {
			if ("1".equals(data.get("Type4Property"))) {
				for (int it = 0; it < txt.length; it++) {
					if (txt[it] != null)
						txt[it] = txt[it].replaceAll("合租", "整租");
				}
			} else if ("2".equals(data.get("Type4Property"))) {
				for (int it = 0; it < txt.length; it++) {
					if (txt[it] != null)
						txt[it] = txt[it].replaceAll("整租", "整租合租");
				}
			}
		}
		// The array keeps one slot per template, with null wherever a text was dropped, so callers
		// must skip nulls.
		return txt;
	}

	/**
	 * 文章内容处理
	 * 
	 * @param data
	 *            文本替换内容
	 */
	public String[] getContent(Map<String, String> data, String from, String txt) {
		// Produces body texts for one listing. Up to five random templates with falt 2 are
		// expanded as in getTopic, and community placeholders {$c_name} are filled from getcomm.
		// Leftover {} markers are then removed, and addstyle adds the HTML styling. No length
		// filter applies here. Returns null when the category has no template.
		LimitID = "5";
		// The same category rule as getTopic, so a listing's title and body come from the same
		// category.
		int nType = 1;
		if (from == "second_sale") {
			if (!TextUtils.isEmpty(data.get("Type4Property"))
					&& !data.get("Type4Property").endsWith("null")
					&& Integer.parseInt(data.get("Type4Property")) == 11) {
				nType = 3;
			} else {
				nType = 1;
			}
		} else {
			if ((!TextUtils.isEmpty(data.get("Type4Property"))
					&& !data.get("Type4Property").endsWith("null") && Integer
					.parseInt(data.get("Type4Property")) == 11)
					|| (!TextUtils.isEmpty(data.get("Type4Property2"))
							&& !data.get("Type4Property2").endsWith("null") && Integer
								.parseInt(data.get("Type4Property2")) == 11)) {
				nType = 4;
			} else {
				nType = 2;
			}
		}

		Map<String, String> keys = outkey(nType);
		String[] contents = outtxt(nType, 2);
		if (contents.length < 1) {
			return null;
		}
		Map<String, Map<String, String>> DisplayMaps = juxr(data, from);

		if (DisplayMaps.size() < 1) {
			return null;
		}
		Map<String, String> tmps = new HashMap<String, String>(); // 替换标签
		Map<String, Map<String, String>> datearr = getDateArr(
				keys.get("other").split("\\|"), DisplayMaps.get("form"));
		String[] txtArr = new String[contents.length];
		String community_id = data.get("Community\\_ID");

		// 简介、周边设施、医院、公交、地铁、学校、商店、餐饮、银行、车位、容积率、绿化、物业费

		Map<String, String> res = getcomm(0);

		Map<String, String> retData = outkey(0);

		for (int it = 0; it < contents.length; it++) {

			String tempText = contents[it];
			String[] key = contents[it].split("\\#\\$\\#");
			String[] keyLimit = new String[10];
			Map<String, String> postArr = key_replace(key, keys);

			for (int k2 = 0; k2 < postArr.size(); k2++) {
				String is = Integer.toString(k2);
				String trimText = postArr.get(is);
				Pattern p = Pattern.compile("[a-z]+");
				trimText = trimText.trim();

				if (!trimText.equals("")) {
					if (p.matcher(postArr.get(is).substring(0, 1)).matches()) {
						trimText = postArr.get(is).replaceFirst(
								postArr.get(is).substring(0, 1),
								postArr.get(is).substring(0, 1).toUpperCase());
					}

					p = Pattern.compile("[a-zA-Z0-9]+");
					if (p.matcher(trimText).matches()) {
						if ((datearr.get("en") == null ? null
								: datearr.get("en").get(trimText)) != null) {
							postArr.put(is, datearr.get("en").get(trimText)
									.toString());
						}
					}
				}

				if ("other".equals(postArr.get(Integer.toString(k2)))) {

					String rdata = null;
					for (int itr = 0; "other".equals(postArr.get(Integer.toString(k2)))
							&& itr < 10; itr++) {
						if (itr < 7) {
							Random random = new Random();
							int dataCon = random.nextInt(datearr.get("cn")
									.size());
							boolean contain = false;
							for (int n1 = 0; n1 < 10; n1++) {
								if (Integer.toString(dataCon).equals(keyLimit[n1])) {
									contain = true;
								}
							}
							if (!(contain)) {
								rdata = datearr.get("cn").get(
										Integer.toString(dataCon));
								keyLimit[itr] = Integer.toString(dataCon); // 除重
							}
						} else
							rdata = datearr.get("cn").get("0");
					}
					postArr.put(Integer.toString(k2), rdata);
				}
			}

			StringBuffer temstr = new StringBuffer();
			for (int i = 0; i < postArr.size(); i++) {
				temstr.append(postArr.get(Integer.toString(i)));
			}
			tempText = temstr.toString();

			Object os[] = DisplayMaps.get("tmp").keySet().toArray();
			for (int j = 0; j < DisplayMaps.get("tmp").size(); j++) {
				String replace = "\\{\\$" + os[j] + "\\}";
				String replaceStr = DisplayMaps.get("tmp").get(os[j]) == "{}" ? ""
						: DisplayMaps.get("tmp").get(os[j]);
				tempText = tempText.replaceAll(replace, Matcher.quoteReplacement(replaceStr));
			}

			// 替換社區信息標籤
			if (res != null) {
				os = res.keySet().toArray();
				for (int j = 0; j < res.size(); j++) {
					// Community tags are written {$c_memo}, {$c_bus} and so on; getcomm's values
					// are used as raw replacements, so \{\} becomes the text {}.
					tempText = tempText.replaceAll("\\{\\$c\\_" + os[j] + "\\}",
							res.get(os[j]));
				}
			}

			// Removes the custom marker [#]zidingyi[#] and every {} left behind by empty community
			// fields.
			tempText = tempText.replace("[#]zidingyi[#]", "").replace("{}", "");

			// Every template fills its slot here, so before styling no entry is null.
			txtArr[it] = tempText;

		}

		// addstyle receives only non-null texts and may set a slot to null when its styled text
		// comes out empty.
		String[] txtNew = addstyle(txtArr);

		// This runs after styling, so the words are also replaced inside the HTML text.
		if (nType == 2 || nType == 4) {
			if ("1".equals(data.get("Type4Property"))) {
				for (int it = 0; it < txtNew.length; it++) {
					if (txtNew[it] != null)
						txtNew[it] = txtNew[it].replaceAll("合租", "整租");
				}
			} else if ("2".equals(data.get("Type4Property"))) {
				for (int it = 0; it < txtNew.length; it++) {
					if (txtNew[it] != null)
						txtNew[it] = txtNew[it].replaceAll("整租", "整租合租");
				}
			}
		}
		// One slot per template; a slot is null only where addstyle left it empty.
		return txtNew;
	}
}

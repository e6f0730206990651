/*
 * Maps each character to a pinyin initial. ASCII letters and digits are lowercased, other ASCII is
 * dropped, and every other character is encoded in GB2312 and looked up by its area-position code
 * in a sorted boundary table. Characters outside that table, or not encodable as two bytes, are
 * dropped.
 */
package com.example.tuitui99.configs;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：按 GB2312 一级汉字（按拼音排序）的区位码分界查表
 */
public class CnToSpell {

	private static final int[] SEC_POS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
			3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	/**
	 * There are 23 letters because no pinyin syllable starts with i, u or v. Letter i covers codes
	 * from SEC_POS[i] up to, but not including, SEC_POS[i+1].
	 */
	private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
	private static final Charset GB2312 = Charset.forName("GB2312");

	// 每个字的拼音首字母，如 "张三" -> "zs"；字母数字原样（小写）保留，其他字符略过
	public static String getFirstPinYin(String str) {
		StringBuilder sb = new StringBuilder();
		if (str == null)
			return "";
		for (char c : str.toCharArray()) {
			char l = firstLetter(c);
			if (l != 0)
				sb.append(l);
		}
		return sb.toString();
	}

	// 第一个字的拼音首字母（大写），如 "张三" -> "Z"
	public static String getHeadChar(String str) {
		String s = getFirstPinYin(str);
		// Empty when str has no character that maps to a letter.
		return s.length() > 0 ? s.substring(0, 1).toUpperCase() : "";
	}

	private static char firstLetter(char c) {
		if (c < 128)
			return Character.isLetterOrDigit(c) ? Character.toLowerCase(c) : 0;
		byte[] b = String.valueOf(c).getBytes(GB2312);
		if (b.length != 2)
			return 0;
		// Each byte minus 160 gives the area and the position; e.g. bytes 0xB0, 0xA1 give 16*100 +
		// 1 = 1601, the first table entry.
		int pos = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
		for (int i = 0; i < LETTERS.length; i++)
			if (pos >= SEC_POS[i] && pos < SEC_POS[i + 1])
				return LETTERS[i];
		return 0;
	}
}

/*
 * Reduces a raw payment result map to three strings, keeping only the resultStatus, result and
 * memo keys and ignoring any others.
 */
package com.example.tuitui99.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付结果解析类
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> rawResult) {
		// A null map leaves all three fields null.
		if (rawResult == null) {
			return;
		}

		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawResult.get(key);
			}
		}
		// Status "9000" is treated as success, and any memo from the map is replaced by a fixed
		// success message.
		if(TextUtils.equals(resultStatus, "9000")){
			memo="支付宝支付成功";
		}
	}

	@Override
	public String toString() {
		// Renders each field in braces, showing null for missing ones.
		return "resultStatus={" + resultStatus + "};memo=" + "{" + memo
				+ "};result={" + result + "}";
	}

	/**
	* @return the resultStatus
	*/
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	* @return the memo
	*/
	public String getMemo() {
		return memo;
	}

	/**
	* @return the result
	*/
	public String getResult() {
		return result;
	}
}

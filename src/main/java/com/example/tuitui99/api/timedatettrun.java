/*
 * Gives the current epoch time in milliseconds as a decimal string.
 */
package com.example.tuitui99.api;

public class timedatettrun {

	// 当前时间（毫秒），MyService 按毫秒与当天零点比较
	public static String getNowDateTime() {
		return String.valueOf(System.currentTimeMillis());
	}
}

/*
 * Wraps a string map for Serializable transport; it serializes only when the supplied map class
 * does.
 */
package com.example.tuitui99.api;

import java.io.Serializable;
import java.util.Map;

/**
 * 用 Bundle 传递表单数据的可序列化 Map 包装
 */
public class SerializableMap implements Serializable {

	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}

package com.example.tuitui99.bean;

/** Gson bean of a house list reply; ServiceCheckConfig only holds a list of its ConBean. */
public class HouseBean {

	public static class ConBean {
	}
}

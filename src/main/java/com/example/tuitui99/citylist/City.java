package com.example.tuitui99.citylist;

/** The login/register city picker's city: the same bean as the hb part's. */
public class City extends com.example.hb.citylist.City {
}

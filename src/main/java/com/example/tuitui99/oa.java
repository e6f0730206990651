package com.example.tuitui99;

/** The OA web screen (page: MyAppData.userindex after the OA login); Receiver_oa does the work. */
public class oa extends Receiver_oa {
}

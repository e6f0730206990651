package com.example.tuitui99.api;

/** Input checks of the account forms. */
public class DataValid {

    /** True when the text is one or more digits. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }
}

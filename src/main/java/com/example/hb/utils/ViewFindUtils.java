/*
 * Finds a child view by id, cast to the caller's expected View type.
 */
package com.example.hb.utils;

import android.view.View;

public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}

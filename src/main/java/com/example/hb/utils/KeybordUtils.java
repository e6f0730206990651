/*
 * Shows, hides and checks the soft keyboard for a field through the system input method service.
 */
package com.example.hb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordUtils {

    public static void openKeybord(EditText mEditText, Context mContext) {

        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Requests the keyboard for the field and then toggles forced input, which flips the
        // keyboard's state rather than only showing it.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    public static boolean isSoftInputShow(Activity context) {
        // True only when the window has a decor view, the input method manager reports active, and
        // some view in the window holds focus.
        return context.getWindow().peekDecorView() != null &&
                ((InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).isActive() &&
                context.getWindow().getCurrentFocus() != null;
    }
}

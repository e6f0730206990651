package com.example.hb.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";

    /**
     * Maximum number of digits after the decimal point. setDigits changes it and returns this for
     * chaining.
     */
    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    /**
     * 设置对小数点后数字的位数
     *
     * @param d
     * @return
     */

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    /**
     * 重写这个方法主要是为了对删除操作和正常的键盘输入操作进行不同的处理
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        // A dot typed at the very start is expanded so the text reads "0.".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // When the field holds just "0", only a dot may follow, so "05" cannot be entered.
        if (!source.toString().equals(".") && dest.toString().equals("0") && dstart > 0) {
            return "";
        }
        int dlen = dest.length();
        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right

                if (dlen - (i + 1) + len > digits) {
                    return "";
                } else {
                    return new SpannableStringBuilder(source, start, end);
                }
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > digits)
                    return "";
                else
                    break;
            }
        }

        // if the dot is after the inserted part,
        // nothing can break
        return new SpannableStringBuilder(source, start, end);
    }
}

// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served): a bottom dialog with
// hour and minute wheels (24-hour clock, whatever the mode) inside the set range; "submit" hands
// the two-digit hour and minute to the listener, "cancel" closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

public class TimePicker {
    private final Activity activity;
    private boolean useWeight = true, cycle = true, topLine = true;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59, hour, minute, textPadding;
    private String cancelText = "取消", submitText = "确定", titleText = "";
    private int cancelColor = Color.BLACK, submitColor = Color.BLACK;
    private OnTimePickListener listener;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    /**
     * The mode argument is ignored, so the hour wheel always uses the 24-hour clock within the set
     * range; the library's TimePicker also offers a 12-hour mode.
     */
    public TimePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setCycleDisable(boolean cycleDisable) {
        cycle = !cycleDisable;
    }

    public void setRangeStart(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    public void setRangeEnd(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public void setSelectedItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setTopLineVisible(boolean visible) {
        topLine = visible;
    }

    public void setTextPadding(int padding) {
        textPadding = padding;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setSubmitText(String text) {
        submitText = text;
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setCancelTextColor(int color) {
        cancelColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitColor = color;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (topLine) {
            View line = new View(activity);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        }
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(cancelText, cancelColor);
        TextView title = button(titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(submitText, submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker hours = wheel(startHour, endHour, Math.max(startHour, Math.min(endHour, hour)));
        final NumberPicker minutes = wheel(0, 59, minute);
        hours.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMinutes(minutes, newVal);
            }
        });
        limitMinutes(minutes, hours.getValue());
        for (NumberPicker p : new NumberPicker[]{hours, minutes}) {
            p.setPadding(textPadding, 0, textPadding, 0);
            wheels.addView(p, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onTimePicked(two(hours.getValue()), two(minutes.getValue()));
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void limitMinutes(NumberPicker minutes, int h) {
        minutes.setMinValue(h == startHour ? startMinute : 0);
        minutes.setMaxValue(h == endHour ? endMinute : 59);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(activity);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setWrapSelectorWheel(cycle);
        p.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return two(v);
            }
        });
        return p;
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}

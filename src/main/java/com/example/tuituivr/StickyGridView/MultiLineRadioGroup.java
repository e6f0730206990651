/*
 * A ViewGroup of CheckBox children that wraps them into rows like words in a line and lets taps
 * check at most one at a time. onFinishInflate fills an empty group from the R.array.childvalues
 * strings and attaches a click listener to every child present then. A tap that checks a box
 * unchecks and reports each other checked box, then reports the tapped box. onMeasure and onLayout
 * use the same left-to-right wrapping rule, so the measured height matches the rows laid out.
 * Every method casts children to CheckBox, so each child must be one.
 */
package com.example.tuituivr.StickyGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.example.tuituivr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Check boxes laid out in wrapping rows, one of which may be checked at a time. Without children
 * in the layout it holds one box per entry of R.array.childvalues. Taps are reported to the
 * listener (the unchecked box first, then the checked one); setItemChecked and clearChecked
 * change the state silently.
 */
public class MultiLineRadioGroup extends ViewGroup {
    private OnCheckedChangedListener listener;

    public interface OnCheckedChangedListener {
        void onItemChecked(View view, int position, boolean checked);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are kept, and the string array is used only when there are
        // none.
        if (getChildCount() == 0) {
            for (String label : getResources().getStringArray(R.array.childvalues)) {
                CheckBox box = new CheckBox(getContext());
                box.setText(label);
                addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Each listener captures its own position. Listeners are attached only here, so boxes
            // added later are not wired.
            final int position = i;
            final CheckBox box = (CheckBox) getChildAt(i);
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled when onClick runs, so isChecked is its new
                    // state. Unchecking a box reports just that box, with false.
                    if (box.isChecked()) {
                        for (int j = 0; j < getChildCount(); j++) {
                            CheckBox other = (CheckBox) getChildAt(j);
                            if (j != position && other.isChecked()) {
                                other.setChecked(false);
                                if (listener != null) listener.onItemChecked(other, j, false);
                            }
                        }
                    }
                    if (listener != null) listener.onItemChecked(box, position, box.isChecked());
                }
            });
        }
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    public void setItemChecked(int position) {
        // Checks only the box at position and unchecks the rest without calling the listener. A
        // position out of range unchecks every box.
        for (int i = 0; i < getChildCount(); i++) ((CheckBox) getChildAt(i)).setChecked(i == position);
    }

    public void clearChecked() {
        for (int i = 0; i < getChildCount(); i++) ((CheckBox) getChildAt(i)).setChecked(false);
    }

    /** Positions of the checked boxes. */
    public int[] getCheckedItems() {
        // Returns an empty array when nothing is checked, otherwise the positions in child order.
        List<Integer> checked = new ArrayList<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((CheckBox) getChildAt(i)).isChecked()) checked.add(i);
        }
        int[] result = new int[checked.size()];
        for (int i = 0; i < result.length; i++) result[i] = checked.get(i);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no wrapping, so all visible children share one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space in either pass.
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child moves to a new row only when the current row already holds one, so a child
            // wider than maxWidth sits alone on its row. For example, maxWidth 300 and widths 120,
            // 120, 120 give rows of 240 and 120.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        // resolveSize caps the content size at an AT_MOST limit or uses the size given for
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is relative to this view, because child.layout takes coordinates in this
        // view's own space.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // This is the same wrap test as in onMeasure, with x offset by the left padding.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}

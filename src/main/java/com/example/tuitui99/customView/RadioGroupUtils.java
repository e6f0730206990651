/*
 * Call supportNest after the group's children exist; it walks every layout inside the group and
 * gives each RadioButton found there a click listener. That listener unchecks every other checked
 * button anywhere under the group, then checks the clicked one through the group by id.
 */
package com.example.tuitui99.customView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/** Lets RadioButtons nested in layouts inside a RadioGroup act as one group with its direct buttons. */
public class RadioGroupUtils {

	private final RadioGroup group;

	public RadioGroupUtils(RadioGroup group) {
		this.group = group;
	}

	public void supportNest() {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				bindNested((ViewGroup) child);
			}
		}
	}

	private void bindNested(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof RadioButton) {
				// RadioGroup.check works by id, so an id is generated for any button without one.
				if (child.getId() == View.NO_ID) {
					child.setId(View.generateViewId());
				}
				// Replaces any click listener the button already had.
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button list is rebuilt on each click, so buttons added after binding
						// are unchecked too.
						for (RadioButton other : allButtons(group, new ArrayList<RadioButton>())) {
							if (other != v && other.isChecked()) {
								other.setChecked(false);
							}
						}
						group.check(v.getId());
					}
				});
			} else if (child instanceof ViewGroup) {
				bindNested((ViewGroup) child);
			}
		}
	}

	private static List<RadioButton> allButtons(ViewGroup parent, List<RadioButton> out) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof RadioButton) {
				out.add((RadioButton) child);
			} else if (child instanceof ViewGroup) {
				allButtons((ViewGroup) child, out);
			}
		}
		return out;
	}
}

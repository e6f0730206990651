/*
 * A single static helper that computes a list's full height once from its rows' measured heights.
 * It must run after the adapter is set, and again whenever the rows change.
 */
package com.example.tuitui99.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {

	/** Sizes a ListView inside a ScrollView to the sum of its rows and dividers. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// A width of zero means the list is not laid out yet, so rows are measured with no width
		// limit; otherwise rows may be no wider than the list.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so the adapter builds a new view for each row just to
			// measure it.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// A list with no parent yet has no LayoutParams, so a MATCH_PARENT one is made to carry
		// the height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		}
		// n rows have n-1 dividers; e.g. 3 rows of 50 px with 2 px dividers give 150 + 4 = 154,
		// and an empty adapter gives 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}

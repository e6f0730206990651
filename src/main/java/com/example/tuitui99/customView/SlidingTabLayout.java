/*
 * Builds one tab per adapter page inside a TabStrip when setViewPager is called, then listens to
 * the pager. Scrolling moves the indicator and the scroll position, and selecting a page recolours
 * the titles. TabStrip draws the indicator from the position and offset it was last given. Text
 * size and custom tab layout are read only while tabs are built, so they must be set before
 * setViewPager; the text and indicator colours take effect at once.
 */
package com.example.tuitui99.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of tabs bound to a ViewPager, with an indicator line under the selected tab. */
public class SlidingTabLayout extends HorizontalScrollView {

	private final TabStrip tabStrip;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int tabViewLayoutId;
	private int tabViewTextViewId;
	private int titleTextSize = 14;
	private int selectedTextColor = 0xFF000000;
	private int normalTextColor = 0xFF888888;
	private SlidingTabClickListener tabClickListener;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the strip to at least the scroll view's width, so a few tabs
		// still share the full width.
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setTabTitleTextSize(int sp) {
		titleTextSize = sp;
	}

	public void setSelectedIndicatorColors(int color) {
		tabStrip.paint.setColor(color);
		tabStrip.invalidate();
	}

	public void setTitleTextColor(int selectedColor, int normalColor) {
		selectedTextColor = selectedColor;
		normalTextColor = normalColor;
		updateTitleColors();
	}

	public void setCustomTabView(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	public void setOnTabClickListener(SlidingTabClickListener listener) {
		tabClickListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		// Rebuilds from scratch: old tabs and the old pager's listener are dropped, so a second
		// call does not stack listeners.
		tabStrip.removeAllViews();
		if (viewPager != null && pageChangeListener != null) {
			viewPager.removeOnPageChangeListener(pageChangeListener);
			pageChangeListener = null;
		}
		viewPager = pager;
		// Without a pager or adapter, the layout is left empty.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				tabStrip.onPageScrolled(position, positionOffset);
				View tab = tabStrip.getChildAt(position);
				if (tab != null) {
					// Keeps the moving tab about a third of the way in from the left edge.
					// Example: with tab left 300, width 100, offset 0.5 and view width 600, it
					// scrolls to 300 + 50 - 200 = 150.
					smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
				}
			}

			@Override
			public void onPageSelected(int position) {
				tabStrip.onPageScrolled(position, 0f);
				updateTitleColors();
			}
		};
		pager.addOnPageChangeListener(pageChangeListener);
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView;
			TextView title;
			if (tabViewLayoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
				// A custom layout must contain a TextView with the given id; if none is found, the
				// tab gets no title text.
				title = (TextView) tabView.findViewById(tabViewTextViewId);
			} else {
				title = new TextView(getContext());
				title.setGravity(Gravity.CENTER);
				int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
				title.setPadding(pad, pad, pad, pad);
				tabView = title;
			}
			if (title != null) {
				CharSequence text = adapter.getPageTitle(i);
				title.setText(text != null ? text : "");
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
			}
			// Width 0 with weight 1 splits the strip's width equally among the tabs.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			final int position = i;
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
					if (tabClickListener != null) {
						tabClickListener.onClick(position);
					}
				}
			});
			tabStrip.addView(tabView, lp);
		}
		// Places the indicator and colours on the pager's current page, which need not be 0.
		tabStrip.onPageScrolled(pager.getCurrentItem(), 0f);
		updateTitleColors();
	}

	private void updateTitleColors() {
		int selected = viewPager != null ? viewPager.getCurrentItem() : 0;
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			View tab = tabStrip.getChildAt(i);
			// A default tab is the TextView itself; a custom one is searched by id.
			TextView title = tab instanceof TextView ? (TextView) tab
					: tabViewTextViewId != 0 ? (TextView) tab.findViewById(tabViewTextViewId) : null;
			if (title != null) {
				title.setTextColor(i == selected ? selectedTextColor : normalTextColor);
			}
			// The selected state lets state-list backgrounds in custom tabs follow the current
			// page.
			tab.setSelected(i == selected);
		}
	}

	private static class TabStrip extends LinearLayout {
		final Paint paint = new Paint();
		private final int indicatorHeight;
		private int position;
		private float offset;

		TabStrip(Context context) {
			super(context);
			// LinearLayout skips onDraw by default; without this, the indicator is never drawn.
			setWillNotDraw(false);
			paint.setColor(0xFF33B5E5);
			indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		}

		void onPageScrolled(int position, float offset) {
			this.position = position;
			this.offset = offset;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			View tab = getChildAt(position);
			if (tab == null) {
				return;
			}
			float left = tab.getLeft(), right = tab.getRight();
			View next = getChildAt(position + 1);
			if (offset > 0f && next != null) {
				// Interpolates toward the next tab so the indicator slides and resizes. Example:
				// if tab 0 spans 0 to 100, tab 1 spans 100 to 250 and the offset is 0.4, then left
				// is 40 and right is 160.
				left += offset * (next.getLeft() - left);
				right += offset * (next.getRight() - right);
			}
			canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
		}
	}
}

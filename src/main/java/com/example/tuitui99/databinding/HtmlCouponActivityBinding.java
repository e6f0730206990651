/*
 * Wraps the view tree of the html_coupon_activity layout, a LinearLayout root holding a nested
 * LinearLayout, a ListView, a SlidingTabLayout, five TextViews, a Button and a ViewPager, and
 * exposes each as a public final field. The inflate overloads build the tree and hand it to bind,
 * which requires all ten views and otherwise throws with the first missing ID. The binding keeps
 * no state beyond these references.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.SlidingTabLayout;

public final class HtmlCouponActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lBaseMain;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCouponnum;

  /**
   * The field type is Button, so the view with ID tv_sure must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvSure;

  @NonNull
  public final TextView tvYhPrice;

  @NonNull
  public final ViewPager viewpager;

  private HtmlCouponActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lBaseMain, @NonNull ListView listView1,
      @NonNull SlidingTabLayout slidingTabs, @NonNull TextView textView10,
      @NonNull TextView textView14, @NonNull TextView textView8, @NonNull TextView tvCouponnum,
      @NonNull Button tvSure, @NonNull TextView tvYhPrice, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.lBaseMain = lBaseMain;
    this.listView1 = listView1;
    this.slidingTabs = slidingTabs;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView8 = textView8;
    this.tvCouponnum = tvCouponnum;
    this.tvSure = tvSure;
    this.tvYhPrice = tvYhPrice;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlCouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlCouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params from parent
    // while returning the inflated root itself; any attaching is done below.
    View root = inflater.inflate(R.layout.html_coupon_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlCouponActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a failed lookup breaks out with the missing
    // view's ID still set.
    missingId: {
      id = R.id.l_base_main;
      LinearLayout lBaseMain = rootView.findViewById(id);
      if (lBaseMain == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      // findViewById infers its type from the variable, so a view with this ID that is not a
      // SlidingTabLayout throws ClassCastException rather than reaching the null check.
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_couponnum;
      TextView tvCouponnum = rootView.findViewById(id);
      if (tvCouponnum == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_yh_price;
      TextView tvYhPrice = rootView.findViewById(id);
      if (tvYhPrice == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new HtmlCouponActivityBinding((LinearLayout) rootView, lBaseMain, listView1,
          slidingTabs, textView10, textView14, textView8, tvCouponnum, tvSure, tvYhPrice, viewpager
          );
    }
    // For example, with no view named viewpager in the tree, the nine earlier lookups pass and the
    // message ends with com.example.tuitui99:id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one inflated layout's views to typed fields, so callers reach them without repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * twenty child views by id, stops at the first one it cannot find and throws; otherwise it stores
 * each view in a public final field through the private constructor. The root must be a
 * LinearLayout, because bind casts it, and getRoot returns that same object. Nothing is looked up
 * again after construction, so the fields keep pointing at the views found at bind time.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Instances come only from bind, because the constructor is private, and every view field is final
 * and set exactly once.
 */
public final class ActivityTuiSetMealBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final LinearLayout centerTextContainer;

  @NonNull
  public final FrameLayout hkData;

  @NonNull
  public final LinearLayout hkTap;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView leftbtn;

  @NonNull
  public final ImageView leftimg;

  @NonNull
  public final TextView rightbtn;

  @NonNull
  public final RecyclerView scvList;

  @NonNull
  public final TextView svcData;

  @NonNull
  public final TextView svcName;

  @NonNull
  public final TextView svcNum;

  @NonNull
  public final TextView svcTime;

  @NonNull
  public final LinearLayout svgTap;

  @NonNull
  public final LinearLayout tLeft;

  @NonNull
  public final LinearLayout tRight;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout yunkeNum;

  /**
   * Called only from bind after every lookup has returned a view, so each argument is non-null
   * when it is stored.
   */
  private ActivityTuiSetMealBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView03, @NonNull TextView centerText,
      @NonNull LinearLayout centerTextContainer, @NonNull FrameLayout hkData,
      @NonNull LinearLayout hkTap, @NonNull LinearLayout leftLl, @NonNull TextView leftbtn,
      @NonNull ImageView leftimg, @NonNull TextView rightbtn, @NonNull RecyclerView scvList,
      @NonNull TextView svcData, @NonNull TextView svcName, @NonNull TextView svcNum,
      @NonNull TextView svcTime, @NonNull LinearLayout svgTap, @NonNull LinearLayout tLeft,
      @NonNull LinearLayout tRight, @NonNull TextView textView2, @NonNull LinearLayout yunkeNum) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.centerText = centerText;
    this.centerTextContainer = centerTextContainer;
    this.hkData = hkData;
    this.hkTap = hkTap;
    this.leftLl = leftLl;
    this.leftbtn = leftbtn;
    this.leftimg = leftimg;
    this.rightbtn = rightbtn;
    this.scvList = scvList;
    this.svcData = svcData;
    this.svcName = svcName;
    this.svcNum = svcNum;
    this.svcTime = svcTime;
    this.svgTap = svgTap;
    this.tLeft = tLeft;
    this.tRight = tRight;
    this.textView2 = textView2;
    this.yunkeNum = yunkeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. With true it would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view. A
    // non-null parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.activity_tui__set_meal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiSetMealBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    // The lookups run in a fixed order, so when several views are absent the exception names the
    // first one in this order. For example, if TextView01 is found and TextView03 is not, id still
    // holds R.id.TextView03 at the break, that name is reported, and later ids are never looked
    // up.
    missingId: {
      id = R.id.TextView01;
      // findViewById searches rootView and its descendants. It is generic, so a view of another
      // class under this id fails with a ClassCastException on assignment, before the null check
      // runs.
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.center_text_container;
      LinearLayout centerTextContainer = rootView.findViewById(id);
      if (centerTextContainer == null) {
        break missingId;
      }

      id = R.id.hk_data;
      FrameLayout hkData = rootView.findViewById(id);
      if (hkData == null) {
        break missingId;
      }

      id = R.id.hk_tap;
      LinearLayout hkTap = rootView.findViewById(id);
      if (hkTap == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = rootView.findViewById(id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.leftbtn;
      TextView leftbtn = rootView.findViewById(id);
      if (leftbtn == null) {
        break missingId;
      }

      id = R.id.leftimg;
      ImageView leftimg = rootView.findViewById(id);
      if (leftimg == null) {
        break missingId;
      }

      id = R.id.rightbtn;
      TextView rightbtn = rootView.findViewById(id);
      if (rightbtn == null) {
        break missingId;
      }

      id = R.id.scv_list;
      RecyclerView scvList = rootView.findViewById(id);
      if (scvList == null) {
        break missingId;
      }

      id = R.id.svc_data;
      TextView svcData = rootView.findViewById(id);
      if (svcData == null) {
        break missingId;
      }

      id = R.id.svc_name;
      TextView svcName = rootView.findViewById(id);
      if (svcName == null) {
        break missingId;
      }

      id = R.id.svc_num;
      TextView svcNum = rootView.findViewById(id);
      if (svcNum == null) {
        break missingId;
      }

      id = R.id.svc_time;
      TextView svcTime = rootView.findViewById(id);
      if (svcTime == null) {
        break missingId;
      }

      id = R.id.svg_tap;
      LinearLayout svgTap = rootView.findViewById(id);
      if (svgTap == null) {
        break missingId;
      }

      id = R.id.t_left;
      LinearLayout tLeft = rootView.findViewById(id);
      if (tLeft == null) {
        break missingId;
      }

      id = R.id.t_right;
      LinearLayout tRight = rootView.findViewById(id);
      if (tRight == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.yunkeNum;
      LinearLayout yunkeNum = rootView.findViewById(id);
      if (yunkeNum == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws a
      // ClassCastException here instead of the missing-view exception.
      return new ActivityTuiSetMealBinding((LinearLayout) rootView, TextView01, TextView03,
          centerText, centerTextContainer, hkData, hkTap, leftLl, leftbtn, leftimg, rightbtn,
          scvList, svcData, svcName, svcNum, svcTime, svgTap, tLeft, tRight, textView2, yunkeNum);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

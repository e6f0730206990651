/*
 * Wraps the view tree of the html_calculator_timeline layout, which has a LinearLayout root and
 * nineteen required TextViews, and exposes each TextView as a public final field so callers can
 * set or read text without their own lookups. Both inflate overloads build the tree and pass it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind searches for every view by
 * ID in a fixed order and constructs the object only if all are found; otherwise it throws, naming
 * the first missing ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlCalculatorTimelineBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same View given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView08;

  @NonNull
  public final TextView TextView20;

  @NonNull
  public final TextView TextView22;

  @NonNull
  public final TextView TextView23;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvResFuwufei;

  @NonNull
  public final TextView tvResGhZj;

  @NonNull
  public final TextView tvResMonthMoney;

  @NonNull
  public final TextView tvResPgZj;

  @NonNull
  public final TextView tvResQishui;

  @NonNull
  public final TextView tvResShoufu;

  @NonNull
  public final TextView tvResYinhua;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just stores the references.
   */
  private HtmlCalculatorTimelineBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView03, @NonNull TextView TextView05, @NonNull TextView TextView06,
      @NonNull TextView TextView08, @NonNull TextView TextView20, @NonNull TextView TextView22,
      @NonNull TextView TextView23, @NonNull TextView textView19, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView tvResFuwufei,
      @NonNull TextView tvResGhZj, @NonNull TextView tvResMonthMoney, @NonNull TextView tvResPgZj,
      @NonNull TextView tvResQishui, @NonNull TextView tvResShoufu, @NonNull TextView tvResYinhua) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.TextView08 = TextView08;
    this.TextView20 = TextView20;
    this.TextView22 = TextView22;
    this.TextView23 = TextView23;
    this.textView19 = textView19;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvResFuwufei = tvResFuwufei;
    this.tvResGhZj = tvResGhZj;
    this.tvResMonthMoney = tvResMonthMoney;
    this.tvResPgZj = tvResPgZj;
    this.tvResQishui = tvResQishui;
    this.tvResShoufu = tvResShoufu;
    this.tvResYinhua = tvResYinhua;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static HtmlCalculatorTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlCalculatorTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.html_calculator_timeline, parent, false);
    // A true flag needs a non-null parent; with null this line throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlCalculatorTimelineBinding bind(@NonNull View rootView) {
    // Set before each search so that, when a search fails, it still holds that view's ID for the
    // error message.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below it; only a pass
    // in which every lookup succeeds reaches the return inside.
    missingId: {
      // findViewById searches rootView and its descendants in the order below, so the first absent
      // view is the one reported: if textView5 were missing, nine lookups would succeed, id would
      // stay R.id.textView5 and the exception would name it.
      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = rootView.findViewById(id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = rootView.findViewById(id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView08;
      TextView TextView08 = rootView.findViewById(id);
      if (TextView08 == null) {
        break missingId;
      }

      id = R.id.TextView20;
      TextView TextView20 = rootView.findViewById(id);
      if (TextView20 == null) {
        break missingId;
      }

      id = R.id.TextView22;
      TextView TextView22 = rootView.findViewById(id);
      if (TextView22 == null) {
        break missingId;
      }

      id = R.id.TextView23;
      TextView TextView23 = rootView.findViewById(id);
      if (TextView23 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_res_fuwufei;
      TextView tvResFuwufei = rootView.findViewById(id);
      if (tvResFuwufei == null) {
        break missingId;
      }

      id = R.id.tv_res_gh_zj;
      TextView tvResGhZj = rootView.findViewById(id);
      if (tvResGhZj == null) {
        break missingId;
      }

      id = R.id.tv_res_month_money;
      TextView tvResMonthMoney = rootView.findViewById(id);
      if (tvResMonthMoney == null) {
        break missingId;
      }

      id = R.id.tv_res_pg_zj;
      TextView tvResPgZj = rootView.findViewById(id);
      if (tvResPgZj == null) {
        break missingId;
      }

      id = R.id.tv_res_qishui;
      TextView tvResQishui = rootView.findViewById(id);
      if (tvResQishui == null) {
        break missingId;
      }

      id = R.id.tv_res_shoufu;
      TextView tvResShoufu = rootView.findViewById(id);
      if (tvResShoufu == null) {
        break missingId;
      }

      id = R.id.tv_res_yinhua;
      TextView tvResYinhua = rootView.findViewById(id);
      if (tvResYinhua == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even when all nineteen views were found.
      return new HtmlCalculatorTimelineBinding((LinearLayout) rootView, TextView01, TextView03,
          TextView05, TextView06, TextView08, TextView20, TextView22, TextView23, textView19,
          textView5, textView6, textView7, tvResFuwufei, tvResGhZj, tvResMonthMoney, tvResPgZj,
          tvResQishui, tvResShoufu, tvResYinhua);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // com.example.tuitui99:id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the html_pay_result layout, so callers can reach them
 * without their own lookups. Either inflate method builds the layout and passes its root to bind.
 * bind fetches each of the eight required child views by id and only then constructs the immutable
 * holder. A missing child stops binding with an exception that names that child's id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llPayReasult;

  @NonNull
  public final TextView payYuan;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvPayContent;

  @NonNull
  public final TextView tvPayMoney;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private HtmlPayResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull LinearLayout llPayReasult, @NonNull TextView payYuan, @NonNull TextView textView3,
      @NonNull TextView tvBtn1, @NonNull TextView tvBtn2, @NonNull TextView tvPayContent,
      @NonNull TextView tvPayMoney) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.llPayReasult = llPayReasult;
    this.payYuan = payYuan;
    this.textView3 = textView3;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvPayContent = tvPayContent;
    this.tvPayMoney = tvPayMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks for it. The parent is used only
    // to build layout params, and the inflated root (not the parent) is returned. That root is
    // added by hand next, before bind runs.
    View root = inflater.inflate(R.layout.html_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlPayResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first child that was
    // not found. Lookups run in the order written, from imageView1 to tvPayMoney.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ll_pay_reasult;
      LinearLayout llPayReasult = (LinearLayout) rootView.findViewById(id);
      if (llPayReasult == null) {
        break missingId;
      }

      id = R.id.pay_yuan;
      TextView payYuan = (TextView) rootView.findViewById(id);
      if (payYuan == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      TextView tvBtn1 = (TextView) rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = (TextView) rootView.findViewById(id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_content;
      TextView tvPayContent = (TextView) rootView.findViewById(id);
      if (tvPayContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = (TextView) rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new HtmlPayResultBinding((LinearLayout) rootView, imageView1, llPayReasult, payYuan,
          textView3, tvBtn1, tvBtn2, tvPayContent, tvPayMoney);
    }
    // Reached only through a break. It turns the int id into its resource name in
    // package:type/entry form, for example ending in id/tv_pay_money, to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

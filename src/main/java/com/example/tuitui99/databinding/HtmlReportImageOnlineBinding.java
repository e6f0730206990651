/*
 * Binds the layout html_report_image_online, whose LinearLayout root holds a RadioGroup with two
 * RadioButtons, a LinearLayout and a WebView. Each inflate overload inflates the layout and passes
 * the root to bind, which can also take an already inflated view. bind resolves the five children
 * by id in a fixed order and aborts on the first absent one with its resource name. Every field of
 * a returned instance is therefore non-null, and it stays the same view for the binding's life.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlReportImageOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup imgRediogroup;

  @NonNull
  public final LinearLayout llBtnSelect;

  @NonNull
  public final WebView onlineWebview;

  @NonNull
  public final RadioButton styleRadio1;

  @NonNull
  public final RadioButton styleRadio2;

  private HtmlReportImageOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup imgRediogroup, @NonNull LinearLayout llBtnSelect,
      @NonNull WebView onlineWebview, @NonNull RadioButton styleRadio1,
      @NonNull RadioButton styleRadio2) {
    this.rootView = rootView;
    this.imgRediogroup = imgRediogroup;
    this.llBtnSelect = llBtnSelect;
    this.onlineWebview = onlineWebview;
    this.styleRadio1 = styleRadio1;
    this.styleRadio2 = styleRadio2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlReportImageOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlReportImageOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout parameters come from that
    // parent while attaching stays a separate step; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.html_report_image_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlReportImageOnlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is img_rediogroup, ll_btn_select, online_webview, styleRadio1, then styleRadio2.
    // If both online_webview and styleRadio2 are absent, the exception names only online_webview,
    // because the lookups stop there.
    missingId: {
      id = R.id.img_rediogroup;
      RadioGroup imgRediogroup = rootView.findViewById(id);
      if (imgRediogroup == null) {
        break missingId;
      }

      id = R.id.ll_btn_select;
      LinearLayout llBtnSelect = rootView.findViewById(id);
      if (llBtnSelect == null) {
        break missingId;
      }

      id = R.id.online_webview;
      WebView onlineWebview = rootView.findViewById(id);
      if (onlineWebview == null) {
        break missingId;
      }

      id = R.id.styleRadio1;
      RadioButton styleRadio1 = rootView.findViewById(id);
      if (styleRadio1 == null) {
        break missingId;
      }

      id = R.id.styleRadio2;
      RadioButton styleRadio2 = rootView.findViewById(id);
      if (styleRadio2 == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new HtmlReportImageOnlineBinding((LinearLayout) rootView, imgRediogroup, llBtnSelect,
          onlineWebview, styleRadio1, styleRadio2);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

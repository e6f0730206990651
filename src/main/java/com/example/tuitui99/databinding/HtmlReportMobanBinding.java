/*
 * Binds the layout html_report_moban, a LinearLayout root with two Buttons, an inner LinearLayout
 * and a WebView. The inflate overloads inflate it and delegate to bind, and bind also accepts a
 * view inflated elsewhere. bind resolves the four children by id and throws at the first missing
 * one, naming its resource. A returned binding therefore holds non-null references that never
 * change.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlReportMobanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button metReflast;

  @NonNull
  public final Button metRefnext;

  @NonNull
  public final LinearLayout mobanBootView;

  @NonNull
  public final WebView myWebView;

  private HtmlReportMobanBinding(@NonNull LinearLayout rootView, @NonNull Button metReflast,
      @NonNull Button metRefnext, @NonNull LinearLayout mobanBootView,
      @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.metReflast = metReflast;
    this.metRefnext = metRefnext;
    this.mobanBootView = mobanBootView;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlReportMobanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlReportMobanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the parent only supplies layout parameters; the explicit
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.html_report_moban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlReportMobanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The checks run met_reflast, met_refnext, mobanBootView, myWebView. Each break leaves id set
    // to the failing lookup, so if only myWebView is missing, the message names myWebView after
    // the other three succeed.
    missingId: {
      id = R.id.met_reflast;
      Button metReflast = rootView.findViewById(id);
      if (metReflast == null) {
        break missingId;
      }

      id = R.id.met_refnext;
      Button metRefnext = rootView.findViewById(id);
      if (metRefnext == null) {
        break missingId;
      }

      id = R.id.mobanBootView;
      LinearLayout mobanBootView = rootView.findViewById(id);
      if (mobanBootView == null) {
        break missingId;
      }

      id = R.id.myWebView;
      WebView myWebView = rootView.findViewById(id);
      if (myWebView == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a LinearLayout throws
      // ClassCastException only after every child was found.
      return new HtmlReportMobanBinding((LinearLayout) rootView, metReflast, metRefnext,
          mobanBootView, myWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

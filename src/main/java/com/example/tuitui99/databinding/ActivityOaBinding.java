/*
 * Gives typed references to the views of the activity_oa layout, so callers can reach them without
 * doing their own lookups. Callers get an instance from one of the inflate overloads, which build
 * the view tree and hand it to bind, or they call bind directly on a tree that is already
 * inflated. bind looks up all fifteen child views by ID and constructs the object only once every
 * one of them is found. The instance holds no other state, and its field references never change
 * after construction.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.dialog.H5NoNetView;
import com.tencent.smtt.sdk.WebView;

/**
 * Implementing ViewBinding lets generic code get at the root through getRoot without knowing this
 * concrete class.
 */
public final class ActivityOaBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and exposed only through getRoot, which narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final LinearLayout centerTextContainer;

  @NonNull
  public final TextView erroinfo;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView leftbtn;

  @NonNull
  public final ImageView leftimg;

  @NonNull
  public final H5NoNetView nonetview;

  @NonNull
  public final LinearLayout oaBack;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final LinearLayout tLeft;

  @NonNull
  public final LinearLayout tRight;

  /**
   * This field is typed only as View, so bind accepts whatever widget carries title_view, and
   * callers must cast it to use anything more specific.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final RelativeLayout titlebar;

  /**
   * This WebView comes from the imported SDK package, not from android.webkit, so callers use that
   * SDK's API on it.
   */
  @NonNull
  public final WebView webview;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field refers
   * to a view that was actually found.
   */
  private ActivityOaBinding(@NonNull LinearLayout rootView, @NonNull TextView centerText,
      @NonNull LinearLayout centerTextContainer, @NonNull TextView erroinfo,
      @NonNull LinearLayout leftLl, @NonNull TextView leftbtn, @NonNull ImageView leftimg,
      @NonNull H5NoNetView nonetview, @NonNull LinearLayout oaBack,
      @NonNull ProgressBar progressbar, @NonNull TextView rightBtn, @NonNull LinearLayout tLeft,
      @NonNull LinearLayout tRight, @NonNull View titleView, @NonNull RelativeLayout titlebar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.centerTextContainer = centerTextContainer;
    this.erroinfo = erroinfo;
    this.leftLl = leftLl;
    this.leftbtn = leftbtn;
    this.leftimg = leftimg;
    this.nonetview = nonetview;
    this.oaBack = oaBack;
    this.progressbar = progressbar;
    this.rightBtn = rightBtn;
    this.tLeft = tLeft;
    this.tRight = tRight;
    this.titleView = titleView;
    this.titlebar = titlebar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes declared on the root in XML are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityOaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and any attaching is done by hand below; the parent is
    // still passed so the root's layout parameters are built for that parent's type.
    View root = inflater.inflate(R.layout.activity_oa, parent, false);
    // When attachToParent is true, the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID set for the error below.
    int id;
    // The lookups run in a fixed order and only the first absent view is reported: if both
    // center_text and webview are absent, the error names center_text.
    missingId: {
      id = R.id.center_text;
      // findViewById searches the whole subtree, including rootView itself, so a view nested at
      // any depth satisfies the lookup.
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.center_text_container;
      LinearLayout centerTextContainer = rootView.findViewById(id);
      if (centerTextContainer == null) {
        break missingId;
      }

      id = R.id.erroinfo;
      TextView erroinfo = rootView.findViewById(id);
      if (erroinfo == null) {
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

      id = R.id.nonetview;
      H5NoNetView nonetview = rootView.findViewById(id);
      if (nonetview == null) {
        break missingId;
      }

      id = R.id.oa_back;
      LinearLayout oaBack = rootView.findViewById(id);
      if (oaBack == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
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

      id = R.id.title_view;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the given tree is not a LinearLayout,
      // even when every child was found.
      return new ActivityOaBinding((LinearLayout) rootView, centerText, centerTextContainer,
          erroinfo, leftLl, leftbtn, leftimg, nonetview, oaBack, progressbar, rightBtn, tLeft,
          tRight, titleView, titlebar, webview);
    }
    // getResourceName turns the int ID back into its full package:type/name form for the message;
    // it throws its own exception if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

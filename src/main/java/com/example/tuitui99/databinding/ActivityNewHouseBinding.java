/*
 * Binds the activity_new_house layout, which has fourteen required child views beside its
 * LinearLayout root: five LinearLayouts, four TextViews, two ImageViews, an H5NoNetView, a
 * ProgressBar and the imported WebView. An inflate overload builds the tree, optionally adds it to
 * a parent, and hands the root to bind, which does fourteen findViewById lookups in a fixed order.
 * The first lookup that returns null ends the labeled block with its id still set. The method then
 * throws with that id's resource name, so a layout that only partly matches never yields a holder.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.dialog.H5NoNetView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityNewHouseBinding implements ViewBinding {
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
  public final ImageView oaBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rightbtn;

  @NonNull
  public final LinearLayout tLeft;

  @NonNull
  public final LinearLayout tRight;

  @NonNull
  public final LinearLayout titlebar;

  @NonNull
  public final WebView webview;

  /**
   * Fifteen parameters, several sharing a type; same-typed arguments in the wrong order still
   * compile, so bind's call below must list them exactly as declared here.
   */
  private ActivityNewHouseBinding(@NonNull LinearLayout rootView, @NonNull TextView centerText,
      @NonNull LinearLayout centerTextContainer, @NonNull TextView erroinfo,
      @NonNull LinearLayout leftLl, @NonNull TextView leftbtn, @NonNull ImageView leftimg,
      @NonNull H5NoNetView nonetview, @NonNull ImageView oaBack, @NonNull ProgressBar progressBar,
      @NonNull TextView rightbtn, @NonNull LinearLayout tLeft, @NonNull LinearLayout tRight,
      @NonNull LinearLayout titlebar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.centerTextContainer = centerTextContainer;
    this.erroinfo = erroinfo;
    this.leftLl = leftLl;
    this.leftbtn = leftbtn;
    this.leftimg = leftimg;
    this.nonetview = nonetview;
    this.oaBack = oaBack;
    this.progressBar = progressBar;
    this.rightbtn = rightbtn;
    this.tLeft = tLeft;
    this.tRight = tRight;
    this.titlebar = titlebar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_house, parent, false);
    if (attachToParent) {
      // The root joins the parent only here, after inflation without attaching; a true
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.center_text;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      // center_text_container is looked up on its own, apart from center_text; findViewById
      // searches the whole tree from the root, so how the two are nested affects neither lookup.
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

      // The ids nonetview and erroinfo also appear in activity_crm. R.id values are shared across
      // layouts, so each binding finds the view only within its own inflated tree.
      id = R.id.nonetview;
      H5NoNetView nonetview = rootView.findViewById(id);
      if (nonetview == null) {
        break missingId;
      }

      id = R.id.oa_back;
      ImageView oaBack = rootView.findViewById(id);
      if (oaBack == null) {
        break missingId;
      }

      // The id here is progressBar in camel case, a separate R.id entry from the lowercase
      // progressbar used by the album and crm layouts, so renaming one leaves the other untouched.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightbtn;
      TextView rightbtn = rootView.findViewById(id);
      if (rightbtn == null) {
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

      id = R.id.titlebar;
      LinearLayout titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast can still throw a
      // ClassCastException if the layout's top-level view is not a LinearLayout.
      return new ActivityNewHouseBinding((LinearLayout) rootView, centerText, centerTextContainer,
          erroinfo, leftLl, leftbtn, leftimg, nonetview, oaBack, progressBar, rightbtn, tLeft,
          tRight, titlebar, webview);
    }
    // Example: if t_right is absent but every earlier id is present, the block exits with id equal
    // to R.id.t_right, and titlebar and webview are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

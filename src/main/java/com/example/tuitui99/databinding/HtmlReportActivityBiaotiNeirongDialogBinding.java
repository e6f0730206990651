/*
 * Binds the dialog layout html_report_activity_biaoti_neirong_dialog to typed fields: a GridView,
 * the Button huan, and the LinearLayout root, which is also exposed as wai. Both inflate overloads
 * end in bind, and a view you already hold can be passed to bind directly. bind finds each child
 * by id and stops at the first one that is absent, so every field of a returned object is non-null
 * and never reassigned.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlReportActivityBiaotiNeirongDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView GridView;

  @NonNull
  public final Button huan;

  @NonNull
  public final LinearLayout wai;

  private HtmlReportActivityBiaotiNeirongDialogBinding(@NonNull LinearLayout rootView,
      @NonNull GridView GridView, @NonNull Button huan, @NonNull LinearLayout wai) {
    this.rootView = rootView;
    this.GridView = GridView;
    this.huan = huan;
    this.wai = wai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlReportActivityBiaotiNeirongDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlReportActivityBiaotiNeirongDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachToRoot false, so it can shape the root's
    // layout parameters while attaching stays with the check below; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.html_report_activity_biaoti_neirong_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlReportActivityBiaotiNeirongDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookups run in field order and the first null breaks out, so with both GridView and huan
    // missing the message names only GridView.
    missingId: {
      id = R.id.GridView;
      GridView GridView = rootView.findViewById(id);
      if (GridView == null) {
        break missingId;
      }

      id = R.id.huan;
      Button huan = rootView.findViewById(id);
      if (huan == null) {
        break missingId;
      }

      // wai is the root view itself, so wai and getRoot() are one object; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout wai = (LinearLayout) rootView;

      return new HtmlReportActivityBiaotiNeirongDialogBinding((LinearLayout) rootView, GridView,
          huan, wai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

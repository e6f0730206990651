/*
 * Binds the list-cell layout html_report_activity_biaoti_neirong_dialog_item, whose LinearLayout
 * root holds one required TextView, CON. The inflate overloads create the views and hand them to
 * bind; bind looks up CON by id and throws with its resource name if it is absent. On success, CON
 * and the root, also exposed as wai, are fixed for the binding's life.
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

public final class HtmlReportActivityBiaotiNeirongDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CON;

  @NonNull
  public final LinearLayout wai;

  private HtmlReportActivityBiaotiNeirongDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CON, @NonNull LinearLayout wai) {
    this.rootView = rootView;
    this.CON = CON;
    this.wai = wai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlReportActivityBiaotiNeirongDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlReportActivityBiaotiNeirongDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root pick up layout parameters suited to it;
    // the addView call then attaches it only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.html_report_activity_biaoti_neirong_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlReportActivityBiaotiNeirongDialogItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // CON is the only lookup, so a failed bind always names CON.
    missingId: {
      id = R.id.CON;
      TextView CON = rootView.findViewById(id);
      if (CON == null) {
        break missingId;
      }

      // wai and rootView hold the same object, and this cast throws ClassCastException before
      // construction if the root is not a LinearLayout.
      LinearLayout wai = (LinearLayout) rootView;

      return new HtmlReportActivityBiaotiNeirongDialogItemBinding((LinearLayout) rootView, CON, wai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

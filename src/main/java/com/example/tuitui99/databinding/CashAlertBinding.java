/*
 * Binds the cash_alert layout: a LinearLayout root with btCancel and btOk buttons and two
 * TextViews, textView1 and titleText1. inflate builds the tree and passes it to bind, or bind maps
 * an existing one. Either way all four ids must be present, or a NullPointerException naming the
 * first absent one is thrown.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class CashAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds both buttons but sets no click listener on either.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView titleText1;

  private CashAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull TextView textView1, @NonNull TextView titleText1) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.textView1 = textView1;
    this.titleText1 = titleText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only LayoutParams come from parent; addView attaches the root when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cash_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      // Resource ids that are already camelCase, such as textView1, become field names unchanged.
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.titleText1;
      TextView titleText1 = rootView.findViewById(id);
      if (titleText1 == null) {
        break missingId;
      }

      return new CashAlertBinding((LinearLayout) rootView, btCancel, btOk, textView1, titleText1);
    }
    // getResourceName yields a package:id/name string, so the message ends in :id/bt_ok when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

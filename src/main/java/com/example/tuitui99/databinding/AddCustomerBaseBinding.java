/*
 * Holds typed references to the four widgets of the add_customer_base layout, which
 * AddCustomerActivityBinding binds for its included section and exposes as addCustomerHidden. It
 * can also be used on its own: inflate creates the tree from the layout and passes it to bind, and
 * bind alone maps an existing tree. bind looks up the four ids in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class AddCustomerBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCustomerDate;

  @NonNull
  public final TextView addCustomerGenjintype;

  @NonNull
  public final EditText addCustomerRemarks;

  @NonNull
  public final TextView addCustomerTime;

  private AddCustomerBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView addCustomerDate,
      @NonNull TextView addCustomerGenjintype, @NonNull EditText addCustomerRemarks,
      @NonNull TextView addCustomerTime) {
    this.rootView = rootView;
    this.addCustomerDate = addCustomerDate;
    this.addCustomerGenjintype = addCustomerGenjintype;
    this.addCustomerRemarks = addCustomerRemarks;
    this.addCustomerTime = addCustomerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which uses parent only for LayoutParams; the
    // root is attached by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.add_customer_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomerBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_customer_date;
      TextView addCustomerDate = rootView.findViewById(id);
      if (addCustomerDate == null) {
        break missingId;
      }

      id = R.id.add_customer_genjintype;
      TextView addCustomerGenjintype = rootView.findViewById(id);
      if (addCustomerGenjintype == null) {
        break missingId;
      }

      id = R.id.add_customer_remarks;
      EditText addCustomerRemarks = rootView.findViewById(id);
      if (addCustomerRemarks == null) {
        break missingId;
      }

      id = R.id.add_customer_time;
      TextView addCustomerTime = rootView.findViewById(id);
      if (addCustomerTime == null) {
        break missingId;
      }

      // All four lookups succeeded, and the root must be a LinearLayout or the cast throws
      // ClassCastException; when called from AddCustomerActivityBinding, rootView is the included
      // view found under add_customer_hidden.
      return new AddCustomerBaseBinding((LinearLayout) rootView, addCustomerDate,
          addCustomerGenjintype, addCustomerRemarks, addCustomerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

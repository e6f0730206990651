/*
 * Binds the dialog_double_listview layout, a LinearLayout root with the ListViews street and zone,
 * to typed fields. Both inflate overloads create the root and pass it to bind. bind finds the two
 * lists in order and throws a NullPointerException naming the first one missing.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogDoubleListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView street;

  @NonNull
  public final ListView zone;

  private DialogDoubleListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView street,
      @NonNull ListView zone) {
    this.rootView = rootView;
    this.street = street;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_double_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleListviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // street is checked before zone, so with both missing the message names street, as in
    // com.example.tuitui99:id/street.
    missingId: {
      id = R.id.street;
      ListView street = (ListView) rootView.findViewById(id);
      if (street == null) {
        break missingId;
      }

      id = R.id.zone;
      ListView zone = (ListView) rootView.findViewById(id);
      if (zone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogDoubleListviewBinding((LinearLayout) rootView, street, zone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the double_listview tree, a LinearLayout root carrying two ListViews under the ids street
 * and zone. The inflate methods delegate to bind, which requires both lists and throws, naming the
 * first one not found.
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

public final class DoubleListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView street;

  @NonNull
  public final ListView zone;

  private DoubleListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView street,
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
  public static DoubleListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the new root rather than the parent. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.double_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // street is looked up before zone, so if both are missing the message names street.
    missingId: {
      id = R.id.street;
      ListView street = rootView.findViewById(id);
      if (street == null) {
        break missingId;
      }

      id = R.id.zone;
      ListView zone = rootView.findViewById(id);
      if (zone == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new DoubleListviewBinding((LinearLayout) rootView, street, zone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_city_total_item layout to a typed field for the locateHint TextView; its
 * RelativeLayout root is also exposed as locate. Only locateHint needs a lookup, so bind either
 * returns the binding or throws a NullPointerException naming that id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogCityTotalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final RelativeLayout locate;

  @NonNull
  public final TextView locateHint;

  private DialogCityTotalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout locate, @NonNull TextView locateHint) {
    this.rootView = rootView;
    this.locate = locate;
    this.locateHint = locateHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_city_total_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityTotalItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a root of the wrong type throws
      // ClassCastException ahead of the locateHint check. id is first assigned below, and the only
      // break follows that assignment.
      RelativeLayout locate = (RelativeLayout) rootView;

      id = R.id.locateHint;
      TextView locateHint = (TextView) rootView.findViewById(id);
      if (locateHint == null) {
        break missingId;
      }

      return new DialogCityTotalItemBinding((RelativeLayout) rootView, locate, locateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

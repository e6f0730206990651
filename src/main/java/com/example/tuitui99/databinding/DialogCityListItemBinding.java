/*
 * Binds the dialog_city_list_item layout to typed fields for the alpha and name TextViews; its
 * LinearLayout root is also exposed as llItem. Inflation passes the new root to bind. bind finds
 * both children and reports the first missing one by resource name.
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

public final class DialogCityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alpha;

  /**
   * Same object as rootView, set from the root in bind.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView name;

  private DialogCityListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alpha,
      @NonNull LinearLayout llItem, @NonNull TextView name) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.llItem = llItem;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters here, so attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_city_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.alpha;
      TextView alpha = (TextView) rootView.findViewById(id);
      if (alpha == null) {
        break missingId;
      }

      // The root serves as llItem, so no lookup or null check is needed between the two id checks.
      // id still holds the alpha value here, but no break can happen before it is reassigned.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new DialogCityListItemBinding((LinearLayout) rootView, alpha, llItem, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

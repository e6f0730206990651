/*
 * Binds the addhouse_gardview_item layout, a LinearLayout holding one CheckBox reached as
 * itemchecked. It has the same fields, id and lookup as AddhouseGardviewItem2Binding and differs
 * only in the layout resource that inflate reads, so code written against one can use the same
 * field name with the other.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class AddhouseGardviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemchecked;

  private AddhouseGardviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemchecked) {
    this.rootView = rootView;
    this.itemchecked = itemchecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddhouseGardviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddhouseGardviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root LayoutParams from parent;
    // addView then attaches it only on request, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.addhouse_gardview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddhouseGardviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemchecked;
      CheckBox itemchecked = rootView.findViewById(id);
      if (itemchecked == null) {
        break missingId;
      }

      return new AddhouseGardviewItemBinding((LinearLayout) rootView, itemchecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

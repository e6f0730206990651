/*
 * Gives typed access to the single CheckBox, itemchecked, in the addhouse_gardview_item2 layout,
 * whose root is a LinearLayout; inflate builds the tree and passes it to bind, and bind alone maps
 * a tree that already exists.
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

public final class AddhouseGardviewItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemchecked;

  private AddhouseGardviewItem2Binding(@NonNull LinearLayout rootView,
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
  public static AddhouseGardviewItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddhouseGardviewItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addhouse_gardview_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddhouseGardviewItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemchecked;
      // When no view with this id exists under rootView, the break skips the constructor, and the
      // code after the block throws a NullPointerException whose message ends with the resource
      // name of itemchecked.
      CheckBox itemchecked = rootView.findViewById(id);
      if (itemchecked == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new AddhouseGardviewItem2Binding((LinearLayout) rootView, itemchecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

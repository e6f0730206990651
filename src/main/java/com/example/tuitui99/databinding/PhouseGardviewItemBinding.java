/*
 * Wraps the phouse_gardview_item layout, which is a LinearLayout root with one required TextView,
 * itemchecked. inflate builds the tree and bind finds the TextView. Construction happens only
 * after that lookup succeeds.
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

public final class PhouseGardviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemchecked;

  private PhouseGardviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemchecked) {
    this.rootView = rootView;
    this.itemchecked = itemchecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhouseGardviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhouseGardviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The real attach happens in the addView call below,
    // and that call dereferences parent.
    View root = inflater.inflate(R.layout.phouse_gardview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhouseGardviewItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id that can be reported here is itemchecked.
    missingId: {
      id = R.id.itemchecked;
      TextView itemchecked = rootView.findViewById(id);
      if (itemchecked == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout.
      return new PhouseGardviewItemBinding((LinearLayout) rootView, itemchecked);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

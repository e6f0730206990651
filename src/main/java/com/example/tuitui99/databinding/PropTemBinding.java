/*
 * Gives typed access to the single TextView, itemtext, in a layout whose root is a LinearLayout.
 * Both inflate overloads build the tree from R.layout.prop_tem and pass it to bind. bind looks up
 * the view and builds the holder, and it also works on a tree inflated by other means.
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

public final class PropTemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemtext;

  private PropTemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemtext) {
    this.rootView = rootView;
    this.itemtext = itemtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropTemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropTemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce layout params, and false stops
    // the inflater from attaching the root. Attaching happens below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.prop_tem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropTemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemtext;
      TextView itemtext = rootView.findViewById(id);
      if (itemtext == null) {
        break missingId;
      }

      return new PropTemBinding((LinearLayout) rootView, itemtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the grid item layout. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each child by id, checks that it is present and
 * stores it in a final field. Callers then use btn, iv, layout and text without doing their own
 * lookups, and getRoot returns the RelativeLayout root.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class LayoutGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btn;

  /**
   * Refers to the same object as the root; bind assigns it straight from the root view rather than
   * searching for an id.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  private LayoutGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btn,
      @NonNull RelativeLayout item, @NonNull ImageView iv, @NonNull LinearLayout layout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btn = btn;
    this.item = item;
    this.iv = iv;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and attaching is done separately below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn;
      // findViewById searches the root and its descendants. The result is cast to the local's
      // type, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      ImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout's root is not a RelativeLayout; no id
      // is set for this step.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutGridItemBinding((RelativeLayout) rootView, btn, item, iv, layout, text);
    }
    // This line is reached only through a break, with id still holding the lookup that failed. For
    // example, if iv is absent, getResourceName returns a name in package:type/entry form ending
    // in id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

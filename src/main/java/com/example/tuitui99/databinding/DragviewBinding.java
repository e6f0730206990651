/*
 * Binds the dragview layout, whose only bound view is its RelativeLayout root. No child lookup
 * happens: bind rejects a null root and otherwise uses the same view for both the root and
 * mainTouchlayout.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DragviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final RelativeLayout mainTouchlayout;

  private DragviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainTouchlayout) {
    this.rootView = rootView;
    this.mainTouchlayout = mainTouchlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so bind gets the new root. Attaching with a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dragview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragviewBinding bind(@NonNull View rootView) {
    // With no id lookups to fail on, this explicit check is what rejects a null root, and it does
    // so before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to RelativeLayout twice, so a root of any other type throws
    // ClassCastException.
    return new DragviewBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}

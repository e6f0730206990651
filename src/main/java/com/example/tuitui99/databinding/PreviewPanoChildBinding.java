/*
 * Wraps the preview_pano_child layout, whose root is itself a CheckBox with no child views looked
 * up. inflate builds that single view and bind casts it into the binding.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PreviewPanoChildBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private PreviewPanoChildBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPanoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPanoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the CheckBox itself is returned and passed to bind. Any attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.preview_pano_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPanoChildBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this check is what turns a null argument into
    // an exception naming rootView. Without it, a null cast would succeed and produce a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view passed in is not a CheckBox.
    return new PreviewPanoChildBinding((CheckBox) rootView);
  }
}

/*
 * Binds the choose_imageview layout, whose root is itself an ImageView with no child views to look
 * up.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

import java.util.Objects;

public final class ChooseImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ChooseImageviewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseImageviewBinding bind(@NonNull View rootView) {
    // With no children there are no ids to check, so the only guard is this null check, which
    // throws a NullPointerException with the message rootView; the cast then throws
    // ClassCastException if the root is not an ImageView.
    Objects.requireNonNull(rootView, "rootView");

    return new ChooseImageviewBinding((ImageView) rootView);
  }
}

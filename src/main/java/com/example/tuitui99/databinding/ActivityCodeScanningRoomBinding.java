/*
 * Gives typed access to the two required child views of the activity_code_scanning_room layout,
 * the TextView ssLr and the LinearLayout uiButtonImg. Inflation and binding follow one path:
 * inflate builds the tree and optionally adds it to a parent. bind then resolves both ids and
 * builds the holder around a LinearLayout root.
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

public final class ActivityCodeScanningRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ssLr;

  @NonNull
  public final LinearLayout uiButtonImg;

  private ActivityCodeScanningRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView ssLr,
      @NonNull LinearLayout uiButtonImg) {
    this.rootView = rootView;
    this.ssLr = ssLr;
    this.uiButtonImg = uiButtonImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeScanningRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeScanningRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the new layout's own root, which bind requires; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_code_scanning_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeScanningRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ss_lr;
      TextView ssLr = rootView.findViewById(id);
      if (ssLr == null) {
        break missingId;
      }

      // Reached only when ssLr was found; if this lookup fails, the thrown message carries the
      // resource name of ui_button_img.
      id = R.id.ui_button_img;
      LinearLayout uiButtonImg = rootView.findViewById(id);
      if (uiButtonImg == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout; both lookups can succeed
      // and this line still throw a ClassCastException if it is not.
      return new ActivityCodeScanningRoomBinding((LinearLayout) rootView, ssLr, uiButtonImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

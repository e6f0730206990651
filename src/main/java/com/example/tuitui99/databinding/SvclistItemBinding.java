/*
 * Binds the svclist_item layout, a LinearLayout root with three text views identified as svc_name,
 * svc_num and svc_time. The three-argument inflate lets a caller get layout parameters from a
 * parent while leaving attachment to the caller's flag. bind then resolves the three IDs and
 * returns the binding, or throws an exception naming the first ID that is missing.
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

public final class SvclistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView svcName;

  @NonNull
  public final TextView svcNum;

  @NonNull
  public final TextView svcTime;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private SvclistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView svcName,
      @NonNull TextView svcNum, @NonNull TextView svcTime) {
    this.rootView = rootView;
    this.svcName = svcName;
    this.svcNum = svcNum;
    this.svcTime = svcTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvclistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvclistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.svclist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvclistItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so after a break id identifies the missing view.
    // If svc_num is absent, svc_time is never looked up and the message names svc_num.
    missingId: {
      id = R.id.svc_name;
      TextView svcName = rootView.findViewById(id);
      if (svcName == null) {
        break missingId;
      }

      id = R.id.svc_num;
      TextView svcNum = rootView.findViewById(id);
      if (svcNum == null) {
        break missingId;
      }

      id = R.id.svc_time;
      TextView svcTime = rootView.findViewById(id);
      if (svcTime == null) {
        break missingId;
      }

      return new SvclistItemBinding((LinearLayout) rootView, svcName, svcNum, svcTime);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

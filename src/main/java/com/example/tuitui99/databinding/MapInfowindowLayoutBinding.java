/*
 * Binds the map info window layout: three TextViews under a LinearLayout root. The inflate
 * overloads inflate map_infowindow_layout and pass the root to bind. bind checks window_distance,
 * window_finish and window_name in that order. It returns a binding only if all three are found,
 * and otherwise throws naming the first one missing.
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

public final class MapInfowindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView windowDistance;

  @NonNull
  public final TextView windowFinish;

  @NonNull
  public final TextView windowName;

  private MapInfowindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView windowDistance, @NonNull TextView windowFinish,
      @NonNull TextView windowName) {
    this.rootView = rootView;
    this.windowDistance = windowDistance;
    this.windowFinish = windowFinish;
    this.windowName = windowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the window content is left detached and inflated without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives this layout's root. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_infowindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfowindowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.window_distance;
      // findViewById searches the whole subtree under the root. A view of a class other than
      // TextView under this id throws ClassCastException instead of breaking out.
      TextView windowDistance = rootView.findViewById(id);
      if (windowDistance == null) {
        break missingId;
      }

      id = R.id.window_finish;
      TextView windowFinish = rootView.findViewById(id);
      if (windowFinish == null) {
        break missingId;
      }

      id = R.id.window_name;
      TextView windowName = rootView.findViewById(id);
      if (windowName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MapInfowindowLayoutBinding((LinearLayout) rootView, windowDistance, windowFinish,
          windowName);
    }
    // For example, if window_finish is absent, id holds that id here, and window_name is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

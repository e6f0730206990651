/*
 * Wraps the html_port_activity layout: a LinearLayout root holding a PullToRefreshListView.
 * inflate builds the view and passes it to bind. bind finds the list by id and returns the holder,
 * or throws with the missing id's name.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.R;

public final class HtmlPortActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView plistView;

  private HtmlPortActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView plistView) {
    this.rootView = rootView;
    this.plistView = plistView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlPortActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPortActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_port_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlPortActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plistView;
      // The found view is cast to PullToRefreshListView, so a view with this id but a different
      // class fails with ClassCastException instead of the missing-view error.
      PullToRefreshListView plistView = (PullToRefreshListView) rootView.findViewById(id);
      if (plistView == null) {
        break missingId;
      }

      return new HtmlPortActivityBinding((LinearLayout) rootView, plistView);
    }
    // Runs only after the break. getResourceName turns the int id back into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

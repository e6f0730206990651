/*
 * Binds the site_manage_activity layout, whose LinearLayout root must contain one
 * PullToRefreshMenuView with the swipe_listview ID. inflate builds the tree and delegates to bind.
 * bind performs the single lookup and either returns the binding or throws an exception naming the
 * missing ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.example.tuitui99.R;

public final class SiteManageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshMenuView swipeListview;

  private SiteManageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshMenuView swipeListview) {
    this.rootView = rootView;
    this.swipeListview = swipeListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the root by hand still applies the
    // parent's layout parameters, while attachToParent decides the attachment; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.site_manage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteManageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this view is absent, id still holds swipe_listview's ID when the block is left, so the
      // error message names it.
      id = R.id.swipe_listview;
      PullToRefreshMenuView swipeListview = rootView.findViewById(id);
      if (swipeListview == null) {
        break missingId;
      }

      return new SiteManageActivityBinding((LinearLayout) rootView, swipeListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

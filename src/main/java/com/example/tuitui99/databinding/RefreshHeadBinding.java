/*
 * Binds the refresh head layout to typed fields: a LinearLayout holding state views, two icon
 * ImageViews, a state ImageView and two TextViews. The RelativeLayout root is also exposed as
 * headView. inflate builds the tree from R.layout.refresh_head and calls bind, which casts the
 * root first and then confirms the six child IDs in order before constructing the holder.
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

public final class RefreshHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so both fields refer to the tree's root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final LinearLayout llStateTv;

  @NonNull
  public final ImageView pullIcon;

  @NonNull
  public final ImageView refreshingIcon;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView stateTvTime;

  private RefreshHeadBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout headView,
      @NonNull LinearLayout llStateTv, @NonNull ImageView pullIcon,
      @NonNull ImageView refreshingIcon, @NonNull ImageView stateIv, @NonNull TextView stateTv,
      @NonNull TextView stateTvTime) {
    this.rootView = rootView;
    this.headView = headView;
    this.llStateTv = llStateTv;
    this.pullIcon = pullIcon;
    this.refreshingIcon = refreshingIcon;
    this.stateIv = stateIv;
    this.stateTv = stateTv;
    this.stateTvTime = stateTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards still gives the root layout params derived from
    // parent. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind needs a RelativeLayout root because it casts the root to headView before any lookup.
   * Another root class fails with ClassCastException even when every child is present.
   */
  @NonNull
  public static RefreshHeadBinding bind(@NonNull View rootView) {
    // The root view itself is the head view.
    RelativeLayout headView = (RelativeLayout) rootView;

    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Only six children are searched, since headView came from the root. If ll_state_tv and
      // state_tv are both absent, the message names ll_state_tv, the first one tried.
      id = R.id.ll_state_tv;
      LinearLayout llStateTv = rootView.findViewById(id);
      if (llStateTv == null) {
        break missingId;
      }

      id = R.id.pull_icon;
      ImageView pullIcon = rootView.findViewById(id);
      if (pullIcon == null) {
        break missingId;
      }

      id = R.id.refreshing_icon;
      ImageView refreshingIcon = rootView.findViewById(id);
      if (refreshingIcon == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.state_tv_time;
      TextView stateTvTime = rootView.findViewById(id);
      if (stateTvTime == null) {
        break missingId;
      }

      // rootView and headView are passed as the same reference, cast twice from one View.
      return new RefreshHeadBinding((RelativeLayout) rootView, headView, llStateTv, pullIcon,
          refreshingIcon, stateIv, stateTv, stateTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_user_detail_comit layout: a RelativeLayout root with a close ImageView, an inner
 * RelativeLayout and three TextViews (text, user_commit, zhuzhai). inflate creates the tree and
 * hands it to bind. bind fetches the five children in a fixed order and builds the object only
 * when all are found, so a returned binding has every field set.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PopUserDetailComitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closed;

  /**
   * relative is an inner RelativeLayout found by id. The root, also a RelativeLayout, is kept
   * private and exposed through getRoot.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userCommit;

  @NonNull
  public final TextView zhuzhai;

  private PopUserDetailComitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closed,
      @NonNull RelativeLayout relative, @NonNull TextView text, @NonNull TextView userCommit,
      @NonNull TextView zhuzhai) {
    this.rootView = rootView;
    this.closed = closed;
    this.relative = relative;
    this.text = text;
    this.userCommit = userCommit;
    this.zhuzhai = zhuzhai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserDetailComitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserDetailComitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment happens in the explicit addView,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_user_detail_comit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserDetailComitBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id left at the
    // failed lookup. If closed is missing, the later ids are never searched.
    missingId: {
      id = R.id.closed;
      ImageView closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_commit;
      TextView userCommit = rootView.findViewById(id);
      if (userCommit == null) {
        break missingId;
      }

      id = R.id.zhuzhai;
      TextView zhuzhai = rootView.findViewById(id);
      if (zhuzhai == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new PopUserDetailComitBinding((RelativeLayout) rootView, closed, relative, text,
          userCommit, zhuzhai);
    }
    // The message uses the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

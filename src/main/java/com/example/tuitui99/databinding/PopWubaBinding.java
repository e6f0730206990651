/*
 * Binds the pop_wuba layout: a RelativeLayout root with an inner RelativeLayout and three
 * TextViews named text, user_commit and zhuzhai. inflate builds the views and passes the root to
 * bind. bind finds the four children in order before calling the private constructor, and it
 * throws, naming the id, at the first one that is absent.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PopWubaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userCommit;

  @NonNull
  public final TextView zhuzhai;

  private PopWubaBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relative,
      @NonNull TextView text, @NonNull TextView userCommit, @NonNull TextView zhuzhai) {
    this.rootView = rootView;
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
  public static PopWubaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWubaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the addView
    // call that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_wuba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWubaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the failing id ready for the error message.
    missingId: {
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

      // The root is cast rather than looked up and must be a RelativeLayout.
      return new PopWubaBinding((RelativeLayout) rootView, relative, text, userCommit, zhuzhai);
    }
    // The numeric id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

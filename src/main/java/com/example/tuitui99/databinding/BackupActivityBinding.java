/*
 * Binds the backup_activity layout, a LinearLayout holding a ListView, a ToggleButton and two
 * TextViews, into final typed fields. inflate creates the tree and passes it to bind, while bind
 * alone maps an existing tree; both reach the private constructor only after all four ids resolve.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class BackupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this ListView and sets no adapter or listener on it.
   */
  @NonNull
  public final ListView backList;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  private BackupActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView backList,
      @NonNull ToggleButton toggleButton, @NonNull TextView tvClose, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.backList = backList;
    this.toggleButton = toggleButton;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false in the inflater call, so the root is added once, by addView, and only
    // when attachToParent is true; that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.backup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_list;
      ListView backList = rootView.findViewById(id);
      if (backList == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only after back_list, toggle_button, tv_close and tv_open were all found, in that
      // order; the root must be a LinearLayout for the cast to succeed.
      return new BackupActivityBinding((LinearLayout) rootView, backList, toggleButton, tvClose,
          tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

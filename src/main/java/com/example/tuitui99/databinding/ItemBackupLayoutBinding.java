/*
 * Binds the row layout item_backup_layout, a RelativeLayout root holding two TextViews and an
 * ImageView. The inflate overloads create the view tree and delegate to bind; bind also works on
 * an already inflated view. bind looks up back_recovery, back_time and recovery_tag in that order,
 * failing at the first missing one with its resource name. Each field of a returned binding is
 * non-null and set once.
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

public final class ItemBackupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backRecovery;

  @NonNull
  public final TextView backTime;

  @NonNull
  public final ImageView recoveryTag;

  private ItemBackupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backRecovery, @NonNull TextView backTime,
      @NonNull ImageView recoveryTag) {
    this.rootView = rootView;
    this.backRecovery = backRecovery;
    this.backTime = backTime;
    this.recoveryTag = recoveryTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root that parent's layout
    // parameters; attaching follows only if asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_backup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress, so if back_time and recovery_tag are both absent, the
    // error names back_time, the first one that failed.
    missingId: {
      id = R.id.back_recovery;
      TextView backRecovery = rootView.findViewById(id);
      if (backRecovery == null) {
        break missingId;
      }

      id = R.id.back_time;
      TextView backTime = rootView.findViewById(id);
      if (backTime == null) {
        break missingId;
      }

      id = R.id.recovery_tag;
      ImageView recoveryTag = rootView.findViewById(id);
      if (recoveryTag == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, only once
      // all three children were found.
      return new ItemBackupLayoutBinding((RelativeLayout) rootView, backRecovery, backTime,
          recoveryTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

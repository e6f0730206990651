/*
 * Wraps the activity_my_self layout, giving direct access to its EditText editContent and TextView
 * tvBtnComit under a LinearLayout root. bind checks both ids in order and builds the holder only
 * when both are found. The inflate overloads just lead into bind.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityMySelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView tvBtnComit;

  private ActivityMySelfBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
      @NonNull TextView tvBtnComit) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.tvBtnComit = tvBtnComit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView step below, so the view handed to bind is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_my_self, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.edit_content;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      // If edit_content was present but this id is not, id now holds R.id.tv_btn_comit, and that
      // is the name reported.
      id = R.id.tv_btn_comit;
      TextView tvBtnComit = rootView.findViewById(id);
      if (tvBtnComit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; a different root type passes both lookups and then fails
      // at this cast.
      return new ActivityMySelfBinding((LinearLayout) rootView, editContent, tvBtnComit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

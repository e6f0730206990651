/*
 * Binds the dialog_search_layout tree, a LinearLayout root holding an EditText and a ListView, so
 * callers reach both through typed final fields. Both inflate methods funnel into bind, which
 * checks search_edit before search_list. It then either builds the binding or throws, naming the
 * first id not found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ListView searchList;

  private DialogSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
      @NonNull ListView searchList) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually, so the view handed to bind is the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_search_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If search_edit is missing, search_list is never looked up and the error names search_edit.
    missingId: {
      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_list;
      ListView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      // The cast needs the root of the passed tree to be a LinearLayout.
      return new DialogSearchLayoutBinding((LinearLayout) rootView, searchEdit, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

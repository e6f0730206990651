/*
 * Binds the html_exe_refush_activity layout to fields: its root LinearLayout, a ListView and two
 * Buttons. It follows the same path as the other bindings: inflate builds the tree, bind looks up
 * children by ID, and the private constructor stores them. A missing child makes bind throw,
 * naming the child's ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlExeRefushActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, not a child, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout LinearLayout;

  @NonNull
  public final ListView ListView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnSelectAll;

  private HtmlExeRefushActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout, @NonNull ListView ListView, @NonNull Button btnAction,
      @NonNull Button btnSelectAll) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
    this.ListView = ListView;
    this.btnAction = btnAction;
    this.btnSelectAll = btnSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlExeRefushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlExeRefushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the returned view; attaching is done separately
    // below, when the caller asks for it.
    View root = inflater.inflate(R.layout.html_exe_refush_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlExeRefushActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // No ID lookup is done for this field; the root is cast directly. A root that is not a
      // LinearLayout therefore throws ClassCastException here, before any child is checked.
      LinearLayout LinearLayout = (LinearLayout) rootView;

      id = R.id.ListView;
      ListView ListView = (ListView) rootView.findViewById(id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = (Button) rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // The ID keeps its mixed case, btn_SelectAll, and the field name follows as btnSelectAll.
      id = R.id.btn_SelectAll;
      Button btnSelectAll = (Button) rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      return new HtmlExeRefushActivityBinding((LinearLayout) rootView, LinearLayout, ListView,
          btnAction, btnSelectAll);
    }
    // Yields a name like com.example.tuitui99:id/btn_action for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

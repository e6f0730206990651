/*
 * Binds the dialog layout html_update_dialog: a LinearLayout root holding a TextView and two
 * Buttons. Callers inflate it through either inflate overload, both of which end in bind, or bind
 * an existing view. bind looks up update_quxiao, update_textView and update_up by id in that order
 * and throws at the first absent one. That gives a binding whose three child fields and root are
 * non-null and final.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button updateQuxiao;

  @NonNull
  public final TextView updateTextView;

  @NonNull
  public final Button updateUp;

  private HtmlUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull Button updateQuxiao,
      @NonNull TextView updateTextView, @NonNull Button updateUp) {
    this.rootView = rootView;
    this.updateQuxiao = updateQuxiao;
    this.updateTextView = updateTextView;
    this.updateUp = updateUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent over with attach false gives the root layout parameters from that parent
    // without attaching it yet; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.html_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlUpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Because the block exits at the first null, a layout lacking both update_quxiao and update_up
    // reports only update_quxiao.
    missingId: {
      id = R.id.update_quxiao;
      Button updateQuxiao = rootView.findViewById(id);
      if (updateQuxiao == null) {
        break missingId;
      }

      id = R.id.update_textView;
      TextView updateTextView = rootView.findViewById(id);
      if (updateTextView == null) {
        break missingId;
      }

      id = R.id.update_up;
      Button updateUp = rootView.findViewById(id);
      if (updateUp == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass; it throws ClassCastException if the
      // root is not a LinearLayout.
      return new HtmlUpdateDialogBinding((LinearLayout) rootView, updateQuxiao, updateTextView,
          updateUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

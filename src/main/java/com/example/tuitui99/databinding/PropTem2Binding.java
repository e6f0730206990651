/*
 * Binds the prop_tem2 layout: a LinearLayout root with a CheckBox named checked and a TextView
 * named itemtext. inflate creates the tree and calls bind. bind resolves both children and builds
 * the object only when both are present, so a returned binding never has a null field.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PropTem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checked;

  @NonNull
  public final TextView itemtext;

  private PropTem2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox checked,
      @NonNull TextView itemtext) {
    this.rootView = rootView;
    this.checked = checked;
    this.itemtext = itemtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropTem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropTem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to the addView call, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prop_tem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropTem2Binding bind(@NonNull View rootView) {
    int id;
    // If checked is missing, the block exits before itemtext is searched, so only the first absent
    // id is reported.
    missingId: {
      id = R.id.checked;
      CheckBox checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.itemtext;
      TextView itemtext = rootView.findViewById(id);
      if (itemtext == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PropTem2Binding((LinearLayout) rootView, checked, itemtext);
    }
    // The id is converted to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

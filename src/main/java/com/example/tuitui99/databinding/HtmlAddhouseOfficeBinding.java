/*
 * Gives typed access to the two TextViews of a tree inflated from html_addhouse_office, under a
 * LinearLayout root. inflate inflates the layout and calls bind, which returns an instance only
 * when both ids resolve and otherwise throws with the name of the first absent one.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlAddhouseOfficeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvType4Office;

  private HtmlAddhouseOfficeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevel,
      @NonNull TextView tvType4Office) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvType4Office = tvType4Office;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is created without parent LayoutParams and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so addView below runs only on request; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.html_addhouse_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseOfficeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_Level is checked before tv_Type4Office, so when both are missing the message names
      // tv_Level.
      id = R.id.tv_Level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_Type4Office;
      TextView tvType4Office = rootView.findViewById(id);
      if (tvType4Office == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new HtmlAddhouseOfficeBinding((LinearLayout) rootView, tvLevel, tvType4Office);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_site_error_layout tree, exposing its dismiss and ok buttons under a
 * LinearLayout root. Both inflate paths end in bind. Bind returns a binding only when both buttons
 * are found and otherwise throws, naming the missing id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogSiteErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final Button ok;

  private DialogSiteErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button dismiss,
      @NonNull Button ok) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSiteErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiteErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the new root. Attaching, if requested, happens on
    // the next lines, which then need a non-null parent.
    View root = inflater.inflate(R.layout.dialog_site_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSiteErrorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // dismiss is checked first, so when both buttons are absent the error names dismiss and ok is
    // never searched.
    missingId: {
      id = R.id.dismiss;
      Button dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new DialogSiteErrorLayoutBinding((LinearLayout) rootView, dismiss, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

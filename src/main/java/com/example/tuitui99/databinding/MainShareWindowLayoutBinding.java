/*
 * Binds the share window layout: a LinearLayout root, one plain View and five LinearLayout
 * containers found by id. The inflate overloads inflate main_share_window_layout and delegate to
 * bind. bind checks the six ids in turn and either builds the binding or throws, naming the first
 * id that is absent. A returned binding therefore has every public field non-null.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class MainShareWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under the View05 id satisfies bind.
   */
  @NonNull
  public final View View05;

  @NonNull
  public final LinearLayout share5;

  @NonNull
  public final LinearLayout share6;

  @NonNull
  public final LinearLayout share7;

  @NonNull
  public final LinearLayout share8;

  @NonNull
  public final LinearLayout shareContent1;

  private MainShareWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull View View05,
      @NonNull LinearLayout share5, @NonNull LinearLayout share6, @NonNull LinearLayout share7,
      @NonNull LinearLayout share8, @NonNull LinearLayout shareContent1) {
    this.rootView = rootView;
    this.View05 = View05;
    this.share5 = share5;
    this.share6 = share6;
    this.share7 = share7;
    this.share8 = share8;
    this.shareContent1 = shareContent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root with no container layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the layout root passed to bind.
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_share_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShareWindowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.View05;
      // Because the result is assigned to View, this lookup can fail only when the view is absent,
      // never because of its type.
      View View05 = rootView.findViewById(id);
      if (View05 == null) {
        break missingId;
      }

      id = R.id.share5;
      // From here on, each result must be a LinearLayout; a view of another class under share5
      // through share_content1 throws ClassCastException.
      LinearLayout share5 = rootView.findViewById(id);
      if (share5 == null) {
        break missingId;
      }

      id = R.id.share6;
      LinearLayout share6 = rootView.findViewById(id);
      if (share6 == null) {
        break missingId;
      }

      id = R.id.share7;
      LinearLayout share7 = rootView.findViewById(id);
      if (share7 == null) {
        break missingId;
      }

      id = R.id.share8;
      LinearLayout share8 = rootView.findViewById(id);
      if (share8 == null) {
        break missingId;
      }

      id = R.id.share_content1;
      LinearLayout shareContent1 = rootView.findViewById(id);
      if (shareContent1 == null) {
        break missingId;
      }

      return new MainShareWindowLayoutBinding((LinearLayout) rootView, View05, share5, share6,
          share7, share8, shareContent1);
    }
    // For example, if share7 is missing, id holds share7's resource id when the block is left. The
    // message then names share7, and share8 and share_content1 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

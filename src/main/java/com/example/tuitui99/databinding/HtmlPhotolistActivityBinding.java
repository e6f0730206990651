/*
 * Wraps the html_photolist_activity layout, whose root must be a LinearLayout containing one
 * ListView. inflate creates the layout and hands its root to bind. bind looks up the list by id
 * and either returns a holder or throws, naming the missing id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlPhotolistActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView htmlPhotolistActivityListview;

  private HtmlPhotolistActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView htmlPhotolistActivityListview) {
    this.rootView = rootView;
    this.htmlPhotolistActivityListview = htmlPhotolistActivityListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlPhotolistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPhotolistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params. The root is added to the parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.html_photolist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlPhotolistActivityBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a failed lookup always leaves id set to
    // html_photolist_activity_listview when the block is left.
    missingId: {
      id = R.id.html_photolist_activity_listview;
      ListView htmlPhotolistActivityListview = (ListView) rootView.findViewById(id);
      if (htmlPhotolistActivityListview == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new HtmlPhotolistActivityBinding((LinearLayout) rootView,
          htmlPhotolistActivityListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

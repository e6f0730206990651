/*
 * Wraps an inflated item layout whose root is a RelativeLayout together with its one DragImageView
 * child. Both inflate overloads build the view tree and pass it to bind, which looks the child up
 * once and keeps it in a final field, so callers need no later tree searches. A missing child
 * stops binding with a NullPointerException that names the absent ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.api.DragImageView;

/**
 * A view binding class for the layout {@code html_housemanage_activity_item2.xml}.
 */
public final class HtmlHousemanageActivityItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views referenced by ID {@code gallery_image2}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.gallery_image2)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final DragImageView galleryImage2;

  private HtmlHousemanageActivityItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull DragImageView galleryImage2) {
    this.rootView = rootView;
    this.galleryImage2 = galleryImage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlHousemanageActivityItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHousemanageActivityItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply, and the view is attached
    // separately below; with a null parent the root gets no parent layout parameters.
    View root = inflater.inflate(R.layout.html_housemanage_activity_item2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlHousemanageActivityItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before the lookup so the message below can name the failing resource.
      id = R.id.gallery_image2;
      DragImageView galleryImage2 = rootView.findViewById(R.id.gallery_image2);
      if (galleryImage2 == null) {
        break missingId;
      }
      return new HtmlHousemanageActivityItem2Binding((RelativeLayout) rootView, galleryImage2);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

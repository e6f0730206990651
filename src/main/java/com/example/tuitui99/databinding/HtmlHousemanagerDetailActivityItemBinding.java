/*
 * Binds the inflated gallery item layout, a RelativeLayout root holding one ImageView. inflate
 * creates the tree and always finishes through bind, which fetches the image child once and stores
 * it with the root in final fields; getRoot then returns that same root. If the child is absent,
 * bind throws a NullPointerException carrying the resource name of the missing ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * A view binding class for the layout {@code html_housemanager_detail_activity_item.xml}.
 */
public final class HtmlHousemanagerDetailActivityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views referenced by ID {@code gallery_image}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.gallery_image)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final ImageView galleryImage;

  private HtmlHousemanagerDetailActivityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView galleryImage) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlHousemanagerDetailActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHousemanagerDetailActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the caller's flag decides; with a null parent the root's
    // layout parameters from the XML are not applied.
    View root = inflater.inflate(R.layout.html_housemanager_detail_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlHousemanagerDetailActivityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_image;
      ImageView galleryImage = rootView.findViewById(R.id.gallery_image);
      if (galleryImage == null) {
        break missingId;
      }
      // The cast requires the given root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HtmlHousemanagerDetailActivityItemBinding((RelativeLayout) rootView, galleryImage);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

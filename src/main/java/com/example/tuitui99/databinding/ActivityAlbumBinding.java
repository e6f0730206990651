/*
 * Wraps the activity_album layout in a holder that exposes six of its child views as final fields,
 * so calling code needs no repeated findViewById lookups. The inflate overloads create the tree
 * and route it through bind. bind resolves each id in a fixed order and either builds the holder
 * or throws, naming the first absent id. Nothing is cached between calls: each bind searches the
 * tree again and returns a new instance.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final GridView myGrid;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final LinearLayout selectedImageLayout;

  private ActivityAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull GridView myGrid, @NonNull Button okButton,
      @NonNull ProgressBar progressbar, @NonNull HorizontalScrollView scrollview,
      @NonNull LinearLayout selectedImageLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.myGrid = myGrid;
    this.okButton = okButton;
    this.progressbar = progressbar;
    this.scrollview = scrollview;
    this.selectedImageLayout = selectedImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so this is the only step that adds the root to the
      // parent; it needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order. If both myGrid and ok_button were absent, the exception
      // would name myGrid, since it is checked first.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.myGrid;
      GridView myGrid = rootView.findViewById(id);
      if (myGrid == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HorizontalScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.selected_image_layout;
      LinearLayout selectedImageLayout = rootView.findViewById(id);
      if (selectedImageLayout == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException even when all six children were found.
      return new ActivityAlbumBinding((RelativeLayout) rootView, bottomLayout, myGrid, okButton,
          progressbar, scrollview, selectedImageLayout);
    }
    // Turns the numeric id left by the block into its resource name, so the message shows a
    // readable package, type and entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

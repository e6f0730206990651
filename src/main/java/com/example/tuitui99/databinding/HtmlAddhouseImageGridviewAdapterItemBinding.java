/*
 * Gives typed access to the three views of a tree inflated from
 * html_addhouse_image_gridview_adapter_item, whose root is a FrameLayout. inflate builds the tree
 * and delegates to bind. bind looks up the two ImageViews and the TextView in order and either
 * returns an instance holding them or throws, naming the first id it could not find.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlAddhouseImageGridviewAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView griditemFengmian;

  @NonNull
  public final ImageView griditemTupian;

  @NonNull
  public final TextView griditemWenzi;

  private HtmlAddhouseImageGridviewAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView griditemFengmian, @NonNull ImageView griditemTupian,
      @NonNull TextView griditemWenzi) {
    this.rootView = rootView;
    this.griditemFengmian = griditemFengmian;
    this.griditemTupian = griditemTupian;
    this.griditemWenzi = griditemWenzi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseImageGridviewAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the XML root gets no LayoutParams; the three-argument overload with a parent
    // and attachToParent false keeps them while still leaving the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseImageGridviewAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the return value is the item root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.html_addhouse_image_gridview_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseImageGridviewAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break carries it to the error below.
    missingId: {
      id = R.id.griditem_fengmian;
      ImageView griditemFengmian = rootView.findViewById(id);
      if (griditemFengmian == null) {
        break missingId;
      }

      id = R.id.griditem_tupian;
      ImageView griditemTupian = rootView.findViewById(id);
      if (griditemTupian == null) {
        break missingId;
      }

      id = R.id.griditem_wenzi;
      TextView griditemWenzi = rootView.findViewById(id);
      if (griditemWenzi == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; bind on any other view type throws
      // ClassCastException.
      return new HtmlAddhouseImageGridviewAdapterItemBinding((FrameLayout) rootView,
          griditemFengmian, griditemTupian, griditemWenzi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

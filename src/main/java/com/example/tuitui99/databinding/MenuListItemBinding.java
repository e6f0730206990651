/*
 * Binds a menu list row: one ImageView and one TextView under a LinearLayout root. Either inflate
 * overload builds menu_list_item and hands the root to bind. bind looks up item_text_en and then
 * item_text_zh, and throws naming the first one missing, so a returned binding has both fields
 * set.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so bind requires the view under item_text_en to be an ImageView.
   */
  @NonNull
  public final ImageView itemTextEn;

  @NonNull
  public final TextView itemTextZh;

  private MenuListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemTextEn,
      @NonNull TextView itemTextZh) {
    this.rootView = rootView;
    this.itemTextEn = itemTextEn;
    this.itemTextZh = itemTextZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that inflate returns the row's own root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_text_en;
      // A view of a class other than ImageView under item_text_en throws ClassCastException here
      // rather than taking the missing-id path.
      ImageView itemTextEn = rootView.findViewById(id);
      if (itemTextEn == null) {
        break missingId;
      }

      id = R.id.item_text_zh;
      TextView itemTextZh = rootView.findViewById(id);
      if (itemTextZh == null) {
        break missingId;
      }

      return new MenuListItemBinding((LinearLayout) rootView, itemTextEn, itemTextZh);
    }
    // For example, when both ids are absent, only item_text_en is reported, because the block is
    // left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

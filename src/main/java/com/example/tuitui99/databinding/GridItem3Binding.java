/*
 * Wraps the grid_item3 layout, whose root is a RelativeLayout holding five child views found by
 * id, and exposes those children as typed final fields. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated view to bind. Both paths end in bind,
 * which either returns a fully populated instance or throws, so no field is ever left null.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class GridItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView daibanNum;

  @NonNull
  public final TextView gonggaoNum;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  /**
   * Typed as plain View, so bind accepts any kind of view under phone_num here, unlike the
   * TextView that the other lookups require.
   */
  @NonNull
  public final View phoneNum;

  private GridItem3Binding(@NonNull RelativeLayout rootView, @NonNull TextView daibanNum,
      @NonNull TextView gonggaoNum, @NonNull ImageView itemImage, @NonNull TextView itemText,
      @NonNull View phoneNum) {
    this.rootView = rootView;
    this.daibanNum = daibanNum;
    this.gonggaoNum = gonggaoNum;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.phoneNum = phoneNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, while
    // attaching is left to the next step. With attachToParent true and a null parent, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.grid_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItem3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if daiban_num and gonggao_num are present but item_image is
    // absent, the message names item_image.
    missingId: {
      id = R.id.daiban_num;
      TextView daibanNum = rootView.findViewById(id);
      if (daibanNum == null) {
        break missingId;
      }

      id = R.id.gonggao_num;
      TextView gonggaoNum = rootView.findViewById(id);
      if (gonggaoNum == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.phone_num;
      View phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not itself a RelativeLayout, even when
      // every child was found.
      return new GridItem3Binding((RelativeLayout) rootView, daibanNum, gonggaoNum, itemImage,
          itemText, phoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the grid_item_bg layout, a RelativeLayout root with four children looked up by id, and
 * exposes them as final typed fields. Both inflate overloads load the layout and pass the root to
 * bind. bind is the single place that checks every required child exists and builds the instance.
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

public final class GridItemBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gonggaoNum;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView phoneNum;

  private GridItemBgBinding(@NonNull RelativeLayout rootView, @NonNull TextView gonggaoNum,
      @NonNull ImageView itemImage, @NonNull TextView itemText, @NonNull TextView phoneNum) {
    this.rootView = rootView;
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
  public static GridItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have no container to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_bg, parent, false);
    // Attaching is done here rather than by the inflater. A true flag with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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
      // Unlike in GridItem3Binding, phone_num must be a TextView here, so a different view type
      // under that id fails the cast.
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a RelativeLayout itself.
      return new GridItemBgBinding((RelativeLayout) rootView, gonggaoNum, itemImage, itemText,
          phoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout that holds a single RecyclerView inside a LinearLayout root. inflate creates the
 * tree and bind checks that the list view exists, throwing with its resource name if not.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class VipPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, taken by cast in bind instead of by id lookup.
   */
  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RecyclerView vipPackageItem;

  private VipPackageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVip,
      @NonNull RecyclerView vipPackageItem) {
    this.rootView = rootView;
    this.llVip = llVip;
    this.vipPackageItem = vipPackageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, then add the root manually when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPackageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before the list
      // lookup runs.
      LinearLayout llVip = (LinearLayout) rootView;

      id = R.id.vip_package_item;
      RecyclerView vipPackageItem = rootView.findViewById(R.id.vip_package_item);
      if (vipPackageItem == null) {
        break missingId;
      }

      return new VipPackageBinding((LinearLayout) rootView, llVip, vipPackageItem);
    }
    // The only id that can reach here is vip_package_item, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

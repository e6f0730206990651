/*
 * Binds a list-row layout to typed fields for its label and two image views. The inflate overloads
 * delegate to bind, which checks each child in turn and throws naming the first missing id.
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

public final class VipBanItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llVip;

  @NonNull
  public final TextView vipItemBan;

  @NonNull
  public final ImageView vipNo;

  @NonNull
  public final ImageView vipYes;

  private VipBanItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llVip,
      @NonNull TextView vipItemBan, @NonNull ImageView vipNo, @NonNull ImageView vipYes) {
    this.rootView = rootView;
    this.llVip = llVip;
    this.vipItemBan = vipItemBan;
    this.vipNo = vipNo;
    this.vipYes = vipYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when attachToParent is true the root is added to parent by hand,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.vip_ban_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBanItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as llVip, with no id lookup, so the two fields hold the same object
      // and a non-RelativeLayout root fails the cast.
      RelativeLayout llVip = (RelativeLayout) rootView;

      id = R.id.vip_item_ban;
      // vip_item_ban is checked before vip_no and vip_yes, so if several are absent only the first
      // in this order is reported.
      TextView vipItemBan = rootView.findViewById(R.id.vip_item_ban);
      if (vipItemBan == null) {
        break missingId;
      }

      id = R.id.vip_no;
      ImageView vipNo = rootView.findViewById(R.id.vip_no);
      if (vipNo == null) {
        break missingId;
      }

      id = R.id.vip_yes;
      ImageView vipYes = rootView.findViewById(R.id.vip_yes);
      if (vipYes == null) {
        break missingId;
      }

      return new VipBanItemBinding((RelativeLayout) rootView, llVip, vipItemBan, vipNo, vipYes);
    }
    // Only reached through a break, with id holding the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

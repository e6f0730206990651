/*
 * Gives typed access to the views of R.layout.activity_vip__detail: a ScrollView and a group of
 * RecyclerViews under a LinearLayout root. inflate builds the tree and calls bind, which looks up
 * each id in order. bind throws a NullPointerException naming the first id it cannot find, and
 * otherwise stores the views in final fields for callers to use.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityVipDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollview1;

  /**
   * Each RecyclerView is handed over bare. A caller must set a layout manager and an adapter on it
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView vipByearNum;

  @NonNull
  public final RecyclerView vipJiNum;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final RecyclerView vipNNum;

  @NonNull
  public final RecyclerView vipPackage;

  @NonNull
  public final RecyclerView vipTBan;

  @NonNull
  public final RecyclerView vipTBanTwo;

  private ActivityVipDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollview1, @NonNull RecyclerView vipByearNum,
      @NonNull RecyclerView vipJiNum, @NonNull RecyclerView vipList, @NonNull RecyclerView vipNNum,
      @NonNull RecyclerView vipPackage, @NonNull RecyclerView vipTBan,
      @NonNull RecyclerView vipTBanTwo) {
    this.rootView = rootView;
    this.scrollview1 = scrollview1;
    this.vipByearNum = vipByearNum;
    this.vipJiNum = vipJiNum;
    this.vipList = vipList;
    this.vipNNum = vipNNum;
    this.vipPackage = vipPackage;
    this.vipTBan = vipTBan;
    this.vipTBanTwo = vipTBanTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name has a double underscore, so the constant is activity_vip__detail. As in
    // the other inflate, false is passed so the inflater returns the root itself and addView does
    // any attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip__detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept for the error message.
    int id;
    // Only the first missing id is reported. If vip_list and vip_package are both absent, the
    // chain stops at vip_list and the message names that id.
    missingId: {
      id = R.id.scrollview1;
      ScrollView scrollview1 = (ScrollView) rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.vip_byear_num;
      RecyclerView vipByearNum = (RecyclerView) rootView.findViewById(id);
      if (vipByearNum == null) {
        break missingId;
      }

      id = R.id.vip_ji_num;
      RecyclerView vipJiNum = (RecyclerView) rootView.findViewById(id);
      if (vipJiNum == null) {
        break missingId;
      }

      id = R.id.vip_list;
      RecyclerView vipList = (RecyclerView) rootView.findViewById(id);
      if (vipList == null) {
        break missingId;
      }

      id = R.id.vip_n_num;
      RecyclerView vipNNum = (RecyclerView) rootView.findViewById(id);
      if (vipNNum == null) {
        break missingId;
      }

      id = R.id.vip_package;
      RecyclerView vipPackage = (RecyclerView) rootView.findViewById(id);
      if (vipPackage == null) {
        break missingId;
      }

      id = R.id.vip_t_ban;
      RecyclerView vipTBan = (RecyclerView) rootView.findViewById(id);
      if (vipTBan == null) {
        break missingId;
      }

      id = R.id.vip_t_ban_two;
      RecyclerView vipTBanTwo = (RecyclerView) rootView.findViewById(id);
      if (vipTBanTwo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to LinearLayout only here,
      // so a root of another type throws ClassCastException after the id checks have passed.
      return new ActivityVipDetailBinding((LinearLayout) rootView, scrollview1, vipByearNum,
          vipJiNum, vipList, vipNNum, vipPackage, vipTBan, vipTBanTwo);
    }
    // Converts the failed int id into its package:type/entry resource name, so the message names,
    // for example, :id/vip_t_ban_two instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

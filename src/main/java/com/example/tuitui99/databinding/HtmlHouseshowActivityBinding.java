/*
 * Gives typed access to the views of the html_houseshow_activity layout, whose root is a
 * LinearLayout. Both inflate methods build the layout and hand its root to bind; a caller holding
 * an already inflated root can call bind directly. bind looks up fifteen children by resource id
 * and calls the private constructor only when every one is found, so each public field of a
 * returned binding points at a view under that root. Instances share no state, and all fields are
 * final, so a binding never changes which views it refers to.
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

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.R;

public final class HtmlHouseshowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Community;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ImageView ImageView2;

  @NonNull
  public final TextView houseType;

  @NonNull
  public final ImageView imageView1;

  /**
   * The layout entry with id listView must be this pull-to-refresh class or a subclass;
   * findViewById does no type check itself, so a mismatch shows up as a ClassCastException when
   * its result is assigned in bind.
   */
  @NonNull
  public final PullToRefreshListView listView;

  @NonNull
  public final LinearLayout llCommunity;

  @NonNull
  public final LinearLayout llHousetype;

  @NonNull
  public final LinearLayout llIsexehouse;

  @NonNull
  public final LinearLayout llListview;

  @NonNull
  public final LinearLayout llTopchange;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private so that a binding can only come from bind, which has already checked that no argument
   * is null.
   */
  private HtmlHouseshowActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView Community, @NonNull ImageView ImageView01, @NonNull ImageView ImageView2,
      @NonNull TextView houseType, @NonNull ImageView imageView1,
      @NonNull PullToRefreshListView listView, @NonNull LinearLayout llCommunity,
      @NonNull LinearLayout llHousetype, @NonNull LinearLayout llIsexehouse,
      @NonNull LinearLayout llListview, @NonNull LinearLayout llTopchange,
      @NonNull TextView tvRoom, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.Community = Community;
    this.ImageView01 = ImageView01;
    this.ImageView2 = ImageView2;
    this.houseType = houseType;
    this.imageView1 = imageView1;
    this.listView = listView;
    this.llCommunity = llCommunity;
    this.llHousetype = llHousetype;
    this.llIsexehouse = llIsexehouse;
    this.llListview = llListview;
    this.llTopchange = llTopchange;
    this.tvRoom = tvRoom;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the very view bind received, typed as LinearLayout by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built without a parent and is not
   * attached, so the caller must add it to a container itself.
   */
  @NonNull
  public static HtmlHouseshowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHouseshowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so the root gets
    // layout parameters suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.html_houseshow_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent it throws a
      // NullPointerException, so a parent is required whenever attaching is asked for.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing child, the root is
    // left added to parent.
    return bind(root);
  }

  @NonNull
  public static HtmlHouseshowActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // Lookups follow the field order; if both tvRoom and view3 are absent, the error names
      // tv_room, since it is checked first.
      id = R.id.Community;
      TextView Community = rootView.findViewById(id);
      if (Community == null) {
        break missingId;
      }

      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView2;
      ImageView ImageView2 = rootView.findViewById(id);
      if (ImageView2 == null) {
        break missingId;
      }

      id = R.id.houseType;
      TextView houseType = rootView.findViewById(id);
      if (houseType == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listView;
      PullToRefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_community;
      LinearLayout llCommunity = rootView.findViewById(id);
      if (llCommunity == null) {
        break missingId;
      }

      id = R.id.ll_housetype;
      LinearLayout llHousetype = rootView.findViewById(id);
      if (llHousetype == null) {
        break missingId;
      }

      id = R.id.ll_isexehouse;
      LinearLayout llIsexehouse = rootView.findViewById(id);
      if (llIsexehouse == null) {
        break missingId;
      }

      id = R.id.ll_listview;
      LinearLayout llListview = rootView.findViewById(id);
      if (llListview == null) {
        break missingId;
      }

      id = R.id.ll_topchange;
      LinearLayout llTopchange = rootView.findViewById(id);
      if (llTopchange == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      return new HtmlHouseshowActivityBinding((LinearLayout) rootView, Community, ImageView01,
          ImageView2, houseType, imageView1, listView, llCommunity, llHousetype, llIsexehouse,
          llListview, llTopchange, tvRoom, view1, view2, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the house_activity layout to typed, final fields so callers can reach them
 * without their own findViewById calls. An instance is made only through bind, either directly on
 * an already inflated root or through inflate. inflate inflates R.layout.house_activity,
 * optionally adds it to a parent, and then hands the root to bind. bind looks up all 22 required
 * ids in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first id that was absent. The constructor sets each field once, so the binding keeps
 * the same view references for its whole lifetime.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.R;

public final class HouseActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; every child view below is
   * a public final field instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContent;

  @NonNull
  public final ImageView hong1;

  @NonNull
  public final ImageView hong2;

  @NonNull
  public final ImageView hong3;

  /**
   * Comes from the pulltorefreshscrollview library module. The generic findViewById in bind casts
   * to this class, so the layout must declare this exact view type under house_content or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView houseContent;

  @NonNull
  public final TextView houseHouse;

  @NonNull
  public final RelativeLayout houseHouseContent;

  @NonNull
  public final TextView houseMore;

  @NonNull
  public final RelativeLayout houseMoreContent;

  @NonNull
  public final TextView houseOrder;

  @NonNull
  public final RelativeLayout houseOrderContent;

  @NonNull
  public final TextView houseRent;

  @NonNull
  public final RelativeLayout houseRentContent;

  @NonNull
  public final ImageView jiantou;

  @NonNull
  public final ImageView jiantou2;

  @NonNull
  public final ImageView jiantou3;

  @NonNull
  public final ImageView jiantou4;

  @NonNull
  public final RadioGroup orderBtnContent;

  @NonNull
  public final RadioButton radiobtn1;

  @NonNull
  public final RadioButton radiobtn2;

  @NonNull
  public final RadioButton radiobtn3;

  @NonNull
  public final RadioButton radiobtn4;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument after checking each lookup.
   */
  private HouseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContent, @NonNull ImageView hong1, @NonNull ImageView hong2,
      @NonNull ImageView hong3, @NonNull PullToRefreshListView houseContent,
      @NonNull TextView houseHouse, @NonNull RelativeLayout houseHouseContent,
      @NonNull TextView houseMore, @NonNull RelativeLayout houseMoreContent,
      @NonNull TextView houseOrder, @NonNull RelativeLayout houseOrderContent,
      @NonNull TextView houseRent, @NonNull RelativeLayout houseRentContent,
      @NonNull ImageView jiantou, @NonNull ImageView jiantou2, @NonNull ImageView jiantou3,
      @NonNull ImageView jiantou4, @NonNull RadioGroup orderBtnContent,
      @NonNull RadioButton radiobtn1, @NonNull RadioButton radiobtn2, @NonNull RadioButton radiobtn3,
      @NonNull RadioButton radiobtn4) {
    this.rootView = rootView;
    this.actionContent = actionContent;
    this.hong1 = hong1;
    this.hong2 = hong2;
    this.hong3 = hong3;
    this.houseContent = houseContent;
    this.houseHouse = houseHouse;
    this.houseHouseContent = houseHouseContent;
    this.houseMore = houseMore;
    this.houseMoreContent = houseMoreContent;
    this.houseOrder = houseOrder;
    this.houseOrderContent = houseOrderContent;
    this.houseRent = houseRent;
    this.houseRentContent = houseRentContent;
    this.jiantou = jiantou;
    this.jiantou2 = jiantou2;
    this.jiantou3 = jiantou3;
    this.jiantou4 = jiantou4;
    this.orderBtnContent = orderBtnContent;
    this.radiobtn1 = radiobtn1;
    this.radiobtn2 = radiobtn2;
    this.radiobtn3 = radiobtn3;
    this.radiobtn4 = radiobtn4;
  }

  /**
   * Returns the same view that bind cast to LinearLayout, which fulfils the ViewBinding contract
   * for this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters written on the layout's root element have nothing to be
   * resolved against when the root is inflated.
   */
  @NonNull
  public static HouseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; the parent is still passed so the root gets layout parameters that match it.
    View root = inflater.inflate(R.layout.house_activity, parent, false);
    // Attaching by hand keeps root pointing at the layout root for bind. Passing true with a null
    // parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout, because the constructor call casts it; any other root
   * type throws ClassCastException even when all child ids are found.
   */
  @NonNull
  public static HouseActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the constructor and falls through to the throw below. A
    // successful pass returns from inside the block, so the throw runs only when a view is
    // missing.
    missingId: {
      id = R.id.action_content;
      LinearLayout actionContent = rootView.findViewById(id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.hong1;
      ImageView hong1 = rootView.findViewById(id);
      if (hong1 == null) {
        break missingId;
      }

      id = R.id.hong2;
      ImageView hong2 = rootView.findViewById(id);
      if (hong2 == null) {
        break missingId;
      }

      id = R.id.hong3;
      ImageView hong3 = rootView.findViewById(id);
      if (hong3 == null) {
        break missingId;
      }

      id = R.id.house_content;
      PullToRefreshListView houseContent = rootView.findViewById(id);
      if (houseContent == null) {
        break missingId;
      }

      id = R.id.house_house;
      TextView houseHouse = rootView.findViewById(id);
      if (houseHouse == null) {
        break missingId;
      }

      id = R.id.house_house_content;
      RelativeLayout houseHouseContent = rootView.findViewById(id);
      if (houseHouseContent == null) {
        break missingId;
      }

      id = R.id.house_more;
      TextView houseMore = rootView.findViewById(id);
      if (houseMore == null) {
        break missingId;
      }

      id = R.id.house_more_content;
      RelativeLayout houseMoreContent = rootView.findViewById(id);
      if (houseMoreContent == null) {
        break missingId;
      }

      id = R.id.house_order;
      TextView houseOrder = rootView.findViewById(id);
      if (houseOrder == null) {
        break missingId;
      }

      id = R.id.house_order_content;
      RelativeLayout houseOrderContent = rootView.findViewById(id);
      if (houseOrderContent == null) {
        break missingId;
      }

      id = R.id.house_rent;
      TextView houseRent = rootView.findViewById(id);
      if (houseRent == null) {
        break missingId;
      }

      id = R.id.house_rent_content;
      RelativeLayout houseRentContent = rootView.findViewById(id);
      if (houseRentContent == null) {
        break missingId;
      }

      id = R.id.jiantou;
      ImageView jiantou = rootView.findViewById(id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.jiantou2;
      ImageView jiantou2 = rootView.findViewById(id);
      if (jiantou2 == null) {
        break missingId;
      }

      id = R.id.jiantou3;
      ImageView jiantou3 = rootView.findViewById(id);
      if (jiantou3 == null) {
        break missingId;
      }

      id = R.id.jiantou4;
      ImageView jiantou4 = rootView.findViewById(id);
      if (jiantou4 == null) {
        break missingId;
      }

      id = R.id.order_btn_content;
      RadioGroup orderBtnContent = rootView.findViewById(id);
      if (orderBtnContent == null) {
        break missingId;
      }

      id = R.id.radiobtn1;
      RadioButton radiobtn1 = rootView.findViewById(id);
      if (radiobtn1 == null) {
        break missingId;
      }

      id = R.id.radiobtn2;
      RadioButton radiobtn2 = rootView.findViewById(id);
      if (radiobtn2 == null) {
        break missingId;
      }

      id = R.id.radiobtn3;
      RadioButton radiobtn3 = rootView.findViewById(id);
      if (radiobtn3 == null) {
        break missingId;
      }

      id = R.id.radiobtn4;
      RadioButton radiobtn4 = rootView.findViewById(id);
      if (radiobtn4 == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeeded, so every argument is non-null here.
      return new HouseActivityBinding((LinearLayout) rootView, actionContent, hong1, hong2, hong3,
          houseContent, houseHouse, houseHouseContent, houseMore, houseMoreContent, houseOrder,
          houseOrderContent, houseRent, houseRentContent, jiantou, jiantou2, jiantou3, jiantou4,
          orderBtnContent, radiobtn1, radiobtn2, radiobtn3, radiobtn4);
    }
    // Because lookups run in a fixed order, id holds the first absent one. For example, if both
    // hong2 and jiantou are absent, the message names hong2. getResourceName gives the full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

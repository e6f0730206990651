package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.GuideGallery;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;

/**
 * A view binding class for the layout {@code html_housemanager_detail_activity.xml}.
 */
public final class HtmlHousemanagerDetailActivityBinding implements ViewBinding {
  /**
   * rootView is the layout root that bind received, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Views referenced by ID {@code details_area}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_area)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsArea;

  /**
   * Views referenced by ID {@code details_characteristic}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_characteristic)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsCharacteristic;

  /**
   * Views referenced by ID {@code details_community}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_community)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsCommunity;

  /**
   * Views referenced by ID {@code details_cost}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_cost)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final Button detailsCost;

  /**
   * Views referenced by ID {@code details_decoration}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_decoration)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsDecoration;

  /**
   * Views referenced by ID {@code details_down_payment}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_down_payment)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsDownPayment;

  /**
   * Views referenced by ID {@code details_floor}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_floor)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsFloor;

  /**
   * Views referenced by ID {@code details_layout}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_layout)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsLayout;

  /**
   * Views referenced by ID {@code details_monthly}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_monthly)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsMonthly;

  /**
   * Views referenced by ID {@code details_nearby}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_nearby)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsNearby;

  /**
   * Views referenced by ID {@code details_number}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_number)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsNumber;

  /**
   * Views referenced by ID {@code details_orientation}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_orientation)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsOrientation;

  /**
   * Views referenced by ID {@code details_price}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_price)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsPrice;

  /**
   * Views referenced by ID {@code details_topic}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_topic)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsTopic;

  /**
   * Views referenced by ID {@code details_unitprice}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_unitprice)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsUnitprice;

  /**
   * Views referenced by ID {@code details_years}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.details_years)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView detailsYears;

  /**
   * Views referenced by ID {@code gallery_point_linear}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.gallery_point_linear)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final LinearLayout galleryPointLinear;

  /**
   * Views referenced by ID {@code image_wall_gallery}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.image_wall_gallery)},
   * which incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final GuideGallery imageWallGallery;

  /**
   * Views referenced by ID {@code map_image}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.map_image)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final ImageView mapImage;

  /**
   * Views referenced by ID {@code scroll}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.scroll)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final PullableScrollView scroll;

  /**
   * Views referenced by ID {@code scrollView5}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.scrollView5)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final PullToRefreshLayout scrollView5;

  /**
   * Views referenced by ID {@code view_hidden_1}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.view_hidden_1)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final RelativeLayout viewHidden1;

  /**
   * Views referenced by ID {@code view_hidden_2}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.view_hidden_2)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final LinearLayout viewHidden2;

  /**
   * Private; bind is the only path, and it passes views already checked for null, so no field is
   * ever null.
   */
  private HtmlHousemanagerDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsArea, @NonNull TextView detailsCharacteristic,
      @NonNull TextView detailsCommunity, @NonNull Button detailsCost,
      @NonNull TextView detailsDecoration, @NonNull TextView detailsDownPayment,
      @NonNull TextView detailsFloor, @NonNull TextView detailsLayout,
      @NonNull TextView detailsMonthly, @NonNull TextView detailsNearby,
      @NonNull TextView detailsNumber, @NonNull TextView detailsOrientation,
      @NonNull TextView detailsPrice, @NonNull TextView detailsTopic,
      @NonNull TextView detailsUnitprice, @NonNull TextView detailsYears,
      @NonNull LinearLayout galleryPointLinear, @NonNull GuideGallery imageWallGallery,
      @NonNull ImageView mapImage, @NonNull PullableScrollView scroll,
      @NonNull PullToRefreshLayout scrollView5, @NonNull RelativeLayout viewHidden1,
      @NonNull LinearLayout viewHidden2) {
    this.rootView = rootView;
    this.detailsArea = detailsArea;
    this.detailsCharacteristic = detailsCharacteristic;
    this.detailsCommunity = detailsCommunity;
    this.detailsCost = detailsCost;
    this.detailsDecoration = detailsDecoration;
    this.detailsDownPayment = detailsDownPayment;
    this.detailsFloor = detailsFloor;
    this.detailsLayout = detailsLayout;
    this.detailsMonthly = detailsMonthly;
    this.detailsNearby = detailsNearby;
    this.detailsNumber = detailsNumber;
    this.detailsOrientation = detailsOrientation;
    this.detailsPrice = detailsPrice;
    this.detailsTopic = detailsTopic;
    this.detailsUnitprice = detailsUnitprice;
    this.detailsYears = detailsYears;
    this.galleryPointLinear = galleryPointLinear;
    this.imageWallGallery = imageWallGallery;
    this.mapImage = mapImage;
    this.scroll = scroll;
    this.scrollView5 = scrollView5;
    this.viewHidden1 = viewHidden1;
    this.viewHidden2 = viewHidden2;
  }

  /**
   * Returns the view bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no LayoutParams are built for the root, so its layout_ attributes take effect
   * only once a caller adds it to a container.
   */
  @NonNull
  public static HtmlHousemanagerDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHousemanagerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root; with true it would
    // return parent and bind would search and cast parent.
    View root = inflater.inflate(R.layout.html_housemanager_detail_activity, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the fresh root, so a missing ID here means the inflated layout itself lacks
    // that view.
    return bind(root);
  }

  @NonNull
  public static HtmlHousemanagerDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so on break it is the first absent one.
    int id;
    // Any break skips the return and falls through to the exception below; reaching the return
    // means every view was found.
    missingId: {
      // IDs are checked in alphabetical order; with several missing, the report names only the
      // first, so fix and rerun to find the next.
      id = R.id.details_area;
      // findViewById searches rootView and all descendants and returns the first match; duplicated
      // IDs bind to whichever comes first.
      TextView detailsArea = rootView.findViewById(R.id.details_area);
      if (detailsArea == null) {
        break missingId;
      }

      id = R.id.details_characteristic;
      TextView detailsCharacteristic = rootView.findViewById(R.id.details_characteristic);
      if (detailsCharacteristic == null) {
        break missingId;
      }

      id = R.id.details_community;
      TextView detailsCommunity = rootView.findViewById(R.id.details_community);
      if (detailsCommunity == null) {
        break missingId;
      }

      // details_cost must be a Button or subclass; a plain TextView under this ID throws
      // ClassCastException here even though the other details_ views are TextViews.
      id = R.id.details_cost;
      Button detailsCost = rootView.findViewById(R.id.details_cost);
      if (detailsCost == null) {
        break missingId;
      }

      id = R.id.details_decoration;
      TextView detailsDecoration = rootView.findViewById(R.id.details_decoration);
      if (detailsDecoration == null) {
        break missingId;
      }

      id = R.id.details_down_payment;
      TextView detailsDownPayment = rootView.findViewById(R.id.details_down_payment);
      if (detailsDownPayment == null) {
        break missingId;
      }

      id = R.id.details_floor;
      TextView detailsFloor = rootView.findViewById(R.id.details_floor);
      if (detailsFloor == null) {
        break missingId;
      }

      id = R.id.details_layout;
      TextView detailsLayout = rootView.findViewById(R.id.details_layout);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_monthly;
      TextView detailsMonthly = rootView.findViewById(R.id.details_monthly);
      if (detailsMonthly == null) {
        break missingId;
      }

      id = R.id.details_nearby;
      TextView detailsNearby = rootView.findViewById(R.id.details_nearby);
      if (detailsNearby == null) {
        break missingId;
      }

      id = R.id.details_number;
      TextView detailsNumber = rootView.findViewById(R.id.details_number);
      if (detailsNumber == null) {
        break missingId;
      }

      id = R.id.details_orientation;
      TextView detailsOrientation = rootView.findViewById(R.id.details_orientation);
      if (detailsOrientation == null) {
        break missingId;
      }

      id = R.id.details_price;
      TextView detailsPrice = rootView.findViewById(R.id.details_price);
      if (detailsPrice == null) {
        break missingId;
      }

      id = R.id.details_topic;
      TextView detailsTopic = rootView.findViewById(R.id.details_topic);
      if (detailsTopic == null) {
        break missingId;
      }

      id = R.id.details_unitprice;
      TextView detailsUnitprice = rootView.findViewById(R.id.details_unitprice);
      if (detailsUnitprice == null) {
        break missingId;
      }

      id = R.id.details_years;
      TextView detailsYears = rootView.findViewById(R.id.details_years);
      if (detailsYears == null) {
        break missingId;
      }

      id = R.id.gallery_point_linear;
      LinearLayout galleryPointLinear = rootView.findViewById(R.id.gallery_point_linear);
      if (galleryPointLinear == null) {
        break missingId;
      }

      id = R.id.image_wall_gallery;
      // GuideGallery and the pull-to-refresh views are specific classes; the view under each ID
      // must be that class or a subclass.
      GuideGallery imageWallGallery = rootView.findViewById(R.id.image_wall_gallery);
      if (imageWallGallery == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = rootView.findViewById(R.id.map_image);
      if (mapImage == null) {
        break missingId;
      }

      // scroll and scrollView5 are distinct IDs; scrollView5 is typed PullToRefreshLayout, not a
      // scroll view, despite its name.
      id = R.id.scroll;
      PullableScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      PullToRefreshLayout scrollView5 = rootView.findViewById(R.id.scrollView5);
      if (scrollView5 == null) {
        break missingId;
      }

      // findViewById ignores visibility, so these are found even when GONE; they must still exist
      // in the tree.
      id = R.id.view_hidden_1;
      RelativeLayout viewHidden1 = rootView.findViewById(R.id.view_hidden_1);
      if (viewHidden1 == null) {
        break missingId;
      }

      id = R.id.view_hidden_2;
      LinearLayout viewHidden2 = rootView.findViewById(R.id.view_hidden_2);
      if (viewHidden2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all lookups succeed, so a wrong root type
      // shows up only when every ID is present.
      return new HtmlHousemanagerDetailActivityBinding((LinearLayout) rootView, detailsArea,
          detailsCharacteristic, detailsCommunity, detailsCost, detailsDecoration,
          detailsDownPayment, detailsFloor, detailsLayout, detailsMonthly, detailsNearby,
          detailsNumber, detailsOrientation, detailsPrice, detailsTopic, detailsUnitprice,
          detailsYears, galleryPointLinear, imageWallGallery, mapImage, scroll, scrollView5,
          viewHidden1, viewHidden2);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not in these resources; the
    // variable shares the label's name, legal since labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract on all 23 view fields instead of returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

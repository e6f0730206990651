/*
 * Binds the six required views of house_more_layout, which are two buttons, three
 * MultiLineRadioGroup views and a RadioGroup, under a ScrollView root. inflate always inflates
 * detached, adds the root to the parent only on request, then passes the root to bind. bind finds
 * each id in order, builds the binding when all are present, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.MultiLineRadioGroup;

public final class HouseMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button clear;

  /**
   * MultiLineRadioGroup is the app's own customView class. The three group fields depend on the
   * layout declaring that class under their ids, or the cast in bind fails.
   */
  @NonNull
  public final MultiLineRadioGroup houseArea;

  @NonNull
  public final MultiLineRadioGroup housePrice;

  @NonNull
  public final MultiLineRadioGroup houseType;

  @NonNull
  public final RadioGroup orderBy;

  @NonNull
  public final Button submit;

  private HouseMoreLayoutBinding(@NonNull ScrollView rootView, @NonNull Button clear,
      @NonNull MultiLineRadioGroup houseArea, @NonNull MultiLineRadioGroup housePrice,
      @NonNull MultiLineRadioGroup houseType, @NonNull RadioGroup orderBy,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.clear = clear;
    this.houseArea = houseArea;
    this.housePrice = housePrice;
    this.houseType = houseType;
    this.orderBy = orderBy;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the ScrollView itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.house_more_layout, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseMoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run clear, house_area, house_price, house_type, order_by, then submit. For example,
    // if both house_price and submit are absent, the exception names house_price.
    missingId: {
      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.house_area;
      MultiLineRadioGroup houseArea = rootView.findViewById(id);
      if (houseArea == null) {
        break missingId;
      }

      id = R.id.house_price;
      MultiLineRadioGroup housePrice = rootView.findViewById(id);
      if (housePrice == null) {
        break missingId;
      }

      id = R.id.house_type;
      MultiLineRadioGroup houseType = rootView.findViewById(id);
      if (houseType == null) {
        break missingId;
      }

      id = R.id.order_by;
      RadioGroup orderBy = rootView.findViewById(id);
      if (orderBy == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new HouseMoreLayoutBinding((ScrollView) rootView, clear, houseArea, housePrice,
          houseType, orderBy, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the html_houseshow_activity_item layout, whose root is a
 * RelativeLayout. The inflate methods build the layout and pass its root to bind, which casts the
 * root, looks up fourteen children by id and calls the private constructor only when all are
 * present. The root is exposed twice, as the public RelativeLayout field and through getRoot, and
 * both refer to the same object. Each instance refers only to the tree it was built from.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlHouseshowActivityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, the same object as rootView; bind sets it by casting the root, not by
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final TextView RoomSquare;

  @NonNull
  public final ImageView Thumbnail;

  @NonNull
  public final TextView TitleString;

  @NonNull
  public final TextView TotalString;

  @NonNull
  public final TextView Totalvalue;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView isExe;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView singleprice;

  @NonNull
  public final TextView tvMark1;

  @NonNull
  public final TextView tvMark2;

  @NonNull
  public final TextView tvMark3;

  @NonNull
  public final TextView tvMark4;

  @NonNull
  public final View view1;

  /**
   * Private so that a binding can only come from bind, after every lookup has returned a non-null
   * view.
   */
  private HtmlHouseshowActivityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout, @NonNull TextView RoomSquare,
      @NonNull ImageView Thumbnail, @NonNull TextView TitleString, @NonNull TextView TotalString,
      @NonNull TextView Totalvalue, @NonNull TextView communityName, @NonNull TextView isExe,
      @NonNull LinearLayout linearLayout1, @NonNull TextView singleprice, @NonNull TextView tvMark1,
      @NonNull TextView tvMark2, @NonNull TextView tvMark3, @NonNull TextView tvMark4,
      @NonNull View view1) {
    this.rootView = rootView;
    this.RelativeLayout = RelativeLayout;
    this.RoomSquare = RoomSquare;
    this.Thumbnail = Thumbnail;
    this.TitleString = TitleString;
    this.TotalString = TotalString;
    this.Totalvalue = Totalvalue;
    this.communityName = communityName;
    this.isExe = isExe;
    this.linearLayout1 = linearLayout1;
    this.singleprice = singleprice;
    this.tvMark1 = tvMark1;
    this.tvMark2 = tvMark2;
    this.tvMark3 = tvMark3;
    this.tvMark4 = tvMark4;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlHouseshowActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, so the caller adds the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHouseshowActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.html_houseshow_activity_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws a NullPointerException if parent is
      // null.
      parent.addView(root);
    }
    // The root is attached before bind, so a missing child still leaves it added to parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static HtmlHouseshowActivityItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails at once
      // with a ClassCastException and never reaches the missing-view error; the same cast at the
      // constructor call below then cannot fail.
      RelativeLayout RelativeLayout = (RelativeLayout) rootView;

      id = R.id.RoomSquare;
      TextView RoomSquare = rootView.findViewById(id);
      if (RoomSquare == null) {
        break missingId;
      }

      id = R.id.Thumbnail;
      ImageView Thumbnail = rootView.findViewById(id);
      if (Thumbnail == null) {
        break missingId;
      }

      id = R.id.TitleString;
      TextView TitleString = rootView.findViewById(id);
      if (TitleString == null) {
        break missingId;
      }

      id = R.id.TotalString;
      TextView TotalString = rootView.findViewById(id);
      if (TotalString == null) {
        break missingId;
      }

      id = R.id.Totalvalue;
      TextView Totalvalue = rootView.findViewById(id);
      if (Totalvalue == null) {
        break missingId;
      }

      id = R.id.communityName;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.isExe;
      TextView isExe = rootView.findViewById(id);
      if (isExe == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.singleprice;
      TextView singleprice = rootView.findViewById(id);
      if (singleprice == null) {
        break missingId;
      }

      // All four tv_mark children are required; if tv_mark2 and tv_mark4 are both absent, the
      // error names tv_mark2 because it is looked up first.
      id = R.id.tv_mark1;
      TextView tvMark1 = rootView.findViewById(id);
      if (tvMark1 == null) {
        break missingId;
      }

      id = R.id.tv_mark2;
      TextView tvMark2 = rootView.findViewById(id);
      if (tvMark2 == null) {
        break missingId;
      }

      id = R.id.tv_mark3;
      TextView tvMark3 = rootView.findViewById(id);
      if (tvMark3 == null) {
        break missingId;
      }

      id = R.id.tv_mark4;
      TextView tvMark4 = rootView.findViewById(id);
      if (tvMark4 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new HtmlHouseshowActivityItemBinding((RelativeLayout) rootView, RelativeLayout,
          RoomSquare, Thumbnail, TitleString, TotalString, Totalvalue, communityName, isExe,
          linearLayout1, singleprice, tvMark1, tvMark2, tvMark3, tvMark4, view1);
    }
    // getResourceName gives the full resource name of the id that failed, so the message points at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

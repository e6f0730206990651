/*
 * Gives typed access to the views of the add-house layout, with a `RelativeLayout` as root.
 * `inflate` creates the tree from `R.layout.html_addhouse_activity` and hands its root to `bind`.
 * `bind` finds twenty-four child views by id in a fixed order, and either builds an instance
 * holding final references to all of them or throws naming the first absent id. Callers then use
 * the fields and `getRoot` instead of calling `findViewById` themselves.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Immutable holder whose fields are set only by the private constructor, reached only from `bind`
 * after every lookup has succeeded.
 */
public final class HtmlAddhouseActivityBinding implements ViewBinding {
  /**
   * `bind` casts the supplied root to `RelativeLayout`; any other root type fails there with a
   * `ClassCastException`, after the child lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final TextView TextView01;

  /**
   * Declared as plain `View`, like `View02`, `View03`, `view1` and `view2`, so any element type
   * with the matching id satisfies the lookup.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final View View02;

  @NonNull
  public final View View03;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final LinearLayout llGzcity;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final ScrollView reportScrollview;

  @NonNull
  public final ToggleButton saleRent;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  /**
   * Although the name starts with `tv`, this field is typed `EditText`, and the element with id
   * `tv_addresscon` must be an `EditText` or subclass.
   */
  @NonNull
  public final EditText tvAddresscon;

  @NonNull
  public final TextView tvCommunitycon;

  @NonNull
  public final TextView tvGzcity;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvZone;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private; the arguments follow the lookup order in `bind` and are stored unchanged.
   */
  private HtmlAddhouseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageView01, @NonNull TextView TextView01, @NonNull View View01,
      @NonNull View View02, @NonNull View View03, @NonNull Button button1,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView21,
      @NonNull LinearLayout llGzcity, @NonNull LinearLayout llLocation,
      @NonNull ScrollView reportScrollview, @NonNull ToggleButton saleRent,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull EditText tvAddresscon, @NonNull TextView tvCommunitycon, @NonNull TextView tvGzcity,
      @NonNull TextView tvRent, @NonNull TextView tvSale, @NonNull TextView tvZone,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.TextView01 = TextView01;
    this.View01 = View01;
    this.View02 = View02;
    this.View03 = View03;
    this.button1 = button1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.llGzcity = llGzcity;
    this.llLocation = llLocation;
    this.reportScrollview = reportScrollview;
    this.saleRent = saleRent;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.tvAddresscon = tvAddresscon;
    this.tvCommunitycon = tvCommunitycon;
    this.tvGzcity = tvGzcity;
    this.tvRent = tvRent;
    this.tvSale = tvSale;
    this.tvZone = tvZone;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params and never lets the inflater attach. Attaching
   * is done by `addView` when asked, which requires a non-null parent.
   */
  @NonNull
  public static HtmlAddhouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_addhouse_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // The id is recorded before each lookup so a null result can break out with `id` still
    // identifying the failing view. For instance, if `saleRent` is missing, the twelve earlier
    // lookups succeed, and the message names `saleRent`'s resource.
    missingId: {
      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(R.id.ImageView01);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(R.id.TextView01);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.View01;
      View View01 = rootView.findViewById(R.id.View01);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.View02;
      View View02 = rootView.findViewById(R.id.View02);
      if (View02 == null) {
        break missingId;
      }

      id = R.id.View03;
      View View03 = rootView.findViewById(R.id.View03);
      if (View03 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(R.id.imageView21);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.ll_gzcity;
      LinearLayout llGzcity = rootView.findViewById(R.id.ll_gzcity);
      if (llGzcity == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(R.id.ll_location);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.report_scrollview;
      ScrollView reportScrollview = rootView.findViewById(R.id.report_scrollview);
      if (reportScrollview == null) {
        break missingId;
      }

      id = R.id.saleRent;
      ToggleButton saleRent = rootView.findViewById(R.id.saleRent);
      if (saleRent == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_addresscon;
      EditText tvAddresscon = rootView.findViewById(R.id.tv_addresscon);
      if (tvAddresscon == null) {
        break missingId;
      }

      id = R.id.tv_communitycon;
      TextView tvCommunitycon = rootView.findViewById(R.id.tv_communitycon);
      if (tvCommunitycon == null) {
        break missingId;
      }

      id = R.id.tv_gzcity;
      TextView tvGzcity = rootView.findViewById(R.id.tv_gzcity);
      if (tvGzcity == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      TextView tvRent = rootView.findViewById(R.id.tv_rent);
      if (tvRent == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = rootView.findViewById(R.id.tv_sale);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tv_zone;
      TextView tvZone = rootView.findViewById(R.id.tv_zone);
      if (tvZone == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty-four views were found; the root is cast here.
      return new HtmlAddhouseActivityBinding((RelativeLayout) rootView, ImageView01, TextView01,
          View01, View02, View03, button1, imageView1, imageView2, imageView21, llGzcity, llLocation,
          reportScrollview, saleRent, textView1, textView2, textView5, tvAddresscon,
          tvCommunitycon, tvGzcity, tvRent, tvSale, tvZone, view1, view2);
    }
    // Only reached by a break. The numeric id is turned into its resource name for the
    // `NullPointerException` message; an unknown id would raise `Resources.NotFoundException`
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the views of the html_addhouse_base layout. Either inflate
 * overload builds the tree from that layout and hands its root to bind, which resolves 47 child
 * views by id in a fixed order and stores them with the root through the private constructor. Any
 * missing view stops the lookups and raises a NullPointerException naming that id, so a returned
 * instance always has every field set. The fields are final, but the views they hold are the live
 * views of the tree, so changes made through them change the tree itself.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlAddhouseBaseBinding implements ViewBinding {
  /**
   * Holds the root exactly as bind received it. bind casts it to LinearLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed fields like this one get their type from the assignment in bind. findViewById returns
   * whatever view carries the id, so a view of another class under that id fails with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final ImageView ImageView04;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView07;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final TextView TextView11;

  @NonNull
  public final TextView TextView13;

  /**
   * Typed only as View, so any widget class under this id is accepted, but callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View View04;

  @NonNull
  public final View View05;

  @NonNull
  public final View View06;

  /**
   * This and the following EditText fields hold the input widgets themselves, not their text, so
   * reading getText at any time gives the current contents.
   */
  @NonNull
  public final EditText evChu;

  @NonNull
  public final EditText evDfloor;

  @NonNull
  public final EditText evRentmoney;

  @NonNull
  public final EditText evSaletotal;

  @NonNull
  public final EditText evShi;

  @NonNull
  public final EditText evSquare;

  @NonNull
  public final EditText evSquares;

  @NonNull
  public final EditText evTing;

  @NonNull
  public final EditText evWei;

  @NonNull
  public final EditText evYang;

  @NonNull
  public final EditText evYear;

  @NonNull
  public final EditText evZfloor;

  /**
   * The LinearLayout fields from here to llVilla refer to containers in the tree. Setting their
   * visibility hides or shows all their children together.
   */
  @NonNull
  public final LinearLayout llBuildyear;

  @NonNull
  public final LinearLayout llHousedecrote;

  @NonNull
  public final LinearLayout llHousefloor;

  @NonNull
  public final LinearLayout llHousetoward;

  @NonNull
  public final LinearLayout llHousetype;

  @NonNull
  public final LinearLayout llOffice;

  @NonNull
  public final LinearLayout llPlant;

  @NonNull
  public final LinearLayout llPublicother;

  @NonNull
  public final LinearLayout llRent;

  @NonNull
  public final LinearLayout llRentstyle;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llType4Property3;

  @NonNull
  public final LinearLayout llVilla;

  /**
   * textView7 and textView8 are looked up separately from TextView07 and the other upper-case ids,
   * because resource ids are case-sensitive.
   */
  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * The fields from tvDecroate to tvType4Property3 are typed TextView, not EditText, so bind
   * accepts either class under these ids, since EditText is a subclass of TextView.
   */
  @NonNull
  public final TextView tvDecroate;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvPaytype;

  @NonNull
  public final TextView tvPlantType;

  @NonNull
  public final TextView tvRentUnitDaily;

  @NonNull
  public final TextView tvRentstyle;

  @NonNull
  public final TextView tvTowards;

  @NonNull
  public final TextView tvType4Property3;

  private HtmlAddhouseBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView04,
      @NonNull TextView TextView05, @NonNull TextView TextView07, @NonNull TextView TextView10,
      @NonNull TextView TextView11, @NonNull TextView TextView13, @NonNull View View04,
      @NonNull View View05, @NonNull View View06, @NonNull EditText evChu,
      @NonNull EditText evDfloor, @NonNull EditText evRentmoney, @NonNull EditText evSaletotal,
      @NonNull EditText evShi, @NonNull EditText evSquare, @NonNull EditText evSquares,
      @NonNull EditText evTing, @NonNull EditText evWei, @NonNull EditText evYang,
      @NonNull EditText evYear, @NonNull EditText evZfloor, @NonNull LinearLayout llBuildyear,
      @NonNull LinearLayout llHousedecrote, @NonNull LinearLayout llHousefloor,
      @NonNull LinearLayout llHousetoward, @NonNull LinearLayout llHousetype,
      @NonNull LinearLayout llOffice, @NonNull LinearLayout llPlant,
      @NonNull LinearLayout llPublicother, @NonNull LinearLayout llRent,
      @NonNull LinearLayout llRentstyle, @NonNull LinearLayout llSale, @NonNull LinearLayout llShop,
      @NonNull LinearLayout llType4Property3, @NonNull LinearLayout llVilla,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvDecroate, @NonNull TextView tvHouseType,
      @NonNull TextView tvPaytype, @NonNull TextView tvPlantType,
      @NonNull TextView tvRentUnitDaily, @NonNull TextView tvRentstyle, @NonNull TextView tvTowards,
      @NonNull TextView tvType4Property3) {
    this.rootView = rootView;
    this.ImageView04 = ImageView04;
    this.TextView05 = TextView05;
    this.TextView07 = TextView07;
    this.TextView10 = TextView10;
    this.TextView11 = TextView11;
    this.TextView13 = TextView13;
    this.View04 = View04;
    this.View05 = View05;
    this.View06 = View06;
    this.evChu = evChu;
    this.evDfloor = evDfloor;
    this.evRentmoney = evRentmoney;
    this.evSaletotal = evSaletotal;
    this.evShi = evShi;
    this.evSquare = evSquare;
    this.evSquares = evSquares;
    this.evTing = evTing;
    this.evWei = evWei;
    this.evYang = evYang;
    this.evYear = evYear;
    this.evZfloor = evZfloor;
    this.llBuildyear = llBuildyear;
    this.llHousedecrote = llHousedecrote;
    this.llHousefloor = llHousefloor;
    this.llHousetoward = llHousetoward;
    this.llHousetype = llHousetype;
    this.llOffice = llOffice;
    this.llPlant = llPlant;
    this.llPublicother = llPublicother;
    this.llRent = llRent;
    this.llRentstyle = llRentstyle;
    this.llSale = llSale;
    this.llShop = llShop;
    this.llType4Property3 = llType4Property3;
    this.llVilla = llVilla;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvDecroate = tvDecroate;
    this.tvHouseType = tvHouseType;
    this.tvPaytype = tvPaytype;
    this.tvPlantType = tvPlantType;
    this.tvRentUnitDaily = tvRentUnitDaily;
    this.tvRentstyle = tvRentstyle;
    this.tvTowards = tvTowards;
    this.tvType4Property3 = tvType4Property3;
  }

  /**
   * Returns the LinearLayout that inflate produced or bind received. This is the view to add to a
   * parent when inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent: the root is not attached, and its layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; with false, the returned view is the layout's
    // root, and attaching is done below. attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.html_addhouse_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id behind.
    int id;
    // Leaving this labeled block by break skips the constructor call and reaches the throw, with
    // id holding the last id tried. Example: if ev_square is found but ev_squares is not, id is
    // R.id.ev_squares at the break, and ev_ting and later ids are never looked up. A second
    // missing view therefore only shows once the first is restored.
    missingId: {
      // Each findViewById walks the tree from rootView, so one bind costs 47 searches, and keeping
      // the returned binding avoids repeating them. If two views share an id, the first one the
      // search meets is bound.
      id = R.id.ImageView04;
      ImageView ImageView04 = rootView.findViewById(id);
      if (ImageView04 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = rootView.findViewById(id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView07;
      TextView TextView07 = rootView.findViewById(id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextView10;
      TextView TextView10 = rootView.findViewById(id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView13;
      TextView TextView13 = rootView.findViewById(id);
      if (TextView13 == null) {
        break missingId;
      }

      id = R.id.View04;
      View View04 = rootView.findViewById(id);
      if (View04 == null) {
        break missingId;
      }

      id = R.id.View05;
      View View05 = rootView.findViewById(id);
      if (View05 == null) {
        break missingId;
      }

      id = R.id.View06;
      View View06 = rootView.findViewById(id);
      if (View06 == null) {
        break missingId;
      }

      id = R.id.ev_chu;
      EditText evChu = rootView.findViewById(id);
      if (evChu == null) {
        break missingId;
      }

      id = R.id.ev_dfloor;
      EditText evDfloor = rootView.findViewById(id);
      if (evDfloor == null) {
        break missingId;
      }

      id = R.id.ev_rentmoney;
      EditText evRentmoney = rootView.findViewById(id);
      if (evRentmoney == null) {
        break missingId;
      }

      id = R.id.ev_saletotal;
      EditText evSaletotal = rootView.findViewById(id);
      if (evSaletotal == null) {
        break missingId;
      }

      id = R.id.ev_shi;
      EditText evShi = rootView.findViewById(id);
      if (evShi == null) {
        break missingId;
      }

      id = R.id.ev_square;
      EditText evSquare = rootView.findViewById(id);
      if (evSquare == null) {
        break missingId;
      }

      id = R.id.ev_squares;
      EditText evSquares = rootView.findViewById(id);
      if (evSquares == null) {
        break missingId;
      }

      id = R.id.ev_ting;
      EditText evTing = rootView.findViewById(id);
      if (evTing == null) {
        break missingId;
      }

      id = R.id.ev_wei;
      EditText evWei = rootView.findViewById(id);
      if (evWei == null) {
        break missingId;
      }

      id = R.id.ev_yang;
      EditText evYang = rootView.findViewById(id);
      if (evYang == null) {
        break missingId;
      }

      id = R.id.ev_year;
      EditText evYear = rootView.findViewById(id);
      if (evYear == null) {
        break missingId;
      }

      id = R.id.ev_zfloor;
      EditText evZfloor = rootView.findViewById(id);
      if (evZfloor == null) {
        break missingId;
      }

      id = R.id.ll_buildyear;
      LinearLayout llBuildyear = rootView.findViewById(id);
      if (llBuildyear == null) {
        break missingId;
      }

      id = R.id.ll_housedecrote;
      LinearLayout llHousedecrote = rootView.findViewById(id);
      if (llHousedecrote == null) {
        break missingId;
      }

      id = R.id.ll_housefloor;
      LinearLayout llHousefloor = rootView.findViewById(id);
      if (llHousefloor == null) {
        break missingId;
      }

      id = R.id.ll_housetoward;
      LinearLayout llHousetoward = rootView.findViewById(id);
      if (llHousetoward == null) {
        break missingId;
      }

      id = R.id.ll_housetype;
      LinearLayout llHousetype = rootView.findViewById(id);
      if (llHousetype == null) {
        break missingId;
      }

      id = R.id.ll_office;
      LinearLayout llOffice = rootView.findViewById(id);
      if (llOffice == null) {
        break missingId;
      }

      id = R.id.ll_plant;
      LinearLayout llPlant = rootView.findViewById(id);
      if (llPlant == null) {
        break missingId;
      }

      id = R.id.ll_publicother;
      LinearLayout llPublicother = rootView.findViewById(id);
      if (llPublicother == null) {
        break missingId;
      }

      id = R.id.ll_rent;
      LinearLayout llRent = rootView.findViewById(id);
      if (llRent == null) {
        break missingId;
      }

      id = R.id.ll_rentstyle;
      LinearLayout llRentstyle = rootView.findViewById(id);
      if (llRentstyle == null) {
        break missingId;
      }

      id = R.id.ll_sale;
      LinearLayout llSale = rootView.findViewById(id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = rootView.findViewById(id);
      if (llShop == null) {
        break missingId;
      }

      // Resource names keep their mixed case, as in ll_Type4Property3. Renaming the id in the
      // layout removes this R.id field and breaks the build here.
      id = R.id.ll_Type4Property3;
      LinearLayout llType4Property3 = rootView.findViewById(id);
      if (llType4Property3 == null) {
        break missingId;
      }

      id = R.id.ll_villa;
      LinearLayout llVilla = rootView.findViewById(id);
      if (llVilla == null) {
        break missingId;
      }

      // From here the lookups move on to the lower-case textView ids after the upper-case TextView
      // ones above. The order only decides which missing id is reported first.
      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_decroate;
      TextView tvDecroate = rootView.findViewById(id);
      if (tvDecroate == null) {
        break missingId;
      }

      id = R.id.tv_house_type;
      TextView tvHouseType = rootView.findViewById(id);
      if (tvHouseType == null) {
        break missingId;
      }

      id = R.id.tv_paytype;
      TextView tvPaytype = rootView.findViewById(id);
      if (tvPaytype == null) {
        break missingId;
      }

      id = R.id.tv_plant_type;
      TextView tvPlantType = rootView.findViewById(id);
      if (tvPlantType == null) {
        break missingId;
      }

      id = R.id.tv_RentUnitDaily;
      TextView tvRentUnitDaily = rootView.findViewById(id);
      if (tvRentUnitDaily == null) {
        break missingId;
      }

      id = R.id.tv_rentstyle;
      TextView tvRentstyle = rootView.findViewById(id);
      if (tvRentstyle == null) {
        break missingId;
      }

      id = R.id.tv_towards;
      TextView tvTowards = rootView.findViewById(id);
      if (tvTowards == null) {
        break missingId;
      }

      id = R.id.tv_Type4Property3;
      TextView tvType4Property3 = rootView.findViewById(id);
      if (tvType4Property3 == null) {
        break missingId;
      }

      // Reached only when all 47 lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new HtmlAddhouseBaseBinding((LinearLayout) rootView, ImageView04, TextView05,
          TextView07, TextView10, TextView11, TextView13, View04, View05, View06, evChu, evDfloor,
          evRentmoney, evSaletotal, evShi, evSquare, evSquares, evTing, evWei, evYang, evYear,
          evZfloor, llBuildyear, llHousedecrote, llHousefloor, llHousetoward, llHousetype, llOffice,
          llPlant, llPublicother, llRent, llRentstyle, llSale, llShop, llType4Property3, llVilla,
          textView15, textView16, textView7, textView8, tvDecroate, tvHouseType, tvPaytype,
          tvPlantType, tvRentUnitDaily, tvRentstyle, tvTowards, tvType4Property3);
    }
    // getResourceName gives a package:type/entry string, so a missing ev_year yields a message
    // ending in id/ev_year.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an exception, not a null return, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

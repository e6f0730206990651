/*
 * Gives typed access to the views of the house settings layout. `inflate` builds the view tree
 * from `R.layout.house_settings_activity` and passes its root to `bind`. `bind` looks up fifty
 * child views by id in a fixed order. Only when every lookup succeeds does it build an instance
 * holding final references to the root and each child, so callers read fields instead of repeating
 * `findViewById`. If any view is absent, `bind` throws an exception naming the first absent id.
 * Instances share no state, and the static methods are the only way to create one.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.ExpandListView;

/**
 * Immutable holder: every field is set once in the private constructor, and only `bind` calls that
 * constructor after checking each view, so no field can be null.
 */
public final class HouseSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree. `bind` casts the view it is given to `LinearLayout`, so binding a root
   * of another type fails with a `ClassCastException`, but only after all fifty child lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalised field bound to `R.id.HouseType`. It is a separate view from `settingHouseType`,
   * `settingHouseType1` and `typeHouse`, which come from other ids.
   */
  @NonNull
  public final TextView HouseType;

  @NonNull
  public final ToggleButton alwaysDisplayBtn;

  @NonNull
  public final TextView alwaysDisplayClose;

  @NonNull
  public final TextView alwaysDisplayOpen;

  @NonNull
  public final ToggleButton autoCallBtn;

  @NonNull
  public final TextView autoCallClose;

  @NonNull
  public final TextView autoCallOpen;

  @NonNull
  public final TextView community;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView filterOption;

  /**
   * Two checkboxes bound to `filter_phone` and `filter_phone2`; each is found and checked for null
   * independently.
   */
  @NonNull
  public final CheckBox filterPhone;

  @NonNull
  public final CheckBox filterPhone2;

  /**
   * Typed as the project's `ExpandListView`. Because `findViewById` returns the requested type
   * through an unchecked generic cast, a layout element of another class fails with a
   * `ClassCastException` at the assignment in `bind`.
   */
  @NonNull
  public final ExpandListView followList;

  /**
   * The six `EditText` range fields (min/max rent, sale and square) are only exposed here.
   * Reading, parsing and checking their text, including empty input, is left to the caller.
   */
  @NonNull
  public final EditText maxRentP;

  @NonNull
  public final EditText maxSaleP;

  @NonNull
  public final EditText maxSquare;

  @NonNull
  public final TextView middleView;

  @NonNull
  public final EditText minRentP;

  @NonNull
  public final EditText minSaleP;

  @NonNull
  public final EditText minSquare;

  @NonNull
  public final TextView rentStatus;

  @NonNull
  public final TextView rentTv;

  /**
   * Container bound to `rl_rent_price`; `rlSalePrice` below is the matching container bound to
   * `rl_sale_price`.
   */
  @NonNull
  public final RelativeLayout rlRentPrice;

  @NonNull
  public final RelativeLayout rlSalePrice;

  @NonNull
  public final TextView saleStatus;

  @NonNull
  public final TextView saleTv;

  @NonNull
  public final TextView settingChooseCommunity;

  @NonNull
  public final TextView settingChooseStreet;

  @NonNull
  public final TextView settingCommunity;

  @NonNull
  public final TextView settingHouseType;

  /**
   * Bound to `R.id.setting_HouseType`, while `settingHouseType` is bound to
   * `R.id.setting_house_type`. The two ids differ only in case and underscores, so the trailing 1
   * is what tells the fields apart.
   */
  @NonNull
  public final TextView settingHouseType1;

  @NonNull
  public final TextView settingStreet;

  @NonNull
  public final ToggleButton soundBtn;

  @NonNull
  public final TextView soundClose;

  @NonNull
  public final TextView soundOpen;

  @NonNull
  public final TextView squareStatus;

  @NonNull
  public final TextView squareTv;

  @NonNull
  public final TextView squareView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView street;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvRentView;

  @NonNull
  public final TextView tvSaleView;

  @NonNull
  public final TextView typeHouse;

  @NonNull
  public final ToggleButton vibrateBtn;

  @NonNull
  public final TextView vibrateClose;

  @NonNull
  public final TextView vibrateOpen;

  /**
   * Private so that instances come only from `bind`, which guarantees each argument was found.
   * Arguments arrive in the same order as the lookups in `bind`, and each one is stored unchanged.
   */
  private HouseSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView HouseType, @NonNull ToggleButton alwaysDisplayBtn,
      @NonNull TextView alwaysDisplayClose, @NonNull TextView alwaysDisplayOpen,
      @NonNull ToggleButton autoCallBtn, @NonNull TextView autoCallClose,
      @NonNull TextView autoCallOpen, @NonNull TextView community,
      @NonNull TextView currentStatus, @NonNull TextView endTime, @NonNull TextView filterOption,
      @NonNull CheckBox filterPhone, @NonNull CheckBox filterPhone2,
      @NonNull ExpandListView followList, @NonNull EditText maxRentP, @NonNull EditText maxSaleP,
      @NonNull EditText maxSquare, @NonNull TextView middleView, @NonNull EditText minRentP,
      @NonNull EditText minSaleP, @NonNull EditText minSquare, @NonNull TextView rentStatus,
      @NonNull TextView rentTv, @NonNull RelativeLayout rlRentPrice,
      @NonNull RelativeLayout rlSalePrice, @NonNull TextView saleStatus,
      @NonNull TextView saleTv, @NonNull TextView settingChooseCommunity,
      @NonNull TextView settingChooseStreet, @NonNull TextView settingCommunity,
      @NonNull TextView settingHouseType, @NonNull TextView settingHouseType1,
      @NonNull TextView settingStreet, @NonNull ToggleButton soundBtn,
      @NonNull TextView soundClose, @NonNull TextView soundOpen, @NonNull TextView squareStatus,
      @NonNull TextView squareTv, @NonNull TextView squareView, @NonNull TextView startTime,
      @NonNull TextView street, @NonNull ToggleButton toggleButton, @NonNull TextView tvClose,
      @NonNull TextView tvOpen, @NonNull TextView tvRentView, @NonNull TextView tvSaleView,
      @NonNull TextView typeHouse, @NonNull ToggleButton vibrateBtn,
      @NonNull TextView vibrateClose, @NonNull TextView vibrateOpen) {
    this.rootView = rootView;
    this.HouseType = HouseType;
    this.alwaysDisplayBtn = alwaysDisplayBtn;
    this.alwaysDisplayClose = alwaysDisplayClose;
    this.alwaysDisplayOpen = alwaysDisplayOpen;
    this.autoCallBtn = autoCallBtn;
    this.autoCallClose = autoCallClose;
    this.autoCallOpen = autoCallOpen;
    this.community = community;
    this.currentStatus = currentStatus;
    this.endTime = endTime;
    this.filterOption = filterOption;
    this.filterPhone = filterPhone;
    this.filterPhone2 = filterPhone2;
    this.followList = followList;
    this.maxRentP = maxRentP;
    this.maxSaleP = maxSaleP;
    this.maxSquare = maxSquare;
    this.middleView = middleView;
    this.minRentP = minRentP;
    this.minSaleP = minSaleP;
    this.minSquare = minSquare;
    this.rentStatus = rentStatus;
    this.rentTv = rentTv;
    this.rlRentPrice = rlRentPrice;
    this.rlSalePrice = rlSalePrice;
    this.saleStatus = saleStatus;
    this.saleTv = saleTv;
    this.settingChooseCommunity = settingChooseCommunity;
    this.settingChooseStreet = settingChooseStreet;
    this.settingCommunity = settingCommunity;
    this.settingHouseType = settingHouseType;
    this.settingHouseType1 = settingHouseType1;
    this.settingStreet = settingStreet;
    this.soundBtn = soundBtn;
    this.soundClose = soundClose;
    this.soundOpen = soundOpen;
    this.squareStatus = squareStatus;
    this.squareTv = squareTv;
    this.squareView = squareView;
    this.startTime = startTime;
    this.street = street;
    this.toggleButton = toggleButton;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvRentView = tvRentView;
    this.tvSaleView = tvSaleView;
    this.typeHouse = typeHouse;
    this.vibrateBtn = vibrateBtn;
    this.vibrateClose = vibrateClose;
    this.vibrateOpen = vibrateOpen;
  }

  /**
   * Returns the `LinearLayout` the binding was built from, typically passed to `setContentView` or
   * added to a container by the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Because the root is inflated without a
   * parent, `LayoutInflater` ignores the `layout_*` attributes on the layout's root element.
   */
  @NonNull
  public static HouseSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to `LayoutInflater.inflate` so the root gets layout params generated from
   * it. Attaching is always refused there and done by hand below, so the returned root is the
   * layout's own root rather than the parent. Calling with `attachToParent` true and a null parent
   * throws a `NullPointerException` at `addView`.
   */
  @NonNull
  public static HouseSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.house_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, for example one inflated elsewhere. Each
   * `findViewById` searches the given view and its descendants.
   */
  @NonNull
  public static HouseSettingsActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // Each step stores the id before its lookup so that, when a lookup returns null and breaks
    // out, `id` still identifies the view that failed. For example, if `always_display_btn` is
    // absent, the first lookup succeeds, `id` is then set to `R.id.always_display_btn`, that
    // lookup returns null, and the exception below names that id.
    missingId: {
      // The order of these checks only decides which id is reported when several views are
      // missing; only the first one encountered is named.
      id = R.id.HouseType;
      TextView HouseType = rootView.findViewById(R.id.HouseType);
      if (HouseType == null) {
        break missingId;
      }

      id = R.id.always_display_btn;
      ToggleButton alwaysDisplayBtn = rootView.findViewById(R.id.always_display_btn);
      if (alwaysDisplayBtn == null) {
        break missingId;
      }

      id = R.id.always_display_close;
      TextView alwaysDisplayClose = rootView.findViewById(R.id.always_display_close);
      if (alwaysDisplayClose == null) {
        break missingId;
      }

      id = R.id.always_display_open;
      TextView alwaysDisplayOpen = rootView.findViewById(R.id.always_display_open);
      if (alwaysDisplayOpen == null) {
        break missingId;
      }

      id = R.id.auto_call_btn;
      ToggleButton autoCallBtn = rootView.findViewById(R.id.auto_call_btn);
      if (autoCallBtn == null) {
        break missingId;
      }

      id = R.id.auto_call_close;
      TextView autoCallClose = rootView.findViewById(R.id.auto_call_close);
      if (autoCallClose == null) {
        break missingId;
      }

      id = R.id.auto_call_open;
      TextView autoCallOpen = rootView.findViewById(R.id.auto_call_open);
      if (autoCallOpen == null) {
        break missingId;
      }

      id = R.id.community;
      TextView community = rootView.findViewById(R.id.community);
      if (community == null) {
        break missingId;
      }

      id = R.id.current_status;
      TextView currentStatus = rootView.findViewById(R.id.current_status);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(R.id.end_time);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.filter_option;
      TextView filterOption = rootView.findViewById(R.id.filter_option);
      if (filterOption == null) {
        break missingId;
      }

      id = R.id.filter_phone;
      CheckBox filterPhone = rootView.findViewById(R.id.filter_phone);
      if (filterPhone == null) {
        break missingId;
      }

      id = R.id.filter_phone2;
      CheckBox filterPhone2 = rootView.findViewById(R.id.filter_phone2);
      if (filterPhone2 == null) {
        break missingId;
      }

      id = R.id.follow_list;
      ExpandListView followList = rootView.findViewById(R.id.follow_list);
      if (followList == null) {
        break missingId;
      }

      id = R.id.max_rent_p;
      EditText maxRentP = rootView.findViewById(R.id.max_rent_p);
      if (maxRentP == null) {
        break missingId;
      }

      id = R.id.max_sale_p;
      EditText maxSaleP = rootView.findViewById(R.id.max_sale_p);
      if (maxSaleP == null) {
        break missingId;
      }

      id = R.id.max_square;
      EditText maxSquare = rootView.findViewById(R.id.max_square);
      if (maxSquare == null) {
        break missingId;
      }

      id = R.id.middle_view;
      TextView middleView = rootView.findViewById(R.id.middle_view);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.min_rent_p;
      EditText minRentP = rootView.findViewById(R.id.min_rent_p);
      if (minRentP == null) {
        break missingId;
      }

      id = R.id.min_sale_p;
      EditText minSaleP = rootView.findViewById(R.id.min_sale_p);
      if (minSaleP == null) {
        break missingId;
      }

      id = R.id.min_square;
      EditText minSquare = rootView.findViewById(R.id.min_square);
      if (minSquare == null) {
        break missingId;
      }

      id = R.id.rent_status;
      TextView rentStatus = rootView.findViewById(R.id.rent_status);
      if (rentStatus == null) {
        break missingId;
      }

      id = R.id.rent_tv;
      TextView rentTv = rootView.findViewById(R.id.rent_tv);
      if (rentTv == null) {
        break missingId;
      }

      id = R.id.rl_rent_price;
      RelativeLayout rlRentPrice = rootView.findViewById(R.id.rl_rent_price);
      if (rlRentPrice == null) {
        break missingId;
      }

      id = R.id.rl_sale_price;
      RelativeLayout rlSalePrice = rootView.findViewById(R.id.rl_sale_price);
      if (rlSalePrice == null) {
        break missingId;
      }

      id = R.id.sale_status;
      TextView saleStatus = rootView.findViewById(R.id.sale_status);
      if (saleStatus == null) {
        break missingId;
      }

      id = R.id.sale_tv;
      TextView saleTv = rootView.findViewById(R.id.sale_tv);
      if (saleTv == null) {
        break missingId;
      }

      id = R.id.setting_choose_community;
      TextView settingChooseCommunity = rootView.findViewById(R.id.setting_choose_community);
      if (settingChooseCommunity == null) {
        break missingId;
      }

      id = R.id.setting_choose_street;
      TextView settingChooseStreet = rootView.findViewById(R.id.setting_choose_street);
      if (settingChooseStreet == null) {
        break missingId;
      }

      id = R.id.setting_community;
      TextView settingCommunity = rootView.findViewById(R.id.setting_community);
      if (settingCommunity == null) {
        break missingId;
      }

      id = R.id.setting_house_type;
      TextView settingHouseType = rootView.findViewById(R.id.setting_house_type);
      if (settingHouseType == null) {
        break missingId;
      }

      // Same mixed-case id as `settingHouseType1`; a lookup of `setting_house_type` does not find
      // this view, since resource names are case-sensitive.
      id = R.id.setting_HouseType;
      TextView settingHouseType1 = rootView.findViewById(R.id.setting_HouseType);
      if (settingHouseType1 == null) {
        break missingId;
      }

      id = R.id.setting_street;
      TextView settingStreet = rootView.findViewById(R.id.setting_street);
      if (settingStreet == null) {
        break missingId;
      }

      id = R.id.sound_btn;
      ToggleButton soundBtn = rootView.findViewById(R.id.sound_btn);
      if (soundBtn == null) {
        break missingId;
      }

      id = R.id.sound_close;
      TextView soundClose = rootView.findViewById(R.id.sound_close);
      if (soundClose == null) {
        break missingId;
      }

      id = R.id.sound_open;
      TextView soundOpen = rootView.findViewById(R.id.sound_open);
      if (soundOpen == null) {
        break missingId;
      }

      id = R.id.square_status;
      TextView squareStatus = rootView.findViewById(R.id.square_status);
      if (squareStatus == null) {
        break missingId;
      }

      id = R.id.square_tv;
      TextView squareTv = rootView.findViewById(R.id.square_tv);
      if (squareTv == null) {
        break missingId;
      }

      id = R.id.square_view;
      TextView squareView = rootView.findViewById(R.id.square_view);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(R.id.start_time);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = rootView.findViewById(R.id.street);
      if (street == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = rootView.findViewById(R.id.toggle_button);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_rent_view;
      TextView tvRentView = rootView.findViewById(R.id.tv_rent_view);
      if (tvRentView == null) {
        break missingId;
      }

      id = R.id.tv_sale_view;
      TextView tvSaleView = rootView.findViewById(R.id.tv_sale_view);
      if (tvSaleView == null) {
        break missingId;
      }

      id = R.id.type_house;
      TextView typeHouse = rootView.findViewById(R.id.type_house);
      if (typeHouse == null) {
        break missingId;
      }

      id = R.id.vibrate_btn;
      ToggleButton vibrateBtn = rootView.findViewById(R.id.vibrate_btn);
      if (vibrateBtn == null) {
        break missingId;
      }

      id = R.id.vibrate_close;
      TextView vibrateClose = rootView.findViewById(R.id.vibrate_close);
      if (vibrateClose == null) {
        break missingId;
      }

      id = R.id.vibrate_open;
      TextView vibrateOpen = rootView.findViewById(R.id.vibrate_open);
      if (vibrateOpen == null) {
        break missingId;
      }

      // Reached only when all fifty lookups returned non-null. The cast of the root to
      // `LinearLayout` happens only here, after the lookups.
      return new HouseSettingsActivityBinding((LinearLayout) rootView, HouseType, alwaysDisplayBtn,
          alwaysDisplayClose, alwaysDisplayOpen, autoCallBtn, autoCallClose, autoCallOpen,
          community, currentStatus, endTime, filterOption, filterPhone, filterPhone2, followList,
          maxRentP, maxSaleP, maxSquare, middleView, minRentP, minSaleP, minSquare, rentStatus,
          rentTv, rlRentPrice, rlSalePrice, saleStatus, saleTv, settingChooseCommunity,
          settingChooseStreet, settingCommunity, settingHouseType, settingHouseType1, settingStreet,
          soundBtn, soundClose, soundOpen, squareStatus, squareTv, squareView, startTime, street,
          toggleButton, tvClose, tvOpen, tvRentView, tvSaleView, typeHouse, vibrateBtn, vibrateClose,
          vibrateOpen);
    }
    // Reached only by a break. `getResourceName` turns the numeric id into its
    // `package:type/entry` name so the message is readable; an id unknown to the resources would
    // throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a `NullPointerException` carrying the resolved name of the first
    // missing view, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

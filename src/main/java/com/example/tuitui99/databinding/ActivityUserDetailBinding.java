/*
 * Holds typed references to the views of R.layout.activity_user_detail so callers need no lookups
 * of their own. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required id under that root in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException naming it. Otherwise it hands every found view to the private
 * constructor. The resulting object only stores those references, and getRoot returns the top
 * LinearLayout for the caller to show or attach.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implementing ViewBinding means getRoot is the one method generic code can call on it. All state
 * is final and set once in the constructor, so a binding never switches to a different view tree
 * after it is created.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkMsg;

  /**
   * Each r_user_ prefixed id is cast to RelativeLayout in bind. If another widget type sat under
   * one of these ids, the cast would throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout rUserBusinesslicense;

  @NonNull
  public final RelativeLayout rUserCompanyname;

  @NonNull
  public final RelativeLayout rUserEmail;

  @NonNull
  public final RelativeLayout rUserMainbusiness;

  @NonNull
  public final RelativeLayout rUserName;

  @NonNull
  public final RelativeLayout rUserPhone;

  @NonNull
  public final RelativeLayout rUserPhoto;

  @NonNull
  public final RelativeLayout rUserQq;

  @NonNull
  public final RelativeLayout rUserSelf;

  @NonNull
  public final RelativeLayout rUserShowBaoreal;

  @NonNull
  public final RelativeLayout rUserShowBussin;

  @NonNull
  public final RelativeLayout rUserStorename;

  @NonNull
  public final RelativeLayout rUserTel;

  @NonNull
  public final RelativeLayout rUserWorkadress;

  @NonNull
  public final RelativeLayout rUserWorkmsg;

  /**
   * Typed with SmartRefreshLayout from the imported refresh library, so that library must be on
   * the classpath for this class to load. It is cast the same way as the platform widgets.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView swichMsg;

  @NonNull
  public final TextView tvBtnPay;

  /**
   * Typed as CheckBox, so callers reach isChecked and setChecked without a cast of their own.
   */
  @NonNull
  public final CheckBox userBanreal;

  /**
   * The NoReal, Real and WaitReal TextViews come in sets of three for businesslicense,
   * companyname, name and workmsg. The binding holds each as a separate view and does nothing to
   * choose among them; showing or hiding them is left to the caller.
   */
  @NonNull
  public final TextView userBusinesslicenseNoReal;

  @NonNull
  public final TextView userBusinesslicenseReal;

  @NonNull
  public final TextView userBusinesslicenseWaitReal;

  @NonNull
  public final TextView userCompanyname;

  @NonNull
  public final TextView userCompanynameNoReal;

  @NonNull
  public final TextView userCompanynameReal;

  @NonNull
  public final TextView userCompanynameWaitReal;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userMainbusiness;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNameNoReal;

  @NonNull
  public final TextView userNameReal;

  @NonNull
  public final TextView userNameWaitReal;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextView userQq;

  @NonNull
  public final TextView userSelf;

  @NonNull
  public final TextView userStorename;

  /**
   * The cast in bind requires the view at user_swich to be an android.widget.Switch or a subclass,
   * not some other compound button type.
   */
  @NonNull
  public final Switch userSwich;

  @NonNull
  public final TextView userTel;

  @NonNull
  public final TextView userWorkadress;

  @NonNull
  public final TextView userWorkmsgNoReal;

  @NonNull
  public final TextView userWorkmsgReal;

  @NonNull
  public final TextView userWorkmsgWaitReal;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. Parameters follow the same order as the lookups in bind and the argument
   * list at its end, so adding a view means touching the field, this signature, the assignments, a
   * lookup and that call together.
   */
  private ActivityUserDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView checkMsg,
      @NonNull RelativeLayout rUserBusinesslicense, @NonNull RelativeLayout rUserCompanyname,
      @NonNull RelativeLayout rUserEmail, @NonNull RelativeLayout rUserMainbusiness,
      @NonNull RelativeLayout rUserName, @NonNull RelativeLayout rUserPhone,
      @NonNull RelativeLayout rUserPhoto, @NonNull RelativeLayout rUserQq,
      @NonNull RelativeLayout rUserSelf, @NonNull RelativeLayout rUserShowBaoreal,
      @NonNull RelativeLayout rUserShowBussin, @NonNull RelativeLayout rUserStorename,
      @NonNull RelativeLayout rUserTel, @NonNull RelativeLayout rUserWorkadress,
      @NonNull RelativeLayout rUserWorkmsg, @NonNull SmartRefreshLayout refreshView,
      @NonNull ScrollView scrollView, @NonNull TextView swichMsg, @NonNull TextView tvBtnPay,
      @NonNull CheckBox userBanreal, @NonNull TextView userBusinesslicenseNoReal,
      @NonNull TextView userBusinesslicenseReal, @NonNull TextView userBusinesslicenseWaitReal,
      @NonNull TextView userCompanyname, @NonNull TextView userCompanynameNoReal,
      @NonNull TextView userCompanynameReal, @NonNull TextView userCompanynameWaitReal,
      @NonNull TextView userEmail, @NonNull TextView userMainbusiness, @NonNull TextView userName,
      @NonNull TextView userNameNoReal, @NonNull TextView userNameReal,
      @NonNull TextView userNameWaitReal, @NonNull TextView userPhone, @NonNull ImageView userPhoto,
      @NonNull TextView userQq, @NonNull TextView userSelf, @NonNull TextView userStorename,
      @NonNull Switch userSwich, @NonNull TextView userTel, @NonNull TextView userWorkadress,
      @NonNull TextView userWorkmsgNoReal, @NonNull TextView userWorkmsgReal,
      @NonNull TextView userWorkmsgWaitReal) {
    // Assignments only, with no view touched here, so the constructor cannot fail once bind has
    // gathered its arguments.
    this.rootView = rootView;
    this.checkMsg = checkMsg;
    this.rUserBusinesslicense = rUserBusinesslicense;
    this.rUserCompanyname = rUserCompanyname;
    this.rUserEmail = rUserEmail;
    this.rUserMainbusiness = rUserMainbusiness;
    this.rUserName = rUserName;
    this.rUserPhone = rUserPhone;
    this.rUserPhoto = rUserPhoto;
    this.rUserQq = rUserQq;
    this.rUserSelf = rUserSelf;
    this.rUserShowBaoreal = rUserShowBaoreal;
    this.rUserShowBussin = rUserShowBussin;
    this.rUserStorename = rUserStorename;
    this.rUserTel = rUserTel;
    this.rUserWorkadress = rUserWorkadress;
    this.rUserWorkmsg = rUserWorkmsg;
    this.refreshView = refreshView;
    this.scrollView = scrollView;
    this.swichMsg = swichMsg;
    this.tvBtnPay = tvBtnPay;
    this.userBanreal = userBanreal;
    this.userBusinesslicenseNoReal = userBusinesslicenseNoReal;
    this.userBusinesslicenseReal = userBusinesslicenseReal;
    this.userBusinesslicenseWaitReal = userBusinesslicenseWaitReal;
    this.userCompanyname = userCompanyname;
    this.userCompanynameNoReal = userCompanynameNoReal;
    this.userCompanynameReal = userCompanynameReal;
    this.userCompanynameWaitReal = userCompanynameWaitReal;
    this.userEmail = userEmail;
    this.userMainbusiness = userMainbusiness;
    this.userName = userName;
    this.userNameNoReal = userNameNoReal;
    this.userNameReal = userNameReal;
    this.userNameWaitReal = userNameWaitReal;
    this.userPhone = userPhone;
    this.userPhoto = userPhoto;
    this.userQq = userQq;
    this.userSelf = userSelf;
    this.userStorename = userStorename;
    this.userSwich = userSwich;
    this.userTel = userTel;
    this.userWorkadress = userWorkadress;
    this.userWorkmsgNoReal = userWorkmsgNoReal;
    this.userWorkmsgReal = userWorkmsgReal;
    this.userWorkmsgWaitReal = userWorkmsgWaitReal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, not a copy or a fresh inflation.
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller decides where it goes;
   * without a parent the root's own layout_ attributes get no parent to build layout parameters
   * from.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. A non-null parent then only supplies
    // layout parameters for the root, and the addView below does the attaching. This way the
    // inflater returns the inflated root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Can be called on a tree inflated some other way. rootView must be a LinearLayout and must
   * contain every listed id; otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept for the error message.
    int id;
    // The labeled block gives a single exit for every failure. A successful lookup chain returns
    // from inside it, while any break skips to the code after it with id still holding the id that
    // failed.
    missingId: {
      // findViewById searches rootView and its descendants, so an id placed on the root itself
      // would also match. Ids are checked in this fixed order, so only the earliest missing one is
      // reported: with both r_user_email and user_qq absent, the chain stops at r_user_email and
      // the message names it.
      id = R.id.check_msg;
      TextView checkMsg = (TextView) rootView.findViewById(id);
      if (checkMsg == null) {
        break missingId;
      }

      id = R.id.r_user_businesslicense;
      RelativeLayout rUserBusinesslicense = (RelativeLayout) rootView.findViewById(id);
      if (rUserBusinesslicense == null) {
        break missingId;
      }

      id = R.id.r_user_companyname;
      RelativeLayout rUserCompanyname = (RelativeLayout) rootView.findViewById(id);
      if (rUserCompanyname == null) {
        break missingId;
      }

      id = R.id.r_user_email;
      RelativeLayout rUserEmail = (RelativeLayout) rootView.findViewById(id);
      if (rUserEmail == null) {
        break missingId;
      }

      id = R.id.r_user_mainbusiness;
      RelativeLayout rUserMainbusiness = (RelativeLayout) rootView.findViewById(id);
      if (rUserMainbusiness == null) {
        break missingId;
      }

      id = R.id.r_user_name;
      RelativeLayout rUserName = (RelativeLayout) rootView.findViewById(id);
      if (rUserName == null) {
        break missingId;
      }

      id = R.id.r_user_phone;
      RelativeLayout rUserPhone = (RelativeLayout) rootView.findViewById(id);
      if (rUserPhone == null) {
        break missingId;
      }

      id = R.id.r_user_photo;
      RelativeLayout rUserPhoto = (RelativeLayout) rootView.findViewById(id);
      if (rUserPhoto == null) {
        break missingId;
      }

      id = R.id.r_user_qq;
      RelativeLayout rUserQq = (RelativeLayout) rootView.findViewById(id);
      if (rUserQq == null) {
        break missingId;
      }

      id = R.id.r_user_self;
      RelativeLayout rUserSelf = (RelativeLayout) rootView.findViewById(id);
      if (rUserSelf == null) {
        break missingId;
      }

      id = R.id.r_user_show_baoreal;
      RelativeLayout rUserShowBaoreal = (RelativeLayout) rootView.findViewById(id);
      if (rUserShowBaoreal == null) {
        break missingId;
      }

      id = R.id.r_user_show_bussin;
      RelativeLayout rUserShowBussin = (RelativeLayout) rootView.findViewById(id);
      if (rUserShowBussin == null) {
        break missingId;
      }

      id = R.id.r_user_storename;
      RelativeLayout rUserStorename = (RelativeLayout) rootView.findViewById(id);
      if (rUserStorename == null) {
        break missingId;
      }

      id = R.id.r_user_tel;
      RelativeLayout rUserTel = (RelativeLayout) rootView.findViewById(id);
      if (rUserTel == null) {
        break missingId;
      }

      id = R.id.r_user_workadress;
      RelativeLayout rUserWorkadress = (RelativeLayout) rootView.findViewById(id);
      if (rUserWorkadress == null) {
        break missingId;
      }

      id = R.id.r_user_workmsg;
      RelativeLayout rUserWorkmsg = (RelativeLayout) rootView.findViewById(id);
      if (rUserWorkmsg == null) {
        break missingId;
      }

      // The cast here is to a library type. A view under refresh_view that is not a
      // SmartRefreshLayout throws ClassCastException at this line instead of reaching the
      // missing-id branch.
      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the others, so its R constant is R.id.scrollView
      // rather than an underscored name.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swich_msg;
      TextView swichMsg = (TextView) rootView.findViewById(id);
      if (swichMsg == null) {
        break missingId;
      }

      id = R.id.tv_btn_pay;
      TextView tvBtnPay = (TextView) rootView.findViewById(id);
      if (tvBtnPay == null) {
        break missingId;
      }

      id = R.id.user_banreal;
      CheckBox userBanreal = (CheckBox) rootView.findViewById(id);
      if (userBanreal == null) {
        break missingId;
      }

      id = R.id.user_businesslicense_no_real;
      TextView userBusinesslicenseNoReal = (TextView) rootView.findViewById(id);
      if (userBusinesslicenseNoReal == null) {
        break missingId;
      }

      id = R.id.user_businesslicense_real;
      TextView userBusinesslicenseReal = (TextView) rootView.findViewById(id);
      if (userBusinesslicenseReal == null) {
        break missingId;
      }

      id = R.id.user_businesslicense_wait_real;
      TextView userBusinesslicenseWaitReal = (TextView) rootView.findViewById(id);
      if (userBusinesslicenseWaitReal == null) {
        break missingId;
      }

      id = R.id.user_companyname;
      TextView userCompanyname = (TextView) rootView.findViewById(id);
      if (userCompanyname == null) {
        break missingId;
      }

      id = R.id.user_companyname_no_real;
      TextView userCompanynameNoReal = (TextView) rootView.findViewById(id);
      if (userCompanynameNoReal == null) {
        break missingId;
      }

      id = R.id.user_companyname_real;
      TextView userCompanynameReal = (TextView) rootView.findViewById(id);
      if (userCompanynameReal == null) {
        break missingId;
      }

      id = R.id.user_companyname_wait_real;
      TextView userCompanynameWaitReal = (TextView) rootView.findViewById(id);
      if (userCompanynameWaitReal == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = (TextView) rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_mainbusiness;
      TextView userMainbusiness = (TextView) rootView.findViewById(id);
      if (userMainbusiness == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_no_real;
      TextView userNameNoReal = (TextView) rootView.findViewById(id);
      if (userNameNoReal == null) {
        break missingId;
      }

      id = R.id.user_name_real;
      TextView userNameReal = (TextView) rootView.findViewById(id);
      if (userNameReal == null) {
        break missingId;
      }

      id = R.id.user_name_wait_real;
      TextView userNameWaitReal = (TextView) rootView.findViewById(id);
      if (userNameWaitReal == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = (TextView) rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = (ImageView) rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.user_qq;
      TextView userQq = (TextView) rootView.findViewById(id);
      if (userQq == null) {
        break missingId;
      }

      id = R.id.user_self;
      TextView userSelf = (TextView) rootView.findViewById(id);
      if (userSelf == null) {
        break missingId;
      }

      id = R.id.user_storename;
      TextView userStorename = (TextView) rootView.findViewById(id);
      if (userStorename == null) {
        break missingId;
      }

      id = R.id.user_swich;
      Switch userSwich = (Switch) rootView.findViewById(id);
      if (userSwich == null) {
        break missingId;
      }

      id = R.id.user_tel;
      TextView userTel = (TextView) rootView.findViewById(id);
      if (userTel == null) {
        break missingId;
      }

      id = R.id.user_workadress;
      TextView userWorkadress = (TextView) rootView.findViewById(id);
      if (userWorkadress == null) {
        break missingId;
      }

      id = R.id.user_workmsg_no_real;
      TextView userWorkmsgNoReal = (TextView) rootView.findViewById(id);
      if (userWorkmsgNoReal == null) {
        break missingId;
      }

      id = R.id.user_workmsg_real;
      TextView userWorkmsgReal = (TextView) rootView.findViewById(id);
      if (userWorkmsgReal == null) {
        break missingId;
      }

      id = R.id.user_workmsg_wait_real;
      TextView userWorkmsgWaitReal = (TextView) rootView.findViewById(id);
      if (userWorkmsgWaitReal == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every constructor argument is non-null and
      // the @NonNull fields hold. The cast to LinearLayout comes after all lookups, so a missing
      // id is reported before a wrongly typed root would throw ClassCastException here.
      return new ActivityUserDetailBinding((LinearLayout) rootView, checkMsg, rUserBusinesslicense,
          rUserCompanyname, rUserEmail, rUserMainbusiness, rUserName, rUserPhone, rUserPhoto,
          rUserQq, rUserSelf, rUserShowBaoreal, rUserShowBussin, rUserStorename, rUserTel,
          rUserWorkadress, rUserWorkmsg, refreshView, scrollView, swichMsg, tvBtnPay, userBanreal,
          userBusinesslicenseNoReal, userBusinesslicenseReal, userBusinesslicenseWaitReal,
          userCompanyname, userCompanynameNoReal, userCompanynameReal, userCompanynameWaitReal,
          userEmail, userMainbusiness, userName, userNameNoReal, userNameReal, userNameWaitReal,
          userPhone, userPhoto, userQq, userSelf, userStorename, userSwich, userTel, userWorkadress,
          userWorkmsgNoReal, userWorkmsgReal, userWorkmsgWaitReal);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // With user_phone absent, for example, the message ends in the entry for that id,
    // :id/user_phone. Nothing here catches or logs the exception, so it propagates to whoever
    // called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

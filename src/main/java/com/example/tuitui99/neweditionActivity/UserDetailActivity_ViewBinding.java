/*
 * Connects a user-detail screen's views to the fields of a UserDetailActivity and sends their taps
 * to it. The constructor looks up each view by resource ID in a source view tree, casts it, and
 * stores it in a target field. Fifteen of those views also get a debouncing click listener that
 * calls target.onViewClicked with the tapped view. unbind reverses this: it clears every target
 * field, then detaches those fifteen listeners through the View references kept in this object.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tuitui99.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the link between one activity instance and its views. The target reference and the saved
 * listener Views are the only state, and unbind clears both.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value tells unbind that the bindings were
   * already cleared.
   */
  private UserDetailActivity target;

  /**
   * Keeps the left-side container that got a click listener, so unbind can still reach it after
   * target.leftLl has been nulled.
   */
  private View leftLlView;

  /**
   * Each of these View fields keeps one of the other fourteen clickable rows and buttons, for the
   * same reason as leftLlView.
   */
  private View rUserPhotoView;

  private View rUserNameView;

  private View rUserPhoneView;

  private View rUserCompanynameView;

  private View rUserStorenameView;

  private View rUserWorkadressView;

  private View rUserMainbusinessView;

  private View rUserWorkmsgView;

  private View rUserBusinesslicenseView;

  private View rUserQqView;

  private View rUserEmailView;

  private View rUserTelView;

  private View rUserSelfView;

  private View tvBtnPayView;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searches the activity's whole window from its decor view, so the activity's layout must
    // already be set when this runs; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so a layout that lacks any of these IDs, or holds one with a
   * different view type, makes construction fail with an exception. The text argument names the
   * field, and the listener method where there is one, for that message.
   */
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, because the listener has
    // to be set on the View itself.
    View view;
    // Finds the view and casts it to the given class in one call; plain display views that take no
    // clicks are bound this way.
    target.leftimg = Utils.findRequiredViewAsType(source, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'leftbtn'", TextView.class);
    // Clickable views are bound in two steps: an untyped lookup first, then a cast for the typed
    // field. That keeps the raw View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'onViewClicked'");
    target.leftLl = Utils.castView(view, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    // Saved here because unbind nulls target.leftLl before it detaches listeners.
    leftLlView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class reaches this same method and passes itself, so
        // onViewClicked has to tell the views apart by their ID.
        target.onViewClicked(p0);
      }
    });
    target.checkLeft = Utils.findRequiredViewAsType(source, R.id.check_left, "field 'checkLeft'", RadioButton.class);
    target.checkRight = Utils.findRequiredViewAsType(source, R.id.check_right, "field 'checkRight'", RadioButton.class);
    // Binds the radio group and its two buttons as plain fields; no check-change listener is
    // attached here.
    target.houseBtnGroup = Utils.findRequiredViewAsType(source, R.id.house_btnGroup, "field 'houseBtnGroup'", RadioGroup.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTextContainer = Utils.findRequiredViewAsType(source, R.id.center_text_container, "field 'centerTextContainer'", LinearLayout.class);
    target.searchbtn = Utils.findRequiredViewAsType(source, R.id.searchbtn, "field 'searchbtn'", ImageView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.rightbtn, "field 'rightbtn'", TextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    // The photo image view is bound for display only; taps are taken by its container row, bound
    // next.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.r_user_photo, "field 'rUserPhoto' and method 'onViewClicked'");
    target.rUserPhoto = Utils.castView(view, R.id.r_user_photo, "field 'rUserPhoto'", RelativeLayout.class);
    rUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // Some rows bind extra text views beside the main value, here userNameReal; further groups of
    // these are bound near the end of the constructor.
    target.userNameReal = Utils.findRequiredViewAsType(source, R.id.user_name_real, "field 'userNameReal'", TextView.class);
    // Row containers are cast to RelativeLayout, so changing a row's layout type means changing
    // this class too.
    view = Utils.findRequiredView(source, R.id.r_user_name, "field 'rUserName' and method 'onViewClicked'");
    target.rUserName = Utils.castView(view, R.id.r_user_name, "field 'rUserName'", RelativeLayout.class);
    rUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_phone, "field 'rUserPhone' and method 'onViewClicked'");
    target.rUserPhone = Utils.castView(view, R.id.r_user_phone, "field 'rUserPhone'", RelativeLayout.class);
    rUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userCompanyname = Utils.findRequiredViewAsType(source, R.id.user_companyname, "field 'userCompanyname'", TextView.class);
    target.userCompanynameReal = Utils.findRequiredViewAsType(source, R.id.user_companyname_real, "field 'userCompanynameReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_companyname, "field 'rUserCompanyname' and method 'onViewClicked'");
    target.rUserCompanyname = Utils.castView(view, R.id.r_user_companyname, "field 'rUserCompanyname'", RelativeLayout.class);
    rUserCompanynameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userStorename = Utils.findRequiredViewAsType(source, R.id.user_storename, "field 'userStorename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_storename, "field 'rUserStorename' and method 'onViewClicked'");
    target.rUserStorename = Utils.castView(view, R.id.r_user_storename, "field 'rUserStorename'", RelativeLayout.class);
    rUserStorenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userWorkadress = Utils.findRequiredViewAsType(source, R.id.user_workadress, "field 'userWorkadress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_workadress, "field 'rUserWorkadress' and method 'onViewClicked'");
    target.rUserWorkadress = Utils.castView(view, R.id.r_user_workadress, "field 'rUserWorkadress'", RelativeLayout.class);
    rUserWorkadressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userMainbusiness = Utils.findRequiredViewAsType(source, R.id.user_mainbusiness, "field 'userMainbusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_mainbusiness, "field 'rUserMainbusiness' and method 'onViewClicked'");
    target.rUserMainbusiness = Utils.castView(view, R.id.r_user_mainbusiness, "field 'rUserMainbusiness'", RelativeLayout.class);
    rUserMainbusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike most rows, the work message and business license rows bind no plain value view of
    // their own. They bind only their extra text views, here and further down.
    target.userWorkmsgReal = Utils.findRequiredViewAsType(source, R.id.user_workmsg_real, "field 'userWorkmsgReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_workmsg, "field 'rUserWorkmsg' and method 'onViewClicked'");
    target.rUserWorkmsg = Utils.castView(view, R.id.r_user_workmsg, "field 'rUserWorkmsg'", RelativeLayout.class);
    rUserWorkmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userBusinesslicenseReal = Utils.findRequiredViewAsType(source, R.id.user_businesslicense_real, "field 'userBusinesslicenseReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_businesslicense, "field 'rUserBusinesslicense' and method 'onViewClicked'");
    target.rUserBusinesslicense = Utils.castView(view, R.id.r_user_businesslicense, "field 'rUserBusinesslicense'", RelativeLayout.class);
    rUserBusinesslicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_qq, "field 'rUserQq' and method 'onViewClicked'");
    target.rUserQq = Utils.castView(view, R.id.r_user_qq, "field 'rUserQq'", RelativeLayout.class);
    rUserQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_email, "field 'rUserEmail' and method 'onViewClicked'");
    target.rUserEmail = Utils.castView(view, R.id.r_user_email, "field 'rUserEmail'", RelativeLayout.class);
    rUserEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'userTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_tel, "field 'rUserTel' and method 'onViewClicked'");
    target.rUserTel = Utils.castView(view, R.id.r_user_tel, "field 'rUserTel'", RelativeLayout.class);
    rUserTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSelf = Utils.findRequiredViewAsType(source, R.id.user_self, "field 'userSelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_user_self, "field 'rUserSelf' and method 'onViewClicked'");
    target.rUserSelf = Utils.castView(view, R.id.r_user_self, "field 'rUserSelf'", RelativeLayout.class);
    rUserSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Switch and the CheckBox below get no listener in this class; their state is only exposed
    // through the target fields.
    target.userSwich = Utils.findRequiredViewAsType(source, R.id.user_swich, "field 'userSwich'", Switch.class);
    target.rUserShowBussin = Utils.findRequiredViewAsType(source, R.id.r_user_show_bussin, "field 'rUserShowBussin'", RelativeLayout.class);
    target.userBanreal = Utils.findRequiredViewAsType(source, R.id.user_banreal, "field 'userBanreal'", CheckBox.class);
    target.rUserShowBaoreal = Utils.findRequiredViewAsType(source, R.id.r_user_show_baoreal, "field 'rUserShowBaoreal'", RelativeLayout.class);
    // The scroll view and the SmartRefreshLayout pull-to-refresh container are bound as plain
    // fields with no listeners.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    // Cast to TextView rather than RelativeLayout, which makes it the only clickable view here
    // that is not a row container or the left LinearLayout.
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    // If the layout changes this view's type, the cast fails during construction, not when the
    // view is tapped.
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    tvBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These extra text views for the name, company name, work message and business license rows
    // get no listeners; only the target fields hold them.
    target.userNameNoReal = Utils.findRequiredViewAsType(source, R.id.user_name_no_real, "field 'userNameNoReal'", TextView.class);
    target.userNameWaitReal = Utils.findRequiredViewAsType(source, R.id.user_name_wait_real, "field 'userNameWaitReal'", TextView.class);
    target.userCompanynameNoReal = Utils.findRequiredViewAsType(source, R.id.user_companyname_no_real, "field 'userCompanynameNoReal'", TextView.class);
    target.userCompanynameWaitReal = Utils.findRequiredViewAsType(source, R.id.user_companyname_wait_real, "field 'userCompanynameWaitReal'", TextView.class);
    target.userWorkmsgNoReal = Utils.findRequiredViewAsType(source, R.id.user_workmsg_no_real, "field 'userWorkmsgNoReal'", TextView.class);
    target.userWorkmsgWaitReal = Utils.findRequiredViewAsType(source, R.id.user_workmsg_wait_real, "field 'userWorkmsgWaitReal'", TextView.class);
    target.userBusinesslicenseNoReal = Utils.findRequiredViewAsType(source, R.id.user_businesslicense_no_real, "field 'userBusinesslicenseNoReal'", TextView.class);
    target.userBusinesslicenseWaitReal = Utils.findRequiredViewAsType(source, R.id.user_businesslicense_wait_real, "field 'userBusinesslicenseWaitReal'", TextView.class);
    // The two message text views are the last views bound; nothing is attached to them.
    target.swichMsg = Utils.findRequiredViewAsType(source, R.id.swich_msg, "field 'swichMsg'", TextView.class);
    target.checkMsg = Utils.findRequiredViewAsType(source, R.id.check_msg, "field 'checkMsg'", TextView.class);
  }

  /**
   * Must be called once, after construction; a second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the method keeps working on the
    // activity.
    UserDetailActivity target = this.target;
    // A null target means unbind already ran, so calling it twice is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call fails at the check above.
    this.target = null;

    // Nulling the target's view fields drops its hold on the view tree, so the views can be
    // released even if the activity object stays reachable for a while.
    target.leftimg = null;
    target.leftbtn = null;
    target.leftLl = null;
    target.checkLeft = null;
    target.checkRight = null;
    target.houseBtnGroup = null;
    target.centerText = null;
    target.centerTextContainer = null;
    target.searchbtn = null;
    target.rightbtn = null;
    target.rightimg = null;
    target.rightLl = null;
    target.titlebar = null;
    target.userPhoto = null;
    target.rUserPhoto = null;
    target.userName = null;
    target.userNameReal = null;
    target.rUserName = null;
    target.userPhone = null;
    target.rUserPhone = null;
    target.userCompanyname = null;
    target.userCompanynameReal = null;
    target.rUserCompanyname = null;
    target.userStorename = null;
    target.rUserStorename = null;
    target.userWorkadress = null;
    target.rUserWorkadress = null;
    target.userMainbusiness = null;
    target.rUserMainbusiness = null;
    target.userWorkmsgReal = null;
    target.rUserWorkmsg = null;
    target.userBusinesslicenseReal = null;
    target.rUserBusinesslicense = null;
    target.userQq = null;
    target.rUserQq = null;
    target.userEmail = null;
    target.rUserEmail = null;
    target.userTel = null;
    target.rUserTel = null;
    target.userSelf = null;
    target.rUserSelf = null;
    target.userSwich = null;
    target.rUserShowBussin = null;
    target.userBanreal = null;
    target.rUserShowBaoreal = null;
    target.scrollView = null;
    target.refreshView = null;
    // Every field assigned in the constructor is nulled in this block, so any field added there
    // needs a matching line here.
    target.tvBtnPay = null;
    target.userNameNoReal = null;
    target.userNameWaitReal = null;
    target.userCompanynameNoReal = null;
    target.userCompanynameWaitReal = null;
    target.userWorkmsgNoReal = null;
    target.userWorkmsgWaitReal = null;
    target.userBusinesslicenseNoReal = null;
    target.userBusinesslicenseWaitReal = null;
    target.swichMsg = null;
    target.checkMsg = null;

    // Listeners are removed through the saved Views because the target fields are already null.
    // Each listener holds a reference to the activity, so detaching it also stops the views from
    // holding the activity.
    leftLlView.setOnClickListener(null);
    leftLlView = null;
    // Each pair that follows treats one saved View the same way: it detaches the listener, then
    // drops the reference, so this object holds no views after unbind.
    rUserPhotoView.setOnClickListener(null);
    rUserPhotoView = null;
    rUserNameView.setOnClickListener(null);
    rUserNameView = null;
    rUserPhoneView.setOnClickListener(null);
    rUserPhoneView = null;
    rUserCompanynameView.setOnClickListener(null);
    rUserCompanynameView = null;
    rUserStorenameView.setOnClickListener(null);
    rUserStorenameView = null;
    rUserWorkadressView.setOnClickListener(null);
    rUserWorkadressView = null;
    rUserMainbusinessView.setOnClickListener(null);
    rUserMainbusinessView = null;
    rUserWorkmsgView.setOnClickListener(null);
    rUserWorkmsgView = null;
    rUserBusinesslicenseView.setOnClickListener(null);
    rUserBusinesslicenseView = null;
    rUserQqView.setOnClickListener(null);
    rUserQqView = null;
    rUserEmailView.setOnClickListener(null);
    rUserEmailView = null;
    rUserTelView.setOnClickListener(null);
    rUserTelView = null;
    rUserSelfView.setOnClickListener(null);
    rUserSelfView = null;
    // The pay button is detached last; any new clickable view bound in the constructor needs its
    // own saved field and a matching pair of lines here.
    tvBtnPayView.setOnClickListener(null);
    tvBtnPayView = null;
  }
}

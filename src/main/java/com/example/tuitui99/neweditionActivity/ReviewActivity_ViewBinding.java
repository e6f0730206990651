/*
 * Looks up each view of a ReviewActivity layout by its id and stores it in the matching field of
 * the activity, then clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. Each binding can be
 * unbound only once.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets this to null, which marks the binding as
   * released.
   */
  private ReviewActivity target;

  /**
   * Searches the whole window, so the activity must have called setContentView before this runs,
   * or the lookups find no views.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an exception naming the field when the id is absent from source or
   * the view has another type, so all 21 of these views must be present in the layout. The order
   * of the lookups does not matter, because each one writes only its own field.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    target.leftimg = Utils.findRequiredViewAsType(source, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'leftbtn'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.checkLeft = Utils.findRequiredViewAsType(source, R.id.check_left, "field 'checkLeft'", RadioButton.class);
    target.checkRight = Utils.findRequiredViewAsType(source, R.id.check_right, "field 'checkRight'", RadioButton.class);
    target.houseBtnGroup = Utils.findRequiredViewAsType(source, R.id.house_btnGroup, "field 'houseBtnGroup'", RadioGroup.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTextContainer = Utils.findRequiredViewAsType(source, R.id.center_text_container, "field 'centerTextContainer'", LinearLayout.class);
    target.searchbtn = Utils.findRequiredViewAsType(source, R.id.searchbtn, "field 'searchbtn'", ImageView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.rightbtn, "field 'rightbtn'", TextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.reviewName = Utils.findRequiredViewAsType(source, R.id.review_name, "field 'reviewName'", EditText.class);
    target.reviewCompanyName = Utils.findRequiredViewAsType(source, R.id.review_company_name, "field 'reviewCompanyName'", EditText.class);
    target.reviewMsg = Utils.findRequiredViewAsType(source, R.id.review_msg, "field 'reviewMsg'", TextView.class);
    target.imgBcards = Utils.findRequiredViewAsType(source, R.id.img_bcards, "field 'imgBcards'", ImageView.class);
    target.buttonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'buttonCommit'", Button.class);
    target.userNameLin = Utils.findRequiredViewAsType(source, R.id.user_name_lin, "field 'userNameLin'", LinearLayout.class);
    target.userCompanynameLin = Utils.findRequiredViewAsType(source, R.id.user_companyname_lin, "field 'userCompanynameLin'", LinearLayout.class);
    target.reviewNameText = Utils.findRequiredViewAsType(source, R.id.review_name_text, "field 'reviewNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field cleared before any view field is nulled, so
    // a second call meets null and throws instead of running again.
    ReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means this binding object holds no path to the activity's
    // views, even if it outlives them. After this point, any access through these fields sees
    // null.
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
    target.reviewName = null;
    target.reviewCompanyName = null;
    target.reviewMsg = null;
    target.imgBcards = null;
    target.buttonCommit = null;
    target.userNameLin = null;
    target.userCompanynameLin = null;
    target.reviewNameText = null;
  }
}

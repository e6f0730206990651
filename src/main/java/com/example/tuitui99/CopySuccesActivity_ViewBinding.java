/*
 * Connects each @BindView field of CopySuccesActivity to its view and clears them all again on
 * unbind. ButterKnife.bind(activity) constructs it, and the two-argument constructor writes the
 * package-visible fields directly, looking up each id under the source view. unbind may run only
 * once, because the target reference is cleared first so a second call fails at once.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CopySuccesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind; the check in unbind relies on this.
   */
  private CopySuccesActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must appear somewhere in the
   * activity's content.
   */
  public CopySuccesActivity_ViewBinding(CopySuccesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopySuccesActivity_ViewBinding(CopySuccesActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type, so a layout change shows up at bind time rather than as a null later.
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
    target.searchbtnT = Utils.findRequiredViewAsType(source, R.id.searchbtn_t, "field 'searchbtnT'", ImageView.class);
    target.rightbtnT = Utils.findRequiredViewAsType(source, R.id.rightbtn_t, "field 'rightbtnT'", TextView.class);
    target.rightimgT = Utils.findRequiredViewAsType(source, R.id.rightimg_t, "field 'rightimgT'", ImageView.class);
    target.rightLlT = Utils.findRequiredViewAsType(source, R.id.right_ll_t, "field 'rightLlT'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    // The order of these assignments does not matter, since each field is set independently from
    // its own id.
    target.editRoom = Utils.findRequiredViewAsType(source, R.id.edit_room, "field 'editRoom'", TextView.class);
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
    target.codeRoom = Utils.findRequiredViewAsType(source, R.id.code_room, "field 'codeRoom'", TextView.class);
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'twoImg'", ImageView.class);
    target.shareRoom = Utils.findRequiredViewAsType(source, R.id.share_room, "field 'shareRoom'", TextView.class);
    target.threeImg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'threeImg'", ImageView.class);
    target.tuisongRoom = Utils.findRequiredViewAsType(source, R.id.tuisong_room, "field 'tuisongRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    CopySuccesActivity target = this.target;
    // A second unbind throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and any use of them after
    // this sees null.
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
    target.searchbtnT = null;
    target.rightbtnT = null;
    target.rightimgT = null;
    target.rightLlT = null;
    target.titlebar = null;
    target.editRoom = null;
    target.oneImg = null;
    target.codeRoom = null;
    target.twoImg = null;
    target.shareRoom = null;
    target.threeImg = null;
    target.tuisongRoom = null;
  }
}

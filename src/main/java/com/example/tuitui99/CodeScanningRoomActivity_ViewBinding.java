/*
 * Looks up each ButterKnife-annotated view of CodeScanningRoomActivity in a root view and stores
 * it in the activity's package-visible field, then clears those fields on unbind. The one-argument
 * constructor uses the window's decor view as the root, so it only works after setContentView.
 * Utils.findRequiredViewAsType throws if a view is absent or of another type, and the quoted field
 * name is used in that error message.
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

public class CodeScanningRoomActivity_ViewBinding implements Unbinder {
  private CodeScanningRoomActivity target;

  public CodeScanningRoomActivity_ViewBinding(CodeScanningRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeScanningRoomActivity_ViewBinding(CodeScanningRoomActivity target, View source) {
    this.target = target;

    // Each lookup's class must match both the declared field type and the view in the layout;
    // changing one of them means changing the others.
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
    target.ssLr = Utils.findRequiredViewAsType(source, R.id.ss_lr, "field 'ssLr'", TextView.class);
    target.uiButtonImg = Utils.findRequiredViewAsType(source, R.id.ui_button_img, "field 'uiButtonImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeScanningRoomActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so this binding no longer holds on to the activity.
    this.target = null;

    // Nulling each view field lets the views be collected even if the activity object outlives its
    // layout.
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
    target.ssLr = null;
    target.uiButtonImg = null;
  }
}

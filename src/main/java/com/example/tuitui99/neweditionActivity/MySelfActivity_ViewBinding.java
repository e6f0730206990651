/*
 * Binds the views of the MySelfActivity layout to the activity's fields and releases them again.
 * The constructor looks up each view by its resource id under a root view and assigns it to the
 * matching field on the target. unbind() later sets each of those fields to null so the activity
 * no longer holds the views. A binding can be cleared only once.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class MySelfActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, and that is how a second
   * unbind() call is detected.
   */
  private MySelfActivity target;

  public MySelfActivity_ViewBinding(MySelfActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySelfActivity_ViewBinding(MySelfActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view is not of the stated
    // class, Butter Knife throws, and the quoted field description appears in the message.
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
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvBtnComit = Utils.findRequiredViewAsType(source, R.id.tv_btn_comit, "field 'tvBtnComit'", TextView.class);
  }

  @Override
  public void unbind() {
    MySelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind() call fails at the
    // check above with IllegalStateException.
    this.target = null;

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
    target.editContent = null;
    target.tvBtnComit = null;
  }
}

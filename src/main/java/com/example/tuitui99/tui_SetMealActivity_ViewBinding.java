/*
 * Binds the set-meal activity's layout views to its fields, and later clears them. The constructor
 * looks up each view id under a root view and stores the cast result in the matching field of the
 * target. unbind then sets every one of those fields back to null. unbind may run only once per
 * binding, because it forgets the target on its first call.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class tui_SetMealActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; kept until unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private tui_SetMealActivity target;

  /**
   * Used when the activity itself is the root: it searches the whole window from its decor view,
   * so it must run after the layout has been set.
   */
  public tui_SetMealActivity_ViewBinding(tui_SetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public tui_SetMealActivity_ViewBinding(tui_SetMealActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes Butterknife throw
    // rather than leave the field null.
    target.TextView03 = Utils.findRequiredViewAsType(source, R.id.TextView03, "field 'TextView03'", TextView.class);
    target.TextView01 = Utils.findRequiredViewAsType(source, R.id.TextView01, "field 'TextView01'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.svgTap = Utils.findRequiredViewAsType(source, R.id.svg_tap, "field 'svgTap'", LinearLayout.class);
    target.hkTap = Utils.findRequiredViewAsType(source, R.id.hk_tap, "field 'hkTap'", LinearLayout.class);
    target.svcName = Utils.findRequiredViewAsType(source, R.id.svc_name, "field 'svcName'", TextView.class);
    target.svcNum = Utils.findRequiredViewAsType(source, R.id.svc_num, "field 'svcNum'", TextView.class);
    target.yunkeNum = Utils.findRequiredViewAsType(source, R.id.yunkeNum, "field 'yunkeNum'", LinearLayout.class);
    target.svcTime = Utils.findRequiredViewAsType(source, R.id.svc_time, "field 'svcTime'", TextView.class);
    target.svcData = Utils.findRequiredViewAsType(source, R.id.svc_data, "field 'svcData'", TextView.class);
    target.hkData = Utils.findRequiredViewAsType(source, R.id.hk_data, "field 'hkData'", FrameLayout.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTextContainer = Utils.findRequiredViewAsType(source, R.id.center_text_container, "field 'centerTextContainer'", LinearLayout.class);
    target.leftimg = Utils.findRequiredViewAsType(source, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'leftbtn'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.tLeft = Utils.findRequiredViewAsType(source, R.id.t_left, "field 'tLeft'", LinearLayout.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.rightbtn, "field 'rightbtn'", TextView.class);
    target.tRight = Utils.findRequiredViewAsType(source, R.id.t_right, "field 'tRight'", LinearLayout.class);
    target.scvList = Utils.findRequiredViewAsType(source, R.id.scv_list, "field 'scvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the views can still be nulled on
    // it below.
    tui_SetMealActivity target = this.target;
    // A second call finds the field already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity is gone.
    target.TextView03 = null;
    target.TextView01 = null;
    target.textView2 = null;
    target.svgTap = null;
    target.hkTap = null;
    target.svcName = null;
    target.svcNum = null;
    target.yunkeNum = null;
    target.svcTime = null;
    target.svcData = null;
    target.hkData = null;
    target.centerText = null;
    target.centerTextContainer = null;
    target.leftimg = null;
    target.leftbtn = null;
    target.leftLl = null;
    target.tLeft = null;
    target.rightbtn = null;
    target.tRight = null;
    target.scvList = null;
  }
}

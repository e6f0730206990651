/*
 * Looks up each required view of a NewHouseActivity by resource id, casts it to the declared type
 * and stores it in the matching activity field, then sets those fields back to null on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view has been set. Unbinding works once per binding; a second call finds the
 * target already cleared and throws.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class NewHouseActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private NewHouseActivity target;

  public NewHouseActivity_ViewBinding(NewHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType reports an error naming the quoted field when an id is missing or its
   * view has another type, so the layout under view must contain all twelve views.
   */
  public NewHouseActivity_ViewBinding(NewHouseActivity target, View view) {
    this.target = target;

    target.centerText = Utils.findRequiredViewAsType(view, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTextContainer = Utils.findRequiredViewAsType(view, R.id.center_text_container, "field 'centerTextContainer'", LinearLayout.class);
    target.leftimg = Utils.findRequiredViewAsType(view, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.leftbtn = Utils.findRequiredViewAsType(view, R.id.leftbtn, "field 'leftbtn'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(view, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.tLeft = Utils.findRequiredViewAsType(view, R.id.t_left, "field 'tLeft'", LinearLayout.class);
    target.tRight = Utils.findRequiredViewAsType(view, R.id.t_right, "field 'tRight'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.oaBack = Utils.findRequiredViewAsType(view, R.id.oa_back, "field 'oaBack'", ImageView.class);
    target.erroinfo = Utils.findRequiredViewAsType(view, R.id.erroinfo, "field 'erroinfo'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    target.rightbtn = Utils.findRequiredViewAsType(view, R.id.rightbtn, "field 'rightbtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so any later call
    // hits the exception above.
    NewHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference keeps the activity from holding on to views after unbinding.
    target.centerText = null;
    target.centerTextContainer = null;
    target.leftimg = null;
    target.leftbtn = null;
    target.leftLl = null;
    target.tLeft = null;
    target.tRight = null;
    target.titlebar = null;
    target.oaBack = null;
    target.erroinfo = null;
    target.webview = null;
    target.rightbtn = null;
  }
}

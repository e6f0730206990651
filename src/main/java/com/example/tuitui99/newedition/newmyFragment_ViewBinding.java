/*
 * Binds the fragment's two annotated views: the constructor finds center_text and ll_buy_group in
 * the source view and assigns them to the target, throwing if a view is absent or of the wrong
 * type. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.tuitui99.newedition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class newmyFragment_ViewBinding implements Unbinder {
  private newmyFragment target;

  public newmyFragment_ViewBinding(newmyFragment target, View source) {
    this.target = target;

    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.llBuyGroup = Utils.findRequiredViewAsType(source, R.id.ll_buy_group, "field 'llBuyGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    newmyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerText = null;
    target.llBuyGroup = null;
  }
}

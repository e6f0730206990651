/*
 * Assigns myFragment's two annotated fields from views found in source, failing with a message
 * naming the field if an id is missing or has the wrong type. unbind nulls both fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.example.tuitui99.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class myFragment_ViewBinding implements Unbinder {
  private myFragment target;

  public myFragment_ViewBinding(myFragment target, View source) {
    this.target = target;

    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.llBuyGroup = Utils.findRequiredViewAsType(source, R.id.ll_buy_group, "field 'llBuyGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    myFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerText = null;
    target.llBuyGroup = null;
  }
}

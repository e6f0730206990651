/*
 * Binds homeFragment's container, its three tab buttons and the tab group from a root view by id;
 * the helper fails when a required view is missing or has the wrong type. unbind clears those same
 * fields and works only once per binding.
 */
package com.example.tuitui99.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class homeFragment_ViewBinding implements Unbinder {
  private homeFragment target;

  @UiThread
  public homeFragment_ViewBinding(homeFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that the helper uses in its error message.
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.todayTab = Utils.findRequiredViewAsType(source, R.id.today_tab, "field 'todayTab'", RadioButton.class);
    target.recordTab = Utils.findRequiredViewAsType(source, R.id.record_tab, "field 'recordTab'", RadioButton.class);
    target.contactTab = Utils.findRequiredViewAsType(source, R.id.contact_tab, "field 'contactTab'", RadioButton.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    homeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFragment = null;
    target.todayTab = null;
    target.recordTab = null;
    target.contactTab = null;
    target.tabsRg = null;
  }
}

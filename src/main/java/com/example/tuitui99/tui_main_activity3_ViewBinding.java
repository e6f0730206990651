/*
 * Binds tui_main_activity3's tiptext, tipnum, three tab buttons and tabsRg from a root view, and
 * routes debounced clicks: tiptext to toMessage, and both username and photo to toEditPersonal.
 * The binder keeps the three clickable views so unbind can clear their listeners after nulling the
 * target's fields. The target is cleared on the first unbind, so calling it again throws.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class tui_main_activity3_ViewBinding implements Unbinder {
  private tui_main_activity3 target;

  private View tiptextView;

  private View usernameView;

  private View photoView;

  public tui_main_activity3_ViewBinding(tui_main_activity3 target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public tui_main_activity3_ViewBinding(final tui_main_activity3 target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception when the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tiptext, "field 'tiptext' and method 'toMessage'");
    target.tiptext = Utils.castView(view, R.id.tiptext, "field 'tiptext'", TextView.class);
    tiptextView = view;
    // The debouncing listener filters rapid repeated taps so toMessage is not triggered twice by
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMessage();
      }
    });
    target.tipnum = Utils.findRequiredViewAsType(source, R.id.tipnum, "field 'tipnum'", TextView.class);
    target.todayTab = Utils.findRequiredViewAsType(source, R.id.today_tab, "field 'todayTab'", RadioButton.class);
    target.recordTab = Utils.findRequiredViewAsType(source, R.id.record_tab, "field 'recordTab'", RadioButton.class);
    target.contactTab = Utils.findRequiredViewAsType(source, R.id.contact_tab, "field 'contactTab'", RadioButton.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
    // username and photo are not stored on the target; the views are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.username, "method 'toEditPersonal'");
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEditPersonal();
      }
    });
    // Same handler as username, so tapping either the name or the photo opens the personal editor.
    view = Utils.findRequiredView(source, R.id.photo, "method 'toEditPersonal'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEditPersonal();
      }
    });
  }

  @Override
  public void unbind() {
    tui_main_activity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Typed fields only need nulling; the three clickable views below also need their listeners
    // removed.
    target.tiptext = null;
    target.tipnum = null;
    target.todayTab = null;
    target.recordTab = null;
    target.contactTab = null;
    target.tabsRg = null;

    // Removing each listener stops the views from calling into the target after unbind.
    tiptextView.setOnClickListener(null);
    tiptextView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}

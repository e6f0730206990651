/*
 * Binds ten views of tui_main_activity's layout to fields on the activity through ButterKnife
 * lookups under a source view. Every field except phoneNum is cast to its declared widget type,
 * and phoneNum is stored as a plain View. No listeners are attached, so unbind only nulls the
 * target and those fields. A required lookup whose ID is missing from the layout throws an
 * exception naming the field.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.utils.DragFloatActionButton;

public class tui_main_activity_ViewBinding implements Unbinder {
  private tui_main_activity target;

  /**
   * The window's decor view is the search root, so setContentView must already have run.
   */
  public tui_main_activity_ViewBinding(tui_main_activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public tui_main_activity_ViewBinding(tui_main_activity target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so their order does not matter; the tab buttons
    // and their RadioGroup are found separately.
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.todayTab = Utils.findRequiredViewAsType(source, R.id.today_tab, "field 'todayTab'", RadioButton.class);
    target.conversationTab = Utils.findRequiredViewAsType(source, R.id.conversation_tab, "field 'conversationTab'", RadioButton.class);
    target.recordTab = Utils.findRequiredViewAsType(source, R.id.record_tab, "field 'recordTab'", RadioButton.class);
    target.contactTab = Utils.findRequiredViewAsType(source, R.id.contact_tab, "field 'contactTab'", RadioButton.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
    // phoneNum gets no type check, so its field accepts any View.
    target.phoneNum = Utils.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.todoNum = Utils.findRequiredViewAsType(source, R.id.todo_num, "field 'todoNum'", TextView.class);
    target.kfDrag = Utils.findRequiredViewAsType(source, R.id.kf_drag, "field 'kfDrag'", DragFloatActionButton.class);
    target.openDrawer = Utils.findRequiredViewAsType(source, R.id.open_drawer, "field 'openDrawer'", TextView.class);
  }

  @Override
  public void unbind() {
    tui_main_activity target = this.target;
    // Calling unbind a second time throws rather than nulling fields that are already clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the binding is released.
    target.mainFragment = null;
    target.todayTab = null;
    target.conversationTab = null;
    target.recordTab = null;
    target.contactTab = null;
    target.tabsRg = null;
    target.phoneNum = null;
    target.todoNum = null;
    target.kfDrag = null;
    target.openDrawer = null;
  }
}

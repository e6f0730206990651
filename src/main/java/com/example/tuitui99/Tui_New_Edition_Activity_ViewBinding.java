/*
 * Binds the activity's annotated view fields to views looked up by id in a given view tree, and
 * clears them again on unbind. Each lookup is required, so a missing id or wrong view type fails
 * at binding time rather than later at first use.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.utils.DragFloatActionButton;

public class Tui_New_Edition_Activity_ViewBinding implements Unbinder {
  private Tui_New_Edition_Activity target;

  public Tui_New_Edition_Activity_ViewBinding(Tui_New_Edition_Activity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Tui_New_Edition_Activity_ViewBinding(Tui_New_Edition_Activity target, View source) {
    this.target = target;

    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
    target.openDrawer = Utils.findRequiredViewAsType(source, R.id.open_drawer, "field 'openDrawer'", TextView.class);
    target.kfDrag = Utils.findRequiredViewAsType(source, R.id.kf_drag, "field 'kfDrag'", DragFloatActionButton.class);
    target.todoNum = Utils.findRequiredViewAsType(source, R.id.todo_num, "field 'todoNum'", TextView.class);
    // Fetched without a type check because the field is a plain View.
    target.phoneNum = Utils.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", RadioButton.class);
  }

  @Override
  public void unbind() {
    Tui_New_Edition_Activity target = this.target;
    // Unbinding is allowed once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.mainFragment = null;
    target.tabsRg = null;
    target.openDrawer = null;
    target.kfDrag = null;
    target.todoNum = null;
    target.phoneNum = null;
    target.cardView = null;
    target.drawerLayout = null;
    target.homeTab = null;
  }
}

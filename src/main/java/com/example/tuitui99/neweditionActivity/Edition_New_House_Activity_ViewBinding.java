/*
 * Binds the activity's annotated view fields to views found under a source view, and clears those
 * fields again on unbind. Each lookup is a required one, so a missing view or one of the wrong
 * type fails during binding instead of leaving a null field.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;
import com.example.tuitui99.utils.DragFloatActionButton;

public class Edition_New_House_Activity_ViewBinding implements Unbinder {
  private Edition_New_House_Activity target;

  public Edition_New_House_Activity_ViewBinding(Edition_New_House_Activity target) {
    // With no explicit source, lookups run against the activity window's decor view, which holds
    // the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public Edition_New_House_Activity_ViewBinding(Edition_New_House_Activity target, View source) {
    this.target = target;

    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
    target.openDrawer = Utils.findRequiredViewAsType(source, R.id.open_drawer, "field 'openDrawer'", TextView.class);
    target.kfDrag = Utils.findRequiredViewAsType(source, R.id.kf_drag, "field 'kfDrag'", DragFloatActionButton.class);
    target.todoNum = Utils.findRequiredViewAsType(source, R.id.todo_num, "field 'todoNum'", TextView.class);
    // phoneNum is bound as a plain View with no type cast, matching its declared field type.
    target.phoneNum = Utils.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", RadioButton.class);
  }

  @Override
  public void unbind() {
    Edition_New_House_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind on this binding fail fast.
    this.target = null;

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

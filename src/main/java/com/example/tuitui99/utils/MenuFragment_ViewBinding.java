/*
 * Binds MenuFragment's two annotated fields to views found in the given root, and clears them on
 * unbind.
 */
package com.example.tuitui99.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.ziLin = Utils.findRequiredViewAsType(source, R.id.zi_lin, "field 'ziLin'", LinearLayout.class);
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.menu_list_view, "field 'menuListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ziLin = null;
    target.menuListView = null;
  }
}

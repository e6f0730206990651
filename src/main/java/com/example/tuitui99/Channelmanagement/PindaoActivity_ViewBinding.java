/*
 * Sets PindaoActivity's view fields to views from its layout and clears them again in unbind. Each
 * lookup throws with the field's name if the id is missing or the view is of another class. unbind
 * works once: a second call finds target null and throws IllegalStateException.
 */
package com.example.tuitui99.Channelmanagement;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class PindaoActivity_ViewBinding implements Unbinder {
  private PindaoActivity target;

  public PindaoActivity_ViewBinding(PindaoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PindaoActivity_ViewBinding(PindaoActivity target, View source) {
    this.target = target;

    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerViewExist = Utils.findRequiredViewAsType(source, R.id.recyclerViewExist, "field 'recyclerViewExist'", RecyclerView.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.horizonLScrollView = Utils.findRequiredViewAsType(source, R.id.horizonLScrollView, "field 'horizonLScrollView'", HorizontalScrollView.class);
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerViewAll, "field 'recyclerViewAll'", RecyclerView.class);
    target.backLeft = Utils.findRequiredViewAsType(source, R.id.back_left, "field 'backLeft'", LinearLayout.class);
    target.addListIcon = Utils.findRequiredViewAsType(source, R.id.addList_icon, "field 'addListIcon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PindaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before clearing fields, so this binding holds no reference to
    // the activity afterwards.
    this.target = null;

    // Nulls every bound field so the activity keeps no reference to its old views.
    target.titletext = null;
    target.submit = null;
    target.title = null;
    target.recyclerViewExist = null;
    target.rgTab = null;
    target.horizonLScrollView = null;
    target.recyclerViewAll = null;
    target.backLeft = null;
    target.addListIcon = null;
  }
}

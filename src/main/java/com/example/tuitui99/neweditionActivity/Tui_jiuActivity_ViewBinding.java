/*
 * Finds each view of the Tui_jiuActivity layout by id, casts it to the field's declared type and
 * assigns it to that field, then nulls every such field again on unbind. Tui_jiuActivity.onCreate
 * reaches this class through ButterKnife.bind(this) after setContentView, so the lookups run
 * against the inflated activity_tui_jiu layout. A binding instance can be unbound only once.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class Tui_jiuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks for null here to refuse a second call.
   */
  private Tui_jiuActivity target;

  /**
   * Uses the window's decor view as the search root, which contains the content set by
   * setContentView.
   */
  public Tui_jiuActivity_ViewBinding(Tui_jiuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when an id is missing from source or the view
   * is of another class. All 24 views must therefore exist, including the three RecyclerViews and
   * scrollView1 that the activity fills and relies on.
   */
  public Tui_jiuActivity_ViewBinding(Tui_jiuActivity target, View source) {
    this.target = target;

    target.leftimg = Utils.findRequiredViewAsType(source, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'leftbtn'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.checkLeft = Utils.findRequiredViewAsType(source, R.id.check_left, "field 'checkLeft'", RadioButton.class);
    target.checkRight = Utils.findRequiredViewAsType(source, R.id.check_right, "field 'checkRight'", RadioButton.class);
    target.houseBtnGroup = Utils.findRequiredViewAsType(source, R.id.house_btnGroup, "field 'houseBtnGroup'", RadioGroup.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTextContainer = Utils.findRequiredViewAsType(source, R.id.center_text_container, "field 'centerTextContainer'", LinearLayout.class);
    target.searchbtn = Utils.findRequiredViewAsType(source, R.id.searchbtn, "field 'searchbtn'", ImageView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.rightbtn, "field 'rightbtn'", TextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
    target.searchbtnT = Utils.findRequiredViewAsType(source, R.id.searchbtn_t, "field 'searchbtnT'", ImageView.class);
    target.rightbtnT = Utils.findRequiredViewAsType(source, R.id.rightbtn_t, "field 'rightbtnT'", TextView.class);
    target.rightimgT = Utils.findRequiredViewAsType(source, R.id.rightimg_t, "field 'rightimgT'", ImageView.class);
    target.rightLlT = Utils.findRequiredViewAsType(source, R.id.right_ll_t, "field 'rightLlT'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.ltText = Utils.findRequiredViewAsType(source, R.id.lt_text, "field 'ltText'", TextView.class);
    // The RecyclerView fields bound here get their grid layout managers and adapters in
    // setDataAdapter, which runs only after this constructor has returned.
    target.luruRcy = Utils.findRequiredViewAsType(source, R.id.luru_rcy, "field 'luruRcy'", RecyclerView.class);
    target.tgText = Utils.findRequiredViewAsType(source, R.id.tg_text, "field 'tgText'", TextView.class);
    target.tuiguangRcy = Utils.findRequiredViewAsType(source, R.id.tuiguang_rcy, "field 'tuiguangRcy'", RecyclerView.class);
    target.gjText = Utils.findRequiredViewAsType(source, R.id.gj_text, "field 'gjText'", TextView.class);
    target.gaojiRcy = Utils.findRequiredViewAsType(source, R.id.gaoji_rcy, "field 'gaojiRcy'", RecyclerView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Capturing the target and clearing this.target first makes a repeated unbind throw
    // IllegalStateException instead of clearing the fields again.
    Tui_jiuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so this object keeps no path to the views. Activity code that touches
    // these fields after unbind will see null.
    target.leftimg = null;
    target.leftbtn = null;
    target.leftLl = null;
    target.checkLeft = null;
    target.checkRight = null;
    target.houseBtnGroup = null;
    target.centerText = null;
    target.centerTextContainer = null;
    target.searchbtn = null;
    target.rightbtn = null;
    target.rightimg = null;
    target.rightLl = null;
    target.searchbtnT = null;
    target.rightbtnT = null;
    target.rightimgT = null;
    target.rightLlT = null;
    target.titlebar = null;
    target.ltText = null;
    target.luruRcy = null;
    target.tgText = null;
    target.tuiguangRcy = null;
    target.gjText = null;
    target.gaojiRcy = null;
    target.scrollView1 = null;
  }
}
